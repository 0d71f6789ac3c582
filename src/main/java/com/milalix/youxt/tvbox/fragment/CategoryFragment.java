/*
 * Shows a fixed set of eighteen category tiles in a horizontally scrolling grid and moves D-pad
 * focus across them. Each time the fragment starts, reload pairs the hard-coded category list with
 * the tile views by index, so list entry i, position i of the four id arrays and homeItems[i] all
 * describe one tile. The key handlers treat even indices as the upper cell of a column and odd
 * indices as the lower one. They move by two across columns and by one within a column, and they
 * hand focus out through focusOut at the grid's edges. onFocusChange records currentFocusId, which
 * onClick and onKeyMenu map back to a category to open its resource screen or subscribe it to the
 * home page.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.CategoryResourceActivity;
import com.milalix.youxt.tvbox.bean.HomePackageInfo;
import com.milalix.youxt.tvbox.interfacecallback.LoadCallback;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The onKey and onFocusIn overrides come from TvBoxFragment; this class sets itself as focus and
 * click listener on every tile it shows.
 */
public class CategoryFragment extends TvBoxFragment implements View.OnFocusChangeListener, View.OnClickListener, LoadCallback {

    /**
     * Tile container ids in display order; index i here matches index i of the icon, name and type
     * id arrays and of homeItems. It is declared as Integer[] so Arrays.asList yields a
     * List<Integer> whose indexOf can find a boxed view id; an int[] would become a one-element
     * list.
     */
    private Integer[] rl_home_id = new Integer[]{R.id.rl_homefragment_3, R.id.rl_homefragment_4, R.id.rl_homefragment_5,

            R.id.rl_homefragment_6, R.id.rl_homefragment_7, R.id.rl_homefragment_8,

            R.id.rl_homefragment_9, R.id.rl_homefragment_10, R.id.rl_homefragment_11,

            R.id.rl_homefragment_12, R.id.rl_homefragment_13, R.id.rl_homefragment_14,

            R.id.rl_homefragment_15, R.id.rl_homefragment_16, R.id.rl_homefragment_17,
            R.id.rl_homefragment_18, R.id.rl_homefragment_19, R.id.rl_homefragment_20};
    /**
     * Icon view ids, parallel to rl_home_id.
     */
    private int[] iv_home_icon_id = new int[]{R.id.iv_homefragment_icon3, R.id.iv_homefragment_icon4, R.id.iv_homefragment_icon5,
            R.id.iv_homefragment_icon6, R.id.iv_homefragment_icon7, R.id.iv_homefragment_icon8,
            R.id.iv_homefragment_icon9, R.id.iv_homefragment_icon10, R.id.iv_homefragment_icon11,
            R.id.iv_homefragment_icon12, R.id.iv_homefragment_icon13, R.id.iv_homefragment_icon14,
            R.id.iv_homefragment_icon15, R.id.iv_homefragment_icon16, R.id.iv_homefragment_icon17,
            R.id.iv_homefragment_icon18, R.id.iv_homefragment_icon19, R.id.iv_homefragment_icon20};
    /**
     * Name label ids, parallel to rl_home_id; reload writes each category name into these.
     */
    private int[] tv_home_name_id = new int[]{R.id.tv_homefragment_name3, R.id.tv_homefragment_name4, R.id.tv_homefragment_name5,
            R.id.tv_homefragment_name6, R.id.tv_homefragment_name7, R.id.tv_homefragment_name8,
            R.id.tv_homefragment_name9, R.id.tv_homefragment_name10, R.id.tv_homefragment_name11,
            R.id.tv_homefragment_name12, R.id.tv_homefragment_name13, R.id.tv_homefragment_name14,
            R.id.tv_homefragment_name15, R.id.tv_homefragment_name16, R.id.tv_homefragment_name17,
            R.id.tv_homefragment_name18, R.id.tv_homefragment_name19, R.id.tv_homefragment_name20};
    /**
     * Type badge ids, parallel to rl_home_id; reload hides each of these on the tiles it shows.
     */
    private int[] iv_home_type_id = new int[]{R.id.iv_homefragment_type3, R.id.iv_homefragment_type4, R.id.iv_homefragment_type5,
            R.id.iv_homefragment_type6, R.id.iv_homefragment_type7, R.id.iv_homefragment_type8,
            R.id.iv_homefragment_type9, R.id.iv_homefragment_type10, R.id.iv_homefragment_type11,
            R.id.iv_homefragment_type12, R.id.iv_homefragment_type13, R.id.iv_homefragment_type14,
            R.id.iv_homefragment_type15, R.id.iv_homefragment_type16, R.id.iv_homefragment_type17,
            R.id.iv_homefragment_type18, R.id.iv_homefragment_type19, R.id.iv_homefragment_type20};
    /**
     * One holder per tile, rebuilt by every reload; the key handlers read layout ids from it, so
     * it must be filled before any key arrives.
     */
    private HomeItem[] homeItems = new HomeItem[18];

