/*
 * Runs a countdown of startup work before opening MainActivity. Four jobs are always counted: the
 * splash ad and news download, the home table load, the update check and a minimum two-second
 * display timer. tokenLogin adds a fifth when saved credentials exist. Each job calls taskDone
 * once, and the activity moves on only when the counter reaches zero. A newer version found by the
 * update check withholds its taskDone until the update screen closes, and onWindowFocusChanged
 * then releases it unless the update is forced.
 */
package com.milalix.youxt.tvbox.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.HomeAsy;
import com.milalix.youxt.tvbox.async.TokenLoginAsy;
import com.milalix.youxt.tvbox.bean.HomeAdBean;
import com.milalix.youxt.tvbox.bean.NewInformation;
import com.milalix.youxt.tvbox.bean.UpdateInfo;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.thread.CheckUpdateAppThread;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;
import com.milalix.youxt.tvbox.utils.SeriaUtils;

import java.util.List;

/**
 * 启动页：显示启动广告，自动登录，加载首页资源包和新消息，检查更新，然后进入主页面。
 */
public class SplashActivity extends BaseActivity {

    // 城市编码，取不到时为空，使用处用默认的"131"
    public static String citycode = "";
    /**
     * Set in onCreate and handed out statically through getInstance.
     */
    private static SplashActivity instance = null;

    // 启动页至少显示的时间
    private static final int SHOW_TIME = 2000;

    private ImageView ivSplash;
    // 还没完成的启动任务数
    private int pending = 0;
    // 正在显示更新页面
    private boolean showUpdate = false;
    // 更新页面在启动页前面
    private boolean updateInFront = false;
    // 强制更新时不进入主页面
    private boolean forceUpdate = false;

    public static SplashActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        instance = this;
        ivSplash = (ImageView) findViewById(R.id.iv_splash);

        // Set before any job starts so that no completion can reach zero early; tokenLogin may
        // then raise it to 5.
        pending = 4;
        new SplashAsy().execute();
        new HomeAsy(this, new HomeAsy.HomeAsyCallback() {
            @Override
            public void onLoadHomeTableDone() {
                taskDone();
            }
        }).execute();
        tokenLogin();
        // Reports through updateHandler, which calls taskDone for every message except one
        // announcing a newer version.
        new CheckUpdateAppThread(this, "0", updateHandler, CommonUtil.getChannelValue2(this), true).start();
        // Counts as a job itself, so the splash stays at least SHOW_TIME even when every network
        // job finishes sooner.
        ivSplash.postDelayed(new Runnable() {
            @Override
            public void run() {
                taskDone();
            }
        }, SHOW_TIME);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 更新页面是对话框样式，启动页不会stop：它在前面时启动页失去焦点，取消后重新获得焦点，继续启动；
        // 选择下载时下载进度框在前面，启动页等待安装
        if (!hasFocus) {
            // Losing focus while the update screen is up records that it sits in front of this
            // screen.
            updateInFront = showUpdate;
        } else if (updateInFront && !forceUpdate) {
            updateInFront = showUpdate = false;
            taskDone();
        }
    }

    /**
     * 保存过用户ID和token时自动登录
     */
    private void tokenLogin() {
        SPUtil sp = SPUtil.getInstance(this);
        String userId = sp.getString("user_id", null);
        String token = sp.getString("user_token", null);
        // Both values are needed; without them the user stays as a visitor and pending is not
        // raised.
        if (userId == null || token == null) {
            return;
        }
        User user = new User();
        user.setUserId(userId);
        user.setToken(token);
        // The user is set before verification so it is available during startup, then cleared if
        // the login fails.
        EducationApplication.user = user;
        // Raised only after the credentials are confirmed, which keeps the count matched to the
        // one callback that follows.
        pending++;
        new TokenLoginAsy(this, new TokenLoginAsy.TokenLoginAsyCallback() {
            @Override
            public void onloginDone(User mUser) {
                // Anything other than a returned user with login status 1 counts as a failed
                // login.
                if (mUser == null || mUser.getLoginStatus() != 1) {
                    EducationApplication.user = null;
                }
                taskDone();
            }
        }).execute();
    }

    private void taskDone() {
        pending--;
        // The isFinishing check keeps a late completion from opening MainActivity twice or after
        // the user has left.
        if (pending == 0 && !isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                // Only a strictly higher version code shows the update screen; an equal or lower
                // one falls through to taskDone.
                if (updateInfo.getVersionCode() > CommonUtil.getVersionCode(SplashActivity.this)) {
                    forceUpdate = updateInfo.getUpdateFlag() == 1;
                    showUpdate = true;
                    Intent intent = new Intent(SplashActivity.this, CheckUpdateActivity.class);
                    intent.putExtra("versionCode", updateInfo.getVersionCode());
                    intent.putExtra("downloadUrl", updateInfo.getDownUrl());
                    intent.putExtra("versionName", updateInfo.getVersionName());
                    intent.putExtra("forceUpdate", forceUpdate);
                    intent.putExtra("updateLog", updateInfo.getUpdateLog());
                    startActivity(intent);
                    // Returns without taskDone, so startup waits until onWindowFocusChanged
                    // releases this job.
                    return;
                }
            }
            taskDone();
        }
    };

    /**
     * 启动广告和新消息
     */
    private class SplashAsy extends AsyncTask<Void, Void, HomeAdBean> {
        @Override
        protected HomeAdBean doInBackground(Void... params) {
            HomeAdBean ad = null;
            try {
                // Each request has its own try, so a failed ad does not stop the news from being
                // saved.
                ad = Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_GET_SPLASH);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                List<NewInformation> news = Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_GetNEWInformation);
                if (news != null) {
                    // 已经显示过的消息保持已显示
                    List<NewInformation> stored = SeriaUtils.commonDeSeriaData(null, "newInformationName1");
                    if (stored != null) {
                        for (NewInformation item : news) {
                            for (NewInformation old : stored) {
                                // Carries the shown flag over by matching id, so a stored message
                                // that was already displayed is not shown again after a refresh.
                                if (old.isHasShow() && old.getId().equals(item.getId())) {
                                    item.setHasShow(true);
                                }
                            }
                        }
                    }
                    // Replaces the stored list completely, so stored messages missing from the new
                    // response are dropped.
                    SeriaUtils.commonSeriaData(news, null, "newInformationName1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ad;
        }

        @Override
        protected void onPostExecute(HomeAdBean ad) {
            // The image loads only if the ad has a URL, but taskDone runs either way so startup
            // never waits on the ad.
            if (ad != null && ad.getImgUrl() != null) {
                CommonUtil.downloadIcon2View(ad.getImgUrl(), ivSplash);
            }
            taskDone();
        }
    }
}
