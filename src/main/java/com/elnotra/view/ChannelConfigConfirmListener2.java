/*
 * Handles the Done button of the channel-number dialog. It parses the typed number and stores it
 * in the dialog's ChannelNum and in the matching entry of the adapter's channelNums. It then
 * enables and names the adapter's ChannelConfig after the current scene, saves it through
 * DataManager, dismisses the dialog and sets configChanged so ChannelConfigDismissListener keeps
 * the new number.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

/**
 * Built by TvForenoticeAdapter.showChannelConfigDialog with the dialog's EditText and the
 * ChannelNum being edited.
 */
final class ChannelConfigConfirmListener2 implements DialogInterface.OnClickListener {

	final EditText editText;
	final ChannelNum channelNum;
	final TvForenoticeAdapter adapter;

	ChannelConfigConfirmListener2(TvForenoticeAdapter adapter, EditText ed, ChannelNum cNum) {
		this.adapter = adapter;
		this.editText = ed;
		this.channelNum = cNum;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An empty field shows a prompt toast and leaves the stored number unchanged.
		if (!editText.getText().toString().equals("")) {
			int num = 0;
			try {
				// Any signed integer text passes, so "-5" is stored as -5, while "abc" or "12a"
				// throws and takes the catch branch.
				num = Integer.valueOf(editText.getText().toString());
			} catch (Exception e) {
				Logger.info("TvForenoticeGridAdapter", "配置频道失败，转换edittext异常:" + editText.getText().toString());
				e.printStackTrace();
				Toast.makeText(adapter.context, "输入非法", Toast.LENGTH_SHORT).show();
				// Returning here skips the save and leaves configChanged as it was.
				return;
			}
			channelNum.setNum(num);
			adapter.channelConfig.setEnable(true);
			Logger.info("TvForenoticeGridAdapter", channelNum.getChannel_id() + " is " + channelNum.getNum());

			RemoteInfo roomConf = SceneManager.getInstance().getCurrentScene();
			adapter.channelConfig.setConfig_name(roomConf.getName());

			// 更新channelNums
			for (ChannelNum cc : adapter.channelNums) {
				if (cc.getChannel_id() == channelNum.getChannel_id()) {
					Logger.info("TvForenoticeGridAdapter", "c num is " + cc.getNum() + ",cNum num is " + channelNum.getNum());
					cc.setNum(channelNum.getNum());
					break;
				}
			}

			// A config with no list gets the adapter's list, so the save below carries every
			// channel's number.
			if (adapter.channelConfig.getChannelNums() == null || adapter.channelConfig.getChannelNums().size() == 0) {
				Logger.info("TvForenoticeGridAdapter", "save config channel null!");
				adapter.channelConfig.setChannelNums(adapter.channelNums);

			}
			Logger.info("TvForenoticeGridAdapter", "remote id:" + adapter.channelConfig.getRemote_id() + "channNum size:" + adapter.channelConfig.getChannelNums().size());

			DataManager.getInstance().saveChannelConfig(adapter.channelConfig);
			DataManager.getInstance().saveChannelConfig(adapter.channelConfig);
			dialog.dismiss();
			// ChannelConfigDismissListener reads this flag, and only when it is false does it
			// restore the original number.
			adapter.configChanged = true;
		} else {
			Toast.makeText(adapter.context, "请输入频道编号", Toast.LENGTH_SHORT).show();
		}

	}
}
