/*
 * Keeps one shared instance that registers consent handlers with the platform consent manager and
 * stores or fetches consent states on newly started threads. Each public fetch and store method
 * reloads the consent manager interface, replaces the handler for the types concerned with a fresh
 * ConsentClientInteractor, then issues the request. Store outcomes are mirrored into
 * SharedPreferencesHelper flags and reported through RegCoppaCallback, with onPrimaryAction for
 * success and onAgeSelected carrying an error code. The COPPA confirmation flow chains the
 * confirmation, moment and data consent stores, each begun from the previous success, and a shared
 * counter bounds the moment store's retries.
 */
package com.philips.cl.di.ohc.kids.gdpr;

import android.content.Context;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.coppa.RegCoppaCallback;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.utils.AppInfraProvider;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.consentmanager.FetchConsentCallback;
import com.philips.platform.appinfra.consentmanager.FetchConsentsCallback;
import com.philips.platform.appinfra.consentmanager.PostConsentCallback;
import com.philips.platform.catk.ConsentsClient;
import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import fd.UserInfo;
import authclient.UserInfoHelper;

public class SonicareConsentManger {
    /**
     * Holds the context from the first getSonicareConsentManger call; contexts passed on later
     * calls are ignored.
     */
    private Context context;
    public static String TAG = "SonicareManager";

    /**
     * Created lazily on the first request. Because the constructor is private,
     * getSonicareConsentManger(context) inside the methods returns this same instance.
     */
    private static SonicareConsentManger sonicareConsentManger;
    /**
     * This is null until setConsentManagerInterface runs. The register methods dereference it
     * directly, so that call must come first.
     */
    private ConsentManagerInterface consentManagerInterface;

    /**
     * Retry count for the moment store, shared by every flow on the instance. It is reset to 0
     * after a successful moment, COPPA or COPPA confirmation store.
     */
    int counter = 0;

    private SonicareConsentManger(Context context) {
        this.context = context;
    }

    public static SonicareConsentManger getSonicareConsentManger(Context context) {
        if (sonicareConsentManger == null) {
            sonicareConsentManger = new SonicareConsentManger(context);
        }
        return sonicareConsentManger;
    }

    /**
     * Reloaded from AppInfraProvider at the start of each public fetch and store, so those calls
     * use whatever interface the provider returns at that moment.
     */
    public void setConsentManagerInterface() {
        this.consentManagerInterface = AppInfraProvider.getConsentManagerInterface(context);
    }

