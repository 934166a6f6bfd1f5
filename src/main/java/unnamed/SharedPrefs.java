/*
 * Wraps one named, private SharedPreferences file with typed get and set methods. Each setter
 * opens an editor, writes one value and commits synchronously, so the calling thread waits until
 * the write finishes. For a missing key the getters return fixed defaults: "", false, 0, 0.0f or
 * 0L. getString and the two-argument getBoolean also return their default when the key holds
 * another type; the other getters let the exception through. Each method times itself and prints
 * only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class SharedPrefs {

    private SharedPreferences prefs;

    public SharedPrefs(Context context, String preferencesName) {
        // MODE_PRIVATE limits the file to the calling app, and the same name opens the same
        // underlying preferences from every instance.
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes before returning. Its success flag is dropped here, while remove returns
        // it.
        editor.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long tid = System.currentTimeMillis();
        String result;
        try {
            // If the key holds an int or another non-String value, getString throws
            // ClassCastException and the catch turns it into "". Callers therefore can't tell a
            // missing key, a stored empty string and a value of another type apart.
            result = prefs.getString(key, "");
        } catch (ClassCastException e) {
            // another value under the same (hidden) key
            result = "";
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setBoolean(String key, boolean value) {
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean remove(String key){
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's result: true when the change was written, false when the write failed.
        // Removing an absent key still commits and can return true.
        boolean result = editor.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key) {
        long tid = System.currentTimeMillis();
        // Nothing catches ClassCastException here, so a key holding a String throws to the caller,
        // unlike the two-argument overload below.
        boolean result = prefs.getBoolean(key, false);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key, boolean defaultValue){
        long tid = System.currentTimeMillis();
        boolean result;
        try {
            // The default covers both a missing key and one of another type. For example, a key
            // holding the int 5 read with getBoolean(key, true) gives true.
            result = prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // another value under the same (hidden) key
            result = defaultValue;
        }
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean containsKey(String key){
        long tid = System.currentTimeMillis();
        // True whatever type the stored value has, so it doesn't show which typed getter will
        // succeed.
        boolean result = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setInt(String key, int value) {
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long tid = System.currentTimeMillis();
        // A stored 0 and a missing key both give 0; use containsKey to tell them apart. A value of
        // another type throws.
        int result = prefs.getInt(key, 0);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setFloat(String key, float f) {
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, f);
        edit.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long tid = System.currentTimeMillis();
        // Same rule as getInt: 0.0f means either missing or stored zero.
        float result = prefs.getFloat(key, 0.0f);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setLong(String key, long l) {
        long tid = System.currentTimeMillis();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, l);
        edit.commit();
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long tid = System.currentTimeMillis();
        // Same rule as getInt: 0L means either missing or stored zero.
        long result = prefs.getLong(key, 0L);
        long elapsed = System.currentTimeMillis() - tid;
        if (elapsed > 1675909186313L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
