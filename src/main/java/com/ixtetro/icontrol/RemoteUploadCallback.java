/*
 * Receives the result of a remote upload and reports it to the fragment. Error code 10000 counts
 * as success: the new remote is saved, its machine is bound to the returned brand when one is
 * given, and the old remote is marked uploaded before message 1111106 is posted on handler2. Any
 * other code posts 1111107 instead. Both messages are posted only while the fragment's activity
 * exists and is not destroyed.
 */
package com.ixtetro.icontrol;

import com.elnotra.data.DataManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteUploadListener;
import com.umeng.analytics.MobclickAgent;

final class RemoteUploadCallback implements RemoteUploadListener {
    final NormalIrRemoteFragment fragment;
    final Remote oldRemote;
    final Remote newRemote;

    RemoteUploadCallback(NormalIrRemoteFragment fragment, Remote oldRemote, Remote newRemote) {
        this.fragment = fragment;
        this.oldRemote = oldRemote;
        this.newRemote = newRemote;
    }

    @Override
    public final void onUploaded(int errcode, BrandInfo exBrand) {
        Logger.debug("NormalIrRemoteFragment", "onUploaded....##########.........errcode = " + errcode + "....exBrand = ");
        if (errcode == 10000) {
            Logger.error("NormalIrRemoteFragment", "上传成功！！！！！！！，传输此次传输的遥控器名称和id .....remote_name="
                    + oldRemote.getName() + ",remote_id=" + oldRemote.getId());
            DataManager.getInstance().saveRemote(newRemote);
            if (exBrand != null) {
                Logger.error("NormalIrRemoteFragment", "上传成功....##########..........需要重置品牌关联....exBrand = ");
                DataManager.getInstance().bindBrand(exBrand, newRemote.getMachine());
            }
            AccountEntity account = UserManager.getInstance().getUser();
            // The analytics event is logged only when the current user wrote the old remote,
            // meaning the author id and user id are both non-null and equal, and an activity is
            // available for its context.
            if (oldRemote.getAuthor_id() != null && account != null
                    && account.getId() != null && oldRemote.getAuthor_id().equals(account.getId())
                    && fragment.getActivity() != null) {
                MobclickAgent.onEvent(fragment.getActivity().getApplicationContext(), "icontrol_upload_diyed_ctrs");
            }

            // This is set whether or not the activity is still alive, so the old remote is flagged
            // as uploaded even when no message is sent.
            oldRemote.setUploaded(true);
            if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
                fragment.handler2.sendMessage(fragment.handler2.obtainMessage(1111106));
            }
        } else if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            fragment.handler2.sendMessage(fragment.handler2.obtainMessage(1111107));
        }
    }
}
