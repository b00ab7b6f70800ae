/*
 * Builds a static firmware screen once, when the view is created. It looks up the first connected
 * handle in S4kBleHelper's cache and fills in the title, state and version from it, then wires the
 * close button to close the hamburger menu's detail pane. Nothing updates the texts later, so a
 * handle that connects or reports afterwards appears only when the view is created again.
 */
package fwupgrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.R;
import com.philips.cl.di.ohc.kids.ResourceIds;
import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.ble.BleHandleInfo;
import com.philips.cl.di.ohc.kids.ble.S4kBleHelper;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.utils.SoundEffects;

import java.util.List;

/**
 * Firmware-update screen of the hamburger menu (the row shows only when the connected handle
 * offers the firmware-update service and the isFwUpgradeEnabled setting is on). It shows the
 * state and firmware version that the first connected handle reported, the same handle the row
 * was shown for.
 */
public class FwUpgradeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fw_upgrade_layout, container, false);
        // The cast works only while the fragment's resources are the app's CustomResource;
        // otherwise it throws ClassCastException.
        CustomResource resources = (CustomResource) getResources();
        BleHandleInfo handleInfo = connectedHandleInfo();

        ((TextView) view.findViewById(R.id.fw_update_title)).setText(resources.getResString("FW_Update_Title"));
        String state;
        // With no handle the retrieving text is shown; otherwise the handle's fwUpgradeAvailable
        // picks the true or false text.
        if (handleInfo == null) {
            state = resources.getResString("firmware_upgradable_retrieving");
        } else if (handleInfo.fwUpgradeAvailable) {
            state = resources.getResString("firmware_upgradable_true");
        } else {
            state = resources.getResString("firmware_upgradable_false");
        }
        ((TextView) view.findViewById(ResourceIds.tvFirmwareState)).setText(resources.getResString("firmware_state") + " " + state);
        // NA covers both no handle and a handle without a version. The version is joined to its
        // label without a space, unlike the state line.
        String version = (handleInfo == null || handleInfo.firmwareVersion == null) ? "NA" : handleInfo.firmwareVersion;
        ((TextView) view.findViewById(R.id.fw_version)).setText(resources.getResString("fw_version") + version);

        view.findViewById(ResourceIds.close_settings_btn).setOnClickListener(v -> {
            SoundEffects.getInstance().playSound(SoundEffects.global_btn_small_click);
            HamburgerMenu.getCurrentInstance().closeDetailMenu();
        });
        return view;
    }

    /**
     * Returns null when the helper is missing or no device is connected. With several handles
     * connected, only the first in the list is used.
     */
    private static BleHandleInfo connectedHandleInfo() {
        S4kBleHelper bleHelper = OHCApplication.getS4kBleHelper();
        if (bleHelper == null) {
            return null;
        }
        List<String> devices = bleHelper.getConnectedDevices();
        if (devices == null || devices.isEmpty()) {
            return null;
        }
        return bleHelper.getHandleInfoCache(devices.get(0));
    }
}
