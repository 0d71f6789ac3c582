/*
 * A TV-box screen for filtering resources by category, driven by D-pad keys. It has two type
 * titles (video and audio) at the top, three menu labels on the left, a ListView of subcategories
 * in the middle and a ClassificationScreeningFragment showing the results. A background task loads
 * the category tree, fills the list and then focuses the video title. Menu labels swap the list
 * data when they gain focus. List selection and right-key presses send a category id plus the
 * resource type to the fragment. onKeyDown either forwards keys to the fragment while
 * isFocusInFragment is set, or moves focus between the activity's own views; the fragment's
 * focus-out listener clears that flag again.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.ClassificationScreeningMiddleListAdapter;
import com.milalix.youxt.tvbox.bean.ResourceCategory;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.ClassificationScreeningFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选
 */
public class ClassificationScreeningActivity extends BaseActivity implements View.OnFocusChangeListener{

    /**
     * Passed to the fragment together with the category id; TYPE_AUDIO also hides mTvChangjing.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    /**
     * Possible values of leftFocusId, used to pick which menu label takes focus when left is
     * pressed from the list.
     */
    private static final int LEIXING = 1111 ;
    private static final int NIANLING = 2222 ;
    private static final int LAIYUAN = 3333 ;
    private TextView mTvTitleTypeVideo;
    private TextView mTvTitleTypeAudio;

    /**
     * Menu label shown only in video mode, so navigation that targets it checks its visibility
     * first.
     */
    private TextView mTvChangjing;

    //menu
    private TextView mTvLeixing;
    private TextView mTvNianling;

    //list
    private ListView mLv;

    /**
     * One adapter instance is reused; its data is swapped whenever a different menu label gains
     * focus.
     */
    private ClassificationScreeningMiddleListAdapter adapter;

    /**
     * Refreshed from the focused view in onKeyDown and in the item-selected listener before either
     * one branches on it.
     */
    int currentFocusId; // 菜单选项

    /**
     * Receives the keys that onKeyDown forwards while isFocusInFragment is true; set in init.
     */
    private TvBoxFragment mCurrent; // 占位的Fragment

    private ClassificationScreeningFragment mClassificationScreeningFragment;

    /**
     * Starts as video and changes only in onFocusChange when the other type title gains focus.
     */
    private int resourcePackageType = TYPE_VIDEO;

    /**
     * Set in onFocusChange, so pressing left from the list returns to whichever label last filled
     * it.
     */
    private int leftFocusId; // 左按三个按查找资源分类
    /**
     * Group index into resourceCategoryList, read by the fallback branch of the item-selected
     * listener; 0 for nianling, 1 for changjing, 2 for leixing and the titles.
     */
    private int mWhichOne = 0 ;
    /**
     * Used when the list selection changes while a menu label still holds focus: leixing sends
     * ids[0], nianling ids[1] and changjing ids[2].
     */
    private String[] ids = {"520", "521", "519"};

    /**
     * fragment是否获取焦点
     */
    private boolean isFocusInFragment = false;

    // 资源包分类
    private String currentCagtegoryId = "531";

