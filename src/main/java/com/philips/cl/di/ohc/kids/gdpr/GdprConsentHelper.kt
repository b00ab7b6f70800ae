/*
 * Fetches consent states through SonicareConsentManger, caches them in this object and mirrors
 * them into SharedPreferencesHelper flags. fetchAndApplyConsents requests four consents and stores
 * each returned status through its setter by matching the first type string. It then derives the
 * data-consent and COPPA preference flags from the cached values and only afterwards forwards the
 * raw list to the caller's callback. fetchCoppaV1Consents clears the cached COPPA statuses,
 * requests the V1 consents and writes their active flags straight to preferences. Cached values
 * persist between calls, so a consent missing from a response keeps whatever an earlier fetch
 * stored.
 */
package com.philips.cl.di.ohc.kids.gdpr

import android.content.Context
import com.google.gson.Gson
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.model.CallerDataCallback
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback
import com.philips.platform.pif.chi.ConsentError
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus
import com.philips.platform.pif.chi.datamodel.ConsentStates
import java.util.Locale

object GdprConsentHelper {
    private val TAG: String = GdprConsentHelper::class.java.simpleName
    /**
     * Null until a fetch stores a matching status; fetchCoppaV1Consents resets the two COPPA
     * fields to null, while the data and moment fields are only ever overwritten by the setters.
     */
    private var coppaConsentStatus: ConsentDefinitionStatus? = null
    private var coppaConfirmationConsentStatus: ConsentDefinitionStatus? = null
    private var dataConsentStatus: ConsentDefinitionStatus? = null
    private var momentConsentStatus: ConsentDefinitionStatus? = null

