// Stand-in for the vendor's product registration analytics: passes each event to AppInfra tagging
// (component "prg"), which records it and keeps its privacy consent. Nothing is sent before
// PRInterface.init has given an AppInfra.
package com.philips.cdp.prodreg.tagging;

import com.philips.cdp.prodreg.launcher.PRUiHelper;
import com.philips.cdp.prodreg.register.RegisteredProduct;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;

import java.util.HashMap;
import java.util.Map;

public final class ProdRegTagging {
    private static final String COMPONENT = "prg";

    private ProdRegTagging() {
    }

    private static AppTaggingInterface tagging() {
        AppInfraInterface appInfra = PRUiHelper.getInstance().getAppInfra();
        if (appInfra == null || appInfra.getTagging() == null) {
            return null;
        }
        return appInfra.getTagging().createInstanceForComponent(COMPONENT, "1");
    }

    private static void action(String key, String value) {
        Map<String, String> info = new HashMap<>();
        info.put(key, value);
        action(info);
    }

    private static void action(Map<String, String> info) {
        AppTaggingInterface tagging = tagging();
        if (tagging != null) {
            tagging.trackActionWithInfo("sendData", info);
        }
    }

    public static void trackPage(String page) {
        AppTaggingInterface tagging = tagging();
        if (tagging != null) {
            tagging.trackPageWithInfo("prg" + page, new HashMap<String, String>());
        }
    }

    public static void tagBarCodeScanStart() {
        action("specialEvents", "barcodeScanStart");
    }

    public static void tagBarCodeScanSuccess(RegisteredProduct product) {
        Map<String, String> info = new HashMap<>();
        info.put("specialEvents", "barcodeScanSuccess");
        info.put("productModel", product == null ? "" : String.valueOf(product.getCtn()));
        action(info);
    }

    public static void tagBarCodeScanFailed() {
        action("specialEvents", "barcodeScanFailed");
    }

    public static void tagCameraPermissionGranted() {
        action("specialEvents", "cameraPermissionGranted");
    }

    public static void tagCameraPermissionDenied() {
        action("specialEvents", "cameraPermissionDenied");
    }

    public static void trackAppNotification(String message, String response) {
        Map<String, String> info = new HashMap<>();
        info.put("inAppNotification", message);
        info.put("inAppNotificationResponse", response);
        action(info);
    }

    public static void trackTechnicalErrorAction(String errorMessage, String errorCode, String serviceName, String serverName) {
        Map<String, String> info = new HashMap<>();
        info.put("technicalError", "prg:" + serviceName + ":" + serverName + ":" + errorCode + ":" + errorMessage);
        action(info);
    }

    public static void trackInformationalErrorAction(String message) {
        action("informationalError", "prg:" + message);
    }
}
