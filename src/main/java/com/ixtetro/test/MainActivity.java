/*
 * Builds a PageInfo search for air conditioner remotes of one brand number, then looks up remotes
 * in the LocalIrDb singleton by that same brand number string. It shows the serialized query,
 * followed by one line per returned remote name, in a TextView that fills the screen.
 */
package com.ixtetro.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.LocalIrDb;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PageInfo query = new PageInfo();

		List<String> brands = new ArrayList<String>();
		brands.add("b900e623d49911e28cec932912dd2006");

		query.setBrand_numbers(brands);

		query.setKeyword("");
		query.setLangue(Language.SIMPLIFIED_CHINESE.getValue());
		query.setMachineType(RemoteType.air_conditioner.value());
		query.setMatch_diy(false);
		query.setMatch_type(1);
		query.setPage_index(1);
		query.setPage_size(30);

		query.setUser_id(null);

		// The local lookup takes the raw brand number string, not the PageInfo object, which is
		// only serialized for display below.
		String json ="b900e623d49911e28cec932912dd2006";
		List<Remote> remotes = LocalIrDb.getInstance(getApplicationContext()).query(json);
		// shows the query and the names of the remotes it found
		TextView shown = new TextView(this);
		shown.setText(JSON.toJSONString(query));
		for (Remote remote : remotes) {
			shown.append("\n" + remote.getName());
		}
		setContentView(shown);
		Logger.warn("", "");
	}
}
