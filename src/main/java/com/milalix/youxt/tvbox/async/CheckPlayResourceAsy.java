/*
 * Decides whether the current user may play a resource, given its id as the first parameter. It
 * fetches the resource detail first. A price of 0 means playable. A priced resource needs a login,
 * or, when the user is logged in, a server permission check whose result replaces the default. The
 * result goes to the callback on the main thread.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.CheckPlayResourceResult;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

public class CheckPlayResourceAsy extends AsyncTask<String, Void, CheckPlayResourceResult> {
    private CheckPlayResourceAsyCallback callback;
    private Context context;

    public CheckPlayResourceAsy(Context context, CheckPlayResourceAsyCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected CheckPlayResourceResult doInBackground(String... params) {
        // Starts as a default result, which is also what the callback receives if any request
        // throws.
        CheckPlayResourceResult result = new CheckPlayResourceResult();
        try {
            ResourceDetail detail = Api.getInstance(EducationApplication.context).resourceDetail(params[0], ApiIdConstants.APIID_RESOURCEDETAIL);
            if (detail != null) {
                // Free resources skip the permission request and are marked play 1, status 1.
                if (detail.getNewPrice() == 0) {
                    result.setPlay(1);
                    result.setStatus(1);
                } else {
                    if (!CommonUtil.isLogin()) {
                        // Only the needLogin flag is set here; play and status keep their
                        // defaults.
                        result.setNeedLogin(true);
                    } else {
                        result = (CheckPlayResourceResult) Api.getInstance(context).requestNet(ApiIdConstants.APIID_CHECK_PLAY_RESORCE, CommonUtil.getUserID(), params[0]);
                    }
                }
            } else {
                // A missing detail is reported as play 0 and status -1.
                result.setPlay(0);
                result.setStatus(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MM", "" + e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(CheckPlayResourceResult obj) {
        super.onPostExecute(obj);

        Log.d("MM", "获取用户播放学豆资源权限完成:" + obj.getStatus() + ", " + obj.getPlay());
        // Called after every run, whether or not a request failed.
        callback.onCheckDone(obj);
    }

    public interface CheckPlayResourceAsyCallback {
        void onCheckDone(CheckPlayResourceResult obj);
    }
}
