/*
 * Shows a read-only form of the air-conditioner dial for a remote, with extra text views for
 * current temperature, status and info. The constructor does all the work: it reads the state from
 * SceneManager and sizes and places the widget from ScreenAdapter cells by the same rule as
 * DashBoard. It then inflates the same layout, scales the children as fractions of the side, and
 * draws the state once. After that the only updates come through onAirStateChanged, which redraws
 * through the same showStatus; no touch handling is set up.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.LayoutConstants;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.Remote;

public class DashBoardInfo extends RelativeLayout implements AirStateListener {
    private Context context;
    private int temperature = 16;
    /**
     * Never changed in this class, so each redraw rotates starting from the identity matrix.
     */
    private Matrix ballMatrix = new Matrix();
    private Remote remote;
    private int cellSize = 0;
    private ImageView backView, foreView;
    private int density;
    private int baseSize;
    private RelativeLayout statusLayout;
    private ImageView modeView;
    private ImageView tensView;
    private ImageView unitsView;
    private ImageView degreeView;
    private ImageView ballView;
    private SceneManager airManager;
    private TextView statusText;
    private TextView tempNowView;
    private TextView infoText;

    public DashBoardInfo(Context context, Remote remote) {
        super(context);
        this.context = context;
        this.remote = remote;
        airManager = SceneManager.getInstance();
        AcRemoteState acRemoteState = airManager.getAcRemoteState(remote);

        density = ScreenAdapter.getInstance(this.context).getLayoutCellWidth();
        baseSize = ScreenAdapter.getInstance(this.context).getCellCount();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Large tablets with fixed orientation get a dial 10 cells smaller than the cell count;
        // other screens get one 5 cells smaller, with a 2.5-cell left margin and a 6-cell top
        // margin.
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

        root = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_air_remote, this, true);
        tempNowView = (TextView) root.findViewById(R.id.textTempNow);
        backView = (ImageView) root.findViewById(R.id.img_back);
        foreView = (ImageView) root.findViewById(R.id.img_fore);

        statusLayout = (RelativeLayout) root.findViewById(R.id.rl_status);

        modeView = (ImageView) root.findViewById(R.id.air_status);

        tensView = (ImageView) root.findViewById(R.id.img_num1);
        unitsView = (ImageView) root.findViewById(R.id.img_num2);
        degreeView = (ImageView) root.findViewById(R.id.img_du);

        // setBackground only exists from API 16, so older systems go through
        // setBackgroundDrawable. Here the info degree sign is set as a background, not as the
        // image.
        if (Build.VERSION.SDK_INT >= 16)
            degreeView.setBackground(this.context.getResources().getDrawable(R.drawable.ac_du_info));
        else
            degreeView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ac_du_info));

        statusText = (TextView) root.findViewById(R.id.text_air_status);

        // tempNowView, infoText and statusText are views in the shared layout that only this info
        // dial makes visible.
        tempNowView.setVisibility(View.VISIBLE);

        infoText = (TextView) root.findViewById(R.id.text_dashboard_info);
        // The back view gets a fixed arrow drawable instead of a bitmap that depends on the style.
        backView.setImageDrawable(getResources().getDrawable(R.drawable.air_dash_arrow));

        ballView = (ImageView) root.findViewById(R.id.air_ball);

        RelativeLayout.LayoutParams lpBack = (LayoutParams) backView.getLayoutParams();
        RelativeLayout.LayoutParams lpFore = (LayoutParams) foreView.getLayoutParams();
        int size = cellSize * density;

        lpBack.width = size;
        lpBack.height = size;
        backView.setLayoutParams(lpBack);
        lpFore.width = size * 131 / 216;
        lpFore.height = size * 131 / 216;
        foreView.setLayoutParams(lpFore);

        LayoutParams lpinfo = (LayoutParams) infoText.getLayoutParams();
        // Text offsets are plain fractions of the side. With size 360, info sits 360 / 13 = 27 px
        // down and 211 px in.
        lpinfo.topMargin = size / 13;
        lpinfo.leftMargin = (int) (size / 1.7);
        infoText.setVisibility(View.VISIBLE);

        infoText.setLayoutParams(lpinfo);

        LayoutParams lpstatus = (LayoutParams) statusText.getLayoutParams();
        // With size 360, the status text sits 100 px down and 116 px in.
        lpstatus.topMargin = (int) (size / 3.6);
        lpstatus.leftMargin = (int) (size / 3.1);
        statusText.setVisibility(View.VISIBLE);

        statusText.setLayoutParams(lpstatus);

        LayoutParams lpStatus = (LayoutParams) statusLayout.getLayoutParams();
        // Same 216-based fractions as DashBoard: with size 432 the status box is 130 px, the mode
        // icon 40 and the digits 60.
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

        showStatus(acRemoteState);

    }

    /**
     * Maps 0..9 to the info-style digit drawables; any other value falls back to the zero image.
     */
    private static int getInfoDigitResource(int digit) {
        switch (digit) {
            case 0:
                return R.drawable.info_ac_0;
            case 1:
                return R.drawable.info_ac_1;
            case 2:
                return R.drawable.info_ac_2;
            case 3:
                return R.drawable.info_ac_3;
            case 4:
                return R.drawable.info_ac_4;
            case 5:
                return R.drawable.info_ac_5;
            case 6:
                return R.drawable.info_ac_6;
            case 7:
                return R.drawable.info_ac_7;
            case 8:
                return R.drawable.info_ac_8;
            case 9:
                return R.drawable.info_ac_9;
        }
        return R.drawable.info_ac_0;
    }

    private void showStatus(AcRemoteState acRemoteState) {
        // Power off hides the dial parts only; statusText, infoText and tempNowView keep their
        // current visibility.
        if (acRemoteState.getPower() == PowerState.POWER_OFF) {
            foreView.setVisibility(View.GONE);
            ballView.setVisibility(View.GONE);
            modeView.setVisibility(View.GONE);

            tensView.setVisibility(View.GONE);
            unitsView.setVisibility(View.GONE);
            degreeView.setVisibility(View.GONE);
        } else {
            foreView.setVisibility(View.VISIBLE);
            ballView.setVisibility(View.VISIBLE);
            modeView.setVisibility(View.VISIBLE);

            tensView.setVisibility(View.VISIBLE);
            unitsView.setVisibility(View.VISIBLE);
            degreeView.setVisibility(View.VISIBLE);

            int tens, units;
            int tem = acRemoteState.getTemp().value();

            Logger.debug("DashBoard", "tem is " + tem);
            // Values outside 16..30 leave the ball and digits as they were, but the mode icon
            // below is still updated.
            if (tem <= 30 && tem >= 16) {
                this.temperature = tem;
                tens = tem / 10;
                units = tem % 10;

                Matrix matrix = new Matrix();
                matrix.set(ballMatrix);
                // Same 15° per degree from 17 as DashBoard, pivoted at the ball view's center
                // taken from its layout params: 16 gives -15° and 30 gives 195°.
                matrix.postRotate((tem - 17) * 15, ballView.getLayoutParams().width / 2f, ballView.getLayoutParams().height / 2f);
                ballView.setImageMatrix(matrix);
                tensView.setImageResource(getInfoDigitResource(tens));
                unitsView.setImageResource(getInfoDigitResource(units));

                // There is no change check and no first-load check here, so every in-range redraw
                // plays key feedback, including the one from the constructor.
                if (context != null) {
                    NetworkUtil.performKeyFeedback(context);
                }
            }

            AirMode mode = acRemoteState.getMode();
            // Any mode outside these five keeps the previous icon.
            switch (mode) {
                case HOT:
                    modeView.setImageResource(R.drawable.infohot);
                    break;
                case COOL:
                    modeView.setImageResource(R.drawable.infocold);
                    break;
                case AUTO:
                    modeView.setImageResource(R.drawable.infoauto);
                    break;
                case WIND:
                    modeView.setImageResource(R.drawable.infowind);
                    break;
                case DRY:
                    modeView.setImageResource(R.drawable.infodry);
                    break;
            }
        }
    }

    private RelativeLayout root;

    /**
     * Redraws from the given state; this is the only way the info dial changes after it is built.
     */
    @Override
    public final void onAirStateChanged(AcRemoteState acStauts) {
        showStatus(acStauts);
    }
}
