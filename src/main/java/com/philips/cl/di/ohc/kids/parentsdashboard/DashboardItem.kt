/*
 * Shows the parents' dashboard popups for brush-head replacement, brush-head reminders and
 * trade-up offers, and handles their button taps. Each handler plays a tap sound, logs analytics
 * events and dismisses its dialog; some also open a shop link in an outside app. Shop links come
 * from readRegionalLink, which looks up the stored region in a JSON asset, and some languages or
 * regions override that link with fixed URLs. openIntentIfResolvable then starts the link only
 * when some app can handle it. The "replace it" path sets the profile's brush-head counter to
 * zero, saves the profile through the main activity's task handler and passes the profile ID to
 * the onProfileUpdated callback.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.KidsStyleRes
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.OrlandoMainActivity
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.StringResources
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.ble.S4KDeviceGattCallback
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.uiUtils.FontTypeFace
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.cl.di.ohc.kids.utils.SoundEffects
import com.philips.cl.di.ohc.kids.utils.Util

import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap

import org.json.JSONObject

/**
 * Several paths cast activity to OrlandoMainActivity, so those paths need that activity class.
 * onProfileUpdated receives the profile ID after the brush-head counter is reset.
 */
class BrushHeadDialogPresenter(private val activity: Activity, private val onProfileUpdated: (String) -> Unit) {

    /**
     * Used as the log tag when no app can open a link.
     */
    private val simpleName: String = BrushHeadDialogPresenter::class.java.simpleName

