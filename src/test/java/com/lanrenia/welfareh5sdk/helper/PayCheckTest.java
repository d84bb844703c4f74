/*
 * Checks how the report.check answer filters payment reports once the pay check is on, and that a
 * failed check or a disabled one reports to every platform.
 */
package com.lanrenia.welfareh5sdk.helper;

import static org.junit.Assert.assertEquals;

import com.lanrenia.welfareh5sdk.data.GameRoleInfo;
import com.lanrenia.welfareh5sdk.data.OrderInfo;
import com.lanrenia.welfareh5sdk.data.SDKConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PayCheckTest extends SdkTestBase {

    @Before
    public void payCheckOn() {
        CacheHelper.getCache().getAppInfo().setPayCheck(true);
        // Runs after SdkTestBase.setUpHost, since JUnit 4 runs superclass @Before methods first,
        // so the server and meta-data already exist.
        start();
    }

    /** Pays 6.0 and returns how often each platform got the payment. */
    private String pay() throws Exception {
        ShadowLog.clear();
        helper.onPaymentSuccess(app, "u1", "alice", new OrderInfo("o1", 6.0), GameRoleInfo.ENTER_GAME, false);
        // KS is always "1" in the test server, so its purchase line marks a finished payment.
        await("KS purchase amount=6.0", 1);
        return "GDT=" + count("GDT purchase") + " TT=" + count("TT purchase") + " KS=" + count("KS purchase") + " QL=" + count("QL purchase");
    }

    @Test
    public void reportZeroWithTtNoHoldsBackTtAlone() throws Exception {
        startServer("0", "0", "1");
        assertEquals("GDT=1 TT=0 KS=1 QL=1", pay());
        assertEquals("[POST report.check type=pay amount=6.0]", server.getRecord().toString());
    }

    @Test
    public void otherAnswersFilterOrReportAllOnce() throws Exception {
        startServer("0", "1", "0");
        assertEquals("GDT=0 TT=1 KS=1 QL=1", pay());

        SDKConfig.getConfig().setServerUrl(closedPortUrl());
        // A closed port makes the check fail, and every platform still gets the payment.
        assertEquals("GDT=1 TT=1 KS=1 QL=1", pay());

        startServer("0", "0", "0");
        CacheHelper.getCache().getAppInfo().setPayCheck(false);
        assertEquals("GDT=1 TT=1 KS=1 QL=1", pay());
        assertEquals(0, server.getRecord().size());
    }
}
