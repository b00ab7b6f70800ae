/*
 * Callbacks through which the hamburger menu reaches its host activity and main screens.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import androidx.fragment.app.FragmentActivity;

public interface IHamburgerMenuListener {
    FragmentActivity getActivity();
    void showParentDashboard();
    void showProfiles();
}
