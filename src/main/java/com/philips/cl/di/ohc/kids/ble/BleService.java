/*
 * Foreground-capable service that owns one background HandlerThread on which all BleServiceClient
 * requests run one at a time. postToHandler wraps a client and its payload in a two-element array
 * and queues it. BleHandler unwraps the array on that thread and calls the client's
 * onScanStateChanged. onCreate must run before postToHandler, since it creates the handler, and
 * onDestroy quits the looper, discarding messages still waiting.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.philips.cl.di.ohc.kids.KidsResourceIds;
import com.philips.cl.di.ohc.kids.OHCApplication;

public class BleService extends Service {
    private final IBinder binder = new BleBinder();
    private BleHandler handler;

    /**
     * Set in onCreate to the most recently created service.
     */
    static BleService instance;

    private void removeForegroundNotification() {
        // When the app is in the foreground, showForegroundNotification calls startForeground,
        // meeting the rule that a service started with startForegroundService must do so.
        // stopForeground(true) then drops the notification at once while the service keeps
        // running.
        showForegroundNotification();
        stopForeground(true);
    }

    private void showForegroundNotification() {
        int apiVersion = Build.VERSION.SDK_INT;
        if (!OHCApplication.getInstance().isAppInForeground) {
            return;
        }

        String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
        String channelName = "My Background Service";
        // IMPORTANCE_NONE keeps notifications on this channel from being shown.
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(KidsResourceIds.ic_launcher)
                .setContentTitle("App is running in background")
                .setPriority(1)
                .setCategory(android.app.Notification.CATEGORY_SERVICE)
                .build();

        // From API 33 the connected-device service type is passed to startForeground; below that
        // the two-argument form is used. Notification id 2 is reused, so repeat calls replace the
        // same notification.
        if (apiVersion >= Build.VERSION_CODES.TIRAMISU && OHCApplication.getInstance().isAppInForeground)
            startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        else
            startForeground(2, notification);
    }


    /**
     * Local binder: clients in the same process get the service object itself from onBind.
     */
    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }


    @Override
    public void onCreate() {
        instance = this;
        // A background-priority thread named BLE Thread; its looper backs the handler for the life
        // of the service.
        final HandlerThread thread = new HandlerThread("BLE Thread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new BleHandler(thread.getLooper());
    }


    @Override
    public void onDestroy() {
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        removeForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Queue the data for the client on the BLE thread
     */
    public void postToHandler(final BleServiceClient client, final Object data) {
        final Message message = handler.obtainMessage();
        message.obj = new Object[]{client, data};
        handler.sendMessage(message);
    }


    class BleHandler extends android.os.Handler {

        BleHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if(message != null && message.obj != null){
                final Object[] pair = (Object[]) message.obj;
                ((BleServiceClient)pair[0]).onScanStateChanged(pair[1]);
            }
        }
    }

}
