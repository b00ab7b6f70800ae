package com.philips.cl.di.ohc.kids.uiUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.philips.cl.di.ohc.kids.ResourceIds;

/**
 * Utility class for {@link Fragment} interactions.
 */
public abstract class FragmentNavigationUtils {

    /**
     * Replace the {@link Fragment} with the incoming {@link Fragment} at
     * container layout of the {@link FragmentActivity}
     *
     * @param activity instance of {@link FragmentActivity}
     * @param fragment destination {@link Fragment}.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, String fragmentTag) {
        // The tag is both the fragment tag and the back-stack entry name, so this method only
        // works for fragments added through these helpers.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment prevFragment = fragmentManager.findFragmentByTag(fragmentTag);

        // With no fragment under this tag yet, o is applied at the container and the change is
        // recorded under the tag.
        if (prevFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ResourceIds.main_activity_container, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        } else if (!fragmentTag.equalsIgnoreCase(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())) {
            // h0 runs before the new transaction begins.
            fragmentManager.executePendingTransactions();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ResourceIds.main_activity_container, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }

    /**
     * Add the {@link Fragment} with the incoming {@link Fragment} at
     * container layout of the {@link FragmentActivity}
     *
     * @param activity instance of {@link FragmentActivity}
     * @param fragment destination {@link Fragment}.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment prevFragment = fragmentManager.findFragmentByTag(fragmentTag);

        // Same flow as replaceFragment, but b is used at the container instead of o.
        if (prevFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ResourceIds.main_activity_container, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        } else if (!fragmentTag.equalsIgnoreCase(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())) {
            fragmentManager.executePendingTransactions();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ResourceIds.main_activity_container, fragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }
}
