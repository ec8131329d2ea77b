/*
 * Builds a padded vertical form: a balance line, added only when assets are non-null, then the
 * gold, silver and e-mail fields, added in that order through addField. The getters read the
 * fields on demand, and the amounts are parsed by amountOf.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.user.UserAssets;

/**
 * Body of the share-coins dialog: the user's balance, the gold and silver coins to give and the
 * receiver's e-mail. An empty or invalid amount counts as 0.
 */
public class DialogViewShareCoins extends LinearLayout {

    private final EditText goldEdit;
    private final EditText silverEdit;
    private final EditText emailEdit;

    public DialogViewShareCoins(Context context, UserAssets assets) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        if (assets != null) {
            TextView balance = new TextView(context);
            balance.setTextColor(Color.DKGRAY);
            // The balance string resource is formatted with the gold count as its first argument
            // and the silver count as its second.
            balance.setText(context.getString(R.string.user_share_coins_balance, assets.getGold_coins(), assets.getSilver_coins()));
            addView(balance);
        }
        goldEdit = addField(context, R.string.user_share_coins_gold_hint, InputType.TYPE_CLASS_NUMBER);
        silverEdit = addField(context, R.string.user_share_coins_silver_hint, InputType.TYPE_CLASS_NUMBER);
        emailEdit = addField(context, R.string.user_share_coins_email_hint,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * Adds the field to this layout as a side effect, at full width, so the order of the calls
     * sets the order on screen.
     */
    private EditText addField(Context context, int hintRes, int inputType) {
        EditText edit = new EditText(context);
        edit.setHint(hintRes);
        edit.setInputType(inputType);
        addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /**
     * Any text Integer.parseInt rejects gives 0: an empty field, or a value above
     * Integer.MAX_VALUE such as 3000000000. " 12 " gives 12 after the trim. A negative value typed
     * in would still parse as negative.
     */
    private static int amountOf(EditText edit) {
        try {
            return Integer.parseInt(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final int getGoldCoins() {
        return amountOf(goldEdit);
    }

    public final int getSilverCoins() {
        return amountOf(silverEdit);
    }

    public final String getEmail() {
        // Trimmed text; the address format is not checked here.
        return emailEdit.getText().toString().trim();
    }
}
