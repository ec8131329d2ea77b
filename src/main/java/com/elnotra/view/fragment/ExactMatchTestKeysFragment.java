/*
 * Runs the on-screen part of exact-match testing, showing one key of a remote at a time and
 * passing the user's yes or no answer to the host activity. onCreateView must run first, since it
 * loads the enter and exit animations, the power key view and the key container. showTestKey hides
 * the shown key, then posts a runnable to the container 200 ms later. showKeyView replaces the
 * container's content with a new key view and records it as the current view and key. animatePower
 * moves the power key view in from where the current key sits. After onDestroy the destroyed flag
 * stops new key views and answers.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.view.remotelayout.TestKeyView;
import com.ixtetro.icontrol.ExactMatchRemoteActivity;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

/**
 * 精确匹配测试遥控器的按钮Fragment对象
 */
public class ExactMatchTestKeysFragment extends Fragment
{

	TestKeyView powerKeyView;
	RelativeLayout keyContainer;
	/**
	 * currentView and currentKey are set together by showKeyView and read by animatePower and
	 * showTestKey.
	 */
	View currentView;// 已经在界面上显示的控件
	RemoteKey currentKey;
	Animation enterAnimation;
	private Animation exitAnimation;
	boolean destroyed;// 是否已销毁

	/**
	 * 清空容器并显示新的测试按键控件
	 */
	static void showKeyView(ExactMatchTestKeysFragment fragment, Remote remote, RemoteKey key, Handler handler)
	{
		View view = null;
		// The container is cleared even when no new view can be made, so a destroyed or detached
		// fragment ends up showing nothing.
		fragment.keyContainer.removeAllViews();
		if (!fragment.destroyed && fragment.getActivity() != null)
		{
			// The item is inflated without a parent, with the application context, and then added
			// to the container below.
			view = LayoutInflater.from(fragment.getActivity().getApplicationContext())
					.inflate(R.layout.pager_item_exact_match_test_key, null);
			TestKeyView testKeyView = (TestKeyView) view.findViewById(R.id.keyview_test_key);
			testKeyView.setRemote(remote);
			testKeyView.setKeyStyle(RemoteStyle.ocean);
			testKeyView.setKeyInfo(key);
			testKeyView.setMatchTestHandler(handler);
			((TextView) view.findViewById(R.id.txtview_item_key_name)).setText(KeyNameUtil.getKeyName(key.getKeyType()));
		}
		if (view != null)
		{
			view.startAnimation(fragment.enterAnimation);
			fragment.keyContainer.addView(view);
			fragment.currentView = view;
			fragment.currentKey = key;
		}
	}

	// CHECKSTYLE:OFF
	public final void animatePower()
	{
		if (currentView != null)
		{
			currentView.setVisibility(View.GONE);
			Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
			alphaAnimation.setDuration(200);
			currentView.startAnimation(alphaAnimation);
		}

		powerKeyView.setKeyInfo(currentKey);
		Animation animation = null;
		if (currentView != null && powerKeyView != null)
		{
			int[] from = new int[2];
			currentView.getLocationInWindow(from);
			int xFrom = from[0], yFrom = from[1];
			Logger.error("ExactMatchTestKeysFragment",
					"animatPower..###....xFrom = " + xFrom + " ,yFrom = " + yFrom + " , leftFrom = " + currentView.getLeft() + " , " +
							"" +
							"" + "rightFrom = " + currentView.getRight());

			int[] to = new int[2];
			powerKeyView.getLocationInWindow(to);
			int xTo = to[0], yTo = to[1];
			Logger.verbose("ExactMatchTestKeysFragment",
					"animatPower..###....xTo = " + xTo + " ,yTo = " + yTo + " , leftTo = " + powerKeyView.getLeft() + " , rightTo " +
							"" +
							"" + "" + "= " + powerKeyView.getRight());

			AnimationSet set = new AnimationSet(true);
			// It scales from 1.5 down to 1 around the centre while fading in from transparent, and
			// the set shares one accelerate-decelerate interpolator over 800 ms.
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1, 1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			set.addAnimation(scaleAnimation);
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			set.addAnimation(alphaAnimation);

			float yDistance = getResources().getInteger(R.integer.distance_ok_power);
			Logger.info("ExactMatchTestKeysFragment", "animatPower..###....yDistance = " + yDistance);
			// A non-positive distance in the resource falls back to half the view's own height.
			if (yDistance <= 0)
				yDistance = 0.5f;
			// The start offsets are fractions of the power view's own size. The y start is
			// yDistance, and the x start follows the slope between the two window positions. For
			// example, xFrom 300, xTo 100, yFrom 500, yTo 100 and yDistance 2 give an x start of
			// 200*2/400 = 1 width and a y start of 2 heights, both ending at 0.
			TranslateAnimation trChangePosition = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					(xFrom - xTo) * yDistance / (yFrom - yTo), Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, yDistance,
					Animation.RELATIVE_TO_SELF, 0);
			set.addAnimation(trChangePosition);
			set.setInterpolator(new AccelerateDecelerateInterpolator());
			set.setDuration(800);

			animation = set;
		}
		else
		{
			// When there is no current key view, the fixed display animation from resources is
			// used instead.
			Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_ok_power_key_display);
			animation = anim;
		}
		powerKeyView.startAnimation(animation);
	}

	// CHECKSTYLE:ON

	/**
	 * 展示测试我的遥控器其中一个按键
	 * 
	 * @param remote
	 *            要测试的遥控器
	 * @param key
	 *            遥控器按键
	 * @param handler
	 *            消息传达对象
	 */
	public final void showTestKey(final Remote remote, final RemoteKey key, final Handler handler)
	{
		// Missing data or a destroyed fragment leaves the display unchanged.
		if (remote == null || key == null || destroyed)
		{
			Logger.info("ExactMatchTestKeysFragment", "showTestKey.....展示按键.........数据缺失");
			return;
		}

		KeyType keyType = key.getKeyType();
		if (currentView != null)
		{
			// 上一个按键不是 power 键，或当前按键也是 power 键时，才播放移出动画
			if (currentKey == null || currentKey.getKeyType() != KeyType.power || keyType == KeyType.power)
			{
				currentView.startAnimation(exitAnimation);
			}
			currentView.setVisibility(View.GONE);
			Logger.info("XXXXXX", "removeOldView....移除控件动画");
		}

		keyContainer.postDelayed(new ShowKeyRunnable(this,remote,key,handler),200);

	}

	/**
	 * The user's answer for the key shown: the appliance reacted (true) or not.
	 */
	public final void confirmMatch(boolean matched)
	{
		// Answers are dropped once the fragment is destroyed, or when the host is not the
		// exact-match activity.
		if (destroyed || !(getActivity() instanceof ExactMatchRemoteActivity))
		{
			return;
		}
		if (matched)
		{
			((ExactMatchRemoteActivity) getActivity()).onYesClick();
		}
		else
		{
			((ExactMatchRemoteActivity) getActivity()).onNoClick();
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_exact_match_test_keys, container, false);

		enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
		exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);

		powerKeyView = (TestKeyView) view.findViewById(R.id.keyview_power);
		powerKeyView.setKeyStyle(RemoteStyle.ocean);
		keyContainer = (RelativeLayout) view.findViewById(R.id.rlayout_exact_match_test_key);
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		destroyed = true;
	}

}
