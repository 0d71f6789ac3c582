/*
 * Shows one resource's details on a remote-driven screen. onCreate reads the resource id from the
 * intent, binds the views and places a related-resources fragment below them. Each onResume starts
 * GetResourceAsy, whose result fills the texts and picks a layout variant from the resource type;
 * for most types it then starts GetResourceOperaStatus, which sets the collect, recommend and buy
 * button states. Focus among the buttons and the fragment is routed by hand in onKeyDown, using
 * isFocusInFragment and currentFocusId. The static videoHandler turns message 1 or 2 into a login
 * or VIP dialog.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.GiveBeansAsy;
import com.milalix.youxt.tvbox.async.VipPriceAsy;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourceOperaStatus;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.fragment.ResourceDetailFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as the click and focus listener for its own buttons; setOnclictListener and
 * setOnFocusChangeListener register it, so onClick and onFocusChange see only those views.
 */
public class ResourceDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{
    /**
     * Resource id from the "resource_id" extra; null if the extra is missing. It goes to the
     * fragment's arguments and to every async task as params[0].
     */
    String detailId = "";
    private TextView mTitle;        //title
    private ImageView mIvIcon;      //图标
    private TextView mTvName;       //标题
    private TextView mTvPriceOld;   //原价格
    private TextView mTvPriceNew;   //新价格
    private TextView mTvFileType;   //文件类型
    private TextView mTvClassification;     //所属分类
    private TextView mTvUploader;           //上传者
    private TextView mTvUploadTime;         //上传时间
    private TextView mTvClass;      //班级
    private TextView mTvXueke;      //学科
    private TextView mTvLaiyuan;    //来源
    private TextView mTvResourcePackage;     //所属资源包
    private TextView mTvResourceContext;     //资源简介

    private TextView mTvBuy;             //购买
    private TextView mTvOpen;            //展开
    private TextView mTvCollection;     //收藏
    private TextView mTvRecommend;      //推荐

    private TextView mTvOpenContext;    //展开后的简介
    private TextView mTvClose;          //收起

    private LinearLayout mLlayoutOpen;          //收缩的view

    private LinearLayout mLl1;
    private LinearLayout mLl2;
    private LinearLayout mLl3;
    private LinearLayout mLl4;
    private LinearLayout mLl5;
    private LinearLayout mLl7;
    private LinearLayout mLl8;
    private LinearLayout mLl9;
    private LinearLayout mLllRelevantresources;

     /**
      * The related-resource click cases read indexes 0 to 3, so the list must hold at least four
      * entries before any of those cases runs.
      */
     List<ResourceDetail> mRelevantList = null; //相关推荐

    /**
     * Mirrors the server's collect state: set by GetResourceOperaStatus and flipped by
     * CollectResourceAsy on success; its value before the flip picks the button text and toast.
     */
    private boolean isCollect = false;
    /**
     * Mirrors the recommend state the same way, through GetResourceOperaStatus and
     * RecommandResourceAsy.
     */
    private boolean isRecommend =false;
    /**
     * Set only when the status query returns 2; onKeyDown then will not move focus right from
     * collection to recommend. Nothing here sets it back to 0.
     */
    private int mRecommendEnable = 0; //是否可设置推荐，2 表示不能再推荐

    /**
     * While true, onKeyDown forwards every D-pad key to mCurrent instead of moving focus among the
     * activity's buttons. It becomes true on DOWN from mTvOpen and false when the fragment reports
     * focus out.
     */
    private boolean isFocusInFragment = false;	//焦点是否在 fragment 中
    private TvBoxFragment mCurrent; //fragment的引用
    /**
     * Module id from the intent; only forwarded to DownloadUiUtils.initAfterBuyStatus.
     */
    private String fromIntentModuelId;
    /**
     * Read from the intent with default false; also only forwarded to
     * DownloadUiUtils.initAfterBuyStatus.
     */
    private boolean isCategory = false;
    private ResourceDetailFragment mResourceDetailFragment;
    /**
     * Per-instance copy of the handler, so onResume can put it back into the static videoHandler
     * and onDestroy can tell whether the static field still holds it.
     */
    private Handler mVideoHandler;

