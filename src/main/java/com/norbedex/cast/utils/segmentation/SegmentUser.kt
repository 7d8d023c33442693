/*
 * Named levels HIGH, MEDIUM and LOW, matching the strings segmentationUser stores.
 */
package com.norbedex.cast.utils.segmentation

enum class SegmentUser {
    HIGH,

    MEDIUM,

    LOW
}
