/*
 * Fetches the task handler owned by the application object, reached through any context.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.task.TaskHandler;

/**
 * utility class for getting application Task handler instance.
 */
public abstract class TaskHandlerProvider {

    /**
     * The application context must be an OHCApplication, otherwise the cast throws.
     */
    public static TaskHandler getTaskHandler(final Context context){
        return ((OHCApplication) context.getApplicationContext()).getTaskHandler();
    }

}
