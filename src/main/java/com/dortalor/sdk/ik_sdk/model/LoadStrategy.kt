/*
 * Lists the load orders for an adapter's units; only SEQUENTIALLY exists.
 */
package com.dortalor.sdk.ik_sdk.model

/** How the units of an adapter load: one after the other or all at once. */
enum class LoadStrategy {
    SEQUENTIALLY,
}
