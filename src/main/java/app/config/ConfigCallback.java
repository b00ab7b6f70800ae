/*
 * Delivers either an int version or an error to the implementer.
 */
package app.config;

public interface ConfigCallback {

    void onVersion(int version);

    void onError();

}
