/*
 * Builds an AlertDialog whose only content is the prodreg_progress layout, set as its view while
 * the dialog is constructed.
 */
package com.philips.cdp.prodreg.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.philips.platform.uid.thememanager.ThemeManager;

import com.philips.cl.di.ohc.kids.R;

public class ProgressAlertDialog extends AlertDialog {
    public ProgressAlertDialog(final Context context, final int theme) {
        super(context, theme);
        setProgressView(context);
    }

    private void setProgressView(final Context context) {
        Context contextThemeWrapper = ThemeManager.getThemedContext(context);
        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (localInflater != null) {
			// Cloning the inflater onto the ThemeManager wrapper makes the layout resolve its
			// attributes from that theme; if no inflater service is returned, the dialog gets no
			// view.
			setView(localInflater.cloneInContext(contextThemeWrapper).inflate(R.layout.prodreg_progress, null));
		}
    }
}
