/*
 * ViewPager that stops taking touches from its pages on the control tab while a grid item is being
 * dragged or mouse mode is on.
 */
package com.elnotra.ott;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.WifiManageFragment;

public class NewViewPager extends ViewPager {
	public NewViewPager(Context context,AttributeSet attr)
	{
		super(context,attr);
	}
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) { 
    	
    	// Large fixed-orientation tablets read mouse mode from the pad activity, and other screens
    	// read it from the phone activity.
    	boolean isPadMouseEnabled=ScreenAdapter.isFixedOrientation()&&ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()?WifiRemoteControlPadActivity.isMouseEnabled():WifiRemoteControlActivity.isMouseMode();
   
    	if(DragGridView.isDragging()||isPadMouseEnabled)  
    	{
    		if(WifiManageFragment.getCurrentTab()==WifiManageFragment.controlTabIndex)
    		{    			
    			// Returning false leaves the gesture to the child, so a swipe does not change
    			// pages.
    			return false;
    		}
    	}
    	else
    		return super.onInterceptTouchEvent(event);
    	return super.onInterceptTouchEvent(event);  
    	
    }  
}
