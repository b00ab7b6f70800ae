// Stand-in for the vendor's AppInfra REST request type: a Volley request that sends the given
// body, content type, form parameters and headers, and parses the JSON response with Gson into
// the given class.
package com.philips.platform.appinfra.rest.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GsonCustomRequest<T> extends Request<T> {
    private final Class<T> responseClass;
    private final Response.Listener<T> listener;
    private final String body;
    private final String contentType;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public GsonCustomRequest(int method, String url, Class<T> responseClass, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, String body, String contentType,
                             Map<String, String> params, Map<String, String> headers) {
        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.listener = listener;
        this.body = body;
        this.contentType = contentType;
        this.params = params;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return contentType != null ? contentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            T result = new Gson().fromJson(json, responseClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
