package com.philips.cl.di.ohc.kids.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.provider.HelperConstants;
import com.philips.cl.di.ohc.kids.task.TaskHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import start.AppStart;

/**
 * The local data jobs, run through the TaskHandler ("DBHandlerThread") of the app started from its
 * launcher, as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalDataTest {

    private TaskHandler tasks;
    private ContentResolver resolver;
    private Context context;
    private final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
    private final CallerDataCallback callback = (code, data) -> replies.add(new Object[]{code, data});

    @Before
    public void startTheApp() throws Exception {
        AppStart.start("");
        context = OHCApplication.getInstance();
        tasks = OHCApplication.getInstance().getTaskHandler();
        resolver = context.getContentResolver();
    }

    /** Waits for the DBHandlerThread's reply, checks its code and returns its data. */
    private Object reply(int expectedCode) throws InterruptedException {
        Object[] reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply for code " + expectedCode, reply);
        assertEquals(expectedCode, reply[0]);
        return reply[1];
    }

    private Profile saveProfile(String name, String id) throws InterruptedException {
        tasks.getProfileContainerHelper().saveProfile(name, null, callback, id, resolver, context);
        assertNotNull((Uri) reply(HelperConstants.STORE_PROFILE));
        tasks.getProfileContainerHelper().getProfileDetailsForId(callback, id, resolver);
        return (Profile) reply(HelperConstants.PROFILE_FOR_ID);
    }

    @Test
    public void aSavedProfileAnswersWithItsCodeAndReadsBack() throws Exception {
        Profile mia = saveProfile("Mia", "kid-1");
        assertEquals("Mia", mia.getUserName());
        assertEquals(0, mia.getCreditsRequested());

        tasks.getProfileContainerHelper().getProfileDetailsForName(callback, "Nobody", resolver);
        assertNull(reply(HelperConstants.PROFILE_FOR_NAME));
    }
}
