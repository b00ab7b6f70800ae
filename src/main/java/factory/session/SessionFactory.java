/*
 * Contract for creating a SessionProduct from a type name and request.
 */
package factory.session;

public interface SessionFactory {
    SessionProduct create(String type, SessionRequest req);

    interface SessionProduct {}
    interface SessionRequest {}
}
