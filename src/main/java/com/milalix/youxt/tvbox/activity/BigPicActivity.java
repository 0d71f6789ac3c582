/*
 * Shows one image named by the "bigpic" intent extra: onCreate sets the layout and reads the
 * extra, then init looks up the image view and passes both to CommonUtil.downloadIcon2View.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.utils.CommonUtil;

public class BigPicActivity extends BaseActivity{
	private ImageView iv_big_img;
	private String bigpic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic);
		bigpic = getIntent().getStringExtra("bigpic");
		init();
	}
	
	private void init(){
		iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
		CommonUtil.downloadIcon2View(bigpic, iv_big_img);
	}
}
