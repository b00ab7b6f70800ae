/*
 * Bridges native Android code and Unity scenes through one shared instance and three static maps
 * keyed by the integer values of InterAppApi enums. Native code registers data and command
 * providers here, and InterAppWrapper looks them up when Unity calls in. A request for Unity data
 * stores its callback under a fresh request id, which InterAppWrapper.ProvideUnityData later
 * resolves. Every outgoing message goes through UnityPlayer.UnitySendMessage to a named game
 * object and method, with the payload as a plain string, tab-separated ids or JSON.
 */
package com.belvofen.androidplugins;

import com.belvofen.androidplugins.interfaces.InterAppInitializer;
import com.belvofen.androidplugins.interfaces.NativeCommandProvider;
import com.belvofen.androidplugins.interfaces.NativeDataProvider;
import com.belvofen.androidplugins.interfaces.UnityDataCallback;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class InterApp {
    public static final String UNITY_ERROR_REPORT_METHOD_NAME = "AddError";
    public static final String UNITY_COMMAND_REQUEST_METHOD_NAME = "Command";
    public static final String UNITY_DATA_REQUEST_METHOD_NAME = "NativeDataRequest";
    public static final String UNITY_DATA_READY_METHOD_NAME = "DataReady";
    public static final String UNITY_NATIVE_REQUEST_RECEIVER_NAME = "NativeCallReceiver";
    public static final String UNITY_SONICARE_REQUEST = "SonicareListener";

    public static final String TAG = "InterApp";
    /**
     * Shared counter for data-request ids. It starts at 0 and grows by one per request, so ids
     * stay unique until the int wraps.
     */
    private static int requestId = 0;
    private static InterApp app = new InterApp();

    /**
     * Pending Unity data requests, keyed by request id. InterAppWrapper removes each entry once it
     * has delivered the answer.
     */
    public static Map<Integer, UnityDataCallback> dataRequests = new HashMap<Integer, UnityDataCallback>();
    public static Map<Integer, NativeDataProvider> dataProvider = new HashMap<Integer, NativeDataProvider>();
    public static Map<Integer, NativeCommandProvider> commandProvider = new HashMap<Integer, NativeCommandProvider>();

    private InterApp() {
    }

    /**
     * Returns the current counter value, then increments it: the first call yields 0 and the
     * second yields 1.
     */
    private int NextUnityRequestId() {
        return requestId++;
    }

    public static InterApp getInstance() {
        return app;
    }

    public void DispatchToSonicareListener(String command, String parameters) {
        UnityPlayer.UnitySendMessage(UNITY_SONICARE_REQUEST, command, parameters);
    }

    /**
     * Returns the provider registered under the command's integer value, or null when none is
     * registered.
     */
    public NativeCommandProvider GetCommandProvider(InterAppApi.ApplicationCommand commandId) {
        return commandProvider.containsKey(commandId.getValue()) ?
                commandProvider.get(commandId.getValue()) :
                null;
    }

    public NativeDataProvider GetNativeProvider(InterAppApi.ApplicationData dataId) {
        return dataProvider.containsKey(dataId.getValue()) ?
                dataProvider.get(dataId.getValue()) :
                null;
    }

    public void Initialize(InterAppInitializer initializer) {
        initializer.InitializeProviders(this);
    }

    /**
     * Inserts data into the envelope without quoting it, so data must already be valid JSON. For
     * example, Locale with "en" gives { "dataID": 9, "data": "en" }.
     */
    public void ProvideFormattedData(InterAppApi.ApplicationData dataId, String data, String objectReceivingRequest) {
        String jsonResponse = String.format("{ \"dataID\": %d, \"data\": %s }", dataId.getValue(), data);
        ProvideNativeData(jsonResponse, objectReceivingRequest);
    }

    public void ProvideNativeData(String data, String objectReceivingRequest) {
        try{
            byte[] dataBytes = data.getBytes("ISO_8859_1");
            data = new String(dataBytes, "UTF-8");
            UnityPlayer.UnitySendMessage(objectReceivingRequest, UNITY_DATA_READY_METHOD_NAME, data);
        }
        catch (UnsupportedEncodingException e) {

        }
    }

    /**
     * The callback is stored before the message is sent so that the answer can be matched by id.
     * The payload is the request id and the data value separated by a tab; request 0 for Locale
     * sends 0, a tab, then 9. The method always reports success because UnitySendMessage returns
     * nothing.
     */
    public InterAppApi.ApiResult RequestUnityData(InterAppApi.ApplicationData dataId, UnityDataCallback callback) {
        int requestId = NextUnityRequestId();
        dataRequests.put(requestId, callback);
        UnityPlayer.UnitySendMessage(UNITY_NATIVE_REQUEST_RECEIVER_NAME, UNITY_DATA_REQUEST_METHOD_NAME, String.format("%d\t%d", requestId, dataId.getValue()));
        return InterAppApi.ApiResult.APIResultSuccess;
    }

    public synchronized InterAppApi.ApiResult SendUnityCommand(InterAppApi.ApplicationCommand commandId) {
        UnityPlayer.UnitySendMessage(UNITY_NATIVE_REQUEST_RECEIVER_NAME, UNITY_COMMAND_REQUEST_METHOD_NAME, String.format("%d", commandId.getValue()));
        return InterAppApi.ApiResult.APIResultSuccess;
    }

    public void SendUnityErrorMessage(String error) {
        UnityPlayer.UnitySendMessage(UNITY_NATIVE_REQUEST_RECEIVER_NAME, UNITY_ERROR_REPORT_METHOD_NAME, error);
    }

    /**
     * Registering again for the same command replaces the earlier provider.
     */
    public void SetNativeCommandProvider(NativeCommandProvider provider, InterAppApi.ApplicationCommand commandId) {
        commandProvider.put(commandId.getValue(), provider);
    }

    public void SetNativeDataProvider(NativeDataProvider provider, InterAppApi.ApplicationData dataId) {
        dataProvider.put(dataId.getValue(), provider);
    }
}
