/*
 * Builds the contact-us detail screen: it inflates the layout, fills its texts from localized
 * strings, and shows or hides each support channel according to the saved region and language. It
 * then routes taps to phone, live chat, Twitter or Facebook. setupViews runs from
 * onActivityCreated, and it must run before any tap, because it looks up every view and stores the
 * phone number that dialPhoneNumber later reads. A call tap dials at once only if CALL_PHONE is
 * already granted. Otherwise it asks for the permission, and onPermissionResult dials only when
 * the user grants it.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import static android.Manifest.permission.CALL_PHONE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.utils.MappingUtils;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class ContactUsFragment extends Fragment {

    private static final String LAST_SELECTED_LANGUAGE = "LOCALIZATION_LANGUAGE_LAST";
    private static final String LIVE_CHAT_URL_FILENAME = "livechaturl.json";
    /**
     * Asset JSON object keyed by region code; readPhoneNumber looks up the saved region in it.
     */
    private static final String PHONE_NUM_FILENAME = "Telephone_Numbers.json";
    private static final String TWITTER_URL = "https://twitter.com/ExampleSupport";
    private static final String FACEBOOK_URL = "https://www.facebook.com/ExampleToothbrush";

    private View rootView;
    private TextView twitterSupportDetailText, callPhoneDetailText,
                    contactDescText, facebookSupportText;
    private ImageButton backButton, closeButton;
    private TextView howHelpText, chatSupportText, twitterSupportText;
    /**
     * Set in setupViews from readPhoneNumber or the literal fallback; dialPhoneNumber reads it, so
     * it is null until setupViews has run.
     */
    private String phoneNumber;
    private String callPhoneLabel;
    private TextView callPhoneNumText;
    private LinearLayout callPhoneLayout, chatLayout, twitterLayout, facebookLayout;

    /**
     * Registered as a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires; the callback forwards the grant flag to
     * onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> ContactUsFragment.this.onPermissionResult(isGranted)
    );

    /**
     * One listener shared by every tappable view set up in setupViews; it picks the action by view
     * id and plays a click sound first.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == ResourceIds.back_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                // Back replaces this screen with the support menu detail fragment rather than
                // popping a back stack.
                HamburgerMenu.getCurrentInstance().loadDetailFragment(new SupportMenuDetailFragment());
            } else if(v.getId() == ResourceIds.close_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                HamburgerMenu.getCurrentInstance().closeDetailMenu();
            } else  if (v.getId() == ResourceIds.call_philips) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);

                //Check if permission is already given.
                if (ContextCompat.checkSelfPermission(ContactUsFragment.this.getActivity(),
                        CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //Request permission.
                    permissionLauncher.launch(CALL_PHONE);
                    // Returning here leaves the dialing to onPermissionResult, which runs only
                    // after the user answers the permission prompt.
                    return;
                }
                dialPhoneNumber();

            } else if (v.getId() == ResourceIds.chat_philips) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "exitLinkName", "https://livechat.example/?language=en&country=US");
                AnalyticsTracker.trackAction("sendData", "serviceChannel", "Live chat");
                String lastSelectedLanguage = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage(LAST_SELECTED_LANGUAGE);
                SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
                String currentRegion = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
                // The chat URL comes from MappingUtils, which is given the live-chat asset file,
                // the saved region and a literal URL string.
                String url = MappingUtils.urlMapping(LIVE_CHAT_URL_FILENAME, getActivity(), "https://support.example/?country=en_US", currentRegion);
                openUrl(url);

            }else if(v.getId() == ResourceIds.twitter) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "exitLinkName", TWITTER_URL);
                openUrl(TWITTER_URL);
            } else if(v.getId() == ResourceIds.facebook) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                AnalyticsTracker.trackAction("sendData", "exitLinkName", FACEBOOK_URL);
                openUrl(FACEBOOK_URL);
            }
        }
    };

    /**
     * Places the call directly with ACTION_CALL and the tel: scheme using phoneNumber, after
     * logging the phone channel to analytics.
     */
    private void dialPhoneNumber() {
        AnalyticsTracker.trackAction("sendData", "serviceChannel", "Phone");
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                0);

        // Starts the call only when at least one activity can handle the intent; with no handler
        // the tap silently does nothing.
        if (list.size() > 0) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Looks up and wires every view from rootView, applies the region rules, then sets all
     * localized texts; getResources must be a CustomResource, otherwise the casts throw.
     */
    private void setupViews(){
        TextView detailMenuTitle = (TextView)rootView.findViewById(ResourceIds.detail_menu_title);
        detailMenuTitle.setText(((CustomResource)getResources()).getResString("contact_us"));

        backButton = (ImageButton)rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(menuClickListener);

        closeButton = (ImageButton)rootView.findViewById(ResourceIds.close_settings_btn);
        closeButton.setOnClickListener(menuClickListener);

        callPhoneLayout = (LinearLayout)rootView.findViewById(ResourceIds.call_philips);
        callPhoneLayout.setOnClickListener(menuClickListener);

        chatLayout = (LinearLayout)rootView.findViewById(ResourceIds.chat_philips);
        chatLayout.setOnClickListener(menuClickListener);

        twitterLayout = (LinearLayout)rootView.findViewById(ResourceIds.twitter);
        twitterLayout.setOnClickListener(menuClickListener);

        facebookLayout = (LinearLayout)rootView.findViewById(ResourceIds.facebook);
        facebookLayout.setOnClickListener(menuClickListener);

        String currentRegion = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
        // A missing region becomes the empty string, so the comparisons below can run and no
        // region branch matches, leaving every channel visible.
        if (currentRegion == null) {
            currentRegion = "";
        }
        String lastSelectedLanguage = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage(LAST_SELECTED_LANGUAGE);

        howHelpText = (TextView) rootView.findViewById(ResourceIds.how_help);
        contactDescText = (TextView) rootView.findViewById(ResourceIds.contact_desc);
        callPhoneNumText = (TextView) rootView.findViewById(ResourceIds.call_philips_num);
        callPhoneDetailText = (TextView) rootView.findViewById(ResourceIds.call_philips_detail);
        chatSupportText = (TextView) rootView.findViewById(ResourceIds.chat_philips_spprt);

        twitterSupportText = (TextView) rootView.findViewById(ResourceIds.twitter_support);
        twitterSupportDetailText = (TextView) rootView.findViewById(ResourceIds.twitter_support_detail);
        facebookSupportText = (TextView) rootView.findViewById(ResourceIds.facebook_support);

        // Show/hide the layouts as per the specified region.
        if (currentRegion.equalsIgnoreCase("JP")) {
            // The branches are tested in order and the first match wins; for example region "MO"
            // matches the second branch, so only chat is hidden. The third branch also matches on
            // language alone, such as region "US" with language "zh_TW".
            chatLayout.setVisibility(View.GONE);
            twitterLayout.setVisibility(View.GONE);
            facebookLayout.setVisibility(View.GONE);
            howHelpText.setVisibility(View.GONE);
            contactDescText.setVisibility(View.GONE);
            twitterSupportDetailText.setVisibility(View.GONE);
        } else if (currentRegion.equalsIgnoreCase("AU") || currentRegion.equalsIgnoreCase("NZ") ||
                currentRegion.equalsIgnoreCase("LU") || currentRegion.equalsIgnoreCase("MY") ||
                currentRegion.equalsIgnoreCase("MO")) {
            chatLayout.setVisibility(View.GONE);
        } else if (currentRegion.equalsIgnoreCase("CN") || lastSelectedLanguage.equalsIgnoreCase("zh_CN") || lastSelectedLanguage.equalsIgnoreCase("zh_TW")
                || currentRegion.equalsIgnoreCase("MO")) {
            twitterLayout.setVisibility(View.GONE);
            twitterSupportDetailText.setVisibility(View.GONE);
            facebookLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
        } else if (currentRegion.equalsIgnoreCase("BY")) {
            chatLayout.setVisibility(View.GONE);
        }
        // Set the text content.
        howHelpText.setText(((CustomResource)getResources()).getResString("how_help"));
        contactDescText.setText(((CustomResource)getResources()).getResString("contact_desc"));
        phoneNumber = readPhoneNumber();
        // Both a missing entry and the text "null" fall back to the literal number, so the label
        // and the dial intent always get a value.
        if (phoneNumber == null || phoneNumber.equalsIgnoreCase("null")) {
            phoneNumber = "18005550100";
        }
        // Example: a localized label "Call us" becomes "Call us 18005550100" when the fallback
        // number is used.
        callPhoneLabel = ((CustomResource)getResources()).getResString("call_philips_text") + " " + phoneNumber;
        callPhoneNumText.setText(callPhoneLabel);
        callPhoneDetailText.setText(((CustomResource)getResources()).getResString("call_philips_detail"));
        chatSupportText.setText(((CustomResource)getResources()).getResString("chat_philips_new"));
        twitterSupportText.setText(((CustomResource)getResources()).getResString("twitter_support_new"));
        twitterSupportDetailText.setText(((CustomResource)getResources()).getResString("twitter_support_detail_new"));
        facebookSupportText.setText(((CustomResource)getResources()).getResString("support_via_facebook_new"));
    }

    /**
     * Dials only on grant; a denial leaves the screen as it was.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            dialPhoneNumber();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept because setupViews finds every child through it.
        rootView = inflater.inflate(LayoutIds.contactus_detail_layout, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired here rather than in onCreateView, once the activity and its
        // CustomResource resources are available.
        setupViews();
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW, with no check that one exists.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Returns the phone number stored under the saved region in the asset JSON, or null when the
     * asset can't be read, the region is absent, or parsing fails.
     */
    private String readPhoneNumber(){
        String currentRegion = SharedPreferencesHelper.getInstance(getContext().getApplicationContext()).getSelectedRegion();
        String phoneNumJson = null;
        try {
            InputStream is = getContext().getApplicationContext().getAssets().open(PHONE_NUM_FILENAME);
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            phoneNumJson = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            return null;
        }


        try {
            JSONObject obj = new JSONObject(phoneNumJson);
            // getString throws when the region key is missing, and the catch below turns that into
            // null.
            return obj.getString(currentRegion);
        } catch (Exception e) {
            return null;
        }
    }
}
