/*
 * Text field that shows a clear icon at its right edge only while it holds text, and empties
 * itself when that icon is tapped. It listens to its own text changes to toggle the icon, and it
 * checks the touch position when the finger is lifted.
 */
package com.elnotra.ott;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.assistant.icontrol.R;

public class ClearEditText extends EditText implements TextWatcher{
	private Drawable clearDrawable;
	private Context context;
	
    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
       addTextChangedListener(this);
       this.context=context;
       // Index 2 is the right drawable. If the layout sets none, the delete drawable is used and
       // given bounds, because setCompoundDrawables draws nothing without them.
       clearDrawable=getCompoundDrawables()[2];
       if(clearDrawable==null){
          clearDrawable = context.getResources().getDrawable(R.drawable.delete);
          clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
       }
       // All compound drawables are cleared, so the icon stays hidden until text is entered.
       setCompoundDrawables(null, null,null, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(getText().length()>0){
          setCompoundDrawables(null, null, clearDrawable, null);
        }else{
            setCompoundDrawables(null, null, null, null);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
         int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
         int count) {
        super.onTextChanged(s, start, before, count);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_UP){
          if (getCompoundDrawables()[2]!=null){
            // The tap counts only strictly between the icon's left edge and the inner right
            // padding: with width 400, total right padding 60 and padding 10, x must be above 340
            // and below 390.
            boolean isInnerWidth=(event.getX()>(getWidth()-getTotalPaddingRight()))&&
                  (event.getX()<(getWidth()-getPaddingRight()));
            if(isInnerWidth){
                // Clearing the text fires afterTextChanged, which hides the icon, and the event
                // still reaches the superclass.
                setText("");
            }
          }
        }
        return super.onTouchEvent(event);
    }

}
