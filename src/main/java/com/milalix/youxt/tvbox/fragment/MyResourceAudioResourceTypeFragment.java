/*
 * Shows resources from a server list call as pages of ten slots, opens a detail screen when a slot
 * is clicked, and enlarges the focused slot. createView inflates one page layout and binds its ten
 * slots, in order, into the view holder; it wires each slot's click listener and sends every
 * slot's focus changes to this fragment. setItemData fills one slot with an item's image and name.
 * The nested loader moves the shared mPageList on by one page, fetches that page off the main
 * thread and records how many items came back. onFocusChange scales the slot and starts or stops
 * scrolling of its label when the text is long.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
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
 * The fragment is itself the View.OnFocusChangeListener, so one onFocusChange method serves the
 * focus changes of all ten slot layouts that createView registers.
 */
public class MyResourceAudioResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Builds a new holder each time it is called; nothing is cached between calls. Every
     * findViewById below relies on R.layout.layout_page_ten holding all thirty ids, because a
     * missing id returns null and the later setOnClickListener, init or setOnFocusChangeListener
     * call on it throws a NullPointerException.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder vh = new SwitchTenLayout.ViewHolder();
        // No parent is passed to inflate, so the inflater does not apply the root element's layout
        // params from the XML, and the page layout is not attached to any view yet.
        vh.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        SwitchTenLayout.ItemHolder ih1 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih2 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih3 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih4 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih5 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih6 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih7 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih8 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih9 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder ih10 = new SwitchTenLayout.ItemHolder();
        // Each ItemHolder gets the label, image and container whose ids end in the same number, so
        // holder N always refers to the views of slot N.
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

        // Holders are added in slot order, so index i in vh.item refers to the views whose ids end
        // in i + 1. Reordering these calls would change which slot shows which item.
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

        //设置监听事件,以下为item点击监听事件
        ih1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view v is not read. The id comes from getCurrentItemInCurrentPage(),
                // so all ten listeners run the same code and the detail screen depends on whatever
                // item that call returns at click time.
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                // The resource id is passed under the extra key "resource_id"; the receiving
                // activity must read the same key.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        ih10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Every label starts from init(0.0f), the same value that setItemData and the focus-loss
        // branch of onFocusChange pass, so fresh, refilled and unfocused labels all start from the
        // same point.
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
        // All ten containers share this fragment as their focus listener, so onFocusChange must
        // work out on its own which label belongs to the view it receives.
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

        return vh;
    }

    /**
     * Fills one slot from one item. The image path and the target ImageView are handed to
     * CommonUtil.downloadIcon2View, and the name goes to the label. init(0.0f) runs after setText,
     * so a holder that is reused for a new item restarts its label with the new text.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail item) {
        CommonUtil.downloadIcon2View(item.getImageDownloadPath(), holder.image);
        holder.text.setText(item.getResourceName());
        holder.text.init(0.0f);
    }

    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        // id and args are ignored. Each call makes a new MyResourceAudioResourceTypeLoader on the fragment's
        // activity.
        return new MyResourceAudioResourceTypeLoader(getActivity());
    }

    /**
     * The class is static, so the loader holds no hidden reference to the fragment. It reaches the
     * network only through the Context it was built with and through the inherited mPageList.
     */
    public static class MyResourceAudioResourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {

        public MyResourceAudioResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Runs off the main thread. The page index is advanced before it is read, so each load
         * asks for the next page. For example, if updatePageIndex leaves pageIndex at 3 with
         * pageSize 10, the call sends the strings "3" and "10". The result is null when the call
         * throws before assigning list, or when the API itself returns null.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            // Starts as null, so a failed fetch returns null rather than an empty list.
            List<ResourceDetail> list = null;
            try {
                mPageList.updatePageIndex();
                // The user id is sent only when EducationApplication.user is set. Otherwise the
                // same request goes out with an empty user id string, and the other arguments are
                // the same in both branches.
                if (EducationApplication.user != null) {
                    list = Api.getInstance(getContext()).getResourseList("-201", EducationApplication.user.getUserId(),
                            "2", "", "" + mPageList.pageIndex,
                            "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    list = Api.getInstance(getContext()).getResourseList("-201", "",
                            "2", "", "" + mPageList.pageIndex,
                            "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null result counts as zero loaded items, so mPageList never receives a
                // negative or missing length. This line is skipped if the API call throws.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                // Exceptions are only printed. If the throw came from the API call, list is still
                // null; if it came from resetLoadedLength, the list that was already fetched is
                // still returned.
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Called for focus gain and loss on any of the ten slot containers. Both branches animate v
     * with the same kind of two-axis scale and differ only in the target size and in what they do
     * to the label.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent is asked to lay out again on every focus change, in both directions.
        // getParent() returns null for a view with no parent, and requestLayout would then throw.
        ViewParent viewParent = v.getParent();
        viewParent.requestLayout();
        // findViewById searches only v and its descendants, so for a slot container only the label
        // ids inside it resolve. The else-if chains below act on the first label that is not null,
        // checking 1 through 10 in order, and on no other. If none is found, only the scale
        // animation runs.
        AutoScrollTextView tvback1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView tvback2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView tvback3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView tvback4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView tvback5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView tvback6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView tvback7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView tvback8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
        AutoScrollTextView tvback9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
        AutoScrollTextView tvback10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);

        if (hasFocus) {
            // 105 / 100 gives a target scale of 1.05f, which enlarges the slot by 5 percent on
            // both axes.
            int scalex1 = 105;
            int scaley1 = 105;
            AnimatorSet animSet = new AnimatorSet();
            // ofFloat with a single value animates from the property's current value, so a focus
            // change in the middle of an animation carries on from the slot's current size instead
            // of jumping.
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", (float) scalex1 / 100);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", (float) scaley1 / 100);
            // The duration set on the AnimatorSet applies to both child animators, and
            // play(...).with(...) starts the X and Y scales together, so the slot grows evenly
            // over 300 ms.
            animSet.setDuration(300);
            animSet.play(animScaleX).with(animScaleY);
            animSet.start();
            if (tvback1 != null) {
                // Scrolling starts only for long text. When CommonUtil.checkEnglishString returns
                // true, the limit is more than 17 bytes; otherwise it is more than 24. getBytes()
                // uses the platform charset, which is UTF-8 on Android. For example, an
                // 18-character ASCII title is 18 bytes and scrolls on the first branch. On the
                // second branch a three-byte character counts three, so 8 such characters (24
                // bytes) stay still and 9 (27 bytes) scroll.
                if (CommonUtil.checkEnglishString(tvback1.getText().toString())) {
                    if (tvback1.getText().toString().getBytes().length > 17) {
                        // The speed is set before startScroll, so every scrolling label moves at
                        // 1.5f. Labels at or under the limit keep their static text.
                        tvback1.setSpeed(1.5f);
                        tvback1.startScroll();
                    }
                } else {
                    if (tvback1.getText().toString().getBytes().length > 24) {
                        tvback1.setSpeed(1.5f);
                        tvback1.startScroll();
                    }
                }
            } else if (tvback2 != null) {
                // Each later branch repeats the rule for label 1 with the same limits of 17 and 24
                // bytes. A change to the limits or the speed must be made in all ten branches, and
                // in the matching focus-loss branches, or labels will behave differently.
                if (CommonUtil.checkEnglishString(tvback2.getText().toString())) {
                    if (tvback2.getText().toString().getBytes().length > 17) {
                        tvback2.setSpeed(1.5f);
                        tvback2.startScroll();
                    }
                } else {
                    if (tvback2.getText().toString().getBytes().length > 24) {
                        tvback2.setSpeed(1.5f);
                        tvback2.startScroll();
                    }
                }
            } else if (tvback3 != null) {
                if (CommonUtil.checkEnglishString(tvback3.getText().toString())) {
                    if (tvback3.getText().toString().getBytes().length > 17) {
                        tvback3.setSpeed(1.5f);
                        tvback3.startScroll();
                    }
                } else {
                    if (tvback3.getText().toString().getBytes().length > 24) {
                        tvback3.setSpeed(1.5f);
                        tvback3.startScroll();
                    }
                }
            } else if (tvback4 != null) {
                if (CommonUtil.checkEnglishString(tvback4.getText().toString())) {
                    if (tvback4.getText().toString().getBytes().length > 17) {
                        tvback4.setSpeed(1.5f);
                        tvback4.startScroll();
                    }
                } else {
                    if (tvback4.getText().toString().getBytes().length > 24) {
                        tvback4.setSpeed(1.5f);
                        tvback4.startScroll();
                    }
                }
            } else if (tvback5 != null) {
                if (CommonUtil.checkEnglishString(tvback5.getText().toString())) {
                    if (tvback5.getText().toString().getBytes().length > 17) {
                        tvback5.setSpeed(1.5f);
                        tvback5.startScroll();
                    }
                } else {
                    if (tvback5.getText().toString().getBytes().length > 24) {
                        tvback5.setSpeed(1.5f);
                        tvback5.startScroll();
                    }
                }
            } else if (tvback6 != null) {
                if (CommonUtil.checkEnglishString(tvback6.getText().toString())) {
                    if (tvback6.getText().toString().getBytes().length > 17) {
                        tvback6.setSpeed(1.5f);
                        tvback6.startScroll();
                    }
                } else {
                    if (tvback6.getText().toString().getBytes().length > 24) {
                        tvback6.setSpeed(1.5f);
                        tvback6.startScroll();
                    }
                }
            } else if (tvback7 != null) {
                if (CommonUtil.checkEnglishString(tvback7.getText().toString())) {
                    if (tvback7.getText().toString().getBytes().length > 17) {
                        tvback7.setSpeed(1.5f);
                        tvback7.startScroll();
                    }
                } else {
                    if (tvback7.getText().toString().getBytes().length > 24) {
                        tvback7.setSpeed(1.5f);
                        tvback7.startScroll();
                    }
                }
            } else if (tvback8 != null) {
                if (CommonUtil.checkEnglishString(tvback8.getText().toString())) {
                    if (tvback8.getText().toString().getBytes().length > 17) {
                        tvback8.setSpeed(1.5f);
                        tvback8.startScroll();
                    }
                } else {
                    if (tvback8.getText().toString().getBytes().length > 24) {
                        tvback8.setSpeed(1.5f);
                        tvback8.startScroll();
                    }
                }
            } else if (tvback9 != null) {
                if (CommonUtil.checkEnglishString(tvback9.getText().toString())) {
                    if (tvback9.getText().toString().getBytes().length > 17) {
                        tvback9.setSpeed(1.5f);
                        tvback9.startScroll();
                    }
                } else {
                    if (tvback9.getText().toString().getBytes().length > 24) {
                        tvback9.setSpeed(1.5f);
                        tvback9.startScroll();
                    }
                }
            } else if (tvback10 != null) {
                if (CommonUtil.checkEnglishString(tvback10.getText().toString())) {
                    if (tvback10.getText().toString().getBytes().length > 17) {
                        tvback10.setSpeed(1.5f);
                        tvback10.startScroll();
                    }
                } else {
                    if (tvback10.getText().toString().getBytes().length > 24) {
                        tvback10.setSpeed(1.5f);
                        tvback10.startScroll();
                    }
                }
            }
        } else {
            // 100 / 100 gives a scale of 1.0f, so losing focus takes the slot back to its normal
            // size over the same 300 ms.
            int scalex1 = 100;
            int scaley1 = 100;
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", (float) scalex1 / 100);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", (float) scaley1 / 100);
            animSet.setDuration(300);
            animSet.play(animScaleX).with(animScaleY);
            animSet.start();
            // The focus-loss test uses the same byte limits as focus gain, so stopScroll runs only
            // for text long enough to have been started.
            if (tvback1 != null) {
                if (CommonUtil.checkEnglishString(tvback1.getText().toString())) {
                    if (tvback1.getText().toString().getBytes().length > 17) {
                        tvback1.stopScroll();
                    }
                } else {
                    if (tvback1.getText().toString().getBytes().length > 24) {
                        tvback1.stopScroll();
                    }
                }
                // init(0.0f) runs on focus loss whatever the text length, so the label ends in the
                // same state that createView and setItemData give it.
                tvback1.init(0.0f);
            } else if (tvback2 != null) {
                if (CommonUtil.checkEnglishString(tvback2.getText().toString())) {
                    if (tvback2.getText().toString().getBytes().length > 17) {
                        tvback2.stopScroll();
                    }
                } else {
                    if (tvback2.getText().toString().getBytes().length > 24) {
                        tvback2.stopScroll();
                    }
                }
                tvback2.init(0.0f);
            } else if (tvback3 != null) {
                if (CommonUtil.checkEnglishString(tvback3.getText().toString())) {
                    if (tvback3.getText().toString().getBytes().length > 17) {
                        tvback3.stopScroll();
                    }
                } else {
                    if (tvback3.getText().toString().getBytes().length > 24) {
                        tvback3.stopScroll();
                    }
                }
                tvback3.init(0.0f);
            } else if (tvback4 != null) {
                if (CommonUtil.checkEnglishString(tvback4.getText().toString())) {
                    if (tvback4.getText().toString().getBytes().length > 17) {
                        tvback4.stopScroll();
                    }
                } else {
                    if (tvback4.getText().toString().getBytes().length > 24) {
                        tvback4.stopScroll();
                    }
                }
                tvback4.init(0.0f);
            } else if (tvback5 != null) {
                if (CommonUtil.checkEnglishString(tvback5.getText().toString())) {
                    if (tvback5.getText().toString().getBytes().length > 17) {
                        tvback5.stopScroll();
                    }
                } else {
                    if (tvback5.getText().toString().getBytes().length > 24) {
                        tvback5.stopScroll();
                    }
                }
                tvback5.init(0.0f);
            } else if (tvback6 != null) {
                if (CommonUtil.checkEnglishString(tvback6.getText().toString())) {
                    if (tvback6.getText().toString().getBytes().length > 17) {
                        tvback6.stopScroll();
                    }
                } else {
                    if (tvback6.getText().toString().getBytes().length > 24) {
                        tvback6.stopScroll();
                    }
                }
                tvback6.init(0.0f);
            } else if (tvback7 != null) {
                if (CommonUtil.checkEnglishString(tvback7.getText().toString())) {
                    if (tvback7.getText().toString().getBytes().length > 17) {
                        tvback7.stopScroll();
                    }
                } else {
                    if (tvback7.getText().toString().getBytes().length > 24) {
                        tvback7.stopScroll();
                    }
                }
                tvback7.init(0.0f);
            } else if (tvback8 != null) {
                if (CommonUtil.checkEnglishString(tvback8.getText().toString())) {
                    if (tvback8.getText().toString().getBytes().length > 17) {
                        tvback8.stopScroll();
                    }
                } else {
                    if (tvback8.getText().toString().getBytes().length > 24) {
                        tvback8.stopScroll();
                    }
                }
                tvback8.init(0.0f);
            } else if (tvback9 != null) {
                if (CommonUtil.checkEnglishString(tvback9.getText().toString())) {
                    if (tvback9.getText().toString().getBytes().length > 17) {
                        tvback9.stopScroll();
                    }
                } else {
                    if (tvback9.getText().toString().getBytes().length > 24) {
                        tvback9.stopScroll();
                    }
                }
                // A slot is reset only when its label is the first one found in the chain; for
                // slot 9 that means labels 1 to 8 do not resolve inside v.
                tvback9.init(0.0f);
            } else if (tvback10 != null) {
                if (CommonUtil.checkEnglishString(tvback10.getText().toString())) {
                    if (tvback10.getText().toString().getBytes().length > 17) {
                        tvback10.stopScroll();
                    }
                } else {
                    if (tvback10.getText().toString().getBytes().length > 24) {
                        tvback10.stopScroll();
                    }
                }
                tvback10.init(0.0f);
            }
        }
    }

    /**
     * Returns the layout resource id that the base class requests through
     * getContentNullViewResourceId; this fragment always supplies the same layout.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myresourcefragment_content;
    }
}
