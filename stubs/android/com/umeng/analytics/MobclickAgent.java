// Stand-in for the Umeng analytics SDK's MobclickAgent: no analytics service here, so each call
// only logs which screen session started or ended.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
