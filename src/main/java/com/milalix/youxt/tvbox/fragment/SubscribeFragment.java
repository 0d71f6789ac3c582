/*
 * Shows the subscribed packages on a TV home page as up to 20 focusable tiles set out in columns
 * of two, where even indices form the top row and odd indices the bottom row. reload() reads the
 * package list from CommonUtil and fills homeItems, so package i goes into tile i and the tile
 * after the last package becomes an "add" tile. The D-pad callbacks inherited from TvBoxFragment
 * use currentFocusId to find the focused tile and then step through homeItems. The menu key
 * removes the focused package with a background request followed by reload(), and the center key
 * or a click opens an activity for the focused tile. reload() reads views through getView(), so it
 * has to run after onViewCreated, and the key handlers expect homeItems to have been filled by it.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.CategoryResourceActivity;
import com.milalix.youxt.tvbox.activity.ClassificationScreeningActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.interfacecallback.LoadCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 订购频道首页
 */
public class SubscribeFragment extends TvBoxFragment implements View.OnFocusChangeListener, View.OnClickListener, LoadCallback {

    /**
     * Filled by reload(); index i of this list is shown in tile i, so the index of a tile below
     * size() always names a package.
     */
    private List<SubscribePackageInfo> subscribePackageInfos;
    /**
     * View id of the tile last reported to onFocusChange or set in onFocusIn; every key handler
     * finds the current tile by matching this against the layout ids in homeItems.
     */
    int currentFocusId;
    private TextView tvSubscribeTip;
    /**
     * These four id arrays run in parallel, so index i in each one names a part of the same tile.
     * All of them hold 20 ids, matching homeItems. This array is an Integer[] so that
     * Arrays.asList gives a List<Integer>, and indexOf(currentFocusId) can then find the boxed id;
     * an int[] would turn into a one-element list.
     */
    private Integer[] rl_subscribe_id = new Integer[]{R.id.rl_subscribefragment_3, R.id.rl_subscribefragment_4, R.id.rl_subscribefragment_5, R.id.rl_subscribefragment_6,
            R.id.rl_subscribefragment_7, R.id.rl_subscribefragment_8, R.id.rl_subscribefragment_9, R.id.rl_subscribefragment_10, R.id.rl_subscribefragment_11, R.id.rl_subscribefragment_12,
            R.id.rl_subscribefragment_13, R.id.rl_subscribefragment_14, R.id.rl_subscribefragment_15, R.id.rl_subscribefragment_16, R.id.rl_subscribefragment_17, R.id.rl_subscribefragment_18,
            R.id.rl_subscribefragment_19, R.id.rl_subscribefragment_20, R.id.rl_subscribefragment_21, R.id.rl_subscribefragment_22};
    private int[] iv_home_icon_id = new int[]{R.id.iv_homefragment_icon3, R.id.iv_homefragment_icon4, R.id.iv_homefragment_icon5, R.id.iv_homefragment_icon6, R.id.iv_homefragment_icon7, R.id.iv_homefragment_icon8, R.id.iv_homefragment_icon9, R.id.iv_homefragment_icon10, R.id.iv_homefragment_icon11, R.id.iv_homefragment_icon12,
            R.id.iv_homefragment_icon13, R.id.iv_homefragment_icon14, R.id.iv_homefragment_icon15, R.id.iv_homefragment_icon16, R.id.iv_homefragment_icon17, R.id.iv_homefragment_icon18, R.id.iv_homefragment_icon19, R.id.iv_homefragment_icon20, R.id.iv_homefragment_icon21, R.id.iv_homefragment_icon22};
    private int[] tv_home_name_id = new int[]{R.id.tv_homefragment_name3, R.id.tv_homefragment_name4, R.id.tv_homefragment_name5, R.id.tv_homefragment_name6, R.id.tv_homefragment_name7, R.id.tv_homefragment_name8, R.id.tv_homefragment_name9, R.id.tv_homefragment_name10,
            R.id.tv_homefragment_name11, R.id.tv_homefragment_name12, R.id.tv_homefragment_name13, R.id.tv_homefragment_name14, R.id.tv_homefragment_name15, R.id.tv_homefragment_name16,
            R.id.tv_homefragment_name17, R.id.tv_homefragment_name18, R.id.tv_homefragment_name19, R.id.tv_homefragment_name20, R.id.tv_homefragment_name21, R.id.tv_homefragment_name22};

