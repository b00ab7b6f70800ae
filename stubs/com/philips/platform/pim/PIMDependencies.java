// Stand-in for the vendor's sign-in SDK (PIM) dependencies: the client id and the scopes asked
// for. The scopes decide which contact detail the local user hands out ("email", "phone").
package com.philips.platform.pim;

import com.philips.platform.appinfra.AppInfraInterface;

import java.util.ArrayList;
import java.util.List;

public class PIMDependencies {
    String clientId;
    List<String> scopes;

    public PIMDependencies(AppInfraInterface appInfra) {
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes == null ? null : new ArrayList<>(scopes);
    }
}
