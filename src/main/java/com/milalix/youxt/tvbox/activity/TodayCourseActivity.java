/*
 * Shows a TV-box screen for today's courses: a left list of course dates, a column of five
 * category labels, and a content area that holds one category fragment. A background task loads
 * the dates. It keeps the raw yyyy-MM-dd strings in dateList and gives the adapter formatted
 * labels, so a list position indexes both. When a category label gains focus, onFocusChange passes
 * the selected date and a category code "0" to "4" to the matching fragment and puts it in the
 * container. onKeyDown moves D-pad focus between the list, the labels and the fragment held in
 * mCurrent, using isFocusInFragment to decide which.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.TodayCourseListviewAdapter;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.TodayCourseQuanbuFragment;
import com.milalix.youxt.tvbox.fragment.TodayCourseShipinFragment;
import com.milalix.youxt.tvbox.fragment.TodayCourseTupianFragment;
import com.milalix.youxt.tvbox.fragment.TodayCourseWendangFragment;
import com.milalix.youxt.tvbox.fragment.TodayCourseYinpinFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：用于子体验室的课程今日课程界面
 */
public class TodayCourseActivity extends BaseActivity implements View.OnFocusChangeListener {

    private TextView mTvTitle;
    private TextView mTvQuanbu;//全部分类展示的文本框
    private TextView mTvShipin;//视频分类展示的文本框
    private TextView mTvYinpin;//音频分类展示的文本框
    private TextView mTvWendang;//文档分类展示的文本框
    private TextView mTvTupian;//图片分类展示的文本框

    /**
     * Refreshed on every key press from the decor view's focused view; it is View.NO_ID when
     * nothing has focus, which matches no case in onKeyDown.
     */
    int currentFocusId;//当前获得焦点的控件ID

    private LinearLayout ll_context;//容器
    private LinearLayout ll_context_null;//没数据时的容器

    /**
     * Read from the "model_id" intent extra in onCreate; it is null when the extra is absent.
     */
    String modelId;
    /**
     * The fragment now placed in the content container; onKeyDown forwards keys to it. init sets
     * it before any key can arrive, so it is not null during key handling.
     */
    private TvBoxFragment mCurrent;

    private ListView mListview;
    private TodayCourseListviewAdapter adapter;

    /**
     * Set to true when RIGHT from a category label hands focus into the fragment. Each fragment's
     * focus-out listener clears it. While it is true, D-pad keys go to mCurrent instead of moving
     * focus among the activity's own views.
     */
    private boolean isFocusInFragment = false;
    /**
     * Each of the five fragments is created once in fragmentInit and reused on every category
     * switch.
     */
    TodayCourseQuanbuFragment todayCourseQuanbuFragment;
    TodayCourseShipinFragment todayCourseShipinFragment;
    TodayCourseYinpinFragment todayCourseYinpinFragment;
    TodayCourseWendangFragment todayCourseWendangFragment;
    TodayCourseTupianFragment todayCourseTupianFragment;

    /**
     * Raw date strings from the API, in the same order as the list rows. It stays empty unless the
     * request returns at least one date, so with placeholder rows every setParams call is skipped.
     */
    List<String> dateList = new ArrayList<>();


