/*
 * Lets the user choose the app's display language from a list of language packs, downloads packs
 * on demand, and records the choice in shared preferences through SharedPreferencesHelper. On
 * first creation the fragment either fetches the language manifest through
 * LocalizationDownloadManager behind a progress dialog, or, when offline, loads the cached list
 * and shows a network error dialog. The manifest result arrives in onLocalizationCallbackReceived
 * and goes to setupLanguageList, which moves the current language to the top and binds the
 * adapter. Taps go through languageItemClickListener, which either writes the current language and
 * shows the relaunch dialog, or marks the entry DOWNLOADING and starts a pack download named
 * code-version-position. refreshAdapter later receives that position, marks the entry DOWNLOADED
 * in memory and in storage, and offers an apply dialog. Every dialog is kept in the single dialog
 * field, and most paths dismiss and null the old one before replacing it.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import static com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants.DOWNLOADED;
import static com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants.DOWNLOADING;
import static com.philips.cl.di.ohc.kids.Localization.BBDownLoaderConstants.NOT_DOWNLOADED;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.Localization.Language;
import com.philips.cl.di.ohc.kids.Localization.LocalisationDialog;
import com.philips.cl.di.ohc.kids.Localization.LocalizationDownloadCallback;
import com.philips.cl.di.ohc.kids.Localization.LocalizationDownloadManager;
import com.philips.cl.di.ohc.kids.Localization.LocalizationFileHelper;
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONException;

/**
 * Implements three callback roles: manifest results and failures arrive through
 * LocalizationDownloadCallback, download completion with a row position arrives through
 * AdapterRefreshListener.refreshAdapter, and CallerDataCallback.onContainerResponse does nothing
 * here.
 */
public class LanguageSettingsFragment extends Fragment implements CallerDataCallback,LocalizationDownloadCallback,AdapterRefreshListener {

    private View rootView;
    /**
     * Set only in the automatic-language path of the item click handler to the list entry matching
     * the device locale; downloadConfirmListener and refreshAdapter read it, so they depend on
     * that path having run first.
     */
    private Language selectedLanguage = null ;
    private ImageButton backButton;
    private Resources resources;
    private ListView languageListView;
    /**
     * Static, so it is shared by every instance of this fragment; it is created only in the online
     * branch of onActivityCreated and is dismissed by both the manifest success and failure
     * callbacks.
     */
    public static ProgressDialog progressDialog;

    /** The "device language not supported" dialog with its Settings button, once shown. */
    public static LocalisationDialog settingsDialog;
    /**
     * Header text view; initViews fills it with the localized "Select_Language" string.
     */
    private TextView titleView;
    /**
     * Kept from onActivityCreated; a non-null value there skips the whole setup, including
     * creating the download manager and loading the list.
     */
    private Bundle savedState;
    private Context context;
    private Activity hostActivity;
    private ImageButton closeButton;
    private LocalizationDownloadManager downloadManager;
    /**
     * Manifest address handed to LocalizationDownloadManager in onActivityCreated; the manager's
     * downloadXmlManifestFile call fetches it.
     */
    private String manifestUrl = "https://downloads.example/LocalizationManifest.xml?dl=1";
    /**
     * In-memory language list backing click handling; it is replaced on each click with the stored
     * copy, set by setupLanguageList, and swapped after downloads in refreshAdapter.
     */
    ArrayList languageList ;
    /**
     * Original device locale read from preferences in onActivityCreated, compared against list
     * language codes and checked with startsWith("en") in the automatic-language branch.
     */
    String deviceLocale;
    Queue downloadQueue = new LinkedList();
    /**
     * Main-looper handler so refreshAdapter's work and its delayed list swap run on the UI thread
     * whatever thread calls it.
     */
    private Handler handler;
    /**
     * True once the automatic-language path starts (or applies) a pack; refreshAdapter then treats
     * the completion as the automatic language, updates entry 0 and selectedLanguage, and clears
     * the flag.
     */
    private boolean downloading = false;
    /**
     * The one dialog currently owned by the fragment; each listener checks it is showing before
     * dismissing and nulling it, so a new dialog does not stack over an old one.
     */
    private LocalisationDialog dialog;



