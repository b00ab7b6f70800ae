// Stand-in for the vendor's product registration product: a model number (CTN) in a sector and
// catalog. searchBarcode asks the PRX product search service (service id "prxclient.search",
// address from service discovery) for the products matching a scanned code.
package com.philips.cdp.prodreg.register;

import android.content.Context;
import android.net.Uri;

import com.philips.cdp.prodreg.launcher.PRUiHelper;
import com.philips.cdp.prodreg.listener.SearchPrxProductListener;
import com.philips.cdp.prxclient.PRXDependencies;
import com.philips.cdp.prxclient.PrxConstants;
import com.philips.cdp.prxclient.RequestManager;
import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.PrxRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;

import org.json.JSONObject;

import java.io.Serializable;

public class Product implements Serializable {
    static final String PRX_SEARCH_SERVICE_ID = "prxclient.search";

    private final String ctn;
    private final PrxConstants.Sector sector;
    private final PrxConstants.Catalog catalog;

    public Product(String ctn, PrxConstants.Sector sector, PrxConstants.Catalog catalog) {
        this.ctn = ctn;
        this.sector = sector;
        this.catalog = catalog;
    }

    public String getCtn() {
        return ctn;
    }

    public PrxConstants.Sector getSector() {
        return sector;
    }

    public PrxConstants.Catalog getCatalog() {
        return catalog;
    }

    /** Searches the PRX service for this product's code (here the scanned barcode). */
    public void searchBarcode(Context context, final SearchPrxProductListener listener) {
        final String locale = PRUiHelper.getInstance().getLocale();
        RequestManager requestManager = new RequestManager();
        requestManager.init(new PRXDependencies(context, PRUiHelper.getInstance().getAppInfra(), "prg"));
        requestManager.executeRequest(new PrxRequest(PRX_SEARCH_SERVICE_ID) {
            @Override
            public String getRequestUrl(String serviceUrl) {
                return Uri.parse(serviceUrl).buildUpon()
                        .appendQueryParameter("q", ctn == null ? "" : ctn)
                        .appendQueryParameter("sector", sector == null ? "" : sector.name())
                        .appendQueryParameter("catalog", catalog == null ? "" : catalog.name())
                        .appendQueryParameter("locale", locale)
                        .build().toString();
            }

            @Override
            public ResponseData getResponseData(JSONObject jsonObject) {
                return new PRXSearchResponseData().parseJsonResponseData(jsonObject);
            }
        }, new ResponseListener() {
            @Override
            public void onResponseSuccess(ResponseData responseData) {
                listener.onSearchinPrxResponse((PRXSearchResponseData) responseData);
            }

            @Override
            public void onResponseError(PrxError prxError) {
                listener.onErrorResponse(prxError.getDescription(), prxError.getStatusCode());
            }
        });
    }
}
