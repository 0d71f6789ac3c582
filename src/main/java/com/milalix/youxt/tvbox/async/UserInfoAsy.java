/*
 * Refreshes the current user's info from the server using that user's id and token. It passes the
 * returned user to the callback without storing it. The callback gets null when the request
 * throws, which includes the case where no current user is set.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

public class UserInfoAsy extends AsyncTask<String, Void, User> {

    private Context context;
    private UserInfoCallback callback;

    public UserInfoAsy(Context context, UserInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected User doInBackground(String... params) {
        User mUser = null;
        try {
            Log.d("MM", "In UserInfoAsy");
            // Reads the shared current user on the background thread, so it must be set before
            // execute.
            String userId = EducationApplication.user.getUserId();
            String token = EducationApplication.user.getToken();
            mUser = (User) Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_USER_INFO, userId, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUser;
    }


    @Override
    protected void onPostExecute(User mUser) {
        super.onPostExecute(mUser);

        // Unlike the login tasks, nothing is cached here; the caller decides what to keep.
        callback.onUserInfoDone(mUser);
    }

    public interface UserInfoCallback {
        void onUserInfoDone(User obj);
    }
}
