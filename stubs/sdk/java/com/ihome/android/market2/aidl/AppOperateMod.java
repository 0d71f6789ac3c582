/*
 * Stand-in for a TV app market's update service (AppOperateMod), which no registry serves and
 * which needs that market installed on the box. There is no market here: a request does nothing.
 */
package com.ihome.android.market2.aidl;

import android.app.Activity;
import android.os.Handler;

public class AppOperateMod {

    public static void appUpdate(Activity activity, Handler handler) {
    }
}
