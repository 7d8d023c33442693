/*
 * The kinds of list row: three media types plus ad and add-media tiles.
 */
package com.norbedex.cast.data.model

enum class MediaItemType {
    IMAGE,
    VIDEO,
    AUDIO,
    ADS,
    ADD_MEDIA,
}