    private HorizontalScrollView viewContainer;
    /**
     * Id of the tile whose focus last changed, set by onFocusChange on both gain and loss and by
     * onFocusIn; every key handler, onClick and onKeyMenu compare against it.
     */
    int currentFocusId;
    public int keyCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment machinery adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.activity_category_resource_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewContainer = (HorizontalScrollView) view.findViewById(R.id.hsv_container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding in onStart means getView() is already non-null, and the tiles are rebound each
        // time the fragment starts.
        reload();
    }

    /**
     * Builds a new list on each call from fixed id/name pairs; list order is tile order, so the
     * first entry lands on the first tile.
     */
    public static List<HomePackageInfo> getCategoryPackageInfos() {
        List<HomePackageInfo> categoryPackageInfos = new ArrayList<>();
        HomePackageInfo info = new HomePackageInfo("531", "儿童歌谣");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("535", "童话寓言");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("593", "长故事");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("589", "科普与安全");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("536", "英语启蒙");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("532", "国学文化");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("537", "知识教学");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("590", "习惯和性格");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("534", "好音乐");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("524", "起床");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("523", "睡前");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("522", "吃饭");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("526", "想学习");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("525", "在路上");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("592", "哄孩子");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("591", "0-2岁");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("540", "2-4岁");
        categoryPackageInfos.add(info);
        info = new HomePackageInfo("541", "4-6岁");
        categoryPackageInfos.add(info);

        return categoryPackageInfos;
    }


    /**
     * Snapshot taken by reload; onClick, onKeyMenu and the key handlers index it by tile position.
     */
    private List<HomePackageInfo> categoryPackageInfos;


