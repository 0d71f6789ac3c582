/*
 * Logs the user in either by typed username and password or by scanning a QR code shown on screen.
 * For the QR route, a Timer sends a message every 3 seconds after a 5-second wait. A main-thread
 * Handler then starts a QrLoginAsy check on each tick until one reports status 1; it then stores
 * the user globally, waits 3 seconds, loads subscriptions and finishes. For the typed route, the
 * login button validates the fields and starts LoginAsy with the MD5 of the password. The result
 * finishes the activity, shows a message, or asks the user to pick a class and logs in again with
 * its id. Arrow keys move focus by hand between the two fields and the button.
 */
package com.milalix.youxt.tvbox.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.QrLoginAsy;
import com.milalix.youxt.tvbox.async.SubscribeAsy;
import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;
import com.milalix.youxt.tvbox.utils.QRCodeUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Runs the polling task on its own background thread. onDestroy cancels it, after which it
     * accepts no further tasks.
     */
    private final Timer timer = new Timer();
    private Button btnLogin;
    private EditText etPassword;
    private EditText etUsername;
    private ImageView ivLoginQr;
    /**
     * The polling task, assigned in initQrLogin during onCreate. It is cancelled on a successful
     * QR login and again in onDestroy.
     */
    private TimerTask task;

    Handler handler;
    /**
     * Id of the last focused field or button, kept by onFocusChange. A value of 0 means no tracked
     * view has gained focus yet, which onKeyDown treats as a request to focus the username field.
     */
    private int currentFocusId = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ivLoginQr = (ImageView) this.findViewById(R.id.iv_login_qr);
        etUsername = (EditText) this.findViewById(R.id.et_login_name);
        etPassword = (EditText) this.findViewById(R.id.et_login_password);
        btnLogin = (Button) this.findViewById(R.id.btn_login);

        // The QR image is loaded from a file at the path QRCodeUtil returns.
        ivLoginQr.setImageDrawable(Drawable.createFromPath(QRCodeUtil.getQrPath(getApplicationContext())));
        etUsername.setOnFocusChangeListener(this);
        etPassword.setOnFocusChangeListener(this);
        btnLogin.setOnFocusChangeListener(this);
        setOnClickListener();

        Log.d("MM", QRCodeUtil.getQrPathRead(getApplicationContext()));

        initQrLogin();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        task.cancel();
        timer.cancel();
    }

    private void initQrLogin() {
        // Built in onCreate on the main thread, so messages sent from the timer thread are handled
        // on the main thread, where the UI can be touched and AsyncTasks started.
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Log.d("MM", "request qr login check. ");
                    final Context context = getApplicationContext();
                    // Each tick starts a separate check on a newly created cached thread pool.
                    // Nothing waits for the previous check to finish first.
                    QrLoginAsy asy = new QrLoginAsy(context, new QrLoginAsy.QrLoginAsyCallback() {
                        @Override public void onLoginDone(final User user) {
                            if (user != null) {
                                // Only status 1 counts as logged in. Any other status, or a null
                                // user, leaves polling running for the next tick.
                                if (1 == user.getLoginStatus()) {
                                    // Stops polling at once, so later ticks start no more checks
                                    // while the 3-second wait below runs.
                                    task.cancel();

                                    if (!StringUtils.isEmpty(user.getMessage())) {
                                        DialogUtil.createToast1(context, LayoutInflater.from(context),
                                                user.getMessage()).show();
                                    }
                                    EducationApplication.user = user;
                                    // A first login (getFirstLogin() == 1) turns off the global
                                    // free-gold flag.
                                    if (user.getFirstLogin() == 1) {
                                        EducationApplication.isShowFreeGold = false;
                                    }
                                    Log.d("MM", "登录成功: " + user.getNickName() + ", " + user.getUserId() + ", " + user
                                            .getGoldCoinNum());

                                    // Waits 3000 ms before querying subscriptions. The activity
                                    // finishes only when that query reports back, whatever list it
                                    // returns.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override public void run() {
                                            // 查询用户订购
                                            SubscribeAsy subAsy = new SubscribeAsy(getApplicationContext(),
                                                    new SubscribeAsy.SubscribeAsyCallback() {

                                                        @Override public void onLoadSubscribeTableDone(
                                                                List<SubscribePackageInfo> pkgs) {
                                                            finish();
                                                        }
                                                    });
                                            subAsy.executeOnExecutor(Executors.newCachedThreadPool(), user);
                                        }

                                    }, 3000);
                                }
                            }
                        }

                    });
                    asy.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);

                }
            }
        };
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        // The arguments are delay, then period, in milliseconds: the first check runs at 5 s, then
        // at 8 s, 11 s and so on.
        timer.schedule(task, 5000, 3000); // 5s后启动，每3s检查一次扫码登录
    }

    /**
     * 异步处理网络请求
     * 
     * @Description 登录异步处理网络请求
     */
    public class LoginAsy extends AsyncTask<String, Void, User> {
        /**
         * The inputs are kept in fields so onPostExecute can reuse them. userId stays empty for a
         * first login and holds the chosen class id on a retry.
         */
        String username = "";
        String password = "";
        String userId = "";

        /**
         * Expects the username and password hash as the first two params, plus an optional user id
         * as the third.
         */
        @Override protected User doInBackground(String... params) {
            User user = null;
            username = params[0];
            password = params[1];
            userId = (params.length > 2) ? params[2] : "";
            String machineId = CommonUtil.getChannelValue2(getApplicationContext());
            // 获取本地IP地址
            String userIp = NetUtil.getLocalIpAddress();
            String imei = CommonUtil.getIMEI(getApplicationContext());
            // Any exception from the login request or the two follow-up requests is printed and
            // swallowed. The method returns whatever user was assigned, which is null if the login
            // request itself failed.
            try {
                // 连接获取请求
                user = (User) Api.getInstance(EducationApplication.context).requestNet(ApiIdConstants.APIID_NEW_LOGIN, username,
                        password, userId);
                // After login, the subscription and personal table info are fetched on this
                // background thread before the result is posted.
                CommonUtil.requestSubscribeInfo(getApplicationContext(), user);
                CommonUtil.requestPersonTableInfo(user, getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }

        /**
         * 请求返回
         * 
         * @param user
         */

        @Override protected void onPostExecute(final User user) {

            super.onPostExecute(user);
            // A first login (empty userId) handles every outcome. A retry with a chosen class id
            // acts only on status 1, so any other retry result, including null, gives no feedback.
            if (StringUtils.isEmpty(userId) || (user != null && 1 == user.getLoginStatus())) {
                if (user != null) {
                    if (1 == user.getLoginStatus()) {
                        if (!StringUtils.isEmpty(user.getMessage())) {
                            DialogUtil.createToast1(EducationApplication.context,
                                    LayoutInflater.from(EducationApplication.context), user.getMessage()).show();
                        }
                        // The typed username and the password value passed in, which is the MD5
                        // hex on the button path, overwrite the returned user's nickname and
                        // password before it is stored.
                        user.setNickName(username);
                        user.setPassword(password);
                        EducationApplication.user = user;
                        cacheLoginInfo(user);

                        if (user.getFirstLogin() == 1) {
                            EducationApplication.isShowFreeGold = false;
                        }

                        finish();
                    } else if (user.getLoginStatus() == 0) {
                        DialogUtil.createToast1(EducationApplication.context,
                                LayoutInflater.from(EducationApplication.context), user.getMessage()).show();
                    } else if (6 == user.getLoginStatus()) {
                        if (!StringUtils.isEmpty(user.getMessage())) {
                            Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // For status 6, userInfo holds comma-separated "id-name" entries, and the
                        // dialog lists the names for the user to choose one.
                        final String userInfo = user.getUserInfo();
                        if (!StringUtils.isEmpty(userInfo)) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this,
                                    AlertDialog.THEME_HOLO_LIGHT);
                            dialog.setTitle("请选择班级");
                            
                            // For example, userInfo "12-ClassA,34-ClassB" gives the choices
                            // "ClassA" and "ClassB", with the first row preselected.
                            final CharSequence[] showUserInfo = getShowDataUserInfo(userInfo);
                            user.getUserInfo().split("");
                            dialog.setSingleChoiceItems(showUserInfo, 0, new DialogInterface.OnClickListener() {

                                @Override public void onClick(DialogInterface dia, int which) {
                                    LoginAsy asy = new LoginAsy();
                                    // The chosen row index maps back to the same comma entry. With
                                    // the example above and which = 1, the entry is "34-ClassB"
                                    // and the id is "34", which is cached and sent in a second
                                    // LoginAsy run.
                                    String string = userInfo.split(",")[which];
                                    String userId = string.substring(0, string.indexOf("-"));
                                    user.setPassword(password);
                                    user.setNickName(username);
                                    user.setUserId(userId);
                                    EducationApplication.user = user;
                                    cacheLoginInfo(user);
                                    asy.execute(username, password, userId);

                                    dia.dismiss();
                                    
                                }
                            });
                            dialog.show();
                        }
                    }
                } else {
                    // A null user, from a failed or thrown request, gets a generic login-failed
                    // toast.
                    DialogUtil.createToast1(EducationApplication.context,
                            LayoutInflater.from(EducationApplication.context), "登录失败").show();
                }
            }
        }

        /**
         * 取出各账号信息中"-"之后的显示名称
         * 
         * @return CharSequence[]
         */
        private CharSequence[] getShowDataUserInfo(String userInfo) {
            // Splits on commas and rewrites each entry in place to the text after its first "-".
            // An entry with no "-" has indexOf -1, so substring(0) keeps it whole. A null input
            // returns null.
            String selectedItems[] = null;
            if (userInfo != null) {
                String[] allUserInfo = userInfo.split(",");
                selectedItems = allUserInfo;
                for (int i = 0; i < allUserInfo.length; i++) {
                    String string = allUserInfo[i];
                    int idSplidIndex = string.indexOf("-");
                    allUserInfo[i] = string.substring(idSplidIndex + 1);

                }
            }
            return selectedItems;
        }

        private void cacheLoginInfo(User user) {
            // Saves through SPUtil. The nickname is stored under both "username" and
            // "perAccountName", and the token under "user_token".
            SPUtil sp = SPUtil.getInstance(EducationApplication.context);
            sp.putString("username", user.getNickName());
            sp.putString("user_id", user.getUserId());
            sp.putString("user_token", user.getToken());
            sp.putString("perAccountName", user.getNickName());
        }
    }

    /**
     * 点击事件 处理 控件的登录事件 输入用户名和密码
     */
    public void setOnClickListener() {

        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String userName = etUsername.getText().toString();
                final String password = etPassword.getText().toString();
                // The map holds false mapped to a message when a field is blank, and otherwise
                // only true mapped to "". A null lookup for false therefore means validation
                // passed.
                Map<Boolean, String> validateResult = validateUserNameAndPassword(userName, password);
                String errorInfo = validateResult.get(false);
                if (null != errorInfo) {
                    DialogUtil.createToast1(EducationApplication.context,
                            LayoutInflater.from(EducationApplication.context), errorInfo).show();
                } else {
                    LoginAsy asy = new LoginAsy();
                    // The task receives the MD5 hex of the password rather than the typed text,
                    // and that hash is what later gets set on the user and cached.
                    asy.execute(userName, DigestUtils.md5Hex(password));
                    if (null != EducationApplication.user) {
                    }
                }
            }

        });
    }

    /**
     * 校验用户名和密码
     * 
     * @param userName
     * @param password
     * @return Map<Boolean, String>
     */
    private Map<Boolean, String> validateUserNameAndPassword(String userName, String password) {
        Map<Boolean, String> result = new HashMap<Boolean, String>();
        // Starts with the passing entry. Null inputs return it unchanged, while blank or
        // whitespace-only input replaces it with a single false entry and its message, checking
        // the username first.
        result.put(true, "");
        if (null == userName || password == null)
            return result;
        if (userName.trim().equals("")) {
            result.clear();
            result.put(false, "请输入用户名");
            return result;
        }
        if (password.trim().equals("")) {
            result.clear();
            result.put(false, "输入密码");
            return result;
        }
        return result;
    }

    /**
     * 方向键在用户名、密码和登录按钮之间移动焦点
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("MM", "On Key Down");
        View rootView = getWindow().getDecorView();
        boolean dispatch = false;
        if (rootView != null) {
            View view = rootView.findFocus();
            if (view != null) {
                // Only arrows are handled here, and only when some view has focus. Every other
                // case falls through to the default handling.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) || (keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                    // Before any tracked view has gained focus, any arrow simply focuses the
                    // username field.
                    if (currentFocusId == 0) {
                        etUsername.requestFocus();
                        dispatch = true;
                    } else {
                        // Down and right step forward from name to password to button; up and left
                        // step back; the ends stay put. Arrows are consumed (dispatch true) even
                        // when focus does not move.
                        if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                            switch (currentFocusId) {
                                case R.id.et_login_name:
                                    etPassword.requestFocus();
                                    break;
                                case R.id.btn_login:
                                    break;
                                case R.id.et_login_password:
                                    btnLogin.requestFocus();
                                    break;
                            }
                        } else {
                            switch (currentFocusId) {
                                case R.id.et_login_name:
                                    break;
                                case R.id.et_login_password:
                                    etUsername.requestFocus();
                                    break;
                                case R.id.btn_login:
                                    etPassword.requestFocus();
                                    break;
                            }
                        }
                        dispatch = true;
                    }
                } else {
                    dispatch = super.onKeyDown(keyCode, event);
                }
            } else {
                dispatch = super.onKeyDown(keyCode, event);
            }
        } else {
            dispatch = super.onKeyDown(keyCode, event);
        }
        return dispatch;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gain and loss of focus. The view is raised above its siblings and its
        // parent is laid out again so the new order shows.
        v.bringToFront();
        v.getParent().requestLayout();
        if (hasFocus) {

            currentFocusId = v.getId();
            Log.d("MM", "" + currentFocusId);
            // The two text fields force the soft keyboard open when they gain focus, and the
            // button hides it. Input-method errors are only logged.
            if ((currentFocusId == R.id.et_login_name) || (currentFocusId == R.id.et_login_password))
                try {
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MM", "InputMethodManager Error: " + e.getMessage());
                }
            else
                try {
                    InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MM", "InputMethodManager Error: " + e.getMessage());
                }
        }
    }
}
