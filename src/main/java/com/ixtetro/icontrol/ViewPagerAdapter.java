/*
 * Pager adapter over a fixed list of views that are built in advance. Each page is the view at its
 * index: it is added to the pager when instantiated and removed when destroyed. Returning
 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so all pages
 * are recreated. No pager state is saved or restored.
 */
package com.ixtetro.icontrol;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    final WifiManageFragment fragment;
    List<View> views = new ArrayList<>();

    public ViewPagerAdapter(WifiManageFragment wifiManageFragment, ArrayList listView) {
        super();
        fragment = wifiManageFragment;
        // The given list replaces the empty default list; the field holds the same reference, so
        // later changes to that list show up in getCount.
        views = listView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pViewPager = (ViewPager) container;
        View pView = (View) object;
        // A view is removed only while it is attached to a window; a detached view is left alone.
        if (pView.isAttachedToWindow())
            pViewPager.removeView(pView);
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Page objects are the views themselves, so an identity comparison matches each page to
        // its view.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
