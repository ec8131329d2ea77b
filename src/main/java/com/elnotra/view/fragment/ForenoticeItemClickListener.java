/*
 * Opens TvShowActivity for the tapped programme. The list item at the clicked position is
 * serialised to JSON with fastjson and passed as an intent extra. The activity is started from the
 * list fragment with the new-task flag.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.TvShowActivity;

final class ForenoticeItemClickListener implements AdapterView.OnItemClickListener {
    final TvForenoticeListFragment fragment;

    ForenoticeItemClickListener(TvForenoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.getActivity(), TvShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(fragment.listView.getItemAtPosition(position)));
        fragment.startActivity(intent);
    }
}
