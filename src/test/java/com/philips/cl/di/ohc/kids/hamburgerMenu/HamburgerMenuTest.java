package com.philips.cl.di.ohc.kids.hamburgerMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.philips.cl.di.ohc.kids.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import start.AppStart;

/** The hamburger menu's jobs, from the app's start, as the game's ShowSettings command opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HamburgerMenuTest {

    private Activity host;

    private Activity openMenu() throws Exception {
        List<Activity> reached = AppStart.start("ShowSettings");
        host = reached.get(reached.size() - 1);
        return host;
    }

    private int visibility(int id) {
        return host.findViewById(id).getVisibility();
    }

    @Test
    public void showSettingsOpensTheMenuWithTheRowsOfALoggedOutUser() throws Exception {
        openMenu();

        assertTrue(HamburgerMenu.getCurrentInstance().isMenuShown());
        assertEquals(View.VISIBLE, visibility(ResourceIds.parents_settings_menu));
        assertEquals(View.VISIBLE, visibility(ResourceIds.settings_settings_menu));
        assertEquals(View.GONE, visibility(ResourceIds.logout_menu));
        assertEquals(View.GONE, visibility(ResourceIds.account_management_menu));
    }
}
