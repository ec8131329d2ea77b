package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 蓝牙工具: whether the phone has Bluetooth (LE), whether it is on, and asking the user to switch
 * it on.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /**
     * 是否有蓝牙适配器
     */
    public static boolean isAvailable(Context context) {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * 是否支持低功耗蓝牙, which the standard remote needs.
     */
    public static boolean isBleSupported(Context context) {
        return isAvailable(context) && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 蓝牙是否已打开
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on. Returns true when the request could not be shown, so
     * the caller should open the Bluetooth settings instead.
     */
    public static boolean requestEnable(Context context) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return true;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 打开蓝牙设置
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
