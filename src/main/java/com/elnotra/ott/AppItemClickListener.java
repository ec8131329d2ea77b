/*
 * Handles a tap on an app cell: it shows a toast with the app's name, then starts a thread that
 * runs OpenBoxAppTask with the application's OttClient, which keeps the remote call off the UI
 * thread.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;

final class AppItemClickListener extends BaseClickListener {
    final AppGridAdapter adapter;
    final int position;

    AppItemClickListener(AppGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onViewClick(View view) {
        Toast.makeText(adapter.context, adapter
                .context.getString(R.string.click)
                + adapter.items.get(position).getName(), Toast.LENGTH_SHORT).show();
        final OttClient controller = IControlApplication.getOttClient();
        new Thread(new OpenBoxAppTask(this, controller, view)).start();
    }
}
