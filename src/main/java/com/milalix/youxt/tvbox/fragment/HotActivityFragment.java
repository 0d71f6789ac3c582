/*
 * Shows hot activities as pages of four image tiles, built on AbsListFourFragment and
 * SwitchFourLayout. HotActivityLoader fetches one page of HotActivityList items in the background.
 * setItemData fills each tile with an icon and a status badge worked out from the start and end
 * times. Clicking a tile opens WebViewActivity with the activity's link, and focus changes scale a
 * tile up or back to normal size.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.bean.HotActivityList;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.NetUtil;
import com.milalix.youxt.tvbox.view.SwitchFourLayout;

import java.util.List;

/**
 * 精彩活动
 * <p/>
 * 点击图片进入该活动的详细页面
 */
public class HotActivityFragment extends AbsListFourFragment<HotActivityList> implements View.OnFocusChangeListener {

    @Override
    protected SwitchFourLayout.ViewHolder createView() {
        // The tiles use views 1, 2, 6 and 7 of layout_page_two. Adding them in that order makes
        // them slots 0 to 3 of viewHolder.item.
        SwitchFourLayout.ViewHolder viewHolder = new SwitchFourLayout.ViewHolder();
        //logic view
        viewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_two, null);
        //data view
        SwitchFourLayout.ItemHolder item1 = new SwitchFourLayout.ItemHolder();
        SwitchFourLayout.ItemHolder item2 = new SwitchFourLayout.ItemHolder();
        SwitchFourLayout.ItemHolder item6 = new SwitchFourLayout.ItemHolder();
        SwitchFourLayout.ItemHolder item7 = new SwitchFourLayout.ItemHolder();
        item1.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
        item1.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout1);
        item2.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
        item2.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout2);
        item6.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
        item6.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout6);
        item7.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
        item7.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout7);
        viewHolder.item.add(item1);
        viewHolder.item.add(item2);
        viewHolder.item.add(item6);
        viewHolder.item.add(item7);

        // None of the four listeners uses the clicked view v. startWebView takes the item from
        // getCurrentItemInCurrentPage() instead.
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView();
            }
        });
        item2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView();
            }
        });
        item6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView();
            }
        });
        item7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebView();
            }
        });

        // All four tiles share this fragment as their focus listener, so onFocusChange applies the
        // same scale animation to each.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item6.layout.setOnFocusChangeListener(this);
        item7.layout.setOnFocusChangeListener(this);
        return viewHolder;
    }

    private void startWebView(){
        // Any exception raised while getting the item, reading its link or starting the activity
        // is caught and ignored, so a failed click does nothing.
        try {
            HotActivityList hotActivityList = getCurrentItemInCurrentPage();
            String url =hotActivityList.getActivityLink();
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The link travels to WebViewActivity under the extra key "activityLink".
            intent.putExtra("activityLink", url);
            startActivity(intent);
        }catch (Exception e){

        }
    }

    @Override
    protected void setItemData(SwitchFourLayout.ItemHolder holder, HotActivityList data) {
        String iconSrc = data.getTvSrc();
        // ad_default_icon is the fallback image passed along with the tile's icon source.
        CommonUtil.downloadIcon2View(iconSrc, holder.image, R.drawable.ad_default_icon);
        //状态标识：1 未开始，2 进行中，3 已结束
        int status = CommonUtil.getStatus(data.getStartTime(),data.getEndTime());
        // The badge is made visible before the switch. A status other than 1, 2 or 3 matches no
        // case, so the badge stays visible with whatever image it already has.
        holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        switch (status){
            case 3:
                holder.hasDownloadFlag.setImageResource(R.drawable.hot_activity_end);
                break;
            case 2:
                holder.hasDownloadFlag.setImageResource(R.drawable.hot_activity_starting);
                break;
            case 1:
                holder.hasDownloadFlag.setImageResource(R.drawable.hot_activity_no_start);
                break;
        }
    }

    @Override
    protected AbsListFourFragment.AbsAsyncLoader<HotActivityList> createLoader(int id, Bundle args) {
        // A new loader is created on each call, and the id and args parameters are not used.
        return new HotActivityLoader(getActivity());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent is asked to lay out again on both gaining and losing focus.
        v.getParent().requestLayout();
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            // With a single target value, ObjectAnimator starts from the view's current scale. The
            // tile grows to 1.05 on both axes over 300 ms, and the else branch shrinks it back to
            // 1.0 the same way.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animatorSet.setDuration(300);
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();
        }
    }

    @Override
    protected int getContentNullViewResourceId(){
        // Returns the layout this fragment supplies for when there is no content to show.
        return R.layout.null_hotactivityfragment_content;
    }

    @Override
    protected void onKeyLeft(int keyCode, KeyEvent event) {
        // The selection moves left only when no switch animation is running and the current item
        // is not in the first column. For example, if NUM_COLUMNS were 2, item 3 gives 3 % 2 = 1
        // and moves to 2, while item 2 gives 0 and stays put. mCurrentItem is decremented only if
        // setSelected reports success.
        if (!mSwitchLayout.isAnimNow() && (mCurrentItem % NUM_COLUMNS > 0)) {
            boolean success = mSwitchLayout.setSelected(mCurrentItem - 1);
            if (success) mCurrentItem--;
        }
    }

    public static class HotActivityLoader extends AbsListFourFragment.AbsAsyncLoader<HotActivityList> {
        /**
         * The loader keeps its Context so it can look up the channel and IMEI in loadInBackground.
         */
        private Context context;

        public HotActivityLoader(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public List<HotActivityList> loadInBackground() {
            List<HotActivityList> list = null;

            try {
                // TextUtils.isEmpty is true for both null and "", so either value falls back to
                // city code "131".
                String city_code = TextUtils.isEmpty(SplashActivity.citycode) ? "131" : SplashActivity.citycode;
                String channel = CommonUtil.getChannelValue2(context);
                String ip = NetUtil.getLocalIpAddress();
                String IMEI = CommonUtil.getIMEI(context);
                // The page index is updated before the request, so the call below sends the new
                // index; index and size go out as strings.
                mPageList.updatePageIndex();

                list = Api.getInstance(getContext()).getHotActivityList("", city_code, mPageList.pageIndex + "", mPageList.pageSize + "", IMEI, channel, ip, ApiIdConstants.APIID_HOT_ACTIVITY_LIST);
                // A null result counts as zero loaded items.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                // After an exception the method returns null, unless the request had already
                // returned a list before the failure.
                e.printStackTrace();
            }


            return list;
        }
    }

}
