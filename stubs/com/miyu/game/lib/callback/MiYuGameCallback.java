// Stand-in for the MiYu platform SDK, which can't be had here.
package com.miyu.game.lib.callback;

public interface MiYuGameCallback {
    void onMiYuGameSucess(String message);

    void onMiYuGameFailure();

    void onMiYuGameCancel();
}
