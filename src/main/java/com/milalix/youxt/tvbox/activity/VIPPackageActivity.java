/*
 * Shows one resource package on a TV-box screen. It loads the package details in the background
 * using the "model_id" intent extra, fills the header views, and then swaps in a
 * ResourcePackageFragment that receives the package and its flags as arguments. D-pad keys are
 * routed by hand: while isFocusInFragment is true, arrow keys go to mCurrent's key methods;
 * otherwise onKeyDown moves focus among the expand button, collapse button, VIP button and
 * expanded text. The fragment's focus-out callback clears that flag and puts focus back on the VIP
 * view. The load is restarted on every onResume and cancelled in onDestroy.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.ResourcePackageFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

public class VIPPackageActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private TextView mTvName;
	private ImageView mIvIcon;
	private TextView mTvContext;

	private TextView mTvVIP;

	private TextView mTvZhankai;
	/**
	 * 资源战队模块
	 */
	private LinearLayout mLlayoutZhankai;
	private TextView mTvZhankaiContext;
	private TextView mTvShouqi;


	/**
	 * Stays null until the first successful load, so the right-arrow path checks it before handing
	 * focus to the fragment.
	 */
	private TvBoxFragment mCurrent;
	private ResourcePackageFragment mResourcePackageFragment;
	/**
	 * Written both by onKeyDown and by onFocusChange, so it holds the id of the most recently
	 * focused view.
	 */
	int currentFocusId;//当前按钮Id
	String modelId;

	/**
	 * While true, arrow keys are forwarded to the fragment instead of being handled by this
	 * activity's own switch blocks.
	 */
	private boolean isFocusInFragment = false;//当前焦点不在frigment上
	private ResourcePackageAsy mResourcePackageAsy;
	@Override


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_package);
		modelId = getIntent().getStringExtra("model_id");
		// This instance only carries the focus-out listener set in init; it is never added to the
		// layout, because onPostExecute builds and attaches a fresh fragment.
		mResourcePackageFragment = new ResourcePackageFragment();
		init();
		setOnclictListener();
		setOnFocusChangeListener();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The previous load is cancelled first, so a cancelled task's onPostExecute does not run
		// and only the newest result replaces the fragment.
		if (mResourcePackageAsy != null) {
			mResourcePackageAsy.cancel(true);
		}
		mResourcePackageAsy = new ResourcePackageAsy();
		mResourcePackageAsy.execute(modelId);
	}

	@Override
	protected void onDestroy() {
		if (mResourcePackageAsy != null) {
			mResourcePackageAsy.cancel(true);
			mResourcePackageAsy = null;
		}
		super.onDestroy();
	}

	/**
	 * 设置焦点改变监听
	 */
	private void setOnFocusChangeListener(){

		mTvZhankai.setOnFocusChangeListener(this);
		mTvShouqi.setOnFocusChangeListener(this);
		mTvVIP.setOnFocusChangeListener(this);
	}
	private void setOnclictListener() {
		mTvZhankai.setOnClickListener(this);
		mTvShouqi.setOnClickListener(this);
	}

	private void init() {
		mTvName = (TextView) findViewById(R.id.tv_resourcepackageactivity_name);
		mIvIcon = (ImageView) findViewById(R.id.iv_resourcepackageactivity_icon);
		mTvContext = (TextView) findViewById(R.id.tv_resourcepakageactivity_context);
		mTvVIP = (TextView) findViewById(R.id.tv_resourcepackageactivity_paid);

		//资源战队模块
		mTvZhankai = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai);
		mTvZhankaiContext = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai_context);
		mTvShouqi = (TextView) findViewById(R.id.tv_resourcepackageactivity_shouqi);
		mLlayoutZhankai = (LinearLayout) findViewById(R.id.ll_resourcepackageactivity_zhankai);
		// If the layout starts with the expanded panel shown, its text gets initial focus.
		if(mLlayoutZhankai.getVisibility()==View.VISIBLE){
			mTvZhankaiContext.requestFocus();
		}

		mResourcePackageFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			@Override
			public void onFocusOut(Fragment from, int keyCode) {
				isFocusInFragment = false;
				mTvVIP.requestFocus();
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_resourcepackageactivity_zhankai://展开
				mLlayoutZhankai.setVisibility(View.VISIBLE);
				mTvZhankaiContext.requestFocus();
				break;
			case R.id.tv_resourcepackageactivity_shouqi://收起
				mLlayoutZhankai.setVisibility(View.GONE);
				mTvZhankai.requestFocus();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every arrow key returns true, even when no case matches, so the framework's own focus
		// search does not move focus a second time.
		View rootview = getWindow().getDecorView();

		boolean handled = true;

		if(rootview!=null){
			if(rootview.findFocus()!=null) {
				currentFocusId = rootview.findFocus().getId();

				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					//焦点在 fragment 中时交给 fragment 处理，否则走自己的逻辑
					if (isFocusInFragment) {
						mCurrent.keyUp(keyCode, event);
					} else {
						switch (currentFocusId) {
							case R.id.tv_resourcepackageactivity_paid://VIP按钮
								mTvZhankai.requestFocus();
								break;
						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (isFocusInFragment) {
						mCurrent.keyDown(keyCode, event);
					} else {
						switch (currentFocusId) {
							case R.id.tv_resourcepackageactivity_zhankai://展开按钮
								mTvVIP.requestFocus();
								break;

						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (isFocusInFragment) {
						mCurrent.keyRight(keyCode, event);
					} else {
						switch (currentFocusId) {
							case R.id.tv_resourcepackageactivity_zhankai://展开按钮
							case R.id.tv_resourcepackageactivity_paid://VIP按钮
								//fragment 加载完成前不能移入焦点
								if (mCurrent != null) {
									mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
									// From here on, arrow keys go to the fragment until its
									// focus-out callback clears this flag.
									isFocusInFragment = true;
								}
								break;
							case R.id.tv_resourcepackageactivity_zhankai_context://展开界面的显示框
								mTvShouqi.requestFocus();
								break;

						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (isFocusInFragment) {
						mCurrent.keyLeft(keyCode, event);
					} else {
						switch (currentFocusId) {
							case R.id.tv_resourcepackageactivity_shouqi://收起按钮
								mTvZhankaiContext.requestFocus();
								break;

						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
					// Centre and Enter always fall through to the default handling as well,
					// whatever is focused.
					switch (currentFocusId) {
						case R.id.tv_resourcepackageactivity_zhankai:
						case R.id.tv_resourcepackageactivity_shouqi:
						case R.id.tv_resourcepackageactivity_paid:
							rootview.performClick();
							break;
					}
					handled = super.onKeyDown(keyCode, event);
				} else if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Back first collapses an open panel and moves focus to the expand button;
					// only when the panel is hidden does the key go to the default handling.
					if(mLlayoutZhankai.isShown()){
						mLlayoutZhankai.setVisibility(View.GONE);
						mTvZhankai.requestFocus();
					}
					else {
						handled = super.onKeyDown(keyCode, event);
					}
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
			}else {
				handled = super.onKeyDown(keyCode, event);
			}
		}else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Recording the id here keeps currentFocusId in step with focus moves made by
		// requestFocus, not only by key presses.
		currentFocusId = v.getId();
		// Bringing the view to front keeps the enlarged view drawn above its siblings; gaining
		// focus scales it to 1.1 over 300 ms, and losing focus scales it back to 1.0.
		v.bringToFront();
		v.getParent().requestLayout();
		if (hasFocus) {
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
			ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
			animatorSet.setDuration(300);
			animatorSet.play(objectAnimatorX).with(objectAnimatorY);
			animatorSet.start();
		} else {

			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			animatorSet.setDuration(300);
			animatorSet.play(objectAnimatorX).with(objectAnimatorY);
			animatorSet.start();
		}
	}

	/**
	 * The loading dialog opens before the request and closes afterwards; the result is null when
	 * the request throws.
	 */
	class ResourcePackageAsy extends AsyncTask<String,Void,ResourcePackage>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showLoadingDialog();

		}

		@Override
		protected ResourcePackage doInBackground(String... params) {
			ResourcePackage result = null;
			try {
				// With no logged-in user, an empty user id is sent with the same model id.
				if(EducationApplication.user!=null){
					result = Api.getInstance(VIPPackageActivity.this).resourcePackage(EducationApplication.user.getUserId(), params[0],ApiIdConstants.APIID_GETRESOURCEPACKAGE);
				}else {
					result = Api.getInstance(VIPPackageActivity.this).resourcePackage("", params[0],ApiIdConstants.APIID_GETRESOURCEPACKAGE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(ResourcePackage resourcePackage) {
			super.onPostExecute(resourcePackage);
			hidenDialog();
			// On a null result the header views and fragment stay as they were, though the dialog
			// is still hidden.
			if(resourcePackage!=null){
				if(mIvIcon!=null)
					CommonUtil.downloadIcon2View(resourcePackage.getImageDownloadPath(), mIvIcon);
				mTvName.setText(resourcePackage.getModuleName());
				mTvContext.setText("资源简介："+resourcePackage.getRemark());
				mTvZhankaiContext.setText(resourcePackage.getRemark());

				CommonUtil.initVIPTextView(resourcePackage, VIPPackageActivity.this, mTvVIP);

				//传值
				Bundle bundle = new Bundle();
				bundle.putString("model_id", modelId);
				bundle.putInt("vip", resourcePackage.vipFlag);
				bundle.putInt("limit",resourcePackage.teacherFlag);
				bundle.putInt("teacherFree",resourcePackage.teacherFree);
				bundle.putInt("paid", resourcePackage.payFlag);
				bundle.putParcelable("ResourcePackage", resourcePackage);//因为fragment加载需要传值

				// A new fragment is built for each load, so the focus-out listener has to be
				// attached again to this instance.
				mResourcePackageFragment = new ResourcePackageFragment();
				mResourcePackageFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
					@Override
					public void onFocusOut(Fragment from, int keyCode) {
						isFocusInFragment = false;
						mTvVIP.requestFocus();
					}
				});
				mResourcePackageFragment.setArguments(bundle);
				// commitAllowingStateLoss lets the replace go through even if the activity state
				// has already been saved by the time the load finishes.
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.ll_resource_package_context, mResourcePackageFragment, "")
						.commitAllowingStateLoss();
				mCurrent = mResourcePackageFragment;
			}
		}
	}
}
