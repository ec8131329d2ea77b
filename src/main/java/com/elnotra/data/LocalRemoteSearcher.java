/*
 * Filters remotes by the keyword of the stored page info, either over DataManager's stored remotes
 * or through the network search, and hands the result to a RemotesLoadCallback. setPageInfo should
 * come first; with no page info the local search returns every stored remote. The local path calls
 * back before returning, while the cloud path answers from the network search's own callback.
 */
package com.elnotra.data;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.RemoteSearchCallback;
import com.ixtetro.icontrol.net.RemotesLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the remote library for the keyword of the page info set last: the stored remotes, or
 * the cloud.
 */
public final class LocalRemoteSearcher {

    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Stored remotes whose name, brand or serial number holds the keyword; all of them for an
     * empty keyword.
     */
    public void loadLocalRemotes(RemotesLoadCallback callback) {
        // Trimming and lowercasing once here lets matches use a plain contains; for example "
        // Remote " becomes "remote", which matches the name "TV Remote 2".
        String keyword = pageInfo == null || pageInfo.getKeyword() == null ? "" : pageInfo.getKeyword().trim().toLowerCase();
        List<Remote> found = new ArrayList<Remote>();
        for (Remote remote : DataManager.getInstance().getLocalRemotes()) {
            if (keyword.length() == 0 || matches(remote, keyword)) {
                found.add(remote);
            }
        }
        callback.onRemotesLoaded(found);
    }

    public void loadCloudRemotes(final RemotesLoadCallback callback) {
        NetworkInitializer.getInstance(IControlApplication.getAppContext()).searchRemotes(pageInfo, new RemoteSearchCallback() {
            @Override
            public void onSearchResult(int code, List<Remote> remotes, boolean dataOver) {
                // Only result code 10000 passes the list through; any other code reaches the
                // callback as null, so callers must handle a null list.
                callback.onRemotesLoaded(code == 10000 ? remotes : null);
            }
        });
    }

    private static boolean matches(Remote remote, String keyword) {
        // Display text is checked too; a missing machine or brand just leaves those texts out, and
        // null texts are skipped below.
        List<String> texts = new ArrayList<String>();
        texts.add(remote.getName());
        texts.add(remote.getDisplayText());
        if (remote.getMachine() != null) {
            texts.add(remote.getMachine().getSerialnumber());
            if (remote.getMachine().getBrand() != null) {
                texts.add(remote.getMachine().getBrand().getLocalBrand(Language.getCurrent()));
            }
        }
        for (String text : texts) {
            if (text != null && text.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
