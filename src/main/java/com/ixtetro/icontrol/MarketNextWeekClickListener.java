/*
 * Handles the market prompt's "next week" button. It stores the current time as the market prompt
 * time through UserManager, then dismisses the prompt dialog.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.UserManager;

import java.util.Date;

final class MarketNextWeekClickListener
  extends BaseClickListener
{
  final RemoteMessageHandler handler;
  /**
   * This is the prompt dialog the button sits in, which onViewClick closes.
   */
  final ButtonDialog appDialog;
  
  MarketNextWeekClickListener(RemoteMessageHandler paramRemoteMessageHandler, ButtonDialog paramAppDialog)
  {
    super();
    this.handler = paramRemoteMessageHandler;
    this.appDialog = paramAppDialog;
  }
  
  @Override
  public final void onViewClick(View paramView)
  {
    UserManager.getInstance().setMarketPromptTime(new Date());
    this.appDialog.dismiss();
  }
}