    private void reload() {
        categoryPackageInfos = getCategoryPackageInfos();
        // Binds only as many tiles as both the id array and homeItems allow; both hold 18 here.
        int min = rl_home_id.length;
        if (homeItems.length < min) {
            min = homeItems.length;
        }
        for (int i = 0; i < min; i++) {
            final HomeItem homeItem = new HomeItem();

            View layout = getView().findViewById(rl_home_id[i]);
            homeItem.icon = (ImageView) getView().findViewById(iv_home_icon_id[i]);
            homeItem.name = (TextView) getView().findViewById(tv_home_name_id[i]);
            homeItem.type = (ImageView) getView().findViewById(iv_home_type_id[i]);
            homeItem.layout = layout;
            homeItems[i] = homeItem;
            // A hidden tile also loses its listeners, so it cannot record focus or open a
            // category.
            if (i > categoryPackageInfos.size()) {
                layout.setVisibility(View.GONE);
                layout.setOnFocusChangeListener(null);
                layout.setOnClickListener(null);
            } else {
                layout.setVisibility(View.VISIBLE);
                layout.setOnFocusChangeListener(this);
                layout.setOnClickListener(this);
                // Only the name is bound from the category; the type badge is hidden on every tile
                // shown.
                final HomePackageInfo homePackageInfo = categoryPackageInfos.get(i);
                homeItem.name.setText(homePackageInfo.getPackageName());
                Log.d("TAG", homePackageInfo.getPackageName() + ":" + homePackageInfo.getPackageType());
                homeItem.type.setVisibility(View.GONE);
            }
        }


        // Anchors the ll_homefragment_right_black view to the right of the last tile's container.
        // This reads the final slot of homeItems, so the loop must have filled all of them.
        int id = homeItems[homeItems.length - 1].layout.getId();
        View black = getView().findViewById(R.id.ll_homefragment_right_black);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) black.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, id);
    }

    @Override
    public void onKeyRight(int keyCode, KeyEvent event) {
        // The last two categories form the final column, so Right from either one leaves the
        // fragment.
        int last = Math.min(categoryPackageInfos.size(), homeItems.length) - 1;
        // With 18 categories, last is 17, so focus on tile 16 or 17 leaves the fragment.
        // Otherwise, from tile 4 the loop moves to tile 6, the same row one column right, but only
        // when that tile exists and is visible.
        if (currentFocusId == homeItems[last].layout.getId()
                || (last >= 1 && currentFocusId == homeItems[last - 1].layout.getId())) {
            focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
        } else {
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId() && (i + 2) < homeItems.length && homeItems[i + 2].layout.getVisibility() == View.VISIBLE) {
                    homeItems[i + 2].layout.requestFocus();
                    break;
                }
            }
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // From an upper tile (even i), Down goes to the lower tile i+1 if it is visible, e.g. 2 to
        // 3. When the last category sits on an even index with no tile below it, Down goes to i-1,
        // the lower tile of the previous column. Down from a lower tile matches neither branch and
        // does nothing.
        for (int i = 0; i < homeItems.length; i++) {
            if (currentFocusId == homeItems[i].layout.getId() && i % 2 == 0 && (i + 1) < homeItems.length && homeItems[i + 1].layout.getVisibility() == View.VISIBLE) {
                homeItems[i + 1].layout.requestFocus();
                break;
            } else if (i == categoryPackageInfos.size() - 1 && i % 2 == 0 && (i - 1) >= 0
                    && currentFocusId == homeItems[i].layout.getId()) {
                homeItems[i - 1].layout.requestFocus();
                break;
            }
        }
    }

    @Override
    public void onKeyLeft(int keyCode, KeyEvent event) {
        // Tiles 0 and 1 form the first column, so Left from either hands focus out. Elsewhere,
        // Left moves two back within the same row, e.g. 5 to 3, if that tile is visible.
        if (homeItems.length > 2 && homeItems[1].layout.getId() == currentFocusId) {
            focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (homeItems.length > 2 && homeItems[0].layout.getId() == currentFocusId) {
            focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
        } else {
            for (int i = 0; i < homeItems.length; i++) {
                if (currentFocusId == homeItems[i].layout.getId() && (i - 2) >= 0 && homeItems[i - 2].layout.getVisibility() == View.VISIBLE) {
                    homeItems[i - 2].layout.requestFocus();
                    break;
                }
            }
        }
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        // Up from a lower tile (odd i) moves to i-1, e.g. 7 to 6. From an upper tile, Up hands
        // focus out: tile 0 by the second branch, and other even tiles by the first when tile i-1
        // is visible.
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

    @Override
    public void onFocusIn(int keyCode) {
        // Only entry from above is handled: tile 0 takes focus and currentFocusId is set here as
        // well as by the focus callback. Other key codes leave focus untouched.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                homeItems[0].layout.requestFocus();
                currentFocusId = homeItems[0].layout.getId();
                break;
        }
    }

    @Override
    protected void onKeyCenter() {

    }


    @Override
    protected void onKeyMenu() {

        // Maps the focused tile id back to its position, which is also its category index; focus
        // outside the grid gives -1 and nothing happens.
        int index = Arrays.asList(rl_home_id).indexOf(currentFocusId);
        if (index >= 0 && index < categoryPackageInfos.size()) {
            final HomePackageInfo homePackageInfo = categoryPackageInfos.get(index);
            // A category that is already subscribed only gets a notice; any other gets a yes/no
            // dialog, and its yes handler sends the update.
            if (CommonUtil.isOrder(homePackageInfo.getPackageId())) {
                Toast.makeText(getActivity(), "已订阅到首页", Toast.LENGTH_SHORT).show();
            } else {
                DialogUtil.createDialog2(getActivity(), "提示", "是否订阅到首页？", "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Toast.makeText(getActivity(), homePackageInfo.getPackageId() + "", Toast.LENGTH_LONG).show();
                            // The update request runs off the main thread on a newly created
                            // cached pool. Exceptions inside it are only printed, so onPostExecute
                            // runs whether or not the request succeeded.
                            new AsyncTask<Void, Void, Void>() {

                                @Override
                                protected Void doInBackground(Void... params) {
                                    try {
                                        CommonUtil.requestPersonTableInfoUpdate(EducationApplication.user, getActivity(), homePackageInfo.getPackageId(), 1, homePackageInfo.getPackageName(),
                                                homePackageInfo.getPackageType() + "", "4");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    // Once the subscription request returns, focus is handed out
                                    // upward before the tiles are rebuilt, unless the page was
                                    // left meanwhile and has no view.
                                    if (getView() == null) {
                                        return;
                                    }
                                    focusOut(KeyEvent.KEYCODE_DPAD_UP);
                                    reload();
                                }
                            }.executeOnExecutor(Executors.newCachedThreadPool());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "操作异常", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

    }


    private View preView;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Recorded on both gain and loss. Android delivers the old tile's loss before the new
        // tile's gain, so the id ends up naming the tile now focused.
        currentFocusId = view.getId();
        System.out.println("currentFocusId=" + currentFocusId);
        // bringToFront lets the enlarged tile draw over its neighbours; the parent is asked to lay
        // out and redraw so the new child order takes effect.
        View parent = (View) view.getParent();
        parent.requestLayout();
        parent.invalidate();
        view.bringToFront();

        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();    //组合动画
            float scale = 1.3F;
            int i = 220;
            // A tile in the first column also asks the container to scroll left through
            // arrowScroll.
            if (view.getId() == homeItems[0].layout.getId() || view.getId() == homeItems[1].layout.getId()) {
                viewContainer.arrowScroll(View.FOCUS_LEFT);
            }
            // Scroll direction follows the tile's movement: if the previous tile sat at x=600 and
            // this one sits at x=400, the container scrolls 220 px left. Equal x, as within one
            // column, gives no scroll.
            if (preView != null) {
                Log.i("ab", "ab==" + preView.getX() + "," + view.getX());
                if (preView.getX() > view.getX()) {
                    viewContainer.smoothScrollBy(-i, -i);
                } else if (preView.getX() < view.getX()) {
                    viewContainer.smoothScrollBy(i, i);
                }
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", scale);     //X轴放大
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", scale);     //Y轴放大
            // Both axes grow to 1.3 together over 300 ms; preView then keeps this tile for the
            // next direction comparison.
            animatorSet.setDuration(300);
            animatorSet.play(animator1).with(animator2);
            animatorSet.start();
            preView = view;
        } else {
            // On focus loss, the tile animates back to its normal size over the same 300 ms.
            AnimatorSet animatorSet = new AnimatorSet();    //组合动画
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);     //X轴还原
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);     //Y轴还原
            animatorSet.setDuration(300);
            animatorSet.play(animator1).with(animator2);
            animatorSet.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Uses currentFocusId rather than the clicked view, so the category opened is the tile
        // last recorded by onFocusChange. Its id and name travel as the extras model_id and name.
        int index = Arrays.asList(rl_home_id).indexOf(currentFocusId);
        if (index >= 0 && index < categoryPackageInfos.size()) {
            final HomePackageInfo categoryInfo = categoryPackageInfos.get(index);
            Intent intent = new Intent(getActivity(), CategoryResourceActivity.class);
            intent.putExtra("model_id", categoryInfo.getPackageId());
            intent.putExtra("name", categoryInfo.getPackageName());
            startActivity(intent);
        }
    }

    /**
     * The LoadCallback methods are left empty, so no load results reach this fragment through
     * them.
     */
    @Override
    public void onLoadBefore(int flag, Object... params) {

    }

    @Override
    public Object onLoading(int flag, Object... params) {
        return null;
    }

    @Override
    public void onLoadAfter(int flag, Object... results) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Holds the four views of one tile; reload looks them up from the parallel id arrays.
     */
    class HomeItem {
        View layout;
        ImageView icon;
        TextView name;
        ImageView type;
    }
}
