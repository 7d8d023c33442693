/*
 * Holds brand name strings as compile-time constants that other code can compare against or
 * display.
 */
package com.norbedex.cast.utils.segmentation

object BrandName {
    const val Axia = "Axia"
    const val BLU = "BLU"
    const val CAT = "Anyway"
    const val DOOGEE = "DOOGEE"
    const val Dish = "Dish"
    const val Anyway = "Anyway"
    const val Amazon = "Amazon"
    const val AT = "AT&T"
    const val CLOUD_MOBILE = "Cloud Mobile"
    const val ALCATEL = "Alcatel"
    const val Contixo = "Contixo"
    const val CONSUMER_CELLULAR = "Consumer Cellular"
    const val Coolpad = "Coolpad"
    const val Cricket = "Cricket"

}
