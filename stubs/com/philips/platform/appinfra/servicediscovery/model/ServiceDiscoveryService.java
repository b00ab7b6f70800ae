// Stand-in for the vendor's AppInfra service discovery result: the URL and locale of one service
// id.
package com.philips.platform.appinfra.servicediscovery.model;

public class ServiceDiscoveryService {
    private final String configUrls;
    private final String locale;

    public ServiceDiscoveryService(String configUrls, String locale) {
        this.configUrls = configUrls;
        this.locale = locale;
    }

    public String getConfigUrls() {
        return configUrls;
    }

    public String getLocale() {
        return locale;
    }
}
