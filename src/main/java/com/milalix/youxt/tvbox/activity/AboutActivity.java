/*
 * Shows the about screen with the version name read through CommonUtil.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.utils.CommonUtil;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tvVersion = (TextView) findViewById(R.id.tv_about_version);
        // The label is prefixed with the Chinese word for version, for example 版本：1.0.
        tvVersion.setText("版本：" + CommonUtil.getVersionName(this));
    }
}
