// Stand-in for the vendor's product registration and product data servers (part of LocalServer):
// - /prodreg.registration: POST stores a registration ({"data":{"attributes":{...}}}) for the user
//   whose sign-in access token comes as "Authorization: Bearer <token>"; GET returns that user's
//   registrations ({"data":[{"type":"productRegistration","attributes":{...}}]}).
// - /prxclient.search?q=<code>: the products whose CTN or EAN barcode is the code.
// - /urx.productmetadata?ctn=<ctn>: a product's data, or {"success":false} for an unknown CTN.
// Products come from the plain data file localserver/products.json on the class path.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProductRegistration {

    /** Registrations (their attributes) per user uuid. */
    private static final Map<String, List<JSONObject>> registrations = new ConcurrentHashMap<>();

    private ProductRegistration() {
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/prodreg.registration")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String user = auth == null || !auth.startsWith("Bearer ") ? null : LocalServer.userForSignIn(auth.substring(7));
                if (user == null) {
                    LocalServer.answer(exchange, 401, new JSONObject().put("errors", new JSONArray()
                            .put(new JSONObject().put("code", "401").put("title", "Access token is not valid"))));
                    return;
                }
                List<JSONObject> mine = registrations.computeIfAbsent(user, u -> new ArrayList<>());
                if ("POST".equals(exchange.getRequestMethod())) {
                    JSONObject attributes = new JSONObject(LocalServer.body(exchange.getRequestBody()))
                            .getJSONObject("data").getJSONObject("attributes");
                    synchronized (mine) {
                        mine.add(attributes);
                    }
                    LocalServer.answer(exchange, 201, new JSONObject().put("data", entry(attributes)));
                    return;
                }
                JSONArray list = new JSONArray();
                synchronized (mine) {
                    for (JSONObject attributes : mine) {
                        list.put(entry(attributes));
                    }
                }
                LocalServer.answer(exchange, 200, new JSONObject().put("data", list));
            } else if (path.startsWith("/prxclient.search")) {
                String code = query(exchange, "q");
                JSONArray found = new JSONArray();
                for (JSONObject product : products()) {
                    if (code.equals(product.optString("ean")) || code.equals(product.optString("ctn"))) {
                        found.put(product);
                    }
                }
                LocalServer.answer(exchange, 200, new JSONObject().put("success", true).put("data", found)
                        .put("productsInCurrentLocale", 0));
            } else if (path.startsWith("/urx.productmetadata")) {
                String ctn = query(exchange, "ctn");
                for (JSONObject product : products()) {
                    if (ctn.equals(product.optString("ctn"))) {
                        LocalServer.answer(exchange, 200, new JSONObject().put("success", true).put("data", product));
                        return;
                    }
                }
                LocalServer.answer(exchange, 200, new JSONObject().put("success", false));
            } else {
                LocalServer.answer(exchange, 404, new JSONObject().put("errors", new JSONArray()));
            }
        } catch (JSONException e) {
            LocalServer.answer(exchange, 400, "{\"errors\":[{\"code\":\"400\",\"title\":\"Bad request\"}]}");
        }
    }

    private static JSONObject entry(JSONObject attributes) throws JSONException {
        return new JSONObject().put("type", "productRegistration").put("attributes", attributes);
    }

    private static List<JSONObject> products() throws IOException, JSONException {
        List<JSONObject> products = new ArrayList<>();
        try (InputStream in = ProductRegistration.class.getResourceAsStream("/localserver/products.json")) {
            if (in == null) {
                return products;
            }
            JSONArray all = new JSONArray(LocalServer.body(in));
            for (int i = 0; i < all.length(); i++) {
                products.add(all.getJSONObject(i));
            }
        }
        return products;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }
}
