/*
 * Builds the same focus-driven two-pane screen, titled 已购资源, with three menu items (全部, 视频, 音频),
 * each showing its own list fragment in the shared content container. Gaining focus on an item
 * swaps in its fragment and highlights it. onKeyDown consumes all D-pad keys and, depending on
 * isFocusInFragment, either steps along the menu or forwards them to the current fragment. RIGHT
 * enters a fragment only when it reports data, and each fragment's focus-out listener clears the
 * flag and returns focus to its own item.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.fragment.AbsListTenFragment;
import com.milalix.youxt.tvbox.fragment.MyResourceAllResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyResourceAudioResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyResourceVideoResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

public class MyResourceActivity extends BaseActivity implements View.OnFocusChangeListener {

    private TextView mTvAllReourceType;
    private TextView mTvVideoReosourceType;
    private TextView mTvAudioResourceType;


    private TextView mTvTitle;


    /**
     * Decides where D-pad keys go; it is set only by a successful RIGHT into a fragment and
     * cleared only by the fragments' focus-out callbacks.
     */
    private boolean isFocusInFragment = false;//焦点不在listView上

    private MyResourceAllResourceTypeFragment mMyResourceAllResourceTypeFragment;
    private MyResourceVideoResourceTypeFragment mMyResourceVideoResourceTypeFragment;
    private MyResourceAudioResourceTypeFragment mMyResourceAudioResourceTypeFragment;



    /**
     * Starts as the 全部 fragment from init; afterwards only onFocusChange changes it.
     */
    private AbsListTenFragment mCurrent;    //记录当前选择的Fragment
    /**
     * Null until a menu item first gains focus, since only onFocusChange assigns it.
     */
    private TextView mCurrentView;
    /**
     * Id of the view focused at the latest key press, or View.NO_ID when nothing is focused.
     */
    int currentFocusId;
    String modelId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_recent_use; only the ids tv_recent_use_left_1 to _3 are looked up and
        // wired here.
        setContentView(R.layout.activity_recent_use);
        modelId = getIntent().getStringExtra("model_id");
        mMyResourceAllResourceTypeFragment = new MyResourceAllResourceTypeFragment();
        mMyResourceVideoResourceTypeFragment = new MyResourceVideoResourceTypeFragment();
        mMyResourceAudioResourceTypeFragment = new MyResourceAudioResourceTypeFragment();


        // Clearing the flag before requestFocus means the resulting focus change and later keys
        // are handled as menu navigation; each listener targets its own fragment's item.
        mMyResourceAllResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAllReourceType.requestFocus();
            }
        });

        mMyResourceVideoResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvVideoReosourceType.requestFocus();
            }
        });

        mMyResourceAudioResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAudioResourceType.requestFocus();
            }
        });

        // init has to come before setOnFocusChangeListener, which uses the TextViews init finds.
        init();
        setOnclictListener();
        setOnFocusChangeListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void setOnFocusChangeListener() {
        mTvAllReourceType.setOnFocusChangeListener(this);
        mTvVideoReosourceType.setOnFocusChangeListener(this);
        mTvAudioResourceType.setOnFocusChangeListener(this);
    }

    private void setOnclictListener() {

    }

    /*
         * 初始化视图
         */
    private void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // These ids, in the order 全部, 视频, 音频, form the sequence that onKeyDown's up and down cases
        // step through.
        mTvAllReourceType = (TextView) findViewById(R.id.tv_recent_use_left_1);
        mTvVideoReosourceType = (TextView) findViewById(R.id.tv_recent_use_left_2);
        mTvAudioResourceType = (TextView) findViewById(R.id.tv_recent_use_left_3);

        mTvAllReourceType.setVisibility(View.VISIBLE);
        mTvVideoReosourceType.setVisibility(View.VISIBLE);
        mTvAudioResourceType.setVisibility(View.VISIBLE);


        mTvTitle.setText("已购资源");

        mTvAllReourceType.setText("全部");
        mTvVideoReosourceType.setText("视频");
        mTvAudioResourceType.setText("音频");

        // Shows the 全部 content at start; no item is highlighted until onFocusChange first runs.
        // The commit goes through even after state is saved, and may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyResourceAllResourceTypeFragment, "").commitAllowingStateLoss();
        mCurrent = mMyResourceAllResourceTypeFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every D-pad press returns true, even when no case matches, so the framework's default
        // focus movement is never used for those keys.
        boolean handled = true;
        View rootview = this.getWindow().getDecorView();
        View focusedView = rootview.findFocus();
        currentFocusId = focusedView != null ? focusedView.getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            if (isFocusInFragment) {
                mCurrent.keyUp(keyCode, event);
            } else {
                // Up steps one item up; for example, from left_3 (音频) focus moves to 视频. On left_1
                // the key falls to default and focus stays.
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
                    default:
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            if (isFocusInFragment) {
                mCurrent.keyDown(keyCode, event);
            } else {
                // Down steps one item down: left_1 goes to 视频 and left_2 goes to 音频; on left_3
                // nothing moves.
                switch (currentFocusId) {
                    case R.id.tv_recent_use_left_1:
                        mTvVideoReosourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_2:
                        mTvAudioResourceType.requestFocus();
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
                        Log.d("TAG", "current:" + mCurrentView.getText() + mCurrent.hasData());
                        // Without data the current item keeps focus and the flag stays false, so
                        // up and down still walk the menu.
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
                // LEFT from the menu matches no case and is simply consumed.
                switch (currentFocusId) {
                }
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus losses are ignored, so the item and its fragment stay selected while the fragment
        // holds focus.
        if (hasFocus) {
            // Each case records the item, replaces the container with its fragment, updates
            // mCurrent, and colors that item main_function_light_blue and the other two
            // tv_menu_white.
            switch (v.getId()) {
                case R.id.tv_recent_use_left_1:
                    mCurrentView = mTvAllReourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyResourceAllResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyResourceAllResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_2:
                    mCurrentView = mTvVideoReosourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyResourceVideoResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyResourceVideoResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_3:
                    mCurrentView = mTvAudioResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyResourceAudioResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyResourceAudioResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listeners before super.onDestroy, so focus events during teardown no longer
        // reach onFocusChange.
        mTvAllReourceType.setOnFocusChangeListener(null);
        mTvVideoReosourceType.setOnFocusChangeListener(null);
        mTvAudioResourceType.setOnFocusChangeListener(null);
        super.onDestroy();
    }
}
