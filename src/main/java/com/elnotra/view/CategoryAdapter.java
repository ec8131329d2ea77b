/*
 * Shows a list of video category beans as rows, each with a name label and an icon. The row at
 * selectedIndex gets the highlight text colour and a visible icon, and every other row gets white
 * text and a hidden icon. refresh swaps in new data and a new selection, then resizes a view
 * passed in by the caller so the whole list fits without scrolling. To do that it measures row 0,
 * built through getView. Rows reuse inflated views through a CategoryViewHolder stored as the
 * view's tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
    private List<TuziVideoBigCategoryDataBean> categories = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Position drawn as chosen; a value outside 0..size-1 leaves every row unhighlighted.
     */
    private int selectedIndex = 0;

    public CategoryAdapter(Context context, List<TuziVideoBigCategoryDataBean> list, int i) {
        this.context = context;
        // Stored as given; it must be non-null, since getCount calls size on it.
        this.categories = list;
        this.selectedIndex = i;
        this.inflater = LayoutInflater.from(context);
    }

    public final void refresh(List<TuziVideoBigCategoryDataBean> list, int i, View view) {
        // A null list keeps the current data, but the new selection and the resize still apply.
        if (list != null) {
            this.categories = list;
        }
        this.selectedIndex = i;
        notifyDataSetChanged();
        // Size the given view to hold every item at the measured item height
        i = 0;
        // Here i holds the row height; with no items it stays 0, so the view's height becomes 0.
        if (!this.categories.isEmpty()) {
            View itemView = getView(0, null, null);
            // Both specs are UNSPECIFIED with size 0, so the row reports its natural height.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            i = itemView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 48 px row and 5 categories give a height of 240 px.
        layoutParams.height = i * this.categories.size();
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.categories.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The bean's category goes through Integer.valueOf to serve as the row id.
        return (long) Integer.valueOf(this.categories.get(i).getCategory()).intValue();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder categoryViewHolder;
        // A fresh row is inflated and gets its holder as the tag; a recycled row gives back that
        // holder, so its views need no lookup.
        if (view == null) {
            categoryViewHolder = new CategoryViewHolder(this);
            view = this.inflater.inflate(R.layout.list_item_category, null);
            categoryViewHolder.icon = (ImageView) view.findViewById(R.id.img_category);
            categoryViewHolder.label = (TextView) view.findViewById(R.id.video);
            view.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryViewHolder) view.getTag();
        }
        // Both branches set colour and visibility, so a recycled row never keeps the previous
        // row's highlight.
        if (this.selectedIndex == i) {
            categoryViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.categorytxtchoose));
            categoryViewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.white));
            categoryViewHolder.icon.setVisibility(View.INVISIBLE);
        }
        categoryViewHolder.label.setText(this.categories.get(i).getName());
        return view;
    }
}