    /**
     * Listener for the network error dialog
     */
    LocalisationDialog.LocalisationDialogClickListener networkErrorListener = new LocalisationDialog.LocalisationDialogClickListener() {

        @Override
        public void onClick(View view, LocalisationDialog clickedDialog, int button_pressed) {
            // Closes the network error dialog on any button and clears the reference so later
            // checks see no open dialog.
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
            if (view.getId() != ResourceIds.yes_btn) {
                view.getId();
            }
        }
    };



    /** Listener for SingleChoice ListView layout clicking of Items */
    AdapterView.OnItemClickListener languageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {

            // Status label of the tapped row; the download paths overwrite it with "(downloading)"
            // right away, before the stored list change reaches the adapter.
            TextView statusTextView = view.findViewById(ResourceIds.status_description);
            // Reloaded from preferences on every tap so statuses reflect the stored state; the
            // position matches because setupLanguageList stored the list in the same reordered
            // order the adapter shows.
            languageList = (ArrayList)SharedPreferencesHelper.getInstance(getActivity()).getLanguageListObject();

            Language selectedLangauge = (Language) languageList.get(position);
            // Offline branch: taken only when there is no network and the tapped pack is not yet
            // downloaded. A downloaded pack tapped offline falls through to the online branch,
            // which needs no network to apply it.
            if(!NetworkHelper.isNetworkAvailable(getActivity()) && !selectedLangauge.getStatus().equalsIgnoreCase(DOWNLOADED)){
                // offline mode
                String deviceLanguage = Locale.getDefault().toString();
                // Only the automatic ("Au") and "DEFAULT" entries can still be applied offline,
                // and only when a downloaded pack matches the device language; every other case
                // ends at the network error dialog below.
                if(selectedLangauge.getLanguageCode().equalsIgnoreCase("Au") || selectedLangauge.getLanguageCode().equalsIgnoreCase("DEFAULT")){
                    for (int pos = 0; pos < languageList.size(); pos++) {
                        Language language= (Language) languageList.get(pos);
                        // "DEFAULT" is treated as "en_US" for the match, so on an en_US device the
                        // default entry counts as the device language.
                        String languageCode = language.getLanguageCode().equalsIgnoreCase("DEFAULT") ?"en_US" :language.getLanguageCode();
                        // Example: device "fr_FR" and a stored entry fr_FR with status Downloaded
                        // gives a match; the tapped entry, not the matched one, is then applied.
                        if(languageCode.equalsIgnoreCase(deviceLanguage) && language.getStatus().equalsIgnoreCase("Downloaded")){
                            selectedLangauge = (Language) languageList.get(position);
                            // DEFAULT is stored as the current language and confirmed with a toast
                            // instead of the relaunch dialog, then returns.
                            if(selectedLangauge.getLanguageCode().equalsIgnoreCase("DEFAULT")){
                                SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                                Toast.makeText(getActivity(), "Language pack applied...", Toast.LENGTH_SHORT).show();
                                return;
                            }else if(selectedLangauge.getLanguageCode().equalsIgnoreCase("Au")){
                                // "Au" is stored as the current language; the strings are looked
                                // up under "JSON" plus the automatic language last recorded in
                                // preferences.
                                SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                                String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED"));
                            }else{
                                SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                                String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+selectedLangauge.getLanguageCode());
                            }
                            // Both non-DEFAULT cases reach here and show the relaunch dialog from
                            // hostActivity resources, whose OK button records the app version.
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                            dialog = new LocalisationDialog(hostActivity, ((CustomResource) hostActivity.getResources()).getResLastSelectedString("sonicare_for_kids"),  ((CustomResource) hostActivity.getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"), null, ((CustomResource) hostActivity.getResources()).getResLastSelectedString("OK_Title"), relaunchDialogListener);
                            dialog.show();
                            return;
                        }

                    }
                }
                // Network not available dialog.

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Two analytics events record the same failure, one as an in-app message and one
                // as a user error.
                AnalyticsTracker.trackAction("sendData", "inAppNotification", "NetworkNotAvailableMessage");
                AnalyticsTracker.trackAction("sendData", "userError", "Network not available");

                dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),  ((CustomResource) getActivity().getResources()).getResLastSelectedString("network_error"),
                        null, ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), networkErrorListener);
                dialog.show();
                return;

            }else{
                // online mode
                if( selectedLangauge.getStatus().equalsIgnoreCase(DOWNLOADING)){
                    return;
                }


                // The automatic entry, matched case-insensitively, so "Au" and "AU" both end here:
                // it stores "Au" as the current language and shows the relaunch dialog without
                // downloading anything.
                if(selectedLangauge.getLanguageCode().equalsIgnoreCase("AU")) {
                    dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                            ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                            ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                    dialog.show();
                    SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                    // Finds the entry whose code equals the current default locale (for example
                    // "de_DE"); the found flag guards against using the last entry left in
                    // silentLanguage when the loop matches nothing.
                    Language silentLanguage = null;
                    String  deviceLanguage = Locale.getDefault().toString();
                    boolean found =false;
                    for (int pos = 0; pos < languageList.size(); pos++) {
                        silentLanguage = (Language)languageList.get(pos);
                        if(silentLanguage.getLanguageCode().equalsIgnoreCase(deviceLanguage)){
                            found=true;
                            break;
                        }
                    }

                    // The matched pack is recorded as the automatic language only if it is already
                    // downloaded; otherwise the previous automatic choice stays stored.
                    if(found && silentLanguage.getStatus().equalsIgnoreCase(DOWNLOADED)){
                        SharedPreferencesHelper.getInstance(getActivity()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", silentLanguage.getLanguageCode());
                    }
                    return;
                }else{
                    // other than auto mode
                    AnalyticsTracker.trackAction("sendData", "specialEvents", "SupportedLanguage "+selectedLangauge.getName());
                    // Already-downloaded pack: apply it with no network traffic.
                    if(selectedLangauge.getStatus().equalsIgnoreCase(DOWNLOADED) && !((Language)languageList.get(position)).getLanguageCode().equalsIgnoreCase("AU")){
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        selectedLangauge = (Language) languageList.get(position);
                        // DEFAULT shows the relaunch dialog, stores itself as the current language
                        // and returns before the common dialog below.
                        if(selectedLangauge.getLanguageCode().equalsIgnoreCase("DEFAULT")){
                            dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                            dialog.show();
                            SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                            return;
                        }else if(selectedLangauge.getLanguageCode().equalsIgnoreCase("Au")){
                            SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                            String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED"));
                            String currentLanguage = Locale.getDefault().getLanguage();
                            if (currentLanguage.startsWith("en")) {
                                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setLanguagePackVersion(((Language)languageList.get(0)).getLanguageCode(), "1");
                                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", "DEFAULT");
                                AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                                dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                                dialog.show();
                                return;
                            }else {
                                try {
                                    LocalizationFileHelper.jsonToMap(languageString, getActivity());
                                } catch (JSONException e) {
                                }
                                AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                                dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                                dialog.show();
                            }
                        }else{
                            // A downloaded specific language is stored as the current language;
                            // the relaunch dialog after this block confirms it.
                            SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",selectedLangauge.getLanguageCode());
                            String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+selectedLangauge.getLanguageCode());
                        }

                        // Common confirmation for the downloaded non-DEFAULT cases; any exception
                        // while building or showing the dialog is swallowed so the tap does not
                        // crash the screen.
                        try{
                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                            dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                            dialog.show();
                        }catch (Exception e){
                        }
                    }
                    else if(!selectedLangauge.getStatus().toString().equalsIgnoreCase(DOWNLOADED) || (selectedLangauge.getStatus().toString().equalsIgnoreCase(DOWNLOADED) && ((Language)languageList.get(position)).getLanguageCode().equalsIgnoreCase("AU"))) {
                        selectedLangauge = (Language) languageList.get(position);



                        boolean isEnglishSelected = false;
                        // DEFAULT needs no pack: it is stored as the current language and the
                        // adapter is redrawn so the list shows the new selection.
                        if (selectedLangauge.getLanguageCode().equalsIgnoreCase("DEFAULT")) {

                            SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE", "DEFAULT");
                            languageAdapter.notifyDataSetChanged();

                        } else if (selectedLangauge.getLanguageCode().equalsIgnoreCase("Au")) {
                            // Taken whenever deviceLocale does not begin with "en"; English device
                            // locales go to the else branch, which resets to the first list entry.
                            if (!deviceLocale.startsWith("en") && (!deviceLocale.startsWith("en")
                                    || !SharedPreferencesHelper.getInstance(getActivity()).getCurrentLangauage("LOCALIZATION_LANGUAGE").equalsIgnoreCase("DEFAULT"))) {

                                int selectedPostion = 0;
                                Language language = null;
                                // Looks for the list entry whose code equals the stored original
                                // device locale and keeps both it and its index for the download
                                // name.
                                for (int pos = 0; pos < languageList.size(); pos++) {
                                    language = (Language) languageList.get(pos);
                                    if (language.getLanguageCode().equalsIgnoreCase(deviceLocale)) {
                                        selectedLanguage = language;
                                        selectedPostion = pos;
                                        isEnglishSelected = true;
                                        break;
                                    }

                                }
                                if(isEnglishSelected){
                                    // The device language exists but has no pack yet: start its
                                    // download and set downloading so refreshAdapter handles
                                    // completion as the automatic language.
                                    if(language.getStatus().equalsIgnoreCase(NOT_DOWNLOADED)){
                                        CustomResource res = (CustomResource)context.getResources();

                                        statusTextView.setText("("+res.getResLastSelectedString("downloading")+")");
                                        downloading = true;
                                        ////// file download started here////////
                                        String urlName = selectedLanguage.getLanguageCode() + "-" + selectedLanguage.getRemoteVersion()+"-"+selectedPostion;
                                        downloadManager.downLoadFileFromServer(selectedLanguage.getUrl(), urlName, LanguageSettingsFragment.this);

                                    }else {

                                        // Pack already present: store "Au" as the current language
                                        // and the device language as the automatic one, then load
                                        // its stored JSON strings.
                                        SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE", "Au");
                                        SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", selectedLanguage.getLanguageCode());
                                        String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON" + selectedLanguage.getLanguageCode());
                                        downloading = true;

                                        // jsonToMap parses the stored strings for the active
                                        // resources; on success the list is redrawn and the
                                        // relaunch dialog is shown.
                                        try {
                                            LocalizationFileHelper.jsonToMap(languageString, getActivity());
                                            languageAdapter.notifyDataSetChanged();
                                            if (null != dialog && dialog.isShowing()) {
                                                dialog.dismiss();
                                                dialog = null;
                                            }
                                            AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                                            dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                                            dialog.show();

                                        } catch (JSONException e) {
                                            // corrupted language pack downloaded
                                            if (null != dialog && dialog.isShowing()) {
                                                dialog.dismiss();
                                                dialog = null;
                                            }
                                            dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("langauge_pack_fail_text"),
                                                    ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                                            dialog.show();

                                        }

                                    }
                                }else {
                                    // Device language not supported, show the unsupported language message

                                    if (null != dialog && dialog.isShowing()) {
                                        dialog.dismiss();
                                        dialog = null;
                                    }
                                    AnalyticsTracker.trackAction("sendData", "inAppNotification", "DeviceLanguageNotSupportedMessage");
                                    dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("device_lang_unsupported"),
                                            ((CustomResource) getActivity().getResources()).getResLastSelectedString("app_language_continue"),
                                            ((CustomResource) getActivity().getResources()).getResLastSelectedString("Settings_Title"),
                                            ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), settingsListener);
                                    dialog.show();
                                    // Also kept in the static settingsDialog so code outside this
                                    // instance can reach the open dialog.
                                    settingsDialog = dialog;

                                }

                            } else {

                                // English device locale: the first list entry becomes the current
                                // language, its pack version is stored as "1", and the automatic
                                // language is recorded as DEFAULT.
                                if (null != dialog && dialog.isShowing()) {
                                    dialog.dismiss();
                                    dialog = null;
                                }
                                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setLanguagePackVersion(((Language) languageList.get(0)).getLanguageCode(), "1");
                                SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", "DEFAULT");
                                SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE", ((Language) languageList.get(0)).getLanguageCode());
                                AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                                dialog = new LocalisationDialog(getActivity(), ((CustomResource) getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"),
                                        ((CustomResource) getActivity().getResources()).getResLastSelectedString("OK_Title"), null, relaunchDialogListener);
                                dialog.show();
                                return;

                            }

                        } else {
                            // download the selected language pack


                            CustomResource res = (CustomResource) context.getResources();
                            statusTextView.setText("(" + res.getResLastSelectedString("downloading") + ")");
                            selectedLangauge.setStatus(DOWNLOADING);
                            ArrayList<Language> languageListObject = (ArrayList)SharedPreferencesHelper.getInstance(getActivity()).getLanguageListObject();
                            languageListObject.get(position).setStatus(DOWNLOADING);
                            SharedPreferencesHelper.getInstance(getActivity()).storeLanguageListObject(languageListObject);
                            // Flags this language's download as in progress in preferences;
                            // refreshAdapter clears the flag when the pack arrives.
                            SharedPreferencesHelper.getInstance(getActivity()).setLanguagePackDownloadInProgress(selectedLangauge.getLanguageCode(),true);
                            languageAdapter.setLanguageList(languageListObject);
                            ////// file download started here////////
                            String urlName = selectedLangauge.getLanguageCode() + "-" + selectedLangauge.getRemoteVersion() + "-" + position;
                            downloadManager.downLoadFileFromServer(selectedLangauge.getUrl(), urlName, LanguageSettingsFragment.this);

                        }
                    }
                }
            }


        }
    };




    /** Static adapter for adding data in ListView */
    public static LanguageListAdapter languageAdapter;


    /**
     * Listener for the download confirmation dialog
     */
    LocalisationDialog.LocalisationDialogClickListener downloadConfirmListener = new LocalisationDialog.LocalisationDialogClickListener() {

        @Override
        public void onClick(View view, LocalisationDialog clickedDialog, int pos) {
            // Closes the confirmation dialog first on either button.
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
            if (view.getId() == ResourceIds.yes_btn) {
                ////// file download started here////////
                String urlName = selectedLanguage.getLanguageCode()+"-"+selectedLanguage.getRemoteVersion();
                downloadManager.downLoadFileFromServer(selectedLanguage.getUrl(), urlName,LanguageSettingsFragment.this);
            } else {
                view.getId();
            }
        }
    };


    // LocalisationDialog.LocalisationDialogClickListener for pressing the setting button
    LocalisationDialog.LocalisationDialogClickListener settingsListener = new LocalisationDialog.LocalisationDialogClickListener() {
        @Override
        public void onClick(View view, LocalisationDialog clickedDialog, int pos) {
            // track a action for pressing setting button from the dialog
            AnalyticsTracker.trackAction("sendData", "specialEvents","SettingsButtonPressed");
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
        }
    };

    LocalisationDialog.LocalisationDialogClickListener relaunchDialogListener = new LocalisationDialog.LocalisationDialogClickListener() {
        @Override
        public void onClick(View view, LocalisationDialog clickedDialog, int pos) {
            // On confirmation, stores the installed package's versionCode as the last version
            // code, read from hostActivity's package info.
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
                int versionCode = 0;
                PackageInfo packageInfo = null;
                try {
                    packageInfo = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                 versionCode = packageInfo.versionCode;
                SharedPreferencesHelper.getInstance(hostActivity).setLastVersionCode(versionCode);
                dialog = null;
            }
        }
    };

    /**
     * Listener for the download completed dialog
     */
    LocalisationDialog.LocalisationDialogClickListener applyListener = new LocalisationDialog.LocalisationDialogClickListener() {

        @Override
        public void onClick(View view, LocalisationDialog clickedDialog, int pos) {
            // Closes the download-complete dialog before acting on the choice.
            if(null != dialog && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
            }
            // pos is the row index passed to the dialog by refreshAdapter; the entry is read from
            // languageList, which refreshAdapter replaces one second after showing the dialog.
            if (view.getId() == ResourceIds.yes_btn) {
                // apply List item.
                Language language= (Language) languageList.get(pos);
                // Same apply rules as the offline path: DEFAULT gets a toast and returns, the
                // automatic and specific languages are stored as current and followed by the
                // relaunch dialog.
                if(language.getLanguageCode().equalsIgnoreCase("DEFAULT")){
                    SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",language.getLanguageCode());
                    Toast.makeText(getActivity(), "Language pack applied...", Toast.LENGTH_SHORT).show();
                    return;
                }else if(language.getLanguageCode().equalsIgnoreCase("Au")){
                    SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",language.getLanguageCode());
                    String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+SharedPreferencesHelper.getInstance(getActivity().getApplicationContext()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED"));
                }else{
                    SharedPreferencesHelper.getInstance(getActivity()).setCurrentLanguage("LOCALIZATION_LANGUAGE",language.getLanguageCode());
                    String languageString = SharedPreferencesHelper.getInstance(getActivity()).getLanguageStrings("JSON"+language.getLanguageCode());
                }

                AnalyticsTracker.trackAction("sendData", "inAppNotification", "LanguageAppliedOnRelaunchMessage");
                // Built from hostActivity rather than getActivity, so its resources come from the
                // context saved in onAttach.
                dialog = new LocalisationDialog(hostActivity, ((CustomResource) hostActivity.getResources()).getResLastSelectedString("sonicare_for_kids"),  ((CustomResource) hostActivity.getResources()).getResLastSelectedString("selected_lang_applied_on_relaunch"), null, ((CustomResource) hostActivity.getResources()).getResLastSelectedString("OK_Title"), relaunchDialogListener);
                dialog.show();
            } else {
                view.getId();
            }

        }
    };

    /**
     * Listener for the back and close buttons
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back plays the menu click sound and swaps the detail panel to LanguageRegionFragment
            // through the current HamburgerMenu.
            if (view.getId() == ResourceIds.back_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_menu_click);
                HamburgerMenu mHamburgerMenu = HamburgerMenu.getCurrentInstance();
                mHamburgerMenu.loadDetailFragment(new LanguageRegionFragment());
            } else if (view.getId() == ResourceIds.close_settings_btn) {
                SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
                HamburgerMenu mHamburgerMenu = HamburgerMenu.getCurrentInstance();
                mHamburgerMenu.closeDetailMenu();
            }

        }
    };

    /**
     * Must run after onCreateView because it looks up views in rootView; onActivityCreated calls
     * it in both the online and offline branches.
     */
    private void initViews() {
        resources = getResources();
        context = getActivity();
        languageListView = (ListView) rootView.findViewById(ResourceIds.language_listView);
        // Makes sure the app's external Downloads directory exists before any pack download writes
        // there.
        requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        titleView = (TextView) rootView.findViewById(ResourceIds.detail_menu_title);
        backButton = (ImageButton) rootView.findViewById(ResourceIds.back_settings_btn);
        backButton.setVisibility(View.VISIBLE);
        closeButton = (ImageButton)rootView.findViewById(ResourceIds.close_settings_btn);

        // The title comes from CustomResource's last-selected-language lookup, so it follows the
        // stored language choice, not the system locale.
        titleView.setText(((CustomResource)getActivity().getResources()).getResLastSelectedString("Select_Language"));
        backButton.setOnClickListener(navClickListener);
        closeButton.setOnClickListener(navClickListener);

    }

    /**
     * Runs on the UI thread after a manifest failure; it closes the progress dialog created in
     * onActivityCreated and offers the network error dialog.
     */
    private void showNetworkErrorDialog(){
        progressDialog.dismiss();

        dialog = new LocalisationDialog(getActivity(), ((CustomResource)getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                ((CustomResource)getActivity().getResources()).getResLastSelectedString("network_error"),
                null, ((CustomResource)getActivity().getResources()).getResLastSelectedString("OK_Title"), networkErrorListener);
        dialog.show();



    }

    /**
     * Reorders the list so the current language is first, stores that order, and binds a new
     * adapter and click listener; later row positions refer to this stored order.
     */
    private void setupLanguageList(ArrayList mLanguageList) {

        String selectedLocale;
        // In automatic mode the last selection is used only when it is DEFAULT; otherwise the
        // automatic language recorded in preferences decides which entry counts as current.
        if(SharedPreferencesHelper.getInstance(getActivity()).getIsAutomatic("IS_AUTOMATIC")) {
            selectedLocale = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
            if(!selectedLocale.equalsIgnoreCase("DEFAULT")) {
                selectedLocale = SharedPreferencesHelper.getInstance(getActivity()).getRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED");
            }
        }
        else {
            selectedLocale = SharedPreferencesHelper.getInstance(getActivity()).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST");
        }

        // Stays 0 when no code matches, so an unknown locale leaves the list order as it is.
        int selectedIndex = 0;
        for(int i =0; i<mLanguageList.size();i++){
            Language mLanguage = (Language) mLanguageList.get(i);
            if(mLanguage.getLanguageCode().equalsIgnoreCase(selectedLocale)){
                selectedIndex = i;
                break;
            }

        }

        // Example: list [DEFAULT, Au, fr_FR, de_DE] with current de_DE gives index 3, and the
        // result is [de_DE, DEFAULT, Au, fr_FR].
        Language selectedLanguage = (Language) mLanguageList.get(selectedIndex);
        mLanguageList.remove(selectedIndex);
        mLanguageList.add(0,selectedLanguage);
        // Stored so click handlers, which reload the list from preferences, index the same order
        // the adapter shows.
        SharedPreferencesHelper.getInstance(context.getApplicationContext()).storeLanguageListObject(mLanguageList);
        languageAdapter = new LanguageListAdapter(context, mLanguageList);


        languageListView.setAdapter(languageAdapter);
        languageListView.setOnItemClickListener(languageItemClickListener);
        this.languageList = mLanguageList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        deviceLocale = SharedPreferencesHelper.getInstance(getActivity()).getOriginalDeviceLocale();
        handler = new Handler(Looper.getMainLooper());
        if (savedState == null
                && getActivity().getSupportFragmentManager().findFragmentById(
                ResourceIds.second_menu_container) instanceof LanguageSettingsFragment) {
            // Creates the manager with this fragment as callback and registers it again through
            // updateDeliverResult so manifest results come back here.
            downloadManager = new LocalizationDownloadManager(getActivity(),manifestUrl,"",this);
            downloadManager.updateDeliverResult(this);
            // Online: a non-cancelable progress dialog blocks the screen until
            // onLocalizationCallbackReceived or onLocalizationDownloadFailed dismisses it.
            if(NetworkHelper.isNetworkAvailable(getActivity())){
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(((CustomResource)getResources()).getResLastSelectedString("downloading"));
                progressDialog.setCancelable(false);
                progressDialog.show();
                initViews();
                downloadManager.downloadXmlManifestFile();
            }else{
                // Offline: shows the cached list if one was stored, then the network error dialog;
                // with no cache the list stays empty.
                if(null != dialog && dialog.isShowing()){
                    dialog.dismiss();
                    dialog = null;
                }
                initViews();
                // check local storage for data
                ArrayList mLanguageList = (ArrayList) SharedPreferencesHelper.getInstance(getActivity()).getLanguageListObject();
                if(mLanguageList != null){
                    setupLanguageList(mLanguageList);
                }

                AnalyticsTracker.trackAction("sendData", "inAppNotification", "NetworkNotAvailableMessage");
                AnalyticsTracker.trackAction("sendData", "userError", "Network not available");

                dialog = new LocalisationDialog(getActivity(), ((CustomResource)getActivity().getResources()).getResLastSelectedString("sonicare_for_kids"),
                        ((CustomResource)getActivity().getResources()).getResLastSelectedString("network_error"),
                        null, ((CustomResource)getActivity().getResources()).getResLastSelectedString("OK_Title"), networkErrorListener);
                dialog.show();

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OrlandoMainActivity) {
            hostActivity = (OrlandoMainActivity) context;
        } else {
            hostActivity = (Activity) context;
        }
    }


    @Override
    public void onContainerResponse(int callbackIdentifier, Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied
        // against the container.
        rootView = inflater.inflate(LayoutIds.language_list, null);
        return rootView;
    }

    @Override
    public void onLocalizationCallbackReceived(final Object callbackResult) {
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The result is expected to be a list of Language objects; it closes the
                    // progress dialog and binds the list.
                    ArrayList mLanguageList = (ArrayList)callbackResult;
                    progressDialog.dismiss();
                    setupLanguageList(mLanguageList);
                }
            });



        }

    }

    @Override
    public void onLocalizationDownloadFailed() {
        if(getActivity() != null){
            getActivity().runOnUiThread(() -> showNetworkErrorDialog());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshAdapter(String position) {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(!TextUtils.isEmpty(position)){
                        // Fresh stored copy; its status changes are saved back so the DOWNLOADED
                        // state survives reloads from preferences.
                        ArrayList<Language> languageListObject = (ArrayList)SharedPreferencesHelper.getInstance(getActivity()).getLanguageListObject();
                        // Automatic-language completion: marks entry 0 and selectedLanguage
                        // DOWNLOADED, records selectedLanguage as the automatic language, and
                        // saves entry 0's pack version using the remote version of the row at
                        // position.
                        if(downloading){
                            Language silentLanguage = (Language) languageList.get((Integer.parseInt("0")));
                            silentLanguage.setStatus(DOWNLOADED);
                            languageListObject.get(Integer.parseInt("0")).setStatus(DOWNLOADED);
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).storeLanguageListObject(languageListObject);
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).setRecentAutoLanguageApplied("AUTO_LANGUAGE_APPLIED", selectedLanguage.getLanguageCode());
                            selectedLanguage.setStatus(DOWNLOADED);
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).setLanguagePackVersion(silentLanguage.getLanguageCode(), ((Language)languageList.get(Integer.parseInt(position))).getRemoteVersion());
                            downloading = false;
                        }else{
                            // Manual download completion: resets the automatic pack version to
                            // "0", marks the row DOWNLOADED, clears its in-progress flag and saves
                            // the stored list.
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).setLanguagePackVersion("Au","0");
                            Language language = (Language)languageList.get(Integer.parseInt(position));
                            language.setStatus(DOWNLOADED);
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).setLanguagePackDownloadInProgress(language.getLanguageCode(),false);
                            languageListObject.get(Integer.parseInt(position)).setStatus(DOWNLOADED);
                            SharedPreferencesHelper.getInstance(context.getApplicationContext()).storeLanguageListObject(languageListObject);
                        }

                        // Any open dialog is closed so the download-complete dialog is the only
                        // one showing.
                        if (null != dialog && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }

                        AnalyticsTracker.trackAction("sendData", "inAppNotification", "DownloadCompleteMessage");
                        // Apply/Cancel dialog carrying the row index, which applyListener receives
                        // as pos when a button is pressed.
                        dialog = new LocalisationDialog((Activity) context, ((CustomResource)context.getResources()).getResLastSelectedString("sonicare_for_kids"),
                                ((CustomResource)context.getResources()).getResLastSelectedString("language_download_completed"),
                                ((CustomResource)context.getResources()).getResLastSelectedString("apply"),
                                ((CustomResource)context.getResources()).getResLastSelectedString("cancel"), applyListener,Integer.parseInt(position));

                        // Only shown while the fragment is still attached; the dialog is still
                        // built and kept in dialog either way.
                        if(getActivity() != null && isAdded()){
                            dialog.show();
                        }


                        // The stored list is read now, but it replaces languageList and the
                        // adapter data only after a one-second delay on the same handler.
                        final ArrayList<Language> updatedLanguageList = (ArrayList)SharedPreferencesHelper.getInstance(context).getLanguageListObject();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                languageList = updatedLanguageList;
                                languageAdapter.setLanguageList(languageList);
                            }
                        },1000);
                    }

                }
            });


    }
}
