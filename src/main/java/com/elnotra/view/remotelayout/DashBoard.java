/*
 * Draws an air-conditioner dial and lets the user set its temperature by dragging a finger around
 * it. init sizes the widget from ScreenAdapter cells, inflates the shared layout, scales every
 * child as a fraction of the dial side, and then renders the remote's state from SceneManager
 * through showStatus. refresh and onAirStateChanged also render through showStatus. showStatus
 * uses power and mode to choose which views show and whether touch works, and setTemperature turns
 * a value into a ball rotation plus two digit images. onTouch maps the finger's angle to a
 * temperature, redraws while dragging, and reports the chosen value to the OnTempSetListener only
 * on release or cancel.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.elnotra.view.MyScrollView;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.Remote;

public class DashBoard extends RelativeLayout implements View.OnTouchListener, AirStateListener {
    private Context context;
    /**
     * Last value drawn; init sets it to 0 so that the next setTemperature call always counts as a
     * change and redraws.
     */
    private int temperature = 16;
    /**
     * Holds only the scale that fits the decoded ball bitmap into its view; setTemperature copies
     * it before rotating, so rotations never pile up.
     */
    private Matrix ballMatrix = new Matrix();
    /**
     * Side of the square dial in pixels, cellSize times density; child dimensions are size times a
     * count over 216.
     */
    int size;
    private Remote remote;
    /**
     * Set by updateForeBitmap: true in HOT and COOL, false in AUTO, WIND and DRY, where onTouch
     * swallows events without changing anything.
     */
    private boolean touchEnabled = true;
    /**
     * Decided on ACTION_DOWN and kept for the rest of that gesture: true when the press landed
     * outside the dial's circle.
     */
    private boolean pressRejected = false;
    private int cellSize = 0;
    /**
     * The mode label uses lightColor on the black style and darkColor on every other style.
     */
    private int lightColor = Color.rgb(219, 219, 219), darkColor = Color.rgb(89, 89, 89);
    private ImageView backView, foreView;
    /**
     * Pixel width of one layout cell from ScreenAdapter; every cell count is multiplied by it.
     */
    private int density;
    private int baseSize;
    private RelativeLayout statusLayout;
    private RelativeLayout tempLayout;
    private TextView modeText;
    private ImageView modeView;
    private ImageView tensView;
    private ImageView unitsView;
    private ImageView degreeView;
    private ImageView ballView;
    private SceneManager airManager;
    private OnTempSetListener listener;
    private MyScrollView scrollView;

    /**
     * All building happens in init, which reads the state for this remote, so the remote is stored
     * first.
     */
    public DashBoard(Context context, Remote remote) {
        super(context);
        this.context = context;
        this.remote = remote;
        init();
    }

    /**
     * Values outside 16..30 are ignored. The dial redraws only when the value differs from the
     * stored one, which init clears. The first change after init is silent, and every later
     * change plays feedback.
     */
    private void setTemperature(int tem) {
        Logger.debug("DashBoard", "tem is " + tem + ",is first:" + firstLoad);

        if (tem > 30 || tem < 16)
            return;

        if (this.temperature != tem) {

            this.temperature = tem;
            // Splits the value for the two digit images: 24 gives 2 and 4.
            int tens = tem / 10;
            int units = tem % 10;

            Matrix matrix = new Matrix();
            matrix.set(ballMatrix);
            // The ball sits at 0° for 17 and turns 15° per degree about the center of the square
            // ball view: 16 gives -15°, 23 gives 90° and 30 gives 195°. With size 432 the pivot is
            // 262 / 2 = 131 px.
            matrix.postRotate((tem - 17) * 15, size * 131 / 216 / 2f, size * 131 / 216 / 2f);
            ballView.setImageMatrix(matrix);
            tensView.setImageResource(getDigitResource(tens));
            unitsView.setImageResource(getDigitResource(units));

            if (context != null) {
                if (firstLoad) {
                    firstLoad = false;
                } else {
                    NetworkUtil.performKeyFeedback(context);
                }
            }
        }
    }

    /**
     * Stores the touch flag and swaps the foreground for the IControlApplication bitmap that
     * matches it and the remote's style, so the dial looks enabled or disabled.
     */
    private void updateForeBitmap(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        foreView.setImageBitmap(IControlApplication.getDashForeBitmap(touchEnabled, size, size, RemoteStyle.fromValue(remote.getStyle())));
    }

    /**
     * Maps 0..9 to the dial's digit drawables; any other value falls back to the zero image.
     */
    private static int getDigitResource(int digit) {
        switch (digit) {
            case 0:
                return R.drawable.ac_0;
            case 1:
                return R.drawable.ac_1;
            case 2:
                return R.drawable.ac_2;
            case 3:
                return R.drawable.ac_3;
            case 4:
                return R.drawable.ac_4;
            case 5:
                return R.drawable.ac_5;
            case 6:
                return R.drawable.ac_6;
            case 7:
                return R.drawable.ac_7;
            case 8:
                return R.drawable.ac_8;
            case 9:
                return R.drawable.ac_9;
        }
        return R.drawable.ac_0;
    }

    private void showStatus(AcRemoteState acRemoteState) {
        // Power off hides everything but the background. It also removes the touch listener, so
        // onTouch, and with it the scroll lock, stays idle until a powered state is shown.
        if (acRemoteState.getPower() == PowerState.POWER_OFF) {
            foreView.setVisibility(View.GONE);
            ballView.setVisibility(View.GONE);
            modeView.setVisibility(View.GONE);

            tensView.setVisibility(View.GONE);
            unitsView.setVisibility(View.GONE);
            degreeView.setVisibility(View.GONE);
            modeText.setVisibility(View.GONE);
            this.setOnTouchListener(null);
        } else {
            foreView.setVisibility(View.VISIBLE);
            ballView.setVisibility(View.VISIBLE);
            modeView.setVisibility(View.VISIBLE);

            tensView.setVisibility(View.VISIBLE);
            unitsView.setVisibility(View.VISIBLE);
            degreeView.setVisibility(View.VISIBLE);

            modeText.setVisibility(View.GONE);
            this.setOnTouchListener(this);

            // Runs before the mode switch, so the ball angle is updated even in modes that hide
            // the digits.
            setTemperature(acRemoteState.getTemp().value());

            AirMode mode = acRemoteState.getMode();
            // Only HOT and COOL show the digits and enable dragging; AUTO, WIND and DRY show a
            // mode label instead and disable touch. Any mode outside these five keeps the previous
            // icon.
            switch (mode) {
                case HOT:
                    modeView.setImageResource(R.drawable.hot);
                    updateForeBitmap(true);
                    modeText.setVisibility(View.GONE);
                    tempLayout.setVisibility(View.VISIBLE);
                    break;
                case COOL:
                    modeView.setImageResource(R.drawable.cold);
                    updateForeBitmap(true);
                    modeText.setVisibility(View.GONE);
                    tempLayout.setVisibility(View.VISIBLE);
                    break;
                case AUTO:
                    modeView.setImageResource(R.drawable.auto);
                    modeText.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.GONE);
                    modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_auto));
                    updateForeBitmap(false);
                    break;
                case WIND:
                    modeView.setImageResource(R.drawable.wind);
                    modeText.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.GONE);
                    modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_wind));
                    updateForeBitmap(false);
                    break;
                case DRY:
                    modeView.setImageResource(R.drawable.dry);
                    modeText.setVisibility(View.VISIBLE);
                    tempLayout.setVisibility(View.GONE);
                    modeText.setText(getResources().getString(R.string.AirConditionnerMode_mode_drying));
                    updateForeBitmap(false);
                    break;
            }

            if (RemoteStyle.fromValue(remote.getStyle()) == RemoteStyle.black) {
                modeText.setTextColor(lightColor);
            } else {
                modeText.setTextColor(darkColor);
            }
        }
    }

    private RelativeLayout root;

    /**
     * root is kept after the first call, so a later call resizes and rewires the children already
     * inflated instead of adding another copy of the layout.
     */
    public final void init() {
        airManager = SceneManager.getInstance();
        AcRemoteState acRemoteState = airManager.getAcRemoteState(remote);

        // Attached here; showStatus at the end of init removes it again if the power is off.
        setOnTouchListener(this);

        density = ScreenAdapter.getInstance(context).getLayoutCellWidth();
        baseSize = ScreenAdapter.getInstance(context).getCellCount();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Fixed-orientation large tablets get a dial 10 cells smaller than the cell count, placed
        // by LayoutConstants offsets. Other screens get a dial 5 cells smaller, with a 2.5-cell
        // left margin and a 6-cell top margin. Example: 20 cells of 24 px give 15 cells, a 360 px
        // side.
        if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
            cellSize = baseSize - 10;
            layoutParams.leftMargin = (LayoutConstants.viewHeightGridOffset + LayoutConstants.unit * 3 - 2) * density;
            layoutParams.topMargin = (LayoutConstants.viewWidthGridOffset - 1) * density;
            layoutParams.width = cellSize * density;
            layoutParams.height = cellSize * density;
        } else {
            cellSize = baseSize - 5;
            layoutParams.leftMargin = (int) (2.5 * density);
            layoutParams.topMargin = 6 * density;
            layoutParams.width = cellSize * density;
            layoutParams.height = cellSize * density;
        }
        setLayoutParams(layoutParams);

        if (root == null)
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_air_remote, this, true);

        backView = (ImageView) root.findViewById(R.id.img_back);
        foreView = (ImageView) root.findViewById(R.id.img_fore);

        statusLayout = (RelativeLayout) root.findViewById(R.id.rl_status);

        modeView = (ImageView) root.findViewById(R.id.air_status);

        tensView = (ImageView) root.findViewById(R.id.img_num1);
        unitsView = (ImageView) root.findViewById(R.id.img_num2);
        degreeView = (ImageView) root.findViewById(R.id.img_du);
        degreeView.setImageResource(R.drawable.ac_du);

        tempLayout = (RelativeLayout) root.findViewById(R.id.rlayout_temp_num);
        modeText = (TextView) root.findViewById(R.id.txt_mode_desc);

        ballView = (ImageView) root.findViewById(R.id.air_ball);

        RelativeLayout.LayoutParams lpBack = (LayoutParams) backView.getLayoutParams();
        RelativeLayout.LayoutParams lpFore = (LayoutParams) foreView.getLayoutParams();
        size = cellSize * density;

        backView.setImageBitmap(IControlApplication.getDashBackBitmap(RemoteStyle.fromValue(remote.getStyle())));
        foreView.setImageBitmap(IControlApplication.getDashForeBitmap(touchEnabled, size, size, RemoteStyle.fromValue(remote.getStyle())));
        lpBack.width = size;
        lpBack.height = size;
        backView.setLayoutParams(lpBack);
        // Integer fractions of 216 keep parts in proportion; the product is taken before dividing.
        // With size 432 the fore and ball views are 432 * 131 / 216 = 262 px, status 130, mode
        // icon 40, digits 60.
        lpFore.width = size * 131 / 216;
        lpFore.height = size * 131 / 216;
        foreView.setLayoutParams(lpFore);

        LayoutParams lpStatus = (LayoutParams) statusLayout.getLayoutParams();
        lpStatus.width = size * 65 / 216;
        lpStatus.height = size * 65 / 216;
        statusLayout.setLayoutParams(lpStatus);

        LayoutParams lpModeView = (LayoutParams) modeView.getLayoutParams();
        lpModeView.width = size * 20 / 216;
        lpModeView.height = size * 20 / 216;
        modeView.setLayoutParams(lpModeView);

        RelativeLayout.LayoutParams lpTens = (LayoutParams) tensView.getLayoutParams();
        lpTens.width = size * 30 / 216;
        lpTens.height = size * 30 / 216;
        lpTens.leftMargin = size * 5 / 216;
        tensView.setLayoutParams(lpTens);

        RelativeLayout.LayoutParams lpUnits = (LayoutParams) unitsView.getLayoutParams();
        lpUnits.width = size * 30 / 216;
        lpUnits.height = size * 30 / 216;
        // Negative margins pull the units digit and the degree sign left, toward the tens digit,
        // so the three read as one number.
        lpUnits.leftMargin = -size * 10 / 216;
        unitsView.setLayoutParams(lpUnits);

        LayoutParams lpDegree = (LayoutParams) degreeView.getLayoutParams();
        lpDegree.width = size * 20 / 216;
        lpDegree.height = size * 20 / 216;
        lpDegree.leftMargin = -size * 5 / 216;
        degreeView.setLayoutParams(lpDegree);

        LayoutParams lpBallView = (LayoutParams) ballView.getLayoutParams();
        lpBallView.width = size * 131 / 216;
        lpBallView.height = size * 131 / 216;
        ballView.setLayoutParams(lpBallView);

        // Decoded with sampling aimed at the ball view's size, so the bitmap is not much larger
        // than needed.
        Bitmap bitmap = BitmapHelper.decodeSampledRaw(R.drawable.air_ball, this.getContext(), lpBallView.width, lpBallView.height);
        // The scale is taken from the origin; setTemperature later rotates a copy of this matrix
        // about the view center.
        ballMatrix.setScale(lpBallView.width * 1.0f / bitmap.getWidth(), lpBallView.height * 1.0f / bitmap.getWidth(), 0, 0);
        ballView.setImageBitmap(bitmap);
        ballView.setImageMatrix(ballMatrix);
        // The ball is back at 17, so showStatus draws the temperature again, silently as on the
        // first load.
        temperature = 0;
        firstLoad = true;

        showStatus(acRemoteState);
    }

    /**
     * The scroll view is locked for as long as a finger is down on the dial, so dragging does not
     * scroll the page.
     */
    public final void setScrollView(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void setListener(OnTempSetListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAirStateChanged(AcRemoteState acRemoteState) {
        showStatus(acRemoteState);
    }

    /**
     * Re-reads the state from SceneManager. Any exception is only logged, and the dial keeps what
     * it last showed.
     */
    public final void refresh() {
        try {
            AcRemoteState acRemoteState = airManager.getAcRemoteState(remote);
            showStatus(acRemoteState);
        } catch (Exception e) {
            Logger.debug("DashBoard", "刷新空调界面失败:" + e);
        }
    }

    /**
     * Package-visible flag; init sets it and setTemperature reads and clears it.
     */
    boolean firstLoad = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Locked while the finger is down, on every path, swallowed or not.
        if (scrollView != null)
            scrollView.setScrollLocked(event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL);

        // The event is still consumed, so the parent receives no touches from a disabled dial.
        if (!touchEnabled) {
            Log.e("DashBoard", "点击截获");
            return true;
        }

        // map the touch angle around the dial center to a temperature in 16..30
        int tem;
        int width = getWidth();
        int height = getHeight();
        float x = event.getX();
        float y = event.getY();

        // A touch on the vertical center line counts as the top, 23, and avoids dividing by zero.
        if (x - width / 2 == 0) {
            tem = 23;
        } else if (x - width / 2 < 0) {
            // 12 / π turns the angle into 15° steps. Screen y grows downward, so on the left a
            // level touch gives 17, one 45° above gives 3 + 17.5 = 20, and one straight up tends
            // to 23. Touches below level drop under 16 and are clamped to it.
            tem = (int) (12.0 * Math.atan((y - height / 2) / (x - width / 2)) / Math.PI + 17.5);
            if (tem < 16)
                tem = 16;
        } else {
            // The right half adds 12 more: 45° above gives -3 + 29.5 = 26 and level gives 29.
            // Touches below level rise past 30 and are clamped to it.
            tem = (int) (12.0 * Math.atan((y - height / 2) / (x - width / 2)) / Math.PI + 29.5);
            if (tem > 30)
                tem = 30;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int w = getWidth();
            int h = getHeight();

            // A press farther from the center than half the width misses the round dial. Example:
            // w = h = 360 and a press at (10, 10) give 170² + 170² = 57800 > 180² = 32400, so it
            // is rejected. The whole gesture is then ignored, including its release.
            pressRejected = (event.getX() - w / 2f) * (event.getX() - w / 2f) + (event.getY() - h / 2f) * (event.getY() - h / 2f) > (w / 2f) * (w / 2f);
        }
        if (pressRejected) {
            return true;
        }

        // setTemperature skips equal values, so a press on the current temperature would give no
        // feedback, and that case plays it directly. Moves and releases go through setTemperature,
        // which redraws and plays feedback only on a change.
        if (temperature != tem || event.getAction() != MotionEvent.ACTION_DOWN) {
            setTemperature(tem);
        } else {
            NetworkUtil.performKeyFeedback(context);
        }

        // The listener hears only the final value, on release or cancel, not each step of the
        // drag.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (listener != null) {
                listener.onTempSet(tem);
            }

            Logger.debug("DashBoard", "set temp " + tem + ",action:" + event.getAction());
        }

        return true;
    }
}
