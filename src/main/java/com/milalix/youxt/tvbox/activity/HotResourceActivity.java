/*
 * Shows a "hot resources" screen with a left column of three text tabs and a content area that
 * holds one of three fragments. When a tab gains focus, its fragment is swapped into the content
 * area, recorded in mCurrent, and the tab is highlighted. onKeyDown routes the D-pad by hand.
 * While isFocusInFragment is false, the arrows move between tabs and right enters the current
 * fragment. While it is true, the arrows are forwarded to mCurrent. Each fragment's focus-out
 * callback clears the flag and hands focus back to its own tab.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.fragment.HotNewFragment;
import com.milalix.youxt.tvbox.fragment.HotPreferentialFragment;
import com.milalix.youxt.tvbox.fragment.HotRecommendFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

/**
 * 热门资源
 */
public class HotResourceActivity extends BaseActivity implements View.OnFocusChangeListener {
    private HotRecommendFragment mHotRecommendFragment;
    private HotNewFragment mHotNewFragment;
    private HotPreferentialFragment mHotPreferentialFragment;
    /**
     * Decides which side of the screen owns the arrow keys. Only the right-arrow branch of
     * onKeyDown sets it, and only the fragments' focus-out callbacks clear it.
     */
    private boolean isFocusInFragment = false;
    /**
     * The fragment currently in the content area, which receives forwarded keys. The replace calls
     * in init and onFocusChange keep it in step.
     */
    private TvBoxFragment mCurrent;

    private TextView mTvTitle;
    private TextView mTvTuijian;
    private TextView mTvYouhui;
    private TextView mTvZuixin;

