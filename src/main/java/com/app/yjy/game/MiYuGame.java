/*
 * Lets a game drive two account layers through one static facade. The lifecycle hooks set up Util,
 * MatrixClient and JYGameSDKApi. login runs the JYGameSDKApi login first and then passes its
 * username and token on to Util.checkLogin. pay asks Util.getPayInfo for an order before handing
 * that order to JYGameSDKApi.pay. Every outcome goes back through the caller's MiYuGameCallback as
 * success with a string, failure or cancel. The username and token from the latest successful SDK
 * login are kept in static fields and reused when payment parameters are built, so pay relies on
 * an earlier login having stored them.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.app.miyu.game.LogUtil;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;
import com.miyu.game.lib.util.Util;
import com.solririo.cn.MatrixClient;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MiYuGame {

    /**
     * Set only in the SDK login success callback and read only by pay. Both stay null until an SDK
     * login succeeds, and each later login overwrites them, including one started through
     * changeAccount.
     */
    static String musername;
    static String mtoken;
    public static final int SELECTSERVER = 1;
    public static final int CREATEROLE = 2;
    public static final int ENTERGAME = 3;
    public static final int LEVELCHANGE = 4;
    public static final int EXITGAME = 5;

    public static void init(Context context){

    }

    public static void  splash(Context context, boolean isLandscrape){

    }

    /**
     * The context is cast to Activity for JYGameSDKApi.init, so passing a non-Activity context
     * throws ClassCastException. Util.init runs before the app id and key are read from Util for
     * that SDK init call.
     */
    public static void onCreate(Context context, MiYuGameLogoutListener listener){
        //初始化蜜语平台
        Util.init(context);
        //初始化矩阵
        MatrixClient.init(context,"shmiyugame");
        //初始化游戏平台
        JYGameSDKApi.getInstance().init((Activity) context, Util.getAppId(context), Util.getAppKey(context), new InitCallBack() {

            @Override
            public void onInitSuccess() {
                // The relogin hook is registered only inside the init success callback. If init
                // fails, no relogin callback is set and the listener is never called.
                JYGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
                    @Override
                    public void onReLogin() {
                        Log.e("RELOGIN","RELOGIN");
                        // A relogin request from the SDK reaches the game as a logout, through the
                        // listener given to onCreate.
                        listener.onLogoutSuccess();
                    }
                });
            }

            @Override
            public void onInitFailure(String message) {

            }
        });

    }

    public static void login(final Context context, final MiYuGameCallback callback){
        // Two-stage login: the caller sees success only after both the SDK login and
        // Util.checkLogin succeed. A failure at either stage maps to onMiYuGameFailure, and a
        // cancel can only come from the SDK login step.
        JYGameSDKApi.getInstance().login((Activity) context, new LoginCallBack() {
            @Override
            public void onLoginSuccess(String uid, String username, String token) {

                // Stored before Util.checkLogin answers, so these values stay set even if that
                // second check fails.
                musername = username;
                mtoken = token;
                //登录游戏平台之后调用蜜语平台的登录
                //蜜语登录
                Util.checkLogin(context, username, token, username, "", new Util.MiYuLoginCallback() {
                    @Override
                    public void fail(String message) {
                        callback.onMiYuGameFailure();
                    }

                    @Override
                    public void success(String result) {
                        // The result string from Util.checkLogin is handed to the caller
                        // unchanged.
                        callback.onMiYuGameSucess(result);
                    }
                });
            }

            @Override
            public void onLoginFailure(String message) {
                callback.onMiYuGameFailure();
            }

            @Override
            public void onLoginCancel() {
                callback.onMiYuGameCancel();
            }
        });
    }

    /**
     * Switching accounts reruns the full login flow, which replaces the stored username and token
     * when the SDK login succeeds.
     */
    public static void changeAccount(Context context, MiYuGameCallback callback){
        login(context, callback);
    }

    /**
     * amount reaches Util.getPayInfo as given, but the SDK later receives amount/100 with integer
     * division, so 650 becomes 6 and 99 becomes 0.
     */
    public static void pay(final Context context, String uid, String orderId, int amount, String productId,
                           String productDesc, String productName, String yuanbao, String vip, int level, String partyName,
                           String roleId, String roleName, String serverId, String serverName, String content, String balance,
                           String gameName, MiYuGameCallback callback){

        // First payment stage: Util.getPayInfo answers with a JSON string. The SDK payment starts
        // only when that JSON holds result 1.
        Util.getPayInfo(context, uid, orderId, amount, productId, productDesc, productName, yuanbao, vip, level,
                partyName, roleId, roleName, serverId, serverName, content, balance, new MiYuGameCallback() {
                    @Override
                    public void onMiYuGameSucess(String msg) {
                        try {
                            final JSONObject jsonObject = new JSONObject(msg);
                            // optInt returns 0 when the key is missing or not numeric, and that
                            // value leads to the failure branch.
                            int result = jsonObject.optInt("result");
                            if(1 == result){
                                final String orderid = jsonObject.optString("orderid");
                                PayParams payParams = new PayParams();
                                // The order id from the response is sent as both extendsinfo and
                                // out_trade_no.
                                payParams.extendsinfo = orderid;
                                payParams.username = musername;
                                payParams.token = mtoken;
                                // A null, empty or non-digit server id falls back to 1. For
                                // example, "s12" fails the [0-9]+ match and becomes 1, while "12"
                                // parses to 12.
                                payParams.serverid = Integer.parseInt(null == serverId || TextUtils.isEmpty(serverId) || !serverId.matches("[0-9]+") ?"1":serverId);
                                payParams.amount = amount/100;
                                // Role ids get the same check but stay strings, so "abc" is sent
                                // as "1" and "42" as "42".
                                payParams.role_id = null == roleId || TextUtils.isEmpty(roleId) || !roleId.matches("[0-9]+")?"1":roleId;
                                payParams.role_name = roleName;
                                payParams.product_name = productName;
                                payParams.servername = serverName;
                                payParams.out_trade_no = orderid;
                                // The context is cast to Activity here as well. Each of the SDK's
                                // three outcomes maps directly to the matching method of the
                                // caller's callback.
                                JYGameSDKApi.getInstance().pay((Activity)context, payParams, new PayCallBack() {
                                    @Override
                                    public void onPaySuccess(String message) {
                                        callback.onMiYuGameSucess(message);
                                    }

                                    @Override
                                    public void onPayFailure(String message) {
                                        callback.onMiYuGameFailure();
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        callback.onMiYuGameCancel();
                                    }
                                });
                            }else{
                                // Any result other than 1 means no order was made, so the SDK
                                // payment screen never opens.
                                callback.onMiYuGameFailure();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON from getPayInfo is reported to the caller as a
                            // failure instead of being thrown.
                            e.printStackTrace();
                            callback.onMiYuGameFailure();
                        }
                    }

                    @Override
                    public void onMiYuGameFailure() {
                        // A failure or cancel from getPayInfo goes straight to the caller without
                        // reaching the SDK.
                        callback.onMiYuGameFailure();
                    }

                    @Override
                    public void onMiYuGameCancel() {
                        callback.onMiYuGameCancel();
                    }
                });
    }

    public static void selectServer(Context context, String uid, String serviceid, String serviceName,
                                    String gameName, String ext, int action
    ){
        LogUtil.showLog("母包 selectServer");
        // Server selection has no role data, so the role fields are filled with the literal string
        // "NULL" and both times with 0L.
        submitData(context, uid, serviceid, serviceName, "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", "NULL", ext, action, 0L, 0L);
    }

    public static void createRole(Context context, String uid, String serviceid, String serviceName,
                                  String roleId, String roleName, String level, String partyName,
                                  String gameName, String roleType, String vip,
                                  String gamemoney, String ext, int action, long roleCTime, long rolechangeTime
    ){
        LogUtil.showLog("母包 createRole");
        // createRole, enterGame, levelChange and the role-data exitGame overload differ only in
        // their log text. The action value the caller passes is what tells Util.repUserInfo which
        // event is being reported.
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
    }

    public static void enterGame(Context context, String uid, String serviceid, String serviceName,
                                 String roleId, String roleName, String level, String partyName,
                                 String gameName, String roleType, String vip,
                                 String gamemoney, String ext, int action, long roleCTime, long rolechangeTime
    ){
        LogUtil.showLog("母包 enterGame");
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
    }

    public static void levelChange(Context context, String uid, String serviceid, String serviceName,
                                   String roleId, String roleName, String level, String partyName,
                                   String gameName, String roleType, String vip,
                                   String gamemoney, String ext, int action, long roleCTime, long rolechangeTime
    ){
        LogUtil.showLog("母包 levelChange");
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
    }

    public static void exitGame(Context context, String uid, String serviceid, String serviceName,
                                String roleId, String roleName, String level, String partyName,
                                String gameName, String roleType, String vip,
                                String gamemoney, String ext, int action, long roleCTime, long rolechangeTime
    ){
        LogUtil.showLog("母包 exitGame");
        submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
    }


    private static void submitData(Context context, String uid, String serviceid, String serviceName,
                                   String roleId, String roleName, String level, String partyName,
                                   String gameName, String roleType, String vip,
                                   String gamemoney, String ext, int action, long  roleCTime,long  rolechangeTime
    ){
        // Only some fields reach Util.repUserInfo, in that method's own order, with vip and ext
        // after partyName and action last. gameName, roleType and gamemoney are not part of this
        // call.
        Util.repUserInfo(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, vip, ext, roleCTime, rolechangeTime, action);
    }

    public static void exitGame(Context context, final MiYuGameExitCallback callback){

        // The SDK gets 1 for portrait and 0 for any other orientation, including landscape and
        // undefined.
        int ori = (context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)?1:0;
        //是否是竖屏

        JYGameSDKApi.getInstance().exit((Activity) context, ori, new ExitCallBack() {
            // Runs once the user confirms the SDK's exit prompt.
            @Override
            public void onExit() {
                ((Activity) context).finish();
                // Finishing the Activity alone would leave the process running, so the process is
                // killed right after.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        },null);
    }

    public static void onPause(Context context) {

    }

    public static void onResume(Context context) {
        // Shows the floating window each time the Activity resumes. onStop hides it again, so the
        // two calls stay paired.
        FloatWindowManager.getInstance(context.getApplicationContext()).showFloat();
    }

    public static void onStart(Context context) {

    }

    public  static void  onStop(Context context){
        // Hidden while the Activity is stopped, then shown again by the next onResume.
        FloatWindowManager.getInstance(context.getApplicationContext()).hideFloat();
    }

    public  static void onNewIntent(Intent newIntent,Context context){

    }

    public  static void onRestart(Context context){

    }

    public  static void onBackPressed(Context context){

    }

    public  static void onDestroy(Context context){
        //释放SDK资源
        MatrixClient.destory(context);
        // Teardown step for onDestroy: it runs after MatrixClient has been released and removes
        // the floating window. JYGameSDKApi gets no release call in this method.
        FloatWindowManager.getInstance(context.getApplicationContext()).destroyFloat();

    }

    public  static void onActivityResult(Context context,int requestCode, int resultCode, Intent data) {

    }

}
