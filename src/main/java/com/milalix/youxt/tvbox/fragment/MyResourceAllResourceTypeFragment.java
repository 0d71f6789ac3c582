/*
 * Shows the user's resources in pages of ten tiles, each tile with a cover image and a scrolling
 * title. createView inflates one ten-slot page and wires every slot, setItemData fills a slot from
 * a ResourceDetail, and createLoader supplies the nested loader that fetches one page of
 * ResourceDetail records from Api. Clicking any slot opens ResourceDetailActivity with the id of
 * the item that getCurrentItemInCurrentPage reports. Focus changes on a slot scale it up or back
 * down, and start or stop marquee scrolling of its title when the title is too long to fit.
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
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * 我的资源-全部资源
 * */
public
class MyResourceAllResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements
                                                                                           View.OnFocusChangeListener{
    /**
     * Hook asked by the base class for a layout id; this screen returns its own empty-content
     * layout resource.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myresourcefragment_content;
    }

    /**
     * Builds one page of ten slots from layout_page_ten, then attaches the click listener, the
     * initial title state and the focus listener to each slot.
     */
    @Override protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // Inflating with a null root means the root's XML layout params are not resolved against
        // any parent here; the holder's owner is responsible for attaching the layout.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity())
                                                     .inflate(R.layout.layout_page_ten, null);
        // One ItemHolder per visual slot; each collects the title, image and container views of a
        // single tile.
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
        // Each slot's views are looked up by their numbered ids. If the inflated layout lacked one
        // of these ids, the field would be null, and the listener calls further down would throw
        // NullPointerException.
        item1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
        item2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
        item3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
        item4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
        item5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
        item6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
        item7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
        item8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
        item9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
        item9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
        item9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
        item10.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
        item10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
        item10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
        // Slots are added to holder.item in order 1 to 10, so the list index plus one is the
        // number in the slot's view ids.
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

        // Every slot's click does the same thing. The resource id comes from
        // getCurrentItemInCurrentPage() at click time, not from the clicked view, so which
        // resource opens depends on what that method reports when the click happens.
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                // The extra key "resource_id" is the name under which the id travels to
                // ResourceDetailActivity; both sides must use the same string.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Same handler as slot 1, attached to slot 2's container.
        item2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Last of the ten identical click handlers. A change to how a click picks its resource has
        // to be made in all ten.
        item10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        // Resets every title to its starting scroll state before any data is bound, so no slot
        // shows a stale offset.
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
        // This fragment is the single focus listener for all ten containers. onFocusChange works
        // out which slot it is by searching inside the view it receives.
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
     * Binds one record to one slot: the image is fetched from the record's download path into the
     * slot's ImageView, and the name becomes the title text.
     */
    @Override protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        holder.text.setText(data.getResourceName());
        // init(0) runs after setText so that a slot reused for a new record starts its title at
        // the beginning, instead of keeping the previous title's scroll state.
        holder.text.init(0);
    }

    /**
     * The loader id and bundle are ignored. Each call returns a new MyResourceAllResourceTypeLoader.
     */
    @Override
    protected
    AbsAsyncLoader<ResourceDetail> createLoader(int i, Bundle bundle) {
        return new
                MyResourceAllResourceTypeLoader(
                                          getActivity());
    }

    /**
     * v is one of the slot containers registered in createView. The ten lookups search inside v,
     * and the if/else chain handles only the first one found, tested in order 1 to 10; any other
     * match is ignored.
     */
    @Override public
    void onFocusChange(View v, boolean hasFocus) {
        // Asks v's parent to lay out again each time focus changes, before the scale animation
        // starts.
        v.getParent().requestLayout();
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
        // Focus gained: the tile grows to 105% on both axes over 300 ms, and its title may start
        // scrolling.
        if ( hasFocus ) {
            AnimatorSet set = new AnimatorSet();
            // ofFloat with a single target value animates from the property's current value. A
            // focus change that interrupts a running animation therefore continues from the
            // present scale rather than jumping.
            ObjectAnimator ofFloatX = ObjectAnimator.ofFloat( v, "scaleX", 1.05f);
            ObjectAnimator ofFloatY = ObjectAnimator.ofFloat( v, "scaleY", 1.05f);
            set.setDuration(300);
            // play(...).with(...) runs the X and Y scalings together, so the tile grows evenly.
            set.play(ofFloatX).with(ofFloatY);
            set.start();
            if ( tv1 != null ) {
                // Scrolling starts only for long titles. A title that checkEnglishString accepts
                // needs more than 17 bytes; any other title needs more than 24. On Android
                // getBytes() encodes as UTF-8, so an 8-character Chinese title is 24 bytes and
                // stays still, while 9 such characters give 27 bytes and scroll. An English title
                // of 20 letters is 20 bytes and scrolls.
                if ( CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if ( tv1.getText().toString().getBytes().length > 17 ) {
                        // The speed is set before startScroll, so the scroll begins at 1.5f.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {
                    if ( tv1.getText().toString().getBytes().length > 24 ) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            } else if ( tv2 != null ) {
                if ( CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if ( tv2.getText().toString().getBytes().length > 17 ) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                } else {
                    if ( tv2.getText().toString().getBytes().length > 24 ) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            } else if ( tv3 != null ) {
                if ( CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if ( tv3.getText().toString().getBytes().length > 17 ) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                } else {
                    if ( tv3.getText().toString().getBytes().length > 24 ) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            } else if ( tv4 != null ) {
                if ( CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if ( tv4.getText().toString().getBytes().length > 17 ) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                } else {
                    if ( tv4.getText().toString().getBytes().length > 24 ) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            } else if ( tv5 != null ) {
                if ( CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if ( tv5.getText().toString().getBytes().length > 17 ) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                } else {
                    if ( tv5.getText().toString().getBytes().length > 24 ) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            } else if ( tv6 != null ) {
                if ( CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if ( tv6.getText().toString().getBytes().length > 17 ) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                } else {
                    if ( tv6.getText().toString().getBytes().length > 24 ) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            } else if ( tv7 != null ) {
                if ( CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if ( tv7.getText().toString().getBytes().length > 17 ) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                } else {
                    if ( tv7.getText().toString().getBytes().length > 24 ) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            } else if ( tv8 != null ) {
                if ( CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if ( tv8.getText().toString().getBytes().length > 17 ) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                } else {
                    if ( tv8.getText().toString().getBytes().length > 24 ) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            } else if ( tv9 != null ) {
                if ( CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if ( tv9.getText().toString().getBytes().length > 17 ) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                } else {
                    if ( tv9.getText().toString().getBytes().length > 24 ) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }
            } else if ( tv10 != null ) {
                // Last slot. If v contains none of the ten title ids, no scrolling happens, but
                // the scale animation above has already run.
                if ( CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if ( tv10.getText().toString().getBytes().length > 17 ) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                } else {
                    if ( tv10.getText().toString().getBytes().length > 24 ) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }
            }
        } else {
            // Focus lost: the tile animates back to normal size (1.0) over the same 300 ms.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator ofFloatX = ObjectAnimator.ofFloat( v, "scaleX", 1.0f);
            ObjectAnimator ofFloatY = ObjectAnimator.ofFloat( v, "scaleY", 1.0f);
            set.setDuration(300);
            set.play(ofFloatX).with(ofFloatY);
            set.start();
            // stopScroll is guarded by the same English/byte thresholds used when focus was
            // gained, so only a title that could have started scrolling is told to stop.
            if ( tv1 != null ) {
                if ( CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if ( tv1.getText().toString().getBytes().length > 17 ) {
                        tv1.stopScroll();
                    }
                } else {
                    if ( tv1.getText().toString().getBytes().length > 24 ) {
                        tv1.stopScroll();
                    }
                }
                // init(0) runs whatever the length, returning the title to its starting position
                // for the next time the slot gains focus.
                tv1.init(0);
            } else if ( tv2 != null ) {
                if ( CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if ( tv2.getText().toString().getBytes().length > 17 ) {
                        tv2.stopScroll();
                    }
                } else {
                    if ( tv2.getText().toString().getBytes().length > 24 ) {
                        tv2.stopScroll();
                    }
                }
                // Same stop-and-reset as slot 1. The thresholds in every branch must match those
                // in the focus-gained branch, or a started scroll could be left running.
                tv2.init(0);
            } else if ( tv3 != null ) {
                if ( CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if ( tv3.getText().toString().getBytes().length > 17 ) {
                        tv3.stopScroll();
                    }
                } else {
                    if ( tv3.getText().toString().getBytes().length > 24 ) {
                        tv3.stopScroll();
                    }
                }
                tv3.init(0);
            } else if ( tv4 != null ) {
                if ( CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if ( tv4.getText().toString().getBytes().length > 17 ) {
                        tv4.stopScroll();
                    }
                } else {
                    if ( tv4.getText().toString().getBytes().length > 24 ) {
                        tv4.stopScroll();
                    }
                }
                tv4.init(0);
            } else if ( tv5 != null ) {
                if ( CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if ( tv5.getText().toString().getBytes().length > 17 ) {
                        tv5.stopScroll();
                    }
                } else {
                    if ( tv5.getText().toString().getBytes().length > 24 ) {
                        tv5.stopScroll();
                    }
                }
                tv5.init(0);
            } else if ( tv6 != null ) {
                if ( CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if ( tv6.getText().toString().getBytes().length > 17 ) {
                        tv6.stopScroll();
                    }
                } else {
                    if ( tv6.getText().toString().getBytes().length > 24 ) {
                        tv6.stopScroll();
                    }
                }
                tv6.init(0);
            } else if ( tv7 != null ) {
                if ( CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if ( tv7.getText().toString().getBytes().length > 17 ) {
                        tv7.stopScroll();
                    }
                } else {
                    if ( tv7.getText().toString().getBytes().length > 24 ) {
                        tv7.stopScroll();
                    }
                }
                tv7.init(0);
            } else if ( tv8 != null ) {
                if ( CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if ( tv8.getText().toString().getBytes().length > 17 ) {
                        tv8.stopScroll();
                    }
                } else {
                    if ( tv8.getText().toString().getBytes().length > 24 ) {
                        tv8.stopScroll();
                    }
                }
                tv8.init(0);
            } else if ( tv9 != null ) {
                if ( CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if ( tv9.getText().toString().getBytes().length > 17 ) {
                        tv9.stopScroll();
                    }
                } else {
                    if ( tv9.getText().toString().getBytes().length > 24 ) {
                        tv9.stopScroll();
                    }
                }
                tv9.init(0);
            } else if ( tv10 != null ) {
                if ( CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if ( tv10.getText().toString().getBytes().length > 17 ) {
                        tv10.stopScroll();
                    }
                } else {
                    if ( tv10.getText().toString().getBytes().length > 24 ) {
                        tv10.stopScroll();
                    }
                }
                // Final branch of the reset chain. Like the others, it runs only when v contains
                // no title with a lower slot number.
                tv10.init(0);
            }
        }
    }

    /**
     * 数据加载器
     * */
    public static
    class MyResourceAllResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {

        /**
         * Takes the activity context from createLoader; getContext() later passes it to
         * Api.getInstance.
         */
        public MyResourceAllResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Fetches one page of the user's resources and records how many arrived. Returns null when
         * the request yields nothing or throws.
         */
        @Override
        public
        List<ResourceDetail> loadInBackground() {

            // Stays null unless the API call returns, so a thrown exception ends with a null
            // result.
            List<ResourceDetail> loadData = null;
            try {
                // The page index is advanced before the request, so the pageIndex sent below is
                // the updated value.
                mPageList.updatePageIndex();
                // A logged-in user's id is sent. With no user, an empty string goes in its place
                // and the other arguments stay the same.
                if ( EducationApplication.user != null ) {
                    // Paging values are sent as strings; for example, pageIndex 2 and pageSize 10
                    // become "2" and "10". The other literal arguments are fixed and the same for
                    // both branches.
                    loadData = Api.getInstance(getContext()).getResourseList( "-201",
                            EducationApplication.user.getUserId(), "0", "", mPageList.pageIndex + "",
                            mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST );
                } else {
                    loadData = Api.getInstance(getContext()).getResourseList( "-201", "",
                            "0", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST );
                }
                // The loaded length is the number of records returned, or 0 when the API returns
                // null. For example, a 7-record page resets it to 7.
                if ( loadData == null ) {
                    mPageList.resetLoadedLength(0);
                } else {
                    mPageList.resetLoadedLength(loadData.size());
                }
            } catch (Exception e) {
                // Any exception is only logged. resetLoadedLength is skipped when the API call
                // throws, so the page index stays advanced while the loaded length is not updated.
                e.printStackTrace();
            }

            // Returns the list as it stands: null after a failure or a null reply, otherwise the
            // page the API returned.
            return loadData;
        }
    }
}
