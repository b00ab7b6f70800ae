package com.philips.cl.di.ohc.kids.parentsdashboard

/**
 * Declares three banner kinds; their order sets each ordinal.
 */
enum class BannerStates {
    TRADE_UP,
    BRUSH_HEAD_REPLACEMENT,
    GENERIC_BRUSH_HEAD_REMINDER
}
