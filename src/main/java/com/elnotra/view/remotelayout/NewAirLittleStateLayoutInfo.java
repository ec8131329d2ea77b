/*
 * Builds a strip that shows a row of state items, one icon with a text label for each
 * KeyDisplayInfo, in list order. The constructor inflates the container layout and reads the
 * screen's layout cell width. It then sizes and places the strip from that width and only after
 * that fills the row, because the item sizes are also given in cells. The states list is read
 * once, while the constructor runs, so later changes to that list do not show up in the view.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

public class NewAirLittleStateLayoutInfo extends RelativeLayout {

    private LinearLayout container;
    private List<KeyDisplayInfo> states;

    private Remote remote;
    /**
     * Width of one layout cell in pixels, from ScreenAdapter. The strip is 4 cells tall, and each
     * item is 2 cells wide and 4 cells tall.
     */
    private int unit;


    public NewAirLittleStateLayoutInfo(Context context, Remote remote, List<KeyDisplayInfo> states) {
        super(context);
        this.remote = remote;
        this.states = states;

        View layout = inflate(getContext(), R.layout.layout_air_state, null);
        container = (LinearLayout) layout.findViewById(R.id.ly_container);
        this.addView(layout);

        unit = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();

        // The height scales with the cell width. For example, with unit = 30 the strip is 120 px
        // tall and fills the parent's width.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4 * unit);

        // Large tablets with a fixed orientation get a left margin of
        // LayoutConstants.tabletLeftMarginCells cells and a two-cell top margin. Other devices get one
        // cell for each.
        if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
            lp.leftMargin = LayoutConstants.tabletLeftMarginCells * unit;
            lp.topMargin = 2 * unit;
        } else {
            lp.leftMargin = unit;
            lp.topMargin = unit;
        }

        this.setLayoutParams(lp);

        addStateViews();
    }

    /**
     * Inflates one item per entry without attaching it to a parent, so its size comes only from
     * the params set below. The label text is resolved from the entry's string resource id. An
     * empty list leaves the container empty.
     */
    private void addStateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (KeyDisplayInfo info : states) {
            LinearLayout stateLayout = (LinearLayout) inflater.inflate(R.layout.item_air_state_info, null);

            ImageView imgState = (ImageView) stateLayout.findViewById(R.id.imageState);
            TextView textView = (TextView) stateLayout.findViewById(R.id.textState);

            imgState.setImageResource(info.getIconRes());
            textView.setText(getResources().getString(info.getNameRes()));

            // For example, with unit = 30 each item is 60 by 120 px. The 10 right margin is raw
            // pixels and is not scaled by unit, so the gap stays the same on every screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(2 * unit, 4 * unit);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.rightMargin = 10;

            stateLayout.setLayoutParams(lp);


            container.addView(stateLayout);
        }
    }


}
