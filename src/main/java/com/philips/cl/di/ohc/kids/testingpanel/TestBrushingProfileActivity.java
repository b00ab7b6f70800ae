/*
 * Test panel screen with six text-view tabs that swap a fragment into one container. onCreate
 * inflates the layout, finds the tabs, wires one shared click listener and opens the import tab.
 * Each show method sets all six tabs explicitly, marking exactly one selected, and then puts a
 * newly created fragment into the container. The test-consent tab shows AchievementsFragment, and
 * the import tab shows AddBrushingSessionFragment2.
 */
package com.philips.cl.di.ohc.kids.testingpanel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.LayoutIds;

import app.brushing2.AddBrushingSessionFragment;
import app.brushing2.AddBrushingSessionFragment2;
import app.brushing2.BleCommandFragment;
import app.brushing2.AchievementsFragment;
import app.brushing2.RemoveBrushingSessionFragment;
import app.brushing2.ViewBrushingSummaryFragment;

public class TestBrushingProfileActivity extends FragmentActivity {
    private TextView tabAddBrushing;
    private TextView tabImportBrushing;
    private TextView tabTestBle;
    private TextView tabRemoveBrushing;
    private TextView tabBrushingSession;
    private TextView tabTestConsent;

    /**
     * Views are matched by identity against the tab fields assigned in onCreate. A view that
     * matches none of them does nothing.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == tabAddBrushing) {
                showAddBrushingTab();

            } else if (v == tabImportBrushing) {
                showImportBrushingTab();
            } else if (v == tabTestBle) {
                showTestBleTab();
            } else if (v == tabRemoveBrushing) {
                showRemoveBrushingTab();
            } else if (v == tabBrushingSession) {
                showBrushingSessionTab();
            } else if (v == tabTestConsent) {
                showTestConsentTab();
            }
        }
    };

    /**
     * replace removes whatever fragment is in the container and adds the new one. No back-stack
     * entry is added, so Back leaves the activity instead of stepping through earlier tabs. commit
     * is scheduled, not run immediately.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ResourceIds.frame_brushing_form_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Every show method sets all six tabs, so adding a tab means updating each of these methods as
     * well as the click listener.
     */
    private void showAddBrushingTab() {
        setTabSelected(tabAddBrushing, true);
        setTabSelected(tabImportBrushing, false);
        setTabSelected(tabTestBle, false);
        setTabSelected(tabRemoveBrushing, false);
        setTabSelected(tabBrushingSession, false);
        setTabSelected(tabTestConsent, false);
        showFragment(new AddBrushingSessionFragment());
    }

    private void showTestBleTab() {
        setTabSelected(tabAddBrushing, false);
        setTabSelected(tabImportBrushing, false);
        setTabSelected(tabTestBle, true);
        setTabSelected(tabRemoveBrushing, false);
        setTabSelected(tabBrushingSession, false);
        setTabSelected(tabTestConsent, false);
        showFragment(new BleCommandFragment());
    }

    private void showTestConsentTab() {
        setTabSelected(tabAddBrushing, false);
        setTabSelected(tabImportBrushing, false);
        setTabSelected(tabTestBle, false);
        setTabSelected(tabRemoveBrushing, false);
        setTabSelected(tabBrushingSession, false);
        setTabSelected(tabTestConsent, true);
        showFragment(new AchievementsFragment());
    }

    private void showRemoveBrushingTab() {
        setTabSelected(tabAddBrushing, false);
        setTabSelected(tabImportBrushing, false);
        setTabSelected(tabTestBle, false);
        setTabSelected(tabRemoveBrushing, true);
        setTabSelected(tabBrushingSession, false);
        setTabSelected(tabTestConsent, false);
        showFragment(new RemoveBrushingSessionFragment());
    }

    private void showImportBrushingTab() {
        setTabSelected(tabAddBrushing, false);
        setTabSelected(tabImportBrushing, true);
        setTabSelected(tabTestBle, false);
        setTabSelected(tabRemoveBrushing, false);
        setTabSelected(tabBrushingSession, false);
        setTabSelected(tabTestConsent, false);        showFragment(new AddBrushingSessionFragment2());
    }

    private void showBrushingSessionTab() {
        setTabSelected(tabAddBrushing, false);
        setTabSelected(tabImportBrushing, false);
        setTabSelected(tabTestBle, false);
        setTabSelected(tabRemoveBrushing, false);
        setTabSelected(tabBrushingSession, true);
        setTabSelected(tabTestConsent, false);        showFragment(new ViewBrushingSummaryFragment());
    }

    /**
     * The selected tab is disabled, so clicking it again does not rebuild its fragment. For
     * example, setTabSelected(tabTestBle, true) disables that tab and gives it the selected
     * background, while false re-enables a tab and restores the normal background.
     */
    private void setTabSelected(TextView tabName, boolean selected) {
        tabName.setEnabled(!selected);
        if (selected) {
            setTabBackground(tabName, KidsResourceIds.testpanel_tab_back_selected);
        } else {
            setTabBackground(tabName, KidsResourceIds.testpanel_tab_back);
        }
    }

    private void setTabBackground(TextView textView, int resId) {
        // Setting a background resource resets the padding, so it is restored afterwards.
        int left   = textView.getPaddingLeft();
        int top    = textView.getPaddingTop();
        int right  = textView.getPaddingRight();
        int bottom = textView.getPaddingBottom();

        textView.setBackgroundResource(resId);

        // The four values saved before the background change are put back, so the tab's spacing
        // stays the same whichever background it has.
        textView.setPadding(left, top, right, bottom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain the fragment container and all six tab ids; a missing id makes
        // findViewById return null, and wiring the listener below then fails.
        setContentView(LayoutIds.add_brushing_session_main_layout);

        tabAddBrushing      = (TextView) findViewById(ResourceIds.tv_add_brushing);
        tabImportBrushing   = (TextView) findViewById(ResourceIds.tv_import_brushing);
        tabTestBle        = (TextView) findViewById(ResourceIds.tv_test_ble);
        tabRemoveBrushing   = (TextView) findViewById(ResourceIds.tv_remove_brushing);
        tabBrushingSession  = (TextView) findViewById(ResourceIds.tv_brushing_session);
        tabTestConsent   = (TextView) findViewById(ResourceIds.tv_test_consent);

        tabAddBrushing.setOnClickListener(tabClickListener);
        tabImportBrushing.setOnClickListener(tabClickListener);
        tabTestBle.setOnClickListener(tabClickListener);
        tabRemoveBrushing.setOnClickListener(tabClickListener);
        tabBrushingSession.setOnClickListener(tabClickListener);
        tabTestConsent.setOnClickListener(tabClickListener);

        // The import tab is the starting tab. It also runs when the activity is recreated, so a
        // fresh fragment replaces any restored one.
        showImportBrushingTab();
    }
}
