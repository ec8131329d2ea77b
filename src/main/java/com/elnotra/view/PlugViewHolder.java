package com.elnotra.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Views of one plug row. The click listeners and result tasks change togglePower, toggleUsb,
 * editName, txtName, btnEditNameOk, btnConnect and imgScanning through it.
 */
final class PlugViewHolder {
    FrameLayout headerLayout;
    TextView txtName;
    TextView txtIp;
    ImageView imgLogo;
    ImageView imgScanning;
    ImageView imgEdit;
    ToggleButton togglePower;
    LineChartView chartView;
    RelativeLayout layoutChart;
    RelativeLayout layoutUsb;
    ToggleButton toggleUsb;
    RelativeLayout layoutRemote;
    RelativeLayout layoutTimer;
    RelativeLayout layoutTemp;
    RelativeLayout layoutSleep;
    RelativeLayout layoutShareControl;
    EditText editName;
    Button btnEditNameOk;
    Button btnConnect;

    PlugViewHolder() {
    }
}
