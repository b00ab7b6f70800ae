package app.config;

import android.content.Context;

import com.philips.cl.di.ohc.kids.Localization.ServiceUrls;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Picks the config URL by app and build type, then downloads and parses it on a new background
 * thread.
 */
public class ConfigFetcher {
    private final String tag = ConfigFetcher.class.getSimpleName();

    private URL configUrl = null;

    private ConfigVersions config = null;

    private final Context context;

    /** The path of Config.xml on the config server; null when neither flavour matches. */
    private String configPath = null;

    public ConfigFetcher(Context context) {
        this.context = context;
    }

    /**
     * Runs on the worker thread, so the callback is also invoked off the caller's thread. The
     * parsed result is kept in config as well.
     */
    private void downloadConfig(ConfigResultListener callback) {
        ConfigVersions configVersions;
        try {
            String base = ServiceUrls.get(context, ServiceUrls.CONFIG);
            if (configPath == null || base == null) {
                throw new IOException("No Config.xml URL for this build");
            }
            this.configUrl = new URL(base + configPath);
            InputStream stream = this.configUrl.openStream();
            try {
                configVersions = parseConfig(stream);
            } finally {
                stream.close();
            }
            this.config = configVersions;
        } catch (IOException | RuntimeException e) {
            // A failed download, an unparsable document or an unreadable number is reported to the caller as no config.
            OHCLogger.e(tag, "Config.xml not loaded: " + e);
            configVersions = null;
        }
        if (callback != null) {
            callback.onConfigResult(configVersions);
        }
    }

    /**
     * A document that cannot be read or parsed, before or partway through the loop, is reported by
     * throwing an unchecked exception instead of returning a default or partial object.
     */
    private ConfigVersions parseConfig(InputStream inputStream) {
        int eventType;
        ConfigVersions versions = new ConfigVersions();
        XmlPullParser newPullParser;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            newPullParser = factory.newPullParser();
            newPullParser.setInput(inputStream, null);

            eventType = newPullParser.getEventType();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException("Config.xml could not be parsed", e);
        }

        String currentToken = "";
        // getName() is only used for START_TAG and END_TAG events, where it is the element's local
        // name.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagname = newPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // We found a tag start, a Configuration tag starts a new config.

                    if (tagname.equalsIgnoreCase("Configuration")) {
                        // Each Configuration start discards the values read so far, so if the
                        // document holds several blocks, only the last one is returned.
                        versions = new ConfigVersions();
                    }
                    break;
                case XmlPullParser.TEXT:
                    // We found some text, keep track of the current token.
                    currentToken = newPullParser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    // We have found the end of a token, process it.
                    OHCLogger.d(tag, "tagname : " + tagname + ", text : " + currentToken);
                    // Each end tag uses the most recent text event, which is the element's own
                    // content for a leaf like <PrivacyVersion>3</PrivacyVersion>. Tag names match
                    // regardless of case, and unknown tags are ignored.
                    if (tagname.equalsIgnoreCase("TermsAndConditionsVersion")) {
                        versions.setTermsAndConditionsVersion(Integer.parseInt(currentToken));
                    } else if (tagname.equalsIgnoreCase("PrivacyVersion")) {
                        OHCLogger.d(tag, "Text returned from server : " + currentToken);
                        versions.setPrivacyVersion(Integer.parseInt(currentToken));
                    } else if(tagname.equalsIgnoreCase("PrivacyVersionChina")) {
                        OHCLogger.d(tag, "Text returned from server : " + currentToken);
                        versions.setPrivacyVersionChina(Integer.parseInt(currentToken));
                    } else if(tagname.equalsIgnoreCase("EnableFwUpgrade")) {
                        OHCLogger.d(tag, "Text returned from server : " + currentToken);
                        // Only "true", in any case, gives true; any other text gives false.
                        versions.setFwUpgradeEnabled(Boolean.parseBoolean(currentToken));
                    }
                    break;
            }
            try {
                eventType = newPullParser.next();
            } catch (XmlPullParserException | IOException e) {
                throw new IllegalStateException("Config.xml could not be parsed", e);
            }

        }
        return versions;
    }

    /**
     * Fetch the config data and return it in a callback.
     * @param resultListener The callback that will be called when the config data is found
     */
    public void fetch(ConfigResultListener resultListener) {
        // Debug and staging builds use the test URLs, and every other build uses the live ones.
        try {
            // Check which app this is in order to fetch the correct config URL
            if (Util.isAzulApp()) {
                if (Util.isDebugOrStagingApp()) {
                    this.configPath = "/Azul/Test/Config.xml";
                } else { //LIVE
                    this.configPath = "/Azul/Prod/Config.xml";
                }
            } else if (Util.isSonicareApp()) {
                if (Util.isDebugOrStagingApp()) {
                    this.configPath = "/Sonicare4Kids/Test/Config.xml";
                } else { //LIVE
                    this.configPath = "/Sonicare4Kids/Prod/Config.xml";
                }
            }
            // run the fetch in a separate thread
            new Thread(() -> downloadConfig(resultListener)).start();
        } catch (Exception e) {
            // On this path the listener is called on the caller's own thread, not on the worker
            // thread.
            resultListener.onConfigResult(null);
        }
    }
}
