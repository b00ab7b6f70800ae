/*
 * A started, unbound service whose real work happens in onTaskRemoved: when the app's task is
 * removed, it shows a short toast, stops BleService and then stops itself.
 */
package com.philips.cl.di.ohc.kids.Localization;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.philips.cl.di.ohc.kids.ble.BleService;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class TaskRemovedService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	OHCLogger.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	OHCLogger.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	OHCLogger.e("ClearFromRecentService", "END");

    	Toast.makeText(getApplicationContext(), "Task removed",Toast.LENGTH_SHORT).show();
    	
		Intent intent = new Intent(this, BleService.class);
		stopService(intent);
    	stopSelf();
    }

}