    /**
     * The order matters: init must bind the views before the two listener setup calls, which
     * dereference them. The fragment gets the same resource id so it can load related items for
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_detail);
        detailId = getIntent().getStringExtra("resource_id");
        isCategory =  getIntent().getBooleanExtra("isCategory", false);
        fromIntentModuelId = getIntent().getStringExtra("moduleId");
        init();
        setOnclictListener();
        setOnFocusChangeListener();

		/*
		 * 接入资源相关推荐fragmant
    	 */

        mResourceDetailFragment = new ResourceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("resource_id", detailId);
        mResourceDetailFragment.setArguments(bundle);
        // When the fragment gives focus back, focus returns to mTvOpen, the button from which DOWN
        // entered the fragment, and keys are routed to the activity again.
        mResourceDetailFragment.setOnFocusOutListener(
                new TvBoxFragment.OnFocusOutListener() {
                    @Override
                    public void onFocusOut(Fragment from, int keyCode) {
                        isFocusInFragment = false;
                        mTvOpen.requestFocus();
                    }
                }
        );
        // commitAllowingStateLoss commits even if the activity state has already been saved,
        // accepting that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_resourcedetailactivity_relevantresource, mResourceDetailFragment, "")
                .commitAllowingStateLoss();
        mCurrent = mResourceDetailFragment;

        // Stored both in the static field and the instance field. what 1 loads a balance through
        // GiveBeansAsy and shows the login dialog with it as text; what 2 loads VIP periods
        // through VipPriceAsy with argument "0" and shows the VIP dialog. Any other what is
        // ignored. Both callbacks run with this activity as context.
        videoHandler = mVideoHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        // Each message builds a new cached thread pool to run its task, rather
                        // than using AsyncTask's default executor.
                        new GiveBeansAsy(ResourceDetailActivity.this, new GiveBeansAsy.GiveBeansAsyCallback() {
                            @Override
                            public void onGetGiveBeans(int blancePrice) {
                                DialogUtil.showNeedLoginDialog(ResourceDetailActivity.this, blancePrice + "");
                            }
                        }).executeOnExecutor(Executors.newCachedThreadPool());
                        break;
                    case 2:
                        new VipPriceAsy(ResourceDetailActivity.this, new VipPriceAsy.VipPriceAsyCallback() {
                            @Override
                            public void vipPriceReady(List<VIPPeriod> vipPeriodList) {
                                DialogUtil.showBaseVipDialog(ResourceDetailActivity.this, vipPeriodList);
                            }
                        }).executeOnExecutor(Executors.newCachedThreadPool(), "0");

                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Puts this instance's handler back into the static field, since a second instance started
     * from the related-resource clicks may have replaced it. The details are fetched again on
     * every resume, so returning to the screen refreshes the texts and the collect and recommend
     * state.
     */
    @Override
    protected void onResume(){
        super.onResume();
        videoHandler = mVideoHandler;
        //开启异步请求数据
        GetResourceAsy mAsy = new GetResourceAsy();
        mAsy.execute(detailId);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Clears the static reference if it still holds this instance's handler, so the handler
        // and the activity it refers to are not kept after destroy.
        if (videoHandler == mVideoHandler) {
            videoHandler = null;
        }
    }

    /**
     * Only these five buttons get the focus zoom from onFocusChange; the expanded description text
     * does not.
     */
    private void setOnFocusChangeListener(){
        mTvBuy.setOnFocusChangeListener(this);
        mTvCollection.setOnFocusChangeListener(this);
        mTvRecommend.setOnFocusChangeListener(this);
        mTvOpen.setOnFocusChangeListener(this);
        mTvClose.setOnFocusChangeListener(this);
    }

    private void setOnclictListener(){
        mTvBuy.setOnClickListener(this);
        mTvCollection.setOnClickListener(this);
        mTvRecommend.setOnClickListener(this);
        mTvOpen.setOnClickListener(this);
        mTvOpenContext.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

    }

