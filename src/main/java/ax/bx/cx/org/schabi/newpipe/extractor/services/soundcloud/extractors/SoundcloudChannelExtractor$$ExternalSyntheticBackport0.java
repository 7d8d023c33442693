package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud.extractors;

import java.util.List;

public abstract class SoundcloudChannelExtractor$$ExternalSyntheticBackport0 {
    /**
     * Exactly three elements, kept in argument order, built by List.of like the other listOf
     * overloads.
     */
    public static List listOf(Object obj, Object obj2, Object obj3) {
        return List.of(obj, obj2, obj3);
    }
}
