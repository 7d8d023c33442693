/*
 * Each key pairs a code set with a code inside it, and every pair is distinct.
 */
package com.norbedex.cast.data.model.vizio

enum class VizioKeyCode(val codeSet: Int, val code: Int){
    VOL_DOWN(5,0),
    VOL_UP(5,1),
    MUTE_OFF(5,2),
    MUTE_ON(5,3),
    MUTE_TOGGLE(5,4),
    CYCLE_INPUT(7,1),
    CHANNEL_DOWN(8,0),
    CHANNEL_UP(8,1),
    PREVIOUS_CH(8,2),
    POWER_OFF(11,0),
    POWER_ON(11,1),
    POWER_TOGGLE(11,2),
    /**
     * Within set 3, the codes do not follow declaration order: UP is 8 and RIGHT is 7.
     */
    DOWN(3, 0),
    LEFT(3, 1),
    SELECT(3, 2),
    UP(3, 8),
    RIGHT(3, 7),
    BACK(4, 0),
    EXIT(9, 0),
    MENU(4, 8),
    HOME(4,3);
}
