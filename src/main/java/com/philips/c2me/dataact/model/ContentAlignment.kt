package com.philips.c2me.dataact.model

/**
 * This enum is the alignment of content.
 */
enum class ContentAlignment {
    /**
     * Alignment choices for content: start, end or center.
     */
    START,
    END,
    CENTER
}
