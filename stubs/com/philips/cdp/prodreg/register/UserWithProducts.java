// Stand-in for the vendor's product registration of a signed-in user: registerProduct checks the
// user is signed in, the product has a model number and a purchase date (yyyy-MM-dd, not in the
// future), then POSTs the registration with the user's access token to the registration service
// (service id "prodreg.registration", address from service discovery) and tells the listener the
// outcome. Answers arrive on the main thread; a refused check is told at once.
package com.philips.cdp.prodreg.register;

import android.content.Context;

import com.android.volley.Request;
import com.philips.cdp.prodreg.constants.ProdRegError;
import com.philips.cdp.prodreg.constants.RegistrationState;
import com.philips.cdp.prodreg.launcher.PRUiHelper;
import com.philips.cdp.prodreg.listener.ProdRegListener;
import com.philips.cdp.prxclient.PRXDependencies;
import com.philips.cdp.prxclient.RequestManager;
import com.philips.cdp.prxclient.error.PrxError;
import com.philips.cdp.prxclient.request.PrxRequest;
import com.philips.cdp.prxclient.response.ResponseData;
import com.philips.cdp.prxclient.response.ResponseListener;
import com.philips.platform.pif.DataInterface.USR.UserDataInterface;
import com.philips.platform.pif.DataInterface.USR.UserDataInterfaceException;
import com.philips.platform.pif.DataInterface.USR.enums.UserLoggedInState;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserWithProducts {
    static final String REGISTRATION_SERVICE_ID = "prodreg.registration";

    private static final String ACCESS_TOKEN = "access_token";
    private static final String UUID = "uuid";
    private static final String MARKETING_OPT_IN = "consent_email_marketing.opted_in";

    private final Context context;
    private final ProdRegListener listener;
    private final UserDataInterface userDataInterface;

    public UserWithProducts(Context context, ProdRegListener listener, UserDataInterface userDataInterface) {
        this.context = context;
        this.listener = listener;
        this.userDataInterface = userDataInterface;
    }

    public void registerProduct(final RegisteredProduct product) {
        if (userDataInterface == null || userDataInterface.getUserLoggedInState() != UserLoggedInState.USER_LOGGED_IN) {
            fail(product, ProdRegError.USER_NOT_SIGNED_IN);
            return;
        }
        if (product.getCtn() == null || product.getCtn().trim().isEmpty()) {
            fail(product, ProdRegError.MISSING_CTN);
            return;
        }
        if (!isValidPurchaseDate(product.getPurchaseDate())) {
            fail(product, ProdRegError.INVALID_DATE);
            return;
        }
        final HashMap<String, Object> details;
        try {
            ArrayList<String> keys = new ArrayList<>();
            keys.add(ACCESS_TOKEN);
            keys.add(UUID);
            keys.add(MARKETING_OPT_IN);
            details = userDataInterface.getUserDetails(keys);
        } catch (UserDataInterfaceException e) {
            fail(product, ProdRegError.USER_NOT_SIGNED_IN);
            return;
        }
        final Object accessToken = details.get(ACCESS_TOKEN);
        if (accessToken == null) {
            fail(product, ProdRegError.USER_NOT_SIGNED_IN);
            return;
        }
        product.setUserUUid(details.get(UUID) == null ? null : String.valueOf(details.get(UUID)));
        product.setRegistrationState(RegistrationState.REGISTERING);
        final JSONObject body;
        try {
            body = requestBody(product, Boolean.TRUE.equals(details.get(MARKETING_OPT_IN)));
        } catch (JSONException e) {
            fail(product, ProdRegError.INVALID_VALUES);
            return;
        }

        RequestManager requestManager = new RequestManager();
        requestManager.init(new PRXDependencies(context, PRUiHelper.getInstance().getAppInfra(), "prg"));
        requestManager.executeRequest(new PrxRequest(REGISTRATION_SERVICE_ID) {
            @Override
            public int getRequestType() {
                return Request.Method.POST;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            public JSONObject getBody() {
                return body;
            }

            @Override
            public ResponseData getResponseData(JSONObject jsonObject) {
                return new RegistrationResponse().parseJsonResponseData(jsonObject);
            }
        }, new ResponseListener() {
            @Override
            public void onResponseSuccess(ResponseData responseData) {
                product.setEndWarrantyDate(((RegistrationResponse) responseData).warrantyEndDate);
                product.setProdRegError(null);
                product.setRegistrationState(RegistrationState.REGISTERED);
                listener.onProdRegSuccess(product, UserWithProducts.this);
            }

            @Override
            public void onResponseError(PrxError prxError) {
                fail(product, errorFor(prxError.getStatusCode()));
            }
        });
    }

    private void fail(RegisteredProduct product, ProdRegError error) {
        product.setProdRegError(error);
        product.setRegistrationState(RegistrationState.FAILED);
        listener.onProdRegFailed(product, this);
    }

    private static ProdRegError errorFor(int statusCode) {
        switch (statusCode) {
            case 400:
            case 422:
                return ProdRegError.INVALID_VALUES;
            case 401:
            case 403:
                return ProdRegError.ACCESS_TOKEN_INVALID;
            case 409:
                return ProdRegError.PRODUCT_ALREADY_REGISTERED;
            default:
                return ProdRegError.NETWORK_ERROR;
        }
    }

    private static boolean isValidPurchaseDate(String purchaseDate) {
        if (purchaseDate == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(purchaseDate);
            return purchaseDate.length() == 10 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static JSONObject requestBody(RegisteredProduct product, boolean optedIn) throws JSONException {
        JSONObject attributes = new JSONObject()
                .put("ctn", product.getCtn())
                .put("serialNumber", product.getSerialNumber() == null ? "" : product.getSerialNumber())
                .put("purchaseDate", product.getPurchaseDate())
                .put("sector", product.getSector() == null ? "" : product.getSector().name())
                .put("catalog", product.getCatalog() == null ? "" : product.getCatalog().name())
                .put("locale", PRUiHelper.getInstance().getLocale())
                .put("userProfile", new JSONObject().put("optedIn", optedIn));
        return new JSONObject()
                .put("data", new JSONObject().put("type", "productRegistration").put("attributes", attributes))
                .put("meta", new JSONObject().put("sendEmail", String.valueOf(product.getSendEmail())));
    }

    /** The registration server's answer: the warranty end date, when it gives one. */
    static class RegistrationResponse extends ResponseData {
        String warrantyEndDate;

        @Override
        public ResponseData parseJsonResponseData(JSONObject response) {
            if (response == null) {
                return null;
            }
            RegistrationResponse parsed = new RegistrationResponse();
            JSONObject data = response.optJSONObject("data");
            JSONObject attributes = data == null ? null : data.optJSONObject("attributes");
            parsed.warrantyEndDate = attributes == null || attributes.isNull("warrantyEndDate")
                    ? null : attributes.optString("warrantyEndDate");
            return parsed;
        }
    }
}
