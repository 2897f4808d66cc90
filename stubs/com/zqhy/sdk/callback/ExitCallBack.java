// Stand-in for the JY game platform SDK, which can't be had here.
package com.zqhy.sdk.callback;

public interface ExitCallBack {
    void onExit();

    void onContinueGame();

    void onCancel();
}
