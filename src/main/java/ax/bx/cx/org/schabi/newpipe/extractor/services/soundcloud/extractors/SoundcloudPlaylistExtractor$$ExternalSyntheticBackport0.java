/*
 * Declares an abstract class without members, so it adds no behaviour.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud.extractors;

public abstract class SoundcloudPlaylistExtractor$$ExternalSyntheticBackport0 {
}
