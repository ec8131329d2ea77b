/*
 * Shows the delay time picker with two PickerViews over the same list, "00" to "59", both starting
 * at "00". It reuses dialog_time_select and sets the delay title on it. In the black remote style
 * it changes the background and the two label colours. OK passes both pickers to
 * DelayConfirmListener, first jy then miao, and Cancel goes to DelayCancelListener.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.ArrayList;
import java.util.List;

final class DelayTimePickerDialog extends Dialog {
    final CameraSelectActivity activity;

    public DelayTimePickerDialog(CameraSelectActivity activity, Context context) {
        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);

        List<String> list = new ArrayList<String>();
        // Builds 60 entries where index i holds value i padded to two digits, e.g. 5 becomes "05"
        // and 59 stays "59", so both pickers top out at 59.
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                list.add("0" + String.valueOf(i));
            } else {
                list.add(String.valueOf(i));
            }
        }

        PickerView pickerView_jy = (PickerView) findViewById(R.id.jy);
        // Both pickers are given the same list object.
        pickerView_jy.setData(list);
        pickerView_jy.setSelected(0);

        PickerView pickerView_miao = (PickerView) findViewById(R.id.miao);
        pickerView_miao.setData(list);
        pickerView_miao.setSelected(0);

        // Only the black style changes the background and label colours.
        if (activity.remoteStyle == RemoteStyle.black) {
            LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.time_select_bg);
            backgroundLayout.setBackgroundResource(R.drawable.img_remote_bg_black);
            TextView second = (TextView) findViewById(R.id.time_select_second);
            second.setTextColor(activity.getResources().getColor(
                    R.color.gray_light_1));
            TextView minute = (TextView) findViewById(R.id.time_select_minutes);
            minute.setTextColor(activity.getResources().getColor(
                    R.color.gray_light_1));
        }

        TextView txtView = (TextView) findViewById(R.id.time_select_title_str);
        // The layout is shared with the interval dialog, so this title is what marks it as the
        // delay picker.
        txtView.setText(activity.getString(R.string.camera_select_delay_time));

        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        // The pickers are passed in order jy then miao, which is the order the confirm listener
        // receives them.
        btn_ok.setOnClickListener(new DelayConfirmListener(this, pickerView_jy, pickerView_miao));
        Button btn_no = (Button) findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new DelayCancelListener(this));
    }
}
