/*
 * Reads the channel string from the app's manifest meta-data; an absent bundle, absent key or
 * failed package lookup all yield an empty string, so callers never get null.
 */
package com.lanrenia.welfareh5sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    //渠道号写在AndroidManifest的meta-data中
    public static final String KEY_CHANNEL = "WELFARE_CHANNEL";

    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(KEY_CHANNEL, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
