/*
 * Reads and writes the app's settings in one private preferences file, choosing the typed getter
 * or putter from the runtime class of the value or default passed in. setParam and getParam handle
 * Integer, Boolean, Float and Long natively and everything else as a string. saveObject and
 * readObject store whole objects as Base64 text. All four share the same file, so a key must be
 * read the way it was written.
 */
package com.suchengkeji.android.w30sblelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's settings in Android SharedPreferences, typed by the value or default given.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types fall back to toString, so a Double 1.5 is stored as the string "1.5"; a
            // null value makes putString remove the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        // A key written with another type makes the typed getter throw ClassCastException, for
        // example getInt on a key that setParam stored as a string.
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Stores a Serializable object, Java-serialized and Base64-encoded.
     */
    public static void saveObject(Context context, String key, Object object) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(object);
            oos.flush();
            // This line runs only after the object has serialized; a non-serializable object
            // throws before it, and nothing is stored.
            preferences(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saveObject stored, or null when there is none.
     */
    public static Object readObject(Context context, String key) {
        String data = preferences(context).getString(key, null);
        if (data == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
