/*
 * Shows a favorites screen for a D-pad remote, with a column of three tab labels on the left and a
 * content container that holds one list fragment per tab. When a tab gains focus, the matching
 * fragment goes into the container and the tabs are recolored. onKeyDown moves focus between tabs
 * itself and, once focus has entered the list, passes arrow keys to the fragment on show. The
 * isFocusInFragment flag decides which of the two gets each arrow key: RIGHT on a tab sets it, and
 * each fragment's focus-out callback clears it and sends focus back to its own tab.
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
import com.milalix.youxt.tvbox.fragment.MyDownloadAllResourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyDownloadDocumengReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.MyDownloadImageReourceTypeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

/**
 * Serves as the one focus listener for all three tabs, so onFocusChange tells them apart by view
 * id.
 */
public class MyDownloadActivity extends BaseActivity implements View.OnFocusChangeListener{
    private TextView mTvTitle;
    private TextView mTvAllReourceType;
    private TextView mTvDocumengResourceType;
    private TextView mTvImageResourceType;

    /**
     * Fragment that gets forwarded keys. init and onFocusChange set it alongside each replace, so
     * keys go to the list last put in the container.
     */
    private AbsListTenFragment mCurrent;
    /**
     * Tab label paired with mCurrent. It is set only in onFocusChange, so it stays null until a
     * tab first gains focus.
     */
    private TextView mCurrentView;
    /**
     * The three fragments are created once in onCreate and reused on every tab switch, so each
     * list keeps one instance for the life of the activity.
     */
    private MyDownloadAllResourceTypeFragment mMyDownloadAllResourceTypeFragment;
    private MyDownloadDocumengReourceTypeFragment mMyDownloadDocumengReourceTypeFragment;
    private MyDownloadImageReourceTypeFragment mMyDownloadImageReourceTypeFragment;
    /**
     * True while key focus is inside the current list. It decides whether arrow keys go to
     * mCurrent or move focus within the tab column.
     */
    private boolean isFocusInFragment = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_use);
        // getStringExtra gives null when the launching intent has no model_id extra.
        modelId=getIntent().getStringExtra("model_id");

        // The fragments must exist before init, which puts the first one into the container.
        mMyDownloadAllResourceTypeFragment = new MyDownloadAllResourceTypeFragment();
        mMyDownloadDocumengReourceTypeFragment = new MyDownloadDocumengReourceTypeFragment();
        mMyDownloadImageReourceTypeFragment = new MyDownloadImageReourceTypeFragment();
        // Each callback clears the flag before asking its own tab for focus, so the next arrow
        // keys are treated as tab-column input again.
        mMyDownloadAllResourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvAllReourceType.requestFocus();
            }
        });
        mMyDownloadDocumengReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvDocumengResourceType.requestFocus();
            }
        });
        mMyDownloadImageReourceTypeFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;
                mTvImageResourceType.requestFocus();
            }
        });
        // init must run first: it looks up the tab views that setOnFocusChangeListener then
        // registers on.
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
        mTvDocumengResourceType.setOnFocusChangeListener(this);
        mTvImageResourceType.setOnFocusChangeListener(this);
    }


    private void setOnclictListener() {

    }

    private void init() {
        mTvTitle = findViewById(R.id.tv_title);
        // Only three of the layout's tab views are used here: ids 1, 4 and 5 stand for all,
        // documents and images.
        mTvAllReourceType = findViewById(R.id.tv_recent_use_left_1);
        mTvDocumengResourceType= findViewById(R.id.tv_recent_use_left_4);
        mTvImageResourceType= findViewById(R.id.tv_recent_use_left_5);

        mTvAllReourceType.setVisibility(View.VISIBLE);
        mTvDocumengResourceType.setVisibility(View.VISIBLE);
        mTvImageResourceType.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的下载");
        mTvAllReourceType.setText("全部");
        mTvDocumengResourceType.setText("文档");
        mTvImageResourceType.setText("图片");


        // The all-resources list is shown at start without waiting for a focus event.
        // commitAllowingStateLoss lets the commit run even after state is saved, but then the
        // change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyDownloadAllResourceTypeFragment,"").commitAllowingStateLoss();
        mCurrent =(mMyDownloadAllResourceTypeFragment);
    }

    int currentFocusId;
    String modelId;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so the four arrow branches report the key as handled whether or not focus
        // moved, and only the other branches take the superclass result.
        boolean hasConsumed = true;
        View rootview = getWindow().getDecorView();
        // 当前获得焦点的控件
        currentFocusId=  rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if(isFocusInFragment){
                mCurrent.keyUp(keyCode,event);
            }else {
                // Tab focus is moved here by hand: UP from documents goes to all, and UP from
                // images goes to documents. UP on the all tab matches no case and is dropped.
                switch (currentFocusId){

                    case R.id.tv_recent_use_left_4://文档-》上变 全部
                        mTvAllReourceType.requestFocus();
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
                // Example: DOWN with focus on tv_recent_use_left_1 moves to documents, and a
                // second DOWN moves to images. DOWN on images matches no case, so focus stays.
                switch (currentFocusId){
                    case R.id.tv_recent_use_left_1:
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
                switch (currentFocusId){
                    case R.id.tv_recent_use_left_1:
                    case R.id.tv_recent_use_left_4:
                    case R.id.tv_recent_use_left_5:
                        Log.d("TAG", "current:"+mCurrentView.getText()+ mCurrent.hasData());
                        // If the list has data, focus goes into it and the flag sends later arrow
                        // keys to the fragment. If not, the current tab asks for focus again, so
                        // focus stays in the column.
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

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) { // 确认
            // Select keys are passed on unchanged to the superclass, and its result is returned.
            hasConsumed = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // MENU goes to the list only while focus is in it, and the superclass still sees the
            // key in both cases.
            if(isFocusInFragment){
                mCurrent.keyMenu();
            }
            hasConsumed = super.onKeyDown(keyCode, event);
        }else {
            hasConsumed = super.onKeyDown(keyCode, event);
        }
        return hasConsumed;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the last focused tab keeps its highlight and its fragment
        // while focus is inside the list.
        if(hasFocus){
            // Each case records the tab, swaps its fragment into the container, points mCurrent at
            // it and colors that tab light blue with the others white. Because this runs on focus
            // rather than on a click, just moving across a tab changes the list.
            switch (v.getId()){
                case R.id.tv_recent_use_left_1://全部数据
                    mCurrentView = mTvAllReourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyDownloadAllResourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyDownloadAllResourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_4://文档
                    mCurrentView = mTvDocumengResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyDownloadDocumengReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyDownloadDocumengReourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));

                    break;
                case R.id.tv_recent_use_left_5://图片数据
                    mCurrentView = mTvImageResourceType;
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content,mMyDownloadImageReourceTypeFragment).commitAllowingStateLoss();
                    mCurrent =(mMyDownloadImageReourceTypeFragment);
                    mTvAllReourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvDocumengResourceType.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvImageResourceType.setTextColor(getResources().getColor(R.color.main_function_light_blue));

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity as focus listener from each tab before the superclass teardown
        // runs.
        mTvAllReourceType.setOnFocusChangeListener(null);
        mTvDocumengResourceType.setOnFocusChangeListener(null);
        mTvImageResourceType.setOnFocusChangeListener(null);
        super.onDestroy();
    }

}
