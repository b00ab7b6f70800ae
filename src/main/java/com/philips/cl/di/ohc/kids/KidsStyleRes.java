/*
 * Holds four R.style ids as constants for callers that expect a style or theme id; the private
 * constructor prevents instances.
 */
package com.philips.cl.di.ohc.kids;

/** R.style values the app reads (dialog themes and one text appearance). */
public final class KidsStyleRes {
    public static final int AlertDialogCustom = R.style.AlertDialogCustom;
    public static final int DialogTheme = R.style.DialogTheme;
    public static final int btn_kids_dshboard = R.style.btn_kids_dshboard;
    public static final int credit_dialog = R.style.credit_dialog;

    private KidsStyleRes() {
    }
}
