/*
 * Runs the GATT side of one brushing-handle connection by chaining steps, where most completed
 * reads, writes or descriptor operations queue the next one. After service discovery it writes the
 * handle time, then reads battery level, model, serial and firmware, intensity and handle state.
 * It then subscribes to state, brushing time, routine length and routine number, and ends with the
 * latest session id and the stored-session count. Stored sessions are then fetched one id at a
 * time: write LOAD_SESSION, read the loaded id, read the session data and its version descriptor,
 * then parse. Results land in instance fields, several static copies and handleInfoCache, and
 * reach listeners as small JSON strings through UiThreadSwitcher on the constructor's looper.
 * Streaming writes to the firmware-update service pass through a lock-guarded command queue so
 * only one is outstanding.
 */
package com.philips.cl.di.ohc.kids.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bytes.ByteFormatter;
import bytestreaming.ByteStreamingListener;
import handlestate.HandleStateListener;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * mConnected, mGatt and mDeviceAddress are not declared here, so they come from BleGattCallback;
 * this class only reads them. The base class's connection handler is invoked before any local
 * handling.
 */
public class S4KDeviceGattCallback extends
		BleGattCallback {

	private final static String TAG = S4KDeviceGattCallback.class.getSimpleName();
	
	/**
	 * A private no-argument task type used instead of Runnable; the lambdas handed to post
	 * elsewhere in the class target this interface.
	 */
	private interface UiTask {
		public void run();
	}
	
	/**
	 * Moves listener work off the thread that delivers GATT callbacks onto the looper given to the
	 * constructor. Tasks posted from one thread run there in the order they were posted.
	 */
	class UiThreadSwitcher {

		Handler handler;
		public UiThreadSwitcher(Looper looper) {
			// msg.what is not checked, so any message reaching this handler, including one sent by
			// a caller of getBleToUiHandler, must carry a UiTask in obj or the cast fails.
			handler = new Handler(looper) {
				public void handleMessage(android.os.Message msg) {
					UiTask run = (UiTask) msg.obj;
					run.run();	
				}
			};
		}
		
		/**
		 * The Message is obtained before the null check; for a null task it is simply never sent,
		 * so nothing runs.
		 */
		public void post(UiTask run) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = run;
			if (run == null) {
				return;
			}
			handler.sendMessage(msg);
		}
		
	}

	
	/**
	 * Exposes the same handler that UiThreadSwitcher uses, so anything a caller sends through it
	 * queues behind the listener tasks already posted.
	 */
	public Handler getBleToUiHandler(){
		return mUiThreadSwitcher.handler;
	}

	private Context mAppContext;
	private S4kUpdateListener mS4kUpdateListener;
	private Looper mCallbackLooper;
	/**
	 * Built in the constructor from mCallbackLooper; every update* method posts through it.
	 */
	private UiThreadSwitcher mUiThreadSwitcher;

	/** Handles requesting read characteristic operations one at a time */
	private ReadCharacteristicTask mS4kReadCharacteristicTask;
	/**
	 * Writes the handle time, the LOAD_SESSION id and streaming data.
	 */
	private WriteCharacteristicTask mS4kWriteCharacteristicTask;
	/**
	 * Carries the descriptor reads that drive the set-up and session chains: client config, user
	 * description, session count and session version.
	 */
	private ReadDescriptorTask mS4kReadDescriptorTask;

	/**
	 * Last handle state read or indicated. getHandleStateValue maps 2 to Brushing and 1 to
	 * Standby; 2 blocks stored-session loads and triggers session id reads, and 1 resumes a paused
	 * session download.
	 */
	private int mHandleState;
	/**
	 * Copy of the latest SESSION_DATA value, replaced on each read and set to null when the read
	 * returned no bytes.
	 */
	private byte[] mLoadedSessionData;
	/**
	 * Parts of the comma-separated user description of the available-routines characteristic;
	 * updateBrushingRoutine maps a routine number onto these parts.
	 */
	private String[] mAvailableBrushingRoutine;
	/**
	 * Number of stored sessions the handle reports. initBrushingSessionIds uses it to limit how
	 * far back the download starts.
	 */
	private int mAvailableSessionCount;

	/**
	 * Keeps track of last read session by us.
	 */
	private int mLastReadSessionId;
	/**
	 * Highest session id from LATEST_SESSION_ID, possibly raised by readOfflineSessions from
	 * lastStoredSessionId; the session loop stops when the start index reaches it.
	 */
	private int mLatestSessionId;
	/**
	 * Id of the session currently being loaded. It advances by one after each version descriptor
	 * read while not brushing. The value 0 makes resumeSessionReading restart through
	 * initBrushingSessionIds.
	 */
	private int mSessionStartIndex;
	/**
	 * Collects every parsed session; nothing in this class removes entries.
	 */
	private List<BrushingSession> mListSessionData;

	/**
	 * These static copies are shared by all instances, so the last instance to update a value
	 * wins.
	 */
	public static int availableSessionCount;
	public static int batteryLevel;
	public static String serialNumber;
	public static String productModel;
	public static String firmwareVersion;
	public static String brushingMode;
	public static int routineLength;
	public static String handleId;
	/**
	 * Session id from the last SESSION_ID read; -1 means none since the last disconnect, which
	 * resets it.
	 */
	public static int lastStoredSessionId = -1;
	/**
	 * Routine length in the handle's units, from a read or an indication. It must be above zero
	 * for the quad pacer check to run.
	 */
	private int mRoutineLength;
	/**
	 * Brushing time from the previous notification, compared with the new value to detect a
	 * quarter crossing.
	 */
	private int mBrushingTime;

	private SessionListener mS4kSessionListener;
	private BleHandleCallback mBleDeviceInfoListener;

	/**
	 * Optional second listener for connection, state, routine length and firmware events; it is
	 * notified alongside mS4kUpdateListener.
	 */
	private HandleStateListener handleStateListener = null;

	/**
	 * Receives streaming data, ack notifications and firmware-update service availability.
	 */
	private ByteStreamingListener s4kByteStreamingListener = null;
	/**
	 * When a connection is already up, setting the listener starts the RX_ACK subscription
	 * immediately.
	 */
	public void setS4kByteStreamingListener(ByteStreamingListener listener) {
		s4kByteStreamingListener = listener;
		//Enable streaming service RX_ACK characteristic if not already
		if (mConnected && mGatt != null) {
			enableStreamingNotification();
		}
	}
	/**
	 * Starts with RX_ACK. The TX_ACK subscription follows from onDescriptorWrite, and only after
	 * TX_ACK is written does the listener hear that the service is available.
	 */
	public void enableStreamingNotification() {
		enableStreamingNotification(S4kUuids.RX_ACK_CHARACTERISTIC);
	}
	/**
	 * Reads the characteristic's client config descriptor rather than writing it. The
	 * CLIENT_CONFIG branch of onDescriptorRead then enables notification and writes the
	 * descriptor. If the firmware-update service is absent, nothing is queued.
	 */
	private void enableStreamingNotification(final UUID characteristicuuid) {
		if (mConnected && mGatt != null) {
			BluetoothGattService service = mGatt.getService(S4kUuids.FW_UPDATE_SERVICE);
			if (service != null) {
				BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicuuid);
				BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
				mS4kReadDescriptorTask.queueReadDescriptor(mGatt, clientConfig);
			}
		}
	}
	/**
	 * Snapshot of handle values filled in as they arrive; reset on disconnect and exposed as the
	 * same live object by getHandleInfoCached.
	 */
	private BleHandleInfo handleInfoCache;

	public BleHandleInfo getHandleInfoCached() {
		return handleInfoCache;
	}

	@Override
	public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
		try {
			super.onConnectionStateChange(gatt, status, newState);
			OHCLogger.d(TAG, "onConnectionStateChange, newState: " + newState
					+ " status:" + status);
			// Disconnect is tested before status, so it is handled whatever status the stack
			// reports.
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Clearing the stored session id makes the session-count step re-read SESSION_ID
				// after the next connect if the handle is brushing.
				lastStoredSessionId = -1;
				// Losing the link while the handle was in state 2 (Brushing) is reported to
				// analytics as a technical error.
				if(2 == mHandleState) {
					AnalyticsTracker.trackAction("sendData", "technicalError", "Connection lost");
				}
				updateAttachedState(gatt.getDevice().getAddress(),
						BluetoothProfile.STATE_DISCONNECTED);
				// Tells the streaming listener the firmware-update service is gone.
				updateFWUpdateServiceAvailabilityStatus(false);
				handleInfoCache.reset();
				// Drops pending streaming writes and the outstanding-write flag under the queue
				// lock, so a write that never completed cannot block the queue after reconnecting.
				synchronized (this) {
					waitingForCompletion = false;
					commandQueue.clear();
				}
			} else if (status == BluetoothGatt.GATT_SUCCESS) {
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					handleId = gatt.getDevice().getAddress();
					AnalyticsTracker.trackAction("startConnection", null, null);
					updateDeviceAttaching(gatt.getDevice().getAddress());
					// Discovery completes in onServicesDiscovered, which starts the set-up chain.
					gatt.discoverServices();
				} else if (newState == BluetoothProfile.STATE_CONNECTING) {
					updateDeviceAttaching(gatt.getDevice().getAddress());
				}
			}
		} catch (Exception e) {
			AnalyticsTracker.trackAction("sendData", "technicalError", e.toString());
			OHCLogger.d(TAG, "Error in onConnectionStateChange:" + e.toString());
		}
	}

	/**
	 * This method is invoked when service gets discovered.
	 * 
	 * 1. Update listeners with attached status. 2. Write the handle time.
	 */
	@Override
	public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
		OHCLogger.d(TAG, "onServicesDiscovered received: " + status);
		// check for handle related services and read handle data
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// Attached is reported only once services are known, not at the raw connect event.
			updateAttachedState(gatt.getDevice().getAddress(), BluetoothProfile.STATE_CONNECTED);
			mUiThreadSwitcher.post(new UiTask() {
				@Override
				public void run() {
					if (mS4kUpdateListener != null) {
						mS4kUpdateListener.handleIdRead(gatt.getDevice().getAddress());
					}
				}
			});
			// Records whether the firmware-update service exists before the set-up chain begins.
			checkForFWUpdateServiceAvailability(gatt);
			// Writing the handle time is the first link of the chain; its completion in
			// onCharacteristicWrite queues the battery read.
			writeHandleTime(gatt);
		} else if (status != BluetoothGatt.GATT_SUCCESS) {
			AnalyticsTracker.trackAction("sendData", "technicalError", "Failed to resolve the services of the peripheral");
		}
	}

	/**
	 * The service counts as available only when getService returns it with a non-null UUID. The
	 * result goes both to the streaming listener and into handleInfoCache.
	 */
	private void checkForFWUpdateServiceAvailability(BluetoothGatt gatt) {
		BluetoothGattService fwUpdateService = gatt.getService(S4kUuids.FW_UPDATE_SERVICE);
		boolean isAvailable = (fwUpdateService != null && fwUpdateService.getUuid() != null);
		OHCLogger.d(TAG, "Device Firmware Update Service Available :: "+ isAvailable);
		updateFWUpdateServiceAvailabilityStatus(isAvailable);
		handleInfoCache.fwUpgradeAvailable = isAvailable;
	}

	/**
	 * This method is invoked when characteristics changes and notification is
	 * delivered.
	 * 
	 * Updates the cached handle info and the listeners.
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// This check sits outside the else-if chain below, so a BRUSHING_TIME notification is
		// handled here and then matches nothing further.
		if (S4kUuids.BRUSHING_TIME.equals(characteristic.getUuid())) {
			int timeElapsed = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			updateBrushingTime(gatt.getDevice().getAddress(), timeElapsed);
			// The quad pacer: each quarter of the routine length that the brushing time passes.
			if (mRoutineLength > 0 && timeElapsed * 4 / mRoutineLength > mBrushingTime * 4 / mRoutineLength) {
				updateQuadPacer(gatt.getDevice().getAddress(), timeElapsed);
			}
			// Stored after the comparison so the next notification is compared with this one.
			mBrushingTime = timeElapsed;
		}
		if (S4kUuids.ROUTINE_LENGTH.equals(characteristic.getUuid())) {
			int routineLength = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d(TAG,
					"Brushing Time for Routine:" + routineLength);
			mRoutineLength = routineLength;
			handleInfoCache.routineLength = routineLength;
			updateRoutineLength(gatt.getDevice().getAddress(), routineLength);
		} else if (S4kUuids.ROUTINE_NUMBER.equals(characteristic.getUuid())) {
			int routineNumber = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Routine number Indicate:" + routineNumber);
			updateBrushingRoutine(gatt.getDevice().getAddress(), routineNumber);
		} else if (S4kUuids.HANDLE_INTENSITY.equals(characteristic.getUuid())) {
			int intensity = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Intensity Notified:" + intensity);
		} 
		else if (S4kUuids.LOADED_SESSION_ID.equals(characteristic.getUuid())) {
			int loadedSessionId = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d(TAG, "Loaded Session Notified:" + loadedSessionId);
		}
		else if (S4kUuids.HANDLE_STATE.equals(characteristic.getUuid())) {
			int state = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d("Session1", "Updated Handle Session State:" + state);
			updateHandleState(gatt.getDevice().getAddress(), state);
			mHandleState = state;
			handleInfoCache.handleState = state;
			// Entering state 2 reads SESSION_ID so the listener learns the current session.
			// Entering state 1 continues a stored-session download that brushing paused.
			if (mHandleState == 2) {
				readSessionId(gatt);
			} else if (mHandleState == 1) {
				// Checking if there are any session that is left to be read
				resumeSessionReading(gatt);
			}
		}
		else if (S4kUuids.RX_ACK_CHARACTERISTIC.equals(characteristic.getUuid()) ||
				S4kUuids.TX_ACK_CHARACTERISTIC.equals(characteristic.getUuid())) {
			updateStreamingListener(characteristic.getUuid(), characteristic.getValue(), false);
		}
	}

	/**
	 * This method is invoked when characteristic read request is complete.
	 * 
	 * Each successful read triggers the next read in the handle set-up chain.
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// On a failed read no next step is queued from here, so the set-up or session chain stops
		// at this point.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			OHCLogger.d(TAG, "Read Characteristic not successful, returned status code:"
					+ status);
			AnalyticsTracker.trackAction("sendData", "technicalError", "Failed in the  updation of value of characteristic of the peripheral");
			return;
		}

		// Read Brushing details
		if (S4kUuids.HANDLE_TIME.equals(characteristic.getUuid())) {
			int handleTime = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT32, 0);
			// getIntValue returns a signed int, so values above 2147483647 come back negative;
			// masking restores the unsigned 32-bit seconds. For example, -2147483648 becomes
			// 2147483648.
			long timestamp = handleTime & 0xffffffffL;
			Date date = new Date();
			// The handle time is in seconds while Date takes milliseconds.
			date.setTime((long) timestamp * 1000);
			String mHandleTime = date.toString();
			OHCLogger.d(TAG, "Handle time read in String:" + mHandleTime);
			readHandleState(gatt);
		} else if (GattIds.BATTERY_LEVEL.equals(characteristic.getUuid())) {
			int level = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Battery Level:" + level);
			updateBatteryLevel(gatt.getDevice().getAddress(), level);
			// Battery leads to model number, then serial, then firmware version, each read queued
			// from the previous result.
			readModelNumber(gatt);
		} else if (GattIds.MODEL_NUMBER.equals(characteristic.getUuid())) {
			byte[] model = characteristic.getValue();
			if (model != null) {
				// Bytes are decoded with the platform default charset.
				String handleModel = new String(model);
				OHCLogger.d(TAG, "Handle Model Number:" + handleModel);
				updateModelNumber(handleModel);
			}

			// The next read is queued even when the value was null, so a missing model does not
			// stop the chain.
			readSerialNumber(gatt);
		} else if (GattIds.SERIAL_NUMBER.equals(characteristic
				.getUuid())) {
			byte[] serial = characteristic.getValue();
			if (serial != null) {
				String handleSerial = new String(serial);
				OHCLogger
						.d(TAG, "Handle Serial Number:" + handleSerial);
				updateSerialNumber(handleSerial);
			}

			readFirmwareVersion(gatt);
		} else if (GattIds.FIRMWARE_REVISION.equals(characteristic
				.getUuid())) {
			byte[] firmware = characteristic.getValue();
			if (firmware != null) {
				String handleFirmware = new String(firmware);
				OHCLogger.d(TAG,
						"Handle Firmware version:" + handleFirmware);
				handleInfoCache.firmwareVersion = handleFirmware;
				updateFirmwareVersion(handleFirmware);
			}

			// After firmware come intensity and then handle state.
			readHandleIntensity(gatt);
		} else if (S4kUuids.HANDLE_INTENSITY.equals(characteristic.getUuid())) {
			int intensity = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Intensity Read:" + intensity);
			readHandleState(gatt);
		} else if (S4kUuids.HANDLE_STATE.equals(characteristic.getUuid())) {
			int state = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Handle State:" + state);
			mHandleState = state;
			handleInfoCache.handleState = state;
			updateHandleState(gatt.getDevice().getAddress(), state);

			// Reading the client config descriptor leads onDescriptorRead to enable indications on
			// the handle state. Its write completion then reads brushing time.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);

		} else if (S4kUuids.BRUSHING_TIME
				.equals(characteristic.getUuid())) {
			// The value is only logged; it is the descriptor read queued below that moves the
			// chain on to enabling brushing-time notifications.
			int brushingTime = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d(TAG,
					"Brushing Time for Routine:" + brushingTime);

			// Written this logic to tigger next call.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);
		} else if (S4kUuids.ROUTINE_LENGTH.equals(characteristic.getUuid())) {
			int routineLength = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d(TAG, "Routine length:" + routineLength);
			// Kept both locally, for the quad pacer, and in the cache before listeners are told.
			mRoutineLength = routineLength;
			handleInfoCache.routineLength = routineLength;
			updateRoutineLength(gatt.getDevice().getAddress(), routineLength);

			// Written this logic to tigger next call.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);
		} else if (S4kUuids.AVAILABLE_BRUSHING_ROUTINES.equals(characteristic
				.getUuid())) {
			int brushingRoutineInt = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d(TAG,
					"Available brushing routine in int:"
							+ brushingRoutineInt);

			// Written this logic to tigger next call.
			BluetoothGattDescriptor getAvailableBrushingRoutineString = characteristic
					.getDescriptor(S4kUuids.ro_s_ble_handle__GattDescriptor_UserDescription);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt,
					getAvailableBrushingRoutineString);

		} else if (S4kUuids.ROUTINE_NUMBER.equals(characteristic
				.getUuid())) {
			int routineNumber = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			OHCLogger.d(TAG, "Current Routine Number in int:"
					+ routineNumber);
			// Listeners hear the current mode before routine-number indications are enabled.
			updateBrushingRoutine(gatt.getDevice().getAddress(), routineNumber);

			// Written this logic to tigger next call.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);
		} else if (S4kUuids.LATEST_SESSION_ID.equals(characteristic.getUuid())) {
			int latestSessionId = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d("Session1", "Latest Session ID:"
					+ latestSessionId);
			// The count descriptor read next decides which sessions to load, using this id as the
			// upper end.
			mLatestSessionId = latestSessionId;

			// Reading Available Session count for update the button while
			// reading offline packet.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(S4kUuids.AvailableSessionCount_Descriptor);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);
		} else if (S4kUuids.SESSION_DATA.equals(characteristic.getUuid())) {
			byte[] values = characteristic.getValue();
			if (values != null) {
				// The characteristic's cached value is copied so later reads cannot change this
				// array.
				mLoadedSessionData = values.clone();
			} else {
				mLoadedSessionData = null;
			}

			// Written this logic to tigger next call.
			BluetoothGattDescriptor sessionVersion = characteristic.getDescriptor(S4kUuids.SessionVersion_Descriptor);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, sessionVersion);
		} else if (S4kUuids.LOADED_SESSION_ID.equals(characteristic.getUuid())) {
			int loadedSessionId = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d("Session1", "Loaded Session ID:"+ loadedSessionId);
			// The loaded id is only logged; reading it is just the step between the LOAD_SESSION
			// write and the data read.
			readSessionData(gatt);
		} else if (S4kUuids.SESSION_ID.equals(characteristic.getUuid())) {
			int lastSessionId = characteristic.getIntValue(
					BluetoothGattCharacteristic.FORMAT_UINT16, 0);
			OHCLogger.d("Session1",
					"\n****** Updated Session ID:" + lastSessionId);
			// Stored for every read, but listeners are told only while the handle is brushing.
			lastStoredSessionId = lastSessionId;
			if(mHandleState == 2) {
				updateLatestSessionId(gatt.getDevice().getAddress(), lastSessionId);
			}
		} else if (S4kUuids.STREAMING_READ_CHARACTERISTIC.equals(characteristic.getUuid())) {
			// Streaming reads are forwarded with read=true, reaching onDataRead.
			updateStreamingListener(characteristic.getUuid(), characteristic.getValue(), true);
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		// A failed write still clears the outstanding flag and runs the next queued command, so
		// the streaming queue does not stall.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			AnalyticsTracker.trackAction("sendData", "technicalError", "Failed to write characteristic to the peripheral");
			OHCLogger.d(TAG, "Read Characteristic not successful, returned status code:"
							+ status);
			waitingForCompletion = false;
			executeNextCommandIfAllowed();
			return;
		}

		// Only the handle time and LOAD_SESSION writes continue a chain: the first reads battery,
		// the second reads the loaded session id.
		if (S4kUuids.HANDLE_TIME.equals(characteristic.getUuid())) {
			readBatteryLevel(gatt);
		} else if (S4kUuids.LOAD_SESSION.equals(characteristic.getUuid())) {
			readLoadedSessionId(gatt);
		}
		
		// Cleared after every successful write, not only streaming ones, then the next queued
		// streaming command, if any, is started.
		waitingForCompletion = false;
		executeNextCommandIfAllowed();
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
			int status) {
		// A failed descriptor read stops whichever chain issued it.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			AnalyticsTracker.trackAction("sendData", "technicalError", "Failed to discover descriptors of the characteristics of the peripheral");
			OHCLogger.d(TAG, "Read Descriptor not successful, returned status code:"+ status +" Descriptor:" + descriptor.getUuid());
			return;
		}

		BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();

		// Read Brushing details
		if (S4kUuids.ROUTINE_LENGTH_DESCRIPTOR.equals(descriptor.getUuid())){
			byte[] startRoutineLength = descriptor.getValue();
			OHCLogger.d(TAG,
					"Routine Length:" + (startRoutineLength != null ? Arrays.toString(startRoutineLength):"null"));
			if (startRoutineLength != null && startRoutineLength.length > 0) {		
				// Little-endian decode; {0x78, 0x00} gives 120.
				long routineLength = bytesToLong(startRoutineLength);
				OHCLogger.d(TAG, "Routine Length:" + routineLength);
			}

			// After the length descriptor the client config is read, leading to indications on the
			// owning characteristic.
			BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
			mS4kReadDescriptorTask.queueReadDescriptor(gatt, clientConfig);
		} else if (S4kUuids.QUAD_PACER_COUNT_DESCRIPTOR.equals(descriptor.getUuid())){
			byte[] quadPacerCount = descriptor.getValue();
			OHCLogger.d(TAG,
					"QuadPacer Count:" + (quadPacerCount != null ? Arrays.toString(quadPacerCount):"null"));
			if (quadPacerCount != null && quadPacerCount.length > 0) {		
				long quadPacerInt = bytesToLong(quadPacerCount);
				OHCLogger.d(TAG, "QuadPacer Count Value:" + quadPacerInt);
			}
		}
		else if (S4kUuids.ro_s_ble_handle__GattDescriptor_UserDescription
				.equals(descriptor.getUuid())) {
			byte[] brushingRoutine = descriptor.getValue();
			if (brushingRoutine != null) {
				String routines = new String(brushingRoutine);
				OHCLogger.d(TAG,
						"Available brushing routine in String:" + routines);
				// For "A,B" this gives ["A", "B"]; text without a comma gives one entry.
				mAvailableBrushingRoutine = routines.split(",");
			}

			// The routine number is read only after the routine names are known, because
			// updateBrushingRoutine needs them.
			readRoutineNumber(gatt);
		} else if (S4kUuids.AvailableSessionCount_Descriptor
				.equals(descriptor.getUuid())) {
			byte[] availableSessionCount = descriptor.getValue();
			if (availableSessionCount != null) {
				// Little-endian, so {0x05, 0x00} gives 5; an empty array gives 0.
				long availableSessionCountInt = bytesToLong(availableSessionCount);
				OHCLogger.d(TAG, "Available Session Count:" + availableSessionCountInt);
				mAvailableSessionCount = (int) availableSessionCountInt;
				// Lets readOfflineSessions start a download; set true after the first count read
				// and not cleared in this class.
				isAvailableSessionCountRead = true;
				// While brushing with no SESSION_ID yet since connecting, the session id is read
				// first; the download starts later from a Standby indication.
				if(mHandleState == 2 && lastStoredSessionId == -1){
					OHCLogger.d("Session1", "****** Handle state is 2 so reading the session id again to make sure we get the session id.");
					readSessionId(gatt);
				}else{
					initBrushingSessionIds(gatt);
				}
				// Posted after the download decision, so the count reaches the listener after any
				// load request was queued.
				updateAvailableSessionCount(mAvailableSessionCount);
			}
		} 
		else if (S4kUuids.SessionVersion_Descriptor.equals(descriptor.getUuid())) {
			byte[] sessionVersionOnly = descriptor.getValue();
			if (sessionVersionOnly != null) {
				// Takes the session bytes from the characteristic's cached value, which is the
				// SESSION_DATA just read.
				byte[] sessionData = characteristic.getValue();
				if (sessionData != null) {
					int version = (int) bytesToLong(sessionVersionOnly);
					OHCLogger.d(TAG, "Session Version:"+ version);
					extractSessionData(version, sessionData.clone());
				}
			}

			// With start 3 and latest 5, this loads 4, then 5, and at 5 reports the end. While
			// brushing the index is not advanced, and a later Standby indication resumes through
			// resumeSessionReading.
			if(mSessionStartIndex < mLatestSessionId) {
				OHCLogger.d(TAG, "Downloaded session till:" + mSessionStartIndex);
				if (mHandleState != 2) {
					requestStoredSessionRead(gatt, ++mSessionStartIndex);
				}
			}  else {
				OHCLogger.d("Session1", "****** Offline session read finished. *******");
				updateSessionReadFinished();
			}
		} 
		else if (GattIds.CLIENT_CONFIG.equals(descriptor.getUuid())) {
			// Brushing time, loaded session id and the two ack characteristics get notifications;
			// the group below gets indications.
			if(S4kUuids.BRUSHING_TIME.equals(characteristic.getUuid()) || S4kUuids.LOADED_SESSION_ID.equals(characteristic.getUuid()) ||
					S4kUuids.LOADED_SESSION_ID.equals(characteristic.getUuid()) || S4kUuids.RX_ACK_CHARACTERISTIC.equals(characteristic.getUuid()) ||
					S4kUuids.TX_ACK_CHARACTERISTIC.equals(characteristic.getUuid()) ) {
				// setCharacteristicNotification enables local delivery and the descriptor write
				// tells the peripheral. If it returns false, no write is made and the chain stops.
				if (gatt.setCharacteristicNotification(characteristic, true)) {
					BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(clientConfig);
				}
			}
			else if (S4kUuids.INDICATED_BRUSHING_CHARACTERISTIC.equals(characteristic.getUuid())||
					S4kUuids.ROUTINE_NUMBER.equals(characteristic.getUuid()) ||
					S4kUuids.HANDLE_INTENSITY.equals(characteristic.getUuid()) ||
					S4kUuids.HANDLE_STATE.equals(characteristic.getUuid()) ||
					S4kUuids.ROUTINE_LENGTH.equals(characteristic.getUuid())) {

				// Routine number, intensity, handle state, routine length and the indicated
				// brushing characteristic are subscribed with indications.
				if (gatt.setCharacteristicNotification(characteristic, true)) {
					BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(GattIds.CLIENT_CONFIG);
					clientConfig.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
					gatt.writeDescriptor(clientConfig);
				}
			}
		}
	}

	/**
	 * This method is invoked when descriptor write request is complete.
	 * 
	 * Each written client config triggers the next step of the handle set-up.
	 */
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		// A failed descriptor write stops the set-up chain at this step.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			AnalyticsTracker.trackAction("sendData", "technicalError", "Failed in the  updation of value of descriptor of the peripheral");
			OHCLogger.d(TAG, "Write Descriptor not successful, returned status code:" + status);
			return;
		}

		if (GattIds.CLIENT_CONFIG.equals(descriptor.getUuid())) {
			// Subscriptions continue in order: handle state, then brushing time, then routine
			// length, then routine number, then the latest session id.
			if (S4kUuids.BRUSHING_TIME.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for Brushing timeis written.");
				readRoutineLength(gatt);
			}else if (S4kUuids.HANDLE_STATE.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for Handle State is written.");
				readBrushingTime(gatt);
			} else if (S4kUuids.ROUTINE_LENGTH.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for Routine length is written.");
				readAvailableBrushingRoutine(gatt);
			} else if (S4kUuids.ROUTINE_NUMBER.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for Routine number is written.");
				readLatestBrushingSessionId(gatt);
			} else if (S4kUuids.LOADED_SESSION_ID.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for Loaded Session is written.");
			} else if (S4kUuids.RX_ACK_CHARACTERISTIC.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for RX_ACK is written");
				// Subscribing to RX_ACK first and TX_ACK second keeps the two descriptor
				// operations from overlapping.
				enableStreamingNotification(S4kUuids.TX_ACK_CHARACTERISTIC);
			} else if (S4kUuids.TX_ACK_CHARACTERISTIC.equals(descriptor.getCharacteristic().getUuid())) {
				OHCLogger.d(TAG, "Client Config for TX_ACK is written");
				// Availability is reported as true only after both ack subscriptions are in place.
				updateFWUpdateServiceAvailabilityStatus(true);
			}
		}
	}

	/**
	 * Little-endian decode of len bytes starting at offSet; {0x34, 0x12} with offset 0 and length
	 * 2 gives 0x1234 = 4660. Callers keep len at 4 or less and offSet+len inside the array.
	 */
	public static int bytesArrayInt(byte[] bytes, int offSet, int len) {
		int bytInt = 0x0;
		for (int i = offSet; i < (offSet + len); i++) {
			bytInt |= (bytes[i] & 0xFF) << ((i - offSet) * 8);
		}
		return bytInt;
	}

	/**
	 * Same decode into a long, for up to 8 bytes; each byte is widened before shifting so shifts
	 * of 32 or more keep their bits.
	 */
	public static long bytesArrayLong(byte[] bytes, int offSet, int len) {
		long bytes4 = 0x0;
		for(int i = offSet; i < (offSet + len); i++) { 
			bytes4 |= ((long) (bytes[i] & 0xFF)) << ((i - offSet)*8); 
		}
		return bytes4;
	}

	/**
	 * Accumulates in an int and widens on return, so {0, 0, 0, 0x80} yields -2147483648 rather
	 * than a positive long. An empty array gives 0.
	 */
	public static long bytesToInt(byte[] bytes)
	{
		int result = 0;
		if(bytes.length > 4) {
			throw new IllegalArgumentException("byte should not be more than 4 bytes");
		}
		int len = bytes.length;
		for (int i=0; i<len; i++) {
			result |= (bytes[i] & 0xFF) << (i*8);
		}
		return result;
	}

	/**
	 * Accepts 0 to 8 bytes little-endian; more than 8 throws IllegalArgumentException. The
	 * descriptor handlers decode with it.
	 */
	public static long bytesToLong(byte[] bytes) {
		long result = 0;
		if(bytes.length > 8) {
			throw new IllegalArgumentException("byte should not be more than 8 bytes");
		}
		int len = bytes.length;
		for (int i=0; i<len; i++) {
			result |= ((long) (bytes[i] & 0xFF)) << (i*8);
		}
		return result;
	}

	private boolean isAvailableSessionCountRead = false;
	/**
	 * Pending streaming writes in order; guarded by this object's lock wherever it is added to,
	 * removed from or cleared.
	 */
	private List<Runnable> commandQueue;
	/**
	 * True from the moment a streaming write is queued until onCharacteristicWrite reports its
	 * completion, so only one streaming write is outstanding.
	 */
	private boolean waitingForCompletion;

	/**
	 * The looper chosen here is the thread every listener callback runs on.
	 */
	public S4KDeviceGattCallback(Context applicationContext,
			S4kUpdateListener s4kUpdateListener, Looper callbackLooper) {
		mAppContext = applicationContext;
		mS4kUpdateListener = s4kUpdateListener;
		mCallbackLooper = callbackLooper;
		// Built before the tasks and caches, though the order among these initializers is
		// otherwise free.
		mUiThreadSwitcher = new UiThreadSwitcher(mCallbackLooper);

		mS4kReadCharacteristicTask = new ReadCharacteristicTask(mAppContext);
		mS4kWriteCharacteristicTask = new WriteCharacteristicTask(mAppContext);
		mS4kReadDescriptorTask = new ReadDescriptorTask(mAppContext);
		mListSessionData = new ArrayList<BrushingSession>();
		handleInfoCache = new BleHandleInfo();
		commandQueue = new ArrayList<Runnable>();

	}

	/**
	 * Notifies both the current update listener and handleStateListener. A detach also tells the
	 * application's BLE helper about the disconnected address. Exceptions thrown by listeners are
	 * caught on the looper thread.
	 */
	private void updateAttachedState(final String uuid, final int state) {
		String dataString = getDeviceJsonString(uuid);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				try {
					Map<String, Object> updateInfoMap = new HashMap<String, Object>();
					if (mS4kUpdateListener != null) {
						if (state == BluetoothProfile.STATE_CONNECTED) {
							mS4kUpdateListener
							.onDeviceAttached(getDeviceJsonString(uuid));
						} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
							mS4kUpdateListener
							.onDeviceDetached(getDeviceJsonString(uuid));
							OHCApplication.getS4kBleHelper().onDeviceDisconnect(uuid);
						}
					}
					if (handleStateListener != null) {
						if (state == BluetoothProfile.STATE_CONNECTED) {
							handleStateListener.onHandleConnected(uuid);
						} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
							handleStateListener.onHandleDisconnected(uuid);
						}
					}
				} catch (Exception e) {
					OHCLogger.d(TAG, "Exception on ConnectionStateCange:" + e.toString());

				}
			}
		});
	}

	/**
	 * Targets a given listener rather than the field, so setting or removing a listener can replay
	 * or end the attach state for that one listener only. handleStateListener is not involved.
	 */
	private void updateAttachedState(final String uuid, final int state, final S4kUpdateListener listener) {
		String dataString = getDeviceJsonString(uuid);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				try {
					if (listener != null) {
						if (state == BluetoothProfile.STATE_CONNECTED) {
							listener.onDeviceAttached(getDeviceJsonString(uuid));
						} else if (state == BluetoothProfile.STATE_DISCONNECTED) {
							listener.onDeviceDetached(getDeviceJsonString(uuid));
							OHCApplication.getS4kBleHelper().onDeviceDisconnect(uuid);
						}
					}
				} catch (Exception e) {
					AnalyticsTracker.trackAction("sendData", "technicalError", e.toString());
					OHCLogger.d(TAG, "Exception on ConnectionStateCange:" + e.toString());
				}
			}
		});
	}

	/**
	 * Update the level of the handle battery.
	 * 
	 * @param uuid
	 *            : Handle identifier.
	 * @param level
	 *            : Level of battery the handle.
	 */
	private void updateBatteryLevel(final String uuid, final int level) {
		// The static copy is set on the calling thread before the listener task is posted.
		batteryLevel=level;
		final String dataString = String.format("{\"uuid\" : \"%s\", \"batteryLevel\": %s}", uuid, level);
				mUiThreadSwitcher.post(new UiTask() {

					@Override
					public void run() {
						if (mS4kUpdateListener != null) {
							mS4kUpdateListener.onBatteryLevelRead(dataString, level);
						}
					}
				});
	}

	/**
	 * Update method that needs to be called after Brush completes time elapsed.
	 * 
	 * @param uuid
	 *            : Handle identifier.
	 * @param timeElapsed
	 *            : Time elapsed.
	 */
	private void updateBrushingTime(final String uuid, final int timeElapsed) {
		// The JSON string is built inside the task, on the looper thread.
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				final String dataString = String.format("{\"uuid\" : \"%s\", \"timeElapsed\": %s}", uuid, timeElapsed);
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onTimeElapsedChanged(dataString);
				}
			}
		});
	}
	
	/**
	 * Receives the elapsed time at the crossing, not the quarter number; with the example above
	 * the listener gets 30.
	 */
	private void updateQuadPacer(final String uuid, final int brushingTime) {
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				final String dataString = String.format("{\"uuid\" : \"%s\", \"quadPacer\": %s}", uuid, brushingTime);
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onQuadPacerChanged(dataString); 
				}
			}
		});
	}

	/**
	 * Update method that needs to be called when characteristic value changing
	 * from Brushing to Non- Brushing state.
	 * 
	 * @param state
	 *            : Handle state
	 */
	private void updateHandleState(final String uuid, final int state) {
		// The state name is only logged; the JSON carries the raw number.
		final String handleStateValue = getHandleStateValue(state);
		OHCLogger.d(TAG, "State of brush:" + handleStateValue);
		final String dataString = String.format(
				"{\"uuid\" : \"%s\", \"state\": %s}", uuid, state);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onHandleStateChanged(dataString);
				}

				if(handleStateListener !=null)
					handleStateListener.onHandleStateChanged(state);
			}
		});
	}

	private void updateLatestSessionId(final String uuid, final int sessionId) {
		// Analytics is sent on the calling thread, before the listener task runs.
		AnalyticsTracker.trackAction("sendData", "brushingSessionId", String.valueOf(sessionId));
		final String dataString = String.format(
				"{\"uuid\" : \"%s\", \"sessionId\": %s}", uuid, sessionId);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onSessionIdChanged(dataString);
				}
			}
		});
	}

	/**
	 * Update method that needs to be called when the routine length is read
	 * or notified.
	 * 
	 * @param routineLength
	 *            : length of the brushing routine
	 */
	private void updateRoutineLength(final String uuid, final int routineLength) {
		final String dataString = String.format("{\"uuid\" : \"%s\", \"routineLength\": %s}", uuid, routineLength);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onRoutineLengthChanged(dataString, routineLength);
					// The static routine length is updated only when an update listener is set.
					S4KDeviceGattCallback.routineLength = routineLength;
				}
				if (handleStateListener != null) {
					handleStateListener.onRoutineLengthChanged(routineLength);
				}
			}
		});
	}

	/**
	 * Update brushing routine.
	 * 
	 * @param index
	 *            : index of brushing routine
	 */
	private void updateBrushingRoutine(final String uuid, int index) {
		// With a single routine that routine is used whatever the index. Otherwise 0 selects the
		// first and 2 the second, and any other index gives an empty mode. For ["A", "B"], index 2
		// gives "B" and index 1 gives "".
		if (mAvailableBrushingRoutine == null || mAvailableBrushingRoutine.length == 0)
			return;

		final String mode;
		if (mAvailableBrushingRoutine.length == 1) {
			mode = mAvailableBrushingRoutine[0];
		} else if (index == 0) {
			mode = mAvailableBrushingRoutine[0];
		} else if (index == 2) {
			mode = mAvailableBrushingRoutine[1];
		} else {
			mode = "";
		}
		brushingMode = mode;
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.brushingMode(mode);
				}
			}
		});
	}

	/**
	 * Reports the end of a session download to the session listener through its onError callback,
	 * passing the device address.
	 */
	private void updateSessionReadFinished() {
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kSessionListener != null) {
					mS4kSessionListener.onError(mDeviceAddress);
				}
			}
		});
	}

	/**
	 * Called once per parsed session, in download order.
	 */
	private void updateSingleBrushingSession(final BrushingSession session) {
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kSessionListener != null) {
					mS4kSessionListener.onSessionRetrieved(session, mDeviceAddress);
				}
			}
		});
	}

	public S4kUpdateListener getS4kUpdateListener() {
		return this.mS4kUpdateListener;
	}

	/**
	 * The field is cleared first, then the passed listener receives a final detach, which also
	 * runs the helper's disconnect handling.
	 */
	public void removeS4kUpdateListener(S4kUpdateListener listener) {
		mS4kUpdateListener = null;
		updateAttachedState(mDeviceAddress,
				BluetoothProfile.STATE_DISCONNECTED, listener);
	}

	/**
	 * When already connected, the new listener gets attached, the current state and, if known, the
	 * routine length replayed.
	 */
	public void setS4kUpdateListener(S4kUpdateListener listener) {
		mS4kUpdateListener = listener;
		if (mConnected && mDeviceAddress != null) {
			updateAttachedState(mDeviceAddress,
					BluetoothProfile.STATE_CONNECTED, listener);
			updateHandleState(mDeviceAddress, mHandleState);
			if (mRoutineLength > 0) {
				updateRoutineLength(mDeviceAddress, mRoutineLength);
			}
		}
	}

	/**
	 * Examples: last 10, count 5, latest 20 gives 15 < 20, so loading starts at 16 and runs to 20.
	 * Last 18 with the same values starts at 19. Last 25 with latest 20 resets last to 0 and
	 * retries, which then starts at 16. Equal ids end at once.
	 */
	private void initBrushingSessionIds(BluetoothGatt gatt) {
		OHCLogger.d("Session1", "============initBrushingSessionIds()=============");
		OHCLogger.d("Session1", "mLastReadSessionId:"
				+ mLastReadSessionId + ", mLatestSessionId:" + mLatestSessionId);
		if (mLastReadSessionId == mLatestSessionId) {
			// No new session to read stop here
			updateSessionReadFinished();
			return;
		}

		// Reset so a case that loads nothing still leaves 0, which resumeSessionReading treats as
		// not started.
		mSessionStartIndex = 0;

		OHCLogger.d("Session1", "initBrushingSessionIds(): Before if, mLastReadSessionId:"
				+ mLastReadSessionId + ", mAvailableSessionCount:"
				+ mAvailableSessionCount + ", mLatestSessionId:"
				+ mLatestSessionId);

		if (mLastReadSessionId + mAvailableSessionCount < mLatestSessionId) {
			// Have not read all sessions from 'lastReadSessionId' to
			// 'latestSessionId'
			// Read last or 'n' number of sessions available from 'latestSessionId'
			mSessionStartIndex = mLatestSessionId - mAvailableSessionCount + 1;
			OHCLogger.d("Session1", "initBrushingSessionIds(): Inside first if, mSessionStartIndex:"
					+ mSessionStartIndex);

			requestStoredSessionRead(gatt, mSessionStartIndex);

		} else if (mLastReadSessionId < mLatestSessionId) {
			// Here read sessions starting from 'lastReadSessionId' + 1
			// mAvailableSessionCount is <= 'latestSessionId -
			// lastReadSessionId'
			// This condition is also true when LastReadSessionId = 0, offline
			// storage cleared
			mSessionStartIndex = mLastReadSessionId + 1;
			OHCLogger.d("Session1", "initBrushingSessionIds(): Inside second if, mSessionStartIndex:"
					+ mSessionStartIndex);

			requestStoredSessionRead(gatt, mSessionStartIndex);
		} else if (mLastReadSessionId > mLatestSessionId) {
			// Handle reset, sync lastReadSessionId with latestSessionId
			// lastReadSessionid = 0 and recall the function
			mLastReadSessionId = 0;
			OHCLogger.d("Session1",
					"initBrushingSessionIds(): Inside last if");
			// The retry cannot recurse again, because last is now 0 and latest comes from unsigned
			// reads.
			initBrushingSessionIds(gatt);
		}
	}

	/**
	 * Called when the handle indicates state 1. Equal ids mean the range is done, 0 means the loop
	 * never started, and a smaller index means loading continues from the next id.
	 */
	private void resumeSessionReading(BluetoothGatt gatt) {
		// Resume from last position and not from first position.
		OHCLogger.d("Session1", "Resuming session read");
		OHCLogger.d("Session1", "mSessionStartIndex = " + mSessionStartIndex + " mLatestSessionId:" + mLatestSessionId);
		
		if (mSessionStartIndex == mLatestSessionId) {
			// Already looped everything stop here
			return;
		} else if (mSessionStartIndex == 0) {
			// Case when you disconnect in between reading the first or the last
			// index and you know that there are sessions left to read.
			OHCLogger.d(TAG,"Inside initBrushingSessionIds ");
			initBrushingSessionIds(gatt);
		} else if (mSessionStartIndex < mLatestSessionId) {
			// mSessionStartIndex < mLatestSessionId means more sessions are
			// left to read. Loop through all sessions and update interface.
			OHCLogger.d(TAG,"Inside requestStoredSessionRead,  mSessionStartIndex:" + mSessionStartIndex);
			requestStoredSessionRead(gatt, ++mSessionStartIndex);
		}
	}

	/**
	 * Lets the caller say which session id it already has; initBrushingSessionIds starts after it.
	 */
	public void setLastReadSessionId(int sessionId) {
		OHCLogger.d(TAG, "Last Session Read:" + sessionId);
		mLastReadSessionId = sessionId;
	}

	/**
	 * Resets the last read id to 0, so everything the handle still holds up to its session count
	 * becomes eligible. Nothing happens until the session count descriptor has been read.
	 */
	public void readOfflineSessions() {
		this.mLastReadSessionId = 0;
		// Checking for the offline sessions at the same time interface calls
		// setSessionListener
		setS4kSessionListener(mS4kSessionListener);

		if (isAvailableSessionCountRead) {
			if (mLastReadSessionId == mLatestSessionId) {
				// No new session to read stop here
				initBrushingSessionIds(mGatt);
			} else {

				// A SESSION_ID read during brushing can be newer than the latest id read at
				// set-up; taking the larger one includes that session.
				if(lastStoredSessionId >mLatestSessionId)
					mLatestSessionId = lastStoredSessionId;

				if (mLastReadSessionId + mAvailableSessionCount < mLatestSessionId) {
					// Have not read all sessions from 'lastReadSessionId' to
					// 'latestSessionId'
					// Read last or 'n' number of sessions available from 'latestSessionId'
					mSessionStartIndex = mLatestSessionId- mAvailableSessionCount + 1;
					initBrushingSessionIds(mGatt);
					OHCLogger.d("EU_DATA","initBrushingSessionIds(): Inside first if, mSessionStartIndex:"
							+ mSessionStartIndex);
				} else
					initBrushingSessionIds(mGatt);
			}
		}
	}

	public void setS4kSessionListener(SessionListener listener) {
		mS4kSessionListener = listener;
	}

	/**
	 * The value comes back in onCharacteristicRead and reaches the streaming listener through
	 * onDataRead. getService returns null when the firmware-update service is absent.
	 */
	public void readStreamingData(UUID uuid) {
		if (mConnected && mGatt != null) {
			BluetoothGattService service = mGatt.getService(S4kUuids.FW_UPDATE_SERVICE);
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
			mS4kReadCharacteristicTask.queueRead(mGatt, characteristic);
		}
	}
	
	public void setDeviceInfoListener(BleHandleCallback listener) {
		mBleDeviceInfoListener = listener;
	}

	public void setHandleStateListener(HandleStateListener handleStateListener) {
		this.handleStateListener = handleStateListener;
	}

	/**
	 * The read* helpers assume discovery found the service; BluetoothGatt.getService returns null
	 * otherwise.
	 */
	private void readBatteryLevel(BluetoothGatt gatt) {
		BluetoothGattService batteryService = gatt.getService(GattIds.BATTERY_SERVICE);
		BluetoothGattCharacteristic batteryLevel = batteryService.getCharacteristic(GattIds.BATTERY_LEVEL);
		mS4kReadCharacteristicTask.queueRead(gatt, batteryLevel);
	}

	/**
	 * Reads the handle state characteristic.
	 */
	private void readHandleState(BluetoothGatt gatt) {
		BluetoothGattService brushingSession = gatt.getService(S4kUuids.HANDLE_SERVICE);
		BluetoothGattCharacteristic handleState = brushingSession.getCharacteristic(S4kUuids.HANDLE_STATE);
		mS4kReadCharacteristicTask.queueRead(gatt, handleState);
	}

	private void readBrushingTime(BluetoothGatt gatt) {
		BluetoothGattService brushService = gatt.getService(S4kUuids.BRUSHING_SERVICE);
		BluetoothGattCharacteristic brushingTime = brushService .getCharacteristic(S4kUuids.BRUSHING_TIME);
		mS4kReadCharacteristicTask.queueRead(gatt, brushingTime);
	}

	private void readRoutineLength(BluetoothGatt gatt) {
		BluetoothGattService brushService = gatt.getService(S4kUuids.BRUSHING_SERVICE);
		BluetoothGattCharacteristic routineLength = brushService.getCharacteristic(S4kUuids.ROUTINE_LENGTH);
		mS4kReadCharacteristicTask.queueRead(gatt, routineLength);

	}

	private void readAvailableBrushingRoutine(BluetoothGatt gatt) {
		BluetoothGattService brushService = gatt.getService(S4kUuids.HANDLE_SERVICE);
		BluetoothGattCharacteristic availableBrushRoutine = brushService.getCharacteristic(S4kUuids.AVAILABLE_BRUSHING_ROUTINES);
		mS4kReadCharacteristicTask.queueRead(gatt, availableBrushRoutine);
	}

	private void readRoutineNumber(BluetoothGatt gatt) {
		BluetoothGattService brushService = gatt.getService(S4kUuids.BRUSHING_SERVICE);
		BluetoothGattCharacteristic brushingRoutine = brushService.getCharacteristic(S4kUuids.ROUTINE_NUMBER);
		mS4kReadCharacteristicTask.queueRead(gatt, brushingRoutine);
	}

	private void readLatestBrushingSessionId(BluetoothGatt gatt) {
		BluetoothGattService sessionService = gatt.getService(S4kUuids.SESSION_SERVICE);
		BluetoothGattCharacteristic latestSession = sessionService.getCharacteristic(S4kUuids.LATEST_SESSION_ID);
		mS4kReadCharacteristicTask.queueRead(gatt, latestSession);
	}
	/**
	 * Sending handle current time so that handle will have the time as app time
	 */
	public void writeHandleTime(BluetoothGatt gatt) {
		BluetoothGattService brushingSession = gatt.getService(S4kUuids.HANDLE_SERVICE);
		BluetoothGattCharacteristic handleTime = brushingSession.getCharacteristic(S4kUuids.HANDLE_TIME);
		long utcTime = (CalendarHelper.getCurrentTimeInUtc()) / 1000;
		handleTime.setValue((int) utcTime, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
		mS4kWriteCharacteristicTask.queueWrite(gatt, handleTime);
	}

	private void readHandleIntensity(BluetoothGatt gatt) {
		BluetoothGattService brushingSession = gatt.getService(S4kUuids.BRUSHING_SERVICE);
		BluetoothGattCharacteristic handleIntensity = brushingSession.getCharacteristic(S4kUuids.HANDLE_INTENSITY);
		mS4kReadCharacteristicTask.queueRead(gatt, handleIntensity);
	}

	private void readFirmwareVersion(BluetoothGatt gatt) {
		BluetoothGattService deviceInfoService = gatt.getService(GattIds.DEVICE_INFO_SERVICE);
		BluetoothGattCharacteristic handleFirmwareVersion = deviceInfoService.getCharacteristic(GattIds.FIRMWARE_REVISION);
		mS4kReadCharacteristicTask.queueRead(gatt, handleFirmwareVersion);
	}

	private void readSerialNumber(BluetoothGatt gatt) {
		BluetoothGattService deviceInfoService = gatt.getService(GattIds.DEVICE_INFO_SERVICE);
		BluetoothGattCharacteristic handleSerialNumber = deviceInfoService.getCharacteristic(GattIds.SERIAL_NUMBER);
		mS4kReadCharacteristicTask.queueRead(gatt, handleSerialNumber);
	}

	private void readModelNumber(BluetoothGatt gatt) {
		BluetoothGattService deviceInfoService = gatt.getService(GattIds.DEVICE_INFO_SERVICE);
		BluetoothGattCharacteristic handleModelNumber = deviceInfoService.getCharacteristic(GattIds.MODEL_NUMBER);
		mS4kReadCharacteristicTask.queueRead(gatt, handleModelNumber);
	}

	/**
	 * Two tasks are posted, so the device-info listener runs before the update listener on the
	 * same looper.
	 */
	private void updateModelNumber(final String modelNumber) {
		productModel=modelNumber;
		
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mBleDeviceInfoListener != null) {
					mBleDeviceInfoListener.onHandleNotified(mDeviceAddress, modelNumber);
				}
			}
		});

		mUiThreadSwitcher.post(new UiTask() {

					@Override
					public void run() {
						if (mS4kUpdateListener != null) {
							mS4kUpdateListener.productModel(modelNumber);
						}
					}
				});
	}

	/**
	 * The static field and the listeners get the same string; the device-info listener is told
	 * through onHandleRead.
	 */
	private void updateSerialNumber(final String serialNumber) {
		S4KDeviceGattCallback.serialNumber = serialNumber;
		
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mBleDeviceInfoListener != null) {
					mBleDeviceInfoListener.onHandleRead(mDeviceAddress, serialNumber);
				}
			}
		});

		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.serialNumber(serialNumber);
				}
			}
		});
	}

	/**
	 * The device-info listener is told through onHandleWritten, and handleStateListener in the
	 * same task.
	 */
	private void updateFirmwareVersion(final String firmwareVersion) {
		S4KDeviceGattCallback.firmwareVersion = firmwareVersion;
		mUiThreadSwitcher.post(new UiTask() {

					@Override
					public void run() {
						if (mBleDeviceInfoListener != null) {
							mBleDeviceInfoListener.onHandleWritten(mDeviceAddress, firmwareVersion);

						}
						if(handleStateListener != null){
							handleStateListener.onFirmwareVersionRead(firmwareVersion);
						}
					}
				});
		
		mUiThreadSwitcher.post(new UiTask() {

					@Override
					public void run() {
						if (mS4kUpdateListener != null) {
							mS4kUpdateListener.firmwareVersion(firmwareVersion);
						}
					}
				});
	}

	/**
	 * Maps the handle state byte to a name used only for logging here; values outside 0 to 5 give
	 * "Unknown".
	 */
	public String getHandleStateValue(int handleStateInt) {
		String handleStateString = "Unknown";
		switch (handleStateInt) {
		case 0:
			handleStateString = "Off";
			break;
		case 1:
			handleStateString = "Standby";
			break;
		case 2:
			handleStateString = "Brushing";
			break;
		case 3:
			handleStateString = "Charging";
			break;
		case 4:
			handleStateString = "Shutdown";
			break;
		case 5:
			handleStateString = "Validate";
			break;
		default:
			handleStateString = "Unknown";
		}
		return handleStateString;
	}

	private void readSessionData(BluetoothGatt gatt) {
		BluetoothGattService sessionService = gatt.getService(S4kUuids.SESSION_SERVICE);
		BluetoothGattCharacteristic loadedSessionData = sessionService.getCharacteristic(S4kUuids.SESSION_DATA);
		mS4kReadCharacteristicTask.queueRead(gatt, loadedSessionData);
	}

	/**
	 * Public entry to re-read SESSION_DATA; its completion goes through the version descriptor and
	 * the loop step in onDescriptorRead.
	 */
	public void startReadingSessionData() {
		if (mConnected && mGatt != null) {
			readSessionData(mGatt);
		}
	}

	/**
	 * This method initiate reading session ID of the last session that has been
	 * recorded by handle
	 */
	private void readSessionId(BluetoothGatt gatt) {		
		OHCLogger.d("Session1", "Reading latest Session ID.");
		BluetoothGattService brushingSession = gatt.getService(S4kUuids.BRUSHING_SERVICE);
		BluetoothGattCharacteristic lastSessionId = brushingSession.getCharacteristic(S4kUuids.SESSION_ID);
		mS4kReadCharacteristicTask.queueRead(gatt, lastSessionId);
	}
	
	/**
	 * This method initiate reading session ID of the session that has been
	 * loaded
	 */
	private void readLoadedSessionId(BluetoothGatt gatt) {		
		BluetoothGattService sessionService = gatt.getService(S4kUuids.SESSION_SERVICE);
		BluetoothGattCharacteristic loadedSessionId = sessionService .getCharacteristic(S4kUuids.LOADED_SESSION_ID);
		mS4kReadCharacteristicTask.queueRead(gatt, loadedSessionId);
	}

	/**
	 * This method initiates reading for a particular session ID Use this method
	 * for reading latest session and offline session.
	 */
	private void requestStoredSessionRead(BluetoothGatt gatt, int sessionId) {
		OHCLogger.d("Session1", "requestStoredSessionRead() HandleState:" + mHandleState);
		// Stored sessions are never loaded while the handle reports Brushing (2). The index is
		// moved back by one, so resumeSessionReading requests this id again.
		if (mHandleState == 2) {
			OHCLogger.d("Session1", "requestStoredSessionRead() Not reading Stored session as brushing is going on");
			mSessionStartIndex = sessionId - 1;
			return;
		}
		OHCLogger.d("Session1", "Reading Session for:" + sessionId);
		BluetoothGattService sessionService = gatt.getService(S4kUuids.SESSION_SERVICE);
		BluetoothGattCharacteristic loadOfflineSession = sessionService.getCharacteristic(S4kUuids.LOAD_SESSION);
		loadOfflineSession.setValue(sessionId, BluetoothGattCharacteristic.FORMAT_UINT16, 0);
		mS4kWriteCharacteristicTask.queueWrite(gatt, loadOfflineSession);
	}

	/**
	 * This method extracts the session packet into BrushingSession object
	 */
	private void extractSessionData(int version, byte[] sessionData) {
		if (!SessionParser.isValidSessionData(sessionData)) {
			OHCLogger.d("Session1", "Session data is invalid");
			return;
		}
		SessionParser sessionParser = new SessionParser();
		BrushingSession sessionObject = sessionParser.parseSession(sessionData, version);
		mListSessionData.add(sessionObject);
		OHCLogger.d("Session1", "Session data is extracted, id:" + sessionObject.getSessionId());
		updateSingleBrushingSession(sessionObject);
	}

	/**
	 * The static count is set on the calling thread, and the listener is told through
	 * handleSessionAmount.
	 */
	private void updateAvailableSessionCount(final int availableSessionCount) {
		S4KDeviceGattCallback.availableSessionCount = availableSessionCount;
		OHCLogger.v("SeCountssion ", "Session count" + availableSessionCount);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.handleSessionAmount(availableSessionCount);
				}
			}
		});
	}



	/**
	 * Sent both for the connected transition and for the connecting one.
	 */
	private void updateDeviceAttaching(final String uuid) {
		final String dataString = String.format("{\"uuid\" : \"%s\"}", uuid);
		mUiThreadSwitcher.post(new UiTask() {

			@Override
			public void run() {
				if (mS4kUpdateListener != null) {
					mS4kUpdateListener.onDeviceBeganAttaching(dataString);
				}
			}
		});
	}

	private String getDeviceJsonString(final String uuid) {
		return String.format("{\"uuid\" : \"%s\"}", uuid);
	}
	
	/**
	 * Posted like the other updates, so availability changes arrive in order with streaming data.
	 */
	private void updateFWUpdateServiceAvailabilityStatus(final boolean isAvailable) {
		mUiThreadSwitcher.post(() -> {
			if(s4kByteStreamingListener != null){
				s4kByteStreamingListener.onServiceAvailabilityChanged(S4KDeviceGattCallback.this, isAvailable);
			}
		});
	}
	
	/**
	 * Runs the next queued write only when none is outstanding. The command runs while this lock
	 * is held, and its write sets waitingForCompletion before the lock is released.
	 */
	private synchronized void executeNextCommandIfAllowed() {
		if (waitingForCompletion || commandQueue.isEmpty())
			return;

		final Runnable pollCommand = commandQueue.remove(0);
		pollCommand.run();
	}

	/**
	 * The flag is set before the write is queued, so its completion callback can clear it. When
	 * setValue fails, no write is queued and the flag stays clear.
	 */
	private void writeStreamingDataNow(UUID uuid, byte[] data){
		final BluetoothGattCharacteristic characteristic = mGatt.getService(S4kUuids.FW_UPDATE_SERVICE).getCharacteristic(uuid);
		if (characteristic.setValue(data)) {
			waitingForCompletion = true;
			mS4kWriteCharacteristicTask.queueWrite(mGatt, characteristic);
		} else {
			OHCLogger.d(TAG, "send failed gatt: " + ByteFormatter.format(data));
		}
	}

	private void updateStreamingListener(final UUID characterisitcUuid, final byte[] data,
			boolean read) {
		// Copied into a final local so the anonymous task can read it.
		final boolean readFnlt = read;
		mUiThreadSwitcher.post(new UiTask() {
			@Override
			public void run() {
				if(s4kByteStreamingListener !=null) {
					if (readFnlt) {
						s4kByteStreamingListener.onDataRead(characterisitcUuid, data);
					}else { 
						s4kByteStreamingListener.onDataNotified(characterisitcUuid, data);
					}
				}
			}
		});
	}
	
	/**
	 * Writes are accepted only while connected with a GATT object; otherwise the data is not
	 * queued.
	 */
	public void writeStreamingData(final UUID uuid, final byte[] data) {
		if (mConnected && mGatt != null) {
			// Queued writes run one at a time; the next one starts from onCharacteristicWrite
			mUiThreadSwitcher.post(() -> {
				// The add takes the lock of executeNextCommandIfAllowed, which the GATT thread
				// also enters.
				synchronized (S4KDeviceGattCallback.this) {
					// The data array is captured by reference, so its contents at the time the
					// write runs are what setValue receives.
					commandQueue.add(new Runnable() {
						@Override public void run() {
							writeStreamingDataNow(uuid, data);
						}
					});
				}
				// Runs on the looper thread. If no write is outstanding, the command just added
				// starts immediately.
				executeNextCommandIfAllowed();
			});
		};
	}
}
