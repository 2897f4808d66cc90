// Stand-in for the JY game platform SDK's float window: it only logs what the window would do.
package com.zqhy.sdk.ui;

import android.content.Context;
import android.util.Log;

public class FloatWindowManager {

    private static final String TAG = "FloatWindowManager";
    private static FloatWindowManager instance;

    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void showFloat() {
        Log.i(TAG, "float shown");
    }

    public void hideFloat() {
        Log.i(TAG, "float hidden");
    }

    public void destroyFloat() {
        Log.i(TAG, "float destroyed");
    }
}
