/*
 * Edits one row's channel number in ChannelProgramAdapter's list. On losing focus, the typed text
 * is parsed into the row's ChannelNum and marked changed. On gaining focus, a lone zero is cleared
 * or the existing text is selected for overwriting.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class ChannelNumFocusListener implements View.OnFocusChangeListener {

	final ChannelProgramAdapter adapter;
	final ChannelViewHolder holder;
	final ChannelNum channelNum;
	final String name;
	
	ChannelNumFocusListener(ChannelProgramAdapter adapter, ChannelViewHolder holder, ChannelNum channelNum, String name) {
		this.adapter = adapter;
		this.holder = holder;
		this.channelNum = channelNum;
		this.name = name;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String str = holder.channelNumEdit.getEditableText().toString().trim();
		if (!hasFocus) {// 失去焦点
			if (str.length() > 0) {
				try {
					// Text that is not a whole number, e.g. "12a" or a value beyond int range,
					// throws here and is dropped, so the stored number and the changed flag stay
					// as they were.
					int num = Integer.parseInt(str);
					channelNum.setNum(num);
					channelNum.setChanged(true);
					com.ixtetro.icontrol.util.Logger.debug("TvProgramListAdapter", "频道 -> " + name + " 的号码配置已经改变 ："
							+ channelNum.getNum());
				} catch (NumberFormatException e) {
				}
			} else {
				// An emptied field shows 0 again, but the ChannelNum keeps its previous number.
				holder.channelNumEdit.setText("0");
			}
		} else {
			if (str.equals("0")) {
				holder.channelNumEdit.setText("");
			} else {
				holder.channelNumEdit.selectAll();
			}
		}
	}
}
