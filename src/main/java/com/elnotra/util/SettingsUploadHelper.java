/*
 * Lazily created singleton that uploads local settings as a chain of network steps, with each
 * callback starting the next: channel settings through SettingsUploadCallback, scene remote
 * settings through SceneUploadCallback, then each local remote through RemoteUploadCallback. The
 * caller learns of progress and failures only through messages on the given Handler. The callbacks
 * share the package-visible uploadAllowed flag: it is set when a run starts, any failing step
 * clears it, and the final message 4 reports it.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelSettings;

import java.util.List;

public final class SettingsUploadHelper
{

    private SettingsUploadHelper(Context context1)
    {
        uploadAllowed = true;
        context = context1;
    }

    /**
     * The first context is kept; later calls return the same instance and ignore their argument.
     */
    public static SettingsUploadHelper getInstance(Context context1)
    {
        if (instance == null)
            instance = new SettingsUploadHelper(context1);
        return instance;
    }

    /**
     * Uploads the first remote at or after index i whose keys are not null; remotes with null keys
     * are skipped and get no callback. Example: with three remotes where index 1 has null keys, a
     * call with i = 1 uploads index 2, whose callback then calls with 3 and ends the run.
     */
    final void uploadRemotes(List<Remote> list, int i, Handler handler)
    {
    	int nextIdx = i;
    	
    	do {
    		Logger.debug("RemoteAndEpgSettingsUploadHelper", (new StringBuilder("uploadRemotes........########......remotes = ")).append(list != null ? Integer.valueOf(list.size()) : Integer.valueOf(0)).append(" , index = ").append(nextIdx).toString());
    		
    		if(list == null || list.size() == 0 || nextIdx < 0 || nextIdx >= list.size()) {
    			Logger.warn("RemoteAndEpgSettingsUploadHelper", "uploadRemotes..!!!!..remotes == null || remotes.size() == 0 || index <= 0 || index >= remotes.size()");
    			// Message 4 reports the end of the run; arg1 is 1 while no failure has been
    			// recorded, otherwise 0.
    			if (handler != null)
    			{
    				Message message = handler.obtainMessage(4);
    				message.arg1 = uploadAllowed ? 1 : 0;
    				handler.sendMessage(message);
    			}
    			break;
    		}
    		
    		Remote remote = list.get(nextIdx);
    		
    		if (remote.getKeys() == null) {
    			Logger.warn("RemoteAndEpgSettingsUploadHelper", "uploadRemotes.........!!!!..........remote.getKeys() == null");
    			nextIdx++;
    			continue;
    		}
    		
    		Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........................1");
    		NetworkInitializer.getInstance(context).uploadRemote(remote, new RemoteUploadCallback(this, remote, handler, nextIdx, list));
    		// Stops after starting one upload; the callback resumes the chain at nextIdx + 1.
    		break;
    	} while (true);
    }

    public final void uploadLocalSettings(List<RemoteInfo> remotes, List<ChannelConfig> switch_infos, Handler handler)
    {
        Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................");
        if (remotes != null)
        {
            // The reset keeps a failure from an earlier run out of this run's final message; a
            // null remotes list returns without resetting the flag or sending anything.
            uploadAllowed = true;
            NetworkInitializer.getInstance(context);

            // Without a network the run ends at once with message -1, and no message 4 follows.
            if (!NetworkUtil.isNetworkAvailable())
            {
                if (handler != null)
                {
                    Message message = new Message();
                    message.what = -1;
                    handler.sendMessage(message);
                }
            } else
            {
                Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................1");
                ChannelSettings channel_settings = new ChannelSettings();
                channel_settings.setSettings(switch_infos);
                // Requires a current user, since getUser() is dereferenced without a check.
                channel_settings.setUser_id(UserManager.getInstance().getUser().getId());
                channel_settings.setApp_version(IControlApplication.getInstance().getAppVersion());
                TvCloudService.getInstance(context).uploadChannelSettings(channel_settings, new SettingsUploadCallback(this, handler, remotes));
            }
        }
    }

    Context context;
    boolean uploadAllowed;
    private static SettingsUploadHelper instance = null;

}