    @JvmStatic
    fun fetchAndApplyConsents(context: Context, fetchConsentsCallback: FetchConsentsCallback) {
        // All four consents go into a single fetchConsentsState request, so one callback delivers
        // every status that the preference logic below needs together.
        val arrayList = ArrayList<Consent>()
        arrayList.add(Consent.DATACONSENT)
        arrayList.add(Consent.MOMENT)
        arrayList.add(Consent.COPPA)
        arrayList.add(Consent.COPPACONFIRMATION)
        SonicareConsentManger.getSonicareConsentManger(context)
            .fetchConsentsState(arrayList, object : FetchConsentsCallback {
                // Failure changes no cached status and no preference; it only logs the error and
                // passes it through to the caller.
                override fun onGetConsentsFailed(consentError: ConsentError?) {
                    OHCLogger.e(
                        TAG,
                        "onGetConsentsFailed : " + Gson().toJson(consentError)
                    )
                    fetchConsentsCallback.onGetConsentsFailed(consentError)
                }

                override fun onGetConsentsSuccess(consentDefinitionStatusList: List<ConsentDefinitionStatus>?) {
                    OHCLogger.d(
                        TAG, "onGetConsentsSuccess : "
                                + Gson().toJson(consentDefinitionStatusList)
                    )
                    // A null or empty list skips every cache and preference update, but the caller
                    // still receives onGetConsentsSuccess below.
                    if (consentDefinitionStatusList != null && consentDefinitionStatusList.isNotEmpty()) {
                        consentDefinitionStatusList.forEachIndexed { index, status ->
                            OHCLogger.d(
                                TAG, "onGetConsentsSuccess : List[" + index + "] type :: "
                                        + status.consentDefinition.types[0]
                            )
                        }
                        for (consentDefinitionStatus in consentDefinitionStatusList) {
                            // Only the first type of each definition is compared, against
                            // lowercase literals. An entry matching none of the four is ignored,
                            // and if two entries share a type, the later one wins.
                            if (consentDefinitionStatus.consentDefinition.types[0]
                                == "DATACONSENT".lowercase(Locale.getDefault())
                            ) {
                                // Consent type : dataConsent
                                setDataConsentStatus(consentDefinitionStatus)
                            } else if (consentDefinitionStatus.consentDefinition.types[0]
                                == "MOMENT".lowercase(Locale.getDefault())
                            ) {
                                // Consent type : Moment
                                setMomentConsentStatus(consentDefinitionStatus)
                            } else if (consentDefinitionStatus.consentDefinition.types[0]
                                == "COPPA".lowercase(Locale.getDefault())
                            ) {
                                // Consent type : coppaConsent
                                setCoppaConsentStatus(consentDefinitionStatus)
                            } else if (consentDefinitionStatus.consentDefinition.types[0]
                                == "COPPACONFIRMATION".lowercase(Locale.ROOT)
                            ) {
                                // Consent type : coppaConfirmationConsent
                                setCoppaConfirmationConsentStatus(consentDefinitionStatus)
                            }
                        }
                        // The flag is true only when both data and moment are active; a rejected
                        // or missing status for either gives false. For example, data active with
                        // moment rejected stores false.
                        SharedPreferencesHelper.getInstance(context).setIsDataConsentGiven(
                            getDataConsentStatus()?.consentState
                                    == ConsentStates.active && getMomentConsentStatus()
                                ?.consentState == ConsentStates.active
                        )
                        // Three-way branch on COPPA. Inactive clears all four COPPA flags. Active
                        // marks consent given, stores its timestamp and then evaluates the
                        // confirmation consent. Anything else, including rejected or no cached
                        // status, falls to the final branch.
                        if (getCoppaConsentStatus()?.consentState
                            == ConsentStates.inactive
                        ) {
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentStatus(false)
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentRejected(false)
                            SharedPreferencesHelper.getInstance(context)
                                .setCOPPAConsentConfirmationConsentStatus(false)
                            SharedPreferencesHelper.getInstance(context)
                                .setCOPPAConsentConfirmationRejected(false)
                        } else if (getCoppaConsentStatus()?.consentState
                            == ConsentStates.active
                        ) {
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentStatus(true)
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentRejected(false)
                            SharedPreferencesHelper.getInstance(context)
                                .storeConsentGivenTimestamp(getCoppaConsentStatus()?.timestamp)
                            // Confirmation inactive clears its flags. Active sets the status and
                            // the clicked flag. Any other state, including null, records a
                            // rejection and also marks it clicked.
                            if (getCoppaConfirmationConsentStatus()
                                    ?.consentState == ConsentStates.inactive
                            ) {
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationConsentStatus(false)
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationRejected(false)
                            } else if (getCoppaConfirmationConsentStatus()
                                    ?.consentState == ConsentStates.active
                            ) {
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationConsentStatus(true)
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationClicked(true)
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationRejected(false)
                            } else {
                                // Also reached when no confirmation status was cached, so a
                                // response without COPPACONFIRMATION is stored as rejected.
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationConsentStatus(false)
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationRejected(true)
                                SharedPreferencesHelper.getInstance(context)
                                    .setCOPPAConsentConfirmationClicked(true)
                            }
                        } else {
                            // The confirmation flags are left untouched here, so they keep
                            // whatever values an earlier fetch wrote.
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentStatus(false)
                            SharedPreferencesHelper.getInstance(context).setCOPPAConsentRejected(true)
                        }
                        // Only an explicit rejected state triggers the reset; inactive or a
                        // missing data consent does not. The callback just logs the result and
                        // casts responseObj to Int.
                        if (getDataConsentStatus()?.consentState
                            == ConsentStates.rejected
                        ) {
                            // Data consent rejected: reset the locally stored moment information
                            OHCApplication.getInstance().taskHandler.commonDataContainerHelper.resetMomentInformation(
                                CallerDataCallback { requestCode, responseObj ->
                                    OHCLogger.d(
                                        TAG,
                                        "resetMomentInformation : requestCode : " + requestCode + ", "
                                                + "responseObj : " + (responseObj as Int)
                                    )
                                }, context.contentResolver
                            )
                        }
                    }
                    // Called after all cache and preference writes in this callback, so the caller
                    // can read the updated getters and preferences.
                    fetchConsentsCallback.onGetConsentsSuccess(consentDefinitionStatusList)
                }
            })
    }

