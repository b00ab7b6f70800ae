// Stand-in for the vendor's servers that the app calls: one small HTTP server on 127.0.0.1, on a
// free port. start() hands its address to service discovery through the "s4k.server" setting, so
// every service id the app looks up reaches it as <address>/<service id>/...
// Endpoints:
// - authsatk.ph (the sign-in token service): exchanges the access token of a user signed in with
//   the sign-in stand-in for this service's own access and refresh tokens, and refreshes them.
// - the language manifest and packs, version.xml and Config.xml (ContentFiles), product registration,
//   product search and metadata (ProductRegistration), and the data service's moments (DataService).
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {

    public static final String SERVER_PROPERTY = "s4k.server";

    private static final Pattern REFRESH = Pattern.compile("/authsatk\\.ph/authentication/users/([^/]+)/refreshToken");

    /** Access tokens of the sign-in stand-in's sessions, to the user's uuid. */
    private static final Map<String, String> signedIn = new ConcurrentHashMap<>();
    /** This service's access and refresh tokens, to the user's uuid. */
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    private static HttpServer server;

    private LocalServer() {
    }

    /** Starts the server once and returns its address, which service discovery then hands out. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/authsatk.ph/", LocalServer::signIn);
            ContentFiles.register(server);
            for (String id : new String[] {"/prodreg.registration", "/prxclient.search", "/urx.productmetadata"}) server.createContext(id, ProductRegistration::handle);
            server.createContext("/ds.dataservice/", new DataService(signedIn::get));
            server.start();
        }
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(SERVER_PROPERTY, address);
        return address;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty(SERVER_PROPERTY);
    }

    /** Called by the sign-in stand-in when a session starts or is refreshed. */
    public static void registerSignIn(String accessToken, String userUuid) {
        signedIn.put(accessToken, userUuid);
    }

    /** Called by the sign-in stand-in when a session ends. */
    public static void registerSignOut(String accessToken) {
        signedIn.remove(accessToken);
    }

    /** The user an access token of this server was issued to, or null. */
    public static String userForAccessToken(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** The user a sign-in stand-in's access token belongs to, or null. */
    public static String userForSignIn(String accessToken) {
        return accessToken == null ? null : signedIn.get(accessToken);
    }

    private static void signIn(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/authsatk.ph/authentication/login/openid")) {
                String user = signedIn.get(String.valueOf(exchange.getRequestHeaders().getFirst("accessToken")));
                if (user == null) {
                    answer(exchange, 200, status("1004", "Access token of the sign-in is not valid"));
                    return;
                }
                JSONObject credential = issueTokens(user);
                JSONObject result = new JSONObject()
                        .put("accessCredential", credential)
                        .put("user", new JSONObject().put("loginId", body.optString("loginId")).put("userUUID", user));
                answer(exchange, 200, status("200", "Success").put("exchange", result));
                return;
            }
            Matcher refresh = REFRESH.matcher(path);
            if ("PUT".equals(exchange.getRequestMethod()) && refresh.matches()) {
                String user = refreshTokens.remove(body.optString("refreshToken"));
                if (user == null || !user.equals(refresh.group(1))) {
                    answer(exchange, 200, status("1151", "Refresh token is not valid"));
                    return;
                }
                answer(exchange, 200, status("200", "Success").put("exchange", issueTokens(user)));
                return;
            }
            answer(exchange, 404, status("404", "Not found"));
        } catch (JSONException e) {
            answer(exchange, 400, "{\"responseCode\":\"400\",\"responseMessage\":\"Bad request\"}");
        }
    }

    private static JSONObject issueTokens(String user) throws JSONException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        return new JSONObject().put("accessToken", access).put("refreshToken", refresh);
    }

    private static JSONObject status(String code, String message) throws JSONException {
        return new JSONObject().put("responseCode", code).put("responseMessage", message);
    }

    /** Sends json (its toString) with the status code; the other endpoints of this server answer through it too. */
    static void answer(HttpExchange exchange, int code, Object json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        String text = body(in);
        return text.isEmpty() ? "{}" : text;
    }

    /** The whole request body as text. */
    static String body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
