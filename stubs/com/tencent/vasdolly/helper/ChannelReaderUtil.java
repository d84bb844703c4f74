/* Stand-in for VasDolly's channel reader (the GDT channel), which no registry serves: reads the app's meta-data key GDT_CHANNEL. */
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("GDT_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
