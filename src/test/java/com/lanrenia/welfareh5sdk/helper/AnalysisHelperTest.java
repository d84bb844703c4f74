/*
 * Checks that each AnalysisHelper event reaches the server, the right platforms, or both, using
 * SdkTestBase's default channel with all four marks and its log and record counters.
 */
package com.lanrenia.welfareh5sdk.helper;

import static org.junit.Assert.assertEquals;

import com.lanrenia.welfareh5sdk.data.GameRoleInfo;

import org.junit.Test;

public class AnalysisHelperTest extends SdkTestBase {

    @Test
    public void channelIdAppendsTheNonEmptyChannelsOfOnPlatforms() {
        helper.onApplicationCreate(app);
        // The channel is joined with the non-empty GDT_CHANNEL "g" and KS_CHANNEL "k"; the empty
        // TT_CHANNEL adds nothing, giving gdt_jrtt_ks_ql_01_g_k.
        assertEquals("gdt_jrtt_ks_ql_01_g_k", helper.getChannelID(app));
    }

    @Test
    public void applicationCreateStartsGdtWithTheConfiguredKeys() {
        helper.onApplicationCreate(app);
        // key1 and set1 are the values SdkTestBase puts in SDKConfig.
        assertEquals(1, count("GDT init appKey=key1 userActionSetId=set1"));
    }

    @Test
    public void launcherCreateStartsTtKsAndQl() {
        start();
        // GDT is not counted here: it initializes in onApplicationCreate, while the other three
        // initialize in onLauncherCreate.
        assertEquals(3, count("TT init") + count("KS init") + count("QL init"));
    }

    @Test
    public void registerReachesTheServerAndEachPlatformOnce() throws Exception {
        start();
        helper.onRegister(app, "u1", "alice");
        await("user.log {uid=u1, uname=alice, event=account_register}", 1);
        // Four: GDT, KS, QL and TT each log a register event, and the server record does not
        // contain this text.
        assertEquals(4, count(" register uid=u1"));
    }

    @Test
    public void accountLoginReachesTheServer() throws Exception {
        helper.onAccountLogin(app, "u2", "bob");
        await("{uid=u2, uname=bob, event=account_login}", 1);
    }

    @Test
    public void phoneLoginReachesTheServer() throws Exception {
        helper.onLoginByPhone(app, "u3", "carol");
        await("{uid=u3, uname=carol, event=phone_login}", 1);
    }

    @Test
    public void logoutReachesTheServer() throws Exception {
        helper.onLogout("u4", "dan");
        await("{uid=u4, uname=dan, event=logout}", 1);
    }

    @Test
    public void playerInfoChangeSendsTheRoleValues() throws Exception {
        helper.onPlayerInfoChange(app, "u5", "eve", "s1", "r1", "hero", 10, "999", 2, GameRoleInfo.LEVEL_UP);
        // The expected order follows YXKJAnalysisObserver's put order, with event appended last by
        // userLog.
        await("{uid=u5, uname=eve, sid=s1, role_id=r1, role_name=hero, role_level=10, zhanli=999, vip_level=2, role_event=LEVEL_UP, event=game_role_info}", 1);
    }

    @Test
    public void exitReachesTheServer() throws Exception {
        helper.onExitApp(app, "u6", "fay");
        await("{uid=u6, uname=fay, event=exit}", 1);
    }

    @Test
    public void pauseReachesTt() {
        start();
        helper.onPause(app);
        assertEquals(1, count("TT pause"));
    }

    @Test
    public void resumeReachesTt() {
        start();
        helper.onResume(app);
        assertEquals(1, count("TT resume"));
    }

    @Test
    public void destroyReachesKs() {
        start();
        helper.onDestroy(app);
        assertEquals(1, count("KS destroy"));
    }

    @Test
    public void activityResultReachesQl() {
        start();
        helper.onActivityResult(app, 7, -1, null);
        // resultCode -1 appears unchanged in the QL event text.
        assertEquals(1, count("QL activity_result requestCode=7 resultCode=-1"));
    }

    @Test
    public void permissionResultReachesGdt() {
        start();
        // null is passed as the first argument; GDT logs only the request code.
        helper.onRequestPermissionsResult(null, 8, new String[]{"p"}, new int[]{0});
        assertEquals(1, count("GDT permission_result requestCode=8"));
    }
}
