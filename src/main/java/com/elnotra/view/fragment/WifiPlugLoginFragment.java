/*
 * Drives a step-by-step plug setup screen: account login, Wi-Fi configuration, taking control of
 * the plug, saving web control, and a finished state. Each step is shown by making one stacked
 * RelativeLayout visible and the others gone, while a progress image and step text colors track
 * the step. The helper threads and callbacks shown report by sending codes to messageHandler,
 * which calls the show methods here on the UI thread. A typical pass runs login, code 0,
 * showLoginSuccess and showConfigInput, then code 5, code 7, and finally code 9 or 10.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;

public final class WifiPlugLoginFragment extends Fragment {

    /**
     * The system uses this constructor when it re-creates the fragment, so wifiDevice is then
     * null.
     */
    public WifiPlugLoginFragment() {
    }

    public WifiPlugLoginFragment(WifiDeviceProbeFragment.WifiDevice wifiDevice1) {
        wifiDevice = wifiDevice1;
    }

    /**
     * Runs PlugConfigRunnable with the entered network name and password on a new thread, keeping
     * the request off the caller's thread.
     */
    static void startPlugConfig(WifiPlugLoginFragment fragment, String configName, String configPassword) {
        (new Thread(new PlugConfigRunnable(fragment, configName, configPassword))).start();
    }

    /**
     * Shown for message code 5 while control of the plug is being obtained; the authentication
     * error layout keeps its current visibility.
     */
    public final void showGettingControl() {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_get_control));
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Shown for message code 7. After the UI switch it starts LoginRunnable, which needs plugInfo,
     * deviceName and devicePassword to be set already; the result comes back as code 9 or 10.
     */
    public final void showSavingWebControl() {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.wifiplug_save_web_control));
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        (new Thread(new LoginRunnable(this))).start();
    }

    /**
     * The retry text keeps whichever click listener it last had.
     */
    public final void showLoadError() {
        loadErrorLayout.setVisibility(View.VISIBLE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * Runs MainAccountRunnable for the received device on a new thread.
     */
    public final void startPlugLoad(PlugWifiDevice plugwifidevice) {
        (new Thread(new MainAccountRunnable(this, plugwifidevice))).start();
    }

    /**
     * Besides showing the error layout, it records remote category 2 and the wifi-plug-showing
     * flag, the same values OpenRemoteRunnable sets, but without opening the remote screen.
     */
    public final void showAuthenError() {
        loadErrorLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.VISIBLE);
        IControlApplication.getInstance();
        IControlApplication.setCurrentRemoteCategory(2);
        RemoteActivityMenuFragment.saveWifiPlugShowing(true);
    }

    /**
     * The text shown is the given message followed by a fixed suffix resource.
     */
    public final void showLoadErrorMessage(int errMsgResId) {
        loadErrorLayout.setVisibility(View.VISIBLE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        authenErrorLayout.setVisibility(View.GONE);
        controlRetryText.setText(getResources().getString(errMsgResId)
                + getResources().getString(R.string.standard_not_contectinfo2));
        // This replaces the PlugNextClickListener set in onCreateView. From then on, a retry
        // returns to the login form, including after a later showLoadError.
        controlRetryText.setOnClickListener(new ShowLoginClickListener(this));
    }

    /**
     * Only the login and error layouts change; the others keep their current visibility.
     */
    public final void showLoginProgress() {
        progressImage.setImageResource(R.drawable.progress_login);
        loginText.setTextColor(getResources().getColor(R.color.dark_gray_1));
        loginLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Reached directly from onCreateView when a user is already logged in, or 500 ms after
     * showLoginSuccess.
     */
    public final void showConfigInput() {
        progressImage.setImageResource(R.drawable.progress_config);
        loginText.setTextColor(getResources().getColor(R.color.button_background_blue));
        configText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.VISIBLE);
        // Pre-fills the network name with the SSID the phone is currently connected to.
        configNameInput.setText(WifiUtil.getConnectedWifiSsid(getActivity()));
    }

    /**
     * Unlike showConfiguringState, which shows the loading layout with the same text, this keeps
     * the config form on screen.
     */
    public final void showConfigProgress() {
        configLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.plug_configing));
        loginLayout.setVisibility(View.GONE);
    }

    public final void showConfiguringState() {
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadErrorLayout.setVisibility(View.GONE);
        loadingText.setText(getResources().getString(R.string.plug_configing));
        loginLayout.setVisibility(View.GONE);
        Log.e("\u70B9\u51FB\u914D\u7F6E", "\u6587\u5B57\u66FF\u6362\u6210\u529F");
    }

    /**
     * Shown for message code 9. The remote screen opens 500 ms later through OpenRemoteRunnable,
     * which is posted on messageHandler so it runs on the UI thread.
     */
    public final void showAllFinished() {
        progressImage.setImageResource(R.drawable.progress_done);
        doneText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        configLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadErrorLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(
                R.string.layout_bttn_diy_step_two_all_finished));
        messageHandler.postDelayed(new OpenRemoteRunnable(this), 500L);
    }

    /**
     * Called for message code 0; after 500 ms, ConfigStateRunnable moves on to showConfigInput.
     */
    public final void showLoginSuccess() {
        progressImage.setImageResource(R.drawable.progress_config);
        loginText.setTextColor(getResources().getColor(R.color.button_background_blue));
        configText.setTextColor(getResources().getColor(R.color.button_background_blue));
        loginLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadOkLayout.setVisibility(View.VISIBLE);
        loadOkText.setText(getResources().getString(R.string.TiQiaLoginActivity_notice_login_success));
        messageHandler.postDelayed(new ConfigStateRunnable(this), 500L);
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Checks the result code j rather than the request code i. The email is read from the
        // application, which must be an IControlApplication.
        if (j == 1011)
            emailInput.setText(((IControlApplication) getActivity().getApplicationContext()).getUserEmail());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here, before any view exists, so it is bound to onCreate's thread and ready
        // before the listeners set in onCreateView can post to it.
        messageHandler = new LoginMessageHandler(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.fragment_ixtetro_wifi_plug_login, viewgroup, false);
        loginText = (TextView) view.findViewById(R.id.txtview_login);
        configText = (TextView) view.findViewById(R.id.txtview_config);
        doneText = (TextView) view.findViewById(R.id.txtview_done);
        progressImage = (ImageView) view.findViewById(R.id.imgview_login);
        loginButton = (Button) view.findViewById(R.id.btn_tiqia_login);
        emailInput = (EditText) view.findViewById(R.id.editText_tiqia_login_email);
        passwordInput = (EditText) view.findViewById(R.id.editText_tiqia_login_password);
        loginLayout = (RelativeLayout) view.findViewById(R.id.rlayout_login);
        configButton = (Button) view.findViewById(R.id.btn_config);
        configNameInput = (EditText) view.findViewById(R.id.editText_config_name);
        configPasswordInput = (EditText) view.findViewById(R.id.editText_config_password);
        configLayout = (RelativeLayout) view.findViewById(R.id.rlayout_wifiplug_config);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rlayout_loading);
        registerText = (TextView) view.findViewById(R.id.txtview_register);
        // 8 is Paint.UNDERLINE_TEXT_FLAG, and setFlags replaces the whole flag set rather than
        // adding to it. The same applies to the two retry texts below.
        registerText.getPaint().setFlags(8);
        loadingText = (TextView) view.findViewById(R.id.txtview_loading);
        loadErrorLayout = (RelativeLayout) view.findViewById(R.id.rlayout_load_error);
        controlRetryText = (TextView) view.findViewById(R.id.txtview_control_retry);
        controlRetryText.getPaint().setFlags(8);
        authenErrorLayout = (RelativeLayout) view.findViewById(R.id.rlayout_authen_error);
        authenRetryText = (TextView) view.findViewById(R.id.txtview_authen_retry);
        authenRetryText.getPaint().setFlags(8);
        loadOkLayout = (RelativeLayout) view.findViewById(R.id.rlayout_load_ok);
        loadOkText = (TextView) view.findViewById(R.id.txtview_load_ok);
        // Already logged in: skip straight to the config step
        if (UserManager.getInstance().isLoggedIn())
            showConfigInput();
        registerText.setOnClickListener(new RegisterClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        configButton.setOnClickListener(new PlugConfigClickListener(this));
        // This is the initial retry handler; showLoadErrorMessage swaps it for
        // ShowLoginClickListener.
        controlRetryText.setOnClickListener(new PlugNextClickListener(this));
        authenRetryText.setOnClickListener(new PlugRetryClickListener(this));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    private boolean destroyed;
    AccountEntity userAccount;
    /**
     * Set by message code 5 and read by LoginRunnable and LoginResultCallback for the plug token.
     */
    PlugWifiDevice plugInfo;
    /**
     * Read by OpenRemoteRunnable; when it is null, finishing opens nothing.
     */
    WifiPlug wifiPlug;
    /**
     * Filled lazily by LoginClickListener on its first click.
     */
    String emailPattern;
    TextView loginText;
    private TextView configText;
    private TextView doneText;
    EditText emailInput;
    EditText passwordInput;
    EditText configNameInput;
    EditText configPasswordInput;
    /**
     * Passed by LoginRunnable to the auth call together with devicePassword.
     */
    String deviceName;
    String devicePassword;
    RelativeLayout loginLayout;
    private RelativeLayout loadOkLayout;
    private TextView loadOkText;
    private RelativeLayout configLayout;
    RelativeLayout loadingLayout;
    private RelativeLayout loadErrorLayout;
    private RelativeLayout authenErrorLayout;
    ImageView progressImage;
    private Button loginButton;
    private Button configButton;
    TextView loadingText;
    private TextView registerText;
    private TextView controlRetryText;
    private TextView authenRetryText;
    /**
     * Set only by the one-argument constructor.
     */
    WifiDeviceProbeFragment.WifiDevice wifiDevice;
    /**
     * Receives the worker messages and delayed runnables shown for this screen; it is non-null
     * from onCreate on.
     */
    Handler messageHandler;

}
