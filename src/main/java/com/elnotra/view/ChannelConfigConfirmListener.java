/*
 * Handles the done button of the channel number dialog. It parses the typed number into the
 * ChannelNum being edited and copies it onto the matching entry of the adapter's channelList. It
 * then fills the adapter's ChannelConfig with the current scene's name, saves it through
 * DataManager and redraws the list. Empty or non-numeric input only shows a toast and leaves the
 * dialog open, because dismiss is reached only on success.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.util.SceneManager;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class ChannelConfigConfirmListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter owner;
    final EditText editText;
    final ChannelNum channel;

    ChannelConfigConfirmListener(TvProgramListAdapter owner, EditText editText, ChannelNum channel) {
        this.owner = owner;
        this.editText = editText;
        this.channel = channel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only truly empty text goes to the else branch. Whitespace-only text is not empty, so it
        // goes on to parsing and fails there.
        if (!editText.getText().toString().equals("")) {
            int num;
            try {
                // Integer.valueOf rejects text such as "12a" or values beyond int range, such as
                // "3000000000". The catch then returns before any field is changed.
                num = Integer.valueOf(editText.getText().toString());
            } catch (Exception e) {
                Logger.info("TvProgramListAdapter", "配置频道失败，转换edittext异常:" + editText.getText().toString());
                e.printStackTrace();
                Toast.makeText(owner.context, "输入非法", Toast.LENGTH_SHORT).show();
                return;
            }
            channel.setNum(num);

            owner.config.setEnable(true);
            Logger.info("TvProgramListAdapter", channel.getChannel_id() + " is " + channel.getNum());
            RemoteInfo rmi = SceneManager.getInstance().getCurrentScene();
            owner.config.setConfig_name(rmi.getName());
            // Entries are matched by channel_id, and only the first match is updated. When channel
            // is itself that entry, this just sets the same number again.
            for (ChannelNum c: owner.channelList) {
                if (c.getChannel_id() == channel.getChannel_id()) {
                    Logger.info("TvProgramListAdapter", "c num is " + c.getNum() + ",cNum num is " + channel.getNum());
                    c.setNum(channel.getNum());
                    break;
                }
            }

            // An empty config takes over the whole channelList, so that list's numbers, including
            // the one just set, are what gets saved.
            if (owner.config.getChannelNums() == null || owner.config.getChannelNums().size() == 0) {
                Logger.info("TvProgramListAdapter", "save config channel null!");
                owner.config.setChannelNums(owner.channelList);
            }

            Logger.info("TvProgramListAdapter", "remote id:" + owner.config.getRemote_id() + "channNum size:" + owner.config.getChannelNums().size());
            DataManager.getInstance().saveChannelConfig(owner.config);
            DataManager.getInstance().saveChannelConfig(owner.config);

            ((InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // The keyboard is hidden first, then the rows are redrawn so the new number shows
            // before the dialog closes.
            owner.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            Toast.makeText(owner.context, "请输入频道编号", Toast.LENGTH_SHORT).show();                
        }
    }

}
