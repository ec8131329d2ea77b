package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteMachine;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.SleepState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * The infrared code library shipped with the app (res/raw/ir_library.json): code sets of a
 * protocol, an address and, per key, a command. The codes are computed from them:
 * <ul>
 * <li>NEC: 38 kHz, header 9000/4500 us, 32 bits LSB first (address, ~address, command, ~command),
 * 560 us marks, 560 us spaces for 0 and 1690 us for 1, trailing mark;</li>
 * <li>PD48 (air conditioners, the whole state in one frame): 38 kHz, header 4400/4400 us, six bytes
 * (address, ~address, state, ~state, temperature/timer, ~temperature/timer) MSB first, 540 us
 * marks, 540/1620 us spaces, trailing mark, 5220 us gap, the frame sent twice. The state byte is
 * power (bit 7), mode (bits 4-6), sleep (bit 3), the timer's half hour (bit 2) and fan speed (bits
 * 0-1); the next byte is the temperature less 16 (high nibble) and the timer's whole hours (low
 * nibble).</li>
 * </ul>
 * The emitter data (InfraredCode.infraredValues) is the mark/space pattern: each duration in
 * microseconds as two bytes, big-endian, marks and spaces alternating from a mark. A code's ir_mark
 * is the CRC-32 (low 31 bits) of the bits it carries, so a learned pattern gets the same mark.
 */
public final class LocalIrDb {

    static final int FREQUENCY = 38000;

    private static LocalIrDb instance;

    private final JSONArray codeSets;

