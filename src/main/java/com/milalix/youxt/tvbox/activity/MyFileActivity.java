/*
 * Builds a two-pane TV screen titled 我的文件 in which a column of five TextView menu items (全部, 视频,
 * 音频, 文档, 图片) picks which of five list fragments fills the content container. Focus drives the
 * screen: when a menu item gains focus, onFocusChange swaps that item's fragment in, records it in
 * mCurrent and mCurrentView, and highlights the item. onKeyDown consumes every D-pad key and
 * routes it by isFocusInFragment, either stepping focus along the menu or forwarding the key to
 * mCurrent. The flag is set when RIGHT moves focus into a fragment that has data, and it is
 * cleared by each fragment's OnFocusOutListener, which hands focus back to that fragment's own
 * menu item.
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
import com.milalix.youxt.tvbox.fragment.MyFileAllResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFileAudioResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFileDocumengReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFileImageReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFileVideoResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

public class MyFileActivity extends BaseActivity implements View.OnFocusChangeListener {

    private TextView mTvAllReourceType;
    private TextView mTvVideoReosourceType;
    private TextView mTvAudioResourceType;
    private TextView mTvDocumengResourceType;
    private TextView mTvImageResourceType;

    private TextView mTvTitle;


    /**
     * True while D-pad keys belong to the shown fragment; it is set only by a RIGHT press that
     * enters a fragment with data, and cleared only by the fragments' focus-out callbacks.
     */
    private boolean isFocusInFragment = false;//焦点不在listView上

    /**
     * One instance per menu item, created once in onCreate and reused on every swap, so the same
     * fragment object is put back each time its item regains focus.
     */
    private MyFileAllResourceTypeFragment mMyFileAllResourceTypeFragment;
    private MyFileVideoResourceTypeFragment mMyFileVideoResourceTypeFragment;
    private MyFileAudioResourceTypeFragment mMyFileAudioResourceTypeFragment;
    private MyFileDocumengReourceTypeFragment mMyFileDocumengReourceTypeFragment;
    private MyFileImageReourceTypeFragment mMyFileImageReourceTypeFragment;


    /**
     * Fragment that receives forwarded D-pad keys and answers the hasData check; init sets it to
     * the 全部 fragment, and after that onFocusChange keeps it matched to the highlighted item.
     */
    private AbsListTenFragment mCurrent;    //记录当前选择的Fragment
    /**
     * Menu item whose fragment is shown; it is assigned only in onFocusChange, so it stays null
     * until some menu item first gains focus.
     */
    private TextView mCurrentView;
    /**
     * Id of the view that held focus when the latest key arrived, or View.NO_ID if nothing in the
     * window was focused.
     */
    int currentFocusId;
    String modelId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_use);
        // Read from the launching Intent; getStringExtra gives null when the extra is absent.
        modelId = getIntent().getStringExtra("model_id");
        mMyFileAllResourceTypeFragment = new MyFileAllResourceTypeFragment();
        mMyFileVideoResourceTypeFragment = new MyFileVideoResourceTypeFragment();
        mMyFileAudioResourceTypeFragment = new MyFileAudioResourceTypeFragment();
        mMyFileDocumengReourceTypeFragment = new MyFileDocumengReourceTypeFragment();
        mMyFileImageReourceTypeFragment = new MyFileImageReourceTypeFragment();

        // Each listener runs when its fragment gives up focus: it clears the flag before
        // refocusing, so later D-pad keys go to the menu again, and it returns focus to the item
        // that owns that fragment rather than to a fixed item.
        mMyFileAllResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAllReourceType.requestFocus();
            }
        });

        mMyFileVideoResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvVideoReosourceType.requestFocus();
            }
        });

        mMyFileAudioResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAudioResourceType.requestFocus();
            }
        });

        mMyFileDocumengReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvDocumengResourceType.requestFocus();
            }
        });
        mMyFileImageReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvImageResourceType.requestFocus();
            }
        });

        // init must run before the listeners are attached, because it finds the TextViews that
        // setOnFocusChangeListener and the focus-out callbacks dereference.
        init();
        setOnclictListener();
        setOnFocusChangeListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Routes focus changes of all five menu items to onFocusChange; the title view gets no
     * listener.
     */
    private void setOnFocusChangeListener() {
        mTvAllReourceType.setOnFocusChangeListener(this);
        mTvVideoReosourceType.setOnFocusChangeListener(this);
        mTvAudioResourceType.setOnFocusChangeListener(this);
        mTvDocumengResourceType.setOnFocusChangeListener(this);
        mTvImageResourceType.setOnFocusChangeListener(this);
    }

    private void setOnclictListener() {

    }

    /*
         * 初始化视图
         */
    private void init() {
        // The ids tv_recent_use_left_1 to _5 map to 全部, 视频, 音频, 文档, 图片 in that order, which is the
        // sequence onKeyDown's up and down switches step through.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvAllReourceType = (TextView) findViewById(R.id.tv_recent_use_left_1);
        mTvVideoReosourceType = (TextView) findViewById(R.id.tv_recent_use_left_2);
        mTvAudioResourceType = (TextView) findViewById(R.id.tv_recent_use_left_3);
        mTvDocumengResourceType = (TextView) findViewById(R.id.tv_recent_use_left_4);
        mTvImageResourceType = (TextView) findViewById(R.id.tv_recent_use_left_5);

        // Set visible regardless of the visibility the layout gives these ids.
        mTvAllReourceType.setVisibility(View.VISIBLE);
        mTvVideoReosourceType.setVisibility(View.VISIBLE);
        mTvAudioResourceType.setVisibility(View.VISIBLE);
        mTvDocumengResourceType.setVisibility(View.VISIBLE);
        mTvImageResourceType.setVisibility(View.VISIBLE);


        mTvTitle.setText("我的文件");

        mTvAllReourceType.setText("全部");
        mTvVideoReosourceType.setText("视频");
        mTvAudioResourceType.setText("音频");
        mTvDocumengResourceType.setText("文档");
        mTvImageResourceType.setText("图片");

        // Shows the 全部 fragment before any item has focus; the menu colors stay as the layout sets
        // them until onFocusChange first runs. commitAllowingStateLoss commits even after the
        // activity state was saved, at the cost that this change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileAllResourceTypeFragment, "").commitAllowingStateLoss();
        mCurrent = mMyFileAllResourceTypeFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        View rootview = this.getWindow().getDecorView();
        View focusedView = rootview.findFocus();
        // findFocus returns null when nothing in the window is focused, hence NO_ID, which matches
        // no case below.
        currentFocusId = focusedView != null ? focusedView.getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            // While focus is in a fragment, the key goes to mCurrent, and leaving the fragment is
            // up to it calling onFocusOut.
            if (isFocusInFragment) {
                mCurrent.keyUp(keyCode, event);
            } else {
                // Up moves one item up the menu. For example, with focus on tv_recent_use_left_3
                // (音频), focus moves to 视频. On the top item the default case leaves focus where it
                // is, but the key is still consumed.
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
                    case R.id.tv_recent_use_left_5:
                        mTvDocumengResourceType.requestFocus();
                        break;
                    default:
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            if (isFocusInFragment) {
                mCurrent.keyDown(keyCode, event);
            } else {
                // Down mirrors up: from left_4 (文档) focus moves to 图片, and on left_5 nothing
                // moves.
                switch (currentFocusId) {
                    case R.id.tv_recent_use_left_1:
                        mTvVideoReosourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_2:
                        mTvAudioResourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_3:
                        mTvDocumengResourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_4:
                        mTvImageResourceType.requestFocus();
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
                    case R.id.tv_recent_use_left_5:
                        Log.d("TAG", "current:" + mCurrentView.getText() + mCurrent.hasData());
                        // Focus moves right only if the current fragment has data. Otherwise focus
                        // is re-requested on the current item so it stays in the menu, and the
                        // flag stays false.
                        if (mCurrent.hasData()) {
                            mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                            // Set after focusIn so the next D-pad key is forwarded to the
                            // fragment.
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
                // With focus in the menu, LEFT matches no case and is simply consumed.
                switch (currentFocusId) {
                }
            }
        } else {
            // Keys other than the four D-pad directions, such as BACK, fall to the base class, and
            // its result is returned.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains act; losing focus changes nothing, so the last highlighted item and its
        // fragment stay shown while focus is inside the fragment.
        if (hasFocus) {
            // Each case does the same four steps for its item: record mCurrentView, replace the
            // container content with that item's fragment, point mCurrent at it, and color that
            // item main_function_light_blue with the other four tv_menu_white.
            switch (v.getId()) {
                case R.id.tv_recent_use_left_1:
                    mCurrentView = mTvAllReourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileAllResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyFileAllResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_2:
                    mCurrentView = mTvVideoReosourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileVideoResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyFileVideoResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_3:
                    mCurrentView = mTvAudioResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileAudioResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyFileAudioResourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_4:
                    mCurrentView = mTvDocumengResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileDocumengReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyFileDocumengReourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_recent_use_left_5:
                    mCurrentView = mTvImageResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mMyFileImageReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent = mMyFileImageReourceTypeFragment;
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the menu items before teardown, so focus events during
        // destruction no longer reach onFocusChange.
        mTvAllReourceType.setOnFocusChangeListener(null);
        mTvVideoReosourceType.setOnFocusChangeListener(null);
        mTvAudioResourceType.setOnFocusChangeListener(null);
        mTvDocumengResourceType.setOnFocusChangeListener(null);
        mTvImageResourceType.setOnFocusChangeListener(null);
        super.onDestroy();
    }
}
