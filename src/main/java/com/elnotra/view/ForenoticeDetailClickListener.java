/*
 * Opens TvShowActivity for the programme of the tapped cell through the adapter's context, passing
 * the whole TvForenotice as a JSON string.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.TvShowActivity;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * Opens the detail screen of the cell's programme.
 */
final class ForenoticeDetailClickListener extends BaseClickListener {
    final TvForenoticeAdapter adapter;
    final TvForenotice forenotice;

    ForenoticeDetailClickListener(TvForenoticeAdapter adapter, TvForenotice forenotice) {
        this.adapter = adapter;
        this.forenotice = forenotice;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(adapter.context, TvShowActivity.class);
        // The new-task flag lets startActivity work even when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The programme travels as JSON text under this extra key.
        intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(forenotice));
        adapter.context.startActivity(intent);
    }
}
