/*
 * Stand-in for Xiaomi's statistics SDK (MiStatInterface), which no registry serves.
 * Only the calls the app makes; page statistics are not collected or sent anywhere.
 */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public class MiStatInterface {

    public static void recordPageStart(Context context, String pageName) {
    }

    public static void recordPageEnd() {
    }
}
