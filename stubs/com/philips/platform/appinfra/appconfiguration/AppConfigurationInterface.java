// Stand-in for the vendor's AppInfra app configuration: values by group and key, read from the
// app's assets (see AppConfiguration).
package com.philips.platform.appinfra.appconfiguration;

public interface AppConfigurationInterface {

    /** Returns the value, or null with the reason set in error. */
    Object getPropertyForKey(String key, String group, AppConfigurationError error);

    class AppConfigurationError {
        public enum AppConfigErrorEnum {
            NoError,
            FileNotFound,
            GroupNotExists,
            KeyNotExists
        }

        private AppConfigErrorEnum errorCode = AppConfigErrorEnum.NoError;

        public AppConfigErrorEnum getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(AppConfigErrorEnum errorCode) {
            this.errorCode = errorCode;
        }
    }
}
