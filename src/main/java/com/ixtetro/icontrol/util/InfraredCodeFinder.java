package com.ixtetro.icontrol.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.SleepState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.net.LocalIrDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the infrared codes that bring an air conditioner to a state. A remote whose keys carry a
 * protocol (a code set number of the local infrared library) gets codes computed for the whole
 * state; any other remote gets the stored codes of the key that moves it towards the state.
 */
public final class InfraredCodeFinder {

    private static InfraredCodeFinder instance;

    private final LocalIrDb library;

    private InfraredCodeFinder(Context context) {
        library = LocalIrDb.getInstance(context);
    }

    public static synchronized InfraredCodeFinder getInstance(Context context) {
        if (instance == null) {
            instance = new InfraredCodeFinder(context);
        }
        return instance;
    }

    private static int protocolOf(Remote remote) {
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key.getProtocol() > 0) {
                    return key.getProtocol();
                }
            }
        }
        return 0;
    }

    /**
     * The codes of the computed frame for the state on the code set; null for an unknown set.
     */
    private List<InfraredCode> frame(int protocol, RemoteKey key, AcRemoteState state, int timerMinutes) {
        JSONObject codeSet = library.getCodeSet(protocol);
        if (codeSet == null) {
            return null;
        }
        List<InfraredCode> codes = new ArrayList<InfraredCode>();
        codes.add(LocalIrDb.code(key, LocalIrDb.encodeAir(codeSet.getIntValue("address"), state, timerMinutes)));
        return codes;
    }

    private static RemoteKey findKey(Remote remote, KeyType keyType) {
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key.getKeyType() == keyType) {
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * The codes for the air conditioner at power, mode, wind and temperature; the given state is
     * left as it is.
     */
    public List<InfraredCode> getAirInfraredCodes(Remote remote, AcRemoteState state, PowerState power, AirMode mode,
                                                  WindAmount windAmount, AcTemperature temp) {
        int protocol = protocolOf(remote);
        if (protocol > 0) {
            AcRemoteState target = JSON.parseObject(JSON.toJSONString(state), AcRemoteState.class);
            target.setPower(power);
            target.setMode(mode);
            target.setWind_amount(windAmount);
            target.setTemp(temp);
            RemoteKey key = findKey(remote, power == PowerState.POWER_OFF ? KeyType.power : KeyType.temp_up);
            return frame(protocol, key == null ? new RemoteKey() : key, target, 0);
        }
        RemoteKey key;
        if (power != state.getPower()) {
            key = findKey(remote, KeyType.power);
        } else if (mode != state.getMode()) {
            key = findKey(remote, KeyType.mode);
        } else if (windAmount != state.getWind_amount()) {
            key = findKey(remote, KeyType.wind_amount);
        } else {
            key = findKey(remote, temp.value() < state.getTemp().value() ? KeyType.temp_down : KeyType.temp_up);
        }
        return key == null ? null : key.getInfrareds();
    }

    /**
     * The codes for pressing the key; the key changes the state in place (power toggles, mode and
     * wind go round, temperature steps by one degree, sleep toggles).
     */
    public List<InfraredCode> getKeyInfrareds(Remote remote, RemoteKey key, AcRemoteState state) {
        if (key.getKeyType() == KeyType.power) {
            state.setPower(state.getPower() == PowerState.POWER_ON ? PowerState.POWER_OFF : PowerState.POWER_ON);
        } else if (key.getKeyType() == KeyType.mode) {
            state.setMode(AirMode.values()[(state.getMode().ordinal() + 1) % AirMode.values().length]);
        } else if (key.getKeyType() == KeyType.wind_amount) {
            state.setWind_amount(WindAmount.values()[(state.getWind_amount().ordinal() + 1) % WindAmount.values().length]);
        } else if (key.getKeyType() == KeyType.temp_up) {
            state.setTemp(AcTemperature.fromValue(state.getTemp().value() + 1));
        } else if (key.getKeyType() == KeyType.temp_down) {
            state.setTemp(AcTemperature.fromValue(state.getTemp().value() - 1));
        } else if (key.getKeyType() == KeyType.air_sleep) {
            state.setSleep(state.getSleep() == SleepState.SLEEP_ON ? SleepState.SLEEP_OFF : SleepState.SLEEP_ON);
        }
        int protocol = key.getProtocol() > 0 ? key.getProtocol() : protocolOf(remote);
        if (protocol > 0) {
            return frame(protocol, key, state, 0);
        }
        return key.getInfrareds();
    }

    /**
     * The codes for the timer key set to the given minutes (the timer dialog's unit) on the state.
     */
    public List<InfraredCode> getTimeInfrareds(RemoteKey timeKey, int time, AcRemoteState state) {
        if (timeKey.getProtocol() > 0) {
            return frame(timeKey.getProtocol(), timeKey, state, time);
        }
        return timeKey.getInfrareds();
    }
}
