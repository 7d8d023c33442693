/*
 * Selects one of three built-in native ad layouts.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * The built-in native ad layouts a widget can be loaded with.
 */
enum class IKNativeTemplate {
    NORMAL_LAYOUT,
    EXIT_LAYOUT,
    BANNER_LAYOUT,
}
