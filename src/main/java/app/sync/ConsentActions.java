/*
 * Maps the three event-named defaults onto the three step methods, so implementers supply only the
 * steps. An implementer can override a single default to reroute just that one event.
 */
package app.sync;

/**
 * Steps of the consent flow that the country selection and registration screens hand back to
 * ConsentFlowController. Callers name the same three steps by what just happened: a finished login
 * of an existing user asks for the COPPA check, a failed login only ends the wait (the progress
 * bar), and consent accepted in the country selection asks for the registration screen.
 */
public interface ConsentActions {

    void onCoppaRequested();

    void onDataConsentRequested();

    void onNewUserRegistrationRequested();

    default void onLoginSuccess() {
        onCoppaRequested();
    }

    default void onLoginFailure() {
        onDataConsentRequested();
    }

    default void onConsentAccepted() {
        onNewUserRegistrationRequested();
    }
}
