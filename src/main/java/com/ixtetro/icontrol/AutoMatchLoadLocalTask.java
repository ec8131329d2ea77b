/*
 * Looks up air-conditioner remotes in the local IR database for the activity's air IR name and
 * brand number. It then switches the match screen to either the test-key panel or the not-found
 * panel. It runs as a task that AutoMatchMessageHandler posts on message 0, and it reads and
 * writes the activity's views and match state through that handler's activity reference. On
 * success it hands off to matchHandler with message 101.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.net.LocalIrDb;

import java.util.ArrayList;
import java.util.List;

final class AutoMatchLoadLocalTask implements Runnable {
		
    	final AutoMatchMessageHandler withOwner ;
    	
    	AutoMatchLoadLocalTask(AutoMatchMessageHandler amh) {
    		withOwner = amh;
    	}
    	

		@Override
		public void run() {
            List<Remote> lstRemotes = new ArrayList<Remote>();                    // 本地库中有空调型号吗
            String tmpStr[] = LocalIrDb.getInstance(withOwner.activity).getAirIRPNameAndRemotes(withOwner.activity.irData.getAirIrName(), withOwner.activity.brandInfo.getBrand_number());
            // Element 0 of the returned array is only logged, never loaded, so remotes can exist
            // only when there are at least two elements; for example, a length-3 array yields up
            // to two remotes, from indexes 1 and 2.
            if (tmpStr != null && tmpStr.length > 1) {                            // 有
                for (int i = 1; i < tmpStr.length; i++) {                            // 可能有多个
                    Log.e("abcde", tmpStr[0]);
                    Log.e("abcde", tmpStr[i]);
                    Remote remote = LocalIrDb.getInstance(withOwner.activity).getRemote(tmpStr[i], "");
                    // Entries for which getRemote returns null are skipped, so the list can stay
                    // empty even when names were found.
                    if (remote != null) {
                        Log.e("abcde", "获取后" + remote.getId());
                        lstRemotes.add(remote);
                        // 按键有吗
                        List<RemoteKey> lstKeys = LocalIrDb.getInstance(withOwner.activity).getKeys(tmpStr[i]);
                        // Keys are attached only when the database returned some; with an empty
                        // key list the remote is still kept.
                        if (lstKeys.size() > 0) {
                            remote.setKeys(lstKeys);
                        }
                    }
                }
            }
            if (lstRemotes.size() > 0) {
                withOwner.activity.layoutTestKey.setVisibility(View.VISIBLE);
                withOwner.activity.layoutAssistMatch.setVisibility(View.GONE);

                // 跳转到测试控制器页面
                withOwner.activity.layoutNotFoundRemote.setVisibility(View.GONE);
                // The local list replaces any previous matches, and the cursor resets to the first
                // one before message 101 is sent.
                withOwner.activity.matchedRemotes = lstRemotes;
                withOwner.activity.curMatchedIndex = 0;
                withOwner.activity.isMatchingFinished = true;
                Message msg = withOwner.activity.matchHandler.obtainMessage(101);
                withOwner.activity.refreshTestMoreState();
                withOwner.activity.matchHandler.sendMessage(msg);
            } else {
                // Nothing usable was found, so the not-found panel is shown with retry and cancel
                // buttons and matching is marked unfinished.
                withOwner.activity.isMatchingFinished = false;
                withOwner.activity.layoutTestKey.setVisibility(View.GONE);
                withOwner.activity.layoutAssistMatch.setVisibility(View.VISIBLE);
                withOwner.activity.layoutAssistKey.setVisibility(View.GONE);
                withOwner.activity.layoutNotFoundRemote.setVisibility(View.VISIBLE);
                withOwner.activity.btnConfirm.setVisibility(View.VISIBLE);
                withOwner.activity.btnCancel.setVisibility(View.VISIBLE);
                withOwner.activity.btnConfirm.setText(R.string.assist_retry);
                withOwner.activity.btnCancel.setText(R.string.assist_cancel);

                // New listeners are created on every pass and replace whatever listeners the two
                // buttons had before.
                withOwner.activity.btnConfirm.setOnClickListener(new MatchStartClickListener(AutoMatchLoadLocalTask.this));
                withOwner.activity.btnCancel.setOnClickListener(new RetryMatchClickListener(AutoMatchLoadLocalTask.this));
                // 没找到，也没匹配过
            }
		} 
		
	}
