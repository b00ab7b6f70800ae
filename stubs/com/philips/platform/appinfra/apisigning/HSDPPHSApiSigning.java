// Stand-in for the vendor's AppInfra API signing: signs a request with HMAC-SHA256 over its
// method, path, query, headers (sorted by name) and body, using a shared key and a secret key.
// Returns "HmacSHA256;Credential:<shared key>;SignedHeaders:<names>;Signature:<base64>".
package com.philips.platform.appinfra.apisigning;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HSDPPHSApiSigning {
    private final String sharedKey;
    private final String secretKey;

    public HSDPPHSApiSigning(String sharedKey, String secretKey) {
        this.sharedKey = sharedKey;
        this.secretKey = secretKey;
    }

    public String createSignature(String method, String query, Map<String, String> headers, String path, String body) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (headers != null) {
            sorted.putAll(headers);
        }
        StringBuilder data = new StringBuilder();
        data.append(method).append('\n').append(path).append('\n').append(query == null ? "" : query).append('\n');
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, String> header : sorted.entrySet()) {
            data.append(header.getKey()).append(':').append(header.getValue()).append('\n');
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(header.getKey());
        }
        data.append(body == null ? "" : body);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
            return "HmacSHA256;Credential:" + sharedKey + ";SignedHeaders:" + names + ";Signature:" + signature;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot sign request", e);
        }
    }
}
