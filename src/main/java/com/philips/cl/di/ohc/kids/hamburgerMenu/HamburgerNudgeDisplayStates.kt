/*
 * Three nudge display states for the hamburger menu: none, green, red.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu

enum class HamburgerNudgeDisplayStates {
    NO_NUDGE,
    GREEN_NUDGE,
    RED_NUDGE
}