    /**
     * Group 0 feeds the nianling label, 1 changjing and 2 leixing. The list stays empty until the
     * loading task returns a non-null result, so the index lookups elsewhere require that load to
     * have finished.
     */
    private List<ResourceCategory> resourceCategoryList = new ArrayList<ResourceCategory>(); // 分类类型列表中的title 列表

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classification_screening);
        // Created before init(), because init() commits this instance and stores it in mCurrent.
        mClassificationScreeningFragment = new ClassificationScreeningFragment();

        // When the fragment gives focus back, the flag is cleared so onKeyDown stops forwarding
        // keys. Up returns focus to the title of the current type; left returns it to the list.
        mClassificationScreeningFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut ( Fragment from, int keyCode ) {
                if ( keyCode ==KeyEvent.KEYCODE_DPAD_UP ) {
                    isFocusInFragment = false;
                    if(resourcePackageType == TYPE_VIDEO){
                        mTvTitleTypeVideo.requestFocus();
                    }else if(resourcePackageType == TYPE_AUDIO){
                        mTvTitleTypeAudio.requestFocus();
                    }

                } else if ( keyCode ==KeyEvent.KEYCODE_DPAD_LEFT ) {
                    isFocusInFragment = false;
                    mLv.requestFocus();
                }
            }
        });

        init();

        setOnclictListener();
        setOnFocusChangeListener();

        // Each selection first resets the colour of every row, then decides what the selection
        // means from the view that currently holds focus.
        mLv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getCount is the adapter's row count but getChildAt only covers rows on screen,
                // so off-screen indices return null and are skipped.
                int count = parent.getCount();
                for (int i = 0 ; i < count ; i++){
                    View childAt = parent.getChildAt(i);
                    if(childAt != null) {
                        TextView text = (TextView) childAt.findViewById(R.id.tv_classifition_item);
                        text.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    }
                }
                // A selection can change while focus is still on a title or label, for example
                // after setAdapter or setSelection, so the focused view decides whether the
                // fragment is updated.
                View rootView = getWindow().getDecorView();
                View focusView = rootView.findFocus();
                currentFocusId = focusView.getId();
                // With a type title focused, only the row colour and mWhichOne change; the
                // fragment is not reloaded.
                if(currentFocusId == R.id.tv_title_resourcepackage_type0 || currentFocusId == R.id.tv_title_resourcepackage_type1){
                    TextView text = (TextView) view.findViewById(R.id.tv_classifition_item);
                    text.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mWhichOne = 2;
                }else if(currentFocusId == R.id.tv_classifiction_screening_leixing){
                    currentCagtegoryId = ids[0];
                    mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                    mWhichOne = 2;
                }else if(currentFocusId == R.id.tv_classifiction_screening_changjing){
                    currentCagtegoryId = ids[2];
                    mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                    mWhichOne = 1;
                }else if(currentFocusId == R.id.tv_classifiction_screening_nianling){
                    currentCagtegoryId = ids[1];
                    mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                    mWhichOne = 0;
                }else{
                    try{
                        currentCagtegoryId = resourceCategoryList.get(mWhichOne).getChildResourceCategory().get(mLv.getSelectedItemPosition()).getCategoryID();
                        mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                        TextView text = (TextView) view.findViewById(R.id.tv_classifition_item);
                        text.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Empty; no click listeners are registered.
     */
    private void setOnclictListener () {
    }

    /**
     * The activity listens for focus on all five views, because focus changes switch the type and
     * swap the list data.
     */
    private void setOnFocusChangeListener () {
        mTvChangjing.setOnFocusChangeListener(this);
        mTvLeixing.setOnFocusChangeListener(this);
        mTvNianling.setOnFocusChangeListener(this);
        mTvTitleTypeAudio.setOnFocusChangeListener(this);
        mTvTitleTypeVideo.setOnFocusChangeListener(this);
    }

    /**
     * Binds the views, marks leixing as the starting label and sets changjing's visibility from
     * the current type. It then shows the fragment and starts the category load.
     */
    private void init () {
        mTvTitleTypeVideo = (TextView) findViewById(R.id.tv_title_resourcepackage_type0);
        mTvTitleTypeAudio = (TextView) findViewById(R.id.tv_title_resourcepackage_type1);
        mTvChangjing = (TextView) findViewById(R.id.tv_classifiction_screening_changjing);
        mTvLeixing =  (TextView) findViewById(R.id.tv_classifiction_screening_leixing);
        mTvLeixing.setTextColor(getResources().getColor(R.color.main_function_light_blue));
        mTvNianling =  (TextView) findViewById(R.id.tv_classifiction_screening_nianling);
        if(resourcePackageType == TYPE_AUDIO){
            mTvChangjing.setVisibility(View.GONE);
        }else if(resourcePackageType == TYPE_VIDEO){
            mTvChangjing.setVisibility(View.VISIBLE);
        }

        mLv = (ListView) findViewById(R.id.lv_classification_screening);

        adapter = new ClassificationScreeningMiddleListAdapter(this);
        mLv.setAdapter(adapter);

        // The empty tag is passed as given; state loss is allowed, so the commit does not throw if
        // state has already been saved.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.ll_classification_screening_context, mClassificationScreeningFragment, "").commitAllowingStateLoss();

        mCurrent = mClassificationScreeningFragment;

        // Runs asynchronously; until onPostExecute runs, resourceCategoryList is empty.
        GetResourceCategoryListAsy asy = new GetResourceCategoryListAsy();
        asy.execute();

        // Matches the leixing highlight set above, so the first left press from the list goes to
        // leixing.
        leftFocusId = LEIXING;
    }

    /**
     * Returns true for D-pad keys handled here; only ENTER, CENTER and unhandled keys reach the
     * base class.
     */
    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event ) {
        boolean flag = true;
        // 获取当前焦点位置
        View rootview = this.getWindow().getDecorView();
        View currentView = rootview.findFocus();
        // Uses NO_ID when nothing is focused, so every switch below falls to its default case.
        currentFocusId = currentView != null ? currentView.getId() : View.NO_ID;

        switch ( keyCode ) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Outside the fragment, up moves changjing to nianling and nianling to leixing.
                if ( isFocusInFragment ) {
                    mCurrent.keyUp(keyCode, event);
                } else {
                    switch ( currentFocusId ) {
                        case R.id.tv_classifiction_screening_nianling:
                            mTvLeixing.requestFocus();
                            break;

                        case R.id.tv_classifiction_screening_changjing:
                            mTvNianling.requestFocus();
                            break;

                        default:
                            break;
                    }
                }
                break;

            // Down from either type title enters the fragment; among the labels it moves leixing
            // to nianling and nianling to changjing.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if ( isFocusInFragment ) {
                    mCurrent.keyDown(keyCode, event);
                } else {
                    switch ( currentFocusId ) {
                        case R.id.tv_title_resourcepackage_type1:
                        case R.id.tv_title_resourcepackage_type0:
                            mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            isFocusInFragment = true;
                            break;

                        case R.id.tv_classifiction_screening_leixing:
                            mTvNianling.requestFocus();
                            break;

                        case R.id.tv_classifiction_screening_changjing:
                            if(mTvChangjing.getVisibility() == View.VISIBLE){
                                mTvChangjing.requestFocus();
                            }
                            break;

                        // In audio mode changjing is GONE, so Android refuses the focus request
                        // and focus stays on nianling.
                        case R.id.tv_classifiction_screening_nianling:
                            mTvChangjing.requestFocus();
                            break;

                        default:
                            break;
                    }
                }
                break;

            // Right moves the video title to the audio title, moves a menu label into the list,
            // and moves the list into the fragment.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if ( isFocusInFragment ) {
                    mCurrent.keyRight(keyCode, event);
                } else {
                    switch ( currentFocusId ) {

                        case R.id.tv_title_resourcepackage_type0:
                            mTvTitleTypeAudio.requestFocus();

                            break;
                        case R.id.tv_classifiction_screening_nianling:
                            mLv.requestFocus();
                            mLv.setSelection(0);
                            // Each label selects the first child of its own group (nianling 0,
                            // changjing 1, leixing 2), matching the data onFocusChange put in the
                            // list.
                            currentCagtegoryId = resourceCategoryList.get(0).getChildResourceCategory().get(0).getCategoryID();
                            mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                            // The first visible row is null if the list has not been laid out yet,
                            // in which case no highlight is applied.
                            View childAtNianling = mLv.getChildAt(0);
                            if(childAtNianling != null) {
                                TextView text = (TextView) childAtNianling.findViewById(R.id.tv_classifition_item);
                                text.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }

                            break;
                        case R.id.tv_classifiction_screening_changjing:
                            mLv.requestFocus();
                            mLv.setSelection(0);
                            currentCagtegoryId = resourceCategoryList.get(1).getChildResourceCategory().get(0).getCategoryID();
                            mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                            View childAt = mLv.getChildAt(0);
                            if(childAt != null) {
                                TextView text = (TextView) childAt.findViewById(R.id.tv_classifition_item);
                                text.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }

                            break;
                        case R.id.tv_classifiction_screening_leixing:
                            mLv.requestFocus();
                            mLv.setSelection(0);
                            currentCagtegoryId = resourceCategoryList.get(2).getChildResourceCategory().get(0).getCategoryID();
                            mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                            View childAtLeixing = mLv.getChildAt(0);
                            if(childAtLeixing != null) {
                                TextView text = (TextView) childAtLeixing.findViewById(R.id.tv_classifition_item);
                                text.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }
                            break;

                        // The fragment takes focus and keys are forwarded from now on, until its
                        // focus-out listener clears the flag.
                        case R.id.lv_classification_screening:
                            //跳到mClassificationScreeningFragment
                            mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                            isFocusInFragment = true;
                            break;

                        default:
                            break;
                    }
                }
                break;
            // Left from the list returns to the label recorded in leftFocusId; LAIYUAN falls back
            // to nianling while changjing is hidden in audio mode.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if ( isFocusInFragment ) {
                    mCurrent.keyLeft(keyCode, event);
                } else {
                    switch ( currentFocusId ) {
                        case R.id.lv_classification_screening:
                            if ( leftFocusId ==LEIXING ) {
                                mTvLeixing.requestFocus();
                            } else if ( leftFocusId ==NIANLING ) {
                                mTvNianling.requestFocus();
                            }else if ( leftFocusId ==LAIYUAN ) {
                                if(mTvChangjing.getVisibility() == View.VISIBLE){
                                    mTvChangjing.requestFocus();
                                }else{
                                    mTvNianling.requestFocus();
                                }
                            }
                            break;

                        case R.id.tv_title_resourcepackage_type1:
                            mTvTitleTypeVideo.requestFocus();
                            break;

                        default:
                            break;
                    }
                }
                break;
            // Forwarded to the fragment when it has focus, then deliberately falls through to the
            // default case.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if ( isFocusInFragment ) {
                    mCurrent.keyCenter();
                }
                // the key is still passed on to the default handling
            default:
                // The base class's result becomes the return value for these keys.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;

    }

    @Override
    public void onFocusChange ( View v, boolean hasFocus ) {
        // Only gaining focus matters. Type titles switch the type only when it differs, so focus
        // moving back and forth on the same title does not reload the fragment.
        if ( hasFocus ) {
            switch ( v.getId() ) {
                case R.id.tv_title_resourcepackage_type0:
                    if ( resourcePackageType!=TYPE_VIDEO ) {
                        resourcePackageType = TYPE_VIDEO;
                        mTvChangjing.setVisibility(View.VISIBLE);
                        mTvTitleTypeVideo.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                        mTvTitleTypeAudio.setTextColor(getResources().getColor(R.color.tv_menu_white));

                        // Reloads the fragment with the same category under the new type.
                        mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
                    }

                    break;

                case R.id.tv_title_resourcepackage_type1:
                    if ( resourcePackageType!=TYPE_AUDIO ) {
                        resourcePackageType = TYPE_AUDIO;
                        // Audio mode hides changjing; navigation that targets it then skips to
                        // nianling or stays put.
                        mTvChangjing.setVisibility(View.GONE);
                        mTvTitleTypeVideo.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        mTvTitleTypeAudio.setTextColor(getResources().getColor(R.color.main_function_light_blue));

                        mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);

                    }

                    break;

                case R.id.tv_classifiction_screening_leixing:
                    adapter.setData(resourceCategoryList.get(2).getChildResourceCategory());
                    // Re-attaching the adapter makes the list rebuild its rows from the new group.
                    mLv.setAdapter(adapter);

                    leftFocusId = LEIXING;
                    mTvLeixing.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvNianling.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvChangjing.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_classifiction_screening_changjing:
                    // Ignored while hidden, so leftFocusId never becomes LAIYUAN in audio mode
                    // through this path.
                    if(mTvChangjing.getVisibility() == View.VISIBLE){
                        adapter.setData(resourceCategoryList.get(1).getChildResourceCategory());
                        mLv.setAdapter(adapter);

                        leftFocusId = LAIYUAN;
                        mTvLeixing.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        mTvNianling.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        mTvChangjing.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    }
                    break;
                case R.id.tv_classifiction_screening_nianling:
                    adapter.setData(resourceCategoryList.get(0).getChildResourceCategory());
                    mLv.setAdapter(adapter);

                    leftFocusId = NIANLING;
                    mTvLeixing.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvNianling.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvChangjing.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Calls the inherited hidenDialog each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hidenDialog();
    }

    // menu 选择分类类型
    class GetResourceCategoryListAsy extends AsyncTask<String, Void, List<ResourceCategory>> {

        @Override
        protected List<ResourceCategory> doInBackground(String... params) {
            List<ResourceCategory> list = null;
            try {
                list = (List<ResourceCategory>) Api.getInstance(ClassificationScreeningActivity.this).requestNet(ApiIdConstants.APIID_get_new_classify, "");
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<ResourceCategory> resourceCategories) {
            super.onPostExecute(resourceCategories);

            if (resourceCategories != null) {
                resourceCategoryList = resourceCategories;
                adapter.setData(resourceCategoryList.get(2).getChildResourceCategory());
                adapter.notifyDataSetChanged();
            }
            // resourcePackageType is already TYPE_VIDEO here, so the focus change does not reload
            // the fragment; the next line performs the first load, even when the fetch returned
            // null.
            mTvTitleTypeVideo.requestFocus();
            mClassificationScreeningFragment.setCategoryID(currentCagtegoryId, resourcePackageType);
        }
    }

}
