// Stand-in for the Sonicare For Kids toothbrush handle, a Bluetooth LE device (not rebuilt). It is in
// range through Robolectric's Bluetooth shadows: inRange() switches the adapter on and puts the
// handle's advertisement (the HANDLE_SERVICE uuid) in the LE scanner, and every GATT connection the
// app opens to its address reaches this handle. It serves the services, characteristics and
// descriptors S4KDeviceGattCallback uses, under the S4kUuids names; ShadowBluetoothGatt answers the
// app's reads and writes from them, the handle takes in what the app writes (clock, session to load)
// and sends indications and notifications once the app has enabled them. It holds a few stored
// sessions, a battery level, model, serial, firmware, a handle state and a routine, and on request the
// firmware-update service (its characteristics only, no update is streamed). While connected the
// system (BluetoothManager) lists it as a connected GATT device. It can go out of range (its link drops,
// connection attempts fail) and come back.
// Built for the tests only (it needs Robolectric's API).
package testhandle;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.philips.cl.di.ohc.kids.ble.GattIds;
import com.philips.cl.di.ohc.kids.ble.S4kUuids;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInHandle {
    public static final String ADDRESS = "C0:FF:EE:4B:00:01";
    public static final String NAME = "Sonicare For Kids";
    public static final int BATTERY = 87;
    public static final String MODEL = "HX6352";
    public static final String SERIAL = "S4K0042";
    public static final String FIRMWARE = "1.8.2";
    public static final String ROUTINES = "Clean,Gum care";
    public static final int ROUTINE_LENGTH = 120;
    public static final int STANDBY = 1;
    public static final int BRUSHING = 2;

    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    private static final int INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE;

    private final BluetoothDevice device;
    private final BluetoothManager manager;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    /** Characteristics whose indications or notifications the app has switched on. */
    private final Set<UUID> enabled = new HashSet<>();
    /** Stored sessions, 16-byte records; session id n is at index n - 1. */
    private final List<byte[]> sessions = new ArrayList<>();
    private long clock = System.currentTimeMillis() / 1000;
    private long brushingStarted;
    private boolean outOfRange;

    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /** Switches Bluetooth on and brings the handle, with three stored sessions, into range. */
    public static StandInHandle inRange(Context context) {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        StandInHandle handle = new StandInHandle(adapter.getRemoteDevice(ADDRESS), manager);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(handle.device, advertisement(), -50, SystemClock.elapsedRealtimeNanos()));
        return handle;
    }

    private StandInHandle(BluetoothDevice device, BluetoothManager manager) {
        this.device = device;
        this.manager = manager;
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::connected);

        service(GattIds.BATTERY_SERVICE, uint8(GattIds.BATTERY_LEVEL, READ, BATTERY));
        service(GattIds.DEVICE_INFO_SERVICE, text(GattIds.MODEL_NUMBER, MODEL), text(GattIds.SERIAL_NUMBER, SERIAL),
                text(GattIds.FIRMWARE_REVISION, FIRMWARE));
        BluetoothGattCharacteristic routines = uint16(S4kUuids.AVAILABLE_BRUSHING_ROUTINES, READ, 2);
        descriptor(routines, S4kUuids.ro_s_ble_handle__GattDescriptor_UserDescription,
                ROUTINES.getBytes(StandardCharsets.UTF_8));
        service(S4kUuids.HANDLE_SERVICE, uint8(S4kUuids.HANDLE_STATE, READ | INDICATE, STANDBY), routines,
                uint32(S4kUuids.HANDLE_TIME, READ | WRITE, clock));
        service(S4kUuids.BRUSHING_SERVICE, uint8(S4kUuids.HANDLE_INTENSITY, READ | INDICATE, 1),
                uint16(S4kUuids.BRUSHING_TIME, READ | NOTIFY, 0),
                uint16(S4kUuids.ROUTINE_LENGTH, READ | INDICATE, ROUTINE_LENGTH),
                uint8(S4kUuids.ROUTINE_NUMBER, READ | INDICATE, 0),
                uint16(S4kUuids.SESSION_ID, READ, 0));
        BluetoothGattCharacteristic latest = uint16(S4kUuids.LATEST_SESSION_ID, READ, 0);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(S4kUuids.SESSION_DATA, READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        descriptor(data, S4kUuids.SessionVersion_Descriptor, new byte[]{0});
        service(S4kUuids.SESSION_SERVICE, latest, uint16(S4kUuids.LOAD_SESSION, WRITE, 0),
                uint16(S4kUuids.LOADED_SESSION_ID, READ | NOTIFY, 0), data);

        long now = clock;
        store(now - 2 * 86400, 118);
        store(now - 86400 - 12 * 3600, 95);
        store(now - 86400, 121);
    }

    /** The first GATT service of the connection: the app's callback is answered from here on. */
    private void connected(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        if (outOfRange) {
            // Out of range the system gives up on the attempt: GATT_ERROR (133), disconnected.
            BluetoothGattCallback caller = shadow.getGattCallback();
            new Handler(Looper.getMainLooper()).post(() -> caller.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        app = shadow.getGattCallback();
        this.gatt = gatt;
        enabled.clear();
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & (NOTIFY | INDICATE)) != 0) {
                    shadow.allowCharacteristicNotification(c);
                }
            }
        }
        shadow.setGattCallback(new Link(app));
        shadowOf(manager).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        shadow.notifyConnection(ADDRESS);
    }

    /** The link between the app and the handle: the handle takes in each write before the app hears its answer. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler later = new Handler(Looper.getMainLooper());

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ShadowBluetoothManager.reset(); // the system no longer lists it (the only device it lists)
                // A device reports the end of the link later, not inside the app's disconnect call.
                later.post(() -> app.onConnectionStateChange(gatt, status, newState));
            } else {
                app.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(gatt, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            if (S4kUuids.HANDLE_TIME.equals(c.getUuid())) {
                clock = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 0) & 0xffffffffL;
            } else if (S4kUuids.LOAD_SESSION.equals(c.getUuid())) {
                int id = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
                characteristics.get(S4kUuids.LOADED_SESSION_ID).setValue(id, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
                characteristics.get(S4kUuids.SESSION_DATA).setValue(id >= 1 && id <= sessions.size()
                        ? sessions.get(id - 1).clone() : new byte[0]);
            }
            app.onCharacteristicWrite(gatt, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(gatt, c);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(gatt, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            // Any client-config value other than the disable value counts as switched on, so
            // notifications and indications are not told apart here, while the Bluetooth standard
            // gives each its own bit in that descriptor.
            if (GattIds.CLIENT_CONFIG.equals(d.getUuid())) {
                if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    enabled.remove(d.getCharacteristic().getUuid());
                } else {
                    enabled.add(d.getCharacteristic().getUuid());
                }
            }
            app.onDescriptorWrite(gatt, d, status);
        }
    }

    /** From its next connection the handle offers the firmware-update service, as a handle with an update does. */
    public void offersAFirmwareUpdate() {
        service(S4kUuids.FW_UPDATE_SERVICE, characteristic(S4kUuids.RX_ACK_CHARACTERISTIC, NOTIFY),
                characteristic(S4kUuids.TX_ACK_CHARACTERISTIC, NOTIFY), characteristic(S4kUuids.STREAMING_READ_CHARACTERISTIC, READ));
    }

    /** The handle is switched on in the mouth: it indicates Brushing; the session gets the next id. */
    public void startBrushing() {
        // The start time is the clock as the app last wrote it, or as it was when the handle was
        // made, because this handle's clock never advances on its own. Sessions started between
        // two clock writes therefore all get the same time, whereas a real handle's clock keeps
        // running.
        brushingStarted = clock;
        characteristics.get(S4kUuids.SESSION_ID).setValue(sessions.size() + 1, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        characteristics.get(S4kUuids.BRUSHING_TIME).setValue(0, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        send(S4kUuids.HANDLE_STATE, BRUSHING, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    /** Notifies the seconds brushed so far. */
    public void brushedFor(int seconds) {
        send(S4kUuids.BRUSHING_TIME, seconds, BluetoothGattCharacteristic.FORMAT_UINT16);
    }

    /** The handle is switched off: it stores the session and indicates Standby. */
    public void stopBrushing() {
        int seconds = characteristics.get(S4kUuids.BRUSHING_TIME).getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        store(brushingStarted, seconds);
        send(S4kUuids.HANDLE_STATE, STANDBY, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    /** The handle leaves the range: an open link drops and it takes no connection until it is back. */
    public void goesOutOfRange() {
        outOfRange = true;
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(ADDRESS);
        }
    }

    public void comesBackIntoRange() {
        outOfRange = false;
    }

    /** True while the app holds an open connection to the handle. */
    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
    }

    /** True once the app has switched on the handle's state indications and brushing-time notifications. */
    public boolean reportsToTheApp() {
        return enabled.contains(S4kUuids.HANDLE_STATE) && enabled.contains(S4kUuids.BRUSHING_TIME);
    }

    public int storedSessions() {
        return sessions.size();
    }

    /** The handle's record of a session: time (s), id, brushing and routine seconds, routine, intensity. */
    private void store(long time, int seconds) {
        int id = sessions.size() + 1;
        sessions.add(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt((int) time).putShort((short) id)
                .putShort((short) seconds).putShort((short) ROUTINE_LENGTH).put((byte) 0).put((byte) 1).array());
        characteristics.get(S4kUuids.LATEST_SESSION_ID).setValue(id, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        descriptorOf(S4kUuids.LATEST_SESSION_ID, S4kUuids.AvailableSessionCount_Descriptor)
                .setValue(new byte[]{(byte) sessions.size(), 0});
    }

    /** Sets the value and, if the app has switched them on, indicates or notifies it. */
    private void send(UUID uuid, int value, int format) {
        BluetoothGattCharacteristic c = characteristics.get(uuid);
        c.setValue(value, format, 0);
        if (gatt != null && enabled.contains(uuid) && isConnected()) {
            // The app's callback runs at once on the caller's thread, inside the test's call.
            // Android delivers GATT callbacks asynchronously from the Bluetooth stack on a binder
            // thread.
            app.onCharacteristicChanged(gatt, c);
        }
    }

    private static ScanRecord advertisement() {
        UUID service = S4kUuids.HANDLE_SERVICE;
        ByteBuffer bytes = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        bytes.put((byte) 2).put((byte) 0x01).put((byte) 0x06); // flags: LE general discoverable
        bytes.put((byte) 17).put((byte) 0x07)                  // complete list of 128-bit services
                .putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        return ScanRecord.parseFromBytes(bytes.array());
    }

    private void service(UUID uuid, BluetoothGattCharacteristic... members) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : members) {
            service.addCharacteristic(c);
            characteristics.put(c.getUuid(), c);
        }
        services.add(service);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (NOTIFY | INDICATE)) != 0) {
            descriptor(c, GattIds.CLIENT_CONFIG, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        if (S4kUuids.LATEST_SESSION_ID.equals(uuid)) {
            descriptor(c, S4kUuids.AvailableSessionCount_Descriptor, new byte[]{0, 0});
        }
        return c;
    }

    private static void descriptor(BluetoothGattCharacteristic c, UUID uuid, byte[] value) {
        BluetoothGattDescriptor d = new BluetoothGattDescriptor(uuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        d.setValue(value.clone());
        c.addDescriptor(d);
    }

    private BluetoothGattDescriptor descriptorOf(UUID characteristic, UUID descriptor) {
        return characteristics.get(characteristic).getDescriptor(descriptor);
    }

    private BluetoothGattCharacteristic uint8(UUID uuid, int properties, int value) {
        BluetoothGattCharacteristic c = characteristic(uuid, properties);
        c.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        return c;
    }

    private BluetoothGattCharacteristic uint16(UUID uuid, int properties, int value) {
        BluetoothGattCharacteristic c = characteristic(uuid, properties);
        c.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
        return c;
    }

    private BluetoothGattCharacteristic uint32(UUID uuid, int properties, long value) {
        BluetoothGattCharacteristic c = characteristic(uuid, properties);
        c.setValue((int) value, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        return c;
    }

    private BluetoothGattCharacteristic text(UUID uuid, String value) {
        BluetoothGattCharacteristic c = characteristic(uuid, READ);
        c.setValue(value.getBytes(StandardCharsets.UTF_8));
        return c;
    }
}
