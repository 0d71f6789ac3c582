/*
 * Logs in with a username and password in the background, then handles the result on the main
 * thread. Before the request it calls helpers for the channel, local IP and IMEI. After a response
 * it requests the person table for that user. On login status 1 the user becomes the app's current
 * user and its name, id and token are saved to preferences. Status 6 with a message shows a toast.
 * The callback always receives the user, or null when the request threw.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;

import org.apache.commons.lang.StringUtils;

public class LoginAsy extends AsyncTask<String, Void, User> {

    String username = "";
    String password = "";
    Context context = null;
    private LoginAsyCallback loginAsyCallback;

    public LoginAsy(Context context, String username, String password, LoginAsyCallback loginAsyCallback) {
        this.username = username;
        this.password = password;
        this.context = context;
        this.loginAsyCallback = loginAsyCallback;
    }

    @Override
    protected User doInBackground(String... params) {
        User mUser = null;
        // Return values are discarded here, so these calls run only for whatever the helpers do
        // themselves, and they run before the request.
        CommonUtil.getChannelValue2(context);
        NetUtil.getLocalIpAddress();
        CommonUtil.getIMEI(context);

        try {
            Log.d("MM", "In New LoginAsy");
            mUser = (User) Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_NEW_LOGIN, username, password);
            // Runs for any returned user, even one whose login failed. If the request threw, this
            // line is skipped and null is returned.
            CommonUtil.requestPersonTableInfo(mUser, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUser;
    }

    @Override
    protected void onPostExecute(User mUser) {
        super.onPostExecute(mUser);

        if (mUser != null) {
            /**
             * 登录返回消息\提示信息
             * 0： 登录失败 1: 登录成功
             */
            if (1 == mUser.getLoginStatus()) {
                if (!StringUtils.isEmpty(mUser.getMessage())) {
                    DialogUtil.createToast1(context,LayoutInflater.from(context),mUser.getMessage()).show();
                }
                // 记录登录信息(关键信息：用户名，userId)
                mUser.setNickName(username);
                mUser.setPassword(password);
                EducationApplication.user = mUser;
                cacheLoginInfo(mUser);
                // The flag is a static field on the application, so clearing it affects the whole
                // app.
                if (mUser.getFirstLogin() == 1) { //首次登录，不再提示金币免费
                    EducationApplication.isShowFreeGold = false;
                }
                Log.d("MM", "登录成功: " + mUser.getNickName() + ", " + mUser.getUserId()+", "+mUser.getGoldCoinNum());
            } else {
                // Only status 6 shows a toast; 0 and any other failure code stay silent here.
                if (0 != mUser.getLoginStatus() && 6 == mUser.getLoginStatus()) {
                    if (!StringUtils.isEmpty(mUser.getMessage())) {
                        Toast.makeText(context, mUser.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Called for every outcome, including null, so the callback must handle a null user.
        loginAsyCallback.onLoginDone(mUser);
    }

    /**
     * Writes the same nickname under both username and perAccountName. This path does not cache a
     * password.
     */
    private void cacheLoginInfo(User mUser) {
        SPUtil sp = SPUtil.getInstance(EducationApplication.context);
        sp.putString("username", mUser.getNickName());
        sp.putString("user_id", mUser.getUserId());
        sp.putString("user_token", mUser.getToken());
        sp.putString("perAccountName", mUser.getNickName());
    }

    public interface LoginAsyCallback {
        void onLoginDone(User obj);
    }
}
