/*
 * Renews a login in the background from the user id and token of the app's current user. A
 * status-1 response also loads subscription and person table data. On the main thread it then
 * replaces the current user and caches its details to preferences. The callback receives the
 * returned user, or null if the request threw.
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

public class TokenLoginAsy extends AsyncTask<String, Void, User> {

    Context context = null;
    private TokenLoginAsyCallback callback;

    public TokenLoginAsy(Context context, TokenLoginAsyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected User doInBackground(String... params) {
        User mUser = null;
        try {
            Log.d("MM", "In QrLoginAsy");
            // A current user must be set before execute. If it is null, this access throws, the
            // exception is caught, and the callback gets null.
            String userId = EducationApplication.user.getUserId();
            String token = EducationApplication.user.getToken();
            mUser = (User) Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_TOKEN_LOGIN, userId, token);
            // The follow-up loads run only after a successful renewal.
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

        // Any other status leaves the existing current user and the cache untouched.
        if (mUser != null && 1 == mUser.getLoginStatus()) {
            EducationApplication.user = mUser;
            cacheLoginInfo(mUser);
        }
        callback.onloginDone(mUser);
    }

    /**
     * Uses the same keys as the QR login cache, including the password the server returned.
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

    public interface TokenLoginAsyCallback {
        void onloginDone(User obj);
    }
}
