/*
 * Single callback through which the fetcher hands over its ConfigVersions result.
 */
package app.config;

/**
 * Receives the fetched configuration, or null when it could not be downloaded or read. Called on
 * the fetcher's worker thread.
 */
public interface ConfigResultListener {

    void onConfigResult(ConfigVersions config);
}
