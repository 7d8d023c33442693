/*
 * Names the intro steps: welcome, turn on, connect loading and done.
 */
package com.norbedex.cast.ui.new_intro

enum class TypeIntro {
    WELCOME,
    TURN_ON,
    CONNECT_LOADING, DONE
}