    /**
     * Binds every view by id and applies the first focus and visibility rules. Once details
     * arrive, the per-type layout methods set all of these visibilities again.
     */
    private void init(){
        mTitle = (TextView)findViewById(R.id.tv_title);
        mIvIcon = (ImageView)findViewById(R.id.iv_resourcedetailactivity_icon);
        mTvName = (TextView)findViewById(R.id.tv_resourcedetailactivity_name);
        mTvPriceNew = (TextView)findViewById(R.id.tv_resourcedetailactivity_price_new);
        mTvPriceOld = (TextView)findViewById(R.id.tv_resourcedetailactivity_price_old);
        mTvFileType = (TextView)findViewById(R.id.tv_resourcedetailactivity_filetype);
        mTvClassification = (TextView)findViewById(R.id.tv_resourcedetailactivity_classification);
        mTvUploader = (TextView)findViewById(R.id.tv_resourcedetailactivity_uploader);
        mTvUploadTime = (TextView)findViewById(R.id.tv_resourcedetailactivity_uploadtime);
        mTvClass = (TextView)findViewById(R.id.tv_resourcedetailactivity_class);
        mTvXueke = (TextView)findViewById(R.id.tv_resourcedetailactivity_xueke);
        mTvLaiyuan = (TextView)findViewById(R.id.tv_resourcedetailactivity_laiyuan);
        mTvResourcePackage = (TextView)findViewById(R.id.tv_resourcedetailactivity_resourcepackage);
        mTvResourceContext = (TextView)findViewById(R.id.tv_resourcedetailactivity_resourcecontext);

        mTvBuy = (TextView)findViewById(R.id.tv_resourcedetailactivity_buy);
        mTvCollection = (TextView)findViewById(R.id.tv_resourcedetailactivity_collection);
        mTvRecommend = (TextView)findViewById(R.id.tv_resourcedetailactivity_recommend);
        mTvOpen = (TextView)findViewById(R.id.tv_resourcedetailactivity_zhankai);

        mTvOpenContext = (TextView)findViewById(R.id.tv_resourcedetailactivity_zhankai_context);
        mTvClose = (TextView)findViewById(R.id.tv_resourcedetailactivity_shouqi);

        mLl1 = (LinearLayout)findViewById(R.id.ll_resourcedetail_1);
        mLl2 = (LinearLayout)findViewById(R.id.ll_resourcedetail_2);
        mLl3 = (LinearLayout)findViewById(R.id.ll_resourcedetail_3);
        mLl4 = (LinearLayout)findViewById(R.id.ll_resourcedetail_4);
        mLl5 = (LinearLayout)findViewById(R.id.ll_resourcedetail_5);
        mLl7 = (LinearLayout)findViewById(R.id.ll_resourcedetail_7);
        mLl8 = (LinearLayout)findViewById(R.id.ll_resourcedetail_8);
        mLl9 = (LinearLayout)findViewById(R.id.ll_resourcedetail_9);
        mLllRelevantresources = (LinearLayout)findViewById(R.id.ll_resourcedetailactivity_relevantresource);
        mLlayoutOpen = (LinearLayout)findViewById(R.id.ll_resourcedetailactivity_zhankai);
        // If the layout makes the expand panel visible from the start, focus begins on its text,
        // as it would after pressing expand.
        if(mLlayoutOpen.getVisibility() == View.VISIBLE){
            mTvOpenContext.requestFocus();
        }

        // Role id "4" hides recommend at start. resourceDetail can show it again, but only for
        // role id "2", so role "4" never sees it there.
        if(EducationApplication.user != null && "4".equals(EducationApplication.user.getRoleId())){
            mTvRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * Collect and recommend need a logged-in user, or only a toast appears. Expand and collapse
     * toggle the panel and move focus into it or back to mTvOpen, so D-pad routing keeps working.
     * The related-resource cases open a new instance of this activity with just the resource id,
     * so isCategory there is false and moduleId null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resourcedetailactivity_collection:
                //判断是否是游客。提示用户登陆
                if(EducationApplication.user == null) {
                    // The user is checked again in the tasks, but this check stops a guest before
                    // any request is sent.
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "请登录后再使用此功能哦").show();
                }else{
                    CollectResourceAsy mCollectAsy = new CollectResourceAsy();
                    mCollectAsy.execute(detailId);
                }
                break;
            case R.id.tv_resourcedetailactivity_recommend:
                //判断是否是游客。提示用户登陆
                if(EducationApplication.user == null) {
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "请登录后再使用此功能哦").show();
                }else{
                    RecommandResourceAsy mRecommendAsy = new RecommandResourceAsy();
                    mRecommendAsy.execute(detailId);
                }
                break;
            case R.id.tv_resourcedetailactivity_zhankai:
                mLlayoutOpen.setVisibility(View.VISIBLE);
                mTvOpenContext.requestFocus();
                break;
            case R.id.tv_resourcedetailactivity_shouqi:
                mLlayoutOpen.setVisibility(View.GONE);
                mTvOpen.requestFocus();
                break;
            case R.id.ll_resourcedetailactivity_relevantresource1:
                Intent intent1 = new Intent(ResourceDetailActivity.this, ResourceDetailActivity.class);
                intent1.putExtra("resource_id", mRelevantList.get(0).getResourceId());
                startActivity(intent1);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource2:
                Intent intent2 = new Intent(ResourceDetailActivity.this, ResourceDetailActivity.class);
                intent2.putExtra("resource_id", mRelevantList.get(1).getResourceId());
                startActivity(intent2);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource3:
                Intent intent3 = new Intent(ResourceDetailActivity.this, ResourceDetailActivity.class);
                intent3.putExtra("resource_id", mRelevantList.get(2).getResourceId());
                startActivity(intent3);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource4:
                Intent intent4 = new Intent(ResourceDetailActivity.this, ResourceDetailActivity.class);
                intent4.putExtra("resource_id", mRelevantList.get(3).getResourceId());
                startActivity(intent4);
                break;
            default:
                break;
        }
    }


    /**
     * 按键控制焦点移动
     */
    int currentFocusId;
    /**
     * Consumes the four D-pad keys (returns true) whether or not focus moved, so the default focus
     * search never runs for them. currentFocusId, also written by onFocusChange, holds the focused
     * view's id. Example: focus on buy, DOWN moves to mTvOpen; DOWN again calls mCurrent.focusIn
     * and sets isFocusInFragment, so later keys go to the fragment until it calls onFocusOut.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        View rootview = this.getWindow().getDecorView();
        // With no focused view there is nothing to route, so every key gets the default handling.
        if (rootview == null || rootview.findFocus() == null) {
            return super.onKeyDown(keyCode, event);
        }
        boolean ret = true;
        currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isFocusInFragment) {
                    // 需要使视频列表焦点变化而页面“假象”滚动
                    mCurrent.keyDown(keyCode, event);
                } else {
                    switch (currentFocusId) {
                        // buy, collection and recommend sit in one row above mTvOpen, so DOWN from
                        // any of them lands on it.
                        case R.id.tv_resourcedetailactivity_buy:    //跳到“展开”
                            mTvOpen.requestFocus();
                            break;
                        case R.id.tv_resourcedetailactivity_collection:
                            mTvOpen.requestFocus();
                            break;
                        case R.id.tv_resourcedetailactivity_recommend:
                            mTvOpen.requestFocus();
                            break;
                        case R.id.tv_resourcedetailactivity_zhankai:        //跳到fragment中

                            // mTvOpen is the lowest of the activity's own controls, so DOWN from
                            // it hands focus to the fragment.
                            mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            isFocusInFragment = true;

                            break;

                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (isFocusInFragment) {
                    // 需要使视频列表焦点变化而页面“假象”滚动
                    mCurrent.keyUp(keyCode, event);
                } else {
                    switch (currentFocusId) {
                        // UP goes to the rightmost visible button in the row. Example: a VIP
                        // resource hides collection and recommend, so UP from mTvOpen lands on
                        // buy.
                        case R.id.tv_resourcedetailactivity_zhankai:
                            if(mTvRecommend.getVisibility() == View.VISIBLE){
                                mTvRecommend.requestFocus();
                            }else if(mTvCollection.getVisibility() == View.VISIBLE){
                                mTvCollection.requestFocus();
                            }else{
                                mTvBuy.requestFocus();
                            }
                            break;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:

                if (isFocusInFragment) {
                    // 需要使视频列表焦点变化而页面“假象”滚动
                    mCurrent.keyRight(keyCode, event);
                } else {
                    switch (currentFocusId) {
                        case R.id.tv_resourcedetailactivity_buy:        //跳到“收藏”
                            // Collection is GONE for VIP, own-school and photo resources; then
                            // RIGHT from buy leaves focus where it is.
                            if(mTvCollection.getVisibility() == View.VISIBLE){
                                mTvCollection.requestFocus();
                            }
                            break;
                        case R.id.tv_resourcedetailactivity_collection:
                            // Recommend is skipped when it is hidden or when the status query
                            // returned 2.
                            if(mTvRecommend.getVisibility() == View.VISIBLE && 2 != mRecommendEnable){
                                mTvRecommend.requestFocus();
                            }
                            break;
                        // Inside the expand panel, RIGHT goes from the text to the close button
                        // and LEFT (below) goes back.
                        case R.id.tv_resourcedetailactivity_zhankai_context:
                            mTvClose.requestFocus();
                            break;
                    }
                }

                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isFocusInFragment) {
                    // 需要使视频列表焦点变化而页面“假象”滚动
                    mCurrent.keyLeft(keyCode, event);
                } else {
                    switch (currentFocusId) {

                        case R.id.tv_resourcedetailactivity_collection:
                            mTvBuy.requestFocus();
                            break;
                        case R.id.tv_resourcedetailactivity_recommend:
                            mTvCollection.requestFocus();
                            break;
                        case R.id.tv_resourcedetailactivity_shouqi:
                            mTvOpenContext.requestFocus();
                            break;
                    }
                }
                break;
            //enter和ok键的应用
            case KeyEvent.KEYCODE_ENTER:
            // Unlike the D-pad keys, ENTER and CENTER always go on to the default handling, and
            // its result is returned.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                switch(currentFocusId){
                    case R.id.tv_resourcedetailactivity_buy:
                    case R.id.tv_resourcedetailactivity_collection:
                    case R.id.tv_resourcedetailactivity_recommend:
                    case R.id.tv_resourcedetailactivity_zhankai:
                    case R.id.tv_resourcedetailactivity_zhankai_context:
                    case R.id.tv_resourcedetailactivity_shouqi:
                        rootview.performClick();
                        break;

                }
                ret = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_BACK:
                // BACK first closes an open expand panel and keeps the screen; only when the panel
                // is not shown does the default handling run. isShown also checks that the panel's
                // ancestors are visible.
                if(mLlayoutOpen.isShown()) {
                    mLlayoutOpen.setVisibility(View.GONE);
                    mTvOpen.requestFocus();

                }else {
                    ret = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                ret = super.onKeyDown(keyCode, event);

        }

        return ret;
    }


    //得焦点放大 失焦点恢复
    @Override
    public void onFocusChange(View v, boolean isFocused) {
        // Records the view's id and animates its scale over 300 ms: to 1.1 when focus is gained,
        // back to 1.0 when lost. bringToFront draws the enlarged view over its siblings, and
        // requestLayout on the parent makes that new order take effect.
        currentFocusId = v.getId();
        v.bringToFront();
        v.getParent().requestLayout();

        if(isFocused){
            AnimatorSet set = new AnimatorSet( );
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
            set.setDuration(300);
            set.play( animX).with( animY);
            set.start();

        }else {
            AnimatorSet set = new AnimatorSet( );
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            set.setDuration(300);
            set.play(animX).with(animY);
            set.start();
        }
    }

    /**
     * Layout for an ordinary subject resource: both prices, row 5 and the related list show, buy
     * and collect show, and recommend only for role id "2".
     */
    private void resourceDetail(){
        mTvPriceNew.setVisibility(View.VISIBLE);
        mTvPriceOld.setVisibility(View.VISIBLE);
        mLl1.setVisibility(View.GONE);
        mLl2.setVisibility(View.GONE);
        mLl3.setVisibility(View.GONE);
        mLl5.setVisibility(View.VISIBLE);
        mLl4.setVisibility(View.GONE);
        mLl7.setVisibility(View.GONE);
        mLl8.setVisibility(View.GONE);
        mLl9.setVisibility(View.GONE);
        mLllRelevantresources.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.VISIBLE);
        mTvCollection.setVisibility(View.VISIBLE);
        if(EducationApplication.user != null && "2".equals(EducationApplication.user.getRoleId())){
            mTvRecommend.setVisibility(View.VISIBLE);
        }else {
            mTvRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * Layout for a VIP subject resource: the price reads "VIP" and the buy button says "播放" when
     * authority is 1, else "购买". Collect and recommend are hidden for every role. No status query
     * follows this layout, so the buy text is not overwritten later.
     */
    private void vipResourceDetail(int authority){
        mTvPriceNew.setText("VIP");
        mTvPriceNew.setVisibility(View.VISIBLE);
        mTvPriceOld.setVisibility(View.GONE);
        mLl1.setVisibility(View.GONE);
        mLl2.setVisibility(View.GONE);
        mLl3.setVisibility(View.GONE);
        mLl5.setVisibility(View.VISIBLE);
        mLl4.setVisibility(View.GONE);
        mLl7.setVisibility(View.GONE);
        mLl8.setVisibility(View.GONE);
        mLl9.setVisibility(View.GONE);
        mLllRelevantresources.setVisibility(View.VISIBLE);
        if(authority == 1){
            mTvBuy.setText("播放");
        }else{
            mTvBuy.setText("购买");
        }
        mTvBuy.setVisibility(View.VISIBLE);
        mTvCollection.setVisibility(View.GONE);
        if(EducationApplication.user != null && "2".equals(EducationApplication.user.getRoleId())){
            mTvRecommend.setVisibility(View.GONE);
        }else {
            mTvRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for a category resource: no prices, rows 1 to 4 shown, the related list hidden, only
     * buy and collect offered.
     */
    private void classiticationResource(){
        mTvPriceNew.setVisibility(View.GONE);
        mTvPriceOld.setVisibility(View.GONE);
        mLl1.setVisibility(View.VISIBLE);
        mLl2.setVisibility(View.VISIBLE);
        mLl3.setVisibility(View.VISIBLE);
        mLl5.setVisibility(View.GONE);
        mLl4.setVisibility(View.VISIBLE);
        mLl7.setVisibility(View.GONE);
        mLl8.setVisibility(View.GONE);
        mLl9.setVisibility(View.GONE);
        mLllRelevantresources.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.VISIBLE);
        mTvCollection.setVisibility(View.VISIBLE);
        mTvRecommend.setVisibility(View.GONE);
    }
    /**
     * Layout for an own-school resource: rows 3, 7, 8 and 9 shown, no prices or related list, and
     * buy is the only button.
     */
    private void GartenSelfResource(){
        mTvPriceNew.setVisibility(View.GONE);
        mTvPriceOld.setVisibility(View.GONE);
        mLl1.setVisibility(View.GONE);
        mLl2.setVisibility(View.GONE);
        mLl3.setVisibility(View.VISIBLE);
        mLl5.setVisibility(View.GONE);
        mLl4.setVisibility(View.GONE);
        mLl7.setVisibility(View.VISIBLE);
        mLl8.setVisibility(View.VISIBLE);
        mLl9.setVisibility(View.VISIBLE);
        mLllRelevantresources.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.VISIBLE);
        mTvCollection.setVisibility(View.GONE);
        mTvRecommend.setVisibility(View.GONE);
    }
    /**
     * Layout for a photo resource: rows 1, 3 and 4 shown, and buy is the only button.
     */
    private void photoResource(){
        mTvPriceNew.setVisibility(View.GONE);
        mTvPriceOld.setVisibility(View.GONE);
        mLl1.setVisibility(View.VISIBLE);
        mLl2.setVisibility(View.GONE);
        mLl3.setVisibility(View.VISIBLE);
        mLl5.setVisibility(View.GONE);
        mLl4.setVisibility(View.VISIBLE);
        mLl7.setVisibility(View.GONE);
        mLl8.setVisibility(View.GONE);
        mLl9.setVisibility(View.GONE);
        mLllRelevantresources.setVisibility(View.GONE);
        mTvBuy.setVisibility(View.VISIBLE);
        mTvCollection.setVisibility(View.GONE);
        mTvRecommend.setVisibility(View.GONE);
    }




    /**
     * Loads the details for one id off the main thread. A failing request is caught and yields
     * null, and then onPostExecute changes nothing, so the views keep what they showed before.
     */
    class GetResourceAsy extends AsyncTask<String, Void, ResourceDetail>{

        @Override
        protected ResourceDetail doInBackground(String... params) {
            ResourceDetail detailInfo = null;
            try {
                detailInfo = Api.getInstance(EducationApplication.context).resourceDetail(params[0], ApiIdConstants.APIID_RESOURCEDETAIL);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return detailInfo;
        }

        @Override
        protected void onPostExecute(ResourceDetail result) {
            super.onPostExecute(result);
            if(result != null){
                // Stored for GetResourceOperaStatus, which passes it to DownloadUiUtils. The
                // status task starts only below this line, so detail is always set by then.
                detail = result;
                if (result.getImageDownloadPath() != null) {
                    CommonUtil.downloadIcon2View(result.getImageDownloadPath(), mIvIcon);
                }else {
                    mIvIcon.setImageResource(R.drawable.app_icon_defult);
                }
                mTitle.setText("资源：" + result.getResourceName());
                // String concatenation turns a null play path into the text "null", so the tag is
                // never null.
                mTvBuy.setTag("" + result.getResourcePlayPath());
                mTvName.setText(result.getResourceName());
                mTvPriceNew.setText(result.getNewPrice()+"学豆");
                mTvPriceOld.setText(result.getPrice()+"学豆");
                mTvFileType.setText("文件类型：" + result.getType());
                mTvUploader.setText("上传者：" + result.getCreator());
                // The upload time is taken as epoch milliseconds and shown as a date in the
                // device's default time zone; for example 86400000 is 1970/01/02 in a UTC zone.
                DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
                Date d1 = new Date();
                d1.setTime(result.getUploadTime());
                String date1 = df.format(d1);
                mTvUploadTime.setText("上传时间：" + date1);
                mTvClass.setText("班级：" + result.getGrade());
                mTvXueke.setText("学科：" + result.getSubject());
                mTvLaiyuan.setText("来源：" + result.getPublisher());
                // A null or empty description shows the fallback text in the short view. The
                // expanded view gets the raw value with no fallback.
                String resourceDesc = "上传者很懒，没有留下描述";
                if(!StringUtils.isEmpty(result.getResourceDesc())){
                    resourceDesc = result.getResourceDesc();
                }
                mTvResourceContext.setText("资源描述：" + resourceDesc );
                mTvOpenContext.setText(result.getResourceDesc());
                //资源类型 1学科资源 2分类资源 3园所自建资源 4图片
                if("1".equals(result.getResourceType())){
                    // Type "1" also shows the package name, and vipFlag then picks the ordinary or
                    // VIP layout. Types other than "1" to "4" match no branch, so no layout method
                    // runs and no status query starts.
                    mTvResourcePackage.setText("所属资源包：" + result.getReourcePackage());
                    if (result.vipFlag == 0) {
                        //普通资源，
                        resourceDetail();
                        GetResourceOperaStatus mAsy = new GetResourceOperaStatus();
                        mAsy.execute(detailId);
                    }else {
                        //vip资源
                        vipResourceDetail(result.authority);
                    }
                }else if("2".equals(result.getResourceType())){
                    mTvClassification.setText("所属分类：" + result.getReourcePackage());
                    classiticationResource();
                    GetResourceOperaStatus mAsy = new GetResourceOperaStatus();
                    mAsy.execute(detailId);
                }else if("3".equals(result.getResourceType())){
                    GartenSelfResource();
                    GetResourceOperaStatus mAsy = new GetResourceOperaStatus();
                    mAsy.execute(detailId);
                }else if("4".equals(result.getResourceType())){
                    photoResource();
                    GetResourceOperaStatus mAsy = new GetResourceOperaStatus();
                    mAsy.execute(detailId);
                }
            }
        }

    }


    /**
     * Last loaded details; null until the first successful GetResourceAsy, and read by
     * GetResourceOperaStatus.
     */
    private ResourceDetail detail;

    /**
     * 查询资源的操作状态    是否收藏、是否推荐
     */
    class GetResourceOperaStatus extends AsyncTask<String, Void, ResourceOperaStatus>{

        /**
         * Queries collect and recommend state for the current user; a guest is sent as an empty
         * user id. Any exception is caught and gives null, which leaves the buttons as they were.
         */
        @Override
        protected ResourceOperaStatus doInBackground(String... params) {
            ResourceOperaStatus status = null;
            try {
                if(EducationApplication.user != null) {
                    status = Api.getInstance(EducationApplication.context).resourceOperaStatus(EducationApplication.user.getUserId(), params[0], ApiIdConstants.APIID_RESOURCEOPERASTATUS);
                }else{
                    status = Api.getInstance(EducationApplication.context).resourceOperaStatus("", params[0], ApiIdConstants.APIID_RESOURCEOPERASTATUS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(ResourceOperaStatus result) {
            super.onPostExecute(result);
            if(result != null){
                // Codes other than 0 and 1 leave both the collect text and isCollect as they were.
                if(1 == result.getIsCollect()){
                    isCollect = true;
                    mTvCollection.setText("已收藏");
                }else if(result.getIsCollect() == 0){
                    isCollect = false;
                    mTvCollection.setText("收 藏");
                }
                // Code 2 disables recommending without touching isRecommend; codes above 2 change
                // nothing.
                if(result.getIsRecommend() == 0){
                    //查询是否推荐 0未推荐  1已推荐
                    isRecommend = false;
                    mTvRecommend.setText("推 荐");
                }else if(1 == result.getIsRecommend()){
                    isRecommend = true;
                    mTvRecommend.setText("取消推荐");
                }else if(2 == result.getIsRecommend()){     //不能再推荐
                    mRecommendEnable = 2;
                    mTvRecommend.setText("已推荐");
                }
                //打开
                mTvBuy.setText("打 开");
                // 下载状态ui
                try {
                    // DownloadUiUtils may change the buy button after "打 开" is set above. Any
                    // exception it throws is caught, and the button then keeps "打 开".
                    DownloadUiUtils.initAfterBuyStatus(mTvBuy, detail, ResourceDetailActivity.this, fromIntentModuelId,
                            detail.getResourceType(), detail.getResourceModuleId(), isCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



        }
    }


    /**
     * 推荐或取消推荐资源
     */
    class RecommandResourceAsy extends AsyncTask<String, Void, String>{

        /**
         * Sends one recommend or cancel request; the server decides which from its current state.
         * The default "-1", returned when the call throws, counts as failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String code = "-1";
            try {
                if(EducationApplication.user != null) {
                    code = Api.getInstance(EducationApplication.context).recommandResource(EducationApplication.user.getUserId(), params[0], ApiIdConstants.APIID_RECOMMANDRESOURCE);
                }else{
                    code = Api.getInstance(EducationApplication.context).recommandResource("", params[0], ApiIdConstants.APIID_RECOMMANDRESOURCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only "0" counts as success. isRecommend is read before the flip to pick the text and
            // toast. Example: false with "0" gives "取消推荐", a success toast and then true. On
            // failure both text and flag stay.
            if("0".equals(result)){//成功
                if(isRecommend) {
                    mTvRecommend.setText("推 荐");
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "取消推荐成功！！！").show();
                }else{
                    mTvRecommend.setText("取消推荐");
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "推荐成功！！！").show();
                }
                isRecommend =  !isRecommend;
            }else{//失败
                if(isRecommend) {
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "取消推荐失败！！！").show();
                }else{
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "推荐失败！！！").show();
                }
            }
        }
    }

    /**
     * 收藏或取消收藏资源
     */
    class CollectResourceAsy extends AsyncTask<String, Void, String>{

        /**
         * Same request shape as the recommend task, for collecting; an exception again leaves
         * "-1", which counts as failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String code = "-1";
            try {
                if(EducationApplication.user != null) {
                    code = Api.getInstance(EducationApplication.context).collectResource(EducationApplication.user.getUserId(), params[0], ApiIdConstants.APIID_COLLECTRESOURCE);
                }else{
                    code = Api.getInstance(EducationApplication.context).collectResource("", params[0], ApiIdConstants.APIID_COLLECTRESOURCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Example: isCollect true with "0" shows "收 藏" and the cancel-success toast, then
            // isCollect becomes false. Any other result only shows the matching failure toast.
            if("0".equals(result)){//成功
                if(isCollect) {
                    mTvCollection.setText("收 藏");

                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "取消收藏成功！！！").show();
                }else{
                    mTvCollection.setText("已收藏");
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "收藏成功！！！").show();
                }
                isCollect =  !isCollect;
            }else{//失败
                if(isCollect) {
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "取消收藏失败！！！").show();
                }else{
                    DialogUtil.createToast1(ResourceDetailActivity.this, getLayoutInflater(), "收藏失败！！！").show();
                }

            }
        }
    }

    /**
     * Static so that other screens can post message 1 or 2 to this activity. It is set in onCreate
     * and onResume, and cleared in onDestroy by the instance whose handler it holds.
     */
    public static Handler videoHandler = null;
}
