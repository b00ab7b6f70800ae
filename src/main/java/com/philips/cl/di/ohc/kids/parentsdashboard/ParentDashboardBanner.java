/*
 * Builds a dashboard banner view that shows a brush head notification for one profile and opens
 * follow-up dialogs or a browser page when tapped. initView inflates a phone or tablet layout into
 * the banner and hides its images and buttons. updateNotification later fills the notification
 * text from a profile name and a session count. The click listeners held as fields play a tap
 * sound and log an analytics action, then open a trade-up, replacement or reminder dialog, the
 * settings menu, or a purchase URL. Purchase URLs come from readRegionalUrl, which looks up the
 * saved region in a JSON asset, unless the code picks a fixed URL for the Japanese locale or for
 * some regions. The profile list and profileIndex are read by both getProfiles and
 * updateNotification, and the dialog code casts the context to OrlandoMainActivity, so the banner
 * must be created with that activity.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.philips.cl.di.ohc.kids.BoolRes;
import com.philips.cl.di.ohc.kids.KidsStyleRes;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.ble.S4KDeviceGattCallback;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * LinearLayout subclass whose children all come from the inflated banner layout. Every constructor
 * stores the context and runs initView, so the view fields are ready as soon as construction
 * finishes.
 */
public class ParentDashboardBanner extends LinearLayout {
    public ParentDashboardBanner(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0);
    }

    public ParentDashboardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0);
    }

    /**
     * Sets all four margins to the same value. When the view has no layout params yet, because it
     * is not attached to a parent, it starts from WRAP_CONTENT params. The cast assumes any params
     * already present are LinearLayout.LayoutParams; other types throw ClassCastException.
     */
    public void setMargin(int value) {
        LinearLayout.LayoutParams params = (LayoutParams) getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(value, value, value, value);
        setLayoutParams(params);
    }

    /**
     * Changes one side only and keeps the other three. Position 0 is left, 1 top, 2 right and 3
     * bottom, so setMargin(10, 1) sets the top margin to 10. Any other position leaves all margins
     * unchanged but still reapplies the params.
     */
    public void setMargin(int value, int position) {
        LinearLayout.LayoutParams params = (LayoutParams) getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        switch (position) {
        case 0: // Left
            params.setMargins(value, params.topMargin, params.rightMargin, params.bottomMargin);
            break;
        case 1: // Top
            params.setMargins(params.leftMargin, value, params.rightMargin, params.bottomMargin);
            break;
        case 2: // Right
            params.setMargins(params.leftMargin, params.topMargin, value, params.bottomMargin);
            break;
        case 3: // Bottom
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, value);
            break;
        default:
            break;
        }
        setLayoutParams(params);
    }

    public enum BannerType {
        TRADE_UP, BRUSH_HEAD_REPLACEMENT, GENERIC_BRUSH_HEAD_REMINDER
    }

    /**
     * Log tag, used by launchUrl when no app can open a URL.
     */
    private final String tag = ParentDashboardBanner.class.getSimpleName();
    private Context context;
    private View rootView;
    /**
     * Set from the same isPhone boolean resource that initView uses to choose the layout.
     */
    private boolean isPhone;
    /**
     * Position in profiles that getProfiles and updateNotification both read; it must stay inside
     * the list bounds.
     */
    private int profileIndex = 0;
    private TextView notificationText;
    private TextView goButton, buyNowText;
    private TextView learnMoreText;
    private ImageButton rightNavButton, leftNavButton;
    private RelativeLayout rootLayout;
    /**
     * initView reads this before any other code can change it, so the scrolling setup there always
     * sees TRADE_UP.
     */
    private BannerType bannerType = BannerType.TRADE_UP;
    /**
     * Raw list whose elements are cast to Profile on every read.
     */
    private List profiles;
    /**
     * Reminder tap: does nothing at all, not even the sound, when getProfiles returns null, and
     * otherwise opens the reminder dialog for the current profile.
     */
    private View.OnClickListener brushHeadReminderListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Profile profile = getProfiles();
            if (profile == null) {
                return;
            }
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
            AnalyticsTracker.trackAction("sendData", "specialEvents", "BrushHeadReminderGoButtonPressed");
            showBrushHeadReminderDialog(profile);
        }
    };
    /**
     * Buy-now tap: the Japanese locale gets a fixed URL, and every other locale gets the regional
     * URL from buyNowHandleMapping.json.
     */
    private View.OnClickListener buyNowListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

            AnalyticsTracker.trackAction("sendData", "leadInfo", "Examplecorp lead");

            final String buyNowText = getResources().getString(StringResources.buy_now_text);
            String sUrl = "";
            String selectedLocale = SharedPreferencesHelper.getInstance(ParentDashboardBanner.this.getContext())
                    .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            // The stored language is compared ignoring case, so the preferences helper must return
            // a non-null string here.
            if (selectedLocale.equalsIgnoreCase("ja_JP")) {
                sUrl = "http://jp.examplecorp.example/c-m-pe/kids/";
            }
            else {
                // When the lookup fails, readRegionalUrl returns the buy-now resource text instead
                // of a URL.
                sUrl = getRegionalUrl(ParentDashboardBanner.this, "buyNowHandleMapping.json");
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));

            // launchUrl only starts the intent when some installed app can handle it.
            launchUrl(intent);

            // The logged exit link is a fixed string and does not depend on sUrl.
            AnalyticsTracker.trackAction("sendData", "exitLinkName",
                "http://us.examplecorp.example/c-p/HX6042_94/kids-standard-toothbrush-heads"
                        + "?origin=15_global_en_orlando-app_orlando-app");
        }
    };
    /**
     * Hands the tap to whichever hamburger menu instance is current, which opens its settings
     * menu.
     */
    private View.OnClickListener settingsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
            HamburgerMenu.getCurrentInstance().loadSettingsMenu();
        }
    };

    private View.OnClickListener tradeUpListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
             showTradeUpDialog();
        }
    };
    /**
     * Learn-more tap: logs the press and opens the replacement dialog.
     */
    private View.OnClickListener learnMoreListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
            AnalyticsTracker.trackAction("sendData", "specialEvents", "BrushHeadReminder:LearnMoreButtonPressed");
            showBrushHeadReplacementDialog();
        }
    };

    public ParentDashboardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Static entry point used by the reminder dialog's replace button to redraw the banner after a
     * profile's brush head minutes are reset.
     */
    static void refreshBanner(ParentDashboardBanner banner) {
        banner.updateNotification();
    }

    /**
     * Static wrapper that the anonymous listeners call, passing the banner explicitly.
     */
    static String getRegionalUrl(ParentDashboardBanner banner, String mapping) {
        return banner.readRegionalUrl(mapping);
    }

    /**
     * Inflating with attachToRoot set to true adds the layout as a child of this banner and
     * returns the banner itself. rootView is therefore this view, and findViewById searches the
     * inflated children.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (getResources().getBoolean(BoolRes.isPhone)) {
            rootView = mInflater.inflate(LayoutIds.parents_dashboard_banner_phone, this, true);
        }
        else {
            rootView = mInflater.inflate(LayoutIds.parents_dashboard_banner, this, true);
        }
        // Kept for later use. It reads the same resource as the layout choice above, so the two
        // always agree.
        isPhone = getResources().getBoolean(BoolRes.isPhone);
        notificationText = (TextView) rootView.findViewById(ResourceIds.text_pd_notification);
        String selectedLocale = SharedPreferencesHelper.getInstance(getContext())
                .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        // Japanese text gets 15 extra pixels of line spacing. The 1.0 multiplier leaves the normal
        // spacing unchanged.
        if (selectedLocale.equalsIgnoreCase("ja_JP")) {
            notificationText.setLineSpacing(15.0F, 1.0F);
        }
        notificationText.setClickable(false);
        if (bannerType != BannerType.BRUSH_HEAD_REPLACEMENT) {
            // Lets the notification scroll vertically inside its own bounds when the text is
            // longer than the view.
            notificationText.setMovementMethod(new ScrollingMovementMethod());
        }
        goButton = (TextView) rootView.findViewById(ResourceIds.text_go);
        // getResources() is cast to CustomResource for localized lookups by key. The context's
        // Resources must be that subclass, or the cast throws here and at every similar call
        // below.
        goButton.setText(((CustomResource) getResources()).getResString("buy_now"));

        buyNowText = (TextView) rootView.findViewById(ResourceIds.text_buy_now);
        learnMoreText = (TextView) rootView.findViewById(ResourceIds.text_learn_more);

        // These two ImageView fields are declared further down the class. They are assigned here,
        // like the other view fields.
        profileImage = (ImageView) rootView.findViewById(ResourceIds.image_profile);
        sonicareImage = (ImageView) rootView.findViewById(ResourceIds.image_sonicare);
        rightNavButton = (ImageButton) rootView.findViewById(ResourceIds.buttonNavigationRight);
        leftNavButton = (ImageButton) rootView.findViewById(ResourceIds.buttonNavigationLeft);

        rootLayout = (RelativeLayout) rootView.findViewById(ResourceIds.rootlayout);

        // INVISIBLE hides these views but keeps their space in the layout, so showing them later
        // does not shift the surrounding views.
        profileImage.setVisibility(View.INVISIBLE);
        sonicareImage.setVisibility(View.INVISIBLE);
        goButton.setVisibility(View.INVISIBLE);
        buyNowText.setVisibility(View.INVISIBLE);
        learnMoreText.setVisibility(View.INVISIBLE);

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    private ImageView profileImage;

    private ImageView sonicareImage;

    /**
     * The template depends on sessionCount. A count of zero or below, such as 0 or -3, selects
     * TimeToReplaceBrushHead, and any positive count selects Kid_BrushHeadBanner_Text. Each
     * placeholder found is replaced with the name or the count, wrapped in bold coloured HTML.
     * With a count of 180, for example, "<sessions_left>" becomes a bold coloured 180.
     */
    private void showNotification(int sessionCount, String name) {
        String text = ((CustomResource) getResources()).getResString("Kid_BrushHeadBanner_Text");
        if (sessionCount <= 0) {
            text = ((CustomResource) getResources()).getResString("TimeToReplaceBrushHead");
        }
        if (text.contains("<name>")) {
            text = text.replace("<name>", "<font color=\"#A3E3F7\"><b>" + name + "</font></b>");
        }
        if (text.contains("<sessions_left>")) {
            text = text.replace("<sessions_left>",
                "<font color=\"#A3E3F7\"><b>" + sessionCount + "</font></b>");
        }
        // Html.fromHtml turns the inserted tags into styled spans before the text is shown.
        notificationText.setText(Html.fromHtml(text));
        notificationText.setVisibility(View.VISIBLE);
        // The whole banner body is made visible only once text is set.
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void updateNotification() {
        // Fixed count of 6 * 30 = 180. Because it is positive, the banner text always takes the
        // first template in showNotification.
        int sessionCount = 6 * 30;
        // Does nothing without a profile list, and throws if profileIndex is outside the list.
        if (profiles == null) {
            return;
        }
        showNotification(sessionCount, ((Profile) profiles.get(profileIndex)).getUserName());
    }

    // Looks up the URL for the selected region in a JSON asset, falling back to the default buy-now text.
    private String readRegionalUrl(String handleMapping) {
        String buyNowText = getResources().getString(StringResources.buy_now_text);
        // Region code saved in preferences. It is used as the key into the JSON object below.
        String region = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
        InputStream is;
        String strJSON = null;
        try {
            is = getContext().getApplicationContext().getAssets().open(handleMapping);
            // The buffer is sized from available() and filled with a single read call, then the
            // bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            strJSON = new String(buffer, "UTF-8");
        }
        catch (IOException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(strJSON);
            // Returns the string stored under the region key. A stored region "IE", for example,
            // returns the value under key "IE". A missing key or a malformed asset throws, the
            // exception is caught, and the fallback text is returned.
            String url = jsonObject.getString(region);
            return url;
        }
        catch (Exception e) {
        }
        return buyNowText;
    }

    /**
     * resolveActivity returns null when no installed app handles the intent. Checking it first
     * avoids the ActivityNotFoundException that startActivity would throw. The call logs instead
     * of launching in that case, and also when the intent is null.
     */
    public void launchUrl(Intent intent) {
        if ((intent != null) && (intent.resolveActivity(getContext().getPackageManager()) != null)) {
            getContext().startActivity(intent);
        }
        else {
            OHCLogger.i(tag, "package not present to open the url");
        }
    }

    /**
     * Logs the notification, then builds an OHCDialog of type 8 on the main activity. The listener
     * decides what each button in that dialog does.
     */
    public void showBrushHeadReplacementDialog() {
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "BrushHeadReplacementMessage");
        new OHCDialog(((OrlandoMainActivity) getContext()), 8,
                new OHCDialog.DialogClickListener() {

                    @Override
                    public void onClick(View clickedButton, final OHCDialog dialog) {
                        if (clickedButton.getId() == ResourceIds.close_button) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                        }
                        // This close event is logged for every click in the dialog, including the
                        // replace button, because it comes before the button check.
                        AnalyticsTracker.trackAction("sendData", "specialEvents",
                                "BrushHeadReplacementPopUp:CloseButtonPressed");
                        dialog.dismiss();
                        // Replace button: dismisses the dialog and opens the settings menu through
                        // the current hamburger menu.
                        if (clickedButton.getId() == ResourceIds.replace_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                            AnalyticsTracker.trackAction("sendData", "specialEvents",
                                    "BrushHeadReplacementPopUp:TakeMeThereButtonPressed");
                            HamburgerMenu.getCurrentInstance().loadSettingsMenu();
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Returns one profile, the one at profileIndex, or null when there is no list. An index
     * outside the list throws IndexOutOfBoundsException.
     */
    public Profile getProfiles() {
        return profiles != null ? (Profile) profiles.get(profileIndex) : null;
    }

    /**
     * Builds a plain Dialog from a layout, sets fonts and localized texts, then wires the close,
     * replace, remind-later and buy-now buttons before calling show(). The profile passed in is
     * the one whose minutes are displayed and reset.
     */
    public void showBrushHeadReminderDialog(final Profile profile) {
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "BrushHeadReminder");
        final Dialog dialog = new Dialog(getContext(), KidsStyleRes.credit_dialog);
        dialog.setContentView(LayoutIds.brush_head_replacement_popup);
        TextView textView = (TextView) dialog.findViewById(ResourceIds.trade_title_text);
        TextView descText = (TextView) dialog.findViewById(ResourceIds.desc_id);

        Button button1 = (Button) dialog.findViewById(ResourceIds.i_replace_it_btn);
        Button button2 = (Button) dialog.findViewById(ResourceIds.remind_me_later_id);
        Button button3 = (Button) dialog.findViewById(ResourceIds.buy_now_btn);
        LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(ResourceIds.repalcement_button_layout);
        // The button row starts invisible but keeps its space. The buttons inside it are still
        // configured below.
        buttonLayout.setVisibility(View.INVISIBLE);
        FontTypeFace.getInstance().setTypeface(descText, "fonts/CentraleSans-Medium.otf");
        FontTypeFace.getInstance().setTypeface(button1, "fonts/CentraleSans-XBold.otf");
        FontTypeFace.getInstance().setTypeface(button2, "fonts/CentraleSans-XBold.otf");
        FontTypeFace.getInstance().setTypeface(button3, "fonts/CentraleSans-XBold.otf");
        FontTypeFace.getInstance().setTypeface(textView, "fonts/CentraleSans-XBold.otf");

        String reminderTextString = ((CustomResource) getResources()).getResString("popup_title_text");
        textView.setText(reminderTextString);
        button1.setText(((CustomResource) getResources()).getResString("ireplaceit"));
        button2.setText(((CustomResource) getResources()).getResString("remind_me_later"));

        final float brushHeadMinutes = profile.getBrushHeadMinutes();
        // The value is held in seconds. The float division keeps the fraction before rounding up
        // to minutes, e.g. 125 s gives 125 / 60 = 2.08, shown as 3; 120 gives exactly 2; 0 gives 0.
        int hours = (int) (Math.ceil((brushHeadMinutes / 60)));
        // The description is the user name, the brushed_total text, the rounded minutes in bold
        // colour, the Minute word and the reminder text, all rendered through Html.fromHtml.
        descText.setText(Html.fromHtml(profile.getUserName() + " "
                + ((CustomResource) getResources()).getResString("brushed_total") + " "
                + "<font color=\"#0197c7\"><b>" + hours + " "
                + ((CustomResource) getResources()).getResString("Minute") + "</font></b> "
                + ((CustomResource) getResources()).getResString("generic_brush_head_reminder_text")));
        dialog.findViewById(ResourceIds.close_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed");
                dialog.dismiss();
            }
        });

        // Replace button: logs the press with the device serial number and sets the profile's
        // brush head minutes to 0. It then saves the profile through the activity's profile
        // container helper, whose callback ignores the response, and finally closes the dialog and
        // refreshes the banner.
        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                Map<String, String> data = new HashMap<>();
                data.put("specialEvents", "ReplaceItButtonPressed");
                data.put("serialNumber", S4KDeviceGattCallback.serialNumber);
                AnalyticsTracker.trackAction("sendData", data);
                final ContentResolver mContentResolver = getContext().getContentResolver();
                // The profile object is changed before the save call, so it holds 0 whatever the
                // save outcome.
                profile.setBrushHeadMinutes(0);
                ((OrlandoMainActivity) getContext()).getTaskHandler().getProfileContainerHelper()
                        .updateProfile(profile, new CallerDataCallback() {

                            @Override
                            public void onContainerResponse(int responseCode, Object data) {
                            }
                        }, mContentResolver);
                AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed");
                dialog.dismiss();
                ParentDashboardBanner.refreshBanner(ParentDashboardBanner.this);
            }
        });

        // Remind-me-later only logs the press and dismisses the dialog; the profile is not
        // changed.
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);
                AnalyticsTracker.trackAction("sendData", "specialEvents", "RemindMeLaterButtonPressed");
                dialog.dismiss();
                AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed");
            }
        });

        button3.setText(((CustomResource) getResources()).getResString("buy_now"));
        button3.setLinksClickable(false);
        // Buy-now in the reminder uses buyNowBrushHeadMapping.json rather than the handle mapping
        // used by the banner's own buy-now button.
        button3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

                AnalyticsTracker.trackAction("sendData", "specialEvents", "ParentNotificationCloseButtonPressed");

                AnalyticsTracker.trackAction("sendData", "leadInfo", "Examplecorp lead");

                final String buyNowText = getResources().getString(StringResources.buy_now_text);
                String sUrl = "";
                String selectedLocale = SharedPreferencesHelper.getInstance(ParentDashboardBanner.this.getContext())
                        .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
                if (selectedLocale.equalsIgnoreCase("ja_JP")) {
                    sUrl = "http://jp.examplecorp.example/c-m-pe/kids/";
                }
                else {
                    sUrl = getRegionalUrl(ParentDashboardBanner.this, "buyNowBrushHeadMapping.json");
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
                // FLAG_ACTIVITY_NEW_TASK starts the browser activity in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ParentDashboardBanner.this.launchUrl(intent);

            }
        });

        // The stored context field and getContext() refer to the same object, since the
        // constructors pass that context to the superclass.
        String lastSelectedLanguage = SharedPreferencesHelper.getInstance(context)
                .getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        String region = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
        // When Util.isAzulApp() is true, buy-now is INVISIBLE and keeps its space. The Romanian
        // language or the IE or RO regions make it GONE, which removes the space. Every other case
        // shows it. region is compared without a null check here, so it must be non-null.
        if (Util.isAzulApp()) {
            button3.setVisibility(View.INVISIBLE);
        }
        else if (lastSelectedLanguage.equalsIgnoreCase("ro_RO") || region.equalsIgnoreCase("IE")
                || region.equalsIgnoreCase("RO")) {
            button3.setVisibility(View.GONE);
        }
        else {
            button3.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    /**
     * Records trade-up entry path 1 in preferences, then builds an OHCDialog of type 6. Its
     * listener closes the dialog on any click before checking which button was pressed.
     */
    public void showTradeUpDialog() {
        SharedPreferencesHelper.getInstance(getContext()).setTradeUpEntryPath(1);
        new OHCDialog(((OrlandoMainActivity) getContext()), 6,
                new OHCDialog.DialogClickListener() {

                    @Override
                    public void onClick(View clickedButton, final OHCDialog dialog) {
                        if (clickedButton.getId() == ResourceIds.close_button) {
                            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                        }
                        dialog.dismiss();
                        // Learn-more: the URL comes from handleInfoMapping.json, except for
                        // regions UA and CH, which get fixed URLs. The null checks here make a
                        // missing region fall through to the mapped URL.
                        if (clickedButton.getId() == ResourceIds.learn_more_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

                            AnalyticsTracker.trackAction("sendData", "leadInfo", "Examplecorp lead");
                            String sUrl = getRegionalUrl(ParentDashboardBanner.this, "handleInfoMapping.json");
                            String region = SharedPreferencesHelper.getInstance(
                                ParentDashboardBanner.this.getContext().getApplicationContext()).getSelectedRegion();
                            if (region != null && region.equalsIgnoreCase("UA")) {
                                sUrl = "http://ua.examplecorp.example/c-p/HX6322_04/kids-electric-toothbrush";
                            }
                            else if(region!=null && region.equalsIgnoreCase("CH")){
                            	sUrl = "http://ch.examplecorp.example/c-m-pe/elektrische-zahnbuersten";
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
                            // Static flag on the main activity, set just before the browser is
                            // launched.
                            OrlandoMainActivity.loadMainFragment = true;
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ParentDashboardBanner.this.launchUrl(intent);
                            AnalyticsTracker
                                    .trackAction(
                                        "sendData",
                                        "exitLinkName",
                                        "http://us.examplecorp.example/c-p/HX6321_02/"
                                                + "kids-rechargeable-electric-toothbrush?"
                                                + "origin=15_global_en_orlando-app_orlando-app");
                        }
                        // Buy-now: opens the regional URL from buyNowHandleMapping.json. Unlike
                        // the learn-more branch, this intent gets no FLAG_ACTIVITY_NEW_TASK flag.
                        if (clickedButton.getId() == ResourceIds.buy_now_btn) {
                            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap);

                            AnalyticsTracker.trackAction("sendData", "leadInfo", "Examplecorp lead");

                            final String buyNowText = getResources().getString(StringResources.buy_now_text);
                            String sUrl = getRegionalUrl(ParentDashboardBanner.this, "buyNowHandleMapping.json");

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
                            ParentDashboardBanner.this.launchUrl(intent);

                            AnalyticsTracker
                                    .trackAction(
                                        "sendData",
                                        "exitLinkName",
                                        "http://us.examplecorp.example/c-p/HX6321_02/"
                                                + "kids-rechargeable-electric-toothbrush?"
                                                + "origin=15_global_en_orlando-app_orlando-app");
                        }
                    }
        });
    }

}
