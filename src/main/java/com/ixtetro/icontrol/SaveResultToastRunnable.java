/*
 * Shows the result of saving the timer task as a short toast, with a success or failure message
 * chosen by the flag from TaskSaveCallback. It uses the application context, so the toast does not
 * depend on the config fragment still being shown.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

final class SaveResultToastRunnable implements Runnable {
	
    final TaskSaveCallback callback;
    final boolean success;
    SaveResultToastRunnable(TaskSaveCallback context, boolean result) {
        super();
        this.callback = context;
        this.success = result;
    }

    @Override
    public final void run() {
    	if(success){
			Toast.makeText(callback.clickListener.fragment.activity.getApplicationContext(), "定时任务设置成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(callback.clickListener.fragment.activity.getApplicationContext(), "定时任务设置失败", Toast.LENGTH_SHORT).show();
		}
    }
}
