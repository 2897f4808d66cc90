// Stand-in for the JY game platform SDK, which can't be had here.
package com.zqhy.sdk.callback;

public interface ReLoginCallBack {
    void onReLogin();
}
