/*
 * Static entry points that Unity calls into native code. Each converts the incoming integer to an
 * InterAppApi constant and routes it through the shared InterApp maps. Results go back to Unity as
 * ApiResult ordinals.
 */
package com.belvofen.androidplugins;

import com.belvofen.androidplugins.interfaces.NativeDataProvider;
import com.belvofen.androidplugins.interfaces.UnityDataCallback;

public class InterAppWrapper {
    public static int RequestNativeData(int nativeDataApiId, String optionalData) {
        InterAppApi.ApiResult status = InterAppApi.ApiResult.APIResultSuccess;
        // values()[id] relies on ordinals matching ids. An id outside 0 to 22 throws
        // ArrayIndexOutOfBoundsException.
        InterAppApi.ApplicationData dataType = InterAppApi.ApplicationData.values()[nativeDataApiId];

        NativeDataProvider dataProvider = InterApp.getInstance().GetNativeProvider(dataType);

        // When no provider is registered, the default success code 0 is returned.
        if (dataProvider != null)
        {
            status = dataProvider.ProvideData(dataType, optionalData);
        }

        return status.ordinal();
    }

    public static int SendNativeCommand(int nativeCommandApiId) {
        InterAppApi.ApiResult status = InterAppApi.ApiResult.APIResultSuccess;
        InterAppApi.ApplicationCommand commandId = InterAppApi.ApplicationCommand.values()[nativeCommandApiId];

        // A command with no registered provider reports success, 0, without calling anything.
        if (!InterApp.getInstance().commandProvider.containsKey(nativeCommandApiId))
        {
            return InterAppApi.ApiResult.APIResultSuccess.ordinal();
        }

        status = InterApp.getInstance().GetCommandProvider(commandId).CallCommand(commandId);

        return status.ordinal();
    }

    public static void SetupPlugin() {
        String plugin = "com.belvofen.androidplugins.InterAppWrapper";

        InterApp.getInstance().toString().equals(plugin);
    }

    public static void ProvideUnityData(int dataRequestId, int dataId, String unityJson) {
        InterAppApi.ApplicationData dataType = InterAppApi.ApplicationData.values()[dataId];

        // Unknown or already-answered request ids are ignored.
        if (InterApp.getInstance().dataRequests.containsKey(dataRequestId))
        {
            UnityDataCallback callback = InterApp.getInstance().dataRequests.get(dataRequestId);
            String jsonResponse = String.format("{ \"dataID\": %d, \"data\": %s }", dataType.getValue(), unityJson);

            callback.CallbackData(jsonResponse);
            // The entry is removed after the callback, so each request is answered at most once.
            InterApp.getInstance().dataRequests.remove(dataRequestId);
        }
    }
}
