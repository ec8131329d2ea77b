/*
 * run hands the query to TvCloudService with this loader as the callback, so the answer arrives in
 * onResult. onResult builds the merged list first, then switches to the UI thread only to hand it
 * to the activity and refresh the spinner.
 */
package com.ixtetro.icontrol;

import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.ProviderRemotesCallback;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the remotes a room config can use for the city's provider: the provider's valid cloud
 * remotes, then the stored TV, set-top box and IPTV remotes. The list is shown on the UI thread.
 */
final class CityProviderRemotesLoader implements Runnable, ProviderRemotesCallback {
    final RoomConfigEditActivity activity;
    final int cityId;
    final int providerId;

    CityProviderRemotesLoader(RoomConfigEditActivity activity, int cityId, int providerId) {
        this.activity = activity;
        this.cityId = cityId;
        this.providerId = providerId;
    }

    @Override
    public final void run() {
        TvCloudService.getInstance(activity.getApplicationContext()).loadProviderRemotes(cityId, providerId, this);
    }

    @Override
    public final void onResult(int code, List<CityProviderRemote> remotes) {
        final List<CityProviderRemote> found = new ArrayList<CityProviderRemote>();
        // A code other than 10000 or a null list drops only the cloud part; the stored remotes
        // below are still added.
        if (code == 10000 && remotes != null) {
            for (CityProviderRemote remote : remotes) {
                if (remote != null && remote.isValid()) {
                    found.add(remote);
                }
            }
        }
        for (Remote remote : DataManager.getInstance().getLocalRemotes()) {
            // A remote without a machine has no type to test and is skipped.
            if (remote.getMachine() == null) {
                continue;
            }
            RemoteType type = remote.getMachine().getMachineType();
            if (type == RemoteType.tv || type == RemoteType.STB || type == RemoteType.IPTV) {
                // Stored remotes are wrapped as CityProviderRemote with only id, name and valid
                // set, so they can sit in one list with the cloud entries.
                CityProviderRemote local = new CityProviderRemote();
                local.setRemote_id(remote.getId());
                local.setRemote_name(KeyNameUtil.getRemoteName(remote));
                local.setValid(true);
                found.add(local);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have closed while the query ran; then neither the dialog nor
                // the spinner is touched.
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // This replaces the whole list rather than adding to it, so each load shows only
                // its own result.
                activity.cityProviderRemotes = found;
                activity.refreshRemoteSpinner();
            }
        });
    }
}
