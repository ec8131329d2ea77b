/*
 * Mouse-pad screen for a set-top box. When a client exists but is not connected, it shows a notice
 * and blocks the pad; otherwise it wires touch moves, taps, the menu/back/home keys,
 * hold-to-repeat volume and text input. Moves travel from MouseTouchListener through the mouse
 * thread's handler to sendMove, which writes packets to a socket on port 7778 opened by a
 * background task. The listener and task classes read and write this fragment's package-level
 * fields directly.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ScreenAdapter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class WifiMouseControlFragment extends Fragment {

    /**
     * Set only in the connected branch of onCreateView; TabMouseClickListener does nothing while
     * it is null.
     */
    OttClient                     stbController;

    private View                  rootView;
    private View                  touchLayer;
    /**
     * Created lazily by the key and volume listeners on their first use.
     */
    RemoteSender                  remoteSender;

    Activity                      activity;
    /**
     * Null until MouseHandlerThread has run; MouseTouchListener skips moves until then.
     */
    Handler                       eventHandler;

    List<PointF>                  touchPoints = new ArrayList<>();

    /**
     * Created with the fragment and connected later by ConnectSocketTask; ReconnectSocketTask
     * replaces it with a new one.
     */
    Socket                        socket      = new Socket();

    /**
     * Raw screen position and time of the last ACTION_DOWN, which the tap test on release compares
     * against.
     */
    float                         downRawX    = 0;
    float                         downRawY    = 0;
    long                          downTime    = 0;
    /**
     * Position last turned into a move. It is written by the touch listener on a down and by the
     * mouse thread after each send.
     */
    float                         lastRawX    = 0;
    float                         lastRawY    = 0;
    long                          moveTime    = 0;

    /**
     * Static, so isCheckBoxChecked reports the box from the most recently created view, and false
     * before any view exists.
     */
    private static CheckBox       checkBox;

    /**
     * Remaining-send caps for the two volume repeat threads: set to 30 on a press and 0 on a
     * release.
     */
    int                           volumeDownCount;

    int                           volumeUpCount;

    /**
     * Null until a socket connect succeeds; sendMove writes each packet here.
     */
    DataOutputStream              outputStream;

    private View.OnClickListener createKeyListener(java.lang.String keyCode) {
        return new KeyClickListener2(this, keyCode);
    }

    public static boolean isCheckBoxChecked() {
        return checkBox == null ? false : checkBox.isChecked();
    }

    private View.OnTouchListener createTouchListener() {
        return new VolumeTouchListener2(this);
    }

    /**
     * Uses the hosting activity's parent as the dialog's context. OK is handled by
     * InputTextDialogListener, and Cancel only closes the dialog.
     */
    final void inputText() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
        builder.setTitle(R.string.input_text);
        builder.setMessage(R.string.input_tip);
        EditText input = new EditText(activity.getParent());
        builder.setView(input);
        builder.setPositiveButton(R.string.public_ok, new InputTextDialogListener(this, input));
        builder.setNegativeButton(R.string.public_cancel, null);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Writes one packet: the ByteEncoder encodings of command 10, then x and y truncated to int.
     * Example: a delta of (12.7, -5.2) goes out as 10, 12, -5.
     */
    protected final void sendMove(float lastX, float lastY) {
        ByteArrayOutputStream outPut = new ByteArrayOutputStream();

        try {
            // packet: command 10, then the x and y offsets
            outPut.write(ByteEncoder.encode(10));
            outPut.write(ByteEncoder.encode((int) lastX));
            outPut.write(ByteEncoder.encode((int) lastY));

            // If no socket has connected yet, outputStream is null and the resulting exception
            // takes the reconnect path below.
            outputStream.write(outPut.toByteArray());
            outputStream.flush();
            Log.e("WifiMouseControlFragment", "senddd");
        } catch (Exception e) {
            Log.e("WifiMouseControlFragment", "move mouse failed!" + e);
            Log.e("WifiMouseControlFragment", "reconnect to server");

            // Each failed write starts its own reconnect thread.
            new Thread(new ReconnectSocketTask(this)).start();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the key feedback and the text dialog, which reach it through this field.
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mouse_control, null);

        checkBox = (CheckBox) rootView.findViewById(R.id.checkBox1);

        // On a fixed-orientation large tablet the title bar is hidden but keeps its layout space.
        if (ScreenAdapter.isFixedOrientation() && ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet()) {
            ((LinearLayout) rootView.findViewById(R.id.title_layout)).setVisibility(View.INVISIBLE);
        } else {
            ((LinearLayout) rootView.findViewById(R.id.title_layout)).setVisibility(View.VISIBLE);
        }

        // True only when a client exists and is not connected. With no client at all, the full pad
        // is wired and stbController stays null.
        if (IControlApplication.getOttClient() != null && (IControlApplication.getOttClient() == null || IControlApplication.getOttClient().isConnected() == false)) {
            ((TextView) rootView.findViewById(R.id.text_support)).setVisibility(View.VISIBLE);
            ((ImageView) rootView.findViewById(R.id.imageMouse)).setVisibility(View.INVISIBLE);
            touchLayer = rootView.findViewById(R.id.layout);
            touchLayer.setOnTouchListener(new NoOpTouchListener(this));
        } else {
            ((TextView) rootView.findViewById(R.id.text_support)).setVisibility(View.INVISIBLE);
            ((ImageView) rootView.findViewById(R.id.imageMouse)).setVisibility(View.VISIBLE);
            touchLayer = rootView.findViewById(R.id.layout);
            stbController = IControlApplication.getOttClient();
            // The touch listener handles moves, and the click listener receives only the short,
            // still taps that the touch listener leaves unconsumed.
            touchLayer.setOnTouchListener(new MouseTouchListener(this));
            touchLayer.setOnClickListener(new TabMouseClickListener(this));

            ImageView menuBtn = (ImageView) rootView.findViewById(R.id.menu);
            ImageView backBtn = (ImageView) rootView.findViewById(R.id.back);
            ImageView homeBtn = (ImageView) rootView.findViewById(R.id.home);

            ImageView volupBtn = (ImageView) rootView.findViewById(R.id.volume_up);
            ImageView voldwBtn = (ImageView) rootView.findViewById(R.id.volume_down);

            Button textBtn = (Button) rootView.findViewById(R.id.text);

            menuBtn.setOnClickListener(createKeyListener("menu"));
            backBtn.setOnClickListener(createKeyListener("back"));
            homeBtn.setOnClickListener(createKeyListener("home"));

            // Both volume keys get the same listener type, which tells them apart by view id.
            voldwBtn.setOnTouchListener(createTouchListener());

            volupBtn.setOnTouchListener(createTouchListener());

            textBtn.setOnClickListener(new InputTextClickListener(this));
        }

        // Started on every view creation, in both branches; the handler it creates is what carries
        // moves to sendMove.
        new MouseHandlerThread(this).start();

        // Socket setup runs off the UI thread; moves sent before it finishes fail and start a
        // reconnect.
        new Thread(new ConnectSocketTask(this)).start();
        return rootView;
    }
}
