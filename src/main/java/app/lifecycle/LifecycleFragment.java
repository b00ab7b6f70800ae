/*
 * Records each completed lifecycle step in an int, together with the creation bundle, and
 * LifecycleDispatcher reads both through the static getters. Every override calls super first and
 * only then sets its step. onPause is not overridden, so a paused fragment still reads 3.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The fragment whose state LifecycleDispatcher replays: it records how far its own lifecycle has
 * gone (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and the state it was
 * created with.
 */
public class LifecycleFragment extends Fragment
{
    private int lifecycleState;
    private Bundle savedState;

    static int getLifecycleState(LifecycleFragment fragment)
    {
        return fragment.lifecycleState;
    }

    static Bundle getSavedState(LifecycleFragment fragment)
    {
        return fragment.savedState;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        lifecycleState = 1;
        // Null on a first creation; after a recreation it holds the restored state.
        savedState = bundle;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        lifecycleState = 2;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        lifecycleState = 3;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        lifecycleState = 4;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        lifecycleState = 5;
    }
}
