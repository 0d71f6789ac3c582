/*
 * Drives a D-pad-operated settings screen that shows either a login form or the logged-in account
 * and opens the other settings screens. onViewCreated binds the views and makes the fragment their
 * focus listener, so onFocusChange keeps currentFocusId current. The key callbacks and onFocusIn
 * move focus by hand from that id, and onKeyCenter turns the OK key into clicks. onResume reads
 * the shared static EducationApplication.user and calls userShow or userNull; LoginAsy2 and logout
 * change that same static, with login writing and logout removing SPUtil account keys. Update
 * checks run from handler into CheckUpdateAppThread, whose replies reach checkUpdateHandler and
 * may open CheckUpdateActivity.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.AboutActivity;
import com.milalix.youxt.tvbox.activity.BaseVipActivity;
import com.milalix.youxt.tvbox.activity.BillActivity;
import com.milalix.youxt.tvbox.activity.CheckUpdateActivity;
import com.milalix.youxt.tvbox.activity.HelpCheckActivity;
import com.milalix.youxt.tvbox.activity.MessageCenterActivity;
import com.milalix.youxt.tvbox.activity.WallPaperActivity;
import com.milalix.youxt.tvbox.async.UserInfoAsy;
import com.milalix.youxt.tvbox.bean.UpdateInfo;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.thread.CheckUpdateAppThread;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;
import com.ihome.android.market2.aidl.AppOperateMod;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

/**
 * 设置
 */
public class SettingsFragment extends TvBoxFragment implements View.OnFocusChangeListener {

    /**
     * Bound once in onViewCreated. onResume, userShow, userNull and the key handlers use them
     * without null checks, so they must not run before the view exists; onFocusIn alone checks
     * etUserName for null.
     */
    private EditText etUserName;
    private EditText etPassWord;
    private TextView tvLogin;
    private TextView tvRegister;
    private View llAbout;
    private View llBill;
    private View llWallPaper;
    private View llCheck;
    private View llQRCode;
    private View llHelp;
    private View llVip;
    private TextView tvMyXuedou;
    private TextView tvUsername;
    private ImageView ivUserIcon;
    /**
     * Resource id of the view whose focus last changed, written by onFocusChange on both gain and
     * loss and by onFocusIn. The D-pad handlers and onKeyCenter switch on it; before any focus
     * event it holds 0, so no case matches and they take no action.
     */
    int currentFocusId;
    /**
     * Values of Message.what that CheckUpdateHandler reacts to; it ignores every other code.
     */
    public static final int MSG_NET_ERROR = -1;
    public static final int MSG_CHEKUPDATE_SUCCESS = 5;
    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the fragment; it is passed to CheckUpdateAppThread as the target for its results.
     */
    private CheckUpdateHandler checkUpdateHandler = new CheckUpdateHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here too would give the view a parent before the manager adds it.
        return inflater.inflate(R.layout.fragment_settings_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The casts assume these ids name views of these types in the layout; an id missing from
        // it leaves a field null, and the listener calls below then throw.
        etUserName = (EditText) view.findViewById(R.id.et_fragment_settings_name);
        etPassWord = (EditText) view.findViewById(R.id.et_fragment_settings_password);
        tvLogin = (TextView) view.findViewById(R.id.tv_fragment_settings_login);
        tvRegister = (TextView) view.findViewById(R.id.tv_fragment_settings_register);
        llAbout = view.findViewById(R.id.ll_fragment_settings_about);
        llBill = view.findViewById(R.id.ll_fragment_settings_bill);
        llWallPaper = view.findViewById(R.id.ll_fragment_settings_wall_paper);
        llCheck = view.findViewById(R.id.ll_fragment_settings_check);
        llQRCode = view.findViewById(R.id.ll_fragment_settings_qr_code);
        llHelp = view.findViewById(R.id.ll_fragment_settings_help);
        llVip = view.findViewById(R.id.ll_fragment_settings_vip);
        tvUsername = (TextView)view.findViewById(R.id.tv_fragment_settings_username);
        tvMyXuedou = (TextView)view.findViewById(R.id.tv_fragment_settings_myxuedou);
        ivUserIcon = (ImageView)view.findViewById(R.id.iv_fragment_settings_usericon);

        // Eleven views share this fragment as focus listener, so every focus move among them is
        // recorded in currentFocusId; a focusable view added without this listener would leave the
        // key handlers switching on the previous view's id. The name, coin and icon views only
        // display data and are not registered.
        etUserName.setOnFocusChangeListener(this);
        etPassWord.setOnFocusChangeListener(this);
        tvLogin.setOnFocusChangeListener(this);
        tvRegister.setOnFocusChangeListener(this);
        llAbout.setOnFocusChangeListener(this);
        llBill.setOnFocusChangeListener(this);
        llWallPaper.setOnFocusChangeListener(this);
        llCheck.setOnFocusChangeListener(this);
        llQRCode.setOnFocusChangeListener(this);
        llHelp.setOnFocusChangeListener(this);
        llVip.setOnFocusChangeListener(this);

        // Listeners are attached here because onKeyCenter reaches them only through performClick.
        setOnClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A guest user is treated like no user. For a real account the cached object is shown at
        // once and the server copy then refreshes it; only nickname, coin count and membership
        // fields are copied onto the existing object, so the password and user id set at login are
        // kept.
        if (EducationApplication.user != null && !CommonUtil.isGusterUser()) {
            userShow(EducationApplication.user);
            UserInfoAsy userInfoAsy = new UserInfoAsy(getActivity(), new UserInfoAsy.UserInfoCallback() {
                @Override
                public void onUserInfoDone(User info) {
                    // The user is checked again because logout can set it to null while the
                    // request is running; without this the callback would throw.
                    if (info != null && EducationApplication.user != null) {
                        EducationApplication.user.setNickName(info.getNickName());
                        EducationApplication.user.setGoldCoinNum(info.getGoldCoinNum());
                        EducationApplication.user.setMember(info.getMember());
                        EducationApplication.user.setMemberStart(info.getMemberStart());
                        EducationApplication.user.setMemberEnd(info.getMemberEnd());
                        userShow(EducationApplication.user);
                    }
                }
            });
            // executeOnExecutor with a new cached pool runs this task outside AsyncTask's default
            // serial queue, so it does not wait behind other tasks.
            userInfoAsy.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            userNull();
        }
    }

