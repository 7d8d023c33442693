/*
 * Empty abstract class declaring no fields or methods.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

public abstract class RemoteAudio$$ExternalSyntheticApiModelOutline0 {
}