    public void fetchConsentState(final Consent consent, final FetchConsentCallback callback) {
        OHCLogger.d(TAG, "fetchConsentState called");
        OHCLogger.i(TAG, "fetchConsentState   consent::" + consent.name());
        // All of the work runs on a new thread. An exception is only printed, and in that case the
        // callback never fires.
        Thread t = new Thread(() -> {
            try {
                getSonicareConsentManger(context).setConsentManagerInterface();
                // Deregistering and then registering replaces whatever handler these types had
                // with a new interactor before the fetch uses it.
                consentManagerInterface.deregisterHandler(consent.getConsentTypes());
                consentManagerInterface.registerHandler(consent.getConsentTypes(), new ConsentClientInteractor(ConsentsClient.getInstance()));
                consentManagerInterface.fetchConsentState(consent.getConsentDefinition(), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
    }

    public void fetchConsentsState(final List<Consent> consents, final FetchConsentsCallback callback) {
        OHCLogger.d(TAG, "fetchConsentsState called");
        Thread t = new Thread(() -> {
            try {
                getSonicareConsentManger(context).setConsentManagerInterface();
                // Definitions are gathered in the same order as the consents. An empty list skips
                // registration and still issues a fetch with no definitions.
                List<ConsentDefinition> consentDefinitionList = new ArrayList<>();
                consents.forEach((consent) -> {
                    consentDefinitionList.add(consent.getConsentDefinition());
                    consentManagerInterface.deregisterHandler(consent.getConsentTypes());
                    // Consents that share a type, such as COPPA and COPPA_V1, re-register that
                    // same type, and the handler from the last one is the one that remains.
                    consentManagerInterface.registerHandler(consent.getConsentTypes(), new ConsentClientInteractor(ConsentsClient.getInstance()));
                    OHCLogger.i(TAG, "fetchConsentState   consent::" + consent.name());
                });
                consentManagerInterface.fetchConsentStates(consentDefinitionList, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
    }

    /**
     * This method and the three below need consentManagerInterface already set; the store methods
     * make sure of that by calling setConsentManagerInterface just before.
     */
    public void registerCOPPAConfirmationConsent() {
        consentManagerInterface.deregisterHandler(Collections.singletonList("coppaconfirmation"));
        consentManagerInterface.registerHandler(Collections.singletonList("coppaconfirmation"), new ConsentClientInteractor(ConsentsClient.getInstance()));
    }

    public void registerCOPPAConsent() {
        consentManagerInterface.deregisterHandler(Collections.singletonList("coppa"));
        consentManagerInterface.registerHandler(Collections.singletonList("coppa"), new ConsentClientInteractor(ConsentsClient.getInstance()));
    }

    public void registerDATAConsent() {
        consentManagerInterface.deregisterHandler(Collections.singletonList("dataconsent"));
        consentManagerInterface.registerHandler(Collections.singletonList("dataconsent"), new ConsentClientInteractor(ConsentsClient.getInstance()));
    }

    public void registerMomentConsent() {
        consentManagerInterface.deregisterHandler(Collections.singletonList("moment"));
        consentManagerInterface.registerHandler(Collections.singletonList("moment"), new ConsentClientInteractor(ConsentsClient.getInstance()));
    }

    /**
     * Stores the confirmation, then on success the moment consent, then the data consent, all with
     * the same status. onPrimaryAction is reported only after all three succeed.
     */
    public void storeCOPPAConfirmationConsent(ConsentDefinition consentDefinition, boolean status, RegCoppaCallback regCoppaCallback) {
        OHCLogger.d(TAG, "storeCOPPAConfirmationConsent called");
        // The interface load and the handler registration happen on the caller's thread, before
        // the store thread starts.
        getSonicareConsentManger(context).setConsentManagerInterface();
        getSonicareConsentManger(context).registerCOPPAConfirmationConsent();
        // This is marked as clicked before the store runs, so it stays true even when every store
        // below fails.
        SharedPreferencesHelper.getInstance(context).setCOPPAConsentConfirmationClicked(true);
        Thread t = new Thread(() -> {
            try {
                consentManagerInterface.storeConsentState(consentDefinition, status, new PostConsentCallback() {
                    @Override
                    public void onPostConsentFailed(ConsentError consentError) {
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationConsentStatus(false);
                        if (regCoppaCallback != null)
                            regCoppaCallback.onAgeSelected(consentError.getErrorCode());
                    }

                    @Override
                    public void onPostConsentSuccess() {
                        // Resets the moment retry count so that the chained moment store starts
                        // with its full three retries.
                        counter = 0;

                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationConsentStatus(status);
                        // Rejected is the inverse of the chosen status, so storing false records
                        // rejected as true.
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationRejected(!status);

                        // The moment store reports to this callback only once, after its own
                        // retries are used up or on a success, so each branch below runs at most
                        // once.
                        storeMomentConsent(Consent.MOMENT.getConsentDefinition(), status, new PostConsentCallback() {
                            @Override
                            public void onPostConsentSuccess() {
                                SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setSharedDataConsentStatus(status);

                                storeDATAConsent(Consent.DATACONSENT.getConsentDefinition(), status, new PostConsentCallback() {
                                    @Override
                                    public void onPostConsentFailed(ConsentError error) {
                                        // When the data consent store fails, all four flags are
                                        // cleared, including rejected, so neither acceptance nor
                                        // rejection is recorded.
                                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationConsentStatus(false);
                                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setSharedDataConsentStatus(false);
                                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setIsDataConsentGiven(false);
                                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationRejected(false);
                                        if (regCoppaCallback != null)
                                            regCoppaCallback.onAgeSelected(error.getErrorCode());
                                    }

                                    @Override
                                    public void onPostConsentSuccess() {
                                        // This is the last step of the chain, and only here is the
                                        // caller told that the whole flow succeeded.
                                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setIsDataConsentGiven(status);
                                        if (regCoppaCallback != null)
                                            regCoppaCallback.onPrimaryAction();
                                    }
                                });
                            }

                            @Override
                            public void onPostConsentFailed(ConsentError consentError) {
                                // A moment store failure leaves the data-consent-given flag
                                // untouched, because that store never started.
                                SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationConsentStatus(false);
                                SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setSharedDataConsentStatus(false);
                                SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentConfirmationRejected(false);
                                if (regCoppaCallback != null)
                                    regCoppaCallback.onAgeSelected(consentError.getErrorCode());
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Unlike the other store methods, an exception thrown while starting the store is
                // rethrown on the worker thread rather than dropped.
                throw new RuntimeException(e);
            }
        });
        t.start();
    }

    /**
     * Makes sure user info is available before storing. With user info the store starts at once;
     * otherwise a token exchange runs first, and the store follows only if the exchange returns
     * status 200.
     */
    public void storeCOPPAConsent(final ConsentDefinition consentDefinition,
                                  final boolean status,
                                  final RegCoppaCallback regCoppaCallback) {
        OHCLogger.d(TAG, "storeCOPPAConsent called");
        getSonicareConsentManger(context).setConsentManagerInterface();
        getSonicareConsentManger(context).registerCOPPAConsent();

        UserInfo userInfo;
        try {
            userInfo = UserInfoHelper.getInstance(context).getAuthSatk().getUserInfo();
        } catch (Exception e) {
            OHCLogger.e(TAG, "Error occurred while extracting user info :: " + e.getMessage());
            // No exchange has run yet (the auth SDK throws then): handled like missing user info,
            // so the token exchange below runs and the caller always hears back.
            userInfo = null;
        }

        if (userInfo != null) {
            OHCLogger.d(TAG, "User info not null");
            storeCOPPAConsentUpdated(consentDefinition, status, regCoppaCallback);
        } else {
            OHCLogger.d(TAG, "User info null calling exchnage token api");
            try {
                // The exchange result arrives in this lambda, and the store is not started until
                // then.
                OHCApplication.getInstance().exchangeToken((statusCode, errorCode, errorDesc) -> {
                    if (statusCode == 200) {
                        storeCOPPAConsentUpdated(consentDefinition, status, regCoppaCallback);
                    } else {
                        OHCLogger.e(TAG, "Exchange token API failed :: ");
                        // Any status other than 200 logs the user out and is passed to
                        // onAgeSelected as the error; for example, a status of 500 reaches the
                        // caller as 500.
                        UserSessionHelper.logout();
                        if (regCoppaCallback != null)
                            regCoppaCallback.onAgeSelected(statusCode);
                    }

                });

            } catch (Exception e) {
                OHCLogger.e(TAG, "Error occurred while calling exchange token API :: " + e.getMessage());
                // -1 marks a failure to start the exchange at all, as opposed to a status returned
                // by the exchange.
                if (regCoppaCallback != null)
                    regCoppaCallback.onAgeSelected(-1);
            }
        }
    }

    /**
     * Runs the COPPA store on a new thread. Exceptions thrown while starting it are swallowed, and
     * in that case the callback never fires.
     */
    private void storeCOPPAConsentUpdated(final ConsentDefinition consentDefinition, final boolean status, final RegCoppaCallback regCoppaCallback) {
        Thread t = new Thread(() -> {
            try {
                consentManagerInterface.storeConsentState(consentDefinition, status, new PostConsentCallback() {
                    @Override
                    public void onPostConsentFailed(ConsentError consentError) {
                        // The caller is told before the status flag is cleared, so a read made
                        // inside onAgeSelected can still see the old value.
                        if (regCoppaCallback != null)
                            regCoppaCallback.onAgeSelected(consentError.getErrorCode());
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentStatus(false);

                    }

                    @Override
                    public void onPostConsentSuccess() {
                        counter = 0;
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentStatus(status);
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setCOPPAConsentRejected(!status);
                        // Local time is stored first as the timestamp. It is replaced by the
                        // status timestamp if the follow-up fetch succeeds.
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).storeConsentGivenTimestamp(new Date());
                        // onPrimaryAction fires before that fetch, so the caller may still see the
                        // local timestamp.
                        if (regCoppaCallback != null)
                            regCoppaCallback.onPrimaryAction();
                        try {
                            // This fetch uses the COPPA version 2 definition whatever definition
                            // was just stored. A failed fetch keeps the local timestamp.
                            consentManagerInterface.fetchConsentState(Consent.COPPA.getConsentDefinition(), new FetchConsentCallback() {
                                @Override
                                public void onGetConsentFailed(ConsentError consentError) {

                                }

                                @Override
                                public void onGetConsentSuccess(ConsentDefinitionStatus consentDefinitionStatus) {
                                    SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).storeConsentGivenTimestamp(consentDefinitionStatus.getTimestamp());
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {

            }
        });
        t.start();
    }

    /**
     * A thin wrapper: it registers the data consent handler, stores on a new thread and relays the
     * result, and a null callback is allowed.
     */
    public void storeDATAConsent(final ConsentDefinition consentDefinition, final boolean status, final PostConsentCallback postConsentCallback) {
        OHCLogger.d(TAG, "storeDATAConsent called");
        getSonicareConsentManger(context).setConsentManagerInterface();
        getSonicareConsentManger(context).registerDATAConsent();
        Thread t = new Thread(() -> {
            try {
                consentManagerInterface.storeConsentState(consentDefinition, status, new PostConsentCallback() {
                    @Override
                    public void onPostConsentFailed(ConsentError consentError) {
                        if (postConsentCallback != null)
                            postConsentCallback.onPostConsentFailed(consentError);
                    }

                    @Override
                    public void onPostConsentSuccess() {
                        if (postConsentCallback != null)
                            postConsentCallback.onPostConsentSuccess();
                    }
                });
            } catch (Exception e) {

            }
        });
        t.start();
    }

    public void storeMomentConsent(final ConsentDefinition consentDefinition,
                                   final boolean status,
                                   final PostConsentCallback postConsentCallback) {
        OHCLogger.d(TAG, "storeMomentConsent called");
        getSonicareConsentManger(context).setConsentManagerInterface();
        getSonicareConsentManger(context).registerMomentConsent();

        // Each retry re-enters this method, so it reloads the interface, re-registers the handler
        // and starts another thread.
        Thread t = new Thread(() -> {
            try {
                consentManagerInterface.storeConsentState(consentDefinition, status, new PostConsentCallback() {
                    @Override
                    public void onPostConsentFailed(ConsentError consentError) {
                        // Retry up to three times before reporting the failure
                        if (counter < 3) {
                            // With counter at 0, failures raise it to 1, 2 and 3, so four stores
                            // run before the error is passed on. The counter is not reset at that
                            // point, so a later call that starts at 3 reports its first failure at
                            // once unless a success has reset it.
                            counter++;
                            storeMomentConsent(Consent.MOMENT.getConsentDefinition(), status, postConsentCallback);
                        } else {
                            if (postConsentCallback != null)
                                postConsentCallback.onPostConsentFailed(consentError);
                        }
                        // Cleared on every failure, retries included.
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setSharedDataConsentStatus(false);
                    }

                    @Override
                    public void onPostConsentSuccess() {
                        // Any success ends the retry sequence by resetting the shared count.
                        counter = 0;
                        SharedPreferencesHelper.getInstance(getContext(SonicareConsentManger.this)).setSharedDataConsentStatus(true);
                        if (postConsentCallback != null)
                            postConsentCallback.onPostConsentSuccess();
                    }
                });
            } catch (Exception e) {

            }
        });
        t.start();
    }

    /**
     * Reads the context field of the given instance; the anonymous callbacks pass the outer
     * instance to reach its context.
     */
    private Context getContext(SonicareConsentManger sonicareConsentManger) {
        return sonicareConsentManger.context;
    }
}
