/*
 * Shows a dialog with no title bar that lists a remote's custom keys in a grid. The constructor
 * only stores the context and remote. onCreate sizes the content panel from the shorter screen
 * side, sets the title and gives the stored remote to a CustomKeyAdapter for the grid.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.CustomKeyAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import java.lang.ref.SoftReference;

public final class CustomKeyDialog
  extends Dialog
{
  private Context context = null;
  private int itemSize = 0;
  private Remote remote;
  private int screenSize;
  
  public CustomKeyDialog(Context paramContext, Remote paramRemote, int paramInt)
  {
    // The int is passed on to Dialog as its theme resource.
    super(paramContext, paramInt);
    this.context = paramContext;
    this.remote = paramRemote;
  }
  
  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it before setContentView or it
    // throws.
    requestWindowFeature(1);
    setContentView(R.layout.custom_key_dialog);
    RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(R.id.rlayout_dialog_content);
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localRelativeLayout.getLayoutParams();
    this.screenSize = (ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight);
    // This is integer math, and 2 * buttonHeight is computed before dividing. With a shorter side
    // of 720 and buttonHeight 90, 180 / 3 is 60, giving a width of 660.
    localLayoutParams.width = (this.screenSize - 2 * ScreenAdapter.buttonHeight / 3);
    localRelativeLayout.setLayoutParams(localLayoutParams);
    // This scales by 35/308 with truncation: a shorter side of 720 gives 25200 / 308 = 81.
    this.itemSize = (35 * this.screenSize / 308);
    ((TextView)findViewById(R.id.title)).setText(this.context.getResources().getText(R.string.dialog_feature_numbers));
    ((GridView)findViewById(R.id.gridview_custom_key)).setAdapter(new CustomKeyAdapter(this.context, this.remote, null, new SoftReference<ButtonDialog>(null), null));
  }
}
