package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.assistant.icontrol.R;
import com.elnotra.app.Event;
import com.elnotra.ott.StbManagerService;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.plug.comm.PlugWifiConfigurator;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The wifi page of the add-device screen: lists the plugs already set up, the plugs in
 * access-point mode found by a wifi scan and the boxes that the box search (StbManagerService) found
 * and saved in the scene. Adding a found plug opens its setup (WifiPlugLoginFragment) in this page.
 */
public final class WifiDeviceProbeFragment extends Fragment {

    FragmentManager fragmentManager;
    WifiDeviceSearchFragment searchFragment;
    WifiPlugLoginFragment wifiConfigFragment;
    final List<WifiDevice> devices = new ArrayList<WifiDevice>();
    private List<PlugWifiDevice> foundPlugs;

    /**
     * One row of the list: a device of deviceType 0 (a WifiPlug) or 1 (an OTT box), and whether it
     * is added already.
     */
    public static final class WifiDevice {

        /**
         * Adds a device that is not a plug waiting for setup.
         */
        public interface AddListener {
            void onAdd();
        }

        private final String name;
        private final String desc;
        private final int icon;
        private final int deviceType;
        private final Object rawDevice;
        private boolean added;
        AddListener addListener;

        public WifiDevice(String name, String desc, int icon, int deviceType, Object rawDevice, boolean added) {
            this.name = name;
            this.desc = desc;
            this.icon = icon;
            this.deviceType = deviceType;
            this.rawDevice = rawDevice;
            this.added = added;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getIcon() {
            return icon;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public Object getRawDevice() {
            return rawDevice;
        }

        public boolean isAdded() {
            return added;
        }

        public void setAdded(boolean added) {
            this.added = added;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        layout.setId(R.id.layout_wifi_config_and_probe);
        fragmentManager = getChildFragmentManager();
        if (searchFragment == null) {
            searchFragment = new WifiDeviceSearchFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.layout_wifi_config_and_probe, searchFragment).commitAllowingStateLoss();
        new PlugWifiConfigurator(getActivity()).startScan2(new PlugScanResultCallback(this));
        getActivity().startService(new Intent(getActivity(), StbManagerService.class));
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        showDevices(foundPlugs);
    }

    /**
     * Lists the plugs set up already, then the found ones that are not among them, then the boxes.
     */
    final void showDevices(List<PlugWifiDevice> found) {
        foundPlugs = found;
        devices.clear();
        List<WifiPlug> plugs = WifiPlugOperatorImpl.getInstance(getActivity()).getWifiPlugs();
        if (plugs != null) {
            for (WifiPlug plug : plugs) {
                devices.add(new WifiDevice(plug.getName(), plug.getMac(), R.drawable.wifiplug_icon_connected, 0, plug, true));
            }
        }
        if (found != null) {
            for (PlugWifiDevice device : found) {
                WifiPlug plug = new WifiPlug(device);
                if (plugs == null || !plugs.contains(plug)) {
                    devices.add(new WifiDevice(plug.getName(), plug.getMac(), R.drawable.wifiplug_icon, 0, plug, false));
                }
            }
        }
        List<OttRemote> boxes = OttWifiRemoteUtils.getCurrentOttRemotes();
        if (boxes != null) {
            for (OttRemote box : boxes) {
                devices.add(new WifiDevice(box.getName(), box.getId(), OttWifiRemoteUtils.getWifiBoxIcon(), 1, box, true));
            }
        }
        searchFragment.updateDevices(devices);
    }

    /**
     * Boxes or scenes changed (event 0): a box that the search found is listed.
     */
    public void onEventMainThread(Event event) {
        if (event.getId() == 0) {
            showDevices(foundPlugs);
        }
    }

    /**
     * A found plug was chosen (WifiDeviceAdapter posts it): its setup replaces the list.
     */
    public void onEventMainThread(WifiDevice device) {
        wifiConfigFragment = new WifiPlugLoginFragment(device);
        fragmentManager.beginTransaction().replace(R.id.layout_wifi_config_and_probe, wifiConfigFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
