/*
 * Collects the waiting and data helpers the start tests share. await and settle turn TaskHandler
 * requests into blocking calls by waiting on a latch that the answer callback counts down. settle
 * also relies on the database thread answering in order. waitFor, sent, request and update drive
 * the main looper while polling for a condition or for a message the app sends toward the game, so
 * a test can play both sides of the game's request and answer exchange. The remaining helpers seed
 * profiles and sessions, search view trees, and judge whether a text, in a View or a Compose node,
 * shows whole.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.InterAppWrapper;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** What the job tests share: waiting for the app's threads, and storing data through its TaskHandler. */
public final class Jobs {

    private Jobs() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static TaskHandler tasks() {
        return ((OHCApplication) app()).getTaskHandler();
    }

    /** Runs one TaskHandler request and waits for its answer on the DBHandlerThread. */
    public static Object await(Consumer<CallerDataCallback> call) throws InterruptedException {
        return answer(call)[1];
    }

    /** As await, and checks the answer's code (a HelperConstants request code). */
    public static Object await(int expectedCode, Consumer<CallerDataCallback> call) throws InterruptedException {
        Object[] answer = answer(call);
        assertEquals(expectedCode, answer[0]);
        return answer[1];
    }

    private static Object[] answer(Consumer<CallerDataCallback> call) throws InterruptedException {
        // The callback may run on another thread; both slots are written before countDown, so they
        // are visible here once await returns.
        CountDownLatch answered = new CountDownLatch(1);
        Object[] answer = new Object[2];
        call.accept((code, data) -> {
            answer[0] = code;
            answer[1] = data;
            answered.countDown();
        });
        assertTrue("no answer", answered.await(10, TimeUnit.SECONDS));
        return answer;
    }

