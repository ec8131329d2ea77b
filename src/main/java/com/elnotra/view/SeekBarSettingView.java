/*
 * A vertical layout built in code, with a centred value label over a slider; the view listens to
 * its own slider and redraws the label on every move. The label shows prefix, number and unit,
 * except for sensitivity, where DeviceChecker names the level. Callers set the maximum, then the
 * value with unit and prefix, and read getValue when done.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.Sensitivity;

/**
 * Dialog body of the senior settings: a slider from 0 to the maximum and the value it stands for
 * (prefix, value, unit). An evaluator, when set, is told every move, e.g. to try the value at once.
 */
public class SeekBarSettingView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /** Told each value the slider moves to. */
    public interface ProgressChangedEvaluator {
        void onProgressChanged(SeekBarSettingView view, int value);
    }

    private final SeekBar seekBar;
    private final TextView valueText;
    private ProgressChangedEvaluator evaluator;
    private SettingType settingType;
    private String unit = "";
    private String prefix = "";

    public SeekBarSettingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        valueText.setTextColor(Color.DKGRAY);
        addView(valueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setProgressChangedEvaluator(ProgressChangedEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    public final void setSettingType(SettingType settingType) {
        this.settingType = settingType;
        showValue();
    }

    /**
     * Call before setValue: the slider clamps progress to its maximum, so with the default maximum
     * of 100 a value of 150 would be stored as 100.
     */
    public final void setMaxValue(int max) {
        seekBar.setMax(max);
    }

    public final void setValue(int value, String unit, String prefix) {
        // A null unit or prefix becomes an empty string, so the label never shows the word null.
        this.unit = unit != null ? unit : "";
        this.prefix = prefix != null ? prefix : "";
        // setProgress reports the change with fromUser false, so the label updates but the
        // evaluator is not told; the showValue call after it covers an unchanged progress, which
        // raises no callback.
        seekBar.setProgress(value);
        showValue();
    }

    public final int getValue() {
        return seekBar.getProgress();
    }

    private void showValue() {
        // Until a type is set, settingType is null and the numeric form is used.
        if (settingType == SettingType.SettingSensivity) {
            valueText.setText(DeviceChecker.getSensitivityName(Sensitivity.fromValue(getValue())));
        } else {
            valueText.setText(prefix + getValue() + unit);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        showValue();
        // Only moves made by the user reach the evaluator, so values set in code are not passed on
        // to be tried.
        if (evaluator != null && fromUser) {
            evaluator.onProgressChanged(this, progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
