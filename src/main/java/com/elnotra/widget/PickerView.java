/*
 * Draws a looping wheel of strings. onDraw paints the selected item and VISIBLE_NEIGHBOURS items
 * on each side, one row apart and shifted by offset, with size and alpha falling with distance
 * from the centre. onTouchEvent adds the finger's vertical movement to offset, and each time
 * offset passes half a row it steps selected by one and takes a row back. This keeps offset within
 * half a row. Letting go resets offset to 0, so the wheel rests on selected.
 */
package com.elnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the selected one is drawn large in the middle, its neighbours smaller and
 * fainter above and below. Dragging turns the wheel (it wraps around) and letting go settles on
 * the nearest item.
 */
public class PickerView extends View {

    private static final int VISIBLE_NEIGHBOURS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<String>();
    private int selected;
    private float offset;
    private float lastY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    public final void setData(List<String> data) {
        // A null list becomes an empty one, so size and isEmpty calls elsewhere need no null
        // check.
        this.data = data != null ? data : new ArrayList<String>();
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Selects the item at this index; an index outside the list is ignored. */
    public final void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /** The text of the selected item, or "" without data. */
    public final String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    private float itemHeight() {
        // Splits the height into 5 rows. Before layout it returns 1, so the divisions by row in
        // onDraw never divide by zero.
        return getHeight() > 0 ? getHeight() / (2f * VISIBLE_NEIGHBOURS + 1) : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (getResources().getDisplayMetrics().density * 36);
        // Asks for five rows of 36dp each; resolveSize keeps the result within the parent's limit.
        int height = resolveSize(rowHeight * (2 * VISIBLE_NEIGHBOURS + 1), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = itemHeight();
        float centreY = getHeight() / 2f;
        for (int i = -VISIBLE_NEIGHBOURS; i <= VISIBLE_NEIGHBOURS; i++) {
            // The second modulo keeps the index non-negative: selected 0, i -2 and size 5 give (-2
            // + 5) % 5 = 3.
            int index = ((selected + i) % data.size() + data.size()) % data.size();
            float y = centreY + i * row + offset;
            // Scale is 1 at the centre and 0 three rows away. With offset 0 and i = ±2 it is 1/3,
            // giving text 0.5 of a row and alpha 138.
            float scale = Math.max(0f, 1f - Math.abs(y - centreY) / (row * (VISIBLE_NEIGHBOURS + 1)));
            paint.setTextSize(row * (0.4f + 0.3f * scale));
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float row = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a parent such as a ScrollView from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // a whole row moved: the neighbour becomes the selected item
                while (offset > row / 2) {
                    offset -= row;
                    // Dragging down brings in the previous item: with row 60 and offset 70, one
                    // step leaves offset 10 and moves selected down one, wrapping from 0 to the
                    // last index.
                    selected = (selected - 1 + data.size()) % data.size();
                }
                while (offset < -row / 2) {
                    offset += row;
                    selected = (selected + 1) % data.size();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No settle animation: the wheel jumps straight to the item that is already
                // selected.
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
