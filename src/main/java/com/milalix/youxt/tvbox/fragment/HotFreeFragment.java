/*
 * Shows one page of ten resource tiles for a TV screen and fills it from a paged server list.
 * HotFreeLoader runs on a background thread: it moves mPageList to the next page, asks Api for
 * that page, then records how many items came back. createView builds the ten tile holders once,
 * makes each one open ResourceDetailActivity on click, and sends all focus events to this
 * fragment. setItemData fills one tile with an image and a name, and onFocusChange enlarges or
 * shrinks a tile and starts or stops its scrolling title. The three protected hooks are overrides
 * of AbsListTenFragment, which holds the paging and the current-item state they rely on.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

/**
 * 限免的fragment
 */
public class HotFreeFragment extends AbsListTenFragment<ResourceDetail> implements
        View.OnFocusChangeListener {
    /**
     * The loader is a static nested class, so it keeps no implicit reference to the fragment; it
     * reaches paging state only through the mPageList it inherits from AbsAsyncLoader.
     */
    public static class HotFreeLoader extends AbsAsyncLoader<ResourceDetail> {
        public HotFreeLoader(Context context) {
            super(context);
        }

        /**
         * Runs off the main thread as the loader's background work and returns either the fetched
         * page or null.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            // Starts as null, so an exception thrown by the request makes the method return null
            // and skips resetLoadedLength.
            List<ResourceDetail> posts = null;
            try {
                // The page index is advanced before the request, so the request below uses the
                // index after this update, not the one from the previous load.
                mPageList.updatePageIndex();
                // The user id comes from the static EducationApplication.user; with no user set,
                // the same request is sent with an empty string in the user-id position.
                if (EducationApplication.user != null) {
                    // The arguments are the literal "-304", the user id, two empty strings, then
                    // page index and page size as decimal strings, and the API id constant; for
                    // example pageIndex 2 and pageSize 10 are sent as "2" and "10".
                    posts = Api.getInstance(getContext()).getResourseList("-304",
                            EducationApplication.user.getUserId(), "", "",
                            "" + mPageList.pageIndex, "" + mPageList.pageSize,
                            ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    // Same call as the branch above, with an empty string where the user id would
                    // be.
                    posts = Api.getInstance(getContext()).getResourseList("-304",
                            "", "", "",
                            "" + mPageList.pageIndex, "" + mPageList.pageSize,
                            ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null result is recorded as zero loaded items, so the paging state always gets
                // a count even when the server returns nothing.
                mPageList.resetLoadedLength(posts == null ? 0 : posts.size());
            } catch (Exception e) {
                // Every exception is printed and swallowed; the method then returns whatever posts
                // holds, which is null if the request itself threw.
                e.printStackTrace();
            }
            return posts;
        }
    }

    /**
     * Builds the view for one ten-tile page; the base class takes the returned ViewHolder and
     * later fills its holders through setItemData.
     */
    @Override
    protected ViewHolder createView() {
        ViewHolder vh = new ViewHolder();
        // The layout is inflated without a parent, and the root LinearLayout goes back to the
        // caller inside vh.layout for attaching.
        vh.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        // One ItemHolder per numbered slot of layout_page_ten; each one gets the text, image and
        // container views that share its number.
        ItemHolder ih1 = new ItemHolder();
        ItemHolder ih2 = new ItemHolder();
        ItemHolder ih3 = new ItemHolder();
        ItemHolder ih4 = new ItemHolder();
        ItemHolder ih5 = new ItemHolder();
        ItemHolder ih6 = new ItemHolder();
        ItemHolder ih7 = new ItemHolder();
        ItemHolder ih8 = new ItemHolder();
        ItemHolder ih9 = new ItemHolder();
        ItemHolder ih10 = new ItemHolder();

        // Each numbered id must exist in layout_page_ten. If findViewById finds nothing, the field
        // stays null and the later setOnClickListener or init call on it throws a
        // NullPointerException.
        ih1.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview1);
        ih1.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview1);
        ih1.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout1);

        ih2.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview2);
        ih2.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview2);
        ih2.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout2);

        ih3.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview3);
        ih3.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview3);
        ih3.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout3);

        ih4.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview4);
        ih4.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview4);
        ih4.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout4);

        ih5.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview5);
        ih5.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview5);
        ih5.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout5);

        ih6.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview6);
        ih6.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview6);
        ih6.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout6);

        ih7.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview7);
        ih7.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview7);
        ih7.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout7);

        ih8.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview8);
        ih8.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview8);
        ih8.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout8);

        ih9.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview9);
        ih9.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview9);
        ih9.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout9);

        ih10.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview10);
        ih10.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview10);
        ih10.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout10);

        // The order of adding sets the slot index, so ih1 is item 0 and ih10 is item 9 in vh.item.
        vh.item.add(ih1);
        vh.item.add(ih2);
        vh.item.add(ih3);
        vh.item.add(ih4);
        vh.item.add(ih5);
        vh.item.add(ih6);
        vh.item.add(ih7);
        vh.item.add(ih8);
        vh.item.add(ih9);
        vh.item.add(ih10);

        // All ten click handlers are identical. The resource id comes from
        // getCurrentItemInCurrentPage(), not from the clicked view, so the base class's current
        // item must be the tile being clicked for the right detail screen to open.
        ih1.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                // Reading getResourceId() assumes getCurrentItemInCurrentPage() returns a non-null
                // item when a tile is clicked.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih2.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih3.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih4.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih5.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih6.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih7.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih8.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih9.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih10.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Every title starts from init(0.0f), the same value setItemData and focus loss use, so
        // scrolling starts from one state.
        ih1.text.init(0.0f);
        ih2.text.init(0.0f);
        ih3.text.init(0.0f);
        ih4.text.init(0.0f);
        ih5.text.init(0.0f);
        ih6.text.init(0.0f);
        ih7.text.init(0.0f);
        ih8.text.init(0.0f);
        ih9.text.init(0.0f);
        ih10.text.init(0.0f);

        // All ten containers share this fragment as their focus listener, so onFocusChange
        // receives the container view and has to find out which title is inside it.
        ih1.layout.setOnFocusChangeListener(this);
        ih2.layout.setOnFocusChangeListener(this);
        ih3.layout.setOnFocusChangeListener(this);
        ih4.layout.setOnFocusChangeListener(this);
        ih5.layout.setOnFocusChangeListener(this);
        ih6.layout.setOnFocusChangeListener(this);
        ih7.layout.setOnFocusChangeListener(this);
        ih8.layout.setOnFocusChangeListener(this);
        ih9.layout.setOnFocusChangeListener(this);
        ih10.layout.setOnFocusChangeListener(this);
        // The holders are returned with listeners attached but no data; the text and image stay
        // empty until setItemData runs.
        return vh;
    }

    /**
     * Fills one tile: the icon download goes through CommonUtil and the name is set as the title
     * text.
     */
    @Override
    protected void setItemData(ItemHolder holder, ResourceDetail data) {
        // The image path and the target ImageView go to CommonUtil.downloadIcon2View, which is
        // given the view so it can place the icon into it.
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        holder.text.setText(data.getResourceName());
        // Called after setText so the new name also starts from the 0.0f state, as a recycled tile
        // may have had a longer or scrolling title before.
        holder.text.init(0.0f);
    }

    /**
     * The id and args parameters are ignored; each call makes a fresh HotFreeLoader bound to the
     * hosting activity's context.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new HotFreeLoader(getActivity());
    }

    /**
     * v is one of the ten tile containers. Gaining focus enlarges it and may start its title
     * scrolling; losing focus shrinks it back and resets the title.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Asks the container's parent to lay out again on every focus change in either direction.
        v.getParent().requestLayout();
        // All ten ids are searched inside v. The else-if chains below act only on the first
        // non-null result in order 1 to 10, so at most one title is handled per call.
        AutoScrollTextView tv1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView tv2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView tv3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView tv4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView tv5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView tv6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView tv7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView tv8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
        AutoScrollTextView tv9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
        AutoScrollTextView tv10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
        // Gaining focus scales the tile up by 5 percent on both axes together over 300 ms.
        if (hasFocus) {
            AnimatorSet set = new AnimatorSet();
            // With a single target value, ObjectAnimator starts from the property's current value,
            // so a tile that loses and regains focus in mid-animation continues from its present
            // size.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            set.setDuration(300);
            set.play(objectAnimatorX).with(objectAnimatorY);
            set.start();
            if (tv1 != null) {
                // Text that checkEnglishString accepts scrolls when it is longer than 17 bytes,
                // and other text when it is longer than 24 bytes. getBytes() uses the default
                // charset, UTF-8 on Android: an 18-letter English name is 18 bytes and scrolls,
                // while 8 Chinese characters are 24 bytes and do not, but 9 are 27 and do.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {// 英文
                    if (tv1.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        // The speed is set before startScroll on every focus gain, so each scroll
                        // runs at 1.5f whatever speed was used before.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {// 中文
                    if (tv1.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            } else if (tv2 != null) {
                // Slot 2 is reached only when no tv1 was found inside v; the same byte thresholds
                // apply.
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {// 英文
                    if (tv2.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                } else {// 中文
                    if (tv2.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            } else if (tv3 != null) {
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {// 英文
                    if (tv3.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                } else {// 中文
                    if (tv3.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            } else if (tv4 != null) {
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {// 英文
                    if (tv4.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                } else {// 中文
                    if (tv4.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            } else if (tv5 != null) {
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {// 英文
                    if (tv5.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                } else {// 中文
                    if (tv5.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            } else if (tv6 != null) {
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {// 英文
                    if (tv6.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                } else {// 中文
                    if (tv6.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            } else if (tv7 != null) {
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {// 英文
                    if (tv7.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                } else {// 中文
                    if (tv7.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            } else if (tv8 != null) {
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {// 英文
                    if (tv8.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                } else {// 中文
                    if (tv8.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            } else if (tv9 != null) {
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {// 英文
                    if (tv9.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                } else {// 中文
                    if (tv9.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }
            } else if (tv10 != null) {
                // The last candidate in the chain, with the same two thresholds.
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {// 英文
                    if (tv10.getText().toString().getBytes().length > 17) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                } else {// 中文
                    if (tv10.getText().toString().getBytes().length > 24) {// 如果字符串长度大于了标准控件的长度就滚动否则不滚动
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }
            }
        } else {
            // Losing focus runs the reverse animation back to scale 1.0 over the same 300 ms,
            // again starting from the current scale.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            set.setDuration(300);
            set.play(objectAnimatorX).with(objectAnimatorY);
            set.start();
            // stopScroll is called only when the same byte test as on focus gain is true, that is,
            // only for a title that would have been started scrolling.
            if (tv1 != null) {
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {// 英文
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.stopScroll();
                    }
                } else {// 中文
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.stopScroll();
                    }
                }
                // init(0.0f) runs whatever the text length, so every title that loses focus is put
                // back to its starting state, short or long.
                tv1.init(0.0f);
            } else if (tv2 != null) {
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {// 英文
                    if (tv2.getText().toString().getBytes().length > 17) {
                        tv2.stopScroll();
                    }
                } else {// 中文
                    if (tv2.getText().toString().getBytes().length > 24) {
                        tv2.stopScroll();
                    }
                }
                // Same reset for slot 2: stop only if long enough to have scrolled, then reset.
                tv2.init(0.0f);
            } else if (tv3 != null) {
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {// 英文
                    if (tv3.getText().toString().getBytes().length > 17) {
                        tv3.stopScroll();
                    }
                } else {// 中文
                    if (tv3.getText().toString().getBytes().length > 24) {
                        tv3.stopScroll();
                    }
                }
                tv3.init(0.0f);
            } else if (tv4 != null) {
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {// 英文
                    if (tv4.getText().toString().getBytes().length > 17) {
                        tv4.stopScroll();
                    }
                } else {// 中文
                    if (tv4.getText().toString().getBytes().length > 24) {
                        tv4.stopScroll();
                    }
                }
                tv4.init(0.0f);
            } else if (tv5 != null) {
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {// 英文
                    if (tv5.getText().toString().getBytes().length > 17) {
                        tv5.stopScroll();
                    }
                } else {// 中文
                    if (tv5.getText().toString().getBytes().length > 24) {
                        tv5.stopScroll();
                    }
                }
                tv5.init(0.0f);
            } else if (tv6 != null) {
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {// 英文
                    if (tv6.getText().toString().getBytes().length > 17) {
                        tv6.stopScroll();
                    }
                } else {// 中文
                    if (tv6.getText().toString().getBytes().length > 24) {
                        tv6.stopScroll();
                    }
                }
                tv6.init(0.0f);
            } else if (tv7 != null) {
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {// 英文
                    if (tv7.getText().toString().getBytes().length > 17) {
                        tv7.stopScroll();
                    }
                } else {// 中文
                    if (tv7.getText().toString().getBytes().length > 24) {
                        tv7.stopScroll();
                    }
                }
                tv7.init(0.0f);
            } else if (tv8 != null) {
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {// 英文
                    if (tv8.getText().toString().getBytes().length > 17) {
                        tv8.stopScroll();
                    }
                } else {// 中文
                    if (tv8.getText().toString().getBytes().length > 24) {
                        tv8.stopScroll();
                    }
                }
                tv8.init(0.0f);
            } else if (tv9 != null) {
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {// 英文
                    if (tv9.getText().toString().getBytes().length > 17) {
                        tv9.stopScroll();
                    }
                } else {// 中文
                    if (tv9.getText().toString().getBytes().length > 24) {
                        tv9.stopScroll();
                    }
                }
                tv9.init(0.0f);
            } else if (tv10 != null) {
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {// 英文
                    if (tv10.getText().toString().getBytes().length > 17) {
                        tv10.stopScroll();
                    }
                } else {// 中文
                    if (tv10.getText().toString().getBytes().length > 24) {
                        tv10.stopScroll();
                    }
                }
                // When none of the ten ids is found inside v, neither branch touches a title, and
                // only the scale animation and the parent layout request take effect.
                tv10.init(0.0f);
            }
        }
    }
}
