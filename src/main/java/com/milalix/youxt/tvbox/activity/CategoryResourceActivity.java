/*
 * Shows one content category on a D-pad driven TV screen: a header with the category's title,
 * icon, coloured background and description picked from the id passed in the intent, two type
 * titles (video and audio), an expand/collapse panel for the full description, and a
 * CategoryResourceFragment holding the resource list. onCreate builds the fragment with the id and
 * wires its focus-out callback. init then binds the views, fills the header through setData,
 * installs the fragment and starts a background fetch. onKeyDown handles all four arrow keys:
 * while isFocusInFragment is true they are forwarded to mCurrent; otherwise they move focus among
 * the header views or hand it into the fragment.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourceCategory;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.CategoryResourceFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.util.List;

/**
 * The activity is itself the click and focus listener, so a single onClick and a single
 * onFocusChange branch on view ids for every header view registered with them.
 */
public class CategoryResourceActivity extends BaseActivity implements View.OnFocusChangeListener,View.OnClickListener {
    /**
     * Values of resourcePackageType: 1 for the video title and 2 for the audio title. The same int
     * goes to the fragment's setCategoryID and to the API call in GetResourceCategoryListAsy.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    private TextView mTvTitleTypeVideo,mTvTitleTypeAudio,mTvZhankai,mTvShouqi,mTvZhankaiContext;
    private LinearLayout mLlayoutZhankai;
    /**
     * Starts as TYPE_VIDEO, so the first fetch in init and the first fragment state use type 1. It
     * changes only when a type title gains focus or is left via the arrow keys.
     */
    private int resourcePackageType = TYPE_VIDEO;
    private CategoryResourceFragment mCategoryResourceFragment;
    /**
     * Only ids[0] is ever passed to GetResourceCategoryListAsy, both at startup and on every type
     * switch.
     */
    private String[] ids = {"51", "82", "2"};
    /**
     * The fragment that receives forwarded key events and focusIn calls. It is set once in init to
     * the only fragment this activity creates.
     */
    private TvBoxFragment mCurrent;
    private TextView tv_title,tv_context,tv_categoryname,tv_order;
    private ImageView iv_icon;
    private LinearLayout ll_category_icon;
    /**
     * 判断焦点是否在Fragment中
     */
    private boolean isFocusInFragment = false;

    /**
     * 栏目ID
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_resource);
        // The extra may be absent, in which case categoryId becomes null; setData then matches no
        // branch, and the fragment receives a null CategoryID.
        categoryId = getIntent().getStringExtra("model_id");
        Log.e(CategoryResourceActivity.class.getSimpleName(),"======categoryId========"+categoryId);
        mCategoryResourceFragment = new CategoryResourceFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the id from its arguments under the key "CategoryID". The key must
        // match that spelling exactly.
        bundle.putString("CategoryID",categoryId);//栏目ID
        mCategoryResourceFragment.setArguments(bundle);

        // Registered before init commits the fragment, so the callback is in place before the
        // fragment can report focus leaving it.
        mCategoryResourceFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                // Only up and left are handled. For any other direction the flag stays true and
                // the activity keeps forwarding keys to the fragment.
                switch (direction) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // The flag is cleared first so the next arrow key is handled by the header
                        // logic in onKeyDown instead of being forwarded. Focus then returns to
                        // whichever type title matches resourcePackageType.
                        isFocusInFragment = false;
                        if (resourcePackageType == TYPE_VIDEO) {
                            mTvTitleTypeVideo.requestFocus();
                        } else if (resourcePackageType == TYPE_AUDIO) {
                            mTvTitleTypeAudio.requestFocus();
                        }
                        break;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        isFocusInFragment = false;
                        mTvZhankai.requestFocus();
                        break;
                }
            }
        });
        // init needs mCategoryResourceFragment to exist, because it commits that fragment. The two
        // listener setups after it need the views that init finds.
        init();
        setOnclictListener();
        setOnFocusChangeListener();
    }
    /**
     * Attaches the activity as focus listener to the order, expand and collapse views.
     * onFocusChange only acts on the two type-title ids, so gaining focus on these three changes
     * nothing.
     */
    private void setOnFocusChangeListener() {
        tv_order.setOnFocusChangeListener(this);
        mTvZhankai.setOnFocusChangeListener(this);
        mTvShouqi.setOnFocusChangeListener(this);
    }

