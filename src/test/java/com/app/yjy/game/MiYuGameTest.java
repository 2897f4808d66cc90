package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.miyu.game.lib.callback.MiYuGameCallback;
import com.zqhy.sdk.platform.JYGameSDKApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiYuGameTest {

    private Activity activity;
    /**
     * Callbacks append in arrival order as "success <message>", "failure" or "cancel", so a test
     * can compare a whole sequence at once.
     */
    private final List<String> results = new ArrayList<>();
    private final MiYuGameCallback callback = new MiYuGameCallback() {
        @Override
        public void onMiYuGameSucess(String message) {
            results.add("success " + message);
        }

        @Override
        public void onMiYuGameFailure() {
            results.add("failure");
        }

        @Override
        public void onMiYuGameCancel() {
            results.add("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // paid is static and payAnswersEachButton sets it to true, so without this reset the order
        // of the tests would decide the outcome of a confirmed payment.
        JYGameSDKApi.paid = false;
    }

    /**
     * Returns the clicked dialog so a caller can later check with assertSame that no newer dialog
     * opened.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // AlertDialog hands button clicks to the main looper as messages, so the listener only
        // runs once the paused looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void login(boolean change, String account, int button) {
        if (change) {
            MiYuGame.changeAccount(activity, callback);
        } else {
            MiYuGame.login(activity, callback);
        }
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        click(button);
    }

    /**
     * "order-7" is the order id that a paid purchase reports back.
     */
    private void pay(int amount, String serverId, String roleId) {
        MiYuGame.pay(activity, "u1", "order-7", amount, "p1", "gems", "Gems", "0", "0", 3, "", roleId, "Hero",
                serverId, "S1", "", "0", "game", callback);
    }

    /**
     * Fires the platform's reLogin at once, so the returned count is 1 only if onCreate left a
     * relogin hook that calls the logout listener.
     */
    private int[] onCreate(String appKey) {
        Bundle metaData = new Bundle();
        metaData.putString("MIYU_APPID", "1001");
        metaData.putString("MIYU_APPKEY", appKey);
        activity.getApplicationInfo().metaData = metaData;
        final int[] logouts = {0};
        MiYuGame.onCreate(activity, () -> logouts[0]++);
        JYGameSDKApi.getInstance().reLogin();
        return logouts;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private String matrixAppKey() {
        return activity.getSharedPreferences("matrix", 0).getString("app_key", null);
    }

    @Test
    public void onCreateHooksReLoginAndRegistersMatrixApp() {
        assertEquals(1, onCreate("key")[0]);
        // Still null because the registration is only posted, and once it runs it stores the fixed
        // "shmiyugame", not the metadata key.
        assertNull(matrixAppKey());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shmiyugame", matrixAppKey());
    }

    @Test
    public void onCreateWithoutKeyLeavesReLoginUnhooked() {
        // A null key makes the JY init fail, and a failed init leaves no relogin hook.
        assertEquals(0, onCreate(null)[0]);
    }

    @Test
    public void loginAndChangeAccountPassTheAccountOn() {
        login(false, "alice", DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("success {\"uid\":\"alice\",\"username\":\"alice\"}"), results);
        login(true, "bob", DialogInterface.BUTTON_POSITIVE);
        assertEquals("success {\"uid\":\"bob\",\"username\":\"bob\"}", results.get(1));
        // An empty account fails and Cancel cancels, which adds "failure" and "cancel" at indexes
        // 2 and 3.
        login(true, "", DialogInterface.BUTTON_POSITIVE);
        login(true, "carol", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("failure", "cancel"), results.subList(2, 4));
        pay(100, "2", "3");
        // The dialog names bob, so the last successful change of account replaced alice as the
        // paying user.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("username: bob"));
    }

    @Test
    public void payAnswersEachButton() {
        login(false, "alice", DialogInterface.BUTTON_POSITIVE);
        results.clear();
        pay(1999, "x9", "");
        // 1999 shows as 19, and both the non-numeric server id "x9" and the empty role id show as
        // 1.
        assertEquals("username: alice\nproduct_name: Gems\namount: 19\nserverid: 1\nrole_id: 1",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        pay(500, "2", "3");
        click(DialogInterface.BUTTON_NEGATIVE);
        JYGameSDKApi.paid = true;
        pay(500, "2", "3");
        AlertDialog last = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("failure", "cancel", "success order-7"), results);
        // An amount of 0 fails without a dialog, because the latest dialog is still the one
        // clicked before.
        pay(0, "2", "3");
        assertEquals("failure", results.get(3));
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void roleReportsCarryTheirActions() {
        MiYuGame.selectServer(activity, "u1", "2", "S2", "game", "", MiYuGame.SELECTSERVER);
        MiYuGame.createRole(activity, "u1", "2", "S2", "7", "Hero", "1", "", "game", "", "0", "0", "", MiYuGame.CREATEROLE, 1L, 1L);
        MiYuGame.enterGame(activity, "u1", "2", "S2", "7", "Hero", "1", "", "game", "", "0", "0", "", MiYuGame.ENTERGAME, 1L, 1L);
        MiYuGame.levelChange(activity, "u1", "2", "S2", "7", "Hero", "2", "", "game", "", "0", "0", "", MiYuGame.LEVELCHANGE, 1L, 2L);
        MiYuGame.exitGame(activity, "u1", "2", "S2", "7", "Hero", "2", "", "game", "", "0", "0", "", MiYuGame.EXITGAME, 1L, 2L);
        // The action numbers must run from 1 to 5 in the order of the calls above.
        List<String> reports = logs("MiYuReport");
        assertEquals(5, reports.size());
        for (int i = 0; i < 5; i++) {
            assertTrue(reports.get(i).startsWith("action=" + (i + 1) + " "));
        }
        assertEquals("action=4 uid=u1 server=2 role=7 name=Hero level=2", reports.get(3));
        assertEquals(Arrays.asList("母包 selectServer", "母包 createRole", "母包 enterGame", "母包 levelChange", "母包 exitGame"),
                logs("MiYuGame"));
    }

    @Test
    public void exitGameFinishesOnlyOnExit() {
        MiYuGame.exitGame(activity, null);
        // Continue leaves the activity running. Only Exit finishes it and kills the process, which
        // Robolectric records instead of ending the run.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        MiYuGame.exitGame(activity, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleDrivesFloatWindowAndDropsPendingMatrixTask() {
        onCreate("key");
        MiYuGame.onResume(activity);
        MiYuGame.onStop(activity);
        // onDestroy runs before the looper is idled, so the registration still pending from
        // onCreate must store no key.
        MiYuGame.onDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("float shown", "float hidden", "float destroyed"), logs("FloatWindowManager"));
        assertNull(matrixAppKey());
    }
}
