/*
 * Asks the server in the background for the given-beans count and passes it to the callback on the
 * main thread. A failed request yields 0, so callers cannot tell a failure from a count of zero.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;

import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

public class GiveBeansAsy extends AsyncTask<String, Void, Integer> {

    private Context context;
    private GiveBeansAsyCallback callback;

    public GiveBeansAsy(Context context, GiveBeansAsyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... obj) {
        // 0 is the value passed on when the request, the cast or the unboxing of its result
        // throws.
        int obj_int = 0;
        try {
            obj_int = (Integer) Api.getInstance(context).requestNet(ApiIdConstants.APIID_GET_GIVE_BEANS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj_int;
    }

    @Override
    protected void onPostExecute(Integer obj) {
        super.onPostExecute(obj);
        callback.onGetGiveBeans(obj);
    }

    public interface GiveBeansAsyCallback {
        void onGetGiveBeans(int obj);
    }
}
