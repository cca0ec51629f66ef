/*
 * Every value is stored as its toString text in one private preferences file named GlobalData, so
 * callers always get a String back. A saved null reads back as "", the same as a key never saved.
 */
package com.renvora.plat.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvora.plat.util.CwdtApplication;

/**
 * 持久化的全局键值（SharedPreferences）；未保存的键取回 ""。
 */
public class GlobalData {
    private static SharedPreferences prefs() {
        return CwdtApplication.getAppContext().getSharedPreferences("GlobalData", Context.MODE_PRIVATE);
    }

    public static void SetSharedData(String key, Object value) {
        // commit writes before returning, on the calling thread.
        prefs().edit().putString(key, value == null ? "" : value.toString()).commit();
    }

    public static Object getSharedData(String key) {
        return prefs().getString(key, "");
    }
}
