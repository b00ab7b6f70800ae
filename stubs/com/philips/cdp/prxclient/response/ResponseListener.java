// Stand-in for the vendor's PRX client response listener: the parsed response, or the error.
package com.philips.cdp.prxclient.response;

import com.philips.cdp.prxclient.error.PrxError;

public interface ResponseListener {
    void onResponseSuccess(ResponseData responseData);

    void onResponseError(PrxError prxError);
}
