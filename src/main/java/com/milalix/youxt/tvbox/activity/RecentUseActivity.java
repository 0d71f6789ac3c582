/*
 * Shows a left column of up to five category labels beside a content area that holds one of five
 * RecentUseFragment instances, one per label. When a label gains focus, the matching fragment
 * replaces the content, that label is highlighted and the static resourceFileExtenType is set to
 * "0" to "4". onKeyDown routes D-pad keys: while isFocusInFragment is set they go to the shown
 * fragment, otherwise they move focus among the labels, and RIGHT enters the fragment only if it
 * has data. Each fragment's focus-out listener gives focus back to its own label and clears the
 * flag. onCreate must read model_id and build the fragments before init, which uses both.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.fragment.RecentUseFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

public class RecentUseActivity extends BaseActivity implements
		View.OnFocusChangeListener {
	/**
	 * Each label below is matched to a fragment by its position, 1 to 5, in both onFocusChange and
	 * the focus-out listeners.
	 */
	private TextView mTvTitle;// 标题栏
	private TextView mTvQuanbu;// 左边的全部
	private TextView mTvShipin;// 左边的视频
	private TextView mTvYinpin;// 左边的音频
	private TextView mTvWendang;// 左边的文档
	private TextView mTvTupian;// 左边的图片

	/**
	 * The fragment now in the content area; onKeyDown forwards keys to it and asks it for hasData
	 * and focusIn.
	 */
	private RecentUseFragment mCurrent;

	RecentUseFragment recentUseFragment1 = null;
	RecentUseFragment recentUseFragment2 = null;
	RecentUseFragment recentUseFragment3 = null;
	RecentUseFragment recentUseFragment4 = null;
	RecentUseFragment recentUseFragment5 = null;

	/**
	 * Public and static, so the last category chosen is shared by all instances and outlives this
	 * activity; "0" to "4" follow the label order in onFocusChange.
	 */
	public static String resourceFileExtenType = "0";
	/**
	 * The label that last gained focus; it is set only in onFocusChange.
	 */
	private TextView mCurrentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_use);
		// Read before tvLeftIsvisibility runs, because that method picks the title and the visible
		// labels from this value.
		modelId = getIntent().getStringExtra("model_id");
		// Must run before init, which commits recentUseFragment1 and would otherwise pass null.
		initFragment();
		init();
		setOnclictListener();
		setOnFocusChangeListener();
	}

	String modelId;

	private void initFragment() {
		recentUseFragment1 = new RecentUseFragment();
		recentUseFragment2 = new RecentUseFragment();
		recentUseFragment3 = new RecentUseFragment();
		recentUseFragment4 = new RecentUseFragment();
		recentUseFragment5 = new RecentUseFragment();

		// Each listener ignores its arguments and gives focus back to the label that shows its
		// fragment; clearing isFocusInFragment makes onKeyDown handle the next keys as label
		// navigation again.
		recentUseFragment1.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

			@Override
			public void onFocusOut(Fragment fragmentComesFrom,
					int keyCode) {
				mTvQuanbu.requestFocus();
				isFocusInFragment = false;
			}
		});
		recentUseFragment2.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
			@Override
			public void onFocusOut(Fragment fragmentComesFrom,
					int keyCode) {
				mTvShipin.requestFocus();
				isFocusInFragment = false;
			}

		});

		recentUseFragment3.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

			@Override
			public void onFocusOut(Fragment fragmentComesFrom,
					int keyCode) {
				mTvYinpin.requestFocus();
				isFocusInFragment = false;
			}
		});

		recentUseFragment4.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

			@Override
			public void onFocusOut(Fragment fragmentComesFrom,
					int keyCode) {
				mTvWendang.requestFocus();
				isFocusInFragment = false;
			}
		});

		recentUseFragment5.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

			@Override
			public void onFocusOut(Fragment fragmentComesFrom,
					int keyCode) {
				mTvTupian.requestFocus();
				isFocusInFragment = false;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * This activity is the one listener for all five labels; onFocusChange tells them apart by
	 * view id.
	 */
	private void setOnFocusChangeListener() {
		mTvQuanbu.setOnFocusChangeListener(this);
		mTvShipin.setOnFocusChangeListener(this);
		mTvYinpin.setOnFocusChangeListener(this);
		mTvWendang.setOnFocusChangeListener(this);
		mTvTupian.setOnFocusChangeListener(this);
	}

	private void setOnclictListener() {

	}

	/**
	 * The labels must be looked up before tvLeftIsvisibility and the later listener setup, which
	 * dereference them.
	 */
	private void init() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvQuanbu = (TextView) findViewById(R.id.tv_recent_use_left_1);
		mTvShipin = (TextView) findViewById(R.id.tv_recent_use_left_2);
		mTvYinpin = (TextView) findViewById(R.id.tv_recent_use_left_3);
		mTvWendang = (TextView) findViewById(R.id.tv_recent_use_left_4);
		mTvTupian = (TextView) findViewById(R.id.tv_recent_use_left_5);
		tvLeftIsvisibility();
		// Shows the first fragment at start, before any label has focus. commitAllowingStateLoss
		// does not throw if the state is already saved, but the change may then be lost on
		// restore.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.ll_recent_use_content, recentUseFragment1,
				"")
				.commitAllowingStateLoss();
		// Kept in step with the commit above, so key routing reaches the fragment that is shown.
		mCurrent = recentUseFragment1;
	}

	/**
	 * Sets the title and hides some labels as GONE, based on modelId. Any other modelId, null
	 * included, matches no branch, so the title and visibility from the layout stay as they are.
	 * Hidden labels matter for navigation, because requestFocus returns false for a view that is
	 * not visible.
	 */
	private void tvLeftIsvisibility() {
		if ("-401".equals(modelId)) {

			mTvTitle.setText(R.string.main_recentused1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.VISIBLE);
			mTvYinpin.setVisibility(View.VISIBLE);
			mTvWendang.setVisibility(View.VISIBLE);
			mTvTupian.setVisibility(View.VISIBLE);
		} else if ("-201".equals(modelId)) {

			mTvTitle.setText(R.string.main_myresource1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.VISIBLE);
			mTvYinpin.setVisibility(View.VISIBLE);
			mTvWendang.setVisibility(View.GONE);
			mTvTupian.setVisibility(View.GONE);
		} else if ("-A01".equals(modelId)) {

			mTvTitle.setText(R.string.main_mydownload1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.GONE);
			mTvYinpin.setVisibility(View.GONE);
			mTvWendang.setVisibility(View.VISIBLE);
			mTvTupian.setVisibility(View.VISIBLE);
		} else if ("-601".equals(modelId)) {

			mTvTitle.setText(R.string.main_myfile1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.VISIBLE);
			mTvYinpin.setVisibility(View.VISIBLE);
			mTvWendang.setVisibility(View.VISIBLE);
			mTvTupian.setVisibility(View.VISIBLE);
		} else if ("-701".equals(modelId)) {

			mTvTitle.setText(R.string.main_teacherrecommend1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.VISIBLE);
			mTvYinpin.setVisibility(View.VISIBLE);
			mTvWendang.setVisibility(View.GONE);
			mTvTupian.setVisibility(View.GONE);
		} else if ("-501".equals(modelId)) {

			mTvTitle.setText(R.string.main_myfavorite1);
			mTvQuanbu.setVisibility(View.VISIBLE);
			mTvShipin.setVisibility(View.VISIBLE);
			mTvYinpin.setVisibility(View.VISIBLE);
			mTvWendang.setVisibility(View.VISIBLE);
			mTvTupian.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 是否已经进入右边的内容
	 */
	private boolean isFocusInFragment = false;
	/**
	 * Id of the view that has focus when the key arrives, or View.NO_ID if none has it; NO_ID
	 * matches no case below, so the key is still consumed but nothing happens.
	 */
	int currentFocusId;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true for all four D-pad directions, so the key counts as handled and the
		// framework's own focus search does not move focus as well; only other keys go to super.
		boolean retVal = true;
		View rootview = this.getWindow().getDecorView();
		currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (isFocusInFragment) {
				mCurrent.keyUp(keyCode, event);
			} else {
				switch (currentFocusId) {
				case R.id.tv_recent_use_left_1:

					break;
				case R.id.tv_recent_use_left_2:
					mTvQuanbu.requestFocus();
					break;
				case R.id.tv_recent_use_left_3:
					mTvShipin.requestFocus();
					break;
				case R.id.tv_recent_use_left_4:
					// The fallback covers a hidden label 3. For example, with modelId "-A01"
					// labels 2 and 3 are GONE, so UP from label 4 fails on label 3 and lands on
					// label 1.
					if (!mTvYinpin.requestFocus()) {
						mTvQuanbu.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_5:
					mTvWendang.requestFocus();
					break;

				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (isFocusInFragment) {
				mCurrent.keyDown(keyCode, event);
			} else {
				switch (currentFocusId) {
				case R.id.tv_recent_use_left_1:
					// This is the same fallback going down. With "-A01", label 2 is GONE, so DOWN
					// from label 1 goes to label 4.
					if (!mTvShipin.requestFocus()) {
						mTvWendang.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_2:
					mTvYinpin.requestFocus();
					break;
				case R.id.tv_recent_use_left_3:
					mTvWendang.requestFocus();
					break;
				case R.id.tv_recent_use_left_4:
					mTvTupian.requestFocus();
					break;
				case R.id.tv_recent_use_left_5:
					break;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (isFocusInFragment) {
				mCurrent.keyRight(keyCode, event);
			} else {

				switch (currentFocusId) {
				case R.id.tv_recent_use_left_1:// 全部
					Log.d("TAG", "current:" + mCurrentView.getText()
							+ mCurrent.hasData());
					// Focus enters the fragment only when it has data. Otherwise focus is set on
					// the label recorded by onFocusChange, and the flag stays false.
					if (mCurrent.hasData()) {
						mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
						isFocusInFragment = true;
					} else {
						mCurrentView.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_2:// 视频
					Log.d("TAG", "current:" + mCurrentView.getText()
							+ mCurrent.hasData());
					if (mCurrent.hasData()) {
						mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
						isFocusInFragment = true;
					} else {
						mCurrentView.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_3:// 音频
					Log.d("TAG", "current:" + mCurrentView.getText()
							+ mCurrent.hasData());
					if (mCurrent.hasData()) {
						mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
						isFocusInFragment = true;
					} else {
						mCurrentView.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_4:// 文档
					Log.d("TAG", "current:" + mCurrentView.getText()
							+ mCurrent.hasData());
					if (mCurrent.hasData()) {
						mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
						isFocusInFragment = true;
					} else {
						mCurrentView.requestFocus();
					}
					break;
				case R.id.tv_recent_use_left_5:// 图片
					Log.d("TAG", "current:" + mCurrentView.getText()
							+ mCurrent.hasData());
					if (mCurrent.hasData()) {
						mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
						isFocusInFragment = true;
					} else {
						mCurrentView.requestFocus();
					}
					break;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (isFocusInFragment) {
				mCurrent.keyLeft(keyCode, event);
			} else {
				// LEFT on a label does nothing. retVal stays true, so focus does not leave the
				// column.
				switch (currentFocusId) {
				case R.id.tv_recent_use_left_1:// 全部
					break;
				case R.id.tv_recent_use_left_2:// 视频
					break;
				case R.id.tv_recent_use_left_3:// 音频
					break;
				case R.id.tv_recent_use_left_4:// 文档
					break;
				case R.id.tv_recent_use_left_5:// 图片
					break;
				}
			}
		} else {
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only a gain of focus acts. Losing focus is ignored, because the next label's gain does
		// all the updating.
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.tv_recent_use_left_1:// 全部
				mCurrentView = mTvQuanbu;
				// This value is assigned before the fragment replace is committed. The commit
				// itself runs later, on the main thread.
				resourceFileExtenType = "0";

				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ll_recent_use_content, recentUseFragment1
						).commitAllowingStateLoss();
				// mCurrent is switched at once, before the queued commit runs, so any key that
				// arrives next goes to the new fragment.
				mCurrent = recentUseFragment1;
				// Exactly one label gets the blue colour and the other four are set white. That
				// keeps the highlight on the label whose fragment is shown.
				mTvQuanbu.setTextColor(getResources().getColor(
						R.color.main_function_light_blue));
				mTvShipin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvYinpin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvWendang.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvTupian.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_2:// 视频
				mCurrentView = mTvShipin;
				// Every case below follows the same steps as the first: record the label, set the
				// type string, replace the fragment, switch mCurrent, recolour the labels.
				resourceFileExtenType = "1";
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ll_recent_use_content, recentUseFragment2
						).commitAllowingStateLoss();
				mCurrent = recentUseFragment2;

				mTvQuanbu.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvShipin.setTextColor(getResources().getColor(
						R.color.main_function_light_blue));
				mTvYinpin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvWendang.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvTupian.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_3:// 音频
				mCurrentView = mTvYinpin;
				resourceFileExtenType = "2";
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ll_recent_use_content, recentUseFragment3
						).commitAllowingStateLoss();
				mCurrent = recentUseFragment3;
				mTvQuanbu.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvShipin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvYinpin.setTextColor(getResources().getColor(
						R.color.main_function_light_blue));
				mTvWendang.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvTupian.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_4:// 文档
				mCurrentView = mTvWendang;
				resourceFileExtenType = "3";
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ll_recent_use_content, recentUseFragment4
						).commitAllowingStateLoss();
				mCurrent = recentUseFragment4;
				mTvQuanbu.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvShipin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvYinpin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvWendang.setTextColor(getResources().getColor(
						R.color.main_function_light_blue));
				mTvTupian.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				break;
			case R.id.tv_recent_use_left_5:// 图片
				mCurrentView = mTvTupian;
				resourceFileExtenType = "4";
				getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.ll_recent_use_content, recentUseFragment5
						).commitAllowingStateLoss();
				mCurrent = recentUseFragment5;
				mTvQuanbu.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvShipin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvYinpin.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvWendang.setTextColor(getResources().getColor(
						R.color.tv_menu_white));
				mTvTupian.setTextColor(getResources().getColor(
						R.color.main_function_light_blue));
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes this activity as listener from each label before the base teardown, so the views
		// no longer hold a reference to it.
		mTvQuanbu.setOnFocusChangeListener(null);
		mTvShipin.setOnFocusChangeListener(null);
		mTvYinpin.setOnFocusChangeListener(null);
		mTvWendang.setOnFocusChangeListener(null);
		mTvTupian.setOnFocusChangeListener(null);
		super.onDestroy();
	}
}
