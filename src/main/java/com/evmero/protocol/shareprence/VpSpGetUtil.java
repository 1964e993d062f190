/*
 * Reads values from the private SharedPreferences file SP_NAME.
 */
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the protocol keeps in SharedPreferences.
 */
public class VpSpGetUtil {

    public static final String SP_NAME = "vp_sp_variable";
    public static final String KEY_MTU = "mtu_value";

    private final SharedPreferences sp;

    private VpSpGetUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call, but all of them read the same named preferences file,
     * so they see the same data.
     */
    public static VpSpGetUtil getVpSpVariInstance(Context context) {
        return new VpSpGetUtil(context);
    }

    /** The MTU stored for the link, -1 when none is stored. */
    public int getMtuValue() {
        // Nothing in this class writes KEY_MTU, so callers must treat -1 as "not set".
        return sp.getInt(KEY_MTU, -1);
    }
}
