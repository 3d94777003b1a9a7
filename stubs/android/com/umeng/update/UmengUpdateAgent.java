// Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service here, so a
// check finds no update and shows nothing; each call only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";
    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        Log.d(TAG, "update check (only wifi: " + updateOnlyWifi + "): no update service");
    }

    public static void forceUpdate(Context context) {
        Log.d(TAG, "forced update check: no update service");
    }
}
