/*
 * Shows a favorites screen for a D-pad remote, with five tab labels in a column (all, video,
 * audio, documents, images) and a content container that holds the list fragment for the focused
 * tab. When a tab gains focus, its fragment replaces the container's contents, becomes the target
 * for forwarded keys, and the tab is highlighted. onKeyDown steps focus up and down the column
 * itself and, once focus has entered the list, passes arrow keys to the current fragment. The
 * isFocusInFragment flag links the parts: RIGHT on a tab with data sets it, and each fragment's
 * focus-out callback clears it and returns focus to the tab it belongs to.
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
import com.milalix.youxt.tvbox.fragment.MyFavAllResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFavAudioResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFavDocumengReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFavImageReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyFavVideoResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

/**
 * Registered as focus listener on all five tabs; onFocusChange picks the case by view id.
 */
public class MyFavActivity extends BaseActivity implements View.OnFocusChangeListener{
    private TextView mTvTitle;
    private TextView mTvAllReourceType;
    private TextView mTvVideoReosourceType;
    private TextView mTvAudioResourceType;
    private TextView mTvDocumengResourceType;
    private TextView mTvImageResourceType;

    /**
     * Fragment that gets forwarded arrow keys. init and every focused tab set it in the same step
     * as the fragment replace.
     */
    private AbsListTenFragment mCurrent;
    /**
     * Tab label matching mCurrent. It is assigned only in onFocusChange, so it is null until some
     * tab has gained focus.
     */
    private TextView mCurrentView;
    /**
     * Five fragments, one per tab, created once in onCreate and put back into the container each
     * time their tab gains focus, so one instance serves each list for the activity's life.
     */
    private MyFavAllResourceTypeFragment mMyFavAllResourceTypeFragment;
    private MyFavVideoResourceTypeFragment mMyFavVideoResourceTypeFragment;
    private MyFavAudioResourceTypeFragment mMyFavAudioResourceTypeFragment;
    private MyFavDocumengReourceTypeFragment mMyFavDocumengReourceTypeFragment;
    private MyFavImageReourceTypeFragment mMyFavImageReourceTypeFragment;
    /**
     * True while key focus is inside the current list. Arrow keys then go to mCurrent; while false
     * they move focus along the tab column.
     */
    private boolean isFocusInFragment = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_use);
        // getStringExtra gives null if the launching intent has no model_id extra.
        modelId=getIntent().getStringExtra("model_id");

        // All fragments are built before init runs, because init places the all-resources one into
        // the container straight away.
        mMyFavAllResourceTypeFragment = new MyFavAllResourceTypeFragment();
        mMyFavVideoResourceTypeFragment = new MyFavVideoResourceTypeFragment();
        mMyFavAudioResourceTypeFragment = new MyFavAudioResourceTypeFragment();
        mMyFavDocumengReourceTypeFragment = new MyFavDocumengReourceTypeFragment();
        mMyFavImageReourceTypeFragment = new MyFavImageReourceTypeFragment();
        // When a fragment reports that focus has left it, its callback clears the flag and sends
        // focus back to that fragment's own tab. For example, leaving the audio list puts focus on
        // tv_recent_use_left_3.
        mMyFavAllResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAllReourceType.requestFocus();
            }
        });
        mMyFavVideoResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvVideoReosourceType.requestFocus();
            }
        });
        mMyFavAudioResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAudioResourceType.requestFocus();
            }
        });
        mMyFavDocumengReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvDocumengResourceType.requestFocus();
            }
        });
        mMyFavImageReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvImageResourceType.requestFocus();
            }
        });
        // init must run first: it assigns the tab fields that setOnFocusChangeListener reads.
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
        mTvDocumengResourceType.setOnFocusChangeListener(this);
        mTvImageResourceType.setOnFocusChangeListener(this);
    }


    private void setOnclictListener() {

    }

    private void init() {
        mTvTitle = findViewById(R.id.tv_title);
        // Five tab views are used here, in the order ids 1 to 5 for all, video, audio, documents
        // and images. The UP and DOWN tables in onKeyDown follow this order.
        mTvAllReourceType = findViewById(R.id.tv_recent_use_left_1);
        mTvVideoReosourceType = findViewById(R.id.tv_recent_use_left_2);
        mTvAudioResourceType= findViewById(R.id.tv_recent_use_left_3);
        mTvDocumengResourceType= findViewById(R.id.tv_recent_use_left_4);
        mTvImageResourceType= findViewById(R.id.tv_recent_use_left_5);

        mTvAllReourceType.setVisibility(View.VISIBLE);
        mTvVideoReosourceType.setVisibility(View.VISIBLE);
        mTvAudioResourceType.setVisibility(View.VISIBLE);
        mTvDocumengResourceType.setVisibility(View.VISIBLE);
        mTvImageResourceType.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的收藏");
        mTvAllReourceType.setText("全部");
        mTvVideoReosourceType.setText("视频");
        mTvAudioResourceType.setText("音频");
        mTvDocumengResourceType.setText("文档");
        mTvImageResourceType.setText("图片");


        // The all-resources list appears before any tab has focus. commitAllowingStateLoss lets
        // the commit run even after state is saved, but then the change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavAllResourceTypeFragment,"").commitAllowingStateLoss();
        // mCurrent is ready from the start, but mCurrentView waits for the first focus event.
        mCurrent =(mMyFavAllResourceTypeFragment);
    }

    int currentFocusId;
    String modelId;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true for the four arrow keys, so they are reported as handled even when no case
        // matched and focus did not move. All other keys, MENU and select included, take the
        // superclass result.
        boolean hasConsumed = true;
        View rootview = getWindow().getDecorView();
        // 当前获得焦点的控件
        View focusedView = rootview.findFocus();
        // View.NO_ID matches no case below, so arrow keys do nothing while nothing is focused and
        // focus is not in the list.
        currentFocusId=  focusedView != null ? focusedView.getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if(isFocusInFragment){
                mCurrent.keyUp(keyCode,event);
            }else {
                // Each UP steps one tab toward the top: from 5 to 4, 4 to 3, 3 to 2 and 2 to 1.
                // Tab 1 has no case, so UP on the top tab is dropped.
                switch (currentFocusId){
                    case R.id.tv_recent_use_left_2://视频-》上变 全部
                        mTvAllReourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_3: //音频-》上变 视频
                        mTvVideoReosourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_4://文档-》上变 音频
                        mTvAudioResourceType.requestFocus();
                        break;
                    case R.id.tv_recent_use_left_5: //图片-》上变 文档
                        mTvDocumengResourceType.requestFocus();
                        break;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(isFocusInFragment){
                mCurrent.keyDown(keyCode,event);
            }else {
                // Each DOWN steps one tab toward the bottom. Example: from tv_recent_use_left_2
                // (video) focus goes to left_3 (audio), then left_4, then left_5. DOWN on left_5
                // matches no case and focus stays.
                switch (currentFocusId){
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
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if(isFocusInFragment){
                mCurrent.keyRight(keyCode,event);
            }else {
                // RIGHT from any of the five tabs tries to enter the list on show; it is the only
                // way into a fragment from the column.
                switch (currentFocusId){
                    case R.id.tv_recent_use_left_1:
                    case R.id.tv_recent_use_left_2:
                    case R.id.tv_recent_use_left_3:
                    case R.id.tv_recent_use_left_4:
                    case R.id.tv_recent_use_left_5:
                        Log.d("TAG", "current:"+mCurrentView.getText()+ mCurrent.hasData());
                        // If hasData is true, focusIn is called with the RIGHT key code and the
                        // flag sends later arrow keys to the fragment. If not, the current tab
                        // asks for focus again and the flag stays false.
                        if( mCurrent.hasData()){//来控制是否能获得焦点
                            mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                            isFocusInFragment =true;
                        }else{
                            mCurrentView.requestFocus();
                        }
                        break;
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if(isFocusInFragment){
                mCurrent.keyLeft(keyCode,event);
            }else {
                switch (currentFocusId){
                }

            }

        } else {
            // Every non-arrow key, including MENU and select, is passed to the superclass, even
            // while focus is in the list.
            hasConsumed = super.onKeyDown(keyCode, event);
        }
        return hasConsumed;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, so moving into the list keeps the last tab highlighted and its
        // fragment on show.
        if(hasFocus){
            // Every case does the same four steps for its own tab: record the label, replace the
            // container's fragment, repoint mCurrent, and color that tab light blue with the other
            // four white. For example, focus on left_3 shows the audio list, and a RIGHT press
            // then targets it.
            switch (v.getId()){
                case R.id.tv_recent_use_left_1://全部数据
                    mCurrentView = mTvAllReourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavAllResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyFavAllResourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_2://视频数据
                    mCurrentView = mTvVideoReosourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavVideoResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyFavVideoResourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_3: //音频数据
                    mCurrentView = mTvAudioResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavAudioResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyFavAudioResourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_4://文档
                    mCurrentView = mTvDocumengResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavDocumengReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyFavDocumengReourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvVideoReosourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvAudioResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_5://图片数据
                    mCurrentView = mTvImageResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyFavImageReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyFavImageReourceTypeFragment);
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
        // Removes this activity as focus listener from all five tabs before the superclass
        // teardown runs.
        mTvAllReourceType.setOnFocusChangeListener(null);
        mTvVideoReosourceType.setOnFocusChangeListener(null);
        mTvAudioResourceType.setOnFocusChangeListener(null);
        mTvDocumengResourceType.setOnFocusChangeListener(null);
        mTvImageResourceType.setOnFocusChangeListener(null);
        super.onDestroy();
    }

}