    private int[] iv_home_type_id = new int[]{R.id.iv_homefragment_type3, R.id.iv_homefragment_type4, R.id.iv_homefragment_type5, R.id.iv_homefragment_type6,
            R.id.iv_homefragment_type7, R.id.iv_homefragment_type8, R.id.iv_homefragment_type9, R.id.iv_homefragment_type10,
            R.id.iv_homefragment_type11, R.id.iv_homefragment_type12, R.id.iv_homefragment_type13, R.id.iv_homefragment_type14,
            R.id.iv_homefragment_type15, R.id.iv_homefragment_type16, R.id.iv_homefragment_type17, R.id.iv_homefragment_type18,
            R.id.iv_homefragment_type19, R.id.iv_homefragment_type20, R.id.iv_homefragment_type21, R.id.iv_homefragment_type22};

    private HorizontalScrollView viewContainer;
    /**
     * Tile that last gained focus; onFocusChange compares its x position with the new tile to pick
     * the scroll direction.
     */
    private View preView;
    /**
     * Entries stay null until the first reload(), which creates all 20 again on every call.
     */
    private SubscribeItem[] homeItems = new SubscribeItem[20];
    class SubscribeItem {
        public View layout;
        public ImageView icon;
        public ImageView type;
        public TextView name;
        public int addId;
    }

    /**
     * Arrow shown past the last tile when there are more than seven packages.
     */
    private LinearLayout rightArrow;

    public int keyCode = 0;
    /**
     * Handler() binds to the Looper of the thread that builds the fragment.
     */
    private HomeAdInfoHandler handler = null;
    public final int handler_what_notify_update_ad = 1;

