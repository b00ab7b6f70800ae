/*
 * Copies eight R.color ids into constants reachable under this class's name. The values are
 * resource ids, not colours, so callers still resolve them through resources; the private
 * constructor prevents instances.
 */
package com.philips.cl.di.ohc.kids;

/** R.color values read under this name (brushing states, calendar text, links, banner). */
public final class AdapterRefreshListener {
    public static final int blue = R.color.blue;
    public static final int brushing_completed = R.color.brushing_completed;
    public static final int brushing_request_credited = R.color.brushing_request_credited;
    public static final int brushing_requested = R.color.brushing_requested;
    public static final int evening_text_color_disable = R.color.evening_text_color_disable;
    public static final int no_brushing_session = R.color.no_brushing_session;
    public static final int reg_hyperlink_highlight_color = R.color.reg_hyperlink_highlight_color;
    public static final int white = R.color.white;

    private AdapterRefreshListener() {
    }
}