    /**
     * Wires click actions for the login column and the tiles; the VIP and bill tiles require a
     * non-null user and otherwise show a toast asking the viewer to log in first.
     */
    private void setOnClickListener() {
        tvRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The register button starts the same login flow as the login button.
                CommonUtil.startLogin(getActivity());
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's mode is read back from its text: userShow sets the logout string
                // and userNull the login string, so changing either resource or setting the text
                // elsewhere changes what a click does.
                if (tvLogin.getText().toString().equals(
                        getResources().getString(R.string.settings_cancellation_login))) {
                    //注销登陆
                    SPUtil sp = SPUtil.getInstance(EducationApplication.context);
                    // "perAccountName" is left in place so that userNull can refill the account
                    // name field with the last login.
                    sp.remove("username", "password", "user_id");
                    EducationApplication.user = null;
                    userNull();
                    tvRegister.setVisibility(View.VISIBLE);
                } else {
                    //登陆操作
                    CommonUtil.startLogin(getActivity());
                }
            }
        });

        //会员专区
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks only for null; unlike onResume it does not call
                // CommonUtil.isGusterUser.
                if (EducationApplication.user == null) {
                    DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),"请登录后再使用此功能哦").show();
                } else {
                    Intent intent = new Intent(getActivity(), BaseVipActivity.class);
                    startActivity(intent);
                }
            }
        });

        //下载手机版
        llQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile opens no screen; it only shows a toast asking the viewer to scan for
                // the phone version.
                DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),"快来扫我下载手机版哦").show();
            }
        });

        //关于我们
        llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        //消息中心
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
            }
        });

        //帮助
        llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HelpCheckActivity.class));
            }
        });

        //充值信息
        llBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EducationApplication.user == null) {
                    DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),"请登录后再使用此功能哦").show();
                }else {
                    startActivity(new Intent(getActivity(), BillActivity.class));
                }
            }
        });

        //壁纸
        llWallPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WallPaperActivity.class));
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The key handlers treat the tiles as a grid: vip, wall paper and help form the left column,
     * bill, check and about the right one, and the QR tile sits to the right of those. For
     * example, right from bill gives QR and right from wall paper gives check. The username,
     * password, login and register views form a column further left.
     */
    @Override
    public void onKeyRight(int keyCode, KeyEvent event) {
        switch (currentFocusId) {
            // From any part of the login form, right jumps to the wall paper tile in the middle of
            // the left column rather than to the nearest tile.
            case R.id.et_fragment_settings_name:
                llWallPaper.requestFocus();
                break;
            case R.id.et_fragment_settings_password:
                llWallPaper.requestFocus();
                break;
            case R.id.tv_fragment_settings_login:
                // Register is visible only while logged out, so after login right from the login
                // button skips straight to the tiles.
                if (tvRegister.getVisibility() == View.VISIBLE) {
                    tvRegister.requestFocus();
                } else {
                    llWallPaper.requestFocus();
                }
                break;
            case R.id.tv_fragment_settings_register:
                llWallPaper.requestFocus();
                break;
            case R.id.ll_fragment_settings_vip:
                llBill.requestFocus();
                break;
            case R.id.ll_fragment_settings_wall_paper:
                llCheck.requestFocus();
                break;
            case R.id.ll_fragment_settings_check:
                llQRCode.requestFocus();
                break;
            case R.id.ll_fragment_settings_bill:
                llQRCode.requestFocus();
                break;
            case R.id.ll_fragment_settings_help:
                llAbout.requestFocus();
                break;
            case R.id.ll_fragment_settings_about:
                llQRCode.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Down walks name to password to login, and moves one step down a tile column; login,
     * register, help, about and QR have no case, so down does nothing there.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        switch (currentFocusId) {
            case R.id.et_fragment_settings_name:
                etPassWord.requestFocus();
                break;
            case R.id.et_fragment_settings_password:
                tvLogin.requestFocus();
                break;
            case R.id.ll_fragment_settings_vip:
                llWallPaper.requestFocus();
                break;
            case R.id.ll_fragment_settings_wall_paper:
                llHelp.requestFocus();
                break;
            case R.id.ll_fragment_settings_check:
                llAbout.requestFocus();
                break;
            case R.id.ll_fragment_settings_bill:
                llCheck.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyLeft(int keyCode, KeyEvent event) {
        switch (currentFocusId) {
            case R.id.et_fragment_settings_name:
                // Left from the form's edge is handed to the inherited focusOut with the direction
                // instead of moving focus inside this fragment.
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.et_fragment_settings_password:
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.tv_fragment_settings_login:
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.tv_fragment_settings_register:
                tvLogin.requestFocus();
                break;
            case R.id.ll_fragment_settings_vip:
                // Left from the tiles' left column goes to register while it is visible, else to
                // login, since register is GONE once logged in.
                if (tvRegister.getVisibility() == View.VISIBLE) {
                    tvRegister.requestFocus();
                } else {
                    tvLogin.requestFocus();
                }
                break;
            case R.id.ll_fragment_settings_wall_paper:
                if (tvRegister.getVisibility() == View.VISIBLE) {
                    tvRegister.requestFocus();
                } else {
                    tvLogin.requestFocus();
                }
                break;
            case R.id.ll_fragment_settings_check:
                llWallPaper.requestFocus();
                break;
            case R.id.ll_fragment_settings_bill:
                llVip.requestFocus();
                break;
            // QR moves left to check, the middle of the right column, whatever row focus came
            // from.
            case R.id.ll_fragment_settings_qr_code:
                llCheck.requestFocus();
                break;
            case R.id.ll_fragment_settings_help:
                if (tvRegister.getVisibility() == View.VISIBLE) {
                    tvRegister.requestFocus();
                } else {
                    tvLogin.requestFocus();
                }
                break;
            case R.id.ll_fragment_settings_about:
                llHelp.requestFocus();
                break;
        }
    }

    /**
     * Up from the name field, login, register and the top tile row (vip, bill, QR) goes through
     * focusOut; elsewhere it moves one step up within the form or a column.
     */
    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        switch (currentFocusId) {
            case R.id.et_fragment_settings_name:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.et_fragment_settings_password:
                etUserName.requestFocus();
                break;
            case R.id.tv_fragment_settings_login:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.tv_fragment_settings_register:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.ll_fragment_settings_vip:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.ll_fragment_settings_wall_paper:
                llVip.requestFocus();
                break;
            case R.id.ll_fragment_settings_check:
                llBill.requestFocus();
                break;
            case R.id.ll_fragment_settings_bill:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.ll_fragment_settings_qr_code:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.ll_fragment_settings_help:
                llWallPaper.requestFocus();
                break;
            case R.id.ll_fragment_settings_about:
                llCheck.requestFocus();
                break;
        }
    }

    @Override
    protected void onKeyMenu() {
    }

    @Override
    protected void onKeyCenter() {
        // OK becomes performClick for the views that have click listeners; the two edit texts have
        // no case, so OK on them does nothing in this method.
        switch (currentFocusId) {
            case R.id.tv_fragment_settings_login:
                tvLogin.performClick();
                break;
            case R.id.tv_fragment_settings_register:
                tvRegister.performClick();
                break;
            case R.id.ll_fragment_settings_vip:
                llVip.performClick();
                break;
            case R.id.ll_fragment_settings_wall_paper:
                llWallPaper.performClick();
                break;
            case R.id.ll_fragment_settings_check:
                llCheck.performClick();
                break;
            case R.id.ll_fragment_settings_bill:
                llBill.performClick();
                break;
            case R.id.ll_fragment_settings_qr_code:
                llQRCode.performClick();
                break;
            case R.id.ll_fragment_settings_help:
                llHelp.performClick();
                break;
            case R.id.ll_fragment_settings_about:
                llAbout.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Picks where focus lands for a direction key: down lands on the vip tile, right on the name
     * field, or on login when userShow has hidden the field. currentFocusId is set directly as
     * well as through onFocusChange; other keys leave focus as it is.
     */
    @Override
    public void onFocusIn(int keycode) {
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                llVip.requestFocus();
                currentFocusId = R.id.ll_fragment_settings_vip;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // etUserName is null until onViewCreated, so this can run before the view exists
                // without throwing.
                if(null != etUserName){
                    if (etUserName.getVisibility() == View.VISIBLE) {
                        etUserName.requestFocus();
                        currentFocusId = R.id.et_fragment_settings_name;
                    } else {
                        tvLogin.requestFocus();
                        currentFocusId = R.id.tv_fragment_settings_login;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        currentFocusId = v.getId();

        //当前焦点控件移至最顶层，防止被其他控件遮盖
        v.bringToFront();
        // bringToFront reorders the parent's children; requestLayout makes the parent lay out and
        // redraw with the new order, so the enlarged view is drawn over its neighbours.
        v.getParent().requestLayout();
        if (hasFocus) {  //选中
            // The edit texts are not scaled; focusing one forces the soft keyboard open.
            if (currentFocusId == R.id.et_fragment_settings_name || currentFocusId == R.id.et_fragment_settings_password) {
                // getActivity() returns null once the fragment is detached; that or any failure
                // from the input service is logged here instead of escaping the focus callback.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MM", "InputMethodManager Error: " + e.getMessage());
                }
            } else {
                // Login and register get a focused background here and their normal one back on
                // loss; the tiles only change scale.
                if (currentFocusId == R.id.tv_fragment_settings_login) {
                    tvLogin.setBackgroundResource(R.drawable.resource_order_bg1);
                } else if (currentFocusId == R.id.tv_fragment_settings_register) {
                    tvRegister.setBackgroundResource(R.drawable.resource_order_bg1);
                }

                //放大获得焦点的控件
                AnimatorSet animatorSet = new AnimatorSet();
                // The view grows to 1.15 times its size over 300 ms, e.g. a 200-pixel-wide tile
                // draws 230 pixels wide; scale does not change layout bounds, so the view overlaps
                // its neighbours, which is why it was brought to front.
                ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.15f);
                ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.15f);
                animatorSet.setDuration(300);
                animatorSet.play(animScaleX).with(animScaleY);
                animatorSet.start();
            }
        } else if (currentFocusId != R.id.et_fragment_settings_name && currentFocusId != R.id.et_fragment_settings_password) {
            if (currentFocusId == R.id.tv_fragment_settings_login) {
                tvLogin.setBackgroundResource(R.drawable.tv_fragment_settings_login_bg);
            }else if (currentFocusId == R.id.tv_fragment_settings_register) {
                tvRegister.setBackgroundResource(R.drawable.tv_fragment_settings_login_bg);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // A single target value animates from the current scale, so 1.0 restores normal size
            // even if the gain animation had not finished.
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animatorSet.setDuration(300);
            animatorSet.play(animScaleX).with(animScaleY);
            animatorSet.start();
        }
    }

    /**
     * 用户已登陆
     */
    private void userShow(User user) {
        // Shows the logged-in state: the form fields become INVISIBLE, keeping their space, and
        // the nickname plus either coins or membership end appear.
        CommonUtil.downloadIcon2ViewCircle(user.getProfileImage(), ivUserIcon);
        etUserName.setVisibility(View.INVISIBLE);
        etPassWord.setVisibility(View.INVISIBLE);
        tvUsername.setText("用户名：" + user.getNickName());
        tvUsername.setVisibility(View.VISIBLE);

        // Member 0 shows the coin count; any other value shows the membership end formatted as
        // year, month and day separated by dots.
        if(user.getMember() == 0) {
            tvMyXuedou.setText("我的学豆：" + user.getGoldCoinNum());
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String endtime = sdf.format(user.getMemberEnd());
            tvMyXuedou.setText("会员特权：至"+endtime);
        }
        tvMyXuedou.setVisibility(View.VISIBLE);
        // This text is what the tvLogin click listener compares against to decide on logout.
        tvLogin.setText(R.string.settings_cancellation_login);
        tvRegister.setVisibility(View.GONE);
        tvLogin.setFocusable(true);
        // Focus moves off the button if it still holds it after turning into logout, since another
        // OK press there would log the user straight out.
        if (tvLogin.isFocused()) {
            llVip.requestFocus();
        }
    }

    /**
     * 用户未登陆
     */
    private void userNull() {
        // Restores the login form; register becomes visible again, which the key handlers check
        // when moving right from login or left from the tiles.
        ivUserIcon.setImageResource(R.drawable.user_icon);
        tvUsername.setVisibility(View.GONE);
        tvMyXuedou.setVisibility(View.GONE);
        tvLogin.setText(R.string.settings_login);
        tvRegister.setVisibility(View.VISIBLE);
        etUserName.setVisibility(View.VISIBLE);
        etPassWord.setVisibility(View.VISIBLE);
        etUserName.setFocusable(true);

        //自动填入上次登录的账号
        String username = SPUtil.getInstance(EducationApplication.context).getString("perAccountName", null);
        // The saved name, read with a null default so nothing is filled when none exists, only
        // fills an empty field, so text already typed is kept; the password is always cleared.
        if (StringUtils.isEmpty(etUserName.getText().toString()) && !StringUtils.isEmpty(username)) {
            etUserName.setText(username);
        }
        etPassWord.setText("");
    }

    /**
     * 校验用户名和密码
     *
     * @param userName
     * @param password
     * @return
     */
    private Map<Boolean, String> validateUserNameAndPassword(String userName, String password) {
        // Returns a one-entry map whose key is the verdict: true with an empty message when valid,
        // false with a prompt otherwise.
        Map<Boolean, String> result = new HashMap<Boolean, String>();
        result.put(true, "");

        // A null argument counts as valid, since the true entry is returned unchanged.
        if (userName == null || password == null) {
            return result;
        }

        // The name is checked first, so only one message is returned; e.g. ("  ", "") gives false
        // with the username prompt and ("a", " ") false with the password prompt, since trim
        // reduces both blanks to "".
        if (userName.trim().equals("")) {
            result.clear();
            result.put(false, "请输入用户名");
        } else if (password.trim().equals("")) {
            result.clear();
            result.put(false, "输入密码");
        }
        return result;
    }

    /**
     * Logs in on a background thread and applies the result on the UI thread. It takes name and
     * password for a first login, or also a class user id once a class is picked; the fields keep
     * these so onPostExecute can read them.
     */
    public class LoginAsy2 extends AsyncTask<String, Void, User> {
        String username = "";
        String password = "";
        String userId = "";

        @Override
        protected User doInBackground(String... params) {
            User user = null;
            // Callers must pass at least two parameters; fewer throws here, outside the try.
            username = params[0];
            password = params[1];
            userId = params.length > 2 ? params[2] : "";
            String channel = CommonUtil.getChannelValue2(getActivity());
            String ip = NetUtil.getLocalIpAddress();
            String deviceID = CommonUtil.getIMEI(getActivity());
            // Any exception leaves user as last assigned: null if login failed, or the logged-in
            // user if only requestPersonTableInfo threw.
            try {
                user = Api.getInstance(EducationApplication.context).login(username, password, userId, deviceID, channel, ip, ApiIdConstants.APIID_LOGIN);
                CommonUtil.requestPersonTableInfo(user, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }

        @Override
        protected void onPostExecute(User response) {
            super.onPostExecute(response);
            // Only the first, two-argument login is handled here; the three-argument run started
            // from the class dialog has already shown and cached the chosen class, so its result
            // is not used.
            if(StringUtils.isEmpty(userId)) {
                if (response != null) {
                    // Status 1 is success, 0 failure with the server's message, 6 means a class
                    // must be picked; any other status shows nothing.
                    if (1 == response.getLoginStatus()) {
                        if(!StringUtils.isEmpty(response.getMessage())) {
                            DialogUtil.createToast1(EducationApplication.context, LayoutInflater.from(EducationApplication.context), response.getMessage()).show();
                        }
                        // The typed password is stored on the user object, which becomes the
                        // shared EducationApplication.user.
                        response.setPassword(password);
                        EducationApplication.user = response;
                        cacheLoginInfo(response);
                        userShow(response);
                        tvRegister.setVisibility(View.GONE);

                    } else if (response.getLoginStatus() == 0) {
                        // 0 为登录失败
                        DialogUtil.createToast1(EducationApplication.context, LayoutInflater.from(EducationApplication.context), response.getMessage()).show();
                    } else if (6 == response.getLoginStatus()) {
                        // 需要选择班级
                        if (!StringUtils.isEmpty(response.getMessage())) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // userInfo is a comma-separated list of "id-label" entries. With
                        // "12-A,15-B" the dialog lists "A" and "B"; picking index 1 takes "15-B"
                        // and uses "15" as userId. The chosen entry needs a '-', since
                        // substring(0, -1) throws without one.
                        final String userInfo = response.getUserInfo();
                        if (!StringUtils.isEmpty(userInfo)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                            builder.setTitle("请选择班级");
                            final CharSequence[] items = getShowDataUserInfo(userInfo);
                            response.getUserInfo().split("");
                            // The first class is preselected, but nothing happens until an item is
                            // clicked.
                            int checkedItem = 0;
                            builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginAsy2 loginAsy = new LoginAsy2();
                                    String userInfo = response.getUserInfo().split(",")[which];
                                    String userId = userInfo.substring(0, userInfo.indexOf("-"));
                                    response.setPassword(password);
                                    // The typed login name becomes the nickname, which
                                    // cacheLoginInfo then saves under "username" and
                                    // "perAccountName".
                                    response.setNickName(username);
                                    response.setUserId(userId);
                                    EducationApplication.user = response;
                                    cacheLoginInfo(response);
                                    userShow(response);
                                    // The login is repeated with the chosen id, and the dialog
                                    // closes right after it starts.
                                    loginAsy.execute(username, password, userId);
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }

                    }

                } else {
                    DialogUtil.createToast1(EducationApplication.context, LayoutInflater.from(EducationApplication.context), "登录失败").show();
                }
            }
        }

        /**
         * Returns null for null input; otherwise it rewrites the split array in place, keeping the
         * text after the first '-', or the whole entry when it has none, because indexOf gives -1
         * and substring(0) keeps everything.
         */
        private CharSequence[] getShowDataUserInfo(String userInfo) {
            String[] userInfoSplit = null;
            if (userInfo != null) {
                userInfoSplit = userInfo.split(",");
                for (int i = 0; i < userInfoSplit.length; i++) {
                    String item = userInfoSplit[i];
                    int index = item.indexOf("-");
                    userInfoSplit[i] = item.substring(index + 1);
                }
            }
            return userInfoSplit;
        }

        /**
         * Saves the account for later launches; the nickname goes into both "username" and
         * "perAccountName", and the password is not written.
         */
        private void cacheLoginInfo(User user) {
            SPUtil sp = SPUtil.getInstance(EducationApplication.context);
            sp.putString("username", user.getNickName());
            sp.putString("user_id", user.getUserId());
            sp.putString("perAccountName",user.getNickName());
        }
    }

    /**
     * Codes 201 and 204 both start the same update check thread, with results going to
     * checkUpdateHandler; 202 asks whether to upgrade and 203 shows the latest-version toast. The
     * no-argument constructor ties it to the creating thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 201://查询更新
                    new CheckUpdateAppThread(getActivity(), "0", checkUpdateHandler, CommonUtil.getChannelValue2(getActivity()), false).start();
                    break;
                case 202://提示更新框
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                    builder.setMessage("发现新版本，需要更新吗");
                    builder.setTitle("悦市场");
                    builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The upgrade is handed to AppOperateMod with this handler, then 203
                            // is queued to this same handler.
                            AppOperateMod.appUpdate(getActivity(), handler);
                            Toast.makeText(getActivity(), "后台升级中......", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                            Message msg = new Message();
                            msg.what = 203;
                            handler.sendMessage(msg);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    break;
                case 203:// 弹出已是最新版本
                    Toast.makeText(getActivity(), "已经是最新版本....", Toast.LENGTH_LONG).show();
                    break;
                case 204:// 自动检查更新
                    new CheckUpdateAppThread(getActivity(), "0", checkUpdateHandler, CommonUtil.getChannelValue2(getActivity()), false).start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles results of CheckUpdateAppThread. The bundle flag isAutoAction, false when absent,
     * marks a check started automatically: such checks stay silent on network errors and open the
     * update screen only for a newer version.
     */
    private class CheckUpdateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            boolean isAutoAction = false;
            try {
                Bundle bundleData = msg.getData();
                if (bundleData != null) {
                    isAutoAction = bundleData.getBoolean("isAutoAction");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (msg.what) {
                case MSG_NET_ERROR:
                    if (!isAutoAction) {
                        Toast.makeText(getActivity(),
                                R.string.net_error,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_CHEKUPDATE_SUCCESS: {
                    // msg.obj must hold an UpdateInfo; the cast and the getters below depend on
                    // it.
                    UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                    // Example: server versionCode 12 against installed 12 returns here when
                    // automatic, while a manual check still opens the update screen. If reading
                    // the installed version throws, the automatic check also goes on to open it.
                    if (isAutoAction) {
                        try {
                            PackageInfo pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                            int currentVersionCode = pi.versionCode;
                            if (updateInfo.getVersionCode() <= currentVersionCode) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Version code, download URL, version name and update time are passed as
                    // extras for CheckUpdateActivity to read.
                    Intent checkUpdateIntent = new Intent(
                            getActivity(), CheckUpdateActivity.class);
                    checkUpdateIntent.putExtra("versionCode", updateInfo.getVersionCode());
                    checkUpdateIntent.putExtra("downloadUrl", updateInfo.getDownUrl());
                    checkUpdateIntent.putExtra("versionName", updateInfo.getVersionName());
                    checkUpdateIntent.putExtra("updateTime", updateInfo.getUpdateTime());

                    startActivity(checkUpdateIntent);
                    // 去升级页面
                    break;
                }
            }
        }
    }
}
