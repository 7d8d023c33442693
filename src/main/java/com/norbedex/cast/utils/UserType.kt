/*
 * Declares three constants, NORMAL, IMPOSSIBLE and POSSIBLE, with no fields or methods.
 */
package com.norbedex.cast.utils

enum class UserType {
    NORMAL,
    IMPOSSIBLE,
    POSSIBLE;
}
