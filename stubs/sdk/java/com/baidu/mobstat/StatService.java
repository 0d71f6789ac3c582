/*
 * Stand-in for Baidu's mobile statistics SDK (StatService), which no registry serves.
 * Only the calls the app makes; page statistics are not collected or sent anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
