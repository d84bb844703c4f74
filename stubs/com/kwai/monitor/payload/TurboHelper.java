/* Stand-in for Kuaishou's payload helper (the KS channel), which no registry serves: reads the app's meta-data key KS_CHANNEL. */
package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TurboHelper {
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("KS_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
