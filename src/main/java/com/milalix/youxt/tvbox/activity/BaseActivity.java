/*
 * Base screen that gives every subclass a shared loading dialog plus toast helpers; the dialog is
 * created in onCreate, so the show and hide calls only work after super.onCreate.
 */
package com.milalix.youxt.tvbox.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.milalix.youxt.tvbox.utils.DialogUtil;

/**
 * 所有页面的基类：加载框和提示
 */
public class BaseActivity extends FragmentActivity {

    // 加载框
    protected ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这里不能设置布局，子类还要在之后requestWindowFeature
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载...");
    }

    public void showLoadingDialog() {
        // Showing a dialog on a finishing activity can fail because its window is going away, and
        // the isShowing check keeps repeated calls from stacking.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hidenDialog() {
        // Null-checked so hiding before onCreate, or after a failed create, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showToast(String msg) {
        DialogUtil.createToast1(this, getLayoutInflater(), msg).show();
    }
}
