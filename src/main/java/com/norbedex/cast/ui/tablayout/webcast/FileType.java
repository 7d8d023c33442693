/*
 * Kinds that sort found media into the image, video and audio lists.
 */
package com.norbedex.cast.ui.tablayout.webcast;

/**
 * The kinds of media a web page can offer.
 */
public enum FileType {
    IMAGE,
    VIDEO,
    AUDIO
}
