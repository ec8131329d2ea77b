/*
 * Builds the fan board: a square view, sized from screen-adapter cells, that holds an inflated
 * layout of four stacked images (background, fore ring, blade and button). The constructor stores
 * the remote and the cell metrics, then calls layoutViews; FanRemoteLayout calls layoutViews again
 * after a style change. layoutViews sizes the board, picks style- and language-specific button art
 * and scales each child from the board size. It attaches the button touch listener only when the
 * remote has a wind-velocity key, and startRotation spins the blade image.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

public class FanBoardView extends RelativeLayout {

	private RelativeLayout fanLayout;
	private ImageView bgImage;
	private ImageView foreImage;
	private ImageView leafImage;
	private ImageView buttonImage;
	private int keySize = 0;
	Remote remote;
	private int scale;
	private int baseSize;
	RemoteKey windKey;

	/**
	 * Scans every key and keeps the last one whose type is wind_velocity; with a null remote or a
	 * null key list nothing is assigned.
	 */
	private void findWindKey() {
		if (remote != null && remote.getKeys() != null) {
			for (RemoteKey key : remote.getKeys()) {
				if (key.getKeyType() == KeyType.wind_velocity) {
					windKey = key;
				}
			}
		}
	}

	public FanBoardView(Context context, Remote remote) {
		super(context);
		this.remote = remote;
		// scale is the pixel width of one layout cell and baseSize is the number of cells across,
		// so the board's pixel size is keySize * scale.
		scale = ScreenAdapter.getInstance(context).getLayoutCellWidth();
		baseSize = ScreenAdapter.getInstance(context).getCellCount();
		layoutViews();
	}

	public final void layoutViews() {
		RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Large fixed-orientation tablets get a board 16 cells narrower than the cell count,
		// centred horizontally under a top margin. Other screens get a board 5 cells narrower, 2.5
		// cells from the left and 6 cells down. For example, baseSize 20 and scale 30 give a
		// keySize of 15 and a 450 px square on a phone.
		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
			keySize = baseSize - 16;
			params.topMargin = LayoutConstants.topMarginCells * scale;
			params.width = keySize * scale;
			params.height = keySize * scale;
			params.addRule(CENTER_HORIZONTAL);
		} else {
			keySize = baseSize - 5;
			params.leftMargin = (int) (2.5 * scale);
			params.topMargin = scale * 6;
			params.width = keySize * scale;
			params.height = keySize * scale;
		}
		setLayoutParams(params);

		// The layout is inflated only on the first call, so a repeated layoutViews does not stack
		// a second copy of it; later calls reuse it and only refresh the images and sizes.
		if (fanLayout == null) {
			fanLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.fan_layout, null);
			LayoutParams p = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
			addView(fanLayout, p);
		}
		bgImage = (ImageView) fanLayout.findViewById(R.id.fan_bg);
		foreImage = (ImageView) fanLayout.findViewById(R.id.fan_fore);
		leafImage = (ImageView) fanLayout.findViewById(R.id.fan_leaf);
		buttonImage = (ImageView) fanLayout.findViewById(R.id.fan_button);

		// The button art depends on two choices: white style or any other style, and then
		// simplified Chinese, traditional Chinese or any other language.
		if (RemoteStyle.fromValue(remote.getStyle()) == RemoteStyle.white) {
			if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE) {
				buttonImage.setImageResource(R.drawable.fan_button_selector);
			} else if (Language.getCurrent() == Language.TRADITIONAL_CHINESE) {
				buttonImage.setImageResource(R.drawable.fan_button_selector_tw);
			} else {
				buttonImage.setImageResource(R.drawable.fan_button_selector_en);
			}
		} else {
			if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE) {
				buttonImage.setImageResource(R.drawable.fan_button_selector_black);
			} else if (Language.getCurrent() == Language.TRADITIONAL_CHINESE) {
				buttonImage.setImageResource(R.drawable.fan_button_selector_tw_black);
			} else {
				buttonImage.setImageResource(R.drawable.fan_button_selector_en_black);
			}
		}

		// Every child size below is scaled from this one pixel figure, so the board and its parts
		// stay in proportion.
		int size = keySize * scale;
		bgImage.setImageBitmap(IControlApplication.getFanBackground(RemoteStyle.fromValue(remote.getStyle())));
		foreImage.setImageBitmap(IControlApplication.getFanForeground());
		leafImage.setImageBitmap(IControlApplication.getFanLeaf());

		LayoutParams bgParams = (LayoutParams) bgImage.getLayoutParams();
		bgParams.width = size;
		bgParams.height = size;
		bgImage.setLayoutParams(bgParams);

		RelativeLayout.LayoutParams foreParams = (LayoutParams) foreImage.getLayoutParams();
		// Child sizes are fractions of a 1080-unit design. With size 450: fore 241 px and top 84,
		// leaf 234 px and top 88, button 222x76 and 23 below the fore, in the middle of the room left.
		foreParams.width = (int) (size * 580 / 1080f);
		foreParams.height = (int) (size * 580 / 1080f);
		foreParams.topMargin = (int) (size * 203 / 1080f);
		foreImage.setLayoutParams(foreParams);

		RelativeLayout.LayoutParams leafParams = (LayoutParams) leafImage.getLayoutParams();
		leafParams.width = (int) (size * 563 / 1080f);
		leafParams.height = (int) (size * 563 / 1080f);
		leafParams.topMargin = (int) (size * 211.5 / 1080f);
		leafImage.setLayoutParams(leafParams);

		LayoutParams buttonParams = (LayoutParams) buttonImage.getLayoutParams();
		buttonParams.width = (int) (size * 534 / 1080f);
		buttonParams.height = (int) (size * 184 / 1080f);
		buttonParams.topMargin = (int) (size * 56.5 / 1080f);
		buttonImage.setLayoutParams(buttonParams);

		// Touch handling on the button is attached only when a wind-velocity key was found;
		// otherwise any earlier listener is cleared.
		findWindKey();
		if (windKey != null) {
			buttonImage.setOnTouchListener(new FanBoardTouchListener(this));
		} else {
			buttonImage.setOnTouchListener(null);
		}
	}

	/**
	 * Loads the rotation animation on each call and sets a linear interpolator, so the blades turn
	 * at a constant speed with no easing at the start or end.
	 */
	public final void startRotation() {
		Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fan_rotate);
		rotateAnim.setInterpolator(new LinearInterpolator());
		leafImage.startAnimation(rotateAnim);
	}

}
