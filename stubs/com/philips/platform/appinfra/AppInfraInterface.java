// Stand-in for the vendor's AppInfra SDK: the entry point the app asks for its platform services
// (service discovery, tagging, configuration, logging, consent manager, REST client).
package com.philips.platform.appinfra;

import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface;
import com.philips.platform.appinfra.consentmanager.ConsentManagerInterface;
import com.philips.platform.appinfra.logging.LoggingInterface;
import com.philips.platform.appinfra.rest.RestInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.tagging.AppTaggingInterface;

public interface AppInfraInterface {
    ServiceDiscoveryInterface getServiceDiscovery();

    AppTaggingInterface getTagging();

    AppConfigurationInterface getConfigInterface();

    LoggingInterface getLogging();

    ConsentManagerInterface getConsentManager();

    RestInterface getRestClient();
}
