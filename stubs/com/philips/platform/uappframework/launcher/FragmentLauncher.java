// Stand-in for the vendor's uAppFramework FragmentLauncher: says where a component launched as a
// fragment goes (the activity, the id of the container view) and who gets its action bar updates.
package com.philips.platform.uappframework.launcher;

import androidx.fragment.app.FragmentActivity;

import com.philips.platform.uappframework.listener.ActionBarListener;

public class FragmentLauncher {
    private final FragmentActivity fragmentActivity;
    private final int parentContainerResourceID;
    private final ActionBarListener actionBarListener;

    public FragmentLauncher(FragmentActivity fragmentActivity, int parentContainerResourceID,
                            ActionBarListener actionBarListener) {
        this.fragmentActivity = fragmentActivity;
        this.parentContainerResourceID = parentContainerResourceID;
        this.actionBarListener = actionBarListener;
    }

    public FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    public int getParentContainerResourceID() {
        return parentContainerResourceID;
    }

    public ActionBarListener getActionbarListener() {
        return actionBarListener;
    }
}
