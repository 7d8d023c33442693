/*
 * Lists user stages; each chosen stage's name is reported lowercased.
 */
package com.norbedex.cast.utils.user_type

enum class UserLifeCycleType {

    NORMAL,

    DISCOUNT,

    SALE,

    TRIAL,

    EXPIRED,

    CANCEL,

    NO_PAY1,

    NO_PAY2
}
