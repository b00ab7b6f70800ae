// Stand-in for the vendor's PRX client request manager: looks the request's service id up in
// AppInfra service discovery, sends the request over HTTP through AppInfra's Volley queue and
// hands the parsed response (or the error) to the listener, on the main thread.
package com.philips.cdp.prxclient;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.PrxRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;
import com.philips.platform.appinfra.AppInfraInterface;
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface;
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class RequestManager {
    private PRXDependencies dependencies;

    public void init(PRXDependencies prxDependencies) {
        this.dependencies = prxDependencies;
    }

    public void executeRequest(final PrxRequest prxRequest, final ResponseListener listener) {
        final AppInfraInterface appInfra = dependencies == null ? null : dependencies.getAppInfra();
        if (appInfra == null) {
            listener.onResponseError(new PrxError("PRX client is not initialised", -1, null));
            return;
        }
        ArrayList<String> serviceIds = new ArrayList<>();
        serviceIds.add(prxRequest.getServiceId());
        appInfra.getServiceDiscovery().getServicesWithCountryPreference(serviceIds,
                new ServiceDiscoveryInterface.OnGetServiceUrlMapListener() {
                    @Override
                    public void onSuccess(Map<String, ServiceDiscoveryService> urlMap) {
                        ServiceDiscoveryService service = urlMap.get(prxRequest.getServiceId());
                        String url = service == null ? null : service.getConfigUrls();
                        if (url == null || url.isEmpty()) {
                            listener.onResponseError(new PrxError("No URL for " + prxRequest.getServiceId(), -1, null));
                            return;
                        }
                        send(appInfra, prxRequest.getRequestUrl(url), prxRequest, listener);
                    }

                    @Override
                    public void onError(ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES error, String message) {
                        listener.onResponseError(new PrxError(error.name() + " : " + message, -1, null));
                    }
                }, null);
    }

    private static void send(AppInfraInterface appInfra, String url, final PrxRequest prxRequest,
                             final ResponseListener listener) {
        JsonObjectRequest request = new JsonObjectRequest(prxRequest.getRequestType(), url, prxRequest.getBody(),
                response -> {
                    ResponseData data = prxRequest.getResponseData(response);
                    if (data == null) {
                        listener.onResponseError(new PrxError("Response could not be parsed", -1, String.valueOf(response)));
                    } else {
                        listener.onResponseSuccess(data);
                    }
                },
                error -> listener.onResponseError(toPrxError(error))) {
            @Override
            public Map<String, String> getHeaders() {
                return prxRequest.getHeaders();
            }
        };
        appInfra.getRestClient().getRequestQueue().add(request);
    }

    private static PrxError toPrxError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return new PrxError(String.valueOf(error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName()), -1, null);
        }
        String body = response.data == null ? null : new String(response.data, StandardCharsets.UTF_8);
        return new PrxError("Server answered " + response.statusCode, response.statusCode, body);
    }
}
