/*
 * Maps the four outcome-named defaults one-to-one onto the four action methods, so implementers
 * supply only the actions. The controller reports outcomes by name, and the screen decides what
 * each one does.
 */
package app.sync;

/**
 * Outcome of ConsentFlowController, handed to the screen that started it (the profile list's
 * "already have a profile"). The controller names each outcome by the consent result; the screen
 * implements what it does next: accepted consents start the sync, declined ones open the main
 * screen, a failed fetch is a server error and a missing network a connection error.
 */
public interface ConsentResultListener {

    void onStartSyncRequested();

    void onOpenMainFragmentRequested();

    void onServerError();

    void onConnectionError();

    default void onConsentsAccepted() {
        onStartSyncRequested();
    }

    default void onConsentsDeclined() {
        onOpenMainFragmentRequested();
    }

    default void onConsentFetchFailed() {
        onServerError();
    }

    default void onNetworkUnavailable() {
        onConnectionError();
    }
}
