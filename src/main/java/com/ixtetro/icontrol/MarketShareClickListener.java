/*
 * Handles the market prompt's share button. It records the same fixed prompt time as the praise
 * button without starting any activity, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.UserManager;

import java.util.Date;

final class MarketShareClickListener
  extends BaseClickListener
{
  final RemoteMessageHandler handler;
  final ButtonDialog appDialog;
  
  MarketShareClickListener(RemoteMessageHandler paramRemoteMessageHandler, ButtonDialog paramAppDialog)
  {
    super();
    this.handler = paramRemoteMessageHandler;
    this.appDialog = paramAppDialog;
  }
  
  @Override
  public final void onViewClick(View paramView)
  {
    // The "next week" button instead stores the current time.
    UserManager.getInstance().setMarketPromptTime(new Date(1111111111L));
    this.appDialog.dismiss();
  }
}