    /**
     * Handles every button of the replacement popup. The close analytics event and the dismiss run
     * for every button, so a tap on replace is logged both as a close and as a "take me there"
     * press.
     */
    private fun handlePopupButtonClick(view: View, dialog: OHCDialog) {
        if (view.id == ResourceIds.close_button) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click)
        }
        AnalyticsTracker.trackAction("sendData", "specialEvents", "BrushHeadReplacementPopUp:CloseButtonPressed")
        dialog.dismiss()
        // The settings menu is loaded through the hamburger menu's current instance after the
        // dialog has already been dismissed.
        if (view.id == ResourceIds.replace_btn) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
            AnalyticsTracker.trackAction("sendData", "specialEvents", "BrushHeadReplacementPopUp:TakeMeThereButtonPressed")
            HamburgerMenu.getCurrentInstance().loadSettingsMenu()
            dialog.dismiss()
        }
    }

    private fun onCloseReminderClick(dialog: Dialog, view: View) {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click)
        AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed")
        dialog.dismiss()
    }

    /**
     * Sets the counter to zero, saves the profile and dismisses the dialog. onProfileUpdated is
     * called right after updateProfile returns, not from its result callback.
     */
    private fun onReplaceItClick(profile: Profile, dialog: Dialog, view: View) {
        SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
        val map = HashMap<String, String>()
        map["specialEvents"] = "ReplaceItButtonPressed"
        // The serial number is read from a static field on the GATT callback class, so it holds
        // whatever device value that class last stored.
        map["serialNumber"] = S4KDeviceGattCallback.serialNumber
        AnalyticsTracker.trackAction("sendData", map)
        val contentResolver = activity.contentResolver
        // The reminder text shows this value divided by 60 and rounded up, so setting it to zero
        // restarts the count shown to the parent.
        profile.brushHeadMinutes = 0
        (activity as OrlandoMainActivity).taskHandler.profileContainerHelper.updateProfile(profile, { taskId, result -> onProfileUpdateResult(taskId, result) }, contentResolver)

        AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed")
        dialog.dismiss()
        val profileID = profile.profileID
        onProfileUpdated.invoke(profileID)
    }

    /**
     * Passed as the completion callback to updateProfile. The task id and result are ignored.
     */
    private fun onProfileUpdateResult(i: Int, o: Any?) {
        // The update result needs no handling here.
    }

    /**
     * Leaves the profile untouched, so the counter keeps growing and the reminder can appear
     * again.
     */
    private fun onRemindLaterClick(dialog: Dialog, view: View) {
        SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
        AnalyticsTracker.trackAction("sendData", "specialEvents", "RemindMeLaterButtonPressed")
        dialog.dismiss()
        AnalyticsTracker.trackAction("sendData", "specialEvents", "CloseBrushHeadReminderPopupButtonPressed")
    }

    private fun onBuyNowClick(view: View) {
        SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
        AnalyticsTracker.trackAction("sendData", "specialEvents", "ParentNotificationCloseButtonPressed")
        AnalyticsTracker.trackAction("sendData", "leadInfo", "Vendor lead")
        // This initial value is replaced in both branches below.
        var link = activity.resources.getString(StringResources.buy_now_text)
        // With the language set to ja_JP, a fixed link is used. Every other language uses the
        // brush-head mapping for the stored region.
        if (SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST").equals("ja_JP", ignoreCase = true)) {
            link = "http://shop.example/jp/kids/"
        } else {
            link = readRegionalLink("buyNowBrushHeadMapping.json")
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // NEW_TASK starts the viewer in its own task, outside this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openIntentIfResolvable(intent)
    }

    /**
     * Handles every trade-up button. The dialog is dismissed before the learn-more or buy-now
     * branch runs.
     */
    private fun onTradeUpButtonClick(view: View, dialog: OHCDialog) {
        if (view.id == ResourceIds.close_button) {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click)
        }
        dialog.dismiss()
        if (view.id == ResourceIds.learn_more_btn) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
            AnalyticsTracker.trackAction("sendData", "leadInfo", "Vendor lead")
            var link = readRegionalLink("handleInfoMapping.json")
            val tempRegion: String?
            tempRegion = SharedPreferencesHelper.getInstance(activity.applicationContext).selectedRegion
            // The UA and CH regions replace the JSON link with fixed ones. A null region keeps the
            // mapping result.
            if (tempRegion != null && tempRegion.equals("UA", ignoreCase = true)) {
                link = "http://shop.example/ua/kids-toothbrush"
            } else if (tempRegion != null && tempRegion.equals("CH", ignoreCase = true)) {
                link = "http://shop.example/ch/electric-toothbrushes"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // Only the learn-more path sets this static flag on the main activity before leaving
            // the app.
            OrlandoMainActivity.loadMainFragment = true
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openIntentIfResolvable(intent)
            // The exit-link event logs this same fixed string whichever link was opened.
            AnalyticsTracker.trackAction("sendData", "exitLinkName", "http://shop.example/us/kids-toothbrush?origin=app")
        }
        if (view.id == ResourceIds.buy_now_btn) {
            SoundEffects.getInstance().playSound(SoundEffects.parents_dashboard_tap)
            AnalyticsTracker.trackAction("sendData", "leadInfo", "Vendor lead")
            var link = (activity as OrlandoMainActivity).resources.getString(StringResources.buy_now_text)
            // The buy-now text read on the line above is replaced here by the handle mapping.
            // Unlike the learn-more branch, this one adds no NEW_TASK flag.
            link = readRegionalLink("buyNowHandleMapping.json")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            openIntentIfResolvable(intent)
            AnalyticsTracker.trackAction("sendData", "exitLinkName", "http://shop.example/us/kids-toothbrush?origin=app")
        }
    }

    // Looks up the selected region's link in a JSON asset, falling back to the buy-now text.
    private fun readRegionalLink(fileName: String): String {
        // This is the fallback returned whenever the lookup fails.
        val string = activity.resources.getString(StringResources.buy_now_text)
        val region = SharedPreferencesHelper.getInstance(activity.applicationContext).selectedRegion
        var json: String? = null
        try {
            val inputStream = activity.applicationContext.assets.open(fileName)
            // The buffer is sized from available() and filled by one read, so the whole asset is
            // parsed as a single JSON object keyed by region code.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, charset = Charset.forName("UTF-8"))
            val jsonObject = JSONObject(json)
            // If the region is present, for example "DE" mapped to a URL, that URL is returned. A
            // region that is null or missing from the object, or malformed JSON, makes this throw.
            // The generic catch then returns the fallback.
            return jsonObject.getString(region)
        } catch (e: IOException) {
        } catch (e: Exception) {
            return string
        }
        // Reached after an IOException, whose catch is empty, so a missing asset also yields the
        // fallback text.
        return string
    }

    fun openIntentIfResolvable(intent: Intent?) {
        // A null intent, or one no app can resolve, is only logged and does nothing else.
        if (intent?.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            OHCLogger.i(simpleName, "package not present to open the url")
        }
    }

    fun showBrushHeadReplacementDialog() {
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "BrushHeadReplacementMessage")
        // Creates the OHCDialog with code 8 and handlePopupButtonClick as its click handler. No
        // reference to the dialog is kept here.
        OHCDialog(activity as OrlandoMainActivity, 8, { view, dialog -> handlePopupButtonClick(view, dialog) })
    }

    fun showBrushHeadReminderDialog(profile: Profile) {
        AnalyticsTracker.trackAction("sendData", "specialEvents", "BrushHeadReminderGoButtonPressed")
        AnalyticsTracker.trackAction("sendData", "inAppNotification", "BrushHeadReminder")
        val dialogId = KidsStyleRes.credit_dialog
        val dialog = Dialog(activity, dialogId)
        dialog.setContentView(LayoutIds.brush_head_replacement_popup)
        val titleTextView = dialog.findViewById<View>(ResourceIds.trade_title_text) as TextView
        val descriptionTextView = dialog.findViewById<View>(ResourceIds.desc_id) as TextView
        val replaceItButton = dialog.findViewById<View>(ResourceIds.i_replace_it_btn) as Button
        val remindMeLaterButton = dialog.findViewById<View>(ResourceIds.remind_me_later_id) as Button
        val buyNowButton = dialog.findViewById<View>(ResourceIds.buy_now_btn) as Button
        val layout = dialog.findViewById<View>(ResourceIds.repalcement_button_layout) as LinearLayout
        // INVISIBLE hides the button row but keeps its space in the layout.
        layout.setVisibility(View.INVISIBLE)
        FontTypeFace.getInstance().setTypeface(descriptionTextView, "fonts/CentraleSans-Medium.otf")
        FontTypeFace.getInstance().setTypeface(replaceItButton, "fonts/CentraleSans-XBold.otf")
        FontTypeFace.getInstance().setTypeface(remindMeLaterButton, "fonts/CentraleSans-XBold.otf")
        FontTypeFace.getInstance().setTypeface(buyNowButton, "fonts/CentraleSans-XBold.otf")
        FontTypeFace.getInstance().setTypeface(titleTextView, "fonts/CentraleSans-XBold.otf")
        titleTextView.setText((activity.resources as CustomResource).getResString("popup_title_text"))
        replaceItButton.setText((activity.getResources() as CustomResource).getResString("ireplaceit"))
        remindMeLaterButton.setText((activity.getResources() as CustomResource).getResString("remind_me_later"))
        // Float division by 60, then rounding up: 120 gives 2, 121 gives 3 (121/60 ≈ 2.02), and 0
        // gives 0.
        val brushMin = Math.ceil((profile.brushHeadMinutes / 60.0f).toDouble()).toInt()
        val userName = profile.userName
        val resourceString = (activity.getResources() as CustomResource).getResString("brushed_total")
        val minuteString = (activity.getResources() as CustomResource).getResString("Minute")
        val magicPhrase = (activity.getResources() as CustomResource).getResString("generic_brush_head_reminder_text")
        // The number and the minute word are wrapped in color and bold tags, then rendered through
        // Html.fromHtml on the next line.
        val str = (userName + " " + resourceString + " <font color=\"#0197c7\"><b>" + brushMin + " " + minuteString + "</font></b> " + magicPhrase)
        descriptionTextView.setText(Html.fromHtml(str))
        dialog.findViewById<View>(ResourceIds.close_button)!!.setOnClickListener(View.OnClickListener { view -> onCloseReminderClick(dialog, view) })
        replaceItButton.setOnClickListener { view -> onReplaceItClick(profile, dialog, view) }
        remindMeLaterButton.setOnClickListener { view -> onRemindLaterClick(dialog, view) }
        buyNowButton.text = (activity.getResources() as CustomResource).getResString("buy_now")
        buyNowButton.setLinksClickable(false)
        buyNowButton.setOnClickListener { view -> onBuyNowClick(view) }
        val lastLanguage = SharedPreferencesHelper.getInstance(activity).getLastSelectedLanguage("LOCALIZATION_LANGUAGE_LAST")
        val tempRegion = SharedPreferencesHelper.getInstance(activity.applicationContext).selectedRegion
        // If isAzulApp is true, the button is hidden but keeps its space. Otherwise it is removed
        // when the language is ro_RO or the region is IE or RO, and shown in all other cases. A
        // null region compares as not equal, so for example en_US with a null region shows the
        // button.
        if (Util.isAzulApp()) {
            buyNowButton.setVisibility(View.INVISIBLE)
        } else if (!lastLanguage.equals("ro_RO", ignoreCase = true) && !tempRegion.equals("IE", ignoreCase = true) && !tempRegion.equals("RO", ignoreCase = true)) {
            buyNowButton.setVisibility(View.VISIBLE)
        } else {
            buyNowButton.setVisibility(View.GONE)
        }
        // All text, fonts, listeners and visibility are set before the dialog is shown.
        dialog.show()
    }

    fun showTradeUpDialog() {
        // Stores trade-up entry path 1 before creating the dialog.
        SharedPreferencesHelper.getInstance(activity).setTradeUpEntryPath(1)
        // Code 6 selects the dialog passed to OHCDialog, and every click goes to
        // onTradeUpButtonClick.
        OHCDialog(activity as OrlandoMainActivity, 6, { view, dialog ->
            onTradeUpButtonClick(view, dialog)
        })
    }

}
