/*
 * Moves a SlideLayout's offset from a start value to an end value, writing the offset on each
 * frame and requesting a redraw. Duration scales with distance: a slide from 0 to 300 takes
 * (long)(300 / 1.5) = 200 ms.
 */
package com.elnotra.view;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

final class SlideTranslateAnimation extends Animation {
		private float startValue;
		private float endValue;

	public SlideTranslateAnimation(SlideLayout layout2, float start, float end) {
		layout=layout2;
		startValue=start;
		endValue=end;
		this.setInterpolator(new DecelerateInterpolator()); 	// 设置动画效果,先快后慢
        this.setDuration((long) (Math.abs(endValue - startValue) / 1.5F));
		}
	//这个方法是滑动距离计算的地方
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// With start 0, end 300 and an interpolated time of 0.5, the offset is 150; the int cast
		// drops any fraction.
		float offset = startValue + (endValue - startValue) * interpolatedTime;
        layout.offset = (int) offset;
        layout.postInvalidate();
	}
final SlideLayout layout;
	}
