/*
 * Drives the app's profile screens end to end under Robolectric. Each test starts the app through
 * AppStart with no profile, then clicks the real views to create, list, play, edit and delete
 * profiles. The two fields hold the game screen and the current OrlandoMainActivity. follow()
 * refreshes them whenever the app has asked for activities, because creating or playing a profile
 * finishes the main screen and a later ShowProfiles command starts a new one. nameProfile runs the
 * avatar and name steps, createProfile confirms them, and showProfiles reads the names back off
 * the pager. settle() and waitFor pace each step so that looper work and work on other threads
 * finish before anything is checked.
 */
package app.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Jobs.app;
import static start.Jobs.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.userprofile.AddProfileFragment;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import start.AppStart;

/** The profile jobs of issue 7, from the app's start through the app's own screens and dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesTest {

    /**
     * The second activity AppStart reaches. follow() delivers later intents for its class to this
     * same instance instead of building a new one, so the profile extras can be read from it.
     */
    private Activity game;
    /**
     * Reassigned by welcome() and by every showProfiles() call, since the main screen it pointed
     * to finishes after a profile is created or played.
     */
    private OrlandoMainActivity main;

    @Test
    public void aProfileCreatedWithAnAvatarIsListed() throws Exception {
        welcome();
        createProfile("Mia", true);
        // The new profile reaches the game screen as the serializable "activeProfile" extra of the
        // intent that follow() delivered.
        assertEquals("Mia", ((Profile) game.getIntent().getSerializableExtra("activeProfile")).getUserName());
        assertEquals(List.of("Mia"), showProfiles());
        // With an avatar, the stored user image is a path, and a file must exist at that path.
        assertTrue(new File(listed("Mia").getUserImage()).isFile());
    }

    @Test
    public void aProfileCreatedWithoutAnAvatarIsListedWithoutAPicture() throws Exception {
        welcome();
        createProfile("Leo", false);
        assertEquals(List.of("Leo"), showProfiles());
        // Skipping the avatar leaves the image as an empty string rather than null.
        assertEquals("", listed("Leo").getUserImage());
    }

    /** The pager's add page creates a second profile; a third with a taken name gets the name-taken dialog (id 5). */
    @Test
    public void theAddPageCreatesAnotherProfileButNotOneWithATakenName() throws Exception {
        welcome();
        createProfile("Mia", true);
        // Brings back a main screen with the pager, whose add page opens the second creation
        // below.
        showProfiles();
        createProfile(ResourceIds.addprofile1_id, "Leo", false);
        // showProfiles sorts the names, so the order of creation does not affect this comparison.
        assertEquals(List.of("Leo", "Mia"), showProfiles());
        // The dialog that follows Save is returned without being confirmed, so the taken name must
        // be rejected at that point and the list must stay the same.
        Dialog next = nameProfile(ResourceIds.addprofile1_id, "Mia", false);
        assertTrue(next.isShowing() && next.findViewById(ResourceIds.name_taken_text) != null);
        assertEquals(List.of("Leo", "Mia"), showProfiles());
    }

    @Test
    public void playSendsTheProfileToTheGameScreen() throws Exception {
        welcome();
        createProfile("Mia", true);
        showProfiles();
        assertEquals("Play", ((TextView) main.findViewById(ResourceIds.play_profile)).getText().toString());
        // Clears the recorded messages so that index 0 below is the first message sent after the
        // Play tap.
        UnityPlayer.clearSentMessages();
        tap(ResourceIds.play_profile);
        // Play finishes the main screen; follow() then hands the pending intent to the game
        // screen.
        waitFor(main::isFinishing);
        follow();
        assertEquals("Mia", ((Profile) game.getIntent().getSerializableExtra("activeProfile")).getUserName());
        assertEquals("3", UnityPlayer.getSentMessages().get(0).message);
    }

    @Test
    public void editGivesAProfileWithoutAPictureTheChosenAvatar() throws Exception {
        welcome();
        createProfile("Leo", false);
        showProfiles();
        tap(ResourceIds.edit_profile);
        main.findViewById(ResourceIds.avatar_btn_id).performClick();
        settle();
        main.findViewById(ResourceIds.save_avatar_img_btn).performClick();
        // The edited image arrives asynchronously, so the test waits until the listed profile has
        // a non-empty path.
        waitFor(() -> !listed("Leo").getUserImage().isEmpty());
        assertTrue(new File(listed("Leo").getUserImage()).isFile());
    }

    @Test
    public void deleteAsksForTheParentPinAndDeletesWithTheRightOne() throws Exception {
        welcome();
        createProfile("Mia", true);
        showProfiles();
        enterPinAfterDelete("1234");
        // After the right PIN, the latest dialog is a confirmation, and its yes button performs
        // the delete.
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.yes_btn).performClick();
        // With no profile left, the main screen shows the opener for the first profile again.
        waitFor(() -> main.findViewById(ResourceIds.tap_here_id) != null);
        assertTrue(main.getProfiles().isEmpty());
    }

    @Test
    public void aWrongParentPinDeletesNothing() throws Exception {
        welcome();
        createProfile("Mia", true);
        showProfiles();
        Dialog pinDialog = enterPinAfterDelete("9999");
        // A wrong PIN leaves the PIN dialog open instead of moving on to the confirmation.
        assertTrue(pinDialog.isShowing());
        assertEquals(List.of("Mia"), showProfiles());
    }

    // --- driving the app ---

    /** Sets the parent PIN (signed in), taps the profile, then Delete, and types the PIN; returns the PIN dialog. */
    private Dialog enterPinAfterDelete(String pin) throws InterruptedException {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(main);
        // The stored PIN is always 1234, so only the argument decides whether the typed PIN is
        // right or wrong.
        prefs.setParentPin("1234");
        prefs.setIsParentPinSet(true);
        // commit() writes synchronously, so the flag is stored before Delete is tapped.
        main.getSharedPreferences("PIM.localUser", 0).edit().putBoolean("logged_in", true).commit();
        tap(ResourceIds.delete_profile);
        // The latest dialog after Delete is taken to be the PIN dialog.
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        // getCurrentFocus is read again for each digit, so if the dialog moves focus as a box
        // fills, the next digit lands in the focused box.
        for (char digit : pin.toCharArray()) {
            ((EditText) pinDialog.getCurrentFocus()).append(String.valueOf(digit)); // typed into the focused box
        }
        settle();
        return pinDialog;
    }

    /** Taps the profile's page (which shows the buttons), then the button. */
    private void tap(int button) throws InterruptedException {
        ViewGroup pager = main.findViewById(ResourceIds.myviewpager);
        // Clicks every page except the add page, so the profile's page shows its buttons whatever
        // position it holds in the pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() != ResourceIds.addprofile1_id) pager.getChildAt(i).performClick();
        }
        settle();
        // The button is looked up only after settle, because it exists only once the page shows
        // its buttons.
        main.findViewById(button).performClick();
        settle();
    }

    /** Starts the app to the welcome screen (no profile yet). */
    private void welcome() throws Exception {
        // AppStart.start returns the activities it reached, in order: index 1 is the game screen
        // and the last entry is the main screen.
        List<Activity> reached = AppStart.start("ShowProfiles");
        game = reached.get(1);
        main = (OrlandoMainActivity) reached.get(reached.size() - 1);
    }

    /**
     * "Get started", then an avatar (or skip), the name dialog and its confirmation; the app then
     * finishes and hands the new profile to the game screen.
     */
    private void createProfile(String name, boolean withAvatar) throws InterruptedException {
        // The default opener is tap_here_id, the view shown while no profile exists yet.
        createProfile(ResourceIds.tap_here_id, name, withAvatar);
    }

    private void createProfile(int opener, String name, boolean withAvatar) throws InterruptedException {
        // The dialog returned after naming is the confirmation; its yes button makes the main
        // screen finish.
        nameProfile(opener, name, withAvatar).findViewById(ResourceIds.yes_btn).performClick();
        waitFor(main::isFinishing);
        follow();
    }

    /** Opens AddProfileFragment with the opener, picks an avatar or skips, names the profile; returns the next dialog. */
    private Dialog nameProfile(int opener, String name, boolean withAvatar) throws InterruptedException {
        // The opener must be both present and shown before it is clicked, because the welcome view
        // or the pager may still be loading.
        waitFor(() -> main.findViewById(opener) != null && main.findViewById(opener).isShown());
        main.findViewById(opener).performClick();
        // Waits for the fragment under its tag and for its skip button, so the avatar and skip
        // views exist before they are clicked.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("add_profile_fragment") instanceof AddProfileFragment
                && main.findViewById(ResourceIds.skip_btn_id) != null);
        if (withAvatar) {
            main.findViewById(ResourceIds.avatar_btn_id).performClick();
            settle();
            main.findViewById(ResourceIds.save_avatar_img_btn).performClick();
        } else {
            main.findViewById(ResourceIds.skip_btn_id).performClick();
        }
        // Saving an avatar or skipping opens the name dialog, which is taken as the latest dialog.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        EditText field = nameDialog.findViewById(ResourceIds.name_edit_text_id);
        shadowOf(Looper.getMainLooper()).idle(); // lays the dialog out
        // The hint must fit the field's inner width. For example, a 300 px field with 20 px of
        // padding on each side leaves 260 px, and the measured hint must be at most 260.
        assertTrue("the hint shows whole", field.getPaint().measureText(field.getHint().toString())
                <= field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight());
        field.setText(name);
        nameDialog.findViewById(ResourceIds.save_profile_btn_id).performClick();
        // Save replaces the name dialog with the next one, either the confirmation or the
        // name-taken dialog, so the test waits until the latest dialog is a different one.
        waitFor(() -> ShadowDialog.getLatestDialog() != nameDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Sends ShowProfiles as the game does and returns the names shown on the profile pager's pages. */
    private List<String> showProfiles() throws InterruptedException {
        // Sends the command's ordinal the way the game does; the app then asks for a main screen,
        // which follow() builds.
        InterAppWrapper.SendNativeCommand(InterAppApi.ApplicationCommand.ShowProfiles.ordinal());
        main = (OrlandoMainActivity) follow();
        // The pager's pages exist only once its adapter is set.
        waitFor(() -> main.findViewById(ResourceIds.myviewpager) != null
                && ((ViewPager) main.findViewById(ResourceIds.myviewpager)).getAdapter() != null);
        settle();
        ViewGroup pager = main.findViewById(ResourceIds.myviewpager);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() == ResourceIds.addprofile1_id) continue; // the add page
            // Child 1 of each profile page is read as that page's name text.
            names.add(((TextView) ((ViewGroup) pager.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Returns null when no profile has that name, so any caller that dereferences the result fails
     * the test.
     */
    private Profile listed(String name) {
        for (Profile p : main.getProfiles()) {
            if (p.getUserName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Starts each activity the app asked for; the game screen is singleTask, so its intents go to
     * the running one (pause, new intent, resume). Returns the last activity.
     */
    private Activity follow() throws InterruptedException {
        // Used only to run lifecycle callbacks on the already running game activity.
        Instrumentation instrumentation = new Instrumentation();
        Activity last = null;
        settle();
        // Drains the pending started-activity intents in order; the method returns null if there
        // are none.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(game.getClass().getName())) {
                instrumentation.callActivityOnPause(game);
                instrumentation.callActivityOnNewIntent(game, next);
                instrumentation.callActivityOnResume(game);
                last = game;
            } else try {
                // Every other activity is built fresh from its intent and taken through setup(),
                // which creates, starts and resumes it.
                last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Settling after each activity lets an intent started during its setup be picked up by
            // the same loop.
            settle();
        }
        return last;
    }

    /** Lets the main looper and the DBHandlerThread run for a while. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms of looper time and a 20 ms real sleep: about 1 s of posted
        // main-thread work and 200 ms of real time for other threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
