// Stand-in for MMKV (com.tencent:mmkv). The served AAR stores through its native library, which loads only on
// Android, not on this machine's JVM host; this keeps the same key-value store in the app's SharedPreferences.
// Only the members that the app calls.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
  private static MMKV defaultInstance;
  private static String rootDir;

  private final SharedPreferences preferences;

  private MMKV(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /** Opens the default store; returns its root folder, as MMKV does. */
  public static String initialize(Context context) {
    defaultInstance = new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
    return rootDir;
  }

  public static MMKV defaultMMKV() {
    if (defaultInstance == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    return defaultInstance;
  }

  public boolean encode(String key, int value) {
    return preferences.edit().putInt(key, value).commit();
  }

  public boolean encode(String key, long value) {
    return preferences.edit().putLong(key, value).commit();
  }

  public boolean encode(String key, float value) {
    return preferences.edit().putFloat(key, value).commit();
  }

  public boolean encode(String key, double value) {
    return preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
  }

  public boolean encode(String key, String value) {
    return preferences.edit().putString(key, value).commit();
  }

  public boolean encode(String key, boolean value) {
    return preferences.edit().putBoolean(key, value).commit();
  }

  public int decodeInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public long decodeLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public float decodeFloat(String key, float defaultValue) {
    return preferences.getFloat(key, defaultValue);
  }

  public double decodeDouble(String key, double defaultValue) {
    return preferences.contains(key)
        ? Double.longBitsToDouble(preferences.getLong(key, 0L)) : defaultValue;
  }

  public String decodeString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public boolean contains(String key) {
    return preferences.contains(key);
  }
}
