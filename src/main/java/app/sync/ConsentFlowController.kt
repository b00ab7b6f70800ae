/*
 * Runs a two-stage consent check and reports the outcome through `listener`. The dialog from
 * `displayConsentDialog` leads, on Continue, to a country-selection fragment that calls back into
 * `actions`. A COPPA request then starts a background fetch of the COPPA consent. When that
 * consent is active, `CoppaConsentCallback` stores flags and starts a second background fetch of
 * the moment and data consents, which `DataConsentCallback` resolves. Both callbacks record
 * analytics events and end the flow with one listener call, or leave it in the registration
 * layout.
 */
package app.sync

import android.app.Activity
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper
import com.philips.cl.di.ohc.kids.OrlandoMainActivity
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.gdpr.Consent
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu
import com.philips.cl.di.ohc.kids.hamburgerMenu.UserRegistrationFragment
import com.philips.cl.di.ohc.kids.userdata.CountrySelectionFragment
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog
import com.philips.cl.di.ohc.kids.utils.ClickHelper
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.platform.appinfra.consentmanager.FetchConsentCallback
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus
import com.philips.platform.pif.chi.datamodel.ConsentStates

/**
 * `activity` must be an `OrlandoMainActivity`, because the progress-bar helpers cast it without a
 * check.
 */
class ConsentFlowController(val activity: Activity) {

    /**
     * A null listener means outcomes such as accepted, declined, fetch failure or no network are
     * silently dropped.
     */
    var listener: ConsentResultListener? = null

    /**
     * Handles the single COPPA consent fetch. Its active branch leaves the progress bar showing
     * and hands off to the data-consent fetch.
     */
    class CoppaConsentCallback(private val controller: ConsentFlowController) : FetchConsentCallback {
        override fun onGetConsentFailed(error: ConsentError?) {
            controller.hideProgressbar()
            controller.listener?.onConsentFetchFailed()
            OHCLogger.i(SonicareConsentManger.TAG, "checkForCOPPACompliance onGetConsentFailed   :" + error?.error + " :: error code " + error?.errorCode)
        }

        override fun onGetConsentSuccess(statusk: ConsentDefinitionStatus?) {
            OHCLogger.i(SonicareConsentManger.TAG, "checkForCOPPACompliance onGetConsentSuccess   :" + statusk?.consentState)
            // An inactive consent means the user has not decided yet, so the registration layout
            // is shown instead of reporting any outcome.
            if (statusk?.consentState == ConsentStates.inactive) {
                controller.hideProgressbar()
                controller.showUserRegistrationLayout()
            } else if (statusk?.consentState == ConsentStates.active) {
                SharedPreferencesHelper.getInstance(controller.activity).setLegalConsentStatus(true)
                SharedPreferencesHelper.getInstance(controller.activity).setCOPPAConsentStatus(true)
                SharedPreferencesHelper.getInstance(controller.activity).storeConsentGivenTimestamp(statusk.timestamp)
                controller.checkDataConsent()
            } else {
                // This branch also covers a null status and any state other than inactive or
                // active. It stores the consent as rejected, tracks the decline and reports it to
                // the listener.
                controller.hideProgressbar()
                SharedPreferencesHelper.getInstance(controller.activity).setLegalConsentStatus(true)
                SharedPreferencesHelper.getInstance(controller.activity).setCOPPAConsentRejected(true)
                controller.trackBackupEvents("Declined First Consent", "inactive")
                controller.listener?.onConsentsDeclined()
            }
        }
    }

    /**
     * Resolves the fetch of the moment and data consents by looking only at the first two entries
     * of the returned list.
     */
    class DataConsentCallback(private val controller: ConsentFlowController) : FetchConsentsCallback {
        override fun onGetConsentsFailed(error: ConsentError?) {
            controller.hideProgressbar()
            controller.listener?.onConsentFetchFailed()
            OHCLogger.i(SonicareConsentManger.TAG, "checkForDataConsent onGetConsentFailed   :$error")
        }

        override fun onGetConsentsSuccess(statusList: List<ConsentDefinitionStatus>?) {
            OHCLogger.i(SonicareConsentManger.TAG, "checkForDataConsent onGetConsentSuccess   0: " + statusList?.getOrNull(0)?.consentState + " 1: " + statusList?.getOrNull(1)?.consentState)
            // Only when both entries are active does the user count as accepted. A null list, or
            // one with fewer than two entries, fails this test.
            if (statusList?.getOrNull(0)?.consentState == ConsentStates.active && statusList.getOrNull(1)?.consentState == ConsentStates.active) {
                SharedPreferencesHelper.getInstance(controller.activity).setCOPPAConsentConfirmationConsentStatus(true)
                SharedPreferencesHelper.getInstance(controller.activity).setCOPPAConsentConfirmationClicked(true)
                SharedPreferencesHelper.getInstance(controller.activity).setIsDataConsentGiven(true)

                controller.trackBackupEvents("Accepted Both Consents", "active")
                controller.listener?.onConsentsAccepted()
            } else {
                controller.hideProgressbar()
                // Example: [rejected, rejected] gives "Declined Second Consent". [active,
                // rejected], or a null list, gives "Accepted First Consent".
                val eventName = if (statusList?.getOrNull(0)?.consentState == ConsentStates.rejected
                    && statusList.getOrNull(1)?.consentState == ConsentStates.rejected) {
                    "Declined Second Consent"
                } else {
                    "Accepted First Consent"
                }
                controller.trackBackupEvents(eventName, "inactive")
                controller.listener?.onConsentsDeclined()
            }
        }
    }

