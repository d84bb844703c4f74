/*
 * Robolectric base for the helper tests: before each test it starts a WelfareServer that answers
 * "1" everywhere, puts GDT keys in SDKConfig and plants channel meta-data, and after each test it
 * stops the server. count and await read both logcat and the server's request record.
 */
package com.lanrenia.welfareh5sdk.helper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.lanrenia.welfareh5sdk.data.SDKConfig;
import com.lanrenia.welfareh5sdk.server.WelfareServer;
import com.lanrenia.welfareh5sdk.utils.threadTool.ThreadPoolProxyFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final AnalysisHelper helper = AnalysisHelper.getInstance();
    protected WelfareServer server;

    /**
     * Subclasses override this to test another channel string.
     */
    protected String channel() {
        return "gdt_jrtt_ks_ql_01";
    }

    @Before
    public void setUpHost() throws Exception {
        startServer("1", "1", "1");
        SDKConfig.getConfig().setGdtAppKey("key1");
        SDKConfig.getConfig().setGdtUserActionSetId("set1");
        Bundle metaData = new Bundle();
        metaData.putString("WELFARE_CHANNEL", channel());
        metaData.putString("GDT_CHANNEL", "g");
        metaData.putString("TT_CHANNEL", "");
        metaData.putString("KS_CHANNEL", "k");
        // Writes straight into Robolectric's package info, where ChannelUtil.getChannel reads its
        // meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void start() {
        // Runs application creation before launcher creation.
        helper.onApplicationCreate(app);
        helper.onLauncherCreate(app);
    }

    // KS and QL say "1"
    protected void startServer(String report, String tt, String gdt) throws Exception {
        // Stops the previous server so only one runs, then repoints SDKConfig at the new one.
        if (server != null) {
            server.stop();
        }
        server = new WelfareServer(report, tt, gdt, "1", "1");
        SDKConfig.getConfig().setServerUrl(server.getUrl());
    }

    protected static String closedPortUrl() throws Exception {
        // Port 0 picks a free port; closing it at once leaves a URL whose requests should fail
        // with an IOException.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    protected int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Counts matching lines, not occurrences: a line holding the text twice counts once.
            n += item.msg.contains(text) ? 1 : 0;
        }
        for (String line : server.getRecord()) {
            n += line.contains(text) ? 1 : 0;
        }
        return n;
    }

    // Runs the main looper and the event pool until logs and server records hold the text so often
    protected void await(String text, int times) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, so roughly ten seconds or more pass before
        // failing.
        for (int i = 0; i < 500; i++) {
            // Runs tasks posted to the main looper, such as those from ThreadUtil.runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            // get() on an empty task waits until all earlier tasks on the single-thread CPS pool
            // are done.
            ThreadPoolProxyFactory.getCPSThreadPoolProxy().submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
            if (count(text) >= times) {
                return;
            }
            Thread.sleep(20);
        }
        fail("waited in vain for " + text);
    }
}
