/*
 * Loads the subscription packages of the given user in the background and hands the list to the
 * callback on the main thread. A thrown request is logged and passed on as null, so the callback
 * must accept null.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.List;

public class SubscribeAsy extends AsyncTask<User, Void, List<SubscribePackageInfo>> {
    private SubscribeAsyCallback subscribeAsyCallback;
    private Context context;

    public SubscribeAsy(Context context, SubscribeAsyCallback subscribeAsyCallback) {
        this.subscribeAsyCallback = subscribeAsyCallback;
        this.context = context;
    }

    @Override
    protected List<SubscribePackageInfo> doInBackground(User... obj) {

        List<SubscribePackageInfo> list = null;
        try {
            // Only the first user passed to execute is used.
            list = CommonUtil.requestSubscribeInfo(context,obj[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MM", "" + e.getMessage());
        }

        return list;
    }

    @Override
    protected void onPostExecute(List<SubscribePackageInfo> obj) {
        super.onPostExecute(obj);
        Log.d("MM", "加载个人订阅数据成功 ");
        subscribeAsyCallback.onLoadSubscribeTableDone(obj);
    }

    public interface SubscribeAsyCallback {
        void onLoadSubscribeTableDone(List<SubscribePackageInfo> obj);
    }
}
