package com.elnotra.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.AccountEntity;

/**
 * Body of the forgotten-password dialog: the e-mail of the account to send the password to.
 */
public class DialogViewRetrievePassword extends LinearLayout {

    private final EditText emailEdit;

    public DialogViewRetrievePassword(Context context, String email) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        emailEdit = new EditText(context);
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEdit.setHint(R.string.retrieve_pw_email_hint);
        emailEdit.setText(email);
        addView(emailEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The account to retrieve the password of, or null while no e-mail is typed. */
    public final AccountEntity getAccount() {
        String email = emailEdit.getText().toString().trim();
        if (email.length() == 0) {
            return null;
        }
        AccountEntity account = new AccountEntity();
        account.setEmail(email);
        return account;
    }
}
