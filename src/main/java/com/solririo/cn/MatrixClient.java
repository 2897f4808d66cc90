/*
 * Stores an app key under "app_key" in the private "matrix" preferences, but not at once. init
 * keeps the application context in a static field and posts the work to the main looper, and
 * destory clears that field.
 */
package com.solririo.cn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Registers the app on the device's matrix record, once the main looper runs the task that init
 * posts.
 */
public class MatrixClient {

    static Context appContext;

    public static void init(Context context, String appKey) {
        appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new MatrixClientTask(new ClientArgs(new MatrixClient(), appKey)));
    }

    static void register(MatrixClient client, Context context, String appKey) {
        // destory ran before the task: there is nothing left to register with.
        if (context == null) {
            return;
        }
        // apply writes in the background, and a later registration overwrites the key.
        context.getSharedPreferences("matrix", Context.MODE_PRIVATE).edit().putString("app_key", appKey).apply();
    }

    public static void destory(Context context) {
        appContext = null;
    }
}
