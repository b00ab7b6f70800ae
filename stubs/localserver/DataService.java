// Stand-in for the vendor's data service (service id ds.dataservice), served by LocalServer under
// /ds.dataservice/. It keeps each user's moments apart, by the user whose sign-in access token
// comes as "Authorization: bearer <token>" (any other token gets 401). Endpoints:
// - POST api/users/bulkmoments?operationType=create|update, body {"moments":[...]}: a create gives
//   each moment a new guid (also as momentId), version 1 and lastModified (server time, UTC); an
//   update finds the moment by its momentId (or guid), replaces it and raises its version. Both
//   answer {"moments":[...]} with the stored moments (201 for create, 200 for update); an update of
//   an unknown moment is a 409.
// - GET api/users/moments/_query?type=a,b&timestampStart=&timestampEnd=&lastModifiedStart=
//   &lastModifiedEnd=: the user's moments of those types within both bounds (inclusive, compared
//   to the second), oldest timestamp first, 100 at most; a full page carries a syncurl whose
//   timestampStart is the last moment's timestamp (the next page starts there).
// - GET api/users/moments?type=x: all of the user's moments of that type.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;

public final class DataService implements HttpHandler {

    private static final String BASE = "/ds.dataservice/api/users/";
    private static final int PAGE = 100;

    /** Moments by guid, per user uuid. */
    private static final Map<String, Map<String, JSONObject>> moments = new HashMap<>();
    private static long lastChange;

    private final Function<String, String> userForToken;

    /** userForToken: the user uuid of a sign-in access token, or null. */
    public DataService(Function<String, String> userForToken) {
        this.userForToken = userForToken;
    }

    /** The stored moments of a user (copies), in the order they were created. */
    public static synchronized List<JSONObject> momentsOf(String user) {
        List<JSONObject> copies = new ArrayList<>();
        try {
            for (JSONObject moment : moments.getOrDefault(user, new LinkedHashMap<>()).values()) {
                copies.add(new JSONObject(moment.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copies;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7)
                ? userForToken.apply(auth.substring(7).trim()) : null;
        if (user == null) {
            LocalServer.answer(exchange, 401, "{\"resourceType\":\"OperationOutcome\",\"issue\":[{\"severity\":\"error\",\"code\":\"security\","
                    + "\"details\":{\"coding\":[{\"system\":\"dataservice\",\"code\":\"7001\"}],\"text\":\"Access token is not valid\"}}]}");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            synchronized (DataService.class) {
                Map<String, JSONObject> own = moments.computeIfAbsent(user, u -> new LinkedHashMap<>());
                if ("POST".equals(exchange.getRequestMethod()) && path.equals(BASE + "bulkmoments")) {
                    bulk(exchange, own, user, query.get("operationType"), new JSONObject(LocalServer.body(exchange.getRequestBody())));
                } else if ("GET".equals(exchange.getRequestMethod()) && path.equals(BASE + "moments/_query")) {
                    JSONObject reply = select(own, query, true);
                    LocalServer.answer(exchange, 200, reply.toString());
                } else if ("GET".equals(exchange.getRequestMethod()) && path.equals(BASE + "moments")) {
                    LocalServer.answer(exchange, 200, select(own, query, false).toString());
                } else {
                    LocalServer.answer(exchange, 404, "{}");
                }
            }
        } catch (JSONException e) {
            LocalServer.answer(exchange, 400, "{}");
        }
    }

    private static void bulk(HttpExchange exchange, Map<String, JSONObject> own, String user, String operation,
                             JSONObject body) throws JSONException, IOException {
        JSONArray sent = body.optJSONArray("moments");
        JSONArray stored = new JSONArray();
        boolean create = "create".equals(operation);
        if (sent == null || !(create || "update".equals(operation))) {
            LocalServer.answer(exchange, 400, "{}");
            return;
        }
        for (int i = 0; i < sent.length(); i++) {
            JSONObject moment = sent.getJSONObject(i);
            String guid;
            int version;
            if (create) {
                guid = UUID.randomUUID().toString();
                version = 1;
            } else {
                guid = moment.optString("momentId", moment.optString("guid", ""));
                JSONObject old = own.get(guid);
                if (old == null) {
                    LocalServer.answer(exchange, 409, "{}");
                    return;
                }
                version = old.getInt("version") + 1;
            }
            moment.put("guid", guid).put("momentId", guid).put("version", version)
                    .put("creatorId", user).put("subjectId", user).put("lastModified", now());
            own.put(guid, moment);
            stored.put(moment);
        }
        LocalServer.answer(exchange, create ? 201 : 200, new JSONObject().put("moments", stored).toString());
    }

    private static JSONObject select(Map<String, JSONObject> own, Map<String, String> query, boolean bounded)
            throws JSONException {
        List<String> types = Arrays.asList(query.getOrDefault("type", "").split(","));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject moment : own.values()) {
            if (types.contains(moment.optString("type"))
                    && (!bounded || within(moment.optString("timestamp"), query.get("timestampStart"), query.get("timestampEnd"))
                    && within(moment.optString("lastModified"), query.get("lastModifiedStart"), query.get("lastModifiedEnd")))) {
                found.add(moment);
            }
        }
        String order = bounded ? "timestamp" : "lastModified";
        found.sort((a, b) -> a.optString(order).compareTo(b.optString(order)));
        JSONObject reply = new JSONObject();
        if (bounded && found.size() > PAGE) {
            found = found.subList(0, PAGE);
            reply.put("syncurl", BASE + "moments/_query?type=" + query.get("type")
                    + "&timestampStart=" + found.get(PAGE - 1).optString("timestamp"));
        }
        return reply.put("moments", new JSONArray(found));
    }

    /** Whether time lies between start and end, to the second (a missing bound holds). */
    private static boolean within(String time, String start, String end) {
        String t = second(time);
        return (start == null || t.compareTo(second(start)) >= 0) && (end == null || t.compareTo(second(end)) <= 0);
    }

    private static String second(String time) {
        return time.length() > 19 ? time.substring(0, 19) : time;
    }

    /** Server time in UTC, to the millisecond; each change gets a later one. */
    private static String now() {
        lastChange = Math.max(System.currentTimeMillis(), lastChange + 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(lastChange));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }
}
