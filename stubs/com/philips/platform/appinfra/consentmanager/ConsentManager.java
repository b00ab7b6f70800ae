// Stand-in for the vendor's AppInfra consent manager. Each consent type is served by the handler
// registered for it (a later registration replaces an earlier one). Fetching a definition asks the
// handler of each of its types: any type rejected makes it rejected; any type inactive, or stored
// for a version older than the definition's, makes it inactive; otherwise it is active, with the
// latest timestamp. Storing a definition stores every type with the definition's version. A type
// with no handler fails with ERROR_NO_HANDLER. Callbacks run on the main thread, as callers expect.
package com.philips.platform.appinfra.consentmanager;

import android.os.Handler;
import android.os.Looper;

import com.philips.platform.pif.chi.ConsentError;
import com.philips.platform.pif.chi.ConsentHandlerInterface;
import com.philips.platform.pif.chi.FetchConsentTypeStateCallback;
import com.philips.platform.pif.chi.PostConsentTypeCallback;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;
import com.philips.platform.pif.chi.datamodel.ConsentDefinitionStatus;
import com.philips.platform.pif.chi.datamodel.ConsentStates;
import com.philips.platform.pif.chi.datamodel.ConsentStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConsentManager implements ConsentManagerInterface {
    public static final int ERROR_NO_HANDLER = 1001;

    private final Map<String, ConsentHandlerInterface> handlers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void registerHandler(List<String> consentTypes, ConsentHandlerInterface handler) {
        for (String type : consentTypes) {
            handlers.put(type, handler);
        }
    }

    @Override
    public void deregisterHandler(List<String> consentTypes) {
        for (String type : consentTypes) {
            handlers.remove(type);
        }
    }

    @Override
    public void fetchConsentState(ConsentDefinition consentDefinition, FetchConsentCallback callback) {
        fetchDefinition(consentDefinition, 0, ConsentStates.active, null, callback);
    }

    @Override
    public void fetchConsentStates(final List<ConsentDefinition> consentDefinitions, final FetchConsentsCallback callback) {
        fetchAll(consentDefinitions, 0, new ArrayList<ConsentDefinitionStatus>(), callback);
    }

    @Override
    public void storeConsentState(ConsentDefinition consentDefinition, boolean status, PostConsentCallback callback) {
        storeTypes(consentDefinition, 0, status, callback);
    }

    private void fetchAll(final List<ConsentDefinition> definitions, final int index,
                          final List<ConsentDefinitionStatus> results, final FetchConsentsCallback callback) {
        if (index == definitions.size()) {
            main.post(() -> callback.onGetConsentsSuccess(results));
            return;
        }
        fetchDefinition(definitions.get(index), 0, ConsentStates.active, null, new FetchConsentCallback() {
            @Override
            public void onGetConsentSuccess(ConsentDefinitionStatus consentDefinitionStatus) {
                results.add(consentDefinitionStatus);
                fetchAll(definitions, index + 1, results, callback);
            }

            @Override
            public void onGetConsentFailed(ConsentError error) {
                main.post(() -> callback.onGetConsentsFailed(error));
            }
        });
    }

    /** Asks the handlers of the definition's types one after another, folding their states. */
    private void fetchDefinition(final ConsentDefinition definition, final int typeIndex, final ConsentStates stateSoFar,
                                 final Date latest, final FetchConsentCallback callback) {
        List<String> types = definition.getTypes();
        if (typeIndex == types.size()) {
            main.post(() -> callback.onGetConsentSuccess(new ConsentDefinitionStatus(stateSoFar, definition, latest)));
            return;
        }
        String type = types.get(typeIndex);
        ConsentHandlerInterface handler = handlers.get(type);
        if (handler == null) {
            main.post(() -> callback.onGetConsentFailed(new ConsentError("No handler registered for consent type " + type, ERROR_NO_HANDLER)));
            return;
        }
        handler.fetchConsentTypeState(type, new FetchConsentTypeStateCallback() {
            @Override
            public void onGetConsentsSuccess(ConsentStatus consentStatus) {
                ConsentStates state = consentStatus.getConsentState();
                if (state == ConsentStates.active && consentStatus.getVersion() < definition.getVersion()) {
                    state = ConsentStates.inactive;
                }
                Date timestamp = consentStatus.getTimestamp();
                Date newLatest = latest == null || (timestamp != null && timestamp.after(latest)) ? timestamp : latest;
                fetchDefinition(definition, typeIndex + 1, combine(stateSoFar, state), newLatest, callback);
            }

            @Override
            public void onGetConsentsFailed(ConsentError error) {
                main.post(() -> callback.onGetConsentFailed(error));
            }
        });
    }

    private static ConsentStates combine(ConsentStates a, ConsentStates b) {
        if (a == ConsentStates.rejected || b == ConsentStates.rejected) {
            return ConsentStates.rejected;
        }
        if (a == ConsentStates.inactive || b == ConsentStates.inactive) {
            return ConsentStates.inactive;
        }
        return ConsentStates.active;
    }

    private void storeTypes(final ConsentDefinition definition, final int typeIndex, final boolean status,
                            final PostConsentCallback callback) {
        List<String> types = definition.getTypes();
        if (typeIndex == types.size()) {
            main.post(callback::onPostConsentSuccess);
            return;
        }
        String type = types.get(typeIndex);
        ConsentHandlerInterface handler = handlers.get(type);
        if (handler == null) {
            main.post(() -> callback.onPostConsentFailed(new ConsentError("No handler registered for consent type " + type, ERROR_NO_HANDLER)));
            return;
        }
        handler.storeConsentTypeState(type, status, definition.getVersion(), new PostConsentTypeCallback() {
            @Override
            public void onPostConsentSuccess() {
                storeTypes(definition, typeIndex + 1, status, callback);
            }

            @Override
            public void onPostConsentFailed(ConsentError error) {
                main.post(() -> callback.onPostConsentFailed(error));
            }
        });
    }
}