    @JvmStatic
    fun fetchCoppaV1Consents(context: Context, fetchConsentsCallback: FetchConsentsCallback) {
        // The V1 path never stores into these fields. After this call, getCoppaConsentStatus and
        // getCoppaConfirmationConsentStatus return null until fetchAndApplyConsents runs again.
        coppaConsentStatus = null
        coppaConfirmationConsentStatus = null
        val arrayList = ArrayList<Consent>()
        arrayList.add(Consent.COPPA_V1)
        arrayList.add(Consent.COPPACONFIRMATION_V1)
        SonicareConsentManger.getSonicareConsentManger(context)
            .fetchConsentsState(arrayList, object : FetchConsentsCallback {
                override fun onGetConsentsFailed(consentError: ConsentError?) {
                    OHCLogger.e(
                        TAG,
                        "onGetConsentsFailed : " + Gson().toJson(consentError)
                    )
                    fetchConsentsCallback.onGetConsentsFailed(consentError)
                }

                override fun onGetConsentsSuccess(consentDefinitionStatusList: List<ConsentDefinitionStatus>?) {
                    OHCLogger.d(
                        TAG, "onGetConsentsSuccess : "
                                + Gson().toJson(consentDefinitionStatusList)
                    )
                    // Unlike fetchAndApplyConsents, only null is skipped; an empty list simply
                    // runs the loop zero times.
                    if (consentDefinitionStatusList != null) {
                        for (consentDefinitionStatus in consentDefinitionStatusList) {
                            // Matching uses the first entry of the enum's own consentTypes, not
                            // lowercase literals.
                            if (consentDefinitionStatus.consentDefinition.types[0]
                                == Consent.COPPA_V1.consentTypes[0]
                            ) {
                                // Stores true only for active; inactive and rejected both store
                                // false.
                                SharedPreferencesHelper.getInstance(context).setCoppaV1Status(
                                    consentDefinitionStatus.consentState
                                            == ConsentStates.active
                                )
                            } else if (consentDefinitionStatus.consentDefinition.types[0]
                                == Consent.COPPACONFIRMATION_V1.consentTypes[0]
                            ) {
                                // Same rule as the COPPA V1 flag above: only an active state
                                // stores true.
                                SharedPreferencesHelper.getInstance(context).setCoppaConfirmationV1Status(
                                    consentDefinitionStatus.consentState
                                            == ConsentStates.active
                                )
                            }
                        }
                    }
                    // Forwarded even when the list is null, after any preference writes.
                    fetchConsentsCallback.onGetConsentsSuccess(consentDefinitionStatusList)
                }
            })
    }

    /**
     * Returns the last status cached by a fetch or a setter, or null if none was stored or
     * fetchCoppaV1Consents cleared it.
     */
    fun getCoppaConfirmationConsentStatus(): ConsentDefinitionStatus? {
        return coppaConfirmationConsentStatus
    }

    fun getCoppaConsentStatus(): ConsentDefinitionStatus? {
        return coppaConsentStatus
    }

    fun getDataConsentStatus(): ConsentDefinitionStatus? {
        return dataConsentStatus
    }

    fun getMomentConsentStatus(): ConsentDefinitionStatus? {
        return momentConsentStatus
    }

    /**
     * Public setters replace the cache only; preference flags are derived from these values solely
     * inside fetchAndApplyConsents, so setting a value here does not update stored preferences.
     */
    fun setCoppaConfirmationConsentStatus(coppaConfirmationConsentStatus: ConsentDefinitionStatus?) {
        GdprConsentHelper.coppaConfirmationConsentStatus = coppaConfirmationConsentStatus
    }

    fun setCoppaConsentStatus(coppaConsentStatus: ConsentDefinitionStatus?) {
        GdprConsentHelper.coppaConsentStatus = coppaConsentStatus
    }

    fun setDataConsentStatus(dataConsentStatus: ConsentDefinitionStatus?) {
        GdprConsentHelper.dataConsentStatus = dataConsentStatus
    }

    fun setMomentConsentStatus(momentConsentStatus: ConsentDefinitionStatus?) {
        GdprConsentHelper.momentConsentStatus = momentConsentStatus
    }
}
