/*
 * Shows a user's favourite video resources as pages of up to ten tiles, each with an icon, a
 * scrolling title and a downloaded marker. The overrides give AbsListTenFragment what it asks for:
 * the view holder built in createView, the binding of one ResourceDetail into one slot in
 * setItemData, a loader in createLoader, and a layout for the empty state. The nested static
 * loader fetches one page at a time through Api, using paging state it inherits as mPageList. This
 * class is also the focus listener of all ten tiles, so one onFocusChange scales the focused tile
 * and starts or stops its title's scrolling. A click on any tile opens ResourceDetailActivity for
 * the item the base class reports as current.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * Implementing View.OnFocusChangeListener lets this one instance serve as the focus listener of
 * all ten tile layouts registered in createView.
 */
public class MyFavVideoResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements
        View.OnFocusChangeListener {


    /**
     * Inflates the ten-slot page once and links the text, image, layout and download-flag views of
     * each numbered slot into an ItemHolder, then attaches click and focus handling. Every id from
     * 1 to 10 used here must exist in layout_page_ten: findViewById would return null, and calls
     * such as item1.text.init(0) further down would then throw NullPointerException.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // No parent is passed, so the inflated root is not attached here and gets no layout
        // parameters generated against a parent.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_page_ten, null);

        // Ten separate holders, one for each numbered slot; suffix N in the view ids ties each
        // view to itemN.
        SwitchTenLayout.ItemHolder item1 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item2 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item3 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item4 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item5 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item6 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item7 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item8 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item9 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder item10 = new SwitchTenLayout.ItemHolder();

        item1.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);

        item2.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);

        item3.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);

        item4.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);

        item5.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);

        item6.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);

        item7.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);

        item8.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);

        item9.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview9);
        item9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
        item9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);

        item10.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview10);
        item10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
        item10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);

        // Each flag view is looked up by the same id as the slot's other views, so a flag always
        // belongs to the tile it marks.
        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
        item9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
        item10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // The list order is the slot order: item1 sits at index 0 and item10 at index 9.
        // Reordering these calls changes which tile a list index refers to.
        holder.item.add(item1);
        holder.item.add(item2);
        holder.item.add(item3);
        holder.item.add(item4);
        holder.item.add(item5);
        holder.item.add(item6);
        holder.item.add(item7);
        holder.item.add(item8);
        holder.item.add(item9);
        holder.item.add(item10);

        // None of the ten click handlers reads the clicked view. Each asks
        // getCurrentItemInCurrentPage for the resource, so the screen that opens shows whatever
        // item the base class reports as current at click time.
        item1.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                // The id is passed under the extra key "resource_id"; all ten handlers use this
                // same key.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item2.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item3.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item4.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item5.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item6.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item7.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item8.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item9.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        item10.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        // Each title view is initialised with 0 before any data is bound; setItemData repeats this
        // call after every setText.
        item1.text.init(0);
        item2.text.init(0);
        item3.text.init(0);
        item4.text.init(0);
        item5.text.init(0);
        item6.text.init(0);
        item7.text.init(0);
        item8.text.init(0);
        item9.text.init(0);
        item10.text.init(0);

        // All ten tiles share this fragment as their focus listener, so onFocusChange receives a
        // tile's LinearLayout as v, not its image or text view.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item3.layout.setOnFocusChangeListener(this);
        item4.layout.setOnFocusChangeListener(this);
        item5.layout.setOnFocusChangeListener(this);
        item6.layout.setOnFocusChangeListener(this);
        item7.layout.setOnFocusChangeListener(this);
        item8.layout.setOnFocusChangeListener(this);
        item9.layout.setOnFocusChangeListener(this);
        item10.layout.setOnFocusChangeListener(this);

        // These are the same id lookups as above, so each slot ends up with the same flag view it
        // already had.
        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
        item9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
        item10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // Each image view's tag holds the flag view of its own slot, so code that has only the
        // image can reach the flag through getTag.
        item1.image.setTag(item1.hasDownloadFlag);
        item2.image.setTag(item2.hasDownloadFlag);
        item3.image.setTag(item3.hasDownloadFlag);
        item4.image.setTag(item4.hasDownloadFlag);
        item5.image.setTag(item5.hasDownloadFlag);
        item6.image.setTag(item6.hasDownloadFlag);
        item7.image.setTag(item7.hasDownloadFlag);
        item8.image.setTag(item8.hasDownloadFlag);
        item9.image.setTag(item9.hasDownloadFlag);
        item10.image.setTag(item10.hasDownloadFlag);
        return holder;
    }


    /**
     * Binds one resource into one slot: it starts the icon load into the image view, sets the
     * downloaded flag, and sets and resets the title.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
        // 设置图片
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        // Both branches are needed because a slot can be bound again with another resource, and
        // without the else a flag from the earlier resource would stay visible. GONE rather than
        // INVISIBLE also frees the space the flag would take.
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        if (hasDownload) {
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        } else {
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }
        // 设置资源名称
        holder.text.setText(data.getResourceName());
        // The title is re-initialised after every text change, in the same way createView
        // initialises every title with 0 before any data arrives.
        holder.text.init(0);
    }

    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        // id and args are ignored, and every call returns a new MyFavVideoResourceTypeLoader.
        return new MyFavVideoResourceTypeLoader(getActivity());
    }


    /**
     * On gaining focus the tile grows to 105% and its title may start scrolling; on losing focus
     * the tile shrinks back to 100% and its title stops and is reset. Both directions use the same
     * length test, so stopScroll is only called on a title long enough to have been started.
     */
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        // Asks the tile's parent to lay out again before the scale animation starts.
        v.getParent().requestLayout();
        ImageView tag = (ImageView) v.getTag();
        // findViewById searches v and its descendants, and v is a single tile. So only a title
        // view nested inside that tile can be found, and the other lookups are expected to return
        // null.
        AutoScrollTextView tv1 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView tv2 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView tv3 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView tv4 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView tv5 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView tv6 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView tv7 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView tv8 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview8);
        AutoScrollTextView tv9 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview9);
        AutoScrollTextView tv10 = (AutoScrollTextView) v
                .findViewById(R.id.tv_layout_page_textview10);
        // ObjectAnimator.ofFloat with one value animates from the property's current value. If
        // focus flips during an animation, the next one starts from the scale already reached
        // instead of jumping.
        if (hasFocus) {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animSet.setDuration(300);
            // The scaleX and scaleY animators run together under the set's 300 ms duration, so the
            // tile grows evenly in both directions.
            animSet.play(bounceAnimX).with(bounceAnimY);
            animSet.start();

            // Only the first non-null title from tv1 to tv10 is handled, which is the one inside
            // the focused tile.
            if (tv1 != null) {
                // The threshold depends on checkEnglishString: 17 bytes when it returns true, 24
                // otherwise. getBytes uses the platform default charset, which is UTF-8 on
                // Android, so a CJK character counts as three bytes. When checkEnglishString
                // returns false for a title, eight CJK characters give 24 bytes, which is not more
                // than 24, so the title stays still; nine give 27 bytes and it scrolls. When it
                // returns true, an 18-character ASCII title is 18 bytes and scrolls.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        // The speed is set before startScroll, and only on titles that actually
                        // scroll; shorter titles keep whatever speed they had.
                        tv1.setSpeed(1.50f);
                        tv1.startScroll();
                    }
                } else {
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.setSpeed(1.50f);
                        tv1.startScroll();
                    }
                }
            } else if (tv2 != null) {
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if (tv2.getText().toString().getBytes().length > 17) {
                        tv2.setSpeed(1.50f);
                        tv2.startScroll();
                    }
                } else {
                    if (tv2.getText().toString().getBytes().length > 24) {
                        tv2.setSpeed(1.50f);
                        tv2.startScroll();
                    }
                }
            } else if (tv3 != null) {
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if (tv3.getText().toString().getBytes().length > 17) {
                        tv3.setSpeed(1.50f);
                        tv3.startScroll();
                    }
                } else {
                    if (tv3.getText().toString().getBytes().length > 24) {
                        tv3.setSpeed(1.50f);
                        tv3.startScroll();
                    }
                }
            } else if (tv4 != null) {
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if (tv4.getText().toString().getBytes().length > 17) {
                        tv4.setSpeed(1.50f);
                        tv4.startScroll();
                    }
                } else {
                    if (tv4.getText().toString().getBytes().length > 24) {
                        tv4.setSpeed(1.50f);
                        tv4.startScroll();
                    }
                }
            } else if (tv5 != null) {
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if (tv5.getText().toString().getBytes().length > 17) {
                        tv5.setSpeed(1.50f);
                        tv5.startScroll();
                    }
                } else {
                    if (tv5.getText().toString().getBytes().length > 24) {
                        tv5.setSpeed(1.50f);
                        tv5.startScroll();
                    }
                }
            } else if (tv6 != null) {
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if (tv6.getText().toString().getBytes().length > 17) {
                        tv6.setSpeed(1.50f);
                        tv6.startScroll();
                    }
                } else {
                    if (tv6.getText().toString().getBytes().length > 24) {
                        tv6.setSpeed(1.50f);
                        tv6.startScroll();
                    }
                }
            } else if (tv7 != null) {
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if (tv7.getText().toString().getBytes().length > 17) {
                        tv7.setSpeed(1.50f);
                        tv7.startScroll();
                    }
                } else {
                    if (tv7.getText().toString().getBytes().length > 24) {
                        tv7.setSpeed(1.50f);
                        tv7.startScroll();
                    }
                }
            } else if (tv8 != null) {
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if (tv8.getText().toString().getBytes().length > 17) {
                        tv8.setSpeed(1.50f);
                        tv8.startScroll();
                    }
                } else {
                    if (tv8.getText().toString().getBytes().length > 24) {
                        tv8.setSpeed(1.50f);
                        tv8.startScroll();
                    }
                }
            } else if (tv9 != null) {
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if (tv9.getText().toString().getBytes().length > 17) {
                        tv9.setSpeed(1.50f);
                        tv9.startScroll();
                    }
                } else {
                    if (tv9.getText().toString().getBytes().length > 24) {
                        tv9.setSpeed(1.50f);
                        tv9.startScroll();
                    }
                }
            } else if (tv10 != null) {
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if (tv10.getText().toString().getBytes().length > 17) {
                        tv10.setSpeed(1.50f);
                        tv10.startScroll();
                    }
                } else {
                    if (tv10.getText().toString().getBytes().length > 24) {
                        tv10.setSpeed(1.50f);
                        tv10.startScroll();
                    }
                }
            }
        } else {
            // The same kind of two-axis set runs back to a scale of 1.0 over 300 ms, from whatever
            // scale the grow animation reached.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animSet.setDuration(300);
            animSet.play(bounceAnimX).with(bounceAnimY);
            animSet.start();

            // The stop test repeats the start test with the same thresholds, so a short title that
            // was never started is not stopped.
            if (tv1 != null) {
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.stopScroll();
                    }
                } else {
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.stopScroll();
                    }
                }
                // init(0) runs whatever the title's length, so every title goes back to its
                // initial state when its tile loses focus.
                tv1.init(0);
            } else if (tv2 != null) {
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if (tv2.getText().toString().getBytes().length > 17) {
                        tv2.stopScroll();
                    }
                } else {
                    if (tv2.getText().toString().getBytes().length > 24) {
                        tv2.stopScroll();
                    }
                }
                tv2.init(0);
            } else if (tv3 != null) {
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if (tv3.getText().toString().getBytes().length > 17) {
                        tv3.stopScroll();
                    }
                } else {
                    if (tv3.getText().toString().getBytes().length > 24) {
                        tv3.stopScroll();
                    }
                }
                tv3.init(0);
            } else if (tv4 != null) {
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if (tv4.getText().toString().getBytes().length > 17) {
                        tv4.stopScroll();
                    }
                } else {
                    if (tv4.getText().toString().getBytes().length > 24) {
                        tv4.stopScroll();
                    }
                }
                tv4.init(0);
            } else if (tv5 != null) {
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if (tv5.getText().toString().getBytes().length > 17) {
                        tv5.stopScroll();
                    }
                } else {
                    if (tv5.getText().toString().getBytes().length > 24) {
                        tv5.stopScroll();
                    }
                }
                tv5.init(0);
            } else if (tv6 != null) {
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if (tv6.getText().toString().getBytes().length > 17) {
                        tv6.stopScroll();
                    }
                } else {
                    if (tv6.getText().toString().getBytes().length > 24) {
                        tv6.stopScroll();
                    }
                }
                tv6.init(0);
            } else if (tv7 != null) {
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if (tv7.getText().toString().getBytes().length > 17) {
                        tv7.stopScroll();
                    }
                } else {
                    if (tv7.getText().toString().getBytes().length > 24) {
                        tv7.stopScroll();
                    }
                }
                tv7.init(0);
            } else if (tv8 != null) {
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if (tv8.getText().toString().getBytes().length > 17) {
                        tv8.stopScroll();
                    }
                } else {
                    if (tv8.getText().toString().getBytes().length > 24) {
                        tv8.stopScroll();
                    }
                }
                tv8.init(0);
            } else if (tv9 != null) {
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if (tv9.getText().toString().getBytes().length > 17) {
                        tv9.stopScroll();
                    }
                } else {
                    if (tv9.getText().toString().getBytes().length > 24) {
                        tv9.stopScroll();
                    }
                }
                tv9.init(0);
            } else if (tv10 != null) {
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if (tv10.getText().toString().getBytes().length > 17) {
                        tv10.stopScroll();
                    }
                } else {
                    if (tv10.getText().toString().getBytes().length > 24) {
                        tv10.stopScroll();
                    }
                }
                tv10.init(0);
            }
        }
    }



    /**
     * Gives the base class the layout id to use when there are no favourites to list.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myfavfragment_content;
    }

    /**
     * As a static nested class it holds no implicit reference to the fragment, and it uses only
     * the Context passed to its constructor. Paging state lives in the mPageList it inherits.
     */
    public static class MyFavVideoResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {

        /**
         * The context goes to AbsAsyncLoader; loadInBackground later takes it back through
         * getContext for Api.getInstance.
         */
        public MyFavVideoResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Moves the inherited page index forward, requests that page of resources and records how
         * many came back. It returns the list, or null when Api returns null or the request
         * throws.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            // The list starts as null so that a failed request returns null to the caller rather
            // than an empty list.
            List<ResourceDetail> pageList = null;
            try {
                // The index is updated before the request, so the pageIndex sent below is the new
                // one.
                mPageList.updatePageIndex();
                // A signed-in user's id is sent with the request; with no user the same request
                // goes out with an empty user id. The other arguments are the same in both
                // branches.
                if (EducationApplication.user != null) {
                    // Page index and page size go as decimal strings built by concatenation, so a
                    // pageIndex of 2 becomes "2".
                    pageList = Api.getInstance(getContext()).getResourseList("-501",
                                    EducationApplication.user.getUserId(),
                                    "1", "", mPageList.pageIndex + "", mPageList.pageSize + "",
                                    ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    pageList = Api.getInstance(getContext()).getResourseList("-501",
                            "",
                            "1", "", mPageList.pageIndex + "", mPageList.pageSize + "",
                            ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // The loaded count becomes the size of the returned list, or 0 when Api returned
                // null; a page of 7 items sets it to 7. An exception from getResourseList skips
                // this line, so the count stays unchanged.
                mPageList.resetLoadedLength(pageList == null ? 0 : pageList.size());
            } catch (Exception e) {
                // Exceptions are printed and swallowed rather than passed on. The method then
                // returns whatever pageList held at that point, which is null when getResourseList
                // itself threw.
                e.printStackTrace();
            }
            return pageList;
        }

    }
}
