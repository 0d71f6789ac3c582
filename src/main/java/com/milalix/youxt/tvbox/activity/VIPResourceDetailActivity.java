/*
 * Shows one resource from a VIP resource package on a TV screen. It reads the package and the
 * resource id from the launching intent, embeds a ResourceDetailFragment below the action buttons,
 * and reloads the resource detail in the background on every resume. When a detail arrives, the
 * buy button's label and click handler are chosen from the resource's authority and the package's
 * pay, teacher-free and teacher flags. D-pad keys are routed by hand. While isFocusInFragment is
 * true they go to the fragment; otherwise a fixed map moves focus between buy, expand, expanded
 * text and collapse, and the focused button is scaled up.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.RelevantResourceAdapter;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.fragment.ResourceDetailFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VIPResourceDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Id of the view that last gained focus or held focus when a key arrived; both onKeyDown and
     * onFocusChange overwrite it.
     */
    int currentFocusId;
    /**
     * Last detail returned by the background load. The play click handler reads this field when
     * clicked, so a later reload changes what gets played.
     */
    private ResourceDetail detail;
    private TextView mTitle;
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvResourcePackage;
    private TextView mTvResourceContext;

    private TextView mTvBuy;
    private TextView mTvOpen;
    private TextView mTvOpenContext;
    private TextView mTvClose;
    private LinearLayout mLllRelevantresources;


    /**
     * Panel holding the full description; whether it is visible decides if BACK collapses it or
     * leaves the screen.
     */
    private LinearLayout mLlayoutOpen;


    String detailId = "";
    /**
     * Filled only by getRelationResources; the relevant-resource click cases index it by position
     * 0 to 3.
     */
    List<ResourceDetail> mRelevantList = null;
    private RelevantResourceAdapter resourceAdapter;

    /**
     * Raw relevant-resource string, kept only when parsing produced at least one entry.
     */
    private String detailIds;
    /**
     * Fragment that receives forwarded D-pad keys; onCreate sets it to the detail fragment.
     */
    private TvBoxFragment mCurrent;
    private ResourceDetailFragment mResourceDetailFragment;
    /**
     * True while D-pad focus belongs to the embedded fragment. DOWN from the expand button sets
     * it, and the fragment's focus-out callback clears it.
     */
    private boolean isFocusInFragment = false;

    private ResourcePackage resourcePackage;


    private String fromIntentModuelId;
    private String fromIntentResourceType;
    private boolean isCategory = false;
    private boolean isTeacherFree=false;
    private boolean isTeacherFlag=false;
    private boolean isPaid=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_resource_detail);
        // The resourcePackage extra is required: its module id and flags are read straight away,
        // so a launch without it throws a NullPointerException here.
        resourcePackage = getIntent().getParcelableExtra("resourcePackage");
        detailId = getIntent().getStringExtra("resource_id");
        fromIntentModuelId = resourcePackage.getModuleId();
        // Each flag is true only when the package field equals exactly 1; any other value, such as
        // 0 or 2, reads as false.
        isTeacherFree=resourcePackage.teacherFree==1;
        isTeacherFlag=resourcePackage.teacherFlag==1;
        isPaid=resourcePackage.payFlag==1;
        // Views must be bound before listeners are attached, because both helpers use the fields
        // that init fills.
        init();
        setOnclictListener();
        setOnFocusChangeListener();

        mResourceDetailFragment = new ResourceDetailFragment();
        Bundle bundle = new Bundle();

        // The fragment gets the same resource id and package, plus the package's vip flag, so it
        // can load its own part of the page.
        bundle.putString("resource_id", detailId);
        bundle.putInt("vip",resourcePackage.vipFlag);
        bundle.putParcelable("resourcePackage",resourcePackage);
        mResourceDetailFragment.setArguments(bundle);

        // When the fragment hands focus back, key routing returns to the activity and focus lands
        // on the expand button.
        mResourceDetailFragment.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {

            @Override
            public void onFocusOut(Fragment from, int keyCode) {
                isFocusInFragment = false;

                mTvOpen.requestFocus();
            }
        });
        // The fragment replaces whatever is in the relevant-resource container. Allowing state
        // loss keeps the commit from throwing if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_resourcedetailactivity_relevantresource, mResourceDetailFragment, "").commitAllowingStateLoss();
        mCurrent = mResourceDetailFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the player, login or purchase screens reloads
        // the detail and chooses the buy button again.
        GetResourceAsy asy = new GetResourceAsy();
        asy.execute(detailId);
    }

    private void setOnFocusChangeListener() {
        mTvBuy.setOnFocusChangeListener(this);
        mTvOpen.setOnFocusChangeListener(this);
        mTvClose.setOnFocusChangeListener(this);
    }

    private void setOnclictListener() {
        mTvBuy.setOnClickListener(this);
        mTvOpen.setOnClickListener(this);
        mTvOpenContext.setOnClickListener(this);
        mTvClose.setOnClickListener(this);

    }

    /**
     * Binds all views and creates the relevant-resource adapter. If the layout starts with the
     * description panel visible, focus goes to its text.
     */
    private void init() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvIcon = (ImageView) findViewById(R.id.iv_resourcedetailactivity_icon);
        mTvName = (TextView) findViewById(R.id.tv_resourcedetailactivity_name);
        mTvResourcePackage = (TextView) findViewById(R.id.tv_resourcedetailactivity_resourcepackage);
        mTvResourceContext = (TextView) findViewById(R.id.tv_resourcedetailactivity_resourcecontext);

        mTvBuy = (TextView) findViewById(R.id.tv_resourcedetailactivity_buy);
        mTvOpen = (TextView) findViewById(R.id.tv_resourcedetailactivity_zhankai);
        mTvOpenContext = (TextView) findViewById(R.id.tv_resourcedetailactivity_zhankai_context);
        mTvClose = (TextView) findViewById(R.id.tv_resourcedetailactivity_shouqi);

        mLllRelevantresources = (LinearLayout) findViewById(R.id.ll_resourcedetailactivity_relevantresource);

        mLlayoutOpen = (LinearLayout) findViewById(R.id.ll_resourcedetailactivity_zhankai);

        if (mLlayoutOpen.getVisibility() == View.VISIBLE) {
            mTvOpenContext.requestFocus();
        }
        resourceAdapter = new RelevantResourceAdapter(this);

    }

    @Override
    public void onClick(View v) {
        // The buy listener handled here is replaced in onPostExecute once a type "1" detail loads,
        // so this buy case applies only before that or for other resource types.
        switch (v.getId()) {
            case R.id.tv_resourcedetailactivity_buy:
                if(EducationApplication.user == null){
                    Toast toast = DialogUtil.createToast1(this, getLayoutInflater(), "请登录后再使用此功能哦");
                    toast.show();
                    break;
                }
                // logged-in users fall through and expand the description
            case R.id.tv_resourcedetailactivity_zhankai:
                mLlayoutOpen.setVisibility(View.VISIBLE);
                mTvOpenContext.requestFocus();

                break;
            case R.id.tv_resourcedetailactivity_shouqi:
                mLlayoutOpen.setVisibility(View.GONE);
                mTvOpen.requestFocus();
                break;
            // Each relevant-resource tile opens this same activity for the entry at that position
            // and passes the current package along; mRelevantList must hold at least that many
            // entries.
            case R.id.ll_resourcedetailactivity_relevantresource1:
                Intent intent = new Intent(this, VIPResourceDetailActivity.class);
                intent.putExtra("resource_id", mRelevantList.get(0).getResourceId());
                intent.putExtra("resourcePackage",resourcePackage);
                startActivity(intent);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource2:
                Intent intent1 = new Intent(this, VIPResourceDetailActivity.class);
                intent1.putExtra("resource_id", mRelevantList.get(1).getResourceId());
                intent1.putExtra("resourcePackage",resourcePackage);
                startActivity(intent1);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource3:
                Intent intent2 = new Intent(this, VIPResourceDetailActivity.class);
                intent2.putExtra("resource_id", mRelevantList.get(2).getResourceId());
                intent2.putExtra("resourcePackage",resourcePackage);
                startActivity(intent2);
                break;
            case R.id.ll_resourcedetailactivity_relevantresource4:
                Intent intent3 = new Intent(this, VIPResourceDetailActivity.class);
                intent3.putExtra("resource_id", mRelevantList.get(3).getResourceId());
                intent3.putExtra("resourcePackage",resourcePackage);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means the key is consumed, so any case that leaves it unchanged swallows the key.
        boolean result = true;
        View rootview = this.getWindow().getDecorView();
        if (rootview != null && rootview.findFocus() != null) {
            currentFocusId = rootview.findFocus().getId();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Inside the activity, UP only moves from expand to buy; other focused views
                    // keep focus.
                    if (isFocusInFragment) {
                        mCurrent.keyUp(keyCode, event);
                    } else {
                        switch (currentFocusId) {
                            case R.id.tv_resourcedetailactivity_zhankai:
                                mTvBuy.requestFocus();
                                break;

                            default:
                                break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isFocusInFragment) {
                        mCurrent.keyDown(keyCode, event);
                    } else {
                        switch (currentFocusId) {
                            case R.id.tv_resourcedetailactivity_buy:
                                mTvOpen.requestFocus();
                                break;
                            // DOWN from the expand button hands focus into the fragment and
                            // switches routing, so later arrows go to mCurrent.
                            case R.id.tv_resourcedetailactivity_zhankai:
                                mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                                isFocusInFragment = true;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isFocusInFragment) {
                        mCurrent.keyLeft(keyCode, event);
                    } else {
                        switch (currentFocusId) {
                            case R.id.tv_resourcedetailactivity_shouqi:
                                mTvOpenContext.requestFocus();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isFocusInFragment) {
                        mCurrent.keyRight(keyCode, event);
                    } else {
                        switch (currentFocusId) {
                            case R.id.tv_resourcedetailactivity_zhankai_context:
                                mTvClose.requestFocus();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // After the inner switch, ENTER and DPAD_CENTER still go to the default handler,
                // and its result is returned.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    switch (currentFocusId) {
                        case R.id.tv_resourcedetailactivity_buy:
                        case R.id.tv_resourcedetailactivity_collection:
                        case R.id.tv_resourcedetailactivity_recommend:
                        case R.id.tv_resourcedetailactivity_zhankai:
                        case R.id.tv_resourcedetailactivity_zhankai_context:
                        case R.id.tv_resourcedetailactivity_shouqi:
                            rootview.performClick();
                            break;
                        default:
                            break;
                    }
                    result = super.onKeyDown(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_MENU:
                    result = super.onKeyDown(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // BACK first collapses an open description panel and keeps the activity open;
                    // only when the panel is closed does the default BACK behaviour run.
                    if (mLlayoutOpen.isShown()) {
                        result = true;
                        mLlayoutOpen.setVisibility(View.GONE);
                        mTvOpen.requestFocus();
                    } else {
                        result = super.onKeyDown(keyCode, event);
                    }
                    break;

                default:
                    result = super.onKeyDown(keyCode, event);
            }
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        currentFocusId = v.getId();
        // Raising the view and relaying out its parent lets the enlarged button draw over its
        // neighbours.
        v.bringToFront();
        v.getParent().requestLayout();
        if (hasFocus) {
            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator tranX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
            ObjectAnimator tranY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
            animSetXY.setDuration(300);
            animSetXY.play(tranX).with(tranY);
            animSetXY.start();
        } else {
            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator tranX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator tranY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animSetXY.setDuration(300);
            animSetXY.play(tranX).with(tranY);
            animSetXY.start();
        }
    }


    /**
     * Parses entries separated by ';', each written as id=name=imagePath. For example
     * "12=Math=/a.png;13=Art=/b.png" gives two entries with ids 12 and 13. The id is also stored
     * as the icon.
     */
    private void getRelationResources(String relevantResourceids) {
        try {

            List<ResourceDetail> result = new ArrayList<ResourceDetail>();
            if (relevantResourceids != null && !relevantResourceids.trim().equals("")) {
                String ids[] = relevantResourceids.split(";");
                for (int i = 0; i < ids.length; i++) {
                    // An entry with fewer than three '=' parts throws. The catch logs it, and
                    // mRelevantList keeps its old value because it is assigned only after the
                    // loop.
                    String ida[] = ids[i].split("=");
                    ResourceDetail resourceDetail = new ResourceDetail();
                    resourceDetail.setResourceId(ida[0]);
                    resourceDetail.setResourceIcon(ida[0]);
                    resourceDetail.setResourceName(ida[1]);
                    resourceDetail.setImageDownloadPath(ida[2]);
                    if (resourceDetail != null) {
                        result.add(resourceDetail);
                    }
                }
            }
            // Null or blank input assigns an empty list here and leaves detailIds as it was.
            mRelevantList = result;
            if (result != null && result.size() > 0) {
                detailIds = relevantResourceids;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the relevant-resource container and the buy button once a detail has been applied.
     */
    private void resourceDetail() {

        mLllRelevantresources.setVisibility(View.VISIBLE);
        mTvBuy.setVisibility(View.VISIBLE);
    }

    class GetResourceAsy extends AsyncTask<String, Void, ResourceDetail> {

        @Override
        protected ResourceDetail doInBackground(String... params) {
            ResourceDetail detail = null;
            try {
                detail = Api.getInstance(EducationApplication.context).resourceDetail(params[0], ApiIdConstants.APIID_RESOURCEDETAIL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return detail;
        }

        @Override
        protected void onPostExecute(ResourceDetail resourceDetail) {
            super.onPostExecute(resourceDetail);
            // A null result leaves the screen as it was.
            if (resourceDetail != null) {
                detail = resourceDetail;
                // A missing image path falls back to the bundled default icon.
                if (resourceDetail.getImageDownloadPath() != null) {
                    CommonUtil.downloadIcon2View(resourceDetail.getImageDownloadPath(), mIvIcon);
                } else {
                    mIvIcon.setImageResource(R.drawable.app_icon_defult);
                }
                mTitle.setText("资源：" + resourceDetail.getResourceName());
                // String concatenation turns a null play path into the text "null" in the tag.
                mTvBuy.setTag(resourceDetail.getResourcePlayPath() + "");
                mTvName.setText(resourceDetail.getResourceName());
                // Only type "1" resources get the package line, the description and buy handling;
                // other types show just the title, name and icon.
                if ("1".equals(resourceDetail.getResourceType())) {
                    mTvResourcePackage.setText("所属资源包：" + resourceDetail.getReourcePackage());
                    String resourceDesc = "上传者很懒，没有留下描述";
                    // An empty or null description is replaced by placeholder text in the short
                    // view, while the expanded text receives the raw value.
                    if (!StringUtils.isEmpty(resourceDetail.getResourceDesc())) {
                        resourceDesc = resourceDetail.getResourceDesc();
                    }
                    mTvResourceContext.setText("资源描述：" + resourceDesc);
                    mTvOpenContext.setText(resourceDetail.getResourceDesc());
                    // Authority 1 means the resource can be played. The label reads as full play
                    // when the package is paid or teacher-free, and as a trial otherwise.
                    if(resourceDetail.authority==1){
                        //可播放
                        if((isPaid||isTeacherFree)){
                            mTvBuy.setText("播放");
                        }else{
                            mTvBuy.setText("试看");
                        }
                        mTvBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Does nothing until a detail with a play path has loaded.
                                if (detail == null || StringUtils.isEmpty(detail.getResourcePlayPath()))
                                    return;
                                Intent intent = new Intent(VIPResourceDetailActivity.this, VideodPlayerActivity.class);
                                intent.putExtra("ResourceDetail", detail);
                                intent.putExtra("isCategory", isCategory);
                                intent.putExtra("moduleId", fromIntentModuelId);
                                intent.putExtra("vip",1);
                                startActivity(intent);
                            }
                        });
                    }else {
                        //不可播放
                        if(isTeacherFlag&&CommonUtil.isTeacherUser()){
                            // Teacher users get the teacher limited-free screen instead of
                            // purchase, but only for a teacher-flagged package.
                            mTvBuy.setText("教师限免");
                            mTvBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(VIPResourceDetailActivity.this, TeacherLimitActivity.class);
                                    intent.putExtra("model_id",resourcePackage);
                                    startActivity(intent);
                                }
                            });
                        }else {
                            mTvBuy.setText("购买");
                            mTvBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A user id of "0" is treated as not logged in, so the user is
                                    // sent to login instead of the pricing screen.
                                    if (CommonUtil.getUserID().equals("0")) {
                                        Toast.makeText(getApplicationContext(), "请先登录后再购买！", Toast.LENGTH_SHORT).show();
                                        Intent intent1 = new Intent(VIPResourceDetailActivity.this, LoginActivity.class);
                                        startActivity(intent1);
                                        return;
                                    } else {
                                        Intent intent = new Intent(VIPResourceDetailActivity.this, VIPPriceActivity.class);
                                        intent.putExtra("model_id",resourcePackage);
                                        startActivity(intent);
                                    }

                                }
                            });
                        }
                    }

                    // The panel and the button are revealed only for type "1" resources.
                    resourceDetail();
                }
            }
        }
    }
}
