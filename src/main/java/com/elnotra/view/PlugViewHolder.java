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
 * Views of one plug row. The click listeners and result tasks change powerToggle, nameEdit,
 * nameText, okButton and editToggle through it.
 */
final class PlugViewHolder {
    Button cancelButton;
    LineChartView chartView;
    FrameLayout containerLayout;
    ImageView editIcon;
    ToggleButton editToggle;
    ImageView iconView;
    TextView nameText;
    EditText nameEdit;
    RelativeLayout panelOne;
    RelativeLayout panelTwo;
    RelativeLayout panelThree;
    RelativeLayout panelFour;
    RelativeLayout panelFive;
    RelativeLayout panelSix;
    RelativeLayout panelSeven;
    ToggleButton powerToggle;
    ImageView refreshIcon;
    TextView statusText;
    Button okButton;

    PlugViewHolder() {
    }
}
