// Stand-in for the MiYu platform SDK, a sign-in, billing and report service that can't be had here.
// It answers from its input alone.
package com.miyu.game.lib.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.miyu.game.lib.callback.MiYuGameCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    public interface MiYuLoginCallback {
        void fail(String message);

        void success(String result);
    }

    public static void init(Context context) {
        // The stand-in has nothing to set up.
    }

    public static String getAppId(Context context) {
        return metaData(context, "MIYU_APPID");
    }

    public static String getAppKey(Context context) {
        return metaData(context, "MIYU_APPKEY");
    }

    private static String metaData(Context context, String key) {
        Bundle metaData = context.getApplicationInfo().metaData;
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : value.toString();
    }

    public static void checkLogin(Context context, String uid, String token, String username, String ext,
                                  MiYuLoginCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.fail("token is empty");
            return;
        }
        try {
            callback.success(new JSONObject().put("uid", uid).put("username", username).toString());
        } catch (JSONException e) {
            callback.fail(e.getMessage());
        }
    }

    public static void getPayInfo(Context context, String uid, String orderId, int amount, String productId,
                                  String productDesc, String productName, String yuanbao, String vip, int level,
                                  String partyName, String roleId, String roleName, String serverId, String serverName,
                                  String content, String balance, MiYuGameCallback callback) {
        callback.onMiYuGameSucess(amount > 0 ? "{\"result\":1,\"orderid\":" + JSONObject.quote(orderId) + "}" : "{\"result\":0}");
    }

    public static void repUserInfo(Context context, String uid, String serviceid, String serviceName, String roleId,
                                   String roleName, String level, String partyName, String vip, String ext,
                                   long roleCTime, long rolechangeTime, int action) {
        Log.i("MiYuReport", "action=" + action + " uid=" + uid + " server=" + serviceid + " role=" + roleId
                + " name=" + roleName + " level=" + level);
    }
}
