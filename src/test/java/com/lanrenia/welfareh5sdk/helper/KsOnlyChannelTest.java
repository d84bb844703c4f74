/*
 * With the channel reduced to "ks", launcher start should initialize KS and none of the other
 * three platforms.
 */
package com.lanrenia.welfareh5sdk.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KsOnlyChannelTest extends SdkTestBase {
    @Override
    protected String channel() {
        return "ks";
    }

    @Test
    public void launcherCreateStartsKsAlone() {
        start();
        assertEquals(1, count("KS init"));
        assertEquals(0, count("GDT init") + count("TT init") + count("QL init"));
    }
}
