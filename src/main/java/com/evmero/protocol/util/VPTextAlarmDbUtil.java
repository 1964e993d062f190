/*
 * Stores the alarm lists in the private SharedPreferences file SP_NAME, with one key per watch
 * address holding a Gson JSON array. Reads always build new objects from JSON. Saves and deletes
 * replace the whole array for an address. Writes go through apply, so they reach disk
 * asynchronously, but reads right after them see the new values.
 */
package com.evmero.protocol.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The text alarms of each watch address, kept as JSON in SharedPreferences under the address.
 */
public class VPTextAlarmDbUtil {

    private static final String SP_NAME = "vp_text_alarm";

    private final SharedPreferences sp;
    /**
     * One Gson instance serves both directions; the TypeToken keeps the element type as
     * TextAlarm2Setting.
     */
    private final Gson gson = new Gson();

    private VPTextAlarmDbUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static VPTextAlarmDbUtil getInstance(Context context) {
        return new VPTextAlarmDbUtil(context);
    }

    /** A new list on every call, empty when the address has none. */
    public List<TextAlarm2Setting> getTextAlarmSettingListFromDB(String address) {
        // An address with no entry parses "[]", giving an empty list rather than null.
        List<TextAlarm2Setting> list = gson.fromJson(sp.getString(address, "[]"),
                new TypeToken<List<TextAlarm2Setting>>() {}.getType());
        // The null check covers the case where Gson yields null, so callers always get a list they
        // can change.
        return list == null ? new ArrayList<TextAlarm2Setting>() : list;
    }

    /** Makes the given alarms the list of the address they carry. */
    public void saveTextAlarmSettingListToDB(List<TextAlarm2Setting> list) {
        // Groups the alarms by address in first-seen order. For example, A1 at X, A2 at Y and A3
        // at X give X → [A1, A3] and Y → [A2].
        Map<String, List<TextAlarm2Setting>> byAddress = new LinkedHashMap<>();
        for (TextAlarm2Setting setting : list) {
            if (!byAddress.containsKey(setting.getBluetoothAddress())) {
                byAddress.put(setting.getBluetoothAddress(), new ArrayList<TextAlarm2Setting>());
            }
            byAddress.get(setting.getBluetoothAddress()).add(setting);
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, List<TextAlarm2Setting>> entry : byAddress.entrySet()) {
            // Each address found in the input gets its whole array replaced, so alarms stored
            // earlier but left out are dropped. Addresses not in the input are left untouched, and
            // an empty input writes nothing.
            editor.putString(entry.getKey(), gson.toJson(entry.getValue()));
        }
        editor.apply();
    }

    /**
     * Reads the list, keeps the alarms whose id does not match, and writes the rest back.
     */
    public void deleteTextAlarmFromDb(String address, int alarmId) {
        List<TextAlarm2Setting> list = getTextAlarmSettingListFromDB(address);
        List<TextAlarm2Setting> kept = new ArrayList<>();
        for (TextAlarm2Setting setting : list) {
            // Duplicate ids are all removed.
            if (setting.getAlarmId() != alarmId) {
                kept.add(setting);
            }
        }
        // Writes even when nothing matched; an unknown address ends up stored as "[]".
        sp.edit().putString(address, gson.toJson(kept)).apply();
    }
}
