/*
 * Startup gate that decides whether the app may go on to GamingActivity. onCreate makes the window
 * fullscreen, then reads a stored mainland-China privacy flag. If the flag is not set, a privacy
 * dialog is shown whose text depends on the stored TCPP status. Accepting saves the flag and
 * proceeds, and declining saves it as false and finishes. Proceeding initialises the application's
 * components and checks for root: a rooted device gets a blocking view whose close icon ends the
 * activity, while any other device clears the application's OBB flag and moves to GamingActivity.
 * Each dialog choice and root result is reported through a single analytics helper.
 */
package com.philips.sonicare4kids.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.coppa.ChinaPrivacyDialog;
import com.philips.cl.di.ohc.kids.coppa.CoppaDialogController;
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialogClickListener;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.uid.thememanager.AccentRange;
import com.philips.platform.uid.thememanager.ContentColor;
import com.philips.platform.uid.thememanager.NavigationColor;
import com.philips.platform.uid.thememanager.UIDHelper;
import com.philips.platform.uid.view.widget.Label;
import com.philips.sonicare4kids.R;

import java.io.File;

import com.philips.platform.uid.thememanager.ThemeConfiguration;

/**
 * Implements CoppaCallback so that the privacy dialog, which receives this activity as an
 * argument, can route its terms and privacy links back to TCClicked and PPClicked.
 */
public class OBBActivity extends FragmentActivity implements CoppaDialogController.CoppaCallback {
    public Handler mHandler;
    /**
     * The first argument becomes the version in the expected name main.235.<package>.obb, and the
     * second is the minimum length in bytes that isValid accepts.
     */
    public XAPKFile apkFile = new XAPKFile(
            235, 64450519L
    );
    public TextView progressText;
    /**
     * Holds the latest privacy dialog controller; the click handlers read this field to dismiss
     * it, and it is assigned before showDialogForType, so it is set by the time a button can be
     * pressed.
     */
    CoppaDialogController dlSdialog;
    /**
     * Replaced on each TCClicked or PPClicked call, so it refers to the most recent terms or
     * privacy dialog.
     */
    OHCDialog ohcDialog;


    /**
     * Inner class rather than static, because isValid calls the enclosing activity's
     * getPackageName when building the directory path.
     */
    public class XAPKFile {
        File obbFile;
        int version;
        long size;

        XAPKFile(final int version, final long size) {
            this.version = version;
            this.size = size;
        }


        /**
         * Resolves <external storage>/Android/obb/<package>/main.<version>.<package>.obb, creates
         * the package's obb directory if needed, and keeps the File in obbFile. For version 235
         * and size 64450519 it returns true only if that file exists and is at least 64450519
         * bytes long; a larger file passes and a missing one gives false.
         */
        public boolean isValid(final Context paramContext) {
            final String expFilePath = String.format("Android/obb/%s/" + "main.%d.%s.obb", paramContext.getPackageName(), version, paramContext.getPackageName());

            File OBBPath = new File(Environment.getExternalStorageDirectory() + String.format("/Android/obb/%s/", getPackageName()));
            if (!OBBPath.exists()) {
                OBBPath.mkdirs();
            }
            OBBPath.list();

            this.obbFile = new File(Environment.getExternalStorageDirectory(), expFilePath);
            return obbFile.exists() && obbFile.length() >= size;
        }
    }

    /**
     * Shows the dialog only when it is non-null and not already visible, so repeated link taps
     * don't stack copies. Touches outside don't close it, but back does.
     */
    private void checkForParentalConsent(OHCDialog ohcDialog) {
        if (ohcDialog != null && !ohcDialog.isShowing()) {
            ohcDialog.setCanceledOnTouchOutside(false);
            ohcDialog.setCancelable(true);
            ohcDialog.show();
        }
    }

    /**
     * Saves the mainland-China privacy answer; handleMainlandChinaTencentPopup reads it on the
     * next launch, so a stored true skips the dialog entirely.
     */
    OHCDialogClickListener listenerTencentMainLandChina =
            new OHCDialogClickListener() {
                @Override
                public void onPositiveClick(OHCDialog ohcDialog) {
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setTencentPrivacyForMainlandChinaStatus(true);
                }

                @Override
                public void onNegativeClick(OHCDialog ohcDialog) {
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setTencentPrivacyForMainlandChinaStatus(false);
                }
            };

