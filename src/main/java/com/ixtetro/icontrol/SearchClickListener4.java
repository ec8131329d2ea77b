/*
 * Runs the search button of RemotesLibActivity in two stages. The first tap reveals the search box
 * in place of the title. Later taps check the typed keyword and start a new search through
 * loadDefaultRemotes, unless the text is invalid or equals the last searched keyword. Except for a
 * rejected input, each tap ends by toggling the soft keyboard.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.util.Logger;

final class SearchClickListener4 extends BaseClickListener {
    final RemotesLibActivity activity;

    SearchClickListener4(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        // While the box is hidden, a tap only swaps it in for the title and does not search.
        if (activity.searchInput.getVisibility() == View.GONE) {
            activity.searchInput.setVisibility(View.VISIBLE);
            activity.titleTextView.setVisibility(View.GONE);
        } else {
            Editable editable = activity.searchInput.getText();
            // The pattern accepts only text with none of ^ " ' | @ & ! %. For example, "tv@home"
            // is rejected with a toast and returns early, before the keyboard toggle. Blank text
            // skips this check.
            if (editable != null && editable.toString().trim().length() > 0 && !editable.toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+")) {
                Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
                return;
            } else if (editable.toString().trim().equals(activity.currentKeyword)) {
                Logger.error("RemotesLibActivity", "点击搜索按钮，但是关键词与上次一样。忽略....");
            } else {
                Logger.debug("RemotesLibActivity", "点击搜索..........新的关键词  -> " + editable.toString());
                activity.loadDefaultRemotes(editable.toString().trim());
            }
        }
        // The toggle runs after revealing the box, after a duplicate keyword and after a new
        // search alike.
        InputMethodManager mgr = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
