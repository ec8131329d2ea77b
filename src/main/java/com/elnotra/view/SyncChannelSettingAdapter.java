/*
 * Lists channel configurations, one row per ChannelConfig, showing its name, how many of its
 * channels are enabled, and the name of its bound remote when it has one. The list given to the
 * constructor is stored as is, not copied. Rows are recycled through SyncChannelViewHolder, which
 * caches each row's four child views.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

import java.util.List;

public final class SyncChannelSettingAdapter extends BaseAdapter {

    public SyncChannelSettingAdapter(Context context, List<ChannelConfig> configs) {
        this.context = context;
        this.channelConfigs = configs;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (channelConfigs != null) {
            Logger.debug("SettingSyncChannelSettingAdapter", "getCount..........channelConfigs.size=" + channelConfigs.size());
            return channelConfigs.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int arg0) {
        Logger.debug("SettingSyncChannelSettingAdapter", "getItem...........position=" + arg0);
        // A null list gives null here instead of an exception; a non-null list still throws for an
        // out-of-range position.
        if (channelConfigs != null) {
            return channelConfigs.get(arg0);
        } else {
            return null;
        }
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Logger.error("SettingSyncChannelSettingAdapter", "getView......position=" + position);
        SyncChannelViewHolder holder;
        // A row is inflated and its four child views cached in a holder, stored as the tag, only
        // when no recycled view is offered; otherwise that holder is read back.
        if (convertView == null) {
            holder = new SyncChannelViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_setting_sync_channel_setting, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_name);
            holder.countView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_count);
            holder.remoteView = (TextView) convertView.findViewById(R.id.txtview_setting_sync_item_remote);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imgview_setting_sync_remote);
            convertView.setTag(holder);
        } else {
            holder = (SyncChannelViewHolder) convertView.getTag();
        }
        ChannelConfig config = channelConfigs.get(position);
        holder.nameView.setText(config.getConfig_name());

        // 计算有效频道数
        int channelCount = 0;
        // Example: three ChannelNum entries with two enabled give "2 " followed by the localized
        // label; a null channel list gives 0.
        if (config.getChannelNums() != null) {
            for (ChannelNum c : config.getChannelNums()) {
                if (c.isEnable()) {
                    ++channelCount;
                }
            }
        }

        holder.countView.setText(channelCount + " " + context.getString(R.string.room_setting_valid_channels));

        Remote tempRemote = config.getRemote();
        // The remote name and its icon are always shown or hidden together; hiding them when there
        // is no remote also clears what a recycled row showed before.
        if (tempRemote != null) {
            holder.remoteView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            DataManager.getInstance();
            holder.remoteView.setText(KeyNameUtil.getRemoteName(tempRemote));
        } else {
            holder.remoteView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private Context context;
    private List<ChannelConfig> channelConfigs;
    private LayoutInflater inflater;
}
