/*
 * Feeds a list in which each row is one video tag: a title, a More area and six cover cells.
 * getView reuses a TuziGridHolder from the row tag, binds the More area to
 * TuziTagMoreClickListener, fills the first cells from the tag's video list and makes the rest
 * invisible; a tap on a cover goes to TuziPlayClickListener. The main constructor casts the
 * context to Activity, which sendTabChangeBroadcast uses, and builds a notice dialog.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.WifiManageFragment;

import java.util.ArrayList;
import java.util.List;

public final class TuziVideoAdapter2 extends BaseAdapter {

    /**
     * Package-visible because TuziTagMoreClickListener reads context to start its activity.
     */
    Context context;
    Activity activity;

    private LayoutInflater inflater;

    /**
     * The constructor assigns the caller's list itself when it is non-null, so clearTags empties
     * that same list.
     */
    private List<TuziVideoTagBean> tags = new ArrayList<TuziVideoTagBean>();

    /**
     * Sent as the category extra by TuziTagMoreClickListener.
     */
    String category;

    /**
     * Leaves context, activity and inflater null, so getView and sendTabChangeBroadcast need the
     * other constructor.
     */
    public TuziVideoAdapter2() {
    }

    public TuziVideoAdapter2(Context context, List<TuziVideoTagBean> tags, String category) {
        this.context = context;
        // Throws ClassCastException unless context is an Activity.
        activity = (Activity) context;
        if (tags != null)
            this.tags = tags;
        this.category = category;
        this.inflater = LayoutInflater.from(context);

        // Built once, with a notice title, a connection warning and a confirm button that has no
        // click handler.
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitleRes(R.string.public_dialog_tittle_notice);
        builder.setMessageRes(R.string.warn_connect);
        builder.setPositiveButtonRes(R.string.confirm, null);
        warnDialog = builder.create();

    }

    public final void clearTags() {
        tags.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not redraw; bound More listeners read category when clicked anyway.
     */
    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * tab_index is WifiManageFragment.controlTabIndex as it is at send time.
     */
    protected final void sendTabChangeBroadcast() {
        Intent intent = new Intent("TAB_CHANGE");
        intent.putExtra("tab_index", WifiManageFragment.controlTabIndex);
        activity.sendBroadcast(intent);
    }

    @Override
    public final int getCount() {
        return tags.size();
    }

    @Override
    public final Object getItem(int position) {
        // List.get throws for an out-of-range position.
        return tags.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }


    static int firstIndex = 0;
    static int secondIndex = 1;

    /**
     * Cells per tag row, equal to the six layouts collected in getView.
     */
    private static int maxVideosPerRow = 6;

    private static int columnCount = 3;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TuziGridHolder holder = null;
        View view = convertView;
        if (view == null) {
            // A new row inflates the layout and caches the title, the More area and the six cell
            // layouts in a TuziGridHolder tag.
            holder = new TuziGridHolder(this);
            view = inflater.inflate(R.layout.list_item_tuzivideo_videoslist_pad, null);
            holder.titleView = (TextView) view.findViewById(R.id.txt_type);

            holder.moreLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_more);

            holder.video11Layout = (RelativeLayout) view.findViewById(R.id.video1_1);
            holder.video12Layout = (RelativeLayout) view.findViewById(R.id.video1_2);
            holder.video13Layout = (RelativeLayout) view.findViewById(R.id.video1_3);

            holder.video21Layout = (RelativeLayout) view.findViewById(R.id.video2_1);
            holder.video22Layout = (RelativeLayout) view.findViewById(R.id.video2_2);
            holder.video23Layout = (RelativeLayout) view.findViewById(R.id.video2_3);

            view.setTag(holder);
        } else {
            holder = (TuziGridHolder) view.getTag();
        }

        TuziVideoTagBean tag = tags.get(position);
        holder.titleView.setText(tag.getTag().getName());

        // A new listener is attached on each bind, so a recycled row opens the tag it shows now.
        holder.moreLayout.setOnClickListener(new TuziTagMoreClickListener(this, tag));

        // The order of this list maps each video index to a cell: indexes 0 to 2 go to the video1
        // cells and 3 to 5 go to the video2 cells.
        List<RelativeLayout> layouts = new ArrayList<RelativeLayout>();

        layouts.add(holder.video11Layout);
        layouts.add(holder.video12Layout);
        layouts.add(holder.video13Layout);
        layouts.add(holder.video21Layout);
        layouts.add(holder.video22Layout);
        layouts.add(holder.video23Layout);

        ScreenAdapter.getInstance(context.getApplicationContext()).getLayoutCellWidth();

        // Without a bean or data, the cells keep whatever the recycled row showed; getList() must
        // be non-null when data is present.
        if (tag.getBean() != null && tag.getBean().getData() != null) { //数据源不为空
            // The list size is capped at maxVideosPerRow; 4 videos fill cells 0 to 3 and hide
            // cells 4 and 5, while 9 videos fill all six.
            int videosInRowCount = tag.getBean().getData().getList().size() >= maxVideosPerRow ? maxVideosPerRow : tag.getBean().getData().getList().size();
            for (int j = 0; j < maxVideosPerRow; j++) {
                if (j < videosInRowCount) {

                    layouts.get(j).setVisibility(View.VISIBLE);
                    TuziVideoItemBean item = tag.getBean().getData().getList().get(j);

                    View itemView = layouts.get(j);
                    tag.getTag();
                    // A new TuziItemHolder is built for each filled cell on every bind, only to
                    // look up the cell's child views.
                    TuziItemHolder holder2 = new TuziItemHolder(this);
                    holder2.coverImage = (ImageView) itemView.findViewById(R.id.imgview_gridview_item_fore_img);
                    holder2.unitLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_fore_gridview_item_unit);
                    holder2.nameText = (TextView) itemView.findViewById(R.id.txtview_gridview_item_fore_pn);
                    holder2.infoLayout = (RelativeLayout) itemView.findViewById(R.id.rlayout_gridview_item_fore_info);

                    // A null item leaves the cell visible with its previous name, cover and
                    // listener.
                    if (item != null) {
                        holder2.nameText.setText(item.getName());
                        ImageLoaderHelper.getInstance(context.getApplicationContext());
                        ImageLoaderHelper.showImage(holder2.coverImage, item.getCover());
                        Log.v("", "图片地址" + item.getCover());
                        holder2.coverImage.setOnClickListener(new TuziPlayClickListener(this, item));
                    }


                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the remaining
                    // covers stay in place.
                    layouts.get(j).setVisibility(View.INVISIBLE);
                }
            }
        }


        return view;
    }


    /**
     * Notice dialog created once in the constructor.
     */
    ButtonDialog warnDialog;

    /**
     * Created at construction with a reference back to this adapter.
     */
    Handler uiHandler = new DownloadDialogHandler(this);

    ButtonDialog dialog;
}
