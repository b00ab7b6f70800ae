/*
 * Drives the app's start under Robolectric and collects each activity it reaches, in order. start
 * launches the launcher activity, idles the main looper and taps the privacy dialog. It then hands
 * off to follow, which builds each activity the app asked for through launch, each after
 * Jobs.settle. launch overwrites the ActivityManager task list before every build, so the newest
 * activity is the one reported on top. screenshot renders a reached activity's decor view to a
 * PNG, and startTheApp joins start and screenshot for a command-line run.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.R;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone would, under Robolectric: the local server, then the launcher intent
 * of the manifest (with the manifest's Application), accepting the privacy notice as a first-time
 * user does, then every activity the app's own code starts, each once the app's background work has
 * settled (Jobs.settle) and reported on top of the app's task as Android does.
 * After the start, the game commands named in -Dstart.commands (comma-separated names of
 * InterAppApi.ApplicationCommand, e.g. ShowProfiles) enter through InterAppWrapper as the game would
 * send them. Each activity's screen is written as a PNG under target/screens/.
 *
 * mvn -B test -Dtest=AppStart -Dstart.commands=ShowProfiles
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts the app and returns every activity it reached, in order. */
    public static List<Activity> start(String commands) throws IOException, InterruptedException {
        LocalServer.start();
        keystore.AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> reached = new ArrayList<>();
        reached.add(launch(launch));
        // Runs what the launcher posted to the main looper, so a dialog shown from there is
        // already the latest one when acceptPrivacyNotice looks.
        shadowOf(Looper.getMainLooper()).idle();
        acceptPrivacyNotice();
        follow(app, reached);
        // An empty property gives one empty name, which is skipped. Names are trimmed, but an
        // unknown name makes valueOf throw IllegalArgumentException.
        for (String command : commands.split(",")) {
            if (!command.trim().isEmpty()) {
                // The command travels as its enum ordinal, and each command is followed to its
                // screens before the next is sent.
                InterAppWrapper.SendNativeCommand(InterAppApi.ApplicationCommand.valueOf(command.trim()).ordinal());
                follow(app, reached);
            }
        }
        return reached;
    }

    /** Taps the positive button of the privacy notice, as a first-time user does (China build). */
    private static void acceptPrivacyNotice() {
        // With no dialog ever shown, or one without that button, nothing is tapped; isShowing
        // keeps an older, dismissed dialog from being clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View accept = dialog == null ? null : dialog.findViewById(R.id.uid_dialog_positive_button);
        if (accept != null && dialog.isShowing()) {
            accept.performClick();
        }
    }

    /** Lets the app's background work settle and starts each activity the app asked for, until none is left. */
    private static void follow(Application app, List<Activity> reached) throws InterruptedException {
        Jobs.settle();
        // getNextStartedActivity removes each intent it returns, so intents started while an
        // activity is set up join the rest, and the chain is followed until none remain.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            reached.add(launch(next));
            Jobs.settle();
        }
    }

    /** Starts the intent's activity, reported on top of the app's task as Android does (Robolectric reports no task). */
    private static Activity launch(Intent intent) {
        // Each launch replaces the whole task list with one task topped by this intent's
        // component, so only the newest activity is reported on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(List.of(task));
        // setup drives create, start, post-create, resume and visible, so the activity comes back
        // laid out and showing.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws an activity's window into target/screens/NN-Name.png. */
    public static File screenshot(Activity activity, int index) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout a view measures 0 by 0, and createBitmap rejects zero sizes, so such a
        // window gives a blank 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Index 3 of GamingActivity gives 03-GamingActivity.png; a rerun overwrites it.
        File file = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void startTheApp() throws Exception {
        List<Activity> reached = start(System.getProperty("start.commands", ""));
        for (int i = 0; i < reached.size(); i++) {
            System.out.println("screen: " + screenshot(reached.get(i), i));
        }
    }
}
