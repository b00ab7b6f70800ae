/*
 * Shows a centred onboarding nudge popup as soon as it is constructed, sized to a fraction of the
 * current window width. Its texts are looked up by key from the app's custom resources. Each of
 * its three buttons reports one choice to `NudgeDialogListener` and then dismisses the dialog.
 */
package app.sync

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.window.layout.WindowMetricsCalculator
import app.ui.binding.OnboardingDialogBinding
import com.philips.cl.di.ohc.kids.BoolRes
import com.philips.cl.di.ohc.kids.KidsStyleRes
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper

/**
 * Callers do not call `show()`, because `init` shows the dialog itself when the activity is still
 * alive.
 */
class NudgeDialog(
    activity: Activity,
    private val dialogListener: NudgeDialogListener
) : Dialog(activity, KidsStyleRes.credit_dialog) {

    interface NudgeDialogListener {
        fun onLater()
        fun onOtherChoice()
        fun onContinue()
    }

    private val binding = OnboardingDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)

        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        val layoutParams = WindowManager.LayoutParams()
        // Copying the current window attributes first means only the width changes and every other
        // window setting is kept.
        layoutParams.copyFrom(window?.attributes)

        // The width is 70% of the window on phones and 60% otherwise. For example, a 1080 px wide
        // window gives 756 px on a phone and 648 px on other devices.
        if (activity.resources.getBoolean(BoolRes.isPhone)) {
            layoutParams.width = (windowMetrics.bounds.width() * 0.7f).toInt()
        } else {
            layoutParams.width = (windowMetrics.bounds.width() * 0.6f).toInt()
        }

        window?.attributes = layoutParams

        bindContent()

        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This guard avoids showing the dialog on an activity that is finishing or destroyed. In
        // that case the dialog is built but never shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            this.show()
        }
    }

    private fun bindContent() {
        AnalyticsTracker.trackPage("Help Your Child Progress")

        // Every text lookup casts `context.resources` to `CustomResource`, so it throws if the
        // resources are of any other type.
        binding.titleText.text = (context.resources as CustomResource).getResString("nudge_pop_up_title")
        binding.descriptionText.text = "${(context.resources as CustomResource).getResString("nudge_pop_up_description_one")}\n\n${(context.resources as CustomResource).getResString("nudge_pop_up_description_two")}"
        binding.descriptionTextSecondary.text = "${(context.resources as CustomResource).getResString("OnBoardingPopUp_1")}\n\n${(context.resources as CustomResource).getResString("OnBoardingPopUp_2")}\n\n${(context.resources as CustomResource).getResString("OnBoardingPopUp_3")}"
        
        // Only the label depends on the login state. The button calls `onContinue` in both cases.
        binding.signInButton.text = if (UserSessionHelper.isUserLoggedIn()) {
            (context.resources as CustomResource).getResString("Continue_Title")
        } else {
            (context.resources as CustomResource).getResString("OnBoardingPopUp_SignIn")
        }

        binding.laterButton.text = (context.resources as CustomResource).getResString("OnBoardingPopUp_Later")

        // The listener is called before the dismiss, so it runs while the dialog is still showing.
        binding.laterButton.setOnClickListener {
            dialogListener.onLater()
            this.dismiss()
        }

        binding.signInButton.setOnClickListener {
            dialogListener.onContinue()
            this.dismiss()
        }

        binding.closeButton.setOnClickListener {
            dialogListener.onOtherChoice()
            this.dismiss()
        }
    }
}
