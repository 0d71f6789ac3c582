/*
 * Runs one update check on its own thread and posts the outcome to the given Handler, which
 * handles it on that Handler's looper thread. The constructor's type and channel go to
 * Api.checkUpdate.
 */
package com.milalix.youxt.tvbox.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.milalix.youxt.tvbox.bean.UpdateInfo;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

/**
 * 后台检查更新：成功时发送what=5和UpdateInfo，失败时发送what=-1，两者都带"isAutoAction"。
 */
public class CheckUpdateAppThread extends Thread {
    private Context context;
    private String type;
    private Handler handler;
    private String channel;
    private boolean isAutoAction;

    public CheckUpdateAppThread(Context context, String type, Handler handler, String channel, boolean isAutoAction) {
        this.context = context;
        this.type = type;
        this.handler = handler;
        this.channel = channel;
        this.isAutoAction = isAutoAction;
    }

    @Override
    public void run() {
        // The message starts as the failure case, so a null result or any thrown exception falls
        // through to what=-1; only a non-null UpdateInfo rewrites it.
        Message msg = handler.obtainMessage(-1);
        try {
            UpdateInfo updateInfo = Api.getInstance(context).checkUpdate(type, channel, ApiIdConstants.APIID_CHECKUPDATE);
            if (updateInfo != null) {
                msg.what = 5;
                msg.obj = updateInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the try, so success and failure both carry the flag given to the
        // constructor.
        Bundle data = new Bundle();
        data.putBoolean("isAutoAction", isAutoAction);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
