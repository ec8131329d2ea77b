/*
 * Handles the login button of WifiPlugLoginFragment. It checks, in order, for a non-blank email, a
 * valid email format and a non-blank password, and shows a short toast for the first failure and
 * stops there. When all three pass, it hides the keyboard and switches the screen to its loading
 * state. It then either sends message code 4 (no network) to the fragment's handler or calls
 * AccountClient.login with a PlugLoginCallback that carries the same Message.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.regex.Pattern;

final class LoginClickListener implements android.view.View.OnClickListener {

    final WifiPlugLoginFragment fragment;

    LoginClickListener(WifiPlugLoginFragment wifiplugloginfragment) {
        fragment = wifiplugloginfragment;
    }

    @Override
    public final void onClick(View view) {
        boolean canLogin = false;
        // Input is trimmed before every check, so a whitespace-only field counts as empty, and the
        // trimmed values are what login receives.
        if (fragment.emailInput.getText() == null
                || fragment.emailInput.getText().toString().trim().equals("")) {
            Toast.makeText(fragment.getActivity(),
                    R.string.TiQiaLoginActivity_notice_login_email_null, Toast.LENGTH_SHORT).show();

        } else {

            if (fragment.emailPattern == null) {
                fragment.emailPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            }
            String email = fragment.emailInput.getText().toString().trim();
            if (!Pattern.compile(fragment.emailPattern).matcher(email).matches()) {
                Toast.makeText(fragment.getActivity(),
                        R.string.TiQiaLoginActivity_notice_login_email_format_wrong, Toast.LENGTH_SHORT).show();
            } else {

                if (fragment.passwordInput.getText() == null
                        || fragment.passwordInput.getText().toString().trim().equals("")) {
                    Toast.makeText(fragment.getActivity(), "密码不能为空!", Toast.LENGTH_SHORT).show();

                } else {
                    canLogin = true;

                }
            }

        }
        if (canLogin) {

            ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.passwordInput.getWindowToken(), 0);
            AccountClient userapi = AccountClient.getInstance(fragment.getActivity());
            // One Message is created before the branch, so it reaches the handler either directly
            // with code 4 or through the login callback.
            Message message = new Message();
            fragment.progressImage.setImageResource(R.drawable.progress_config);
            fragment.loginText.setTextColor(fragment.getResources().getColor(
                    R.color.button_background_blue));
            fragment.loginLayout.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.loadingText.setText(fragment.getResources().getString(
                    R.string.TiQiaLoginActivity_notice_logining));
            if (!NetworkUtil.isNetworkAvailable()) {
                message.what = 4;
                fragment.messageHandler.sendMessage(message);
            } else {
                userapi.login(fragment.emailInput.getText().toString().trim(),
                        fragment.passwordInput.getText().toString().trim(),
                        new PlugLoginCallback(fragment, message));
            }

        }
    }
}
