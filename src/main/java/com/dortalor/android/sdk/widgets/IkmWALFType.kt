/*
 * A plain enum with no fields; each constant carries only its name and its declaration order.
 */
package com.dortalor.android.sdk.widgets

/**
 * Which of its layouts an IkmWALF shows: picked from the media (DEFAULT), or always the normal,
 * square or portrait one.
 */
enum class IkmWALFType {
    DEFAULT,
    NORMAL,
    SQUARE,
    PORTRAIT,
}
