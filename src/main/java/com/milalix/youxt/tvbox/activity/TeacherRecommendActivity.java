/*
 * Shows teacher-recommended resources, with three left tabs for all, video and audio, each tied to
 * its own list fragment in ll_recent_use_content. Focusing a tab swaps in its fragment, records it
 * as mCurrent and mCurrentView, and highlights that tab's text. In onKeyDown, up and down move
 * between tabs and right enters the fragment only when it has data. While isFocusInFragment is
 * set, arrow keys are forwarded to mCurrent. Each fragment's focus-out listener clears the flag
 * and returns focus to the tab that owns it.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.fragment.AbsListTenFragment;
import com.milalix.youxt.tvbox.fragment.TeacherRemdAllResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TeacherRemdAudioResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TeacherRemdVideoResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

/**
 * 教师推荐页面
 */
public class TeacherRecommendActivity extends BaseActivity implements View.OnFocusChangeListener {
	String modelId;
	/**
	 * mCurrentView is the tab whose fragment is currently shown; only onFocusChange assigns it.
	 */
	private TextView  mTvTitle, mTvAllReourceType, mTvVideoReosourceType, mTvAudioResourceType,
			mCurrentView;
	private boolean isFocusInFragment = false;
	/**
	 * Fragment that receives forwarded keys and is checked with hasData before focus may enter it.
	 */
	private AbsListTenFragment mCurrent;
	private TeacherRemdAllResourceTypeFragment mTeacherRemdAllResourceTypeFragment;
	private TeacherRemdVideoResourceTypeFragment mTeacherRemdVideoResourceTypeFragment;
	private TeacherRemdAudioResourceTypeFragment mTeacherRemdAudioResourceTypeFragment;
	int currentFocusId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_use);
		modelId = getIntent().getStringExtra("model_id");
		// Each tab has one fragment instance for the activity's lifetime, so switching tabs
		// re-adds the same objects.
		mTeacherRemdAllResourceTypeFragment = new TeacherRemdAllResourceTypeFragment();
		mTeacherRemdVideoResourceTypeFragment = new TeacherRemdVideoResourceTypeFragment();
		mTeacherRemdAudioResourceTypeFragment = new TeacherRemdAudioResourceTypeFragment();
		// Each listener sends focus back to the tab of its own fragment rather than to a fixed
		// view.
		mTeacherRemdAllResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			@Override
			public void onFocusOut(Fragment from, int keyCode) {
				isFocusInFragment = false;
				mTvAllReourceType.requestFocus();
			}
		});
		mTeacherRemdVideoResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			@Override
			public void onFocusOut(Fragment from, int keyCode) {
				isFocusInFragment = false;
				mTvVideoReosourceType.requestFocus();
			}
		});
		mTeacherRemdAudioResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			@Override
			public void onFocusOut(Fragment from, int keyCode) {
				isFocusInFragment = false;
				mTvAudioResourceType.requestFocus();
			}
		});

		init();
		setOnclictListener();
		setOnFocusChangeListener();
	}

	/**
	 * On every start the title is replaced according to whether the user's role id equals "2".
	 * With no user, the text set in init() stays.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (EducationApplication.user != null) {
			if (EducationApplication.user.getRoleId().equals("2")) {
				mTvTitle.setText(R.string.main_myteacher_recommend);
			} else {
				mTvTitle.setText(R.string.main_teacherrecommend);
			}
		}
	}

	private void setOnFocusChangeListener() {
		mTvAllReourceType.setOnFocusChangeListener(this);
		mTvVideoReosourceType.setOnFocusChangeListener(this);
		mTvAudioResourceType.setOnFocusChangeListener(this);
	}

	private void setOnclictListener() {
	}

	private void init() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvAllReourceType = (TextView) findViewById(R.id.tv_recent_use_left_1);
		mTvVideoReosourceType = (TextView) findViewById(R.id.tv_recent_use_left_2);
		mTvAudioResourceType = (TextView) findViewById(R.id.tv_recent_use_left_3);
		mTvAllReourceType.setVisibility(View.VISIBLE);
		mTvVideoReosourceType.setVisibility(View.VISIBLE);
		mTvAudioResourceType.setVisibility(View.VISIBLE);
		mTvTitle.setText("教师推荐");
		mTvAllReourceType.setText("全部");
		mTvVideoReosourceType.setText("视频");
		mTvAudioResourceType.setText("音频");
		// The "all" fragment is shown first and becomes mCurrent before any tab has focus.
		getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mTeacherRemdAllResourceTypeFragment, "").commitAllowingStateLoss();
		mCurrent = mTeacherRemdAllResourceTypeFragment;
	}

	/**
	 * A key pressed with no focused view is consumed and ignored. Example: with tab 1 focused,
	 * DOWN focuses tab 2, whose focus change then swaps in the video fragment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View rootview = this.getWindow().getDecorView();
		View currentFocusView = rootview.findFocus();

		if (currentFocusView == null) {
			return true;
		}
		currentFocusId = currentFocusView.getId();

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (isFocusInFragment) {
				mCurrent.keyUp(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_recent_use_left_2:
				mTvAllReourceType.requestFocus();
				break;
			case R.id.tv_recent_use_left_3:
				mTvVideoReosourceType.requestFocus();
				break;
			case R.id.tv_recent_use_left_4:
				mTvAudioResourceType.requestFocus();
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (isFocusInFragment) {
				mCurrent.keyDown(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_recent_use_left_1:
				mTvVideoReosourceType.requestFocus();
				break;
			case R.id.tv_recent_use_left_2:
				mTvAudioResourceType.requestFocus();
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (isFocusInFragment) {
				mCurrent.keyRight(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			case R.id.tv_recent_use_left_1:
			case R.id.tv_recent_use_left_2:
			case R.id.tv_recent_use_left_3:
				Log.d("TAG", "current:" + mCurrentView.getText() + mCurrent.hasData());
				// 当前列表有数据时才把焦点移入右侧内容
				if (mCurrent.hasData()) {
					mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
					isFocusInFragment = true;
				} else {
					// An empty list keeps focus on the current tab, and the flag stays false.
					mCurrentView.requestFocus();
				}
				break;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (isFocusInFragment) {
				mCurrent.keyLeft(keyCode, event);
				return true;
			}
			switch (currentFocusId) {
			}
		} else {
			// Only non-arrow keys reach super; arrow keys fall through to return true.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * Only gaining focus acts. The newly focused tab resets the colors of all three tabs, so the
	 * losing tab needs no handling.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.tv_recent_use_left_1:
				mCurrentView = mTvAllReourceType;
				// This replace passes no tag, unlike the one in init(), so the content container
				// holds one fragment at a time.
				getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mTeacherRemdAllResourceTypeFragment).commitAllowingStateLoss();
				mCurrent = mTeacherRemdAllResourceTypeFragment;
				mTvAllReourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
				mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_2:
				mCurrentView = mTvVideoReosourceType;
				getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mTeacherRemdVideoResourceTypeFragment).commitAllowingStateLoss();
				mCurrent = mTeacherRemdVideoResourceTypeFragment;
				mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
				mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_3:
				mCurrentView = mTvAudioResourceType;
				getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mTeacherRemdAudioResourceTypeFragment).commitAllowingStateLoss();
				mCurrent = mTeacherRemdAudioResourceTypeFragment;
				mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
				mTvAudioResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
				break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Focus listeners are cleared before the views go away, so no late focus change swaps
		// fragments during teardown.
		mTvAllReourceType.setOnFocusChangeListener(null);
		mTvVideoReosourceType.setOnFocusChangeListener(null);
		mTvAudioResourceType.setOnFocusChangeListener(null);
		super.onDestroy();
	}
}
