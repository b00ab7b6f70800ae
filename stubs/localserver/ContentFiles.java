// Stand-in for the vendor's content servers: plain files the app downloads.
// - s4k.localization: <app>/<Test|Prod>/LocalizationManifest.xml, listing French and German, and
//   next to it one zip per language (fr_FR.zip, de_DE.zip) holding that pack's strings as JSON.
// - s4k.appversion: version.xml (by default it names only the current version).
// - s4k.config: <app>/<Test|Prod>/Config.xml (terms version 1, privacy version 1, firmware
//   upgrade on: the firmware row still shows only for a handle that offers the update service).
// A test may change what version.xml and Config.xml say, and a pack's version, with the setters.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentFiles {

    /** Language code to { native name, English name, pack strings as JSON }. */
    private static final Map<String, String[]> PACKS = new LinkedHashMap<>();
    private static final Map<String, String> packVersions = new LinkedHashMap<>();

    static {
        PACKS.put("fr_FR", new String[]{"Français", "French", "{\"Select_Language\":\"Choisir la langue\"}"});
        PACKS.put("de_DE", new String[]{"Deutsch", "German", "{\"Select_Language\":\"Sprache wählen\"}"});
    }

    private static volatile String versionXml;
    private static volatile String configXml;

    private ContentFiles() {
    }

    /** Registers the three services on the local server and resets the files to their defaults. */
    public static void register(HttpServer server) {
        reset();
        server.createContext("/s4k.localization/", ContentFiles::localization);
        server.createContext("/s4k.appversion/", exchange -> answer(exchange, path(exchange).endsWith("/version.xml") ? versionXml : null));
        server.createContext("/s4k.config/", exchange -> answer(exchange, path(exchange).endsWith("/Config.xml") ? configXml : null));
    }

    public static void reset() {
        packVersions.clear();
        for (String code : PACKS.keySet()) {
            packVersions.put(code, "1");
        }
        setVersionXml("CurrentAppVersion", "5.2.0", "235");
        setConfig(1, 1);
    }

    /** version.xml names one version: key is CurrentAppVersion, NewAppVersionConfirmed or NewAppVersionSilent. */
    public static void setVersionXml(String key, String versionName, String versionCode) {
        versionXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AppVersion>\n  <key>" + key + "</key>\n  <valueVersionName>"
                + versionName + "</valueVersionName>\n  <valueVersionCode>" + versionCode + "</valueVersionCode>\n</AppVersion>\n";
    }

    public static void setConfig(int termsVersion, int privacyVersion) {
        configXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Configuration>\n  <TermsAndConditionsVersion>" + termsVersion
                + "</TermsAndConditionsVersion>\n  <PrivacyVersion>" + privacyVersion + "</PrivacyVersion>\n  <PrivacyVersionChina>"
                + privacyVersion + "</PrivacyVersionChina>\n  <EnableFwUpgrade>true</EnableFwUpgrade>\n</Configuration>\n";
    }

    /** The version the manifest gives a language's pack. */
    public static void setPackVersion(String languageCode, String version) {
        packVersions.put(languageCode, version);
    }

    private static void localization(HttpExchange exchange) throws IOException {
        String path = path(exchange);
        if (path.endsWith("/LocalizationManifest.xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<languages>\n");
            for (Map.Entry<String, String[]> pack : PACKS.entrySet()) {
                xml.append("  <language>\n    <name>").append(pack.getValue()[0]).append("</name>\n    <url>")
                        .append(pack.getKey()).append(".zip</url>\n    <code>").append(pack.getKey())
                        .append("</code>\n    <english>").append(pack.getValue()[1]).append("</english>\n    <remoteversion>")
                        .append(packVersions.get(pack.getKey())).append("</remoteversion>\n  </language>\n");
            }
            answer(exchange, xml.append("</languages>\n").toString());
            return;
        }
        String code = path.substring(path.lastIndexOf('/') + 1).replace(".zip", "");
        if (!path.endsWith(".zip") || !PACKS.containsKey(code)) {
            answer(exchange, null);
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(code + ".json"));
            out.write(PACKS.get(code)[2].getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        send(exchange, 200, "application/zip", zip.toByteArray());
    }

    private static String path(HttpExchange exchange) {
        return exchange.getRequestURI().getPath();
    }

    private static void answer(HttpExchange exchange, String xml) throws IOException {
        if (xml == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
