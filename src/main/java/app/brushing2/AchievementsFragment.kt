/*
 * Shows a consent test panel where the user can switch data consent on or off, clear a cached
 * consent entry and trigger award crediting for the active profile. onViewCreated reads the stored
 * COPPA and data consent flags from shared preferences, binds the views and wires the three
 * controls, then requests the active profile. Toggling the switch sends the new value to the
 * consent manager with this fragment as callback. onPrimaryAction and onAgeSelected then report
 * success or failure and re-read the stored state. Profile and award results come back through
 * onContainerResponse by request code, and the award button only works once the profile has
 * arrived.
 */
package app.brushing2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.ResourceIds
import com.philips.cl.di.ohc.kids.coppa.RegCoppaCallback
import com.philips.cl.di.ohc.kids.gdpr.Consent
import com.philips.cl.di.ohc.kids.gdpr.SonicareConsentManger
import com.philips.cl.di.ohc.kids.model.CallerDataCallback
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

class AchievementsFragment : Fragment(), RegCoppaCallback, CallerDataCallback {

    private lateinit var consentSettingSwitch: Switch
    private lateinit var statusView: TextView
    /**
     * Seeded from the stored data consent flag in onViewCreated and used only for the switch's
     * first state; refreshConsentState reads preferences itself.
     */
    private var consentGiven = false
    private lateinit var btnDisableRewards: Button
    /**
     * Null until the profile lookup answers with request code 20, and creditAwards refuses to run
     * before then.
     */
    private var mActiveProfile: Profile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        LayoutIds.test_consent_panel, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val consentStatus: Boolean = SharedPreferencesHelper.getInstance(context).coppaConsentStatus

        // Without COPPA consent the switch and cache container are hidden and a hint and toast are
        // shown, but the controls below are still bound.
        if (!consentStatus) {
            view.findViewById<TextView>(ResourceIds.consent_invalid_desc)!!.visibility = View.VISIBLE
            view.findViewById<Switch>(ResourceIds.consent_switch)!!.visibility = View.GONE
            view.findViewById<LinearLayout>(ResourceIds.consent_cache_container)!!.visibility = View.GONE
            Toast.makeText(activity, "Please give coppa consent first", Toast.LENGTH_SHORT).show()
        } else {
            view.findViewById<TextView>(ResourceIds.consent_invalid_desc)!!.visibility = View.GONE
        }
        consentGiven = SharedPreferencesHelper.getInstance(context).isDataConsentGiven
        consentSettingSwitch = view.findViewById(ResourceIds.consent_switch)!!
        statusView = view.findViewById(ResourceIds.consent_status)!!
        btnDisableRewards = view.findViewById(ResourceIds.btnEnableRewardPopups)!!
        refreshConsentState()
        // Set before the listener is attached, so restoring the saved value does not call
        // storeConsent.
        consentSettingSwitch.isChecked = consentGiven
        consentSettingSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.onConsentSwitchChanged(
                buttonView,
                isChecked
            )
        }
        view.findViewById<Button>(ResourceIds.btnClearConsentCache)!!.setOnClickListener { view1: View ->
            this.onClearCacheClick(
                view1
            )
        }

        loadActiveProfile()
        btnDisableRewards.setOnClickListener { view1: View ->
            this.onDisableRewardsClick(
                view1
            )
        }
    }

    private fun loadActiveProfile() {
        // Needs the fragment attached to an activity whose application is OHCApplication, or the
        // cast throws; the result arrives later in onContainerResponse.
        val taskHandler = (activity?.application as OHCApplication).taskHandler
        taskHandler.profileContainerHelper.getProfileDetailsForId(
            this,
            SharedPreferencesHelper.getInstance(activity?.applicationContext).activeProfileId,
            activity?.contentResolver
        )
    }

    private fun onConsentSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        storeConsent(isChecked)
    }

    private fun onClearCacheClick(view: View) {
        val consentCacheClearer = ConsentCacheClearer(context?.applicationContext)
        consentCacheClearer.clearConsentCache()
    }

    private fun creditAwards() {
        // Tapping before the profile lookup has answered leaves mActiveProfile null and only shows
        // an error toast.
        if (mActiveProfile != null) {
            val taskHandler = (activity?.application as OHCApplication).taskHandler
            taskHandler.profileAwardContainerHelper.mockAwardsNotifiedAndCreditToSmiggle(
                mActiveProfile!!, this,
                activity?.contentResolver
            )
        } else Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
    }

    private fun onDisableRewardsClick(view: View) {
        creditAwards()
    }

    /**
     * Reads the persisted flag again instead of the consentGiven field, so the label and switch
     * follow whatever the consent manager stored.
     */
    private fun refreshConsentState() {
        val consentGiven: Boolean =
            SharedPreferencesHelper.getInstance(context).isDataConsentGiven
        statusView.text =
            if (consentGiven) "Active" else "Inactive"
        consentSettingSwitch.isChecked = consentGiven
    }

    private fun storeConsent(consentStatus: Boolean) {
        SonicareConsentManger.getSonicareConsentManger(activity)
            .storeCOPPAConfirmationConsent(
                Consent.COPPACONFIRMATION.consentDefinition,
                consentStatus,
                this
            )
        // This text stays until onPrimaryAction or onAgeSelected calls refreshConsentState.
        statusView.text = "Updating..."
    }

    override fun onPrimaryAction() {
        // The toast and view updates run on the main thread whichever thread delivers the
        // callback; if the fragment has no activity, nothing happens.
        activity?.runOnUiThread {
            Toast.makeText(activity, "Consent updated successfully", Toast.LENGTH_SHORT)
                .show()
            refreshConsentState()
        }
    }

    /**
     * Handled as the failure path of the consent store, and the switch is reset from preferences.
     */
    override fun onAgeSelected(message: Int) {
        activity?.runOnUiThread {
            Toast.makeText(activity, "Consent update failed", Toast.LENGTH_SHORT).show()
            refreshConsentState()
        }
    }

    override fun onContainerResponse(requestCode: Int, responseObj: Any?) {
        when (requestCode) {
            // Active profile lookup
            20 ->
                mActiveProfile = responseObj as Profile
            // Rewards popup disabling
            128 ->
                if (responseObj != null) {
                    // A non-null result is read as an Int count of awards.
                    Toast.makeText(
                        context,
                        "Rewards popup disabled for " + (responseObj as Int).toString() + "awards",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    OHCLogger.d(
                        "AddBrushingSessionFragment",
                        "Disabling awards popup failed"
                    )
                    Toast.makeText(activity, "Disabling awards popup failed", Toast.LENGTH_SHORT)
                        .show()
                }
        }
    }
}
