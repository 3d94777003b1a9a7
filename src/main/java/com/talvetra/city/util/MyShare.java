package com.talvetra.city.util;

import android.content.Context;

/**
 * @notes：基本数据对象，需要安装数据类型，存入数据
 * - savaStringShare((Context context, String key, String value)
 * - savaBooleanShare(Context context, String key, boolean value)
 * - savaIntegerShare(Context context, String key, int value)
 * - savaFloatShare(Context context, String key, float value)
 * - savaLongShare(Context context, String key, long value)
 * 基本数据对象，需要安装数据类型，读取数据
 * - getStringShare(Context context, String key, String value)
 * - getBooleanShare(Context context, String key)
 * - getIntegerShare(Context context, String key, int value)
 * - getFloatShare(Context context, String key, float value)
 * - getLongShare(Context context, String key, long value)
 */

public class MyShare {

    /**
     * All helpers share one preferences file, Constants.common; commit writes synchronously and
     * its result is discarded.
     */
    public static void savaStringShare(Context context, String key, String value) {
        context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * value is the default returned when key is absent.
     */
    public static String getStringShare(Context context, String key, String value) {
        return context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).getString(key, value);
    }

    public static void savaBooleanShare(Context context, String key, boolean value) {
        context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean getBooleanShare(Context context, String key) {
        return context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void savaIntegerShare(Context context, String key, int value) {
        context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Boxes the int; reading a key stored with another type throws ClassCastException, so each key
     * must keep one type.
     */
    public static Integer getIntegerShare(Context context, String key, int value) {
        return context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).getInt(key, value);
    }


    public static void savaFloatShare(Context context, String key, float value) {
        context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static float getFloatShare(Context context, String key, float value) {
        return context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).getFloat(key, value);
    }

    public static void savaLongShare(Context context, String key, long value) {
        context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static long getLongShare(Context context, String key, long value) {
        return context.getSharedPreferences(Constants.common, Context.MODE_PRIVATE).getLong(key, value);
    }

}