    String modelId;
    /**
     * Id of the view holding focus at the last key press, or View.NO_ID when nothing is focused.
     * It is refreshed on every onKeyDown.
     */
    int currentFocusId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_use);
        modelId = getIntent().getStringExtra("model_id");
        // The three fragments are created once and reused, so every tab switch replaces the
        // content with one of these same instances.
        mHotRecommendFragment = new HotRecommendFragment();
        mHotNewFragment = new HotNewFragment();
        mHotPreferentialFragment = new HotPreferentialFragment();
        
        // When the user leaves a fragment, focus returns to the tab that shows it, so the column
        // is re-entered at the matching row.
        mHotRecommendFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

            @Override public void onFocusOut(Fragment from, int dir) {
                isFocusInFragment = false;
                mTvTuijian.requestFocus();
            }

        });
        mHotNewFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

            @Override public void onFocusOut(Fragment from, int dir) {
                isFocusInFragment = false;
                mTvZuixin.requestFocus();
            }

        });
        mHotPreferentialFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

            @Override public void onFocusOut(Fragment from, int dir) {
                isFocusInFragment = false;
                mTvYouhui.requestFocus();
            }

        });
        // init must run before setOnFocusChangeListener, because the tab fields stay null until
        // init looks them up.
        init();
        setOnclictListener();
        setOnFocusChangeListener();
    }

    @Override protected void onStart() {
        super.onStart();

    }

    /**
     * setOnFocusChangeListener
     */
    private void setOnFocusChangeListener() {
        mTvTuijian.setOnFocusChangeListener(this);
        mTvZuixin.setOnFocusChangeListener(this);
        mTvYouhui.setOnFocusChangeListener(this);

    }

    private void setOnclictListener() {
         
    }

    /**
     * init
     */
    private void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTuijian = (TextView) findViewById(R.id.tv_recent_use_left_1);
        mTvZuixin = (TextView) findViewById(R.id.tv_recent_use_left_2);
        mTvYouhui = (TextView) findViewById(R.id.tv_recent_use_left_3);

        mTvTuijian.setVisibility(View.VISIBLE);
        mTvZuixin.setVisibility(View.VISIBLE);
        mTvYouhui.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.main_hot1);
        mTvTuijian.setText(R.string.recent_use_activity_left_2);
        mTvZuixin.setText(R.string.recent_use_activity_left_3);
        mTvYouhui.setText(R.string.recent_use_activity_left_4);
        // The recommend fragment is the initial content. commitAllowingStateLoss lets the commit
        // go through even after state has been saved, but then the transaction is not restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mHotRecommendFragment, "")
                .commitAllowingStateLoss();
        // Keeps mCurrent matching the shown fragment, so the first right arrow can enter it before
        // any tab has gained focus.
        mCurrent = mHotRecommendFragment;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dispatch = true;
        View rootview = getWindow().getDecorView();
        // Focus is read fresh from the decor view on each key, so the switches below act on
        // whatever view the system currently has focused.
        currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up and down follow the tab order left_1, left_2, left_3. For example, up on left_3
            // moves to left_2 and down on left_2 moves to left_3, while the ends of the column
            // stay put.
            if (isFocusInFragment) {
                mCurrent.keyUp(keyCode, event);
            } else {
                switch (currentFocusId) {
                    case R.id.tv_recent_use_left_2:
                        mTvTuijian.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_3:
                        mTvZuixin.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_4:
                        mTvYouhui.requestFocus();
                        break;
                    default:
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isFocusInFragment) {
                mCurrent.keyDown(keyCode, event);
            } else {
                switch (currentFocusId) {
                    case R.id.tv_recent_use_left_1:
                        mTvZuixin.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_2:
                        mTvYouhui.requestFocus();
                        break;
                    default:
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isFocusInFragment) {
                mCurrent.keyRight(keyCode, event);
            } else {
                switch (currentFocusId) {
                    case R.id.tv_recent_use_left_1:
                    case R.id.tv_recent_use_left_2:
                    case R.id.tv_recent_use_left_3:
                    case R.id.tv_recent_use_left_4:
                        // Right from any tab enters the fragment already shown. The flag is then
                        // set so later arrows are forwarded to it until it reports focus-out.
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                        isFocusInFragment = true;
                        break;
                    default:
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isFocusInFragment) {
                mCurrent.keyLeft(keyCode, event);
            } else {
                switch (currentFocusId) {
                    default:
                        break;
                }
            }
        } else {
            // Center and enter go to the current fragment whether or not focus is inside it, and
            // are still passed on to the default handling afterwards.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                mCurrent.keyCenter();
            }
            dispatch = super.onKeyDown(keyCode, event);
        }
        // The four arrow keys always return true, so the system's own focus search never runs for
        // them. Only the non-arrow branch can return false.
        return dispatch;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters. A tab losing focus changes nothing, because the newly
        // focused tab's branch repaints all three tabs and swaps the fragment.
        if (hasFocus)
            switch (v.getId()) {
                case R.id.tv_recent_use_left_1: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.ll_recent_use_content, mHotRecommendFragment).commitAllowingStateLoss();
                    mCurrent = mHotRecommendFragment;
                    mTvTuijian.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvZuixin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYouhui.setTextColor(getResources().getColor(R.color.tv_menu_white));
                }
                    break;
                case R.id.tv_recent_use_left_2: {
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mHotNewFragment)
                            .commitAllowingStateLoss();
                    mCurrent = mHotNewFragment;
                    mTvTuijian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvZuixin.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvYouhui.setTextColor(getResources().getColor(R.color.tv_menu_white));
                }
                    break;
                case R.id.tv_recent_use_left_3: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.ll_recent_use_content, mHotPreferentialFragment).commitAllowingStateLoss();
                    mCurrent = mHotPreferentialFragment;
                    mTvTuijian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvZuixin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYouhui.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                }
                    break;
                default:
                    break;
            }
    }

    @Override protected void onDestroy() {
        // Detaches the activity from the three tabs before teardown, so no focus change reaches it
        // afterwards.
        mTvTuijian.setOnFocusChangeListener(null);
        mTvYouhui.setOnFocusChangeListener(null);
        mTvZuixin.setOnFocusChangeListener(null);
        super.onDestroy();
    }

}
