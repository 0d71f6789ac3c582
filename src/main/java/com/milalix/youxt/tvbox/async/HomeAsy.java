/*
 * Loads the home table data in the background through a shared helper and then tells the callback
 * it is done. The callback fires even when loading threw, so callers must check for themselves
 * whether data arrived.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.milalix.youxt.tvbox.utils.CommonUtil;

public class HomeAsy extends AsyncTask<String, Void, Void> {
    private HomeAsyCallback homeAsyCallback;
    private Context context;

    public HomeAsy(Context context, HomeAsyCallback homeAsyCallback) {
        this.homeAsyCallback = homeAsyCallback;
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... str) {

        try {
            // The helper's result is not passed on; the callback only signals completion.
            CommonUtil.requestHomeTableInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MM", "" + e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void obj) {
        super.onPostExecute(obj);
        Log.d("MM", "加载首页数据成功 ");
        homeAsyCallback.onLoadHomeTableDone();
    }

    public interface HomeAsyCallback {
        void onLoadHomeTableDone();
    }

}
