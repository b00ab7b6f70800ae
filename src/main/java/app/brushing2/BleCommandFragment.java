/*
 * Debug panel that drives the shared S4kBleHelper from buttons and shows the JSON it reports back.
 * onCreateView wires three buttons to scan the device list, attach to it and detach from it, and
 * registers the fragment as the helper's update listener until onDestroyView clears it. Each
 * device list update is parsed with Gson into discoveredHandles and shown as one tappable row per
 * handle. Tapping a row attaches to that handle's UUID. onPause detaches from every handle in the
 * last list, and the other callbacks write their JSON into the matching text views or are left
 * empty.
 */
package app.brushing2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.philips.cl.di.ohc.kids.LayoutIds;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.ble.S4kBleHelper;
import com.philips.cl.di.ohc.kids.ble.S4kUpdateListener;
import com.philips.cl.di.ohc.kids.ble.jsonhelper.DiscoveredHandle;
import com.philips.cl.di.ohc.kids.ble.jsonhelper.S4kDeviceList;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

import java.util.List;

/**
 * Debug panel for sending commands to BLE.
 */
public class BleCommandFragment extends Fragment implements S4kUpdateListener {

	private final String tag = BleCommandFragment.class.getSimpleName();
	private TextView fetchListButton;
	private TextView attachListButton;
	private TextView detachListButton;

	private TextView deviceListResponseText;
	private TextView deviceConnectResponseText;
	private TextView handleStateText;
	private TextView routineLengthText;
	private TextView quadpaceResponseText;
	private TextView brushingTimeText;

	/**
	 * Raw list of DiscoveredHandle items from the latest device list update. It is null until one
	 * arrives, and onPause reads it again.
	 */
	private List discoveredHandles;
	private LinearLayout deviceListContainer;

	/**
	 * Shared helper taken from the application. Its listener slot points at this fragment between
	 * onCreateView and onDestroyView.
	 */
	private S4kBleHelper s4kBleHelper;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.test_panel_ble_command, container, false);
		fetchListButton = view.findViewById(ResourceIds.text_command_fetch_list);
		fetchListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				scanDeviceListClicked();
			}
		});

		attachListButton = view.findViewById(ResourceIds.text_command_attach_device_list);
		attachListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				attachDeviceListClicked();
			}
		});

		detachListButton = view.findViewById(ResourceIds.text_command_detach_device_list);
		detachListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				detachDeviceListClicked();
			}
		});

		deviceListResponseText = view.findViewById(ResourceIds.text_device_list_response);
		deviceConnectResponseText = view.findViewById(ResourceIds.text_device_connect_response);
		handleStateText = view.findViewById(ResourceIds.text_handle_state);
		routineLengthText = view.findViewById(ResourceIds.text_routine_length);
		quadpaceResponseText = view.findViewById(ResourceIds.text_quadpace_response);
		brushingTimeText = view.findViewById(ResourceIds.text_brushing_time);

		deviceListContainer = view.findViewById(ResourceIds.llDeviceListContainer);

		s4kBleHelper = OHCApplication.getS4kBleHelper();
		s4kBleHelper.setS4kUpdateListener(this);
		return view;
	}

	private void attachDeviceListClicked() {
		deviceListResponseText.setText("");//Reset value
		s4kBleHelper.attachToS4kDeviceList();
	}

	private void detachDeviceListClicked() {
		s4kBleHelper.detachFromS4kDeviceList();
	}

	/**
	 * Clears every response field and the rows of any earlier list before scanning, so what is
	 * shown belongs to this scan.
	 */
	private void scanDeviceListClicked() {
		deviceListResponseText.setText("");//Reset value
		deviceConnectResponseText.setText("");
		handleStateText.setText("");
		routineLengthText.setText("");
		quadpaceResponseText.setText("");
		brushingTimeText.setText("");
		deviceListContainer.removeAllViews();
		s4kBleHelper.scanS4kDeviceList();
	}

	/**
	 * Detaches from each handle in the last list, whether or not it was attached. The list itself
	 * is kept, so the same handles are detached again on a later pause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (discoveredHandles != null) {
			for (Object discoveredHandle : discoveredHandles) {
				DiscoveredHandle handle = (DiscoveredHandle) discoveredHandle;
				s4kBleHelper.detachFromS4kDevice(handle.getUuid());
			}
		}
	}

	@Override
	public void onDevicesListUpdate(final String s) {
		deviceListResponseText.setText(String.format("Device List Json:\n %s", s));
		// Replaced on each update. Rows are rebuilt only when the parsed list is non-null;
		// otherwise the old rows stay while discoveredHandles becomes null.
		discoveredHandles = new Gson().fromJson(s, S4kDeviceList.class).getDiscoveredHandles();
		if (discoveredHandles != null) {
			deviceListContainer.removeAllViews();
			for (final Object discoveredHandle : discoveredHandles) {
				final DiscoveredHandle handle = (DiscoveredHandle) discoveredHandle;
				final TextView textView = new TextView(getActivity());
				textView.setText(handle.getName() + "\n" + handle.getUuid());
				deviceListContainer.addView(textView);

				// Each row captures its own handle, so a tap attaches to that row's UUID.
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						attachDeviceByUuid(handle.getUuid());
					}
				});
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Clears the listener before the views go, so later helper callbacks no longer reach this
		// fragment's text views.
		if (s4kBleHelper != null) {
			s4kBleHelper.setS4kUpdateListener(null);
		}
		super.onDestroyView();
	}

	private void attachDeviceByUuid(final String uuid) {
		OHCLogger.d(tag, "Start Attach to device with UUID:" + uuid);
		s4kBleHelper.attachToS4kDevice(uuid);
	}

	@Override
	public void onDeviceAttached(final String s) {
		deviceConnectResponseText.setText(String.format("Device Attached Json:\n %s", s));
	}

	@Override
	public void onDeviceAttachmentFailed(final String s) {
		deviceConnectResponseText.setText(String.format("Device Detached Json:\n %s", s));
	}

	@Override
	public void onDeviceDetached(final String s) {
		deviceConnectResponseText.setText(String.format("Device Detached Json:\n %s", s));
	}

	@Override
	public void onHandleStateChanged(final String s) {
		handleStateText.setText("Handle State as Json:\n" + s);
	}

	/**
	 * The empty callbacks complete the listener interface; their updates are not shown on this
	 * panel.
	 */
	@Override
	public void onCentralManagerStateUpdated(final String state) {

	}

	@Override
	public void onRoutineLengthChanged(final String deviceId, final int newRoutineLength) {
		routineLengthText.setText(String.format("Routine Length Json:\n %s", deviceId));
	}

	@Override
	public void onBrushRoutineChanged(final String s) {

	}

	@Override
	public void onQuadPacerChanged(final String s) {
		quadpaceResponseText.setText(String.format("Quadpacer Update Json:\n %s", s));
	}

	@Override
	public void onTimeElapsedChanged(final String s) {
		brushingTimeText.setText(String.format("Brushing Time Json:\n %s", s));
	}

	@Override
	public void onDeviceBeganAttaching(final String s) {

	}

	@Override
	public void onSessionIdChanged(final String s) {

	}

	@Override
	public void onBatteryLevelRead(final String s, final int i) {

	}

	@Override
	public void handleIdRead(final String s) {

	}

	@Override
	public void firmwareVersion(final String s) {

	}

	@Override
	public void handleSessionAmount(final int i) {

	}

	@Override
	public void serialNumber(final String s) {

	}

	@Override
	public void brushingMode(final String s) {

	}

	@Override
	public void productModel(final String s) {

	}
}
