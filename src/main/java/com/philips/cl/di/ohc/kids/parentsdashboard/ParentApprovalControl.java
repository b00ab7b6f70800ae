/*
 * A compound view that inflates one of two approval layouts, chosen by a styled attribute, with an
 * AM or PM label and image buttons for approve and deny. A caller registers an ApprovalListener,
 * then calls showPending or showActive to bind a uuid and session id; showAccepted and
 * showRejected recolour the control and log an analytics action. The click handlers share a uuid
 * stored through SharedPreferencesHelper with every control that uses the same preferences, and
 * keep two local flags that decide the boolean sent to the listener.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StyleableIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

public class ParentApprovalControl extends LinearLayout {

    /**
     * Read once from the styled attribute. Any value other than topTiming inflates the bottom
     * layout, but the show methods change the background only for exactly 0 or 1.
     */
    private int sessionType;

    private RelativeLayout controlRoot;

    private ImageView approveButton;

    private ImageView denyButton;

    private final byte topTiming = 0;

    private final byte bottomTiming = 1;

    /**
     * Set only by showPending or showActive and passed unchanged to the listener; uuid stays null
     * until one of them runs.
     */
    int sessionId;

    String uuid;

    /**
     * Both flags start true, so the first click in a session reports true. The two flags alternate
     * independently, and a true report on one button resets the other flag to true.
     */
    private boolean approved = true;

    private boolean denied = true;

    public interface ApprovalListener {
        public void onApprove(String mUuid, int mSessionId, boolean mApproved);

        public void onDeny(String mUuid, int mSessionId, boolean mDenied);
    }

    /**
     * While this is null, clicks do nothing at all, and no uuid is stored.
     */
    private ApprovalListener approvalListener = null;

    public ParentApprovalControl(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ParentApprovalControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ParentApprovalControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet set, int defStyle) {
        // The attributes must be read before recycle releases the TypedArray.
        TypedArray typedArray = getContext().obtainStyledAttributes(set,
                StyleableIds.ParentApprovalControl, defStyle, 0);

        sessionType = typedArray.getInt(StyleableIds.ParentApprovalControl_approvalForTiming,
                topTiming);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        // inflate with attachToRoot true returns this control, so the later findViewById calls
        // search the inflated children. The getResources cast throws unless the context supplies
        // CustomResource resources.
        if (sessionType == topTiming) {
            view = inflater.inflate(LayoutIds.parent_approval_control_top, this, true);
            ((TextView) view.findViewById(ResourceIds.textPM))
                    .setText(((CustomResource) getResources()).getResString("pd_lbl_am"));
        } else {
            view = inflater.inflate(LayoutIds.parent_approval_control_bottom, this, true);
            ((TextView) view.findViewById(ResourceIds.textPM))
                    .setText(((CustomResource) getResources()).getResString("pd_lbl_pm"));
        }
        controlRoot = (RelativeLayout) view.findViewById(ResourceIds.parentApprovalControlRoot);
        approveButton = (ImageView) view.findViewById(ResourceIds.btnApprove);
        denyButton = (ImageView) view.findViewById(ResourceIds.btnDeny);

        approveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (approvalListener != null) {
                    String strSharedUUID = SharedPreferencesHelper.getInstance(getContext())
                            .getUUID();
                    // Same (or no) stored session: toggle; another session: always report approval
                    if (strSharedUUID.equalsIgnoreCase("")
                            || strSharedUUID.equalsIgnoreCase(uuid)) {

                        // Trace for a matching uuid: the first click sends true and sets approved
                        // false and denied true. The next click sends false and sets approved
                        // true, so repeated approve clicks alternate true and false.
                        if (approved) {
                            approvalListener.onApprove(uuid, sessionId, approved);
                            approved = false;
                            denied = true;
                        } else {
                            approvalListener.onApprove(uuid, sessionId, approved);
                            approved = true;

                        }
                        // Storing the uuid makes later clicks for the same uuid take this toggling
                        // branch instead of the else branch.
                        SharedPreferencesHelper.getInstance(getContext()).setUUID(uuid);

                    } else {
                        // A different stored uuid is overwritten first. approved becomes false, so
                        // the next click for this uuid reports false.
                        SharedPreferencesHelper.getInstance(getContext()).setUUID(uuid);
                        approvalListener.onApprove(uuid, sessionId, true);
                        approved = false;
                    }
                }
            }
        });

        denyButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (approvalListener != null) {

                    String strSharedUUID = SharedPreferencesHelper.getInstance(getContext())
                            .getUUID();
                    if (strSharedUUID.equalsIgnoreCase("")
                            || strSharedUUID.equalsIgnoreCase(uuid)) {
                        // Mirrors the approve handler: repeated deny clicks alternate true and
                        // false, and a true report resets approved to true.
                        if (denied) {
                            approvalListener.onDeny(uuid, sessionId, denied);
                            denied = false;
                            approved = true;

                        } else {
                            approvalListener.onDeny(uuid, sessionId, denied);
                            denied = true;

                        }
                        SharedPreferencesHelper.getInstance(getContext()).setUUID(uuid);

                    } else {
                        // A different stored uuid is overwritten, and denied becomes false, so the
                        // next deny click for this uuid reports false.
                        SharedPreferencesHelper.getInstance(getContext()).setUUID(uuid);
                        approvalListener.onDeny(uuid, sessionId, true);
                        denied = false;
                    }
                }
            }
        });
    }

    /**
     * Greys the control and makes both buttons unclickable, while still recording the uuid and
     * session id for later clicks.
     */
    public void showPending(String uuid, int sesssionId) {

        this.uuid = uuid;
        this.sessionId = sesssionId;

        controlRoot.setEnabled(false);
        if (sessionType == topTiming) {
            controlRoot.setBackgroundResource(KidsResourceIds.oval_up_grey);
        } else if (sessionType == bottomTiming) {
            controlRoot.setBackgroundResource(KidsResourceIds.oval_down_grey);
        }

        approveButton.setImageResource(KidsResourceIds.btn_roundgreen_off);
        denyButton.setImageResource(KidsResourceIds.btn_roundred_off);
        approveButton.setClickable(false);
        denyButton.setClickable(false);
    }

    /**
     * Binds the session and restores clickability. Use it before the buttons can report a session,
     * because showPending leaves them unclickable.
     */
    public void showActive(String uuid, int sesssionId) {

        this.uuid = uuid;
        this.sessionId = sesssionId;
        controlRoot.setEnabled(true);
        if (sessionType == topTiming) {
            controlRoot.setBackgroundResource(KidsResourceIds.oval_up_yellow);
        } else if (sessionType == bottomTiming) {
            controlRoot.setBackgroundResource(KidsResourceIds.oval_down_yellow);
        }

        approveButton.setImageResource(KidsResourceIds.btn_roundgreen_up);
        denyButton.setImageResource(KidsResourceIds.btn_roundred_up);
        approveButton.setClickable(true);
        denyButton.setClickable(true);
    }

    /**
     * Changes only the background and button images and does not touch clickability or enabled
     * state. Every call logs an analytics action, including calls that only restore a displayed
     * state.
     */
    public void showRejected() {
        if (sessionType == topTiming) {
            AnalyticsTracker.trackAction("sendData", "specialEvents",
                    "morningSessionRejectButtonPressed");
            controlRoot.setBackgroundResource(KidsResourceIds.oval_up_red);
        } else if (sessionType == bottomTiming) {
            AnalyticsTracker.trackAction("sendData", "specialEvents",
                    "eveningSessionRejecttButtonPressed");
            controlRoot.setBackgroundResource(KidsResourceIds.oval_down_red);
        }

        approveButton.setImageResource(KidsResourceIds.btn_roundgreen_up);
        denyButton.setImageResource(KidsResourceIds.btn_roundred_up);
    }

    /**
     * Like showRejected, with green backgrounds; it also logs on every call whether or not a click
     * caused it.
     */
    public void showAccepted() {
        if (sessionType == topTiming) {
            AnalyticsTracker.trackAction("sendData", "specialEvents",
                    "morningSessionAcceptButtonPressed");
            controlRoot.setBackgroundResource(KidsResourceIds.oval_up_green);
        } else if (sessionType == bottomTiming) {
            AnalyticsTracker.trackAction("sendData", "specialEvents",
                    "eveningSessionAcceptButtonPressed");
            controlRoot.setBackgroundResource(KidsResourceIds.oval_down_green);
        }

        approveButton.setImageResource(KidsResourceIds.btn_roundgreen_up);
        denyButton.setImageResource(KidsResourceIds.btn_roundred_up);
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons inert.
     */
    public void setOnApprovalClickListener(ApprovalListener approvalListener) {
        this.approvalListener = approvalListener;
    }
}
