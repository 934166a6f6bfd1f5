/*
 * Each instance wraps one SharedPreferences file, chosen by its factory: the package default or
 * one of three fixed names. Every factory call builds a new instance. Reads go through getAll()
 * and check the stored type, so a mismatch returns the default instead of throwing
 * ClassCastException. Writes collect in one editor per instance until commit2 writes them
 * synchronously or commitAsync queues them. Puts must therefore be committed on the same instance
 * that made them.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import unnamed.ServiceManager;

/**
 * SharedPreferences 封装：put 系列先写入编辑器，commit2()/commitAsync() 提交。
 * 取值类型与存入类型不符时返回默认值。
 */
public class PrefsManager {

    private static final String PRIMARY = "vipgift_primary";
    private static final String SECONDARY = "vipgift_secondary";
    private static final String TERTIARY = "vipgift_tertiary";

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private PrefsManager(Context context, String name) {
        // The application context keeps the wrapper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsManager getInstance(Context context) {
        // This is the same file name the platform's default preferences use: for package a.b the
        // file is a.b_preferences.
        return new PrefsManager(context, context.getPackageName() + "_preferences");
    }

    public static PrefsManager openPrimary(Context context) {
        return new PrefsManager(context, PRIMARY);
    }

    public static PrefsManager openSecondary(Context context) {
        return new PrefsManager(context, SECONDARY);
    }

    public static PrefsManager openTertiary(Context context) {
        return new PrefsManager(context, TERTIARY);
    }

    /**
     * 预先加载各个文件，之后的读取不再等待磁盘
     */
    public static void initAll() {
        Context context = ServiceManager.getInstance().getAppHandler().getApplication();
        // getAll waits for the file to finish loading, so these calls move that wait to startup.
        // The app handler must already be set on ServiceManager.
        getInstance(context).prefs.getAll();
        openPrimary(context).prefs.getAll();
        openSecondary(context).prefs.getAll();
        openTertiary(context).prefs.getAll();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String def) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : def;
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String key, int def) {
        Object value = prefs.getAll().get(key);
        // Exact type only: a value stored with putLong reads back as def here.
        return value instanceof Integer ? (Integer) value : def;
    }

    public long getLong(String key, long def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : def;
    }

    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String key, Set<String> def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Set ? (Set<String>) value : def;
    }

    private SharedPreferences.Editor edit() {
        // A null editor means nothing is pending; the first put creates it.
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
    }

    public void remove2(String key) {
        // Commits the shared editor, so any puts still pending on this instance are written along
        // with the removal.
        edit().remove(key).commit();
        editor = null;
    }

    public boolean commit2() {
        // With nothing pending it returns true without touching disk.
        boolean ok = editor == null || editor.commit();
        editor = null;
        return ok;
    }

    public void commitAsync() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
