/*
 * Holds remotes fetched from the cloud a page at a time and shows each one as a two-line row,
 * using LocalRemoteAdapter's title and detail text. The loadedPages counter ties the paging
 * together: refresh sets it to 0, setRemotes sets it to 1, addRemotes adds 1, and getPageInfo
 * sends it as the index of the next page. Callers must pass the first page to setRemotes and each
 * later page to addRemotes, in the order the responses arrive, or the requested index drifts.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote library's cloud list, loaded page by page: setRemotes puts the first page,
 * addRemotes appends the next ones, and getPageInfo asks for the page after the last one held.
 */
public class CloudRemoteAdapter extends BaseAdapter {

    /**
     * Page size sent with every request.
     */
    static final int PAGE_SIZE = 30;

    private final Context context;
    private final List<Remote> remotes = new ArrayList<Remote>();
    /**
     * Number of pages received so far, which is also the index of the next page to request.
     */
    private int loadedPages = 0;

    public CloudRemoteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example: after setRemotes and two addRemotes calls, loadedPages is 3, so the request asks
     * for page index 3 with 30 items per page, in the current language.
     */
    public PageInfo getPageInfo() {
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPage_index(loadedPages);
        pageInfo.setPage_size(PAGE_SIZE);
        pageInfo.setLangue(Language.getCurrent().getValue());
        return pageInfo;
    }

    /**
     * Empties the list before a new search, which then starts again at the first page.
     */
    public void refresh() {
        remotes.clear();
        loadedPages = 0;
        notifyDataSetChanged();
    }

    public void setRemotes(List<Remote> list) {
        remotes.clear();
        if (list != null) {
            remotes.addAll(list);
        }
        // Counts as one page even when list is null or empty, so the next request asks for index
        // 1.
        loadedPages = 1;
        notifyDataSetChanged();
    }

    public void addRemotes(List<Remote> list) {
        if (list != null) {
            remotes.addAll(list);
        }
        // Counts the page even when list is null or empty, so the next request moves past it.
        loadedPages++;
        notifyDataSetChanged();
    }

    public void removeRemote(String remoteId) {
        // Walks backwards so that removing an entry does not shift the entries not yet visited.
        // Every entry with a matching id is removed, and none when remoteId is null, because a
        // non-null id never equals null. loadedPages is left unchanged.
        for (int i = remotes.size() - 1; i >= 0; i--) {
            if (remotes.get(i).getId() != null && remotes.get(i).getId().equals(remoteId)) {
                remotes.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public Remote getRemote(int position) {
        // Bounds-checked and returns null out of range, unlike getItem, where List.get throws for
        // a bad position.
        return position >= 0 && position < remotes.size() ? remotes.get(position) : null;
    }

    @Override
    public int getCount() {
        return remotes.size();
    }

    @Override
    public Object getItem(int position) {
        return remotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is; both text views are overwritten below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Remote remote = remotes.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(LocalRemoteAdapter.remoteTitle(remote));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(LocalRemoteAdapter.remoteDetail(remote));
        return convertView;
    }
}
