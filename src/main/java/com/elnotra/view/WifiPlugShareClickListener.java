/*
 * Opens sharing for the tapped plug. The plug is first stored in the static
 * WifiPlugOperatorImpl.wifiPlugState. A logged-in user with a non-null user object goes straight
 * to WifiPlugShareActivity; anyone else goes to the login activity with a where_going_after_login
 * extra of 10005.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.WifiPlugShareActivity;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class WifiPlugShareClickListener implements View.OnClickListener{
    final WifiPlugAdapter adapter;
    final int position;

    WifiPlugShareClickListener(WifiPlugAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(adapter.plugs.get(position));
        Intent intent = UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser() != null
                ?   new Intent(adapter.context, WifiPlugShareActivity.class)
                :   new Intent(adapter.context, TiQiaLoginActivity_.class).putExtra("where_going_after_login", 10005);

        adapter.context.startActivity(intent);
    }
}
