// Stand-in for the JY game platform SDK, a sign-in and billing service that can't be had here.
// Its dialogs take an account, confirm a payment and confirm leaving; a payment answers unpaid.
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

public class JYGameSDKApi {

    /** Only tests set this: then a confirmed payment counts as paid. */
    public static boolean paid;
    private static final JYGameSDKApi INSTANCE = new JYGameSDKApi();
    private ReLoginCallBack reLoginCallBack;

    public static JYGameSDKApi getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String appKey, InitCallBack callBack) {
        // A new init starts over: only a successful one registers a relogin hook again.
        reLoginCallBack = null;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callBack.onInitFailure("appId and appKey are required");
        } else {
            callBack.onInitSuccess();
        }
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    /** The platform's own switch-account action. */
    public void reLogin() {
        if (reLoginCallBack != null) {
            reLoginCallBack.onReLogin();
        }
    }

    public void login(Activity activity, final LoginCallBack callBack) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Login").setView(account)
                .setPositiveButton("Login", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        callBack.onLoginFailure("account is empty");
                    } else {
                        callBack.onLoginSuccess(String.valueOf(name.hashCode() & 0x7fffffff), name,
                                Integer.toHexString(("token:" + name).hashCode()));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onLoginCancel())
                .show();
    }

    public void pay(Activity activity, final PayParams params, final PayCallBack callBack) {
        if (TextUtils.isEmpty(params.username) || TextUtils.isEmpty(params.token)) {
            callBack.onPayFailure("not logged in");
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Pay")
                .setMessage("username: " + params.username + "\nproduct_name: " + params.product_name
                        + "\namount: " + params.amount + "\nserverid: " + params.serverid + "\nrole_id: " + params.role_id)
                .setPositiveButton("Pay", (dialog, which) -> {
                    if (paid) {
                        callBack.onPaySuccess(params.out_trade_no);
                    } else {
                        callBack.onPayFailure("unpaid");
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> callBack.onPayCancel())
                .show();
    }

    public void exit(Activity activity, int orientation, final ExitCallBack callBack, Object extra) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callBack.onExit())
                .setNegativeButton("Continue", (dialog, which) -> callBack.onContinueGame())
                .setOnCancelListener(dialog -> callBack.onCancel())
                .show();
    }
}