    /**
     * Saves the TCPP answer, which handleMainlandChinaTencentPopup later reads to choose between
     * the upgrade and new-user dialog text.
     */
    OHCDialogClickListener listenerTencent =
            new OHCDialogClickListener() {
                @Override
                public void onPositiveClick(OHCDialog ohcDialog) {
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setTCPPStatus(true);
                }

                @Override
                public void onNegativeClick(OHCDialog ohcDialog) {
                    SharedPreferencesHelper.getInstance(getApplicationContext()).setTCPPStatus(false);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes come before any setContentView call; Android requires
        // requestWindowFeature to run before content is set, and content is only set later by the
        // dialog and root-check paths.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        handleMainlandChinaTencentPopup();

    }

    /**
     * Decision point at startup. If the China flag is unset, a user who accepted TCPP sees the
     * upgrade wording and anyone else sees the new-user wording. If the flag is set, no dialog is
     * shown and the flow continues straight away.
     */
    private void handleMainlandChinaTencentPopup() {
        if (!SharedPreferencesHelper.getInstance(getApplicationContext()).isTencentPrivacyForMainlandChinaAccepted()) {
            if (SharedPreferencesHelper.getInstance(getApplicationContext()).isTCPPAccepted())
                showMainlandChinaTencentDialog(getString(R.string.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_ON_UPGRADE), listenerTencentMainLandChina);
            else
                showMainlandChinaTencentDialog(getString(R.string.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_NEW_USER), listenerTencentMainLandChina);
        } else {
            initialiseAppComponentsAndProceed();
        }
    }

    private void checkPermissionStatus() {
        int myPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (myPermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            launchGamingActivity();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Components are initialised before the root check so that both that check and the
     * GamingActivity launch run against an initialised application. On a rooted device the flow
     * stops at the blocking view.
     */
    private void initialiseAppComponentsAndProceed() {
        ((OHCApplication) getApplication()).initialiseAppComponents();
        if (!performRootedDeviceCheck()) {
            proceedwithNormalFlow();
        }
    }

    /**
     * setContentView must come before showJailBrokenView, because that method looks up
     * jailbroken_layout in this layout. Returns true so callers stop, and reports the rooted
     * result to analytics.
     */
    private boolean performRootedDeviceCheck() {
        final boolean isDeviceRooted = UiUtils.isDeviceRooted(getApplicationContext());
        if (isDeviceRooted) {
            setContentView(R.layout.uikit_splash_screen_logo_bottom);
            showJailBrokenView();
            sendIsDeviceRootedTag(isDeviceRooted);
            return true;
        }
        return false;
    }

    /**
     * CLEAR_TOP together with finish removes this gate activity, so back from the game does not
     * return to it.
     */
    private void launchGamingActivity() {
        Intent intent = new Intent(this, GamingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Maps the flag to one of two analytics labels; in the code here it is called only after root
     * was detected, so it sends "rootedMobile".
     */
    public void sendIsDeviceRootedTag(final boolean isRooted) {
        if (isRooted) {
            sendSpecialEventData("rootedMobile");
        } else {
            sendSpecialEventData("nonRootedMobile");
        }
    }

    /**
     * Clears the application's OBB flag before leaving for GamingActivity.
     */
    private void proceedwithNormalFlow() {
        mHandler = new Handler(Looper.getMainLooper());
        ((OHCApplication) getApplication()).OBB = false;
        launchGamingActivity();
    }


    /**
     * Handles the answer to a storage permission request made with code 1 by moving on to
     * GamingActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            launchGamingActivity();
        }
    }

    private void fetchHomeCountryAndHandleTencentPopup() {
        ((OHCApplication) getApplication()).initialiseAppComponents();
        if (performRootedDeviceCheck()) {
            return;
        }

        ServiceDiscoveryInterface serviceDiscoveryService = ((OHCApplication) getApplication()).getmAppInfraInterface().getServiceDiscovery();
        serviceDiscoveryService.getHomeCountry(new ServiceDiscoveryInterface.OnGetHomeCountryListener() {
            @Override
            public void onSuccess(String s, ServiceDiscoveryInterface.OnGetHomeCountryListener.SOURCE source) {

                if (UiUtils.checkPrivacyNotice(getApplicationContext(), s)
                        && !SharedPreferencesHelper.getInstance(getApplicationContext()).isTCPPAccepted()) {
                    showTencentDialog(getString(R.string.TENCENT_PRIVACY_POLICY), listenerTencent);
                } else if ("CN".equals(s) && (!SharedPreferencesHelper.getInstance(getApplicationContext()).isTencentPrivacyForMainlandChinaAccepted())) {
                    if (SharedPreferencesHelper.getInstance(getApplicationContext()).isTCPPAccepted()) {
                        showMainlandChinaTencentDialog(getString(R.string.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_ON_UPGRADE), listenerTencentMainLandChina);
                    } else {
                        showMainlandChinaTencentDialog(getString(R.string.MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_NEW_USER), listenerTencentMainLandChina);
                    }
                } else {
                    proceedwithNormalFlow();
                }
            }

            @Override
            public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES errorvalues, String s) {
                OHCLogger.d("OBBActivity", "Error fetching home country: " + s);
            }
        });


    }


    private void showTencentDialog(final String tcPrivacy, OHCDialogClickListener buttonActionListener) {
        setContentView(R.layout.uikit_splash_screen_logo_bottom);
        UIDHelper.init(new ThemeConfiguration(this, ContentColor.ULTRA_LIGHT, NavigationColor.BRIGHT, AccentRange.BLUE));
        setContentView(R.layout.uikit_splash_screen_logo_bottom);
        dlSdialog = new CoppaDialogController(this, 2, getSupportFragmentManager(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.uid_dialog_positive_button) {
                            buttonActionListener.onPositiveClick(null);
                            dlSdialog.dismissPrivacyDialog();
                            OBBActivity.this.continueToApp(OBBActivity.this);
                            sendSpecialEventData("Tencent privacy policy and terms and conditions accepted");
                        } else {
                            buttonActionListener.onNegativeClick(null);
                            sendSpecialEventData("Tencent privacy policy and terms and conditions denied");
                            OBBActivity.this.finish();
                        }
                    }
                }, this, tcPrivacy);
        dlSdialog.showDialogForType();
    }

    /**
     * Replaces the screen with the splash layout and shows the mainland-China privacy dialog. The
     * layout is set again after UIDHelper.init, so the views on screen come from an inflation done
     * once the theme configuration is in place.
     */
    private void showMainlandChinaTencentDialog(final String tcPrivacy, OHCDialogClickListener buttonActionListener) {
        setContentView(R.layout.uikit_splash_screen_logo_bottom);
        UIDHelper.init(new ThemeConfiguration(this, ContentColor.ULTRA_LIGHT, NavigationColor.BRIGHT, AccentRange.BLUE));
        setContentView(R.layout.uikit_splash_screen_logo_bottom);
        // ChinaPrivacyDialog is stored in the CoppaDialogController field, and it is given the
        // same dialog type 2 and this activity as callback.
        dlSdialog = new ChinaPrivacyDialog(this, 2, getSupportFragmentManager(),
                v -> {
                    // Accept stores true, dismisses the dialog, logs the choice and re-enters
                    // initialiseAppComponentsAndProceed, which can still stop at the rooted view.
                    // Any other button stores false and finishes, so the dialog appears again on
                    // the next launch.
                    if (v.getId() == R.id.uid_dialog_positive_button) {
                        buttonActionListener.onPositiveClick(null);
                        dlSdialog.dismissPrivacyDialog();
                        sendSpecialEventData("Tencent privacy policy and terms and conditions accepted");
                        initialiseAppComponentsAndProceed();
                    } else {
                        buttonActionListener.onNegativeClick(null);
                        sendSpecialEventData("Tencent privacy policy and terms and conditions denied");
                        OBBActivity.this.finish();
                    }
                }, this, tcPrivacy);
        dlSdialog.showDialogForType();
    }


    /**
     * Opens the terms dialog; its last constructor argument is the only difference from PPClicked
     * (1 here, 2 there).
     */
    @Override
    public void TCClicked() {
        ohcDialog = new OHCDialog(this, 3, null, 1);
        ohcDialog.setCancelable(true);
        checkForParentalConsent(ohcDialog);
    }


    @Override
    public void PPClicked() {
        ohcDialog = new OHCDialog(this, 3, null, 2);
        checkForParentalConsent(ohcDialog);
    }

    private void continueToApp(OBBActivity obbActivity) {
        obbActivity.initialiseAppComponentsAndProceed();
    }

    /**
     * Reveals the panel that the splash layout holds for rooted devices and sets the fonts on its
     * three labels. The close icon finishes the activity and is the only handler attached, so the
     * app goes no further on a rooted device.
     */
    private void showJailBrokenView() {
        RelativeLayout jailBrokenLayout = (RelativeLayout) findViewById(R.id.jailbroken_layout);
        jailBrokenLayout.setVisibility(View.VISIBLE);
        ImageView imgCloseJailbroke = (ImageView) findViewById(R.id.imag_cancel);
        Label firstMgs = (Label) jailBrokenLayout.findViewById(R.id.lable_first_msg);
        Label secondMgs = (Label) jailBrokenLayout.findViewById(R.id.lable_second_msg);
        Label description = (Label) jailBrokenLayout.findViewById(R.id.lable_description);
        FontTypeFace.getInstance().setTypeface(firstMgs, "fonts/CentraleSans-Medium.otf");
        FontTypeFace.getInstance().setTypeface(secondMgs, "fonts/CentraleSans-Medium.otf");
        FontTypeFace.getInstance().setTypeface(description, "fonts/CentraleSans-Light.otf");
        imgCloseJailbroke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Every event goes out as the "sendData" action under the "specialEvents" key, and only the
     * label text varies.
     */
    private void sendSpecialEventData(String specialEvents) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", specialEvents);
    }
}
