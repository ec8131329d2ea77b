/*
 * Slider evaluator that moves the widget alpha value to the closest entry of steps. It writes a
 * value back only when the slider rests between steps.
 */
package com.ixtetro.icontrol;

import com.elnotra.view.SeekBarSettingView;

/**
 * Snaps the widget alpha slider to the nearest of the given steps.
 */
final class WidgetAlphaEvaluator implements SeekBarSettingView.ProgressChangedEvaluator {
	final MoreSeniorSettingsActivity activity;
	final int[] steps;

	WidgetAlphaEvaluator(MoreSeniorSettingsActivity activity, int[] steps) {
		this.activity = activity;
		this.steps = steps;
	}

	@Override
	public final void onProgressChanged(SeekBarSettingView view, int value) {
		// steps must hold at least one entry; an empty array throws here.
		int nearest = steps[0];
		for (int step : steps) {
			// Strict less-than keeps the earlier step on a tie: with steps {0, 50, 100} and value
			// 25, the result stays 0.
			if (Math.abs(step - value) < Math.abs(nearest - value)) {
				nearest = step;
			}
		}
		// A value already on a step is left untouched.
		if (nearest != value) {
			view.setValue(nearest, "%", "");
		}
	}
}
