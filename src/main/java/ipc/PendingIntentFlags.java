/*
 * Holds one int flag in a field set by a static initializer.
 */
package ipc;

public abstract class PendingIntentFlags {

    public static final int FLAG_MUTABLE;

    static {
        FLAG_MUTABLE = 33554432;
    }
}
