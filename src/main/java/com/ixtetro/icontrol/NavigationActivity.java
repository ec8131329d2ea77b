/*
 * Runs a swipeable introduction. A ViewFlipper holds the pages, a row of dots marks the current
 * page, and a GestureDetector fed from dispatchTouchEvent turns horizontal flings into page
 * changes. onCreate sets the layout, registers the activity with IControlApplication and applies
 * the stored orientation before initViews; onDestroy unregisters it.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;

public class NavigationActivity extends IControlBaseActivity implements
		GestureDetector.OnGestureListener {

	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	private ImageView goImage;
	private IControlApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.navigation_layout_introduction);
		// The app field is assigned here, and onDestroy unregisters only when it is non-null.
		app = (IControlApplication) getApplicationContext();
		IControlApplication.registerActivity(this);

		UserManager.load();
		// UserManager is reloaded so the orientation applied is the stored one.
		setRequestedOrientation(UserManager.getUiOrientation());

		initViews();
	}

	// Rebuilds the page indicator dots for the flipper's current page
	private void addPageIndicators(ViewFlipper flip) {
		// With one page or none, counts stays 0 and the container is only cleared, so no dots
		// show; with three pages and page 1 displayed, the dots are black, white, black.
		int counts = 0;

		if (flip != null && flip.getChildCount() > 1) {
			counts = flip.getChildCount();

		}
		ImageView dotImages[] = new ImageView[counts];
		LinearLayout dotContainer = (LinearLayout) findViewById(R.id.navigation_viewGroup);
		// Clearing first lets each call rebuild the whole row instead of appending to it.
		dotContainer.removeAllViews();
		for (int i = 0; i < dotImages.length; i++) {
			dotImages[i] = new ImageView(this);
			dotImages[i].setPadding(10, 10, 10, 10);

			if (i == flip.getDisplayedChild()) {
				dotImages[i].setImageResource(R.drawable.guide_dot_white);
			} else {
				dotImages[i].setImageResource(R.drawable.guide_dot_black);
			}
			dotContainer.addView(dotImages[i], i);
		}
	}

	@Override
	protected final void initViews() {
		// The activity is passed as the OnGestureListener, so onFling below receives the flings.
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.navigation_layout_introduction_flipper);
		addPageIndicators(flipper);
		// The go image is searched for inside the flipper's pages, not the whole window.
		goImage = (ImageView) flipper
				.findViewById(R.id.imgview_navigation_three_go_using);
		goImage.setOnClickListener(new GoClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (app != null) {
			IControlApplication.unregisterActivity(this);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int count = flipper.getChildCount();
		// Only the horizontal distance counts: a start at x=300 and an end at x=200 gives 100,
		// more than 50, so the next page shows unless the last is displayed.
		if (e1.getX() - e2.getX() > 50) {
			if (flipper.getDisplayedChild() < count - 1) {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));
				flipper.showNext();
				addPageIndicators(flipper);

			}
		} else if (e1.getX() - e2.getX() < -50) {
			// A rightward swing of over 50 pixels moves back one page unless the first is
			// displayed; each page change is followed by an indicator rebuild.
			if (flipper.getDisplayedChild() > 0) {
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));
				flipper.showPrevious();
				addPageIndicators(flipper);

			}
		}
		// Returns false even when the page changed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch, so flings are seen even when a
		// child view consumes the event.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed(){}
}