    /**
     * Passed to the country-selection and registration fragments, which call these methods to move
     * the flow forward.
     */
    private val actions = object : ConsentActions {
        override fun onCoppaRequested() = checkCoppaConsent()
        // Requesting data consent here only hides the progress bar and starts no fetch.
        override fun onDataConsentRequested() = hideProgressbar()
        override fun onNewUserRegistrationRequested() = showNewUserRegistration()
    }

    fun displayConsentDialog() {
        showConsentDialog()
    }

    /**
     * Checks the network first so that an offline device gets `onNetworkUnavailable` and no
     * progress bar is left showing.
     */
    private fun checkCoppaConsent() {
        if (NetworkHelper.isNetworkAvailable(activity)) {
            showProgressbar()
            // The fetch runs on a new thread, so the callbacks may run off the main thread.
            Thread { fetchCoppaConsent() }.start()
        } else {
            hideProgressbar()
            listener?.onNetworkUnavailable()
        }
    }

    private fun fetchCoppaConsent() {
        val sonicareConsentManger = SonicareConsentManger.getSonicareConsentManger(activity)
        sonicareConsentManger.fetchConsentState(Consent.COPPA, CoppaConsentCallback(this))
    }

    /**
     * No progress bar is shown here, because it is only reached from the COPPA active branch,
     * which left the bar visible.
     */
    private fun checkDataConsent() {
        if (NetworkHelper.isNetworkAvailable(activity)) {
            // The callback reads the result list by position, first and second.
            val consentList = listOf(Consent.MOMENT, Consent.DATACONSENT)
            Thread { fetchDataConsents(consentList) }.start()
        } else {
            hideProgressbar()
            listener?.onNetworkUnavailable()
        }
    }

    private fun fetchDataConsents(consentList: List<Consent>) {
        val sonicareConsentManger = SonicareConsentManger.getSonicareConsentManger(activity)
        sonicareConsentManger.fetchConsentsState(consentList, DataConsentCallback(this))
    }

    private fun hideProgressbar() {
        (activity as OrlandoMainActivity).hideProgressbar()
    }

    private fun showUserRegistrationLayout() {
        HamburgerMenu.getCurrentInstance().showUserRegistrationLayout("")
    }

    /**
     * Each event is sent as two separate tracked actions: one carrying the consent label and one
     * carrying the status.
     */
    private fun trackBackupEvents(backupConsent: String, backupStatus: String) {
        AnalyticsTracker.trackAction("sendData", "backupConsent", backupConsent)
        AnalyticsTracker.trackAction("sendData", "backupStatus", backupStatus)
    }

    /**
     * Reached from the dialog's Continue button. It loads country selection with `actions`, so
     * selection can trigger the COPPA check.
     */
    private fun showExistingUserLogin() {
        val countrySelectionFragment = CountrySelectionFragment()
        countrySelectionFragment.setListener(actions)
        HamburgerMenu.getCurrentInstance().loadDetailFragmentForExistingUserLogin(countrySelectionFragment)
    }

    /**
     * Called through `actions` when a new user asks to register. The registration fragment gets
     * the same `actions` object.
     */
    private fun showNewUserRegistration() {
        val userRegistrationFragment = UserRegistrationFragment()
        userRegistrationFragment.setExistingUserLoginListener(actions)
        HamburgerMenu.getCurrentInstance().loadRegistrationFragment(userRegistrationFragment)
    }

    private fun showProgressbar() {
        (activity as OrlandoMainActivity).showProgressbar()
    }

    private fun showConsentDialog() {
        val dialog = OHCDialog(activity, 2, object : ClickHelper {
            override fun onClickClose(isLayoutVisible: Boolean) {}
            override fun onClickNothanks(isLayoutVisible: Boolean) {}
            override fun onClickContinue(isLayoutVisible: Boolean) {
                showExistingUserLogin()
            }
            override fun onAgree(isLayoutVisible: Boolean) {}
            override fun privacyPolicy(isLayoutVisible: Boolean, selectedPrivacyChar: Int) {}
        }, 0)
        // The dialog cannot be dismissed by touch or back, so the user leaves it through its
        // buttons. Of those, only Continue does anything.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }
}
