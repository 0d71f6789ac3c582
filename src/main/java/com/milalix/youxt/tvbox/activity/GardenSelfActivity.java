/*
 * Drives a TV-remote screen for browsing garden resources: a class-type title row, three vertical
 * tabs, a middle ListView of categories loaded in the background, and a content fragment filtered
 * by the chosen category and class. Focusing a tab starts GetResourceCategoryListAsy with that
 * tab's root id. Its result fills the ListView, and selecting a row or moving onto a tab calls
 * setCategoryID on the fragment with one id slot filled plus resourceClass. onKeyDown moves focus
 * by hand between title, tabs, list and fragment; while isFocusInFragment is true it forwards
 * D-pad keys to the fragment, whose focus-out callback hands focus back. The title dialog changes
 * resourceClass and reloads the first tab's categories.
 */
package com.milalix.youxt.tvbox.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.milalix.youxt.tvbox.adapter.DialogGardenListviewAdapter;
import com.milalix.youxt.tvbox.adapter.GardenselfScreeningMiddleListAdapter;
import com.milalix.youxt.tvbox.bean.GardenCategory;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.GardenSelfFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the focus listener of the three tabs, so focusing a tab both recolors the
 * tabs and reloads the middle list.
 */
public class GardenSelfActivity extends BaseActivity implements View.OnFocusChangeListener{
    private LinearLayout mLlTitle;
    private TextView mTvTitleClass;
    private GardenselfScreeningMiddleListAdapter adapter;
    private ListView mLv;
    private TvBoxFragment mCurrent;
    private GardenSelfFragment mGardenSelfFragment;
    /**
     * Id of the chosen class type, passed as the last argument of every setCategoryID call and to
     * the category request. Being static, it keeps its value across instances of this activity in
     * the same process; it is set only from the user's class type in onCreate or from the dialog.
     */
    private static String resourceClass = "";
    private TextView mTvXueke;
    private TextView mTvZhutimingcheng;
    private TextView mTvKechengmingcheng;
    /**
     * Markers stored in leftFocusId for the tab whose categories the list shows; they are compared
     * only with each other, never with view ids.
     */
    private static final int XUEKE=11111;
    private static final int ZHUTIMINGCHENG=33333;
    private static final int KECHENGMINGCHENG=44444;
    /**
     * Set in init and onFocusChange; read when a list row is selected, when Left leaves the list,
     * and when an empty result arrives, to decide which setCategoryID slot gets the id.
     */
    private int leftFocusId;//记录左侧当前选中的分类
    /**
     * Root ids for the category request: the subject tab uses ids[0], the theme tab ids[2] and the
     * course tab ids[3].
     */
    private String[] ids = {"353","345","422","423"};//学科 主题名称 专辑名称 课程名称
    /**
     * classIds, id and classNames are parallel arrays: index i pairs a user class type with its
     * request id and label. For example a class type of "3" sits at index 2, so the title shows
     * classNames[2] and resourceClass becomes "370".
     */
    private String[] classIds = {"5","4","3","2","1","0","6"};//用于匹配头部class的name
    private String[] id = {"368","369","370","371","372","373","374"};//班型id
    private String[] classNames = {"托班","小班","中班","大班","学前班","混龄班","其他"};//班型名称
    private List<GardenCategory> mGardenClassList = new ArrayList<>();
    /**
     * True once a Down or Right key has sent focus into the fragment; from then on D-pad keys go
     * to mCurrent until the fragment's focus-out callback clears it.
     */
    private boolean isFocusInFragment = false;
    private String currentCagtegoryId = "";
    /**
     * Id of the view holding focus, refreshed at the start of onKeyDown, onItemSelected and the
     * empty-result branch of onPostExecute.
     */
    int currentFocusId;
    /**
     * Rows shown in mLv; positions from mLv.getSelectedItemPosition() index into it, so each
     * finished request replaces it whole rather than editing it.
     */
    private List<GardenCategory> resourceCategoryList =  new ArrayList<GardenCategory>();//集合对象：获取资源的分类
    /**
     * Filled by classDateList; each call appends seven more entries, and it is called once, from
     * setOnclictListener.
     */
    private List<GardenCategory> classList = new ArrayList<GardenCategory>();  //班型列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_self);

        // The fragment must exist before init(), which attaches it and stores it in mCurrent, and
        // before the focus-out listener below is set on it.
        mGardenSelfFragment = new GardenSelfFragment();

        mGardenSelfFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment fragment, int keyCode) {
                // Left out of the fragment returns focus to the list, then fires the selection
                // listener by hand so row colors and the fragment's category are recomputed for
                // the row still selected.
                if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){

                    isFocusInFragment = false;
                    mLv.requestFocus();

                    mLv.getOnItemSelectedListener().onItemSelected(mLv,mLv.getSelectedView(),mLv.getSelectedItemPosition(),0);
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                    isFocusInFragment = false;
                    mLlTitle.requestFocus();
                    mTvTitleClass.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvXueke.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvZhutimingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvKechengmingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                }
            }
        });

        // init() starts the first subject-category request; its result is delivered on the main
        // thread after onCreate returns, so the selection listener set below is already in place.
        init();//初始化

        // Builds the class list and wires the title row's click to the class dialog.
        setOnclictListener();

        setOnFocusChangeListener();//控件的焦点监听

        mLv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears every visible row to white; getChildAt counts only visible children, so
                // indexes past them return null and are skipped.
                for(int i = 0; i<parent.getCount(); i++){
                    View childAt = parent.getChildAt(i);
                    if(childAt!=null){
                        TextView text = (TextView) childAt.findViewById(R.id.tv_classifition_item);
                        text.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    }
                }
                // The branch depends on what holds focus: while the title or a tab has focus, the
                // fragment gets that tab's root id (or no id for the title) rather than a row's
                // id.
                View rootView = getWindow().getDecorView();
                currentFocusId = rootView.findFocus().getId();
                if (currentFocusId == R.id.ll_gardenself_title_class ){
                    mGardenSelfFragment.setCategoryID("","","",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_xueke){
                    //学科
                    mGardenSelfFragment.setCategoryID(ids[0],"","",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_zhutimingcheng){
                    //主题名称

                    mGardenSelfFragment.setCategoryID("",ids[2],"",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_kechengmingcheng){
                    //课程名称
                    mGardenSelfFragment.setCategoryID("","",ids[3],  resourceClass);
                }else {
                    // Focus is on the list itself: the selected row's id goes into the slot of the
                    // tab recorded in leftFocusId, with the first slot as fallback, and that row
                    // is highlighted.
                    String categoryid = resourceCategoryList.get(mLv.getSelectedItemPosition()).getId();
                    if(leftFocusId == XUEKE){
                        mGardenSelfFragment.setCategoryID(categoryid,"","",  resourceClass);
                    }else if(leftFocusId == ZHUTIMINGCHENG){
                        mGardenSelfFragment.setCategoryID("",categoryid,"",  resourceClass);
                    }else if (leftFocusId == KECHENGMINGCHENG){
                        mGardenSelfFragment.setCategoryID("","",categoryid,  resourceClass);
                    }else {
                        mGardenSelfFragment.setCategoryID(categoryid,"","",  resourceClass);
                    }
                    TextView textView = (TextView) view.findViewById(R.id.tv_classifition_item);
                    textView.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Maps the signed-in user's class type to a title label and resourceClass; with no user,
        // or no match, both keep their earlier values.
        if (EducationApplication.user!=null){
            for (int i = 0;i<classIds.length;i++){
                if (classIds[i].equals(EducationApplication.user.getClassType())){
                    mTvTitleClass.setText(classNames[i]);
                    resourceClass = id[i];
                }
            }
        }

    }
    /**
     * Turns the parallel id and classNames arrays into seven GardenCategory entries in the same
     * order, so dialog row i matches classNames[i]; it appends to classList and returns that same
     * list.
     */
    private List<GardenCategory> classDateList() {

        GardenCategory gc1 = new GardenCategory();
        gc1.setId(id[0]);
        gc1.setName(classNames[0]);
        GardenCategory gc2 =new GardenCategory();
        gc2.setId(id[1]);
        gc2.setName(classNames[1]);
        GardenCategory gc3 = new GardenCategory();
        gc3.setId(id[2]);
        gc3.setName(classNames[2]);
        GardenCategory gc4 = new GardenCategory();
        gc4.setId(id[3]);
        gc4.setName(classNames[3]);
        GardenCategory gc5 =new GardenCategory();
        gc5.setId(id[4]);
        gc5.setName(classNames[4]);
        GardenCategory gc6 =new GardenCategory();
        gc6.setId(id[5]);
        gc6.setName(classNames[5]);
        GardenCategory gc7 =new GardenCategory();
        gc7.setId(id[6]);
        gc7.setName(classNames[6]);
        classList.add(gc1);
        classList.add(gc2);
        classList.add(gc3);
        classList.add(gc4);
        classList.add(gc5);
        classList.add(gc6);
        classList.add(gc7);

        return classList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hidenDialog();
    }



    /**
     * Only the three tabs report focus here; the title row and the list do not.
     */
    private void setOnFocusChangeListener() {
        mTvXueke.setOnFocusChangeListener(this);
        mTvZhutimingcheng.setOnFocusChangeListener(this);
        mTvKechengmingcheng.setOnFocusChangeListener(this);
    }

    private void setOnclictListener() {
        // Built once and captured by the click listener, so every opening of the dialog shows the
        // same entries.
        final   List<GardenCategory> list = classDateList();
        mLlTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                createDialogGardenSelfList(GardenSelfActivity.this, "请选择班型：",list);
            }
        });
    }

    /**
     * Looks up views, attaches the category adapter and the fragment, starts loading the subject
     * categories, and marks the subject tab as current.
     */
    private void init() {
        mTvTitleClass = (TextView) findViewById(R.id.tv_title_gardenself_class);//展示班型
        mLlTitle = (LinearLayout) findViewById(R.id.ll_gardenself_title_class);//头部布局
        mTvXueke = (TextView) findViewById(R.id.tv_garden_self_xueke);
        mTvZhutimingcheng = (TextView) findViewById(R.id.tv_garden_self_zhutimingcheng);
        mTvKechengmingcheng = (TextView) findViewById(R.id.tv_garden_self_kechengmingcheng);
        mLv = (ListView) findViewById(R.id.lv_gardenself_screening);
        adapter = new GardenselfScreeningMiddleListAdapter(this);
        mLv.setAdapter(adapter);

        //选择Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_gardenself_screening_context,mGardenSelfFragment, "").commitAllowingStateLoss();
        // mCurrent is the target of every key forwarded from onKeyDown.
        mCurrent = mGardenSelfFragment;
        /*
        获取学科节点下的资源分类
         */
        GetResourceCategoryListAsy re = new GetResourceCategoryListAsy();
        // Loads the categories under the subject root; the rows arrive in onPostExecute.
        re.execute(ids[0]);

        leftFocusId = XUEKE;
    }

    /**
     * Handles remote keys by hand. The four D-pad keys are always consumed (true is returned)
     * whether or not focus moves; Center and Enter go to the fragment and then to the default
     * handling; other keys get only the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDone;
        View rootview = getWindow().getDecorView();
        // findFocus() is null when nothing has focus; NO_ID then matches no case, so the key is
        // consumed without a move.
        currentFocusId =  rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        // Up climbs course tab to theme tab to subject tab to title; from the subject tab it also
        // recolors so only the class label is highlighted.
        if(keyCode == KeyEvent.KEYCODE_DPAD_UP){//上
            if(isFocusInFragment){
                mCurrent.keyUp(keyCode,event);
            }else{
                switch (currentFocusId){
                    case R.id.tv_garden_self_xueke:
                        mLlTitle.requestFocus();
                        mTvTitleClass.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                        mTvXueke.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        mTvZhutimingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        mTvKechengmingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                        break;
                    case R.id.tv_garden_self_zhutimingcheng:
                        mTvXueke.requestFocus();
                        break;
                    case R.id.tv_garden_self_kechengmingcheng:
                        mTvZhutimingcheng.requestFocus();
                        break;
                    default:
                        break;
                }
            }
            isDone = true;
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){//下
            if(isFocusInFragment){
                mCurrent.keyDown(keyCode,event);
            }else{
                switch (currentFocusId){
                    case R.id.ll_gardenself_title_class:
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                        isFocusInFragment = true;
                        break;
                    case R.id.tv_garden_self_xueke:
                        mTvZhutimingcheng.requestFocus();
                        break;
                    case R.id.tv_garden_self_zhutimingcheng:
                        mTvKechengmingcheng.requestFocus();
                        break;

                    default:
                        break;
                }
            }
            isDone = true;
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){//右
            if(isFocusInFragment){
                mCurrent.keyRight(keyCode,event);
            }else{
                switch (currentFocusId){
                    case R.id.tv_garden_self_xueke:
                        // With rows loaded, Right moves into the list at row 0 and sends its id in
                        // the first slot; the theme and course cases below do the same with the
                        // second and third slot. With no rows, focus stays on the tab.
                        if(resourceCategoryList != null && resourceCategoryList.size()>0){

                            mLv.requestFocus();
                            mLv.setSelection(0);
                            String subjectid = resourceCategoryList.get(mLv.getSelectedItemPosition()).getId();
                            mGardenSelfFragment.setCategoryID(subjectid, "", "", resourceClass);
                            // Row 0 is highlighted only if its view already exists; otherwise the
                            // null check skips it.
                            View childAt1 = mLv.getChildAt(0);
                            if(childAt1!=null){
                                TextView text1 = (TextView) childAt1.findViewById(R.id.tv_classifition_item);
                                text1.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }
                        }

                        break;
                    case R.id.tv_garden_self_zhutimingcheng:
                        if(resourceCategoryList != null && resourceCategoryList.size()>0) {

                            mLv.requestFocus();
                            mLv.setSelection(0);
                            String themeid = resourceCategoryList.get(mLv.getSelectedItemPosition()).getId();
                            mGardenSelfFragment.setCategoryID("", themeid, "",resourceClass);
                            View childAt2 = mLv.getChildAt(0);
                            if(childAt2!=null){
                                TextView text2 = (TextView) childAt2.findViewById(R.id.tv_classifition_item);
                                text2.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }
                        }
                        break;
                    case R.id.tv_garden_self_kechengmingcheng:
                        if(resourceCategoryList != null && resourceCategoryList.size()>0) {

                            mLv.requestFocus();
                            mLv.setSelection(0);
                                String lessonid = resourceCategoryList.get(mLv.getSelectedItemPosition()).getId();
                                mGardenSelfFragment.setCategoryID("", "", lessonid, resourceClass);
                            View childAt3 = mLv.getChildAt(0);
                            if(childAt3!=null){
                                TextView text3 = (TextView) childAt3.findViewById(R.id.tv_classifition_item);
                                text3.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                            }
                        }
                        break;
                    // From the list, Right hands focus to the fragment.
                    case R.id.lv_gardenself_screening:
                        mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                        isFocusInFragment = true;
                        break;

                    default:
                        break;
                }
            }
            isDone = true;
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){//左
            if(isFocusInFragment){
                mCurrent.keyLeft(keyCode,event);
            }else{
                switch (currentFocusId){
                    case R.id.lv_gardenself_screening:
                        // Left from the list returns to the tab that loaded it, as recorded in
                        // leftFocusId.
                        switch (leftFocusId){
                            case XUEKE:
                                mTvXueke.requestFocus();
                                break;
                            case ZHUTIMINGCHENG:
                                mTvZhutimingcheng.requestFocus();
                                break;
                            case KECHENGMINGCHENG:
                                mTvKechengmingcheng.requestFocus();
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
            isDone=true;
        }else if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER)||(keyCode == KeyEvent.KEYCODE_ENTER)){//确定键
            // The fragment sees the confirm key even when focus is outside it.
            mCurrent.keyCenter();
            isDone = super.onKeyDown(keyCode,event);

        }else{
            isDone = super.onKeyDown(keyCode,event);
        }
        return isDone;
    }

    /**
     * When a tab gains focus, starts a request for that tab's categories, records the tab in
     * leftFocusId and highlights only that tab. Losing focus does nothing, so colors change only
     * when another tab, the title or a key handler sets them.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            switch (v.getId()){
                case R.id.tv_garden_self_xueke:
                    GetResourceCategoryListAsy gc = new GetResourceCategoryListAsy();
                    gc.execute(ids[0]);
                    leftFocusId = XUEKE;
                    mTvTitleClass.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvXueke.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvZhutimingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvKechengmingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_garden_self_zhutimingcheng:
                    GetResourceCategoryListAsy gc2 = new GetResourceCategoryListAsy();
                    gc2.execute(ids[2]);
                    leftFocusId = ZHUTIMINGCHENG;
                    mTvTitleClass.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvXueke.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvZhutimingcheng.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    mTvKechengmingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    break;
                case R.id.tv_garden_self_kechengmingcheng:
                    GetResourceCategoryListAsy gc3 = new GetResourceCategoryListAsy();
                    gc3.execute(ids[3]);
                    leftFocusId = KECHENGMINGCHENG;
                    mTvTitleClass.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvXueke.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvZhutimingcheng.setTextColor(getResources().getColor(R.color.tv_menu_white));
                    mTvKechengmingcheng.setTextColor(getResources().getColor(R.color.main_function_light_blue));
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Shows the class-type picker with gardenList and preselects the row whose label equals the
     * title text; for example a title of 大班 matches classNames[3], so row 3, whose id is "371", is
     * selected.
     */
    public void createDialogGardenSelfList(Context context, String message, List<GardenCategory> gardenList) {
        final AlertDialog d = new AlertDialog.Builder(context).create();
        d.show();
        // The content view is put on the dialog's window after show(), replacing the builder's own
        // layout.
        d.getWindow().setContentView(R.layout.my_gardenlistdialog);

        final ListView lvContext = (ListView) d.getWindow().findViewById(R.id.lv_my_listdialog_context);
        TextView tvMessage = (TextView) d.getWindow().findViewById(R.id.tv_mydialog_message);
        DialogGardenListviewAdapter classAdapter = new DialogGardenListviewAdapter(context);
        classAdapter.setData(gardenList);
        lvContext.setAdapter(classAdapter);
        tvMessage.setText(message);
        for(int i = 0; i<classNames.length; i++){
            if(mTvTitleClass.getText().equals(classNames[i])){
                lvContext.setSelection(i);
                break;
            }
        }
        // Only the release of Center or Enter picks a class; other keys and the press itself
        // return false and get the list's default handling.
        lvContext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
                boolean isDown = false;
                if(event.getAction() == KeyEvent.ACTION_UP){
                    if( (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)){
                        isDown = true;
                        d.dismiss();
                        // The selected row becomes the new class: resourceClass and the title
                        // change, the fragment is reset to no category under that class, and the
                        // subject categories are reloaded for it.
                        GardenCategory garden =(GardenCategory) lvContext.getSelectedItem();
                        resourceClass = garden.getId();
                        mTvTitleClass.setText(garden.getName());
                        mGardenSelfFragment.setCategoryID("", "", "",resourceClass);
                        GetResourceCategoryListAsy gc = new GetResourceCategoryListAsy();
                        gc.execute(ids[0]);
                    }
                }
                return isDown;
            }
        });
    }
    /**
     * Fetches the category rows under one root id (params[0]) for the current resourceClass and
     * shows them in mLv.
     */
    class GetResourceCategoryListAsy extends AsyncTask<String, Void, List<GardenCategory>> {

        @Override
        protected List<GardenCategory> doInBackground(String... params) {
            // Stays null if the call throws, since the exception is only printed.
            List<GardenCategory> result = null;

            try {
                // Sends the user id when someone is signed in, otherwise an empty user id.
                if(EducationApplication.user!=null){
                    result = Api.getInstance(GardenSelfActivity.this).gardenResourceClassify(params[0], resourceClass, EducationApplication.user.getUserId(), ApiIdConstants.APIID_GARDENRESOURCECLASSIFT);
                }else{
                    result = Api.getInstance(GardenSelfActivity.this).gardenResourceClassify(params[0], resourceClass,"", ApiIdConstants.APIID_GARDENRESOURCECLASSIFT);
                }

            }catch (final Exception e){
                e.printStackTrace();

            }
            return result;
        }

        @Override
        protected void onPostExecute(List<GardenCategory> gardenCategories) {
            super.onPostExecute(gardenCategories);
            // The result, empty after a failure, replaces the list the row positions are read from.
            resourceCategoryList = gardenCategories != null ? gardenCategories : new ArrayList<GardenCategory>();
            adapter.setData( resourceCategoryList);
            adapter.notifyDataSetChanged();
            // The same adapter is set again so the ListView rebuilds its rows from the new data.
            mLv.setAdapter(adapter);
            // With no rows there is no row id to use, so the fragment gets a root id instead: the
            // focused tab's own, none when the title holds focus, or otherwise the root of the tab
            // in leftFocusId.
            if(adapter.getCount()==0){
                View rootView = getWindow().getDecorView();
                currentFocusId = rootView.findFocus().getId();
                if (currentFocusId == R.id.ll_gardenself_title_class ){
                    mGardenSelfFragment.setCategoryID("","","",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_xueke){
                    mGardenSelfFragment.setCategoryID(ids[0],"","",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_zhutimingcheng){
                    mGardenSelfFragment.setCategoryID("",ids[2],"",  resourceClass);
                }else if (currentFocusId == R.id.tv_garden_self_kechengmingcheng){
                    mGardenSelfFragment.setCategoryID("","",ids[3],  resourceClass);
                }else {
                    // Example: leftFocusId is ZHUTIMINGCHENG, so categoryid is ids[2] and the next
                    // branch calls setCategoryID("", ids[2], "", resourceClass); any other marker
                    // falls back to ids[0].
                    String categoryid = leftFocusId == ZHUTIMINGCHENG ? ids[2] : leftFocusId == KECHENGMINGCHENG ? ids[3] : ids[0];
                    if(leftFocusId == XUEKE){
                        mGardenSelfFragment.setCategoryID(categoryid,"","",  resourceClass);
                    }else if(leftFocusId == ZHUTIMINGCHENG){
                        mGardenSelfFragment.setCategoryID("",categoryid,"",  resourceClass);
                    }else if (leftFocusId == KECHENGMINGCHENG){
                        mGardenSelfFragment.setCategoryID("","",categoryid,  resourceClass);
                    }else {
                        mGardenSelfFragment.setCategoryID(categoryid,"","",  resourceClass);
                    }
                }
            }
        }
    }
}