    /**
     * 用于初始化的方法
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_course);
        modelId = getIntent().getStringExtra("model_id");
        // Must run before init, because init places todayCourseQuanbuFragment in the container and
        // that field would still be null otherwise.
        fragmentInit();

        init();
        setOnclictListener();
        // Runs after init because the five label fields are only assigned there.
        setOnFocusChangeListener();

        // The date request runs asynchronously, so dateList stays empty until onPostExecute
        // replaces it.
        GetDateListAsy mGetDateListAsy = new GetDateListAsy();
        mGetDateListAsy.execute();
        // Moving the selection to another date row always shows the all-category fragment for that
        // date, whichever category was shown before.
        mListview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(dateList != null && dateList.size() > 0){
                    // The selected row's position is also an index into dateList, because the
                    // adapter's labels were built from that same list in the same order. For
                    // example, row 2 passes dateList.get(2) with category code "0".
                    todayCourseQuanbuFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "0");
                }
                // An attached fragment is reloaded in place; otherwise a replace transaction adds
                // it. commitAllowingStateLoss lets the commit go through even after the activity
                // state has been saved.
                if(todayCourseQuanbuFragment.isAttached()){
                    todayCourseQuanbuFragment.reload();
                }else{
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseQuanbuFragment)
                            .commitAllowingStateLoss();
                }
                mCurrent = todayCourseQuanbuFragment;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 初始化Fragment
     */
    private void fragmentInit() {
        todayCourseQuanbuFragment = new TodayCourseQuanbuFragment();
        todayCourseShipinFragment = new TodayCourseShipinFragment();
        todayCourseYinpinFragment = new TodayCourseYinpinFragment();
        todayCourseWendangFragment = new TodayCourseWendangFragment();
        todayCourseTupianFragment = new TodayCourseTupianFragment();

        // Each listener clears the flag and returns focus to the label for its own fragment. That
        // focus gain fires onFocusChange, which sets the fragment's parameters again and reloads
        // or replaces it.
        todayCourseQuanbuFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                isFocusInFragment = false;
                mTvQuanbu.requestFocus();
            }
        });
        todayCourseShipinFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                isFocusInFragment = false;
                mTvShipin.requestFocus();
            }
        });
        todayCourseYinpinFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                isFocusInFragment = false;
                mTvYinpin.requestFocus();
            }
        });
        todayCourseWendangFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                isFocusInFragment = false;
                mTvWendang.requestFocus();
            }
        });
        todayCourseTupianFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                isFocusInFragment = false;
                mTvTupian.requestFocus();
            }
        });
    }


    protected void onStart() {
        super.onStart();
    }


    /**
     * 设置焦点改变的监听    查找控件并设置获取焦点的监听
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
     * 用于初始化控件的方法
     */
    private void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvQuanbu = (TextView) findViewById(R.id.tv_today_course_center_1);
        mTvShipin = (TextView) findViewById(R.id.tv_today_course_center_2);
        mTvYinpin = (TextView) findViewById(R.id.tv_today_course_center_3);
        mTvWendang = (TextView) findViewById(R.id.tv_today_course_center_4);
        mTvTupian = (TextView) findViewById(R.id.tv_today_course_center_5);
        mListview = (ListView) findViewById(R.id.lv_today_course_left);
        ll_context = (LinearLayout) findViewById(R.id.ll_today_course_context);
        ll_context_null = (LinearLayout) findViewById(R.id.ll_today_course_context_null);

        adapter = new TodayCourseListviewAdapter(this);
        mListview.setAdapter(adapter);
        // The all-category fragment goes into the container, with an empty tag, before any date
        // has loaded.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseQuanbuFragment,"").commitAllowingStateLoss();
        mCurrent = todayCourseQuanbuFragment;
    }


    /**
     * 按键的监听 记录当前焦点并在分类和Fragment之间移动焦点
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true for the four D-pad branches, so those keys are consumed and the framework's
        // default focus search never runs for them; focus moves only as coded below.
        boolean b = true;
        View rootview = getWindow().getDecorView();
        // findFocus is called twice: once for the null check and once to read the id.
        currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        // UP moves to the label above. center_1 has no case, so at the top the key is consumed and
        // focus stays where it is.
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
            if(isFocusInFragment){
                mCurrent.keyUp(keyCode, event);
            }else{
                switch (currentFocusId){
                case R.id.tv_today_course_center_2: mTvQuanbu.requestFocus();break;
                case R.id.tv_today_course_center_3: mTvShipin.requestFocus();break;
                case R.id.tv_today_course_center_4: mTvYinpin.requestFocus();break;
                case R.id.tv_today_course_center_5: mTvWendang.requestFocus();break;
                }
            }
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            if(isFocusInFragment){
                mCurrent.keyDown(keyCode, event);
            }else{
                switch (currentFocusId){
                case R.id.tv_today_course_center_1: mTvShipin.requestFocus();break;
                case R.id.tv_today_course_center_2: mTvYinpin.requestFocus();break;
                case R.id.tv_today_course_center_3: mTvWendang.requestFocus();break;
                case R.id.tv_today_course_center_4: mTvTupian.requestFocus();break;
                }
            }
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            if(isFocusInFragment){
                mCurrent.keyRight(keyCode, event);
            }else{
                switch (currentFocusId){
                // From the date list, RIGHT goes to the first label. From any label it hands focus
                // into the current fragment and sets the flag, so later D-pad keys are forwarded.
                case R.id.lv_today_course_left: mTvQuanbu.requestFocus();break;
                case R.id.tv_today_course_center_1:case R.id.tv_today_course_center_2:case R.id.tv_today_course_center_3:
                case R.id.tv_today_course_center_4:case R.id.tv_today_course_center_5:
                    mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                    isFocusInFragment = true;
                    break;
                }
            }
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            if(isFocusInFragment){
                mCurrent.keyLeft(keyCode, event);
            }else{
                // LEFT from any label returns focus to the date list and highlights only the 全部
                // label. mCurrent is not changed here. LEFT while the list itself has focus
                // matches no case and does nothing.
                switch (currentFocusId){
                case R.id.tv_today_course_center_1:case R.id.tv_today_course_center_2:case R.id.tv_today_course_center_3:
                case R.id.tv_today_course_center_4:case R.id.tv_today_course_center_5:
                    mListview.requestFocus();
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvShipin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvWendang.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvTupian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                }
            }
        }else{
            // Center and Enter go to mCurrent even when focus is not inside the fragment, and then
            // also reach super below.
            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_ENTER){
                mCurrent.keyCenter();
            }else if(keyCode == KeyEvent.KEYCODE_MENU){
                // MENU reaches the fragment only with a logged-in user whose role id is "2" and
                // with focus inside the fragment.
                if(EducationApplication.user != null) {
                    if (isFocusInFragment) {
                        if("2".equals(EducationApplication.user.getRoleId())){
                            mCurrent.keyMenu();
                        }
                    }
                }
            }
            // Keys other than the D-pad are also passed to the default handling, so that result is
            // what gets returned.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }


    /**
     * 焦点改变的监听响应事件
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts; losing focus is ignored.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.tv_today_course_center_1:
                    // The all-category fragment gets code "0" and is reloaded if it is already
                    // attached. The other four categories get codes "1" to "4" and are always
                    // swapped in with a replace transaction.
                    if (dateList != null && dateList.size() > 0) {
                        todayCourseQuanbuFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "0");
                    }
                    if (todayCourseQuanbuFragment.isAttached()) {
                        todayCourseQuanbuFragment.reload();
                    } else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseQuanbuFragment)
                                .commitAllowingStateLoss();
                    }
                    mCurrent = todayCourseQuanbuFragment;
                    // The focused category's label is light blue and the other four are white, so
                    // the highlight matches mCurrent.
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvShipin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvWendang.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvTupian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_today_course_center_2:
                    if (dateList != null && dateList.size() > 0) {
                        // For example, with list row 1 selected, the video fragment receives
                        // dateList.get(1) and "1".
                        todayCourseShipinFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "1");
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseShipinFragment)
                            .commitAllowingStateLoss();
                    mCurrent = todayCourseShipinFragment;
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvShipin.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvWendang.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvTupian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_today_course_center_3:
                    if (dateList != null && dateList.size() > 0) {
                        todayCourseYinpinFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "2");
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseYinpinFragment)
                            .commitAllowingStateLoss();
                    mCurrent = todayCourseYinpinFragment;
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvShipin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvWendang.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvTupian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_today_course_center_4:
                    if (dateList != null && dateList.size() > 0) {
                        todayCourseWendangFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "3");
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseWendangFragment)
                            .commitAllowingStateLoss();
                    mCurrent = todayCourseWendangFragment;
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvShipin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvWendang.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvTupian.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_today_course_center_5:
                    if (dateList != null && dateList.size() > 0) {
                        todayCourseTupianFragment.setParams(dateList.get(mListview.getSelectedItemPosition()), "4");
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_today_course_context, todayCourseTupianFragment)
                            .commitAllowingStateLoss();
                    mCurrent = todayCourseTupianFragment;
                    mTvQuanbu.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvShipin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvYinpin.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvWendang.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvTupian.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    break;
            }
        }
    }


    /**
     * 日期格式化
     * @param date 传入的日期的集合 格式为yyyy-MM-dd
     * @return  返回的日期的集合 格式为MM月dd日 周*
     */
    private List<String> dateFormat(List<String> date){
        // The output has the same length as the input. An entry that fails to parse becomes an
        // empty string, so list positions still line up with dateList.
        List<String> list = new ArrayList<>();
        for(int i = 0; i < date.size(); i++){
            String day = "";
            try {
                Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(date.get(i));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                day = simpleDateFormat.format(parse);
                // Date.getDay gives 0 for Sunday through 6 for Saturday in the default time zone.
                // For example, a Wednesday gives 3, so " 周三" is appended after the MM月dd日 text.
                int day_of_week = parse.getDay();
                if(day_of_week == 0){
                    day = day + " 周日";
                }else if(1 == day_of_week){
                    day = day + " 周一";
                }else if(2 == day_of_week){
                    day = day + " 周二";
                }else if(3 == day_of_week){
                    day = day + " 周三";
                }else if(4 == day_of_week){
                    day = day + " 周四";
                }else if(5 == day_of_week){
                    day = day + " 周五";
                }else if(6 == day_of_week){
                    day = day + " 周六";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Added even when parsing failed, so the output index matches the input index.
            list.add(day);
        }
        return list;
    }


    /**
     * 销毁 解绑监听
     */
    protected void onDestroy() {
        // Detaches the activity as focus listener from the five labels before the base class tears
        // down.
        mTvQuanbu.setOnFocusChangeListener(null);
        mTvShipin.setOnFocusChangeListener(null);
        mTvYinpin.setOnFocusChangeListener(null);
        mTvWendang.setOnFocusChangeListener(null);
        mTvTupian.setOnFocusChangeListener(null);
        super.onDestroy();
    }


    //获取课程的时间列表
    class GetDateListAsy extends AsyncTask<Void, Void, List<String> > {
        @Override
        protected List<String> doInBackground(Void... params) {
            // Starts as an empty list, so a thrown exception returns an empty result, which
            // onPostExecute treats the same as no data.
            List<String> result = new ArrayList<>();
            try {
                if(EducationApplication.user != null) {
                    result = Api.getInstance(TodayCourseActivity.this).getDateList(EducationApplication.user.getUserId(), ApiIdConstants.APIID_GETDATELIST);
                }else{
                    // Without a logged-in user, the request is made with an empty user id string.
                    result = Api.getInstance(TodayCourseActivity.this).getDateList("", ApiIdConstants.APIID_GETDATELIST);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // A null result falls through to the placeholder branch, the same as an empty one.
            if(result != null && result.size() > 0){
                //从API读取到的日期集合格式为yyyy-MM-dd，经dateFormat转换为MM月dd日 周*的格式后显示
                dateList = result;
                adapter.setData(dateFormat(result));
                // Setting the adapter again makes the list rebuild its rows from the new data.
                mListview.setAdapter(adapter);
            }else{//如果没有数据或请求失败，则显示占位的空日期集合
                // Ten identical placeholder rows are shown. dateList is left untouched, so
                // category switches skip setParams while these rows are displayed.
                String formatStr = "- -月- -日 - -";
                List<String> formatList = new ArrayList<>();
                for(int i= 0; i < 10; i++){
                    formatList.add(formatStr);
                }
                adapter.setData(formatList);
                mListview.setAdapter(adapter);
            }
        }
    }

}
