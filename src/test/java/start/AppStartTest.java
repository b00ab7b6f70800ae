/*
 * Runs AppStart.start under three conditions and checks where it ends: a ShowProfiles command
 * leading from the game activity to the welcome screen, a device with test-keys build tags
 * stopping at the launcher's block message, and the game's suspend status after a plain start.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.sonicare4kids.activities.GamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void theLauncherReachesTheGameAndShowProfilesOpensTheWelcomeScreen() throws Exception {
        List<Activity> reached = AppStart.start("ShowProfiles");

        // Index 0 is the launcher, so the game activity must be the first one the app starts after
        // it.
        assertTrue(reached.get(1) instanceof GamingActivity);
        Activity main = reached.get(reached.size() - 1);
        assertTrue(main instanceof OrlandoMainActivity);
        // The welcome screen shows once the database thread has answered that no profile exists.
        Jobs.waitFor(() -> main.findViewById(ResourceIds.tap_here_id).isShown());
        TextView getStarted = main.findViewById(ResourceIds.tap_here_id);
        assertEquals("Get started", getStarted.getText().toString());
    }

    @Test
    public void onARootedDeviceTheLauncherStopsAtTheBlockScreenWithItsMessage() throws Exception {
        // Build.TAGS reads test-keys for this whole start, so the launcher itself must show the
        // block message.
        ShadowBuild.setTags("test-keys");
        Activity launcher = AppStart.start("").get(0);

        TextView message = launcher.findViewById(com.philips.sonicare4kids.R.id.lable_first_msg);
        assertTrue(message.isShown());
        assertEquals("This device is not supported", message.getText().toString());
    }

    @Test
    public void theGameScreenIsReportedOnTopSoTheGameIsNotSuspended() throws Exception {
        AppStart.start("");

        // The value is read through the same request path the game uses, and depends on
        // AppStart.launch having reported the game activity on top.
        assertEquals("0", Jobs.request(ApplicationData.UnitySuspendStatus));
    }
}
