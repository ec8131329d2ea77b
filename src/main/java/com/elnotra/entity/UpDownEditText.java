/*
 * Numeric input with increase and decrease buttons whose child views are looked up by id in
 * onFinishInflate. It must therefore be inflated from a layout containing those ids, and methods
 * that touch the children fail before then. Touch, text-change and click handling are delegated to
 * listener classes that each receive this view. getValue parses and range-checks the typed text
 * and shows a toast when it is rejected.
 */
package com.elnotra.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.assistant.icontrol.R;

public class UpDownEditText extends AbsoluteLayout {


    EditText inputEdit;
    private Button increaseButton;
    private Button decreaseButton;
    int step = 1;
    /**
     * Inclusive bounds checked by getValue. The default range is 0 to 999, and setRange changes
     * it.
     */
    int maxValue = 999;
    int minValue = 0;
    int currentValue;
    boolean userEditing = true;


    public UpDownEditText(Context context) {
        super(context);

    }

    public UpDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获得输入框中的数值
     *
     * @return -1为超出范围或输入为空
     */
    public final int getValue() {
        // Returns -1 on error. With range 0 to 999, "42" returns 42, "1200" shows the out-of-range
        // toast and returns -1, and blank text shows the empty toast and returns -1.
        int value = -1;

        String strVal = inputEdit.getText().toString().trim();
        if (strVal == null || strVal.equals("")) {
            Toast.makeText(getContext(), "输入为空！", Toast.LENGTH_SHORT).show();
        } else {
            // currentValue is stored before the range check, so it changes even when the value is
            // rejected. Text that is not an integer makes parseInt throw NumberFormatException.
            currentValue = Integer.parseInt(strVal);
            if (currentValue >= minValue && currentValue <= maxValue) {
                value = currentValue;
            } else {
                Toast.makeText(getContext(), "输入超出范围！", Toast.LENGTH_SHORT).show();
            }
        }
        return value;
    }

    public final void setValue(int value) {
        // Writes the number without checking it against the range.
        inputEdit.setText(String.valueOf(value));
    }

    public final void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (inputEdit != null) {
            // Resets the shown text to the new minimum. Before onFinishInflate only the bounds
            // change.
            inputEdit.setText(String.valueOf(minValue));
        }
    }

    public final void lockInput()  {
        inputEdit.setFocusable(false);
        inputEdit.setClickable(false);
    }

    public final void setFastStep()  {
        // Replaces the default step of 1, and nothing here sets it back.
        step = 30;
    }

    @Override
    protected void onFinishInflate() {
        inputEdit = (EditText) findViewById(R.id.edittxt_up_down_edittext_input);
        inputEdit.setOnTouchListener(new UpDownInputTouchListener(this));
        inputEdit.addTextChangedListener(new UpDownInputTextWatcher(this));
        decreaseButton = (Button) findViewById(R.id.btn_up_down_edittext_decrease);
        increaseButton = (Button) findViewById(R.id.btn_up_down_edittext_increase);

        increaseButton.setOnClickListener(new UpDownIncreaseClickListener(this));

        decreaseButton.setOnClickListener(new UpDownDecreaseClickListener(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Needs onFinishInflate to have run, or these children are still null.
        inputEdit.setEnabled(enabled);
        decreaseButton.setEnabled(enabled);
        increaseButton.setEnabled(enabled);

    }


}
