/*
 * Callback for a load run in three stages (before, during, after), each given a flag naming what
 * is loaded, plus free-form arguments; onLoading's return value carries the loaded data.
 */
package com.milalix.youxt.tvbox.interfacecallback;

public interface LoadCallback {
    public static final int flag_home_get_ad_info = 0x1;
    public static final int flag_classification_info_first = 0x2;
    public static final int flag_classification_info_second = 0x3;
    void onLoadBefore(int flag, Object... params);

    Object onLoading(int flag, Object... params);

    void onLoadAfter(int flag, Object... params);

}
