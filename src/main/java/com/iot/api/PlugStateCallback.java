/*
 * Reads a plug's power and USB outlet states from its reply messages by matching each message id
 * to an outlet type.
 */
package com.iot.api;

import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.PlugMessage;

import java.util.List;

/**
 * Switch state of the plug's power outlet and USB outlet, read from the outlets' messages.
 */
public abstract class PlugStateCallback implements PlugMessagesCallback {

    public abstract void onResult(int errcode, boolean power, boolean usb);

    @Override
    public void onMessages(List<PlugMessage> plugMessages) {
        int errcode = PlugResultCallback.errorOf(plugMessages);
        // Both outlets stay off when the reply failed or has no message for them.
        boolean power = false, usb = false;
        if (errcode == 0) {
            for (PlugMessage message : plugMessages) {
                // A non-numeric value counts as off, so a string or object value never turns an
                // outlet on.
                boolean on = message.getValue() instanceof Number && ((Number) message.getValue()).intValue() == SwitchOperation.ON.getValue();
                if (message.getId() == PlugOutletType.STRONGCURRENT.getValue()) {
                    power = on;
                } else if (message.getId() == PlugOutletType.USB.getValue()) {
                    usb = on;
                }
            }
        }
        onResult(errcode, power, usb);
    }
}
