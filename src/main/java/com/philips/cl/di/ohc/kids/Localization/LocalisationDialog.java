/*
 * Yes/no dialog for localisation prompts. The constructor stores texts, a listener and an optional
 * position, inflates the custom_localisation_dialog_view layout and fills its views. Button clicks
 * are not acted on here but forwarded to the listener with the dialog and position, so the
 * listener decides whether to dismiss. A null button text hides that button.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.KidsStyleRes;

public class LocalisationDialog extends Dialog implements View.OnClickListener {

    private int position;
    private Activity mActivity;
    private String mTitle;
    private String mDesc;
    private String yes_button_text;
    private String no_button_text;
    private LocalisationDialogClickListener mListener;
    /**
     * Self-reference passed to the listener and used for the view lookups.
     */
    private LocalisationDialog mDialog = this;

    /**
     * Leaves position at its default of 0.
     */
    public LocalisationDialog(Activity activity, String title, String desc, String yes_btn_txt, String no_btn_txt, LocalisationDialogClickListener listener) {
        super(activity, KidsStyleRes.credit_dialog);
        mListener = listener;
        mActivity = activity;
        mTitle = title;
        mDesc = desc;
        this.yes_button_text = yes_btn_txt;
        this.no_button_text = no_btn_txt;
        // The layout must be set before initializeDialog, whose findViewById calls would otherwise
        // find no views.
        setContentView(LayoutIds.custom_localisation_dialog_view);
        initializeDialog();

    }
    public LocalisationDialog(Activity activity, String title, String desc, String yes_btn_txt, String no_btn_txt, LocalisationDialogClickListener listener, int position) {
        super(activity, KidsStyleRes.credit_dialog);
        mListener = listener;
        mActivity = activity;
        mTitle = title;
        mDesc = desc;
        this.yes_button_text = yes_btn_txt;
        this.position = position;
        this.no_button_text = no_btn_txt;
        setContentView(LayoutIds.custom_localisation_dialog_view);
        initializeDialog();

    }


    public void initializeDialog() {

        Button yesBtn = (Button) mDialog.findViewById(ResourceIds.yes_btn);
        Button noBtn =(Button) mDialog.findViewById(ResourceIds.no_btn);
        TextView descID = (TextView) mDialog.findViewById(ResourceIds.desc_id);
        TextView titleID = (TextView) mDialog.findViewById(ResourceIds.title_id);

        // An empty or null title or description keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            titleID.setText(mTitle);

        }
        if (!TextUtils.isEmpty(mDesc)) {

            descID.setText(mDesc);
        }

        // Only null hides a button; an empty string still shows a blank one.
        if (yes_button_text != null)
            yesBtn.setText(yes_button_text);
        else
            yesBtn.setVisibility(View.GONE);

        if (no_button_text != null)
            noBtn.setText(no_button_text);
        else
            noBtn.setVisibility(View.GONE);

        yesBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons end up here; the listener tells them apart by v.getId().
        mListener.onClick(v, mDialog,position);
    }

    public interface LocalisationDialogClickListener {
        void onClick(View v, LocalisationDialog localisationDialog, int position);
    }

    public void showDialog() {
        new LocalisationDialog(mActivity, "title", "desc", "yesBtn", "noBtn", new LocalisationDialogClickListener() {
            @Override
            public void onClick(View v, LocalisationDialog dialog, int position) {
                // neither button has an action here
                v.getId();
                v.getId();
            }
        });
    }

}
