package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * The remote library's local list: the found remotes, then one row per hot keyword. The lists are
 * the activity's own, so refresh redraws whatever they hold now.
 */
public class LocalRemoteAdapter extends BaseAdapter {

    private final Context context;
    private final List<Remote> remotes;
    private final List<String> keywords;

    public LocalRemoteAdapter(Context context, List<Remote> remotes, List<String> keywords) {
        this.context = context;
        this.remotes = remotes;
        this.keywords = keywords;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The remote at the row, or null for a keyword row.
     */
    public Remote getRemote(int position) {
        return position >= 0 && position < remotes.size() ? remotes.get(position) : null;
    }

    public void removeRemote(Remote remote) {
        for (int i = remotes.size() - 1; i >= 0; i--) {
            if (remotes.get(i).getId() != null && remotes.get(i).getId().equals(remote.getId())) {
                remotes.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return remotes.size() + (keywords == null ? 0 : keywords.size());
    }

    @Override
    public Object getItem(int position) {
        return position < remotes.size() ? remotes.get(position) : keywords.get(position - remotes.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView detail = (TextView) convertView.findViewById(android.R.id.text2);
        Remote remote = getRemote(position);
        if (remote == null) {
            title.setText(keywords.get(position - remotes.size()));
            detail.setText("");
        } else {
            title.setText(remoteTitle(remote));
            detail.setText(remoteDetail(remote));
        }
        return convertView;
    }

    /**
     * Brand and machine type, or the remote's name when it has no machine.
     */
    static String remoteTitle(Remote remote) {
        if (remote.getMachine() == null) {
            return remote.getName();
        }
        String brand = remote.getMachine().getBrand() == null ? "" : remote.getMachine().getBrand().getLocalBrand(Language.getCurrent());
        return brand + " " + KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType());
    }

    /**
     * The serial number, followed by the author in brackets when the remote has one.
     */
    static String remoteDetail(Remote remote) {
        String serial = remote.getMachine() == null || remote.getMachine().getSerialnumber() == null ? "" : remote.getMachine().getSerialnumber();
        if (remote.getAuthor() != null && remote.getAuthor().getNickName() != null) {
            return serial + " (" + remote.getAuthor().getNickName() + ")";
        }
        return serial;
    }
}
