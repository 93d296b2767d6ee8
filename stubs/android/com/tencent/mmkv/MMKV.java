// Stand-in of the MMKV library (not served, native): each id is a Properties file under <files dir>/mmkv, rewritten on every change.
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static final String SET_SEP = "\u001f";

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            if (!dir.getAbsolutePath().equals(rootDir)) instances.clear();
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            // When initialize was never called, this stub opens the store under the current
            // application's files dir; the real MMKV throws IllegalStateException here instead.
            if (rootDir == null) initialize(ActivityThread.currentApplication());
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.setProperty(key, String.valueOf(value));
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return values.getProperty(key, defaultValue); }
    public int decodeInt(String key, int defaultValue) { String v = values.getProperty(key); return v == null ? defaultValue : Integer.parseInt(v); }
    public boolean decodeBool(String key, boolean defaultValue) { String v = values.getProperty(key); return v == null ? defaultValue : Boolean.parseBoolean(v); }
    public double decodeDouble(String key, double defaultValue) { String v = values.getProperty(key); return v == null ? defaultValue : Double.parseDouble(v); }
    public long decodeLong(String key, long defaultValue) { String v = values.getProperty(key); return v == null ? defaultValue : Long.parseLong(v); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { Map<String, String> m = new HashMap<>(); for (String k : values.stringPropertyNames()) m.put(k, values.getProperty(k)); return m; }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        String v = values.getProperty(key);
        return v == null ? defValues : new HashSet<>(v.isEmpty() ? Arrays.<String>asList() : Arrays.asList(v.split(SET_SEP)));
    }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return (float) decodeDouble(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return values.containsKey(key); }
    @Override public Editor edit() { return this; }
    /**
     * This stub ignores change listeners without error, while the real MMKV throws
     * UnsupportedOperationException from both register and unregister.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { }

    // Editor: every put is written at once, so commit/apply have nothing left to do
    @Override public Editor putString(String key, String value) { put(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> v) { put(key, v == null ? null : String.join(SET_SEP, v)); return this; }
    @Override public Editor putInt(String key, int value) { put(key, value); return this; }
    @Override public Editor putLong(String key, long value) { put(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { put(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { put(key, value); return this; }
    @Override public Editor remove(String key) { put(key, null); return this; }
    @Override public Editor clear() { synchronized (this) { values.clear(); } put("", null); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
