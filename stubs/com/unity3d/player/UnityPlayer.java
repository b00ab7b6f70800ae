// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer). The game itself is not
// here: the player is a plain FrameLayout GamingActivity adds to its container, keeps simple
// lifecycle state, and records every UnitySendMessage(object, method, message) in a static list
// that a test or the start can read. The game's calls into the app are not simulated here; they
// enter through the project's InterAppWrapper statics.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** One message the app sent to a game object. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String message;

        Message(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + message + ")";
        }
    }

    private static final List<Message> sentMessages = new ArrayList<>();

    /**
     * Unity calls the named method on a game object in the running game; this stub only appends
     * the message to sentMessages.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (sentMessages) {
            sentMessages.add(new Message(gameObject, method, message));
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> getSentMessages() {
        synchronized (sentMessages) {
            return Collections.unmodifiableList(new ArrayList<>(sentMessages));
        }
    }

    public static void clearSentMessages() {
        synchronized (sentMessages) {
            sentMessages.clear();
        }
    }

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean paused = true;
    private boolean quit;

    public UnityPlayer(Context context) {
        super(context);
        this.lifecycleEvents = context instanceof IUnityPlayerLifecycleEvents
                ? (IUnityPlayerLifecycleEvents) context : null;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Only flips the flag; Unity pauses the running game here.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void quit() {
        if (quit) {
            return;
        }
        quit = true;
        paused = true;
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    public boolean isQuit() {
        return quit;
    }

    /**
     * This and configurationChanged drop their argument, where Unity hands the change to the
     * running game.
     */
    public void windowFocusChanged(boolean hasFocus) {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    /** The game has no input handling here: events are not consumed. */
    public boolean injectEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }
}
