/*
 * Handles a tap on a row of the key-type list by marking the row selected, toggling its checkbox
 * and storing the row's KeyType, read from the adapter item map under "keytype", in the activity.
 * The type sets a fixed label in currentFunction and picks the follow-up dialog: mode, wind,
 * temperature (shared by up and down), power, or the custom-key dialog for the base shapes and
 * colours. Any other type clears the label and opens nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.KeyItemHolder;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

import java.util.Map;

final class DiyKeyTypeClickListener
  implements AdapterView.OnItemClickListener
{
  final DiyStepTwoActivity activity;

  DiyKeyTypeClickListener(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The row view's tag must be a KeyItemHolder; any other tag type throws ClassCastException.
    KeyItemHolder holder = (KeyItemHolder)view.getTag();
    this.activity.chooseKeyAdapter.setSelectedPosition(position);
    this.activity.chooseKeyList.postInvalidate();
    holder.checkBox.toggle();
    Map item = (Map)this.activity.chooseKeyAdapter.getItem(position);
    this.activity.keyType = ((KeyType)item.get("keytype"));
    // toString throws if the item's "keytype" entry is missing or null.
    String clickedInfo = "被点击的按键类型是:" + this.activity.keyType.toString();
    if (this.activity.keyType == KeyType.mode)
    {
      this.activity.currentFunction = "模式";
      this.activity.showModeDialog();
    }
    else if (this.activity.keyType == KeyType.wind_amount)
    {
      this.activity.currentFunction = "风量";
      this.activity.showWindDialog();
    }
    else if (this.activity.keyType == KeyType.temp_up)
    {
      this.activity.currentFunction = "升温";
      this.activity.showTempDialog();
    }
    else if (this.activity.keyType == KeyType.temp_down)
    {
      this.activity.currentFunction = "降温";
      this.activity.showTempDialog();
    }
    else if (this.activity.keyType == KeyType.power)
    {
      this.activity.currentFunction = "开机-关机";
      this.activity.showPowerDialog();
    }
    else if ((this.activity.keyType == KeyType.base_oval) || (this.activity.keyType == KeyType.base_oval_blue) || (this.activity.keyType == KeyType.base_oval_cyan) || (this.activity.keyType == KeyType.base_oval_green) || (this.activity.keyType == KeyType.base_oval_orange) || (this.activity.keyType == KeyType.base_oval_purple) || (this.activity.keyType == KeyType.base_oval_red) || (this.activity.keyType == KeyType.base_oval_yellow) || (this.activity.keyType == KeyType.base_round) || (this.activity.keyType == KeyType.base_square))
    {
      this.activity.currentFunction = "空调自定义";
      this.activity.showCustomKeyDialog();
    }
    else
    {
      this.activity.currentFunction = "";
    }
    Logger.info("DiyStepTwoActivity", "点击的按钮：" + clickedInfo + ",selectItemValue = " + this.activity.currentFunction);
    // notifyDataSetChanged redraws the rows so that the new selected position shows.
    this.activity.chooseKeyAdapter.notifyDataSetChanged();
  }
}
