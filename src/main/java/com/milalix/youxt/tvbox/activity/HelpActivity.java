/*
 * Shows a two-pane help screen whose left list of topics and right-hand text and pictures depend
 * on the "TYPE" intent extra: "TEACHER", "PARENT", or anything else, including a missing extra,
 * which gets the all-user list. init builds the list from one of the three label arrays, and
 * moving the list selection calls teacherData, parentData or allData. Those methods read the
 * selected index and fill or hide the shared content views. onKeyDown moves focus between the list
 * and the content panel with the left and right D-pad keys. The type must be read before init
 * runs, because init uses it to pick the labels.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.HelpListviewAdapter;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnFocusChangeListener {

    private TextView mTvContext1;
    private TextView mTvContext2;
    private TextView mTvContext3;
    private TextView mTvContext4;
    private TextView mTvTitle;
    private TextView mTvTitle1;

    private ImageView mIvContext1;
    private ImageView mIvContext2;
    private ImageView mIvContext3;
    private RelativeLayout rlContext;
    private ListView mLv;

    private HelpListviewAdapter adapter;

    //所有人的帮助文档目录
    private String[] strAll = new String[]{"资源包", "分类/筛选", "近期使用", "资源搜索", "我的收藏", "热门资源", "关于学豆"};
    //老师用户的帮助文档目录
    private String[] strTeacher = new String[]{"我的下载", "我的文件", "园本资源","今日课程","我的推荐"};
    //家长用户的帮助文档目录
    private String[] strParent = new String[]{"我的下载", "今日课程","教师推荐","已购资源"};

    /**
     * Id of the view focused when the last key arrived, taken from the window's decor view, or
     * View.NO_ID when nothing holds focus.
     */
    int currentFocusId;
    /**
     * Stays null when the extra is absent; every comparison uses the literal as receiver, so null
     * falls through to the all-user branch instead of throwing.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must come before init, which chooses the list labels and titles from this value.
        type = getIntent().getStringExtra("TYPE");
        init();
        setOnclictListener();
        setOnFocusChangeListener();
        // The content refreshes on selection, not on click, so each D-pad up or down step through
        // the list redraws the right panel at once.
        mLv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same three-way choice as in init, so the branch always matches the label
                // array the adapter was given; an unknown or null type uses allData in both
                // places.
                if ("TEACHER".equals(type)) {
                    teacherData(mLv);

                } else if ("PARENT".equals(type)) {
                    parentData(mLv);
                } else if ("ALL".equals(type)) {
                    allData(mLv);
                } else {
                    allData(mLv);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills the panel for the five teacher topics, in the order of strTeacher. Each branch sets
     * the first text view and hides the rest. mTvContext1's visibility is never changed here, so
     * it keeps whatever the layout or an earlier allData call left. An index outside 0 to 4
     * matches no branch and leaves the panel as it was.
     */
    private void teacherData(ListView lv) {
        if (lv.getSelectedItemPosition() == 0) {
            mTvContext1.setText(getResources().getText(R.string.help_mydownload));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (1 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_myfile));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (2 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_gardenself));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (3 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_todaycourse));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (4 == lv.getSelectedItemPosition()) {
            // Only the teacher topic at index 4 shows a picture. Other branches set mIvContext1 to
            // GONE, so it has to be made visible again on every visit. For example, selecting
            // index 3 and then index 4 brings the image back.
            mTvContext1.setText(getResources().getText(R.string.help_myrecommend));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_teacher_recommend.png",
                    mIvContext1);
            mIvContext1.setVisibility(View.VISIBLE);
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        }
    }

    /**
     * Parent counterpart of teacherData, covering the four strParent entries at indexes 0 to 3.
     * Only index 3 downloads and shows a picture in mIvContext1; the other entries show text
     * alone.
     */
    private void parentData(ListView lv) {
        if (lv.getSelectedItemPosition() == 0) {
            mTvContext1.setText(getResources().getText(R.string.help_mydownload1));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (1 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_todaycourse1));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (2 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_teacherrecommend));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);
            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (3 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_myresource));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_parent_buy.png",
                    mIvContext1);
            // Re-shown because any other parent entry selected before this one set the image to
            // GONE.
            mIvContext1.setVisibility(View.VISIBLE);
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);

        }
    }

    /**
     * Handles the seven strAll entries. Index 0 is the only branch that fills all four text views
     * and all three images. Indexes 3, 4 and 5 show one picture under the first text, and indexes
     * 1, 2 and 6 show text only.
     */
    private void allData(ListView lv) {
        if (lv.getSelectedItemPosition() == 0) {
            mTvContext1.setText(getResources().getText(R.string.help_add1));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_package01.png",
                    mIvContext1);
            mTvContext2.setText(getResources().getText(R.string.help_add2));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_package02.png",
                    mIvContext2);
            mTvContext3.setText(getResources().getText(R.string.help_add3));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_package03.png",
                    mIvContext3);
            mTvContext4.setText(getResources().getText(R.string.help_add4));

            // Index 0 must switch these views back on explicitly. After selecting index 1, which
            // hides them, returning to index 0 would otherwise show only the first paragraph with
            // no pictures.
            mTvContext2.setVisibility(View.VISIBLE);
            mTvContext3.setVisibility(View.VISIBLE);
            mTvContext4.setVisibility(View.VISIBLE);

            mIvContext1.setVisibility(View.VISIBLE);
            mIvContext2.setVisibility(View.VISIBLE);
            mIvContext3.setVisibility(View.VISIBLE);
        } else if (1 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_classification));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (2 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_recentuser));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (3 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_search));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_search.png",
                    mIvContext1);
            mIvContext1.setVisibility(View.VISIBLE);
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);

        } else if (4 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_myfav));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_collect.png",
                    mIvContext1);
            mIvContext1.setVisibility(View.VISIBLE);
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        } else if (5 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_hot));
            CommonUtil.downloadIcon2View("http://www.helpdocs.example/resource/help/help_all_hot.png",
                    mIvContext1);
            mIvContext1.setVisibility(View.VISIBLE);
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);

        } else if (6 == lv.getSelectedItemPosition()) {
            mTvContext1.setText(getResources().getText(R.string.help_xuedou));
            mTvContext2.setVisibility(View.GONE);
            mTvContext3.setVisibility(View.GONE);
            mTvContext4.setVisibility(View.GONE);

            mIvContext1.setVisibility(View.GONE);
            mIvContext2.setVisibility(View.GONE);
            mIvContext3.setVisibility(View.GONE);
        }
    }


    /**
     * Registers the activity as focus listener for the list and the first content text view only;
     * the other content views never report focus changes to onFocusChange.
     */
    private void setOnFocusChangeListener() {
        mLv.setOnFocusChangeListener(this);
        mTvContext1.setOnFocusChangeListener(this);
    }

    private void setOnclictListener() {
    }

    /**
     * Binds every view first, because the label choice below writes to the title views. Then it
     * copies the chosen label array into a list for the adapter.
     */
    private void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle1 = (TextView) findViewById(R.id.tv_title1);
        rlContext = (RelativeLayout) findViewById(R.id.rl_help_context);
        mTvContext1 = (TextView) findViewById(R.id.tv_help_context_1);
        mTvContext2 = (TextView) findViewById(R.id.tv_help_context_2);
        mTvContext3 = (TextView) findViewById(R.id.tv_help_context_3);
        mTvContext4 = (TextView) findViewById(R.id.tv_help_context_4);

        mIvContext1 = (ImageView) findViewById(R.id.iv_help_context_pic_1);
        mIvContext2 = (ImageView) findViewById(R.id.iv_help_context_pic_2);
        mIvContext3 = (ImageView) findViewById(R.id.iv_help_context_pic_3);

        mLv = (ListView) findViewById(R.id.lv_help_left);

        // strList keeps the array order, so list position i is exactly the index that the matching
        // data method tests for.
        adapter = new HelpListviewAdapter(this);
        List<String> strList = new ArrayList<>();
        if ("TEACHER".equals(type)) {
            // Both titles get the same fixed text on every pass, so the result does not depend on
            // the array length, as long as the array is not empty.
            for (int i = 0; i < strTeacher.length; i++) {
                strList.add(strTeacher[i]);
                mTvTitle.setText("使用帮助：");
                mTvTitle1.setText("教师用户专属功能");
            }
        } else if ("PARENT".equals(type)) {
            for (int i = 0; i < strParent.length; i++) {
                strList.add(strParent[i]);
                mTvTitle.setText("使用帮助：");
                mTvTitle1.setText("家长用户专属功能");
            }
        } else if ("ALL".equals(type)) {
            for (int i = 0; i < strAll.length; i++) {
                strList.add(strAll[i]);
                mTvTitle.setText("使用帮助：");
                mTvTitle1.setText("所有用户");
            }
        } else {
            for (int i = 0; i < strAll.length; i++) {
                strList.add(strAll[i]);
                mTvTitle.setText("使用帮助：");
                mTvTitle1.setText("所有用户");
            }
        }

        // The data is handed over before setAdapter, so the list's first layout already has its
        // rows.
        adapter.setData(strList);
        mLv.setAdapter(adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = true;
        View rootview = getWindow().getDecorView();
        // findFocus is called twice; when it returns null, NO_ID matches no case below, so left
        // and right become no-ops.
        currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            isTrue = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            switch (currentFocusId) {
                case R.id.lv_help_left:
                    rlContext.requestFocus();
                    break;
                default:
                    break;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            switch (currentFocusId) {
                case R.id.rl_help_context:
                    mLv.requestFocus();
                    break;
                default:
                    break;
            }
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
