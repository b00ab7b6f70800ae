// Stand-in for the vendor's product search listener: the PRX search answer of Product.searchBarcode,
// or the error (description and HTTP status, -1 when none).
package com.philips.cdp.prodreg.listener;

import com.philips.cdp.prxclient.datamodels.search.PRXSearchResponseData;

public interface SearchPrxProductListener {
    void onSearchinPrxResponse(PRXSearchResponseData productSummaryResponse);

    void onErrorResponse(String errorMessage, int responseCode);
}
