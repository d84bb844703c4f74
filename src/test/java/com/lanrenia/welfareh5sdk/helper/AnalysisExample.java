/*
 * Walks one full session through AnalysisHelper and waits until six user records have reached the
 * server and QL has logged one purchase.
 */
package com.lanrenia.welfareh5sdk.helper;

import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;

import org.junit.Test;

/**
 * Example, not a test: a game with every platform on and the pay check on calls each job once.
 */
public class AnalysisExample extends SdkTestBase {
    @Test
    public void playOneSession() throws Exception {
        // report "0", tt "0", gdt "1", with KS and QL at "1" from SdkTestBase, so the payment
        // should reach every platform but TT.
        startServer("0", "0", "1");
        CacheHelper.getCache().getAppInfo().setPayCheck(true);
        start();
        helper.getChannelID(app);
        helper.onRegister(app, "1001", "player1");
        helper.onAccountLogin(app, "1001", "player1");
        helper.onLoginByPhone(app, "1002", "player2");
        helper.onPlayerInfoChange(app, "1001", "player1", "s1", "r1", "Knight", 12, "3500", 1, GameRoleInfo.CREATE_ROLE);
        helper.onResume(app);
        helper.onActivityResult(app, 1, 0, null);
        helper.onRequestPermissionsResult(null, 2, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
        helper.onPaymentSuccess(app, "1001", "player1", new OrderInfo("order-1", 30.0), GameRoleInfo.ENTER_GAME, false);
        helper.onPause(app);
        helper.onLogout("1001", "player1");
        helper.onExitApp(app, "1001", "player1");
        helper.onDestroy(app);
        // Six events carry a uid map to the server: register, account login, phone login, role
        // change, logout and exit.
        await("{uid=", 6);
        await("QL purchase", 1);
    }
}
