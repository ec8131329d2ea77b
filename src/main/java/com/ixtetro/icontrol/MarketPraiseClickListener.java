/*
 * Handles the market prompt's praise button. It opens the app market through an intent built by
 * MarketUtil, records a fixed prompt time and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.MarketUtil;
import com.elnotra.util.UserManager;

import java.util.Date;

final class MarketPraiseClickListener
  extends BaseClickListener
{
  final RemoteMessageHandler handler;
  final ButtonDialog appDialog;
  
  MarketPraiseClickListener(RemoteMessageHandler paramRemoteMessageHandler, ButtonDialog paramAppDialog)
  {
    super();
    this.handler = paramRemoteMessageHandler;
    this.appDialog = paramAppDialog;
  }
  
  @Override
  public final void onViewClick(View paramView)
  {
    // The activity is taken from the handler's fragment, and getActivity returns null once that
    // fragment is detached.
    Intent localIntent = MarketUtil.createMarketIntent(this.handler.fragment.getActivity());
    this.handler.fragment.startActivity(localIntent);
    // It stores the constant 1111111111 ms rather than the current time, the same value the share
    // button stores.
    UserManager.getInstance().setMarketPromptTime(new Date(1111111111L));
    this.appDialog.dismiss();
  }
}
