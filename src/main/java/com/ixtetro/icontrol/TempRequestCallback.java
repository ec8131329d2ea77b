package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;
import com.iot.api.ConstTempTasksCallback;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

/**
 * Turns the plug's reply into a ConstTempResult and posts it on EventBus in every case.
 */
final class TempRequestCallback extends ConstTempTasksCallback {
    final TempRequestRunnable request;

    TempRequestCallback(final TempRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void onResult(int result, PlugInfraredCommand airConditionerBean) {
        WifiPlugTempActivity.ConstTempResult cr=new WifiPlugTempActivity.ConstTempResult();
        // Code 0 is success, and the plug's command is passed on as received.
        if(result==0) {
            cr.code=result;
            cr.constTempBean=airConditionerBean;
            EventBus.getDefault().post(cr);
        } else {
            // fall back to the locally saved value when the plug could not be queried
            WifiPlugTempActivity.ConstTempResult temp_result=WifiPlugOperatorImpl.getInstance(request.activity)
                    .getConstTemp(request.activity.wifiPlug.getToken());
            // With no saved value, the failure code is posted as is, so listeners must check code.
            if(temp_result==null){
                cr.code=result;
                cr.constTempBean=airConditionerBean;
            }else {
                // The saved value replaces the whole result, including its code.
                cr=temp_result;
            }
            EventBus.getDefault().post(cr);
        }

    }
}
