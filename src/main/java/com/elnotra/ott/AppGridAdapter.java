/*
 * Backs an app grid with a list of AppInfo and folds any list of more than 15 entries to 13 app
 * cells plus an unfold cell, or adds a fold cell once unfolded. getCount sets how many cells
 * exist, and getView picks, for each position, an app cell or one of the two toggle cells. It
 * reuses an AppViewHolder kept in the view tag. Toggle cells retag their view with a String, so
 * their holder is not reused. App cells get click and long-click listeners that hold this adapter
 * and the position.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

public final class AppGridAdapter extends ArrayAdapter {
    /**
     * Also read by the click listeners for their toasts. getView casts getContext() to Activity,
     * so this must be an Activity.
     */
    Context context;
    /**
     * Holds the caller's own list instance, so the caller's changes show up after
     * notifyDataSetChanged.
     */
    List<AppInfo> items = new ArrayList<AppInfo>();

    /**
     * Switches getCount and getView between the folded grid and the full grid.
     */
    boolean unfolded = false;

    public AppGridAdapter(Context context, List<AppInfo> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Follows getParent() recursively until an activity with no parent, so an embedded child
     * activity yields its top-level host.
     */
    public static Activity getRootActivity(Activity context) {
        Activity parant = context.getParent();
        if (parant != null) {
            return getRootActivity(parant);
        } else {
            return context;
        }
    }

    /**
     * With 15 items or fewer, every item gets a cell. With more, the folded grid shows 14 cells
     * (13 apps and the unfold cell at 13), and the unfolded grid shows every item plus a fold cell
     * at index size. Example: 20 items give 14 cells folded and 21 unfolded.
     */
    public int getCount() {
        return items.size() <= 15 ? items.size() : (unfolded ? items.size() + 1 : 14);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        AppViewHolder holder;
        // A String tag marks a toggle cell, so such a view is inflated again rather than reused as
        // an app cell.
        if (view != null && view.getTag() != null && !(view.getTag() instanceof String)) {
            holder = (AppViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.app_gridview_item, null);
            holder = new AppViewHolder(this, (byte) 0);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            holder.textView = (TextView) view.findViewById(R.id.textView1);
            holder.textSeparator = (TextView) view.findViewById(R.id.seperator);
            holder.relativeLayoutItem = (LinearLayout) view.findViewById(R.id.layout);
            view.setTag(holder);
        }
        // Only when the grid is folded and holds more than 15 items is position 13 the unfold
        // cell.
        if (!unfolded && items.size() > 15 && position == 13) {

            holder = (AppViewHolder) view.getTag();

            holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            holder.textView = (TextView) view.findViewById(R.id.textView1);
            holder.textSeparator = (TextView) view.findViewById(R.id.seperator);
            holder.relativeLayoutItem = (LinearLayout) view.findViewById(R.id.layout);

            holder.imageView.setImageResource(R.drawable.right);
            holder.textView.setText(R.string.unfold);
            holder.textSeparator.setVisibility(View.GONE);

            holder.relativeLayoutItem.setOnClickListener(new UnfoldClickListener(this, view));

            // This marker makes the reuse check above reject the view later.
            view.setTag("noData");
        } else if (unfolded && position == items.size()) {
            holder = (AppViewHolder) view.getTag();

            holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
            holder.textView = (TextView) view.findViewById(R.id.textView1);
            holder.textSeparator = (TextView) view.findViewById(R.id.seperator);
            holder.relativeLayoutItem = (LinearLayout) view.findViewById(R.id.layout);

            holder.imageView.setImageResource(R.drawable.left);
            holder.textView.setText(R.string.fold);
            holder.textSeparator.setVisibility(View.GONE);

            holder.relativeLayoutItem.setOnClickListener(new FoldClickListener(this, view));

            view.setTag("noData");
        } else {
            if (items != null && items.size() != 0) {
                AppInfo appsBean = items.get(position);
                try {
                    holder.imageView.setImageDrawable(appsBean.getIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.textView.setText(appsBean.getName());
            }

            // Cells from the last multiple of four onward hide the separator. Example: with 14
            // cells, 14 % 4 = 2, so positions 12 and up hide it; with 12 cells, none do.
            if (position >= getCount() - getCount() % 4) {
                holder.textSeparator.setVisibility(View.GONE);
            } else {
                holder.textSeparator.setVisibility(View.VISIBLE);
            }

            holder.relativeLayoutItem.setOnClickListener(new AppItemClickListener(this, position));

            holder.relativeLayoutItem.setOnLongClickListener(new AppLongClickListener(this));

            // Takes focus away from whichever view holds it in the hosting activity.
            Activity act = (Activity) getContext();

            View v = act.getCurrentFocus();
            if (v != null)
                v.clearFocus();
        }
        return view;
    }
}
