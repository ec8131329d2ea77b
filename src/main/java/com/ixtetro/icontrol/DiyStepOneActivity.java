/*
 * First step of building a custom remote. The user picks a device type from a spinner filled from
 * RemoteType.all(), and a mode spinner is filled later through fillCtrModeSpinner with names in
 * the UI language. onCreate sets the layout, refreshes state and then calls initViews, unless the
 * base class has marked the activity as finishing. Spinner positions follow list order, and the
 * same lists go to the selection listeners so that a position maps back to its entry.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixtetro.icontrol.entity.Language;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.ModelEntity;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiyStepOneActivity extends IControlBaseActivity
{
    private String[] carrierFrequencies = new String[] {
            "38.0KHz", "37.9KHz",
            "37.917KHz", "36.0KHz",
            "40.0KHz", "39.7KHz", "35.75KHz", "36.4KHz", "36.7KHz", "37.0KHz","37.7KHz","38.38KHz", "38.4KHz", "38.462KHz", "38.74KHz", "39.2KHz","42.0KHz", "43.6KHz", "44.0KHz" };

    private Button nextButton;
    RemoteType machineType;
    Spinner ctrModeSpinner;
    private Spinner ctrTypeSpinner;
    private RelativeLayout leftButtonLayout;
    String tagName;

    int selectedPosition = 0;
    DiyModelProvider modelProvider = new DiyModelProvider();

    // Fills the mode spinner with the mode names in the UI language
    static void fillCtrModeSpinner(DiyStepOneActivity activity, List list)
    {
        // There is one name per entity, index for index, so a spinner position is also an index
        // into list.
        String[] modeNames = new String[list.size()];
        Configuration config = activity.getResources().getConfiguration();
        Logger.info("APPLICATION", "config.locale=" + config.locale + ",Locale.SIMPLIFIED_CHINESE"
                + Locale.SIMPLIFIED_CHINESE.getDisplayName() + ",Locale.ENGLISH" + Locale.ENGLISH.getDisplayName());

        // Locale.equals compares language, country and variant. So zh_CN picks simplified names
        // and zh_TW picks traditional names, while any other locale, including plain zh or zh_HK,
        // falls back to the English names.
        Language language;
        if (config.locale.equals(Locale.CHINA) || config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            language = Language.SIMPLIFIED_CHINESE;
        } else if (config.locale.equals(Locale.TAIWAN) || config.locale.equals(Locale.TRADITIONAL_CHINESE)) {
            language = Language.TRADITIONAL_CHINESE;
        } else {
            language = Language.ENGLISH;
        }

        // Each element is cast to ModelEntity, so the list must hold only those. An empty list
        // leaves the spinner with no entries.
        for (int i = 0; i < list.size(); i++) {
            if (language == Language.SIMPLIFIED_CHINESE) {
                modeNames[i] = ((ModelEntity)list.get(i)).getName();
            } else if (language == Language.TRADITIONAL_CHINESE) {
                modeNames[i] = ((ModelEntity)list.get(i)).getTwName();
            } else {
                modeNames[i] = ((ModelEntity)list.get(i)).getEnName();
            }
        }

        NoHintSpinnerAdapter modeAdapter = new NoHintSpinnerAdapter(activity.getApplicationContext(), modeNames);
        activity.ctrModeSpinner.setAdapter(modeAdapter);
        activity.ctrModeSpinner.setClickable(true);
        // The listener gets the same list, so it can map a selected position back to its ModelEntity.
        activity.ctrModeSpinner.setOnItemSelectedListener(new ModelSelectedListener(activity, list));
    }

    @Override
    protected final void initViews()
    {
        leftButtonLayout = ((RelativeLayout)findViewById(com.assistant.icontrol.R.id.rlayout_left_btn));
        leftButtonLayout.setOnClickListener(new ConfirmFinishClickListener(this));

        nextButton = ((Button)findViewById(com.assistant.icontrol.R.id.bttn_diy_step_one_next));
        nextButton.setOnClickListener(new NextStepClickListener(this));
        ctrTypeSpinner = ((Spinner)findViewById(com.assistant.icontrol.R.id.spinner_diy_step_one_select_ctrType));
        ctrModeSpinner = ((Spinner)findViewById(com.assistant.icontrol.R.id.spinner_diy_step_one_select_ctr_mode));

        // Names are added in the order of allRemoteTypes, so spinner position i shows the type at
        // index i of that list. MachineTypeSelectedListener receives that same list below.
        List<RemoteType> allRemoteTypes = RemoteType.all();
        List<String> allRemoteTypeNames = new ArrayList<String>();
        for (RemoteType type : allRemoteTypes)
        {
            allRemoteTypeNames.add(KeyNameUtil.getMachineTypeName(type));
        }

        String[] ctrTypes = allRemoteTypeNames.toArray(new String[allRemoteTypeNames.size()]);

        NoHintSpinnerAdapter noHintSpinnerAdapter = new NoHintSpinnerAdapter(getApplicationContext(), ctrTypes);
        noHintSpinnerAdapter.setDropDownViewResource(com.assistant.icontrol.R.layout.simple_spinner_dropdown_item);

        ctrTypeSpinner.setOnItemSelectedListener(new MachineTypeSelectedListener(this, allRemoteTypes));
        ctrTypeSpinner.setAdapter(noHintSpinnerAdapter);
        ctrTypeSpinner.setSelected(true);
        // Position 0 is the default, and it is replaced only when the intent names a known machine
        // type.
        ctrTypeSpinner.setSelection(0);
        // A missing extra reads as 0 and skips the search, and a value that matches no type's
        // value() also leaves position 0. For example, if the extra equals the value of the third
        // entry in allRemoteTypes, the loop stops at i = 2 and selects that row.
        int paramMachineType = getIntent().getIntExtra("intent_params_machine_type", 0);

        if (paramMachineType != 0) {
            for (int i = 0; i < allRemoteTypes.size(); i++) {
                if (paramMachineType == allRemoteTypes.get(i).value()) {
                    ctrTypeSpinner.setSelection(i);
                    break;
                }
            }
        }

        ArrayAdapter frequencyAdapter = new ArrayAdapter(this, com.assistant.icontrol.R.layout.simple_spinner_item, this.carrierFrequencies);
        frequencyAdapter.setDropDownViewResource(com.assistant.icontrol.R.layout.simple_spinner_dropdown_item);
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The tag is set before the finishing check, so it is in place even when onCreate returns
        // early.
        this.tag = "DiyStepOneActivity";
        // When the base class sets finishing, no layout is set and no views are looked up, so the
        // view fields stay null.
        if (this.finishing) {
            return;
        }
        Logger.error("BaseActivity", "DiyStepOneActivity.......................OnCreate...");

        // The layout must be set before refreshState and initViews, which look up views in it.
        setContentView(com.assistant.icontrol.R.layout.diy_step_one);
        refreshState();
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        // These references are cleared after super.onDestroy. Any code still reading these fields
        // afterwards sees null.
        this.nextButton = null;
        this.ctrModeSpinner = null;
        this.ctrTypeSpinner = null;
        this.modelProvider = null;
        Logger.info("BaseActivity", "DiyStepOneActivity...onDestroy...");
    }

    protected void onRestart()
    {
        super.onRestart();
        Logger.error("BaseActivity", "DiyStepOneActivity.......................onRestart...");
    }

    protected void onResume()
    {
        super.onResume();
        Logger.error("BaseActivity", "DiyStepOneActivity.......................onResume...");
    }

    protected void onStart()
    {
        super.onStart();
        Logger.error("BaseActivity", "DiyStepOneActivity.......................onStart...");
    }
}
