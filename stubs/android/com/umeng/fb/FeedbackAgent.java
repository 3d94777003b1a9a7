// Stand-in for the Umeng feedback SDK's FeedbackAgent: there is no feedback service here, so the
// feedback screen is not opened; each call only logs.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
    private static final String TAG = "FeedbackAgent";

    public FeedbackAgent(Context context) {
    }

    public void closeAudioFeedback() {
        Log.d(TAG, "audio feedback off");
    }

    public void startFeedbackActivity() {
        Log.d(TAG, "feedback screen: no feedback service");
    }
}
