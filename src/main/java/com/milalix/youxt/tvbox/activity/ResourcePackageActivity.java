/*
 * Shows the details of one resource package and hosts a ResourcePackageFragment beside them,
 * giving the fragment the same "model_id" extra that the activity reads. ResourcePackageAsy
 * fetches the package on a background thread, and its result fills the title, name, count, remark
 * text and icon. onKeyDown decides where D-pad keys go from the isFocusInFragment flag. While the
 * flag is set, arrow keys are forwarded to mCurrent; otherwise focus moves among mTvIsOrder,
 * mTvZhankai, mTvZhankaiContext and mTvShouqi. A right press from mTvIsOrder or mTvZhankai hands
 * focus to the fragment, and the fragment's focus-out listener hands it back to mTvIsOrder.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.ResourcePackageFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;

/**
 * 资源包页面
 */
public class ResourcePackageActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Package id read from the intent; it is used for the fragment arguments, the network request
	 * and CommonUtil.initIsOrder.
	 */
	String modelId;
	private TextView mTvName, mTvLaiyuan, mTvNumber, mTvContext, mTitle;
	private TextView mTvZhankai, mTvZhankaiContext, mTvShouqi;
	private TextView mTvIsOrder;
	private LinearLayout mLlayoutZhankai;
	private ImageView mIvIcon;
	private ResourcePackageFragment mResourcePackageFragment;
	/**
	 * Fragment that receives forwarded D-pad keys; init() sets it once to
	 * mResourcePackageFragment.
	 */
	private TvBoxFragment mCurrent;
	/**
	 * True only between a right press that calls focusIn on the fragment and the fragment's
	 * focus-out callback; onKeyDown checks it before any per-view handling.
	 */
	private boolean isFocusInFragment = false;
	int currentFocusId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resource_package);
		modelId = getIntent().getStringExtra("model_id");
		
		// The fragment must exist before init(), because init() commits it into the layout and
		// stores it in mCurrent.
		mResourcePackageFragment = new ResourcePackageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("model_id", modelId);
		mResourcePackageFragment.setArguments(bundle);
		// Clearing the flag here makes later arrow keys go to the activity's own focus switches
		// again, starting from mTvIsOrder.
		mResourcePackageFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			
			@Override
			public void onFocusOut(Fragment from, int keyCode) {
				isFocusInFragment = false;
				mTvIsOrder.requestFocus();
			}
		});
		
		// init() assigns the view fields, so it has to run before the listener setup methods,
		// which dereference those fields.
		init();
		setOnclictListener();
		setOnFocusChangeListener();
		// The only parameter is modelId, which doInBackground reads as params[0]; the views are
		// filled later in onPostExecute.
		ResourcePackageAsy resourcePackageAsy = new ResourcePackageAsy();
		resourcePackageAsy.execute(modelId);
		Log.d("MM", "In ResourcePackageActivity");

	}

	private void setOnFocusChangeListener() {
		mTvIsOrder.setOnFocusChangeListener(this);
		mTvZhankai.setOnFocusChangeListener(this);
		mTvShouqi.setOnFocusChangeListener(this);
	}

	private void setOnclictListener() {
		mTvIsOrder.setOnClickListener(this);
		mTvZhankai.setOnClickListener(this);
		mTvShouqi.setOnClickListener(this);
	}

	private void init() {
		mTitle	= (TextView) findViewById(R.id.tv_title);
		
		mTvName = (TextView) findViewById(R.id.tv_resourcepackageactivity_name);
		mTvLaiyuan = (TextView) findViewById(R.id.tv_resourcepakageactivity_laiyuan);
		mTvNumber = (TextView) findViewById(R.id.tv_resourcepakageactivity_num);
		mIvIcon = (ImageView) findViewById(R.id.iv_resourcepackageactivity_icon);
		mTvContext = (TextView) findViewById(R.id.tv_resourcepakageactivity_context);
		mTvIsOrder = (TextView) findViewById(R.id.tv_resourcepackageactivity_isorder);
		mTvZhankai = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai);
		mTvZhankaiContext = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai_context);
		mTvShouqi = (TextView) findViewById(R.id.tv_resourcepackageactivity_shouqi);
		mLlayoutZhankai = (LinearLayout) findViewById(R.id.ll_resourcepackageactivity_zhankai);

		// If the layout inflates mLlayoutZhankai as visible, focus starts on its text view rather
		// than the default.
		if (mLlayoutZhankai.getVisibility() == View.VISIBLE) {
			mTvZhankaiContext.requestFocus();
		}
		
		// commitAllowingStateLoss lets the commit go through even if the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.ll_resource_package_context, mResourcePackageFragment, "").commitAllowingStateLoss();
		mCurrent = mResourcePackageFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_resourcepackageactivity_isorder:
			
			Toast toast = DialogUtil.createToast1(ResourcePackageActivity.this, getLayoutInflater(), "此功能暂缓开通");
			toast.show();
			break;
		case R.id.tv_resourcepackageactivity_zhankai:
			// Showing the layout and focusing its text view together make the next right press
			// land on mTvShouqi in onKeyDown.
			mLlayoutZhankai.setVisibility(View.VISIBLE);
			mTvZhankaiContext.requestFocus();
			break;
		case R.id.tv_resourcepackageactivity_shouqi:
			// Focus goes back to mTvZhankai because the view that held it is now hidden.
			mLlayoutZhankai.setVisibility(View.GONE);
			mTvZhankai.requestFocus();
			break;
		}
	}

	/**
	 * Arrow keys are consumed (returning true) whether or not a case matched. For example, with
	 * focus on mTvIsOrder, RIGHT calls mCurrent.focusIn and sets the flag, and the next DOWN goes
	 * to mCurrent.keyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		View rootview = this.getWindow().getDecorView();
		// With no focused view there is no id to switch on, so the key gets default handling.
		if (rootview == null || rootview.findFocus() == null) {
			return super.onKeyDown(keyCode, event);
		}
		currentFocusId = rootview.findFocus().getId();

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (isFocusInFragment) {
				mCurrent.keyUp(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_resourcepackageactivity_zhankai:
				mTvIsOrder.requestFocus();
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (isFocusInFragment) { 
				mCurrent.keyDown(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_resourcepackageactivity_isorder :
					mTvZhankai.requestFocus();
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (isFocusInFragment) {
				mCurrent.keyRight(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_resourcepackageactivity_isorder :
			case R.id.tv_resourcepackageactivity_zhankai :
				mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
				isFocusInFragment = true;
				break;
				
			case R.id.tv_resourcepackageactivity_zhankai_context:
				mTvShouqi.requestFocus();
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (isFocusInFragment) {
				mCurrent.keyLeft(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_resourcepackageactivity_shouqi:
				mTvZhankaiContext.requestFocus();
				break;
			}
		} else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			switch (currentFocusId) {
			case R.id.tv_resourcepackageactivity_isorder:
			case R.id.tv_resourcepackageactivity_zhankai:
			case R.id.tv_resourcepackageactivity_shouqi:
				rootview.performClick();
				break;
			}
			return super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 展开的简介可见时，返回键先收起简介
			if (mLlayoutZhankai.isShown()) {
				mLlayoutZhankai.setVisibility(View.GONE);
				mTvZhankai.requestFocus();
				return true;
			}
			return super.onKeyDown(keyCode, event); 
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Reached only by arrow keys that were not forwarded to the fragment.
		return true;
	}

	/**
	 * Records the id, brings the view in front of its siblings so the scaled-up view draws on top,
	 * then animates it to 1.1 scale over 300 ms on focus and back to 1.0 on blur.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		currentFocusId = v.getId();
		
		v.bringToFront();
		v.getParent().requestLayout();
		if (hasFocus) {
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
			set.setDuration(300);
			set.play(animator1).with(animator2);
			set.start();
		} else {
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			set.setDuration(300);
			set.play(animator1).with(animator2);
			set.start();
		}
	}

	/**
	 * Loads the package for params[0]. It sends the logged-in user's id, or an empty string when
	 * EducationApplication.user is null. Any exception is printed and the task returns null.
	 */
	class ResourcePackageAsy extends AsyncTask<String, Void, ResourcePackage> {

		@Override
		protected ResourcePackage doInBackground(String... params) {
			ResourcePackage rp = null;
			try {
				if (EducationApplication.user != null) {

					rp = Api.getInstance(ResourcePackageActivity.this).resourcePackage(
							EducationApplication.user.getUserId(), params[0], ApiIdConstants.APIID_GETRESOURCEPACKAGE);
				} else {
					rp = Api.getInstance(ResourcePackageActivity.this).resourcePackage("", params[0],
							ApiIdConstants.APIID_GETRESOURCEPACKAGE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rp;
		}

		@Override
		protected void onPostExecute(ResourcePackage resourcePackage) {

			super.onPostExecute(resourcePackage);
			// A null result leaves every view with its layout text.
			if (null != resourcePackage) {
				if (null != mIvIcon) {
					CommonUtil.downloadIcon2View(resourcePackage.getImageDownloadPath(), mIvIcon);
				}

				// The remark goes both into mTvContext with a prefix and, bare, into
				// mTvZhankaiContext, which is the text shown when mLlayoutZhankai is visible.
				mTitle.setText("资源包："+ resourcePackage.getModuleName());
				mTvName.setText(resourcePackage.getModuleName());
				mTvLaiyuan.setText("来源：" + resourcePackage.getLaiyuan());
				mTvNumber.setText("资源数量：" + resourcePackage.getNumber() + "个");
				mTvContext.setText("资源简介：" + resourcePackage.getRemark());
				mTvZhankaiContext.setText(resourcePackage.getRemark());
				
				CommonUtil.initIsOrder(getApplicationContext(), modelId, mTvIsOrder, ResourcePackageActivity.this,
						resourcePackage.getModuleName(), resourcePackage.getModuleFlag(),
						resourcePackage.getIconDownloadPath());
			}
		}
	}
}
