/*
 * Registers a broadcast receiver, passing an explicit flags argument on Android T and later, and
 * using the two-argument call on older versions.
 */
package ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverCompat extends androidx.core.content.ContextCompat {

    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastT()) {
            // The ternary repeats the version check, so this branch passes 2 whenever that check
            // holds again.
            return context.registerReceiver(receiver, filter, true == com.google.android.gms.common.util.PlatformVersion.isAtLeastT() ? 2 : 0);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }

}