    private LocalIrDb(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.ir_library);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            codeSets = JSON.parseObject(out.toString("UTF-8")).getJSONArray("code_sets");
        } catch (IOException e) {
            throw new IllegalStateException("res/raw/ir_library.json unreadable", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static synchronized LocalIrDb getInstance(Context context) {
        if (instance == null) {
            instance = new LocalIrDb(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The code set of that number (a key's protocol value), or null.
     */
    public JSONObject getCodeSet(int number) {
        for (int i = 0; i < codeSets.size(); i++) {
            if (codeSets.getJSONObject(i).getIntValue("number") == number) {
                return codeSets.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject getCodeSet(String remoteId) {
        for (int i = 0; i < codeSets.size(); i++) {
            if (remoteId(codeSets.getJSONObject(i)).equals(remoteId)) {
                return codeSets.getJSONObject(i);
            }
        }
        return null;
    }

    private static String remoteId(JSONObject codeSet) {
        return "irdb" + codeSet.getIntValue("number");
    }

    /**
     * For an air conditioner's learned protocol name: the name, then the ids of the library remotes
     * of that protocol, those of the brand first (all brands when none is of the brand). Null when
     * the library has none.
     */
    public String[] getAirIRPNameAndRemotes(String irName, String brandNumber) {
        if (irName == null) {
            return null;
        }
        List<String> ofBrand = new ArrayList<String>();
        List<String> others = new ArrayList<String>();
        for (int i = 0; i < codeSets.size(); i++) {
            JSONObject codeSet = codeSets.getJSONObject(i);
            if (codeSet.getIntValue("machine_type") == RemoteType.air_conditioner.value()
                    && irName.equalsIgnoreCase(codeSet.getString("protocol"))) {
                if (brandNumber != null && brandNumber.equals(codeSet.getJSONObject("brand").getString("brand_number"))) {
                    ofBrand.add(remoteId(codeSet));
                } else {
                    others.add(remoteId(codeSet));
                }
            }
        }
        List<String> result = new ArrayList<String>();
        result.add(irName);
        result.addAll(ofBrand.isEmpty() ? others : ofBrand);
        return result.size() > 1 ? result.toArray(new String[result.size()]) : null;
    }

    /**
     * The library remote with its keys, or null. The text is the language to name it in; an empty
     * text gives the library's name.
     */
    public Remote getRemote(String remoteId, String language) {
        JSONObject codeSet = getCodeSet(remoteId);
        if (codeSet == null) {
            return null;
        }
        Remote remote = new Remote();
        remote.setId(remoteId);
        BrandInfo brand = codeSet.getJSONObject("brand").toJavaObject(BrandInfo.class);
        RemoteMachine machine = new RemoteMachine();
        machine.setMachineType(RemoteType.fromValue(codeSet.getIntValue("machine_type")));
        machine.setBrand(brand);
        machine.setSerialnumber(codeSet.getString("model"));
        remote.setMachine(machine);
        String brandName = "en".equals(language) ? brand.getBrand_en() : brand.getBrand_cn();
        remote.setName((brandName == null ? "" : brandName) + codeSet.getString("model"));
        remote.setDisplayText(remote.getName());
        remote.setKeys(getKeys(remoteId));
        return remote;
    }

    /**
     * The keys of a library remote, each with its computed code; an air conditioner's keys carry
     * their code set number as protocol and the code for the default state. Empty for an unknown id.
     */
    public List<RemoteKey> getKeys(String remoteId) {
        List<RemoteKey> keys = new ArrayList<RemoteKey>();
        JSONObject codeSet = getCodeSet(remoteId);
        if (codeSet == null) {
            return keys;
        }
        JSONObject commands = codeSet.getJSONObject("keys");
        boolean air = "PD48".equals(codeSet.getString("protocol"));
        for (String name : commands.keySet()) {
            RemoteKey key = new RemoteKey();
            key.setId(remoteId + "_" + name);
            key.setKeyType(KeyType.valueOf(name));
            key.setController_id(remoteId);
            byte[] pattern;
            if (air) {
                key.setProtocol(codeSet.getIntValue("number"));
                AcRemoteState state = new AcRemoteState();
                state.setPower(key.getKeyType() == KeyType.power ? PowerState.POWER_ON : state.getPower());
                pattern = encodeAir(codeSet.getIntValue("address"), state, 0);
            } else {
                pattern = encodeNec(codeSet.getIntValue("address"), commands.getIntValue(name));
            }
            List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
            infrareds.add(code(key, pattern));
            key.setInfrareds(infrareds);
            keys.add(key);
        }
        return keys;
    }

    public static InfraredCode code(RemoteKey key, byte[] pattern) {
        InfraredCode code = new InfraredCode();
        code.setKey_id(key.getId());
        code.setKeyType(key.getKeyType());
        code.setFreq(FREQUENCY);
        code.setInfraredValues(pattern);
        code.setIr_mark(mark(decodeBits(pattern)));
        return code;
    }

    /**
     * The library remotes of the brand.
     */
    public List<Remote> query(String brandNumber) {
        List<Remote> remotes = new ArrayList<Remote>();
        for (int i = 0; i < codeSets.size(); i++) {
            JSONObject codeSet = codeSets.getJSONObject(i);
            if (codeSet.getJSONObject("brand").getString("brand_number").equals(brandNumber)) {
                remotes.add(getRemote(remoteId(codeSet), ""));
            }
        }
        return remotes;
    }

    /**
     * The mark of a learned pattern (see the class comment), as text; "0" when the pattern carries
     * no pulse-distance bits. The machine type decides nothing for these protocols but is part of
     * the match query.
     */
    public String getIRMarkData(byte[] pattern, int machineType) {
        return String.valueOf(mark(decodeBits(pattern)));
    }

    // ------------------------------------------------------------ pattern coding

    static byte[] encodeNec(int address, int command) {
        Pattern p = new Pattern();
        p.add(9000, 4500);
        int[] bytes = {address & 0xFF, ~address & 0xFF, command & 0xFF, ~command & 0xFF};
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                p.add(560, ((b >> bit) & 1) == 1 ? 1690 : 560);
            }
        }
        p.mark(560);
        return p.toBytes();
    }

    /**
     * The PD48 frame for the state with the timer minutes (0 for none, in half hours up to 15
     * hours), sent twice.
     */
    public static byte[] encodeAir(int address, AcRemoteState state, int timerMinutes) {
        int stateByte = (state.getPower() == PowerState.POWER_ON ? 0x80 : 0) | (state.getMode().getValue() << 4)
                | (state.getSleep() == SleepState.SLEEP_ON ? 0x08 : 0) | (timerMinutes % 60 >= 30 ? 0x04 : 0)
                | (state.getWind_amount().getValue() & 0x03);
        int tempByte = ((state.getTemp().value() - 16) << 4) | (Math.min(timerMinutes / 60, 15) & 0x0F);
        int[] bytes = {address & 0xFF, ~address & 0xFF, stateByte, ~stateByte & 0xFF, tempByte, ~tempByte & 0xFF};
        Pattern p = new Pattern();
        for (int frame = 0; frame < 2; frame++) {
            p.add(4400, 4400);
            for (int b : bytes) {
                for (int bit = 7; bit >= 0; bit--) {
                    p.add(540, ((b >> bit) & 1) == 1 ? 1620 : 540);
                }
            }
            p.add(540, 5220);
        }
        return p.toBytes();
    }

    /**
     * The bits of a pulse-distance pattern, in the order sent: a space longer than twice its mark
     * is 1; header pairs (mark over 2000 us) and gaps (space over 3000 us) carry none.
     */
    static String decodeBits(byte[] pattern) {
        StringBuilder bits = new StringBuilder();
        if (pattern == null) {
            return "";
        }
        for (int i = 0; i + 3 < pattern.length; i += 4) {
            int mark = ((pattern[i] & 0xFF) << 8) | (pattern[i + 1] & 0xFF);
            int space = ((pattern[i + 2] & 0xFF) << 8) | (pattern[i + 3] & 0xFF);
            if (mark > 2000 || space > 3000) {
                continue;
            }
            bits.append(space > 2 * mark ? '1' : '0');
        }
        return bits.toString();
    }

    static int mark(String bits) {
        if (bits.length() == 0) {
            return 0;
        }
        CRC32 crc = new CRC32();
        crc.update(bits.getBytes());
        return (int) (crc.getValue() & 0x7FFFFFFF);
    }

    private static final class Pattern {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        void add(int mark, int space) {
            mark(mark);
            mark(space);
        }

        void mark(int micros) {
            out.write((micros >> 8) & 0xFF);
            out.write(micros & 0xFF);
        }

        byte[] toBytes() {
            return out.toByteArray();
        }
    }
}