    /**
     * Clicks on these three views arrive here. They also arrive from onKeyDown, which calls
     * performClick on them when Enter or D-pad centre is pressed.
     */
    private void setOnclictListener() {
        tv_order.setOnClickListener(this);
        mTvZhankai.setOnClickListener(this);
        mTvShouqi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_resourcepackageactivity_zhankai://展开
                // Opening the panel moves focus onto the full-description text. From there, right
                // goes to the collapse button (see onKeyDown).
                mLlayoutZhankai.setVisibility(View.VISIBLE);
                mTvZhankaiContext.requestFocus();
                break;
            case R.id.tv_resourcepackageactivity_shouqi://收起
                // Hiding the panel with GONE removes the focused collapse button from the layout,
                // so focus is handed back to the expand button explicitly.
                mLlayoutZhankai.setVisibility(View.GONE);
                mTvZhankai.requestFocus();
                break;
            case R.id.tv_resourcepackageactivity_isorder://订购
                // Shows a toast through DialogUtil instead of opening any order flow.
                DialogUtil.createToast1(this, getLayoutInflater(), "此功能暂缓开通").show();
                break;
        }
    }

    private void init() {
        mTvTitleTypeVideo = (TextView) findViewById(R.id.tv_title_resourcepackage_type0);
        mTvTitleTypeAudio = (TextView) findViewById(R.id.tv_title_resourcepackage_type1);
        tv_title = (TextView) findViewById(R.id.tv_title);//顶部栏目的名称
        iv_icon = (ImageView) findViewById(R.id.iv_resourcepackageactivity_icon);//栏目的图标
        tv_categoryname = (TextView) findViewById(R.id.tv_resourcepackageactivity_name);//栏目的名称
        tv_order = (TextView) findViewById(R.id.tv_resourcepackageactivity_isorder);//订购
        tv_context = (TextView) findViewById(R.id.tv_resourcepakageactivity_context);//栏目的描述
        ll_category_icon = (LinearLayout) findViewById(R.id.ll_category_icon);//栏目的图标背景
        mTvZhankai = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai);//展开
        mTvZhankaiContext = (TextView) findViewById(R.id.tv_resourcepackageactivity_zhankai_context);//展开详细信息
        mTvShouqi = (TextView) findViewById(R.id.tv_resourcepackageactivity_shouqi);//收起
        mLlayoutZhankai = (LinearLayout) findViewById(R.id.ll_resourcepackageactivity_zhankai);//展开详细信息的线性容器
        // The check depends on the panel's visibility as set in the layout. Even if it is visible,
        // the video title's requestFocus a few lines later is the last request and takes focus.
        if (mLlayoutZhankai.getVisibility() == View.VISIBLE){
            mTvZhankaiContext.requestFocus();
        }
        // Runs after all findViewById calls, because every branch of setData writes into these
        // views.
        setData();
        mTvTitleTypeVideo.requestFocus();
        // replace swaps whatever is in the container for the fragment, under an empty tag.
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_classification_screening_context,mCategoryResourceFragment,"")
                .commitAllowingStateLoss();
        mCurrent = mCategoryResourceFragment;
        // Starts the fetch with ids[0]. resourcePackageType is still TYPE_VIDEO here, so the API
        // call receives type 1.
        GetResourceCategoryListAsy asy = new GetResourceCategoryListAsy();
        asy.execute(ids[0]);
    }

    /**
     * 对各个栏目的信息分别处理
     */
    private void setData() {
        // Each branch compares a fixed id string against categoryId. Because the literal is the
        // receiver of equals, a null id falls through every branch without an exception. An
        // unmatched id leaves all header views as the layout defines them. Every branch sets the
        // same seven things: top title, name, icon, icon background, and the description in both
        // the short text and the expanded text.
        if("522".equals(categoryId)){//手机吃饭
            String category = getResources().getString(R.string.category_eat);
            tv_title.setText(getResources().getString(R.string.category_eat));
            tv_categoryname.setText(getResources().getString(R.string.category_eat));
            iv_icon.setImageResource(R.drawable.category_eat);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            tv_context.setText(getResources().getString(R.string.category_eat_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_eat_content));
        } else if("523".equals(categoryId)){//手机睡前
            String category = getResources().getString(R.string.category_before_go_bed);
            tv_title.setText(getResources().getString(R.string.category_before_go_bed));
            tv_categoryname.setText(getResources().getString(R.string.category_before_go_bed));
            iv_icon.setImageResource(R.drawable.category_before_go_bed);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_before_go_bed_content));
            tv_context.setText(getResources().getString(R.string.category_before_go_bed_content));
        } else if("524".equals(categoryId)){//手机起床
            String category = getResources().getString(R.string.category_get_up);
            tv_title.setText(getResources().getString(R.string.category_get_up));
            tv_categoryname.setText(getResources().getString(R.string.category_get_up));
            iv_icon.setImageResource(R.drawable.category_get_up);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_get_up_content));
            tv_context.setText(getResources().getString(R.string.category_get_up_content));
        } else if("525".equals(categoryId)){//手机在路上
            String category = getResources().getString(R.string.category_on_the_way);
            tv_title.setText(getResources().getString(R.string.category_on_the_way));
            tv_categoryname.setText(getResources().getString(R.string.category_on_the_way));
            iv_icon.setImageResource(R.drawable.category_on_the_way);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            tv_context.setText(getResources().getString(R.string.category_on_the_way_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_on_the_way_content));
        } else if("526".equals(categoryId)){//手机思考学习
            String category = getResources().getString(R.string.category_think_study);
            tv_title.setText(getResources().getString(R.string.category_think_study));
            tv_categoryname.setText(getResources().getString(R.string.category_think_study));
            iv_icon.setImageResource(R.drawable.category_think_study);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_learning_knowledge_content));
            tv_context.setText(getResources().getString(R.string.category_learning_knowledge_content));
        } else if("531".equals(categoryId)){//优学搜——儿歌
            String category = getResources().getString(R.string.category_children_song);
            tv_title.setText(getResources().getString(R.string.category_children_song));
            tv_categoryname.setText(getResources().getString(R.string.category_children_song));
            iv_icon.setImageResource(R.drawable.children_song_icon);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_children_song_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_children_song_content));
        } else if("532".equals(categoryId)){//优学搜——国学经典
            String category = getResources().getString(R.string.category_chinese_culture);
            tv_title.setText(getResources().getString(R.string.category_chinese_culture));
            tv_categoryname.setText(getResources().getString(R.string.category_chinese_culture));
            iv_icon.setImageResource(R.drawable.chinese_culture_icon);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_chinese_culture_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_chinese_culture_content));
        } else if("534".equals(categoryId)){//优学搜——精彩音乐
            String category = getResources().getString(R.string.category_wonderful_music);
            tv_title.setText(getResources().getString(R.string.category_wonderful_music));
            tv_categoryname.setText(getResources().getString(R.string.category_wonderful_music));
            iv_icon.setImageResource(R.drawable.wonderful_music_icon);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_wonderful_music_content));
            tv_context.setText(getResources().getString(R.string.category_wonderful_music_content));
        } else if("535".equals(categoryId)){//优学搜——故事精选
            String category = getResources().getString(R.string.category_fairy_tale);
            tv_title.setText(getResources().getString(R.string.category_fairy_tale));
            tv_categoryname.setText(getResources().getString(R.string.category_fairy_tale));
            iv_icon.setImageResource(R.drawable.fairy_tale_icon);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_fairy_tale_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_fairy_tale_content));
        } else if("536".equals(categoryId)){//优学搜——英语精彩
            String category = getResources().getString(R.string.category_english_enlightenment);
            tv_title.setText(getResources().getString(R.string.category_english_enlightenment));
            tv_categoryname.setText(getResources().getString(R.string.category_english_enlightenment));
            iv_icon.setImageResource(R.drawable.category_english);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_english_enlightenment_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_english_enlightenment_content));
        } else if("537".equals(categoryId)){//优学搜——知识启蒙
            String category = getResources().getString(R.string.category_knowledge_teaching);
            tv_title.setText(getResources().getString(R.string.category_knowledge_teaching));
            tv_categoryname.setText(getResources().getString(R.string.category_knowledge_teaching));
            iv_icon.setImageResource(R.drawable.category_knowledge_teaching);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_early_childhood_education_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_early_childhood_education_content));
        } else if("540".equals(categoryId)){//优学搜——2-4岁幼儿
            String category = getResources().getString(R.string.category_age_two_four);
            tv_title.setText(getResources().getString(R.string.category_age_two_four));
            tv_categoryname.setText(getResources().getString(R.string.category_age_two_four));
            iv_icon.setImageResource(R.drawable.category_two_four);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_yellow_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_age_two_four_content));
            tv_context.setText(getResources().getString(R.string.category_age_two_four_content));
        } else if("541".equals(categoryId)){//优学搜——4-6岁幼儿
            String category = getResources().getString(R.string.category_age_four_six);
            tv_title.setText(getResources().getString(R.string.category_age_four_six));
            tv_categoryname.setText(getResources().getString(R.string.category_age_four_six));
            iv_icon.setImageResource(R.drawable.category_age_four_six);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_yellow_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_age_four_six_content));
            tv_context.setText(getResources().getString(R.string.category_age_four_six_content));
        } else if("589".equals(categoryId)){//优学搜——科普知识
            String category = getResources().getString(R.string.category_popular_science_knowledge);
            tv_title.setText(getResources().getString(R.string.category_popular_science_knowledge));
            tv_categoryname.setText(getResources().getString(R.string.category_popular_science_knowledge));
            iv_icon.setImageResource(R.drawable.category_popular_science_knowledge);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_popular_science_knowledge_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_popular_science_knowledge_content));
        } else if("590".equals(categoryId)){//自定义故事——好品格
            String category = getResources().getString(R.string.category_custom_character);
            tv_title.setText(getResources().getString(R.string.category_custom_character));
            tv_categoryname.setText(getResources().getString(R.string.category_custom_character));
            iv_icon.setImageResource(R.drawable.category_custom_character);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            tv_context.setText(getResources().getString(R.string.category_good_character_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_good_character_content));
        } else if("591".equals(categoryId)){//自定义故事——1-2岁
            String category = getResources().getString(R.string.category_age_one_two);
            tv_title.setText(getResources().getString(R.string.category_age_one_two));
            tv_categoryname.setText(getResources().getString(R.string.category_age_one_two));
            iv_icon.setImageResource(R.drawable.category_age_zero_one);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_yellow_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_age_one_two_content));
            tv_context.setText(getResources().getString(R.string.category_age_one_two_content));
        } else if("592".equals(categoryId)){//自定义故事——好习惯
            String category = getResources().getString(R.string.category_coax_child);
            tv_title.setText(getResources().getString(R.string.category_coax_child));
            tv_categoryname.setText(getResources().getString(R.string.category_coax_child));
            iv_icon.setImageResource(R.drawable.category_coax_child);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_pink_bg);
            tv_context.setText(getResources().getString(R.string.category_good_habits_content));
            mTvZhankaiContext.setText(getResources().getString(R.string.category_good_habits_content));
        } else if("593".equals(categoryId)){//自定义故事——长故事
            String category = getResources().getString(R.string.category_long_story);
            tv_title.setText(getResources().getString(R.string.category_long_story));
            tv_categoryname.setText(getResources().getString(R.string.category_long_story));
            iv_icon.setImageResource(R.drawable.category_long_story);
            ll_category_icon.setBackgroundResource(R.drawable.ll_fragment_category_blue_bg);
            mTvZhankaiContext.setText(getResources().getString(R.string.category_age_zero_one_content));
            tv_context.setText(getResources().getString(R.string.category_age_zero_one_content));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looks up the focused view in the decor view tree on every key press. When nothing has
        // focus, NO_ID is used, so no switch case matches.
        View rootview = getWindow().getDecorView();

        View focusView = rootview.findFocus();
        // Stored in a field rather than a local; it is declared after this method.
        currentFocusId = focusView == null ? View.NO_ID : focusView.getId();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // While the fragment owns focus, the key goes to the fragment and nothing in the
            // activity moves. The fragment ends this mode by calling onFocusOut.
            if (isFocusInFragment) {
                mCurrent.keyUp(keyCode, event);
            } else {
                switch (currentFocusId) {
                    // Pressing up on the expand button keeps focus where it is.
                    case R.id.tv_resourcepackageactivity_zhankai:
                        mTvZhankai.requestFocus();
                        break;
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isFocusInFragment) {
                mCurrent.keyDown(keyCode, event);
            } else {
                switch (currentFocusId) {
                    case R.id.tv_title_resourcepackage_type0:
                    case R.id.tv_title_resourcepackage_type1:
                        // Down from either type title enters the fragment from the top, and sets
                        // the flag so that later arrows are forwarded.
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                        isFocusInFragment = true;
                        break;
                    case R.id.tv_resourcepackageactivity_isorder:
                        mTvZhankai.requestFocus();
                        break;
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isFocusInFragment) {
                mCurrent.keyRight(keyCode, event);
            } else {
                switch (currentFocusId) {
                    // Right on the video title switches to audio. resourcePackageType is set
                    // before execute, so when doInBackground later reads the field it passes 2 to
                    // the API. The colours make the audio title the highlighted one.
                    case R.id.tv_title_resourcepackage_type0:
                        mTvTitleTypeAudio.requestFocus();
                        resourcePackageType = TYPE_AUDIO;
                        mTvTitleTypeVideo.setTextColor(this.getResources().getColor(R.color.tv_menu_white));
                        mTvTitleTypeAudio.setTextColor(this.getResources().getColor(R.color.main_function_light_blue));
                        GetResourceCategoryListAsy asy = new GetResourceCategoryListAsy();
                        asy.execute(ids[0]);
                        // Pushes the same id with the new type to the fragment. The list shown is
                        // therefore driven by this call, independently of the background task.
                        mCategoryResourceFragment.setCategoryID(categoryId,resourcePackageType);
                        break;

                    case R.id.lv_classification_screening:
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                        isFocusInFragment = true;
                        break;
                    // Right from the order or expand button, both in the left header, moves focus
                    // into the fragment, the same as from the screening list.
                    case R.id.tv_resourcepackageactivity_isorder:
                    case R.id.tv_resourcepackageactivity_zhankai:
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                        isFocusInFragment = true;
                        break;
                    // Inside the open panel, right moves from the text to the collapse button.
                    // Left from the collapse button (below) moves back.
                    case R.id.tv_resourcepackageactivity_zhankai_context:
                        //展开加按钮的焦点移动
                        mTvShouqi.requestFocus();
                        break;
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isFocusInFragment) {
                mCurrent.keyLeft(keyCode, event);
            } else {
                switch (currentFocusId) {
                    // Mirror of the right-arrow case. Left on the audio title returns to video
                    // (type 1), swaps the highlight colours, refetches with ids[0] and updates the
                    // fragment.
                    case R.id.tv_title_resourcepackage_type1:
                        mTvTitleTypeVideo.requestFocus();
                        resourcePackageType = TYPE_VIDEO;
                        mTvTitleTypeVideo.setTextColor(this.getResources().getColor(R.color.main_function_light_blue));
                        mTvTitleTypeAudio.setTextColor(this.getResources().getColor(R.color.tv_menu_white));
                        GetResourceCategoryListAsy zsy = new GetResourceCategoryListAsy();
                        zsy.execute(ids[0]);
                        mCategoryResourceFragment.setCategoryID(categoryId,resourcePackageType);
                        break;
                    case R.id.tv_resourcepackageactivity_shouqi:
                        //收起加按钮的焦点移动
                        mTvZhankaiContext.requestFocus();
                        break;
                }
            }
        } else {
            // Only these three ids trigger a click, and only when one of them is focused.
            // focusView is therefore non-null whenever performClick runs.
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                switch (currentFocusId){
                    case R.id.tv_resourcepackageactivity_isorder://控制订购的一个点击事件
                    case R.id.tv_resourcepackageactivity_zhankai://控制展开的一个点击事件
                    case R.id.tv_resourcepackageactivity_shouqi://控制收起的一个点击事件
                        focusView.performClick();
                        break;
                }
            }
            // Keys other than the four arrows always reach the default handling, including Enter
            // after the click above.
            return super.onKeyDown(keyCode, event);
        }
        // 方向键在此处理完毕，不再交给系统
        return true;
    }

    /**
     * Id of the view focused at the last key press, written at the start of onKeyDown.
     */
    int currentFocusId;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored. Gaining focus on a type title sets the type, highlights that
        // title and tells the fragment, as the arrow-key path does, but without starting a fetch.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.tv_title_resourcepackage_type1:
                    resourcePackageType = TYPE_AUDIO;
                    mTvTitleTypeVideo.setTextColor(this.getResources().getColor(R.color.tv_menu_white));
                    mTvTitleTypeAudio.setTextColor(this.getResources().getColor(R.color.main_function_light_blue));
                    mCategoryResourceFragment.setCategoryID(categoryId,resourcePackageType);
                    break;
                case R.id.tv_title_resourcepackage_type0:
                    resourcePackageType = TYPE_VIDEO;
                    mTvTitleTypeVideo.setTextColor(this.getResources().getColor(R.color.main_function_light_blue));
                    mTvTitleTypeAudio.setTextColor(this.getResources().getColor(R.color.tv_menu_white));
                    mCategoryResourceFragment.setCategoryID(categoryId,resourcePackageType);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hidenDialog from BaseActivity runs on every resume, after the superclass has finished
        // its own resume work.
        hidenDialog();
    }
    //todo 这个的方法后面没有用到
    class GetResourceCategoryListAsy extends AsyncTask<String, Void, List<ResourceCategory>> {
        /**
         * Runs on a worker thread and reads resourcePackageType at that moment, not when the task
         * was created. Any exception is printed and the method returns null.
         */
        @Override
        protected List<ResourceCategory> doInBackground(String... params) {
            List<ResourceCategory> result = null;
            try {
                // params[0] is required; every execute call here passes exactly one id.
                result = Api.getInstance(CategoryResourceActivity.this).getClassificationCategory(params[0],
                        resourcePackageType, ApiIdConstants.APIID_get_classification_category_info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ResourceCategory> resourceCategories) {
            // The fetched list, or null on failure, goes only to the superclass. No view or
            // fragment receives it here.
            super.onPostExecute(resourceCategories);
        }
    }
}