    public SubscribeFragment() {
        if (handler == null) {
            handler = new HomeAdInfoHandler();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewContainer = (HorizontalScrollView) view.findViewById(R.id.hsv_container);
        rightArrow = (LinearLayout) view.findViewById(R.id.ll_homefragment_right_black);
        tvSubscribeTip = (TextView) view.findViewById(R.id.tv_subscribe_tip);
        // The shared flag is raised here, so the first onStart after the view is created always
        // runs reload().
        CommonUtil.hasOrderPackageAction=true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the flag is set, then clears it; code elsewhere can set it to make the
        // next start rebuild the tiles.
        if(CommonUtil.hasOrderPackageAction){
            reload();
            CommonUtil.hasOrderPackageAction = false;
        }
    }
    /**
     * Rebuilds every tile from the current package list. With n packages, tiles below n show
     * packages, tile n is the add tile, and tiles above n are hidden with their listeners removed
     * so they cannot take part in focus or clicks. With more than 20 packages only the first 20
     * are shown and no add tile appears.
     */
    private void reload(){
        subscribePackageInfos = CommonUtil.getSubscribePackageInfos(getActivity());
        for (int i = 0; i < rl_subscribe_id.length && i < 20; i++) {
            SubscribeItem item = new SubscribeItem();
            item.layout = getView().findViewById(rl_subscribe_id[i]);
            item.icon = (ImageView) getView().findViewById(iv_home_icon_id[i]);
            item.name = (TextView) getView().findViewById(tv_home_name_id[i]);
            item.type = (ImageView) getView().findViewById(iv_home_type_id[i]);
            homeItems[i] = item;
            // Example with n = 0: tile 0 is the add tile, tile 1 is INVISIBLE and so keeps its
            // layout space, and tiles 2 to 19 are GONE and take no space.
            if (i > subscribePackageInfos.size()) {
                if(i ==1 && subscribePackageInfos.size() ==0 ){
                    item.layout.setVisibility(View.INVISIBLE);
                }else{
                    item.layout.setVisibility(View.GONE);
                }
                item.layout.setOnFocusChangeListener(null);
                item.layout.setOnClickListener(null);
            } else if (i == subscribePackageInfos.size()) {
                item.layout.setVisibility(View.VISIBLE);
                item.layout.setOnFocusChangeListener(this);
                item.icon.setImageResource(R.drawable.homefragment_add);
                item.name.setText("添加");
                item.type.setVisibility(View.GONE);
                item.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                getActivity(),
                                ClassificationScreeningActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                item.layout.setVisibility(View.VISIBLE);
                item.layout.setOnFocusChangeListener(this);
                item.layout.setOnClickListener(this);
                // Safe index here, because this branch runs only when i is below the list size.
                SubscribePackageInfo info = subscribePackageInfos.get(i);
                item.name.setText(info.getPackageName());
                String url = info.getPackageIcon();
                Log.e(SubscribeFragment.class.getSimpleName(),"==icon==="+url);
                CommonUtil.downloadIcon2ViewRound(url, item.icon);
                Log.d("TAG", info.getPackageName() + ":" + info.getPackageType());
                // Only type 2 shows its badge; type 1 gets an image but stays hidden, and any
                // other type hides the badge.
                if (1 == info.getPackageType()) {
                    item.type.setImageResource(R.drawable.mp4);
                    item.type.setVisibility(View.GONE);
                } else if (2 == info.getPackageType()) {
                    item.type.setImageResource(R.drawable.mp3);
                    item.type.setVisibility(View.VISIBLE);
                } else {
                    item.type.setVisibility(View.GONE);
                }
            }
        }

        // The arrow is anchored to the right of tile 19; with an even package count it also gets a
        // 20dp left margin.
        if (subscribePackageInfos.size() > 7) {
            int id = homeItems[homeItems.length - 1].layout.getId();
            rightArrow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightArrow.getLayoutParams();
            if (subscribePackageInfos.size() % 2 == 0) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.util_20dp);
            }
            layoutParams.addRule(RelativeLayout.RIGHT_OF, id);
        } else {
            rightArrow.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightArrow.getLayoutParams();
            layoutParams.leftMargin = 0;
            // An anchor of 0 clears the RIGHT_OF rule, and together with the zero margin this
            // undoes the settings from the branch above.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
        }
        // The tip text is shown only while no package is subscribed.
        if(subscribePackageInfos.size() == 0){
            tvSubscribeTip.setVisibility(View.VISIBLE);
        }else {
            tvSubscribeTip.setVisibility(View.GONE);
        }
    }

    /**
     * Moves focus one column to the right (index + 2) or hands focus out of the fragment. Any
     * exception is caught and printed, which includes a null list before the first reload().
     */
    @Override
    public void onKeyRight(int keyCode, KeyEvent event) {
        try {
            Log.d("MM", "subscribePackageInfos.size = " + subscribePackageInfos.size());

            // Example with 3 packages: count is 3, so focus on tile 2 (the last package) or on
            // tile 3 (the add tile) leaves the fragment, tile 0 moves to tile 2, and tile 1 moves
            // to tile 3.
            int count = Math.min(subscribePackageInfos.size(), homeItems.length);
            if (count == 0 || currentFocusId == this.homeItems[count - 1].layout.getId() || (count < homeItems.length && currentFocusId == this.homeItems[count].layout.getId())) {
                focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
            } else {
                // The move happens only when tile i + 2 is visible; if it is not, focus stays
                // where it is.
                for (int i = 0; i < homeItems.length; i++) {
                    if (currentFocusId == homeItems[i].layout.getId()) {
                        if (i + 2 < homeItems.length && homeItems[i + 2].layout.getVisibility() == View.VISIBLE) {
                            homeItems[i + 2].layout.requestFocus();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves from a top-row tile (even index) to the tile below it when that tile is visible.
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        Log.d("MM", "on key down");
        Log.d("MM", "current focus id: " + currentFocusId);
        Log.d("MM", "first focus id: " + homeItems[0].layout.getId());
        for (int i = 0; i < homeItems.length; i++) {
            if (currentFocusId == homeItems[i].layout.getId()) {
                if (i % 2 == 0 && i + 1 < homeItems.length && homeItems[i + 1].layout.getVisibility() == View.VISIBLE) {
                    homeItems[i + 1].layout.requestFocus();
                    break;
                }
            }
            // When the last package tile sits in the top row and the branch above did not move
            // focus, this falls back to the tile before it, which is in the bottom row of the
            // previous column.
            if (i == subscribePackageInfos.size() - 1 && i % 2 == 0) {
                if ((i - 1) >= 0 && currentFocusId == homeItems[i].layout.getId()) {
                    homeItems[i - 1].layout.requestFocus();
                    break;
                }
            }
        }
    }

    /**
     * Moves focus one column to the left (index - 2), or hands focus out to the left from the
     * first column or when the tile two back is not visible.
     */
    @Override
    public void onKeyLeft(int keyCode, KeyEvent event) {
        if (homeItems.length == 0) {
            focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
        } else {
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId()) {
                    if ((i - 2) >= 0 && homeItems[i - 2].layout.getVisibility() == View.VISIBLE) {
                        homeItems[i - 2].layout.requestFocus();
                        break;
                    } else {
                        // Tile ids are unique, so this runs at most once, for the focused tile
                        // only.
                        focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                    }
                }
            }
        }
    }

    /**
     * A bottom-row tile (odd index) moves up to the tile above it, while a top-row tile, including
     * tile 0, hands focus out upward.
     */
    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        for (int i = 0; i < homeItems.length; i++) {
            if (currentFocusId == homeItems[i].layout.getId() && (i - 1) >= 0 && homeItems[i - 1].layout.getVisibility() == View.VISIBLE) {
                if (i % 2 == 0) {
                    focusOut(KeyEvent.KEYCODE_DPAD_UP);
                } else {
                    homeItems[i - 1].layout.requestFocus();
                }
                break;
            } else if (currentFocusId == homeItems[i].layout.getId() && i == 0) {
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
            }
        }
    }

    /**
     * Entering from above or from the left always lands on tile 0; other key codes leave focus
     * unchanged.
     */
    @Override
    public void onFocusIn(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                homeItems[0].layout.requestFocus();
                // Also recorded here, so the key handlers treat tile 0 as current right away.
                currentFocusId = homeItems[0].layout.getId();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                homeItems[0].layout.requestFocus();
                currentFocusId = homeItems[0].layout.getId();
                break;
        }
        Log.d("MM", "Focus In " + currentFocusId);
    }

    /**
     * For a focused package tile, asks for confirmation and then sends an update for that package
     * in the background. Index checks leave out the add tile and the hidden tiles.
     */
    @Override
    protected void onKeyMenu() {
        int index = Arrays.asList(this.rl_subscribe_id).indexOf(this.currentFocusId);
        if (index >= 0 && index < subscribePackageInfos.size()) {
            final SubscribePackageInfo subscribePackageInfo = this.subscribePackageInfos.get(index);
            DialogUtil.createDialog2(getActivity(),"提示", "是否从首页移除？", "OK", "Cancle", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Toast.makeText(getActivity(), subscribePackageInfo.getPackageId() + "", Toast.LENGTH_LONG).show();
                        // The update runs off the UI thread; a failure there is only printed, and
                        // onPostExecute still reloads the tiles.
                        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                try {
                                    CommonUtil.requestPersonTableInfoUpdate(EducationApplication.user,getActivity(),subscribePackageInfo.getPackageId(), 0, subscribePackageInfo.getPackageName(),subscribePackageInfo.getPackageType()+"","");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                // Focus is moved out before reload() because the focused tile may
                                // become hidden once the list shrinks. A page left meanwhile has
                                // no view and is rebuilt at its next start.
                                if (getView() == null) {
                                    return;
                                }
                                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                                reload();
                            }
                        };
                        // A new cached thread pool is created for each removal.
                        asyncTask.executeOnExecutor(Executors.newCachedThreadPool());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "操作异常", Toast.LENGTH_LONG).show();
                    }
                }
            });


        }
    }

    /**
     * Treats the center key as a click on the focused tile, so it reaches either the add tile's
     * listener or onClick.
     */
    @Override
    protected void onKeyCenter() {
        this.getActivity().getWindow().getDecorView();
        int index = Arrays.asList(rl_subscribe_id).indexOf(this.currentFocusId);
        if (index >= 0 && index < homeItems.length) {
            homeItems[index].layout.performClick();
        }
    }

    /**
     * Records the focused view, brings it to the front so the enlarged tile draws over its
     * neighbours, and animates its scale to 1.3 on focus gain and back to 1.0 on loss, each over
     * 300 ms.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        currentFocusId = v.getId();
        View parentView = (View) v.getParent();
        parentView.requestLayout();
        parentView.invalidate();
        v.bringToFront();
        if (hasFocus) {
            AnimatorSet set = new AnimatorSet();
            float value = 1.3f;

            // Scrolls the container by 220 px in the direction the focus moved. A move inside the
            // same column keeps the same x, so it does not scroll.
            if (preView != null) {
                String ab = preView.getX() + "," + v.getX();
                Log.i("ab", ab);
                if (preView.getX() > v.getX())
                {
                    viewContainer.smoothScrollBy(-220, -220);
                } else if (preView.getX() < v.getX()) {
                    viewContainer.smoothScrollBy(220, 220);
                }
            }
            ObjectAnimator ofFloatX = ObjectAnimator.ofFloat(v, "scaleX", value);
            ObjectAnimator ofFloatY = ObjectAnimator.ofFloat(v, "scaleY", value);
            set.setDuration(300);
            set.play(ofFloatX).with(ofFloatY);
            set.start();

            preView = v;

        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator ofFloatX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator ofFloatY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            set.setDuration(300);
            set.play(ofFloatX).with(ofFloatY);
            set.start();
        }
    }

    /**
     * Goes by currentFocusId rather than by the clicked view, and handles only package tiles.
     */
    @Override
    public void onClick(View v) {
        int index = Arrays.asList(rl_subscribe_id).indexOf(currentFocusId);
        if (index >= 0 && index < subscribePackageInfos.size()) {
            SubscribePackageInfo subscribePackageInfo = subscribePackageInfos.get(index);
            String id = subscribePackageInfo.getPackageId();
            // Packages in this fixed id set open CategoryResourceActivity with the id and the
            // package name; every other package opens ResourcePackageActivity with the id only.
            if ("522".equals(id) || "523".equals(id) || "524".equals(id) || "525".equals(id) || "526".equals(id) ||
                    "531".equals(id) || "532".equals(id) || "534".equals(id) || "535".equals(id) || "536".equals(id) ||
                    "537".equals(id) || "540".equals(id) || "541".equals(id) || "589".equals(id) ||
                    "590".equals(id) || "591".equals(id) || "592".equals(id) || "593".equals(id)) {
                Intent intent = new Intent(
                        getActivity(),
                        CategoryResourceActivity.class);
                intent.putExtra("model_id", id);
                intent.putExtra("name", subscribePackageInfo.getPackageName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(
                        getActivity(),
                        ResourcePackageActivity.class);
                intent.putExtra("model_id", subscribePackageInfo.getPackageId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadBefore(int flag, Object... obj) {

    }

    /**
     * For flag 1, requests the home ad info using the city code, device id, channel and local IP;
     * any other flag, or an exception during the request, returns null.
     */
    @Override
    public Object onLoading(int flag, Object... obj) {
        Object result = null;
        String user_id = "";
        if (EducationApplication.user != null) {
            user_id = EducationApplication.user.getUserId();
        }
        switch (flag) {
            case 1:
                String channel = null;
                try {
                    String citycode = "";
                    if (TextUtils.isEmpty(SplashActivity.citycode)) {//默认城市编码
                        citycode = "131";
                    } else {
                        citycode = SplashActivity.citycode;
                    }
                    channel = CommonUtil.getChannelValue2(getActivity());
                    String ip = NetUtil.getLocalIpAddress();
                    String deviceID = CommonUtil.getIMEI(getActivity());
                    result = Api.getInstance(getActivity()).requestNet(ApiIdConstants.APIID_get_home_Ad_info, citycode, deviceID, channel, ip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return result;
    }

    @Override
    public void onLoadAfter(int flag, Object... obj) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets a bundled drawable for known category ids; an unknown id leaves the icon unchanged.
     */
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
        } else if ("525".equals(categoryId)) {
            iv_icon.setImageResource(R.drawable.category_on_the_way);
        }
    }


    /**
     * Handles only messages with what equal to handler_what_notify_update_ad.
     */
    private class HomeAdInfoHandler extends Handler {
        public boolean hasStart = false;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case handler_what_notify_update_ad:
                    Object obj = msg.obj;
                    // hasStart becomes true once such a message carries a non-null object and is
                    // never reset here.
                    if (obj != null) {
                        hasStart = true;
                    }
                    break;
            }
        }
    }
}
