package com.talvetra.city.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @notes：基本Toast显示
 * - showShort(Context context, String str)
 * - showLong(Context context, String str)
 * - showShort(Context context, int resource)
 * - showLong(Context context, int resource)
 */
public class MyToast {
    /**
     * The String overloads show the text as given.
     */
    public static void showShort(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    /**
     * resource must be a string resource id, not a number to display.
     */
    public static void showShort(Context context, int resource) {
        Toast.makeText(context, resource, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resource) {
        Toast.makeText(context, resource, Toast.LENGTH_LONG).show();
    }

}
