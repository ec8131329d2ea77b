package com.elnotra.view;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * While the custom keys are edited, a tap on a key (marked with the delete tag) deletes it.
 */
final class EditKeyClickListener implements View.OnClickListener {
    final CustomKeyAdapter adapter;
    final CharSequence keyText;
    final RemoteKey key;

    EditKeyClickListener(CustomKeyAdapter adapter, CharSequence keyText, RemoteKey key) {
        this.adapter = adapter;
        this.keyText = keyText;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        CustomKeyAdapter.removeKey(adapter, key);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, keyText + " " + adapter.context.getString(R.string.DownDiyActivity_delete_success),
                Toast.LENGTH_SHORT).show();
    }
}
