package app.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleDispatcher implements Runnable
{
    final LifecycleCallback callback;
    final LifecycleFragment lifecycleFragment;
    final String tag;

    LifecycleDispatcher(LifecycleFragment lifecyclefragment, LifecycleCallback lifecyclecallback, String s)
    {
        lifecycleFragment = lifecyclefragment;
        callback = lifecyclecallback;
        tag = s;
    }

    @Override
    public final void run()
    {
        // Replays the callback up to the fragment's current state. Each threshold reached adds one
        // call, always in the order onCreate, onStart, onResume, onStop, onDestroy, and state 0 gets none. The state is read again
        // before every step.
        if (LifecycleFragment.getLifecycleState(lifecycleFragment) > 0)
        {
            LifecycleCallback lifecyclecallback = callback;
            Bundle bundle;
            // onCreate receives null when there is no saved state or no bundle is stored under tag.
            if (LifecycleFragment.getSavedState(lifecycleFragment) != null)
            {
                String s = tag;
                bundle = LifecycleFragment.getSavedState(lifecycleFragment).getBundle(s);
            } else
            {
                bundle = null;
            }
            lifecyclecallback.onCreate(bundle);
        }
        if (LifecycleFragment.getLifecycleState(lifecycleFragment) >= 2)
        {
            callback.onStart();
        }
        if (LifecycleFragment.getLifecycleState(lifecycleFragment) >= 3)
        {
            callback.onResume();
        }
        if (LifecycleFragment.getLifecycleState(lifecycleFragment) >= 4)
        {
            callback.onStop();
        }
        if (LifecycleFragment.getLifecycleState(lifecycleFragment) >= 5)
        {
            callback.onDestroy();
        }
    }
}
