/*
 * Lets the user pick a shot count from 000 to 999 with a single PickerView that starts at 000. The
 * count text is recoloured in the black remote style. OK hands the picker to CountConfirmListener
 * and Cancel goes to CountCancelListener. The activity reference supplies remoteStyle and
 * resources, while the context and dialog style create the window.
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

final class CountPickerDialog extends Dialog {
    final CameraSelectActivity activity;

    public CountPickerDialog(CameraSelectActivity activity, Context context) {
        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_count);
        PickerView pickerView_ge = (PickerView) findViewById(R.id.ge);
        // three-digit, zero-padded counts
        List<String> list = new ArrayList<String>();
        // Builds 1000 entries where index i holds value i zero-padded to three digits, e.g. 7
        // becomes "007", 42 becomes "042" and 999 stays "999".
        for (int i = 0; i <= 999; i++) {
            if (i < 10) {
                list.add("00" + String.valueOf(i));
            } else if (i < 100) {
                list.add("0" + String.valueOf(i));
            } else {
                list.add(String.valueOf(i));
            }
        }

        pickerView_ge.setData(list);
        // Index 0 selects "000".
        pickerView_ge.setSelected(0);

        // Only the black style changes the background and text colour; the white style keeps the
        // layout's defaults.
        if (activity.remoteStyle == RemoteStyle.black) {
            LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.count_select_bg);
            TextView dialogTxtView = (TextView) findViewById(R.id.count_select_str);

            backgroundLayout.setBackgroundResource(R.drawable.img_remote_bg_black);
            dialogTxtView.setTextColor(activity.getResources()
                    .getColor(R.color.gray_light_1));

        }
        Button btn_ok = (Button) findViewById(R.id.btn_ok1);
        // The confirm listener gets the picker so it can read the chosen entry when OK is tapped.
        btn_ok.setOnClickListener(new CountConfirmListener(this, pickerView_ge));
        Button btn_no = (Button) findViewById(R.id.btn_no2);
        btn_no.setOnClickListener(new CountCancelListener(this));
    }
}