    /**
     * Lets the app's background work settle: the DBHandlerThread has answered every request sent
     * before (one more request, the profile list, is answered after them) and the main looper is idle.
     */
    public static void settle() throws InterruptedException {
        do {
            // Idling first lets main-thread work queue its database requests before the marker
            // request below.
            shadowOf(Looper.getMainLooper()).idle();
            // Its answer comes after every earlier request's. If that answer posts more
            // main-looper work, the looper is not idle and the loop runs again.
            await(cb -> tasks().getProfileContainerHelper().getUserProfileList(cb, app().getContentResolver()));
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets the main looper run until the condition holds (10 s at most); a view may not exist yet. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!holds(condition) && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs what falls due,
            // so delayed posts progress; the sleep gives real background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The final check calls the condition directly, so a view still missing after 10 seconds
        // throws its NullPointerException instead of failing with timed out.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /** Waits for the message the app sends to the game object's method (idling the main looper), and returns its text. */
    public static String sent(String gameObject, String method) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The first matching message since the last clear wins, which is why request and
            // update clear the record before they start.
            for (UnityPlayer.Message m : UnityPlayer.getSentMessages()) {
                if (m.gameObject.equals(gameObject) && m.method.equals(method)) {
                    return m.message;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing sent to " + gameObject + "." + method);
    }

    /** Asks for the data as the game does and returns the "data" of the DataReady the app sends back. */
    public static String request(ApplicationData dataId) throws Exception {
        UnityPlayer.clearSentMessages();
        // The call itself must return 0. The reply's dataID carries getValue, which need not equal
        // the ordinal sent here.
        assertEquals(0, InterAppWrapper.RequestNativeData(dataId.ordinal(), "NativeCallReceiver"));
        JSONObject reply = new JSONObject(sent("NativeCallReceiver", "DataReady"));
        assertEquals(dataId.getValue(), reply.getInt("dataID"));
        return reply.get("data").toString();
    }

    /** Sends the game's command and answers the app's data request for dataId as the game does. */
    public static void update(ApplicationCommand command, ApplicationData dataId, String json) throws InterruptedException {
        UnityPlayer.clearSentMessages();
        assertEquals(0, InterAppWrapper.SendNativeCommand(command.ordinal()));
        // The request arrives as two tab-separated fields, a request number and the data id value:
        // "7\t12", where 12 is dataId's value, is answered with ProvideUnityData(7,
        // dataId.ordinal(), json).
        String[] request = sent("NativeCallReceiver", "NativeDataRequest").split("\t");
        assertEquals(dataId.getValue(), Integer.parseInt(request[1]));
        InterAppWrapper.ProvideUnityData(Integer.parseInt(request[0]), dataId.ordinal(), json);
    }

    /** Saves a profile as AddProfileFragment does, started three days ago so that it can have past sessions. */
    public static Profile storeProfile(String name, String id) throws InterruptedException {
        Application app = app();
        // Three round trips in order: save, read the saved profile back by id, then update it with
        // the moved start date.
        await(cb -> tasks().getProfileContainerHelper().saveProfile(name, "", cb, id, app.getContentResolver(), app));
        Profile kid = (Profile) await(cb -> tasks().getProfileContainerHelper().getProfileDetailsForId(cb, id, app.getContentResolver()));
        // LocalDate's ISO text plus the time gives 08:00 UTC three days before today, replacing
        // whatever start date save set.
        kid.setStartDate(LocalDate.now().minusDays(3) + "T08:00:00Z");
        kid.setStartDateLocal(kid.getStartDate());
        await(cb -> tasks().getProfileContainerHelper().updateProfile(kid, cb, app.getContentResolver()));
        return kid;
    }

    /** A two-minute session daysAgo days back at time ("09:00:00Z"), in the given state. */
    public static BrushingSession session(int daysAgo, String time, String state) {
        BrushingSession session = new BrushingSession();
        // The uuid joins days and time with no separator: session(1, "09:00:00Z", ...) gets
        // "s-109:00:00Z", and two sessions with equal arguments share a uuid.
        session.setUuid("s-" + daysAgo + time);
        session.setSessionId(-1);
        session.setDateTime(LocalDate.now().minusDays(daysAgo) + "T" + time);
        session.setDateTimeLocal(session.getDateTime());
        session.setDurationBrushing(120);
        session.setDurationRoutine(120);
        session.setSessionState(state);
        session.setBrushType("manual");
        return session;
    }

    public static void storeSessions(Profile profile, BrushingSession... sessions) throws InterruptedException {
        await(cb -> tasks().getBrushingSessionContainerHelper().storeBrushingSessionsToDB(cb,
                new ArrayList<>(List.of(sessions)), profile, app().getContentResolver()));
    }

    /** Every view of the type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first with each parent before its children, so root itself comes first when it
        // matches.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /**
     * The text view is on screen whole, with all its text: no line wider than the view or cut off
     * at its bottom, none ellipsized, and no word broken over two lines.
     */
    public static boolean readsWhole(TextView view) {
        Layout layout = view.getLayout();
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing of the view is visible, and a visible rect
        // smaller than the view means part of it is clipped.
        if (!view.isShown() || layout == null || view.getText().length() == 0 || !view.getGlobalVisibleRect(shown)
                || shown.width() < view.getWidth() || shown.height() < view.getHeight()) return false;
        CharSequence text = layout.getText();
        // This is the content width inside the padding. The +1 below allows for float line widths:
        // in a 184 px content area a 184.6 px line passes and a 185.2 px one fails.
        int width = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        for (int line = 0; line < layout.getLineCount(); line++) {
            // The last line is skipped because its end is the end of the text, where breaksWord
            // would read past it.
            boolean brokenWord = line < layout.getLineCount() - 1 && breaksWord(text, layout.getLineEnd(line));
            if (layout.getLineWidth(line) > width + 1 || layout.getEllipsisCount(line) > 0 || brokenWord) return false;
        }
        // The text's full height must fit the content height, again with 1 px to spare.
        return layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom() + 1;
    }

    /** Whether a line ending at end (not the last line) splits a word: letters or digits on both sides. */
    private static boolean breaksWord(CharSequence text, int end) {
        // end is the first index of the next line. "brush|ing" gives 'h' and 'i', a break inside a
        // word, while a break right after a space gives false.
        return Character.isLetterOrDigit(text.charAt(end - 1)) && Character.isLetterOrDigit(text.charAt(end));
    }

    /** The Compose node of the newest dialog that shows the text first or is described by it (merged, as a reader finds it). */
    public static SemanticsNode dialogNode(String text) {
        // With no dialog ever shown, getLatestDialog gives null and this throws.
        for (View view : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class)) {
            if (view instanceof RootForTest) {
                // Nodes are taken merged, so text merged into a clickable parent is matched on
                // that parent.
                for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true)) {
                    List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                    List<String> described = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
                    // && binds tighter than ||: the first text entry must equal the text exactly,
                    // or any one content description may. The first match in view order is
                    // returned.
                    if (texts != null && texts.get(0).getText().equals(text) || described != null && described.contains(text)) return node;
                }
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** As readsWhole for a Compose text: its lines within the node's bounds, none ellipsized, and no word broken over two lines. */
    public static boolean readsWhole(SemanticsNode node) {
        List<TextLayoutResult> results = new ArrayList<>();
        // The action fills the list with the node's text layout; a node without this action makes
        // get throw.
        node.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(results);
        TextLayoutResult layout = results.get(0);
        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
        String text = layout.getLayoutInput().getText().getText();
        for (int line = 0; line < layout.getLineCount(); line++) {
            // With visibleEnd false the line end includes trailing spaces, as Layout.getLineEnd
            // does for the TextView check.
            boolean brokenWord = line < layout.getLineCount() - 1 && breaksWord(text, layout.getLineEnd(line, false));
            if (layout.getLineRight(line) - layout.getLineLeft(line) > bounds.getWidth() + 1 || layout.isLineEllipsized(line) || brokenWord) return false;
        }
        return layout.getMultiParagraph().getHeight() <= bounds.getHeight() + 1;
    }

    /** Taps the Compose node through its semantics, as a tap would, and lets the main looper run. */
    public static void tap(SemanticsNode node) {
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the two views' areas on screen overlap. */
    public static boolean overlap(View one, View other) {
        return Rect.intersects(onScreen(one), onScreen(other));
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Rect.intersects needs a shared area, so views meeting at an edge, one spanning x 0 to
        // 100 and the next 100 to 200, do not overlap.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
