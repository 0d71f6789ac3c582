/*
 * Shows a paged grid of ten tiles, each with an image and a scrolling title, for records read
 * through CommonUtil from "downloadReource.info". The nested loader fetches one page per load,
 * using the page index and size kept in the inherited mPageList, and the base class then passes
 * each record to setItemData for its tile. Clicking any tile opens ResourceDetailActivity for the
 * base class's current item. The menu key asks for confirmation, deletes that item, then resets
 * and reloads the page. Focus changes enlarge or restore the tile and start or stop scrolling of
 * long titles.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * Implements OnFocusChangeListener itself, so a single instance listens to all ten tile layouts,
 * and onFocusChange must work out from the view it receives which title to act on.
 */
public class MyDownloadDocumengReourceTypeFragment extends
        AbsListTenFragment<ResourceDetail> implements OnFocusChangeListener {

    /**
     * Builds the ten-slot holder in one pass. It finds the views, fills holder.item in slot order,
     * attaches click listeners, resets the titles and registers focus handling. Each slot n uses
     * the ids with suffix n, so the layout must define all thirty ids or a later call on a missing
     * view throws.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // Inflating with a null root returns the XML root without attaching it to a parent, so the
        // caller decides where holder.layout is placed.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_page_ten, null);
        // One ItemHolder per tile, each holding the title text view, the image view and the
        // clickable container layout that also takes focus.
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
        item1.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout1);
        item2.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout2);
        item3.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout3);
        item4.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout4);
        item5.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout5);
        item6.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout6);
        item7.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout7);
        item8.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout8);
        item9.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview9);
        item9.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview9);
        item9.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout9);
        item10.text = (AutoScrollTextView) holder.layout
                .findViewById(R.id.tv_layout_page_textview10);
        item10.image = (ImageView) holder.layout
                .findViewById(R.id.iv_layout_page_imageview10);
        item10.layout = (LinearLayout) holder.layout
                .findViewById(R.id.ll_layout_page_layout10);
        // Items are appended in order 1 to 10, so list position 0 holds the views with suffix 1
        // and position 9 those with suffix 10. Keep this order in step with the ids when adding or
        // removing slots.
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
        // All ten click listeners do the same thing. None looks at which view was clicked; the id
        // comes from getCurrentItemInCurrentPage(), so the base class's current item must be the
        // focused tile when a click arrives.
        item1.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                // The detail screen receives the resource id under the key "resource_id"; the
                // receiving activity must read the same key.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item2.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item3.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item4.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item5.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item6.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item7.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item8.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item9.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item10.layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Every title gets init(0.0f) before any data is bound, the same call setItemData and the
        // focus-loss path make, so all titles start from the same state.
        item1.text.init(0.0f);
        item2.text.init(0.0f);
        item3.text.init(0.0f);
        item4.text.init(0.0f);
        item5.text.init(0.0f);
        item6.text.init(0.0f);
        item7.text.init(0.0f);
        item8.text.init(0.0f);
        item9.text.init(0.0f);
        item10.text.init(0.0f);
        // Registering this fragment on the container layouts, not the text views, means
        // onFocusChange receives the container and must search it for the title.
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
        return holder;
    }

    /**
     * Binds one record to one slot: the icon is fetched into the image view through CommonUtil,
     * then the resource name is set as the title.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        holder.text.setText(data.getResourceName());
        // init(0.0f) runs after the new text is set, so a slot reused for another record is reset
        // against the new title rather than the old one.
        holder.text.init(0.0f);
    }
    
    /**
     * The base handler runs first, then a two-button confirmation dialog is shown. The message
     * asks whether to delete this resource, with labels for confirm and cancel.
     */
    @Override
    protected void onKeyMenu() {
    	super.onKeyMenu();
        DialogUtil.createDialog2(getActivity(), "", "您确定删除这个资源吗？",
                "确定", "取消", new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The item to delete is read when the button is pressed, not when the
                        // dialog opens, so it is whatever getCurrentItemInCurrentPage() returns at
                        // that moment.
                        CommonUtil.deleteDownloadResource(getCurrentItemInCurrentPage());
                        // Focus is moved out of the grid as if D-pad left were pressed before the
                        // page is rebuilt, so no tile keeps focus while its data is replaced.
                        focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                        // The delete runs before reset and reload, so the next loadInBackground
                        // reads the store without the removed entry and the page is refilled from
                        // it.
                        reset();
                        reload();
                    }
                });
    }


    /**
     * Both arguments are ignored; each call returns a new loader bound to the hosting activity as
     * its Context.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int arg0,
            Bundle arg1) {
        return new MyDownloadDocumengReourceTypeLoader(getActivity());
    }

    /**
     * Declared static so the loader holds no reference to the fragment instance; it reaches the
     * app only through the Context passed to its constructor and the inherited mPageList.
     */
    public static class MyDownloadDocumengReourceTypeLoader extends
            AbsAsyncLoader<ResourceDetail> {

        public MyDownloadDocumengReourceTypeLoader(Context context) {
            super(context);
        }

        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> pageList = null;
            try {
                // The page index is advanced before the fetch, so each load reads the page that
                // mPageList now points to, not the one it pointed to before this call.
                mPageList.updatePageIndex();
                // The fetch takes the current pageIndex and pageSize plus two fixed arguments, the
                // string "3" and the file name "downloadReource.info", which together select which
                // stored records are read.
                pageList = CommonUtil.getRecentUseByIndex(mPageList.pageIndex,mPageList.pageSize,"3","downloadReource.info");
                // A null fetch result counts as zero loaded entries. For example, a page size of
                // 10 with 4 entries returned records 4, and a null result records 0.
                mPageList.resetLoadedLength(pageList == null ? 0 : pageList
                        .size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageList;
        }

    }

    /**
     * Handles focus for all ten tile containers. It scales the focused tile up and the unfocused
     * one back, and on the first title view found under v it starts or stops scrolling when the
     * title is long enough.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent is asked to lay out again on every focus change, before the scale animation
        // starts.
        v.getParent().requestLayout();
        // findViewById searches v and its descendants, so for a slot container usually only one of
        // these ten lookups returns a view and the rest are null.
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
        // Gaining focus scales the tile to 105 percent and may start the title scrolling; losing
        // focus scales it back to 100 percent and resets the title.
        if (hasFocus) {
            AnimatorSet set = new AnimatorSet();
            // ofFloat with a single value animates from the property's current value. A quick
            // focus change therefore continues from wherever the previous animation left the scale
            // instead of jumping.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v,
                    "scaleX", 1.05f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v,
                    "scaleY", 1.05f);
            // Both axes share the 300 ms duration set on the AnimatorSet, and play().with() runs
            // them together so the tile grows evenly.
            set.setDuration(300);
            set.play(scaleXAnimator).with(scaleYAnimator);
            set.start();
            // The else-if chain acts only on the first title view found, checking ids 1 to 10 in
            // order. If none is found under v, only the scale animation runs.
            if(tv1 != null) {
                // The length threshold depends on CommonUtil.checkEnglishString: 17 bytes when it
                // returns true, 24 otherwise. For example, a 20-byte title scrolls under the first
                // rule but not the second.
                if(CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    // Length is measured in bytes from getBytes(), which uses the platform's
                    // default charset, UTF-8 on Android, not in characters. A 10-character Chinese
                    // title is 30 bytes and passes the 24-byte test; a 10-letter ASCII title is 10
                    // bytes and does not.
                    if(tv1.getText().toString().getBytes().length > 17) {
                        // The speed is set just before scrolling starts, so each focus gain
                        // scrolls at 1.5 whatever speed was used before.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }else {
                    if(tv1.getText().toString().getBytes().length > 24) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            }else if(tv2 != null) {
                if(CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if(tv2.getText().toString().getBytes().length > 17) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }else {
                    if(tv2.getText().toString().getBytes().length > 24) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            }else if(tv3 != null) {
                if(CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if(tv3.getText().toString().getBytes().length > 17) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }else {
                    if(tv3.getText().toString().getBytes().length > 24) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            }else if(tv4 != null) {
                if(CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if(tv4.getText().toString().getBytes().length > 17) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }else {
                    if(tv4.getText().toString().getBytes().length > 24) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            }else if(tv5 != null) {
                if(CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if(tv5.getText().toString().getBytes().length > 17) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }else {
                    if(tv5.getText().toString().getBytes().length > 24) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            }else if(tv6 != null) {
                if(CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if(tv6.getText().toString().getBytes().length > 17) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }else {
                    if(tv6.getText().toString().getBytes().length > 24) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            }else if(tv7 != null) {
                if(CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if(tv7.getText().toString().getBytes().length > 17) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }else {
                    if(tv7.getText().toString().getBytes().length > 24) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            }else if(tv8 != null) {
                if(CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if(tv8.getText().toString().getBytes().length > 17) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }else {
                    if(tv8.getText().toString().getBytes().length > 24) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            }else if(tv9 != null) {
                if(CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if(tv9.getText().toString().getBytes().length > 17) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }else {
                    if(tv9.getText().toString().getBytes().length > 24) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }
            }else if(tv10 != null) {
                if(CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if(tv10.getText().toString().getBytes().length > 17) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }else {
                    if(tv10.getText().toString().getBytes().length > 24) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }
            }
        } else {
            // The reverse animation also starts from the tile's current scale, so leaving focus
            // mid-grow shrinks from the partly grown size back to 1.0 over 300 ms.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v,
                    "scaleX", 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v,
                    "scaleY", 1.0f);
            set.setDuration(300);
            set.play(scaleXAnimator).with(scaleYAnimator);
            set.start();
            // stopScroll is called only when the same byte test as on focus gain holds, so a title
            // that never started scrolling is not stopped.
            if(tv1 != null) {
                if(CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if(tv1.getText().toString().getBytes().length > 17) {
                        tv1.stopScroll();
                    }
                }else {
                    if(tv1.getText().toString().getBytes().length > 24) {
                        tv1.stopScroll();
                    }
                }
                // init(0) runs on every focus loss, whatever the title's length, returning the
                // title to the same state createView and setItemData give it.
                tv1.init(0);
            }else if(tv2 != null) {
                if(CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if(tv2.getText().toString().getBytes().length > 17) {
                        tv2.stopScroll();
                    }
                }else {
                    if(tv2.getText().toString().getBytes().length > 24) {
                        tv2.stopScroll();
                    }
                }
                tv2.init(0);
            }else if(tv3 != null) {
                if(CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if(tv3.getText().toString().getBytes().length > 17) {
                        tv3.stopScroll();
                    }
                }else {
                    if(tv3.getText().toString().getBytes().length > 24) {
                        tv3.stopScroll();
                    }
                }
                tv3.init(0);
            }else if(tv4 != null) {
                if(CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if(tv4.getText().toString().getBytes().length > 17) {
                        tv4.stopScroll();
                    }
                }else {
                    if(tv4.getText().toString().getBytes().length > 24) {
                        tv4.stopScroll();
                    }
                }
                tv4.init(0);
            }else if(tv5 != null) {
                if(CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if(tv5.getText().toString().getBytes().length > 17) {
                        tv5.stopScroll();
                    }
                }else {
                    if(tv5.getText().toString().getBytes().length > 24) {
                        tv5.stopScroll();
                    }
                }
                tv5.init(0);
            }else if(tv6 != null) {
                if(CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if(tv6.getText().toString().getBytes().length > 17) {
                        tv6.stopScroll();
                    }
                }else {
                    if(tv6.getText().toString().getBytes().length > 24) {
                        tv6.stopScroll();
                    }
                }
                tv6.init(0);
            }else if(tv7 != null) {
                if(CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if(tv7.getText().toString().getBytes().length > 17) {
                        tv7.stopScroll();
                    }
                }else {
                    if(tv7.getText().toString().getBytes().length > 24) {
                        tv7.stopScroll();
                    }
                }
                tv7.init(0);
            }else if(tv8 != null) {
                if(CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if(tv8.getText().toString().getBytes().length > 17) {
                        tv8.stopScroll();
                    }
                }else {
                    if(tv8.getText().toString().getBytes().length > 24) {
                        tv8.stopScroll();
                    }
                }
                tv8.init(0);
            }else if(tv9 != null) {
                if(CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if(tv9.getText().toString().getBytes().length > 17) {
                        tv9.stopScroll();
                    }
                }else {
                    if(tv9.getText().toString().getBytes().length > 24) {
                        tv9.stopScroll();
                    }
                }
                tv9.init(0);
            }else if(tv10 != null) {
                if(CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if(tv10.getText().toString().getBytes().length > 17) {
                        tv10.stopScroll();
                    }
                }else {
                    if(tv10.getText().toString().getBytes().length > 24) {
                        tv10.stopScroll();
                    }
                }
                tv10.init(0);
            }
        }
    
    }
    /**
     * Returns the layout the base class requests through this hook for a page with no entries;
     * here it is null_mydownloadfragment_content.
     */
    @Override
    protected int getContentNullViewResourceId() {
    	return R.layout.null_mydownloadfragment_content;
    }
}
