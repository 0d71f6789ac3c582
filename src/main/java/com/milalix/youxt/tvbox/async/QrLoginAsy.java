/*
 * Checks in the background whether a QR-code login has completed, without taking any credentials.
 * When the server returns login status 1, it also loads subscription and person table data before
 * returning. On the main thread that user becomes the app's current user and is cached to
 * preferences. The callback gets the user in every case, or null if the request threw.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;

public class QrLoginAsy extends AsyncTask<String, Void, User> {

    Context context = null;
    private QrLoginAsyCallback qrLoginAsyCallback;

    public QrLoginAsy(Context context, QrLoginAsyCallback qrLoginAsyCallback) {
        this.context = context;
        this.qrLoginAsyCallback = qrLoginAsyCallback;
    }

    @Override
    protected User doInBackground(String... params) {
        User mUser = null;
        try {
            Log.d("MM", "In QrLoginAsy");
            mUser = (User) Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_QR_LOGIN);
            // The follow-up requests run only after a successful login, so a pending or failed
            // status returns at once.
            if (mUser!=null&&mUser.getLoginStatus()==1){
                CommonUtil.requestSubscribeInfo(context,mUser);
                CommonUtil.requestPersonTableInfo(mUser, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUser;
    }

    @Override
    protected void onPostExecute(User mUser) {
        super.onPostExecute(mUser);

        if (mUser != null && 1 == mUser.getLoginStatus()) {

            EducationApplication.user = mUser;
            cacheLoginInfo(mUser);
        }
        // Non-1 statuses also reach the callback, so the caller sees pending and failed results
        // too.
        qrLoginAsyCallback.onLoginDone(mUser);
    }

    /**
     * Unlike the password login cache, this one stores the password the server returned.
     */
    private void cacheLoginInfo(User mUser) {
        SPUtil sp = SPUtil.getInstance(EducationApplication.context);
        sp.putString("username", mUser.getNickName());
        sp.putString("password", mUser.getPassword());
        sp.putString("user_id", mUser.getUserId());
        sp.putString("perAccountName", mUser.getNickName());
        sp.putString("user_token", mUser.getToken());
        Log.d("MM", "QR login cacheLoginInfo done");
    }

    public interface QrLoginAsyCallback {
        void onLoginDone(User obj);
    }
}
