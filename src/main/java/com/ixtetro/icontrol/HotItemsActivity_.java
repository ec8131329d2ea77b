/*
 * Attaches click listeners to the views of the hot-items layout after the content view is set, and
 * routes the back key on old SDKs. During onCreate, this activity's own notifier is made the
 * current one and the activity registers itself as its listener. The previous notifier is then
 * restored and the layout is set. Each setContentView override calls the base method and then
 * notifies, which runs onViewChanged. There each view that is found gets a listener built with
 * this activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.assistant.icontrol.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotItemsActivity_
    extends HotItemsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Registration must come first: this call reaches the override below, whose notification
        // finds this activity already listening.
        setContentView(R.layout.activity_hot_items);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View view_imgview_taobao_amp = hasViews.findViewById(R.id.imgview_taobao_amp);
        // A view absent from the layout simply gets no listener instead of causing a null
        // dereference.
        if (view_imgview_taobao_amp != null) {
            view_imgview_taobao_amp.setOnClickListener(new TaobaoAmpClickListener(this));
        }
        View view_imgview_taobao_item_usb = hasViews.findViewById(R.id.imgview_taobao_item_usb);
        if (view_imgview_taobao_item_usb != null) {
            view_imgview_taobao_item_usb.setOnClickListener(new TaobaoUsbClickListener(this));
        }
        View view_imgview_taobao_camera = hasViews.findViewById(R.id.imgview_taobao_camera);
        if (view_imgview_taobao_camera != null) {
            view_imgview_taobao_camera.setOnClickListener(new TaobaoCameraClickListener(this));
        }
        View view_imgview_taobao_item_iphone_holder = hasViews.findViewById(R.id.imgview_taobao_item_iphone_holder);
        if (view_imgview_taobao_item_iphone_holder != null) {
            view_imgview_taobao_item_iphone_holder.setOnClickListener(new TaobaoIphoneHolderClickListener(this));
        }
        View view_rlayout_left_btn = hasViews.findViewById(R.id.rlayout_left_btn);
        if (view_rlayout_left_btn != null) {
            view_rlayout_left_btn.setOnClickListener(new LeftButtonClickListener(this));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, only a first, non-repeated back press calls onBackPressed; the event still
        // reaches super afterwards.
        if ((((SdkVersionHelper.getSdkInt()) <5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means findViewById in onViewChanged sees the newly inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
