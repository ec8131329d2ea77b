package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.SleepState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.entity.remote.air.WindDirection;

/**
 * The desc bytes that a plug's infrared task or sleep curve point keeps: the air conditioner state
 * it sets, one byte each for power, mode, temperature (degrees), fan speed, wind direction and
 * sleep (each state's position in its enum, the temperature in degrees).
 */
public final class RemoteDescCodec {

    public static byte[] toDesc(AcRemoteState state) {
        return new byte[]{(byte) state.getPower().ordinal(), (byte) state.getMode().ordinal(),
                (byte) state.getTemp().value(), (byte) state.getWind_amount().ordinal(),
                (byte) state.getWind_direction().ordinal(), (byte) state.getSleep().ordinal()};
    }

    /**
     * The state in the desc; the fields that a shorter desc lacks keep their defaults.
     */
    public static AcRemoteState fromDesc(byte[] desc) {
        AcRemoteState state = new AcRemoteState();
        if (desc.length > 0) {
            state.setPower(PowerState.values()[desc[0]]);
        }
        if (desc.length > 1) {
            state.setMode(AirMode.values()[desc[1]]);
        }
        if (desc.length > 2) {
            state.setTemp(AcTemperature.fromValue(desc[2]));
        }
        if (desc.length > 3) {
            state.setWind_amount(WindAmount.values()[desc[3]]);
        }
        if (desc.length > 4) {
            state.setWind_direction(WindDirection.values()[desc[4]]);
        }
        if (desc.length > 5) {
            state.setSleep(SleepState.values()[desc[5]]);
        }
        return state;
    }
}
