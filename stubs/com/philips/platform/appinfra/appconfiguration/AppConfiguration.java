// Stand-in for the vendor's AppInfra app configuration. Reads the plain JSON file
// assets/AppConfig.json, whose top-level keys are groups holding key/value pairs, for example
// {"PIM": {"weChatAppId": "..."}}. The file is read once, on the first lookup.
package com.philips.platform.appinfra.appconfiguration;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AppConfiguration implements AppConfigurationInterface {
    static final String FILE = "AppConfig.json";

    private final Context context;
    private JSONObject config;

    public AppConfiguration(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Object getPropertyForKey(String key, String group, AppConfigurationError error) {
        if (config == null) {
            config = read();
        }
        if (config == null) {
            error.setErrorCode(AppConfigurationError.AppConfigErrorEnum.FileNotFound);
            return null;
        }
        JSONObject groupObject = config.optJSONObject(group);
        if (groupObject == null) {
            error.setErrorCode(AppConfigurationError.AppConfigErrorEnum.GroupNotExists);
            return null;
        }
        if (!groupObject.has(key)) {
            error.setErrorCode(AppConfigurationError.AppConfigErrorEnum.KeyNotExists);
            return null;
        }
        error.setErrorCode(AppConfigurationError.AppConfigErrorEnum.NoError);
        return groupObject.opt(key);
    }

    private JSONObject read() {
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
