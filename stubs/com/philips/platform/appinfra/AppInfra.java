// Stand-in for the vendor's AppInfra SDK: builds the local platform services for one app context.
// Service URLs point at this machine (see ServiceDiscovery), configuration comes from the app's
// assets, tagging records calls, consents are kept in a local store.
package com.philips.platform.appinfra;

import android.content.Context;

import com.philips.platform.appinfra.appconfiguration.AppConfiguration;
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;
import com.philips.platform.appinfra.consentmanager.ConsentManager;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.consentmanager.ConsentStore;
import com.philips.platform.appinfra.logging.AppLogging;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.rest.RestClient;
import com.philips.platform.appinfra.rest.RestInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscovery;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.tagging.AppTagging;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;

public class AppInfra implements AppInfraInterface {
    private final ServiceDiscoveryInterface serviceDiscovery;
    private final AppTaggingInterface tagging;
    private final AppConfigurationInterface configuration;
    private final LoggingInterface logging;
    private final ConsentManagerInterface consentManager;
    private final RestInterface restClient;

    private AppInfra(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        serviceDiscovery = new ServiceDiscovery(appContext);
        tagging = new AppTagging();
        configuration = new AppConfiguration(appContext);
        logging = new AppLogging();
        consentManager = new ConsentManager();
        restClient = new RestClient(appContext);
        ConsentStore.init(appContext);
    }

    @Override
    public ServiceDiscoveryInterface getServiceDiscovery() {
        return serviceDiscovery;
    }

    @Override
    public AppTaggingInterface getTagging() {
        return tagging;
    }

    @Override
    public AppConfigurationInterface getConfigInterface() {
        return configuration;
    }

    @Override
    public LoggingInterface getLogging() {
        return logging;
    }

    @Override
    public ConsentManagerInterface getConsentManager() {
        return consentManager;
    }

    @Override
    public RestInterface getRestClient() {
        return restClient;
    }

    public static class Builder {
        public AppInfra build(Context context) {
            return new AppInfra(context);
        }
    }
}
