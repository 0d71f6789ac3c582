/*
 * Drives a TV home screen made of a rotating ad image, two fixed tiles and up to fifty package
 * tiles in two rows inside a horizontal scroll view, all steered by the D-pad. reload takes
 * package data from CommonUtil, binds entry i to slot i and hides unused slots. The ad list
 * arrives through the LoadDataAsy callbacks and feeds a Handler that swaps the ad every five
 * seconds. Each focus change records the focused view's id in currentFocusId, and the key, center
 * and click handlers all route by that id, so focus tracking must run before navigation or clicks
 * can work. onDestroyView stops the ad rotation so that a later view can start its own.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.CategoryResourceActivity;
import com.milalix.youxt.tvbox.activity.MyFavActivity;
import com.milalix.youxt.tvbox.activity.RecentUseActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.bean.HomeAdBean;
import com.milalix.youxt.tvbox.bean.HomePackageInfo;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.interfacecallback.LoadCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.thread.LoadDataAsy;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class HomeFragment extends TvBoxFragment implements View.OnFocusChangeListener, View.OnClickListener, LoadCallback {

    /**
     * Id of the view whose focus last changed. onFocusChange sets it on both gain and loss, so
     * while focus moves inside the fragment it ends on the newly focused view. After focus leaves
     * the fragment, it still names the view that lost focus.
     */
    int currentFocusId;
    private View rLayout1;
    private View rLayout2;
    private ImageView ivAd;
    private HorizontalScrollView viewContainer;
    /**
     * Last view that gained focus, kept so onFocusChange can compare horizontal positions and
     * scroll the container toward the new tile.
     */
    private View preView;
    /**
     * Package list from the latest reload; slot i of homeItems shows entry i, and the list size
     * decides how many slots are visible and where right-edge navigation stops.
     */
    private List<HomePackageInfo> homePackageInfos;

    /**
     * Container ids of the fifty package slots, slot i being rl_homefragment_(i+3). It is an
     * Integer array, unlike the three int arrays below, because Arrays.asList on it yields a List
     * of Integer whose indexOf can find a view id; on an int array asList yields a one-element
     * list and indexOf would always return -1.
     */
    private Integer[] rl_home_id = {
            R.id.rl_homefragment_3, R.id.rl_homefragment_4, R.id.rl_homefragment_5, R.id.rl_homefragment_6,
            R.id.rl_homefragment_7, R.id.rl_homefragment_8, R.id.rl_homefragment_9, R.id.rl_homefragment_10,
            R.id.rl_homefragment_11, R.id.rl_homefragment_12, R.id.rl_homefragment_13, R.id.rl_homefragment_14,
            R.id.rl_homefragment_15, R.id.rl_homefragment_16, R.id.rl_homefragment_17, R.id.rl_homefragment_18,
            R.id.rl_homefragment_19, R.id.rl_homefragment_20, R.id.rl_homefragment_21, R.id.rl_homefragment_22,
            R.id.rl_homefragment_23, R.id.rl_homefragment_24, R.id.rl_homefragment_25, R.id.rl_homefragment_26,
            R.id.rl_homefragment_27, R.id.rl_homefragment_28, R.id.rl_homefragment_29, R.id.rl_homefragment_30,
            R.id.rl_homefragment_31, R.id.rl_homefragment_32, R.id.rl_homefragment_33, R.id.rl_homefragment_34,
            R.id.rl_homefragment_35, R.id.rl_homefragment_36, R.id.rl_homefragment_37, R.id.rl_homefragment_38,
            R.id.rl_homefragment_39, R.id.rl_homefragment_40, R.id.rl_homefragment_41, R.id.rl_homefragment_42,
            R.id.rl_homefragment_43, R.id.rl_homefragment_44, R.id.rl_homefragment_45, R.id.rl_homefragment_46,
            R.id.rl_homefragment_47, R.id.rl_homefragment_48, R.id.rl_homefragment_49, R.id.rl_homefragment_50,
            R.id.rl_homefragment_51, R.id.rl_homefragment_52};
    /**
     * Icon view ids, parallel to rl_home_id: entry i belongs to the same slot, so all four id
     * arrays must keep the same length and order.
     */
    private int[] iv_home_icon_id = {
            R.id.iv_homefragment_icon3, R.id.iv_homefragment_icon4, R.id.iv_homefragment_icon5,
            R.id.iv_homefragment_icon6, R.id.iv_homefragment_icon7, R.id.iv_homefragment_icon8,
            R.id.iv_homefragment_icon9, R.id.iv_homefragment_icon10, R.id.iv_homefragment_icon11,
            R.id.iv_homefragment_icon12, R.id.iv_homefragment_icon13, R.id.iv_homefragment_icon14,
            R.id.iv_homefragment_icon15, R.id.iv_homefragment_icon16, R.id.iv_homefragment_icon17,
            R.id.iv_homefragment_icon18, R.id.iv_homefragment_icon19, R.id.iv_homefragment_icon20,
            R.id.iv_homefragment_icon21, R.id.iv_homefragment_icon22, R.id.iv_homefragment_icon23,
            R.id.iv_homefragment_icon24, R.id.iv_homefragment_icon25, R.id.iv_homefragment_icon26,
            R.id.iv_homefragment_icon27, R.id.iv_homefragment_icon28, R.id.iv_homefragment_icon29,
            R.id.iv_homefragment_icon30, R.id.iv_homefragment_icon31, R.id.iv_homefragment_icon32,
            R.id.iv_homefragment_icon33, R.id.iv_homefragment_icon34, R.id.iv_homefragment_icon35,
            R.id.iv_homefragment_icon36, R.id.iv_homefragment_icon37, R.id.iv_homefragment_icon38,
            R.id.iv_homefragment_icon39, R.id.iv_homefragment_icon40, R.id.iv_homefragment_icon41,
            R.id.iv_homefragment_icon42, R.id.iv_homefragment_icon43, R.id.iv_homefragment_icon44,
            R.id.iv_homefragment_icon45, R.id.iv_homefragment_icon46, R.id.iv_homefragment_icon47,
            R.id.iv_homefragment_icon48, R.id.iv_homefragment_icon49, R.id.iv_homefragment_icon50,
            R.id.iv_homefragment_icon51, R.id.iv_homefragment_icon52
    };
    /**
     * Name text view ids, parallel to rl_home_id by index.
     */
    private int[] tv_home_name_id = {
            R.id.tv_homefragment_name3, R.id.tv_homefragment_name4, R.id.tv_homefragment_name5,
            R.id.tv_homefragment_name6, R.id.tv_homefragment_name7, R.id.tv_homefragment_name8,
            R.id.tv_homefragment_name9, R.id.tv_homefragment_name10, R.id.tv_homefragment_name11,
            R.id.tv_homefragment_name12, R.id.tv_homefragment_name13, R.id.tv_homefragment_name14,
            R.id.tv_homefragment_name15, R.id.tv_homefragment_name16, R.id.tv_homefragment_name17,
            R.id.tv_homefragment_name18, R.id.tv_homefragment_name19, R.id.tv_homefragment_name20,
            R.id.tv_homefragment_name21, R.id.tv_homefragment_name22, R.id.tv_homefragment_name23,
            R.id.tv_homefragment_name24, R.id.tv_homefragment_name25, R.id.tv_homefragment_name26,
            R.id.tv_homefragment_name27, R.id.tv_homefragment_name28, R.id.tv_homefragment_name29,
            R.id.tv_homefragment_name30, R.id.tv_homefragment_name31, R.id.tv_homefragment_name32,
            R.id.tv_homefragment_name33, R.id.tv_homefragment_name34, R.id.tv_homefragment_name35,
            R.id.tv_homefragment_name36, R.id.tv_homefragment_name37, R.id.tv_homefragment_name38,
            R.id.tv_homefragment_name39, R.id.tv_homefragment_name40, R.id.tv_homefragment_name41,
            R.id.tv_homefragment_name42, R.id.tv_homefragment_name43, R.id.tv_homefragment_name44,
            R.id.tv_homefragment_name45, R.id.tv_homefragment_name46, R.id.tv_homefragment_name47,
            R.id.tv_homefragment_name48, R.id.tv_homefragment_name49, R.id.tv_homefragment_name50,
            R.id.tv_homefragment_name51, R.id.tv_homefragment_name52
    };
    /**
     * Type badge image ids, parallel to rl_home_id by index; reload shows the badge only for type
     * 2 packages.
     */
    private int[] iv_home_type_id = {
            R.id.iv_homefragment_type3, R.id.iv_homefragment_type4, R.id.iv_homefragment_type5,
            R.id.iv_homefragment_type6, R.id.iv_homefragment_type7, R.id.iv_homefragment_type8,
            R.id.iv_homefragment_type9, R.id.iv_homefragment_type10, R.id.iv_homefragment_type11,
            R.id.iv_homefragment_type12, R.id.iv_homefragment_type13, R.id.iv_homefragment_type14,
            R.id.iv_homefragment_type15, R.id.iv_homefragment_type16, R.id.iv_homefragment_type17,
            R.id.iv_homefragment_type18, R.id.iv_homefragment_type19, R.id.iv_homefragment_type20,
            R.id.iv_homefragment_type21, R.id.iv_homefragment_type22, R.id.iv_homefragment_type23,
            R.id.iv_homefragment_type24, R.id.iv_homefragment_type25, R.id.iv_homefragment_type26,
            R.id.iv_homefragment_type27, R.id.iv_homefragment_type28, R.id.iv_homefragment_type29,
            R.id.iv_homefragment_type30, R.id.iv_homefragment_type31, R.id.iv_homefragment_type32,
            R.id.iv_homefragment_type33, R.id.iv_homefragment_type34, R.id.iv_homefragment_type35,
            R.id.iv_homefragment_type36, R.id.iv_homefragment_type37, R.id.iv_homefragment_type38,
            R.id.iv_homefragment_type39, R.id.iv_homefragment_type40, R.id.iv_homefragment_type41,
            R.id.iv_homefragment_type42, R.id.iv_homefragment_type43, R.id.iv_homefragment_type44,
            R.id.iv_homefragment_type45, R.id.iv_homefragment_type46, R.id.iv_homefragment_type47,
            R.id.iv_homefragment_type48, R.id.iv_homefragment_type49, R.id.iv_homefragment_type50,
            R.id.iv_homefragment_type51, R.id.iv_homefragment_type52
    };

    /**
     * Views of each slot, filled by reload. The key handlers dereference homeItems[i].layout
     * across all fifty entries, so reload must have run first.
     */
    private HomeItem[] homeItems = new HomeItem[50];

    /**
     * Static, so the ad list outlives this fragment's views and instances; onViewCreated uses an
     * already loaded list to show its first ad at once, before a new load returns.
     */
    private static List<HomeAdBean> homeAdInfoList;

    /**
     * 轮播图片广告
     *
     */
    private HomeAdInfoHandler handler = null;

    /**
     * The what value of the ad rotation's messages, which onLoadAfter sends and the handler takes.
     */
    public final int handler_what_notify_update_ad = 1;

    /**
     * Creates the ad Handler together with the fragment; a Handler built without a Looper argument
     * binds to the Looper of the thread running this constructor, and handleMessage runs there.
     */
    public HomeFragment() {
        if (handler == null)
            handler = new HomeAdInfoHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivAd = (ImageView) view.findViewById(R.id.iv_homefragment_ad);
        rLayout1 = view.findViewById(R.id.rl_homefragment_1);
        rLayout2 = view.findViewById(R.id.rl_homefragment_2);
        viewContainer = (HorizontalScrollView) view.findViewById(R.id.hsv_container);
        // The ad only gets a focus listener here; its click listener is set below and by the
        // rotation handler, each time for the ad currently shown.
        ivAd.setOnFocusChangeListener(this);
        rLayout1.setOnFocusChangeListener(this);
        rLayout2.setOnFocusChangeListener(this);
        rLayout1.setOnClickListener(this);
        rLayout2.setOnClickListener(this);


        try {
            // Shows the first cached ad straight away when an earlier load already filled
            // homeAdInfoList; on a first start the list is null and the image stays empty until
            // the handler runs.
            if (homeAdInfoList != null && homeAdInfoList.size() > 0 && homeAdInfoList.get(0) != null) {
                final HomeAdBean homeAdInfo = homeAdInfoList.get(0);
                CommonUtil.downloadIcon2ViewRound(homeAdInfoList.get(0).getImgUrl(), ivAd);
                ivAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String moduleFlag = homeAdInfo.getModuleFlag();
                        // A module flag of "5" opens the ad's activity link in WebViewActivity;
                        // any other flag, null included, opens the resource package named by the
                        // ad's module id.
                        if ("5".equals(moduleFlag)) {
                            String link = homeAdInfo.getActivityLink();
                            Intent ints = new Intent(getActivity(), WebViewActivity.class);
                            ints.putExtra("activityLink", link);
                            startActivity(ints);
                        } else {
                            CommonUtil.enterResourcePackageDetail(getActivity(), homeAdInfo.getModuleId());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the ad request with flag 1 and this fragment as callback, matching the case 1
        // branches of onLoading and onLoadAfter; each call creates a new cached thread pool.
        new LoadDataAsy(getActivity(), 1, this).executeOnExecutor(Executors.newCachedThreadPool());
        // Setting the flag here makes the onStart that follows onViewCreated run reload, so the
        // slots are bound the first time the view appears.
        CommonUtil.hasOrderPackageAction = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // reload runs only while the flag is set, then the flag is cleared. Returning to this
        // screen keeps the current tiles unless CommonUtil.hasOrderPackageAction was set true
        // before the start.
        if (CommonUtil.hasOrderPackageAction) {
            reload();
            CommonUtil.hasOrderPackageAction = false;
        }
    }

    /**
     * Rebinds all fifty slots from CommonUtil.getHomePackageInfos. Slots past the end of the list
     * are hidden with their listeners removed, so they are skipped and fire no callbacks. For
     * example, with 7 packages slots 0 to 6 show and slots 7 to 49 are GONE. It then anchors the
     * right-hand blank view after the last slot.
     */
    private void reload() {
        homePackageInfos = CommonUtil.getHomePackageInfos(getActivity());

        Log.d("MM", "homePackageInfo.size = " + homePackageInfos.size());

        for (int i = 0; i < rl_home_id.length && i < homeItems.length; i++) {
            HomeItem it = new HomeItem();
            // Each reload builds new HomeItem objects, but they wrap the same views found by id.
            it.layout = getView().findViewById(rl_home_id[i]);
            it.icon = (ImageView) getView().findViewById(iv_home_icon_id[i]);
            it.name = (TextView) getView().findViewById(tv_home_name_id[i]);
            it.type = (ImageView) getView().findViewById(iv_home_type_id[i]);
            homeItems[i] = it;

            if (i >= homePackageInfos.size()) {
                it.layout.setVisibility(View.GONE);
                it.layout.setOnFocusChangeListener(null);
                it.layout.setOnClickListener(null);
                continue;
            } else {
                it.layout.setVisibility(View.VISIBLE);
                // Visible slots get both listeners again, because an earlier reload with a shorter
                // list may have removed them.
                it.layout.setOnFocusChangeListener(this);
                it.layout.setOnClickListener(this);
            }

            final HomePackageInfo info = homePackageInfos.get(i);
            it.name.setText(info.getPackageName());
            Log.d("TAG", info.getPackageName() + ":" + info.getPackageType());
            // 资源类型：1 视频，2 音频
            if (1 == info.getPackageType()) {
                // Type 1 gets the video drawable but stays hidden, and any other type besides 2
                // hides the badge too, so only type 2 packages show one.
                it.type.setImageResource(R.drawable.mp4);
                it.type.setVisibility(View.GONE);
            } else if (2 == info.getPackageType()) {
                it.type.setImageResource(R.drawable.mp3);
                it.type.setVisibility(View.VISIBLE);
            } else {
                it.type.setVisibility(View.GONE);
            }
            Log.d("MM", info.getPackageIcon());
            // Each visible slot fetches its icon again on every reload.
            CommonUtil.downloadIcon2View(info.getPackageIcon(), it.icon);
        }

        // homeItems always has fifty entries, so the anchor is always the last slot's container,
        // visible or not; the ad id is only a fallback for an empty array.
        int addId = R.id.iv_homefragment_ad;
        if (homeItems.length > 0)
            addId = homeItems[homeItems.length - 1].layout.getId();

        View v = getView().findViewById(R.id.ll_homefragment_right_black);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // An even package count fills the last column and gets a 20dp left margin; with an odd
        // count, such as 7, no margin is set here.
        if (homePackageInfos.size() % 2 == 0)
            lp.leftMargin = (int) getResources().getDimension(R.dimen.util_20dp);
        lp.addRule(RelativeLayout.RIGHT_OF, addId);
    }

    /**
     * Moves right by one column, which is two slots along in the same row, and hands focus out of
     * the fragment at the right edge. The ad leads to slot 0, the recent tile leads to slot 1 at
     * the start of the bottom row, and the favorites tile leads to the recent tile.
     */
    @Override
    public void onKeyRight(int keyCode, KeyEvent event) {
        Log.d("MM", "onKeyRight homeItems.size = " );

        // Exceptions here, such as a negative index when the list has fewer than two entries and
        // the first comparison does not match, are caught and logged, leaving focus unchanged.
        try {
            if (currentFocusId == R.id.iv_homefragment_ad) {
                //轮播图片右边
                if (homePackageInfos.size() > 0 && homeItems[0].layout.getVisibility() == View.VISIBLE) {
                    homeItems[0].layout.requestFocus();
                } else {
                    focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
                }

            } else if (currentFocusId == R.id.rl_homefragment_1) {
                //收藏
                rLayout2.requestFocus();
            } else if (currentFocusId == R.id.rl_homefragment_2) {
                //最近使用
                if (homePackageInfos.size() > 1 && homeItems[1].layout.getVisibility() == View.VISIBLE) {
                    homeItems[1].layout.requestFocus();
                } else {
                    focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
                }

            } else if (currentFocusId == homeItems[homePackageInfos.size() - 1].layout.getId()
                    || currentFocusId == homeItems[homePackageInfos.size() - 2].layout.getId()) {
                //最右边两个
                focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
            } else {
                // Example with 7 packages: slot 2 moves to slot 4, while the last two slots, 5 and
                // 6, were already sent out by the branch above. If the target is hidden nothing
                // moves, and the return ends the scan at the focused slot.
                for (int i = 0; i < homePackageInfos.size(); i++) {
                    if (currentFocusId == homeItems[i].layout.getId()) {
                        if (i + 2 < homeItems.length && homeItems[i + 2].layout.getVisibility() == View.VISIBLE) {
                            homeItems[i + 2].layout.requestFocus();
                        }
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MM", e.getMessage());
        }
    }

    /**
     * Moving down goes from a top tile (even index i) to i+1 when that tile is visible. The ad
     * moves down to the favorites tile.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (currentFocusId == R.id.iv_homefragment_ad) {
            //轮播图片下面
            rLayout1.requestFocus();
        } else {
            // Scans all fifty slots, so this relies on reload having filled homeItems.
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId() && i % 2 == 0
                        && i + 1 < homeItems.length && homeItems[i + 1].layout.getVisibility() == View.VISIBLE) {
                    homeItems[i + 1].layout.requestFocus();
                    return;
                }

                // A lone top-row tile at the end of an odd-length list has nothing below it, so
                // focus drops to the bottom slot of the previous column. With 7 packages, down
                // from slot 6 goes to slot 5. Odd slots in the bottom row and the two fixed tiles
                // do not move.
                if (i == homePackageInfos.size() - 1 && i % 2 == 0
                        && i - 1 >= 0
                        && currentFocusId == homeItems[i].layout.getId()) {
                    homeItems[i - 1].layout.requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Moves left by one column, two slots back; the ad and both fixed tiles form the left edge and
     * ignore the key. Slot 1 leads to the recent tile and slot 0 to the ad, mirroring the way
     * onKeyRight leaves them.
     */
    @Override
    public void onKeyLeft(int keyCode, KeyEvent event) {
        if (currentFocusId == R.id.iv_homefragment_ad
                || currentFocusId == R.id.rl_homefragment_1
                    || currentFocusId == R.id.rl_homefragment_2) {
            return;
        } else if (homeItems.length > 2 && homeItems[1].layout.getId() == currentFocusId) {
            //左边是最近使用
            rLayout2.requestFocus();
        } else if (homeItems.length > 2 && homeItems[0].layout.getId() == currentFocusId) {
            //左边是轮播图
            ivAd.requestFocus();
        } else {
            // Example: slot 4 moves to slot 2; a hidden target leaves focus in place, and the
            // early return stops the scan at the focused slot.
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId()) {
                    if (i - 2 >= 0 && homeItems[i - 2].layout.getVisibility() == View.VISIBLE) {
                        homeItems[i - 2].layout.requestFocus();
                    }
                    return;
                }
            }
        }
    }

    /**
     * The top row, meaning the ad and every even slot, hands focus out upward. The fixed tiles go
     * up to the ad, and each odd slot goes up to the even slot just before it, so slot 5 goes to
     * slot 4.
     */
    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        if (currentFocusId == R.id.iv_homefragment_ad) {
            //第一个轮播图片
            focusOut(KeyEvent.KEYCODE_DPAD_UP);
        } else if (currentFocusId == R.id.rl_homefragment_1
                || currentFocusId == R.id.rl_homefragment_2) {
            ivAd.requestFocus();
        } else {
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId()
                        && i - 1 >= 0 && homeItems[i - 1].layout.getVisibility() == View.VISIBLE) {
                    // An even slot's previous slot is the bottom of the column to its left, so the
                    // key leaves the fragment instead of moving there.
                    if (i % 2 == 0) {
                        focusOut(KeyEvent.KEYCODE_DPAD_UP);
                    } else {
                        homeItems[i - 1].layout.requestFocus();
                    }
                    return;
                }

                // Slot 0 has no previous slot and fails the first check, so it is handled here.
                if (currentFocusId == homeItems[i].layout.getId()) {
                    if (i == 0) {
                        focusOut(KeyEvent.KEYCODE_DPAD_UP);
                    }
                }
            }
        }
    }

    @Override
    @Deprecated
    protected void onKeyMenu() {
    }


    /**
     * Takes the key code that brought focus into the fragment. Right and down land on the ad and
     * set currentFocusId directly, while up and left leave focus as it is.
     */
    @Override
    public void onFocusIn(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                ivAd.requestFocus();
                currentFocusId = R.id.iv_homefragment_ad;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                ivAd.requestFocus();
                currentFocusId = R.id.iv_homefragment_ad;
        }

    }

    /**
     * Center on a package slot clicks its container, which reaches onClick through the listener
     * set in reload. The slot index comes from looking up the focused id in rl_home_id. The fixed
     * tiles click the window's decor view instead, and the ad gets nothing here.
     */
    @Override
    protected void onKeyCenter() {
        View rootview = this.getActivity().getWindow().getDecorView();
        int i = Arrays.asList(rl_home_id).indexOf(currentFocusId);
        if (i >= 0 && i < homeItems.length) {
            //内容层
            homeItems[i].layout.performClick();
        } else if (currentFocusId == R.id.rl_homefragment_1
                || currentFocusId == R.id.rl_homefragment_2) {
            rootview.performClick();
        }
    }

    public int keyCode = 0;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("MM", "onFocusChange");
        currentFocusId = v.getId();

        // The parent is asked to lay out and redraw because the focused child is reordered and
        // rescaled below.
        View parentView = (View) v.getParent();
        parentView.requestLayout();
        parentView.invalidate();

        // bringToFront moves the view to the end of its parent's child order, so its enlarged
        // drawing sits above its siblings.
        v.bringToFront();
        if (hasFocus) {
            // 获取焦点
            AnimatorSet animatorSet = new AnimatorSet();
            // Package and fixed tiles grow to 130 percent; the ad grows to 118 percent and gets a
            // highlight frame with 8dp padding, all over 300 ms.
            float s = 1.30f;
            if (v == ivAd) {
                s = 1.18f;
                v.setBackgroundResource(R.drawable.light_ad);
                int padding = getResources().getDimensionPixelSize(R.dimen.util_8dp);
                v.setPadding(padding, padding, padding, padding);
                // The ad and the favorites tile sit at the left edge, so focusing either calls
                // arrowScroll toward the container's start.
                viewContainer.arrowScroll(View.FOCUS_LEFT);
            }

            // For package tiles the container scrolls 220 pixels toward the side of the new tile.
            // For example, preView at x 400 and v at x 620 scrolls right by 220. Tiles in one
            // column share x, so moving up or down does not scroll.
            if (v != ivAd && v != rLayout1 && v != rLayout2 && preView != null) {
                String ab = preView.getX() + "," + v.getX();
                Log.i("ab", ab);
                if (preView.getX() > v.getX()) {
                    viewContainer.smoothScrollBy(-220, -220);
                } else if (preView.getX() < v.getX()) {
                    viewContainer.smoothScrollBy(220, 220);
                }
            }

            if (v == rLayout1) {
                viewContainer.arrowScroll(View.FOCUS_LEFT);
            }

            if (v == rLayout1 || v == rLayout2) {
                s = 1.30f;
            }
            ObjectAnimator toBigX = ObjectAnimator.ofFloat(v, "scaleX", s);
            ObjectAnimator toBigY = ObjectAnimator.ofFloat(v, "scaleY", s);
            animatorSet.setDuration(300);
            animatorSet.play(toBigX).with(toBigY);// X和Y轴同时变大
            animatorSet.start();

            // Recorded only on gain, so preView still names the previously focused view after its
            // loss event has fired.
            preView = v;
        } else {
            // 失去焦点
            if (v == ivAd) {
                v.setBackgroundResource(R.color.transparent);
                v.setPadding(0, 0, 0, 0);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator toSmallX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator toSmallY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animatorSet.setDuration(300);
            animatorSet.play(toSmallX).with(toSmallY);
            animatorSet.start();
        }
    }

    /**
     * Routes by currentFocusId rather than by v, so it acts on the tile that last took focus.
     * Package slots whose id is in the fixed list open CategoryResourceActivity with id and name,
     * and other packages open ResourcePackageActivity with the id only. The two fixed tiles open
     * favorites and recent use.
     */
    @Override
    public void onClick(View v) {
        int i = Arrays.asList(rl_home_id).indexOf(currentFocusId);
        // i is also bounded by the package count, so a slot beyond the list opens nothing.
        if (i >= 0 && i < homePackageInfos.size()) {
            HomePackageInfo info = homePackageInfos.get(i);
            String moduleId = info.getPackageId();
            if ("522".equals(moduleId) || "523".equals(moduleId) || "524".equals(moduleId) || "525".equals(moduleId) || "526".equals(moduleId) ||
                    "531".equals(moduleId) || "532".equals(moduleId) || "534".equals(moduleId) || "535".equals(moduleId) ||
                    "536".equals(moduleId) || "537".equals(moduleId) || "540".equals(moduleId) || "541".equals(moduleId) ||
                    "589".equals(moduleId) || "590".equals(moduleId) || "591".equals(moduleId) || "592".equals(moduleId) || "593".equals(moduleId)) {
                Intent it = new Intent(getActivity(), CategoryResourceActivity.class);
                it.putExtra("model_id", moduleId);
                it.putExtra("name", info.getPackageName());
                startActivity(it);
            } else {
                Intent it = new Intent(getActivity(), ResourcePackageActivity.class);
                it.putExtra("model_id", info.getPackageId());
                startActivity(it);
            }
        }
        switch (currentFocusId) {
            case R.id.rl_homefragment_1:  //我的收藏
                startActivity(new Intent(getActivity(), MyFavActivity.class));
                break;
            case R.id.rl_homefragment_2:  //最近使用
                Intent it = new Intent(getActivity(), RecentUseActivity.class);
                it.putExtra("model_id", "-401");
                startActivity(it);
                break;
        }
    }

    @Override
    public void onLoadBefore(int flag, Object... obj) {
    }

    /**
     * Runs the ad request for flag 1 and returns its result. It returns null for any other flag or
     * when the request throws. onLoadAfter reads the ad list from objs[0].
     */
    @Override
    public Object onLoading(int flag, Object... params) {
        Object obj = null;
        if (EducationApplication.user != null) {
            EducationApplication.user.getUserId();
        }
        switch (flag) {
            case 1:
                try {
                    // When SplashActivity holds no city code, the request uses the fixed code
                    // "131".
                    String city = TextUtils.isEmpty(SplashActivity.citycode) ? "131" : SplashActivity.citycode;
                    String channel = CommonUtil.getChannelValue2(getActivity());
                    String ip = NetUtil.getLocalIpAddress();
                    String deviceId = CommonUtil.getIMEI(getActivity());
                    obj = Api.getInstance(getActivity()).requestNet(ApiIdConstants.APIID_get_home_Ad_info, city, deviceId, channel, ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return obj;
    }

    /**
     * Stores the loaded list in the static field and, unless a rotation chain is already running,
     * starts one with arg1 set to -1 so the handler's first increment shows index 0. If objs[0] is
     * null, the field is cleared and the message carries null, which the handler ignores, so no
     * rotation starts.
     */
    @Override
    public void onLoadAfter(int flag, Object... objs) {
        switch (flag) {
            case 1:
                if (objs != null && objs.length > 0) {
                    homeAdInfoList = (List<HomeAdBean>) objs[0];
                    if (!handler.hasStart) {
                        Message message = new Message();
                        message.what = handler_what_notify_update_ad;
                        message.arg1 = -1;
                        message.obj = homeAdInfoList;
                        handler.sendMessage(message);
                    }
                }
                break;
        }
    }

    /**
     * 没用到
     *
     * @param categoryId
     * @param iv_icon
     */
    @Deprecated
    private void seticon(String categoryId, ImageView iv_icon) {
        if ("531".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.children_song_icon);
        } else if ("536".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_english);
        } else if ("535".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.fairy_tale_icon);
        } else if ("533".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_popular_science_knowledge);
        } else if ("532".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.chinese_culture_icon);
        } else if ("537".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_early_childhood_education);
        } else if ("534".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.wonderful_music_icon);
        } else if ("538".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_age_zero_one);
        } else if ("539".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_age_one_two);
        } else if ("540".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_two_four);
        } else if ("541".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_age_four_six);
        } else if ("523".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_before_go_bed);
        } else if ("524".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_get_up);
        } else if ("526".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_learning_knowledge);
        } else if ("522".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_eat);
        } else if ("589".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_popular_science_knowledge);
        } else if ("590".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_custom_character);
        } else if ("591".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_age_zero_one);
        } else if ("592".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_coax_child);
        } else if ("593".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_long_story);
        } else if ("525".equals(categoryId)) {  //"上学放学路上 "
            iv_icon.setImageResource(R.drawable.category_on_the_way);
        } else {
            String imgUrl = Constants.HOST + "/rest/android/course/getTRPICByModuleId?moduleId=" + categoryId;
            Log.e(HomeFragment.class.getSimpleName(), "==icon===" + imgUrl);
            CommonUtil.downloadIcon2ViewRound(imgUrl, iv_icon);
        }

    }

    /**
     * Rotates the ad. arg1 of each message holds the index last shown; the handler advances it
     * with wraparound, shows that ad, rebinds the ad click to it and schedules the next message
     * five seconds later. With three ads and arg1 of -1, the indexes run 0, 1, 2, 0 and so on.
     */
    private class HomeAdInfoHandler extends Handler {
        /**
         * True once a rotation chain runs; onLoadAfter checks it to avoid starting a second chain,
         * and onDestroyView clears it.
         */
        public boolean hasStart = false;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case handler_what_notify_update_ad:
                    int flag = msg.arg1;
                    Object obj = msg.obj;
                    // msg.obj only marks a live chain. The ads are read from the static
                    // homeAdInfoList on each tick, so a replaced list is picked up at once, and
                    // the wraparound keeps the index in range.
                    if (obj != null) {
                        hasStart = true;
                        if (homeAdInfoList != null && homeAdInfoList.size() > 0) {
                            flag++;
                            if (flag >= homeAdInfoList.size())
                                flag = 0;
                            final HomeAdBean homeAdInfo = homeAdInfoList.get(flag);
                            String url = homeAdInfoList.get(flag).getImgUrl();
                            CommonUtil.downloadIcon2ViewRound(url, ivAd);

                            // The listener captures this tick's ad, so a click opens the ad last
                            // shown; its branches match the listener in onViewCreated.
                            ivAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String moduleFlag = homeAdInfo.getModuleFlag();
                                    if ("5".equals(moduleFlag)) {
                                        String link = homeAdInfo.getActivityLink();
                                        Intent ints = new Intent(getActivity(), WebViewActivity.class);
                                        ints.putExtra("activityLink", link);
                                        startActivity(ints);
                                    } else {
                                        CommonUtil.enterResourcePackageDetail(getActivity(), homeAdInfo.getModuleId());
                                    }
                                }
                            });

                            // A new Message is built because the Looper recycles the one being
                            // handled after handleMessage returns.
                            Message remsg = new Message();
                            remsg.what = handler_what_notify_update_ad;
                            remsg.obj = msg.obj;
                            remsg.arg1 = flag;
                            sendMessageDelayed(remsg, 1000 * 5);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Drops every pending ad tick so the chain stops touching the ivAd of a destroyed view. It
     * also clears hasStart so the next view's load can start a new chain.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        handler.hasStart = false;
        super.onDestroyView();
    }

    /**
     * Views of one package slot, found by the ids at the same index in the four id arrays.
     */
    class HomeItem {
        View layout;
        ImageView icon;
        TextView name;
        ImageView type;
        int addId;
    }
}
