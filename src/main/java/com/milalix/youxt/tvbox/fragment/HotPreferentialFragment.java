/*
 * Shows a paged grid of ten resource tiles, each with an icon and a title that can scroll, and
 * fills them from a loader that fetches one page of resources per run. createView builds the ten
 * tile holders once. setItemData binds one ResourceDetail to one holder, and createLoader supplies
 * HotPreferentialLoader; both are overrides of AbsListTenFragment hooks. HotPreferentialLoader
 * advances its mPageList before each request and records how many rows came back. Clicking any
 * tile opens ResourceDetailActivity. Focus changes enlarge the focused tile and start its title
 * scrolling when the text is long, then undo both when focus leaves.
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
 * Binds ResourceDetail items to a ten-tile page and acts as the single focus listener for all ten
 * tile layouts, so one onFocusChange method serves every tile.
 */
public class HotPreferentialFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Builds one page view and wires its ten tiles, each made of a title, an icon and a clickable
     * layout found by ids that share the suffix 1 to 10.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder viewHolder = new SwitchTenLayout.ViewHolder();
        // Inflating with a null parent means no layout params come from a container here; every
        // lookup below searches inside the returned LinearLayout held in viewHolder.layout.
        viewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        SwitchTenLayout.ItemHolder mItemHolder1 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder2 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder3 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder4 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder5 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder6 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder7 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder8 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder9 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder mItemHolder10 = new SwitchTenLayout.ItemHolder();
        // Each tile needs all three views; if an id were missing from layout_page_ten, the field
        // would be null and the listener and init calls further down would throw.
        mItemHolder1.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview1);
        mItemHolder1.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
        mItemHolder1.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout1);
        mItemHolder2.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview2);
        mItemHolder2.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
        mItemHolder2.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout2);
        mItemHolder3.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview3);
        mItemHolder3.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview3);
        mItemHolder3.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout3);
        mItemHolder4.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview4);
        mItemHolder4.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview4);
        mItemHolder4.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout4);
        mItemHolder5.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview5);
        mItemHolder5.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview5);
        mItemHolder5.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout5);
        mItemHolder6.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview6);
        mItemHolder6.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
        mItemHolder6.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout6);
        mItemHolder7.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview7);
        mItemHolder7.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
        mItemHolder7.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout7);
        mItemHolder8.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview8);
        mItemHolder8.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview8);
        mItemHolder8.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout8);
        mItemHolder9.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview9);
        mItemHolder9.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview9);
        mItemHolder9.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout9);
        mItemHolder10.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview10);
        mItemHolder10.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview10);
        mItemHolder10.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout10);
        // Holders are added in tile order, so index 0 of viewHolder.item is tile 1 and index 9 is
        // tile 10.
        viewHolder.item.add(mItemHolder1);
        viewHolder.item.add(mItemHolder2);
        viewHolder.item.add(mItemHolder3);
        viewHolder.item.add(mItemHolder4);
        viewHolder.item.add(mItemHolder5);
        viewHolder.item.add(mItemHolder6);
        viewHolder.item.add(mItemHolder7);
        viewHolder.item.add(mItemHolder8);
        viewHolder.item.add(mItemHolder9);
        viewHolder.item.add(mItemHolder10);
        // All ten click handlers are identical. Each reads the resource id from
        // getCurrentItemInCurrentPage() rather than from the clicked holder, so the resource that
        // opens is whatever the base class reports as current at click time. The id is passed as
        // the extra named resource_id.
        mItemHolder1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        mItemHolder10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Every title goes through init(0f) here at creation. setItemData and the focus-loss
        // branch make the same call, so a title gets init(0f) whenever its text is set or its tile
        // loses focus.
        mItemHolder1.text.init(0f);
        mItemHolder2.text.init(0f);
        mItemHolder3.text.init(0f);
        mItemHolder4.text.init(0f);
        mItemHolder5.text.init(0f);
        mItemHolder6.text.init(0f);
        mItemHolder7.text.init(0f);
        mItemHolder8.text.init(0f);
        mItemHolder9.text.init(0f);
        mItemHolder10.text.init(0f);
        // Sharing one listener means onFocusChange can tell tiles apart only by which title id it
        // finds inside the view that changed focus.
        mItemHolder1.layout.setOnFocusChangeListener(this);
        mItemHolder2.layout.setOnFocusChangeListener(this);
        mItemHolder3.layout.setOnFocusChangeListener(this);
        mItemHolder4.layout.setOnFocusChangeListener(this);
        mItemHolder5.layout.setOnFocusChangeListener(this);
        mItemHolder6.layout.setOnFocusChangeListener(this);
        mItemHolder7.layout.setOnFocusChangeListener(this);
        mItemHolder8.layout.setOnFocusChangeListener(this);
        mItemHolder9.layout.setOnFocusChangeListener(this);
        mItemHolder10.layout.setOnFocusChangeListener(this);
        return viewHolder;
    }

    /**
     * Fills one tile from one ResourceDetail. The icon path and the tile's ImageView go to
     * CommonUtil.downloadIcon2View, and the title text is replaced. init(0f) comes after setText
     * so that it applies to the new text and not the previous one.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder item, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), item.image);
        item.text.setText(data.getResourceName());
        item.text.init(0f);
    }

    /**
     * Returns a new loader on every call and ignores both the loader id and the bundle, so paging
     * state is held in the loader's mPageList and not in anything passed here.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle bundle) {
        return new HotPreferentialLoader(getActivity());
    }

    /**
     * Fetches one page of resources each time loadInBackground runs. It is a static nested class,
     * so it holds no implicit reference to the fragment and uses only the context given to its
     * constructor.
     */
    public static class HotPreferentialLoader extends AbsAsyncLoader<ResourceDetail> {

        public HotPreferentialLoader(Context context) {
            super(context);
        }

        /**
         * The page index is advanced before the request, and the loaded length is recorded after
         * it. Any exception is printed and swallowed. If the request throws, resultList stays null
         * and null is returned, even though updatePageIndex has already run, so whoever consumes
         * the result must accept a null list.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> resultList = null;
            try {
                // Runs first so that the pageIndex and pageSize read below describe the page being
                // requested.
                mPageList.updatePageIndex();
                // A signed-in user sends their user id; with no user, the same request goes out
                // with an empty user id and otherwise identical arguments. pageIndex and pageSize
                // are sent as decimal strings, so page 2 with size 10 becomes "2" and "10".
                if (EducationApplication.user != null) {
                    resultList = Api.getInstance(getContext()).getResourseList("-303", EducationApplication.user.getUserId(), "", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    resultList = Api.getInstance(getContext()).getResourseList("-303", "", "", "", mPageList.pageIndex + "", (mPageList.pageSize) + "", ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // Records how many rows actually came back, for example 7 when a page of 10
                // returns short, or 0 when the call returned null. This step is skipped when the
                // request threw.
                mPageList.resetLoadedLength(resultList == null ? 0 : resultList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Holds the fetched list, or null when the request threw or returned nothing.
            return resultList;
        }
    }

    // Scales the focused item and scrolls its title when it is too long to fit
    // (over 17 bytes for English text, over 24 bytes otherwise).
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Asks the tile's parent to lay out again before animating. The scale properties set below
        // change only how the tile is drawn, not its measured bounds.
        v.getParent().requestLayout();
        // Looks up all ten title ids inside the view whose focus changed. findViewById searches
        // only v and its descendants, so when a tile layout holds just its own title, one lookup
        // succeeds and the other nine return null. The else-if chains below act on the first
        // non-null title in id order.
        AutoScrollTextView mTv1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView mTv2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView mTv3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView mTv4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView mTv5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView mTv6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView mTv7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView mTv8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
        AutoScrollTextView mTv9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
        AutoScrollTextView mTv10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
        // Grows the tile to 105% over 300 ms. The X and Y animators play together, so the tile
        // keeps its aspect ratio.
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            // A title scrolls at speed 1.5 only when it is long: more than 17 bytes if
            // CommonUtil.checkEnglishString accepts it, otherwise more than 24 bytes. getBytes()
            // uses the default charset, which is UTF-8 on Android. A 20-letter ASCII title is 20
            // bytes and scrolls when accepted as English. A title of 8 three-byte characters is
            // exactly 24 bytes and does not scroll, while 9 such characters (27 bytes) do.
            if (mTv1 != null) {
                if (CommonUtil.checkEnglishString(mTv1.getText().toString())) {
                    if (mTv1.getText().toString().getBytes().length > 17) {
                        mTv1.setSpeed(1.5f);
                        mTv1.startScroll();
                    }
                } else {
                    if (mTv1.getText().toString().getBytes().length > 24) {
                        mTv1.setSpeed(1.5f);
                        mTv1.startScroll();
                    }
                }
            } else if (mTv2 != null) {
                if (CommonUtil.checkEnglishString(mTv2.getText().toString())) {
                    if (mTv2.getText().toString().getBytes().length > 17) {
                        mTv2.setSpeed(1.5f);
                        mTv2.startScroll();
                    }
                } else {
                    if (mTv2.getText().toString().getBytes().length > 24) {
                        mTv2.setSpeed(1.5f);
                        mTv2.startScroll();
                    }
                }
            } else if (mTv3 != null) {
                if (CommonUtil.checkEnglishString(mTv3.getText().toString())) {
                    if (mTv3.getText().toString().getBytes().length > 17) {
                        mTv3.setSpeed(1.5f);
                        mTv3.startScroll();
                    }
                } else {
                    if (mTv3.getText().toString().getBytes().length > 24) {
                        mTv3.setSpeed(1.5f);
                        mTv3.startScroll();
                    }
                }
            } else if (mTv4 != null) {
                if (CommonUtil.checkEnglishString(mTv4.getText().toString())) {
                    if (mTv4.getText().toString().getBytes().length > 17) {
                        mTv4.setSpeed(1.5f);
                        mTv4.startScroll();
                    }
                } else {
                    if (mTv4.getText().toString().getBytes().length > 24) {
                        mTv4.setSpeed(1.5f);
                        mTv4.startScroll();
                    }
                }
            } else if (mTv5 != null) {
                if (CommonUtil.checkEnglishString(mTv5.getText().toString())) {
                    if (mTv5.getText().toString().getBytes().length > 17) {
                        mTv5.setSpeed(1.5f);
                        mTv5.startScroll();
                    }
                } else {
                    if (mTv5.getText().toString().getBytes().length > 24) {
                        mTv5.setSpeed(1.5f);
                        mTv5.startScroll();
                    }
                }
            } else if (mTv6 != null) {
                if (CommonUtil.checkEnglishString(mTv6.getText().toString())) {
                    if (mTv6.getText().toString().getBytes().length > 17) {
                        mTv6.setSpeed(1.5f);
                        mTv6.startScroll();
                    }
                } else {
                    if (mTv6.getText().toString().getBytes().length > 24) {
                        mTv6.setSpeed(1.5f);
                        mTv6.startScroll();
                    }
                }
            } else if (mTv7 != null) {
                if (CommonUtil.checkEnglishString(mTv7.getText().toString())) {
                    if (mTv7.getText().toString().getBytes().length > 17) {
                        mTv7.setSpeed(1.5f);
                        mTv7.startScroll();
                    }
                } else {
                    if (mTv7.getText().toString().getBytes().length > 24) {
                        mTv7.setSpeed(1.5f);
                        mTv7.startScroll();
                    }
                }
            } else if (mTv8 != null) {
                if (CommonUtil.checkEnglishString(mTv8.getText().toString())) {
                    if (mTv8.getText().toString().getBytes().length > 17) {
                        mTv8.setSpeed(1.5f);
                        mTv8.startScroll();
                    }
                } else {
                    if (mTv8.getText().toString().getBytes().length > 24) {
                        mTv8.setSpeed(1.5f);
                        mTv8.startScroll();
                    }
                }
            } else if (mTv9 != null) {
                if (CommonUtil.checkEnglishString(mTv9.getText().toString())) {
                    if (mTv9.getText().toString().getBytes().length > 17) {
                        mTv9.setSpeed(1.5f);
                        mTv9.startScroll();
                    }
                } else {
                    if (mTv9.getText().toString().getBytes().length > 24) {
                        mTv9.setSpeed(1.5f);
                        mTv9.startScroll();
                    }
                }
            } else if (mTv10 != null) {
                if (CommonUtil.checkEnglishString(mTv10.getText().toString())) {
                    if (mTv10.getText().toString().getBytes().length > 17) {
                        mTv10.setSpeed(1.5f);
                        mTv10.startScroll();
                    }
                } else {
                    if (mTv10.getText().toString().getBytes().length > 24) {
                        mTv10.setSpeed(1.5f);
                        mTv10.startScroll();
                    }
                }
            }
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animatorSet.setDuration(300);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
            // stopScroll runs only when the same length test used on focus gain passes, which
            // pairs it with the startScroll from that branch. init(0f) then runs whatever the
            // length.
            if (mTv1 != null) {
                if (CommonUtil.checkEnglishString(mTv1.getText().toString())) {
                    if (mTv1.getText().toString().getBytes().length > 17) {
                        mTv1.stopScroll();
                    }
                } else {
                    if (mTv1.getText().toString().getBytes().length > 24) {
                        mTv1.stopScroll();
                    }
                }
                // Runs even for short titles that never scrolled, so every tile leaves focus with
                // init(0f) applied to its title.
                mTv1.init(0f);
            } else if (mTv2 != null) {
                if (CommonUtil.checkEnglishString(mTv2.getText().toString())) {
                    if (mTv2.getText().toString().getBytes().length > 17) {
                        mTv2.stopScroll();
                    }
                } else {
                    if (mTv2.getText().toString().getBytes().length > 24) {
                        mTv2.stopScroll();
                    }
                }
                mTv2.init(0f);
            } else if (mTv3 != null) {
                if (CommonUtil.checkEnglishString(mTv3.getText().toString())) {
                    if (mTv3.getText().toString().getBytes().length > 17) {
                        mTv3.stopScroll();
                    }
                } else {
                    if (mTv3.getText().toString().getBytes().length > 24) {
                        mTv3.stopScroll();
                    }
                }
                mTv3.init(0f);
            } else if (mTv4 != null) {
                if (CommonUtil.checkEnglishString(mTv4.getText().toString())) {
                    if (mTv4.getText().toString().getBytes().length > 17) {
                        mTv4.stopScroll();
                    }
                } else {
                    if (mTv4.getText().toString().getBytes().length > 24) {
                        mTv4.stopScroll();
                    }
                }
                mTv4.init(0f);
            } else if (mTv5 != null) {
                if (CommonUtil.checkEnglishString(mTv5.getText().toString())) {
                    if (mTv5.getText().toString().getBytes().length > 17) {
                        mTv5.stopScroll();
                    }
                } else {
                    if (mTv5.getText().toString().getBytes().length > 24) {
                        mTv5.stopScroll();
                    }
                }
                mTv5.init(0f);
            } else if (mTv6 != null) {
                if (CommonUtil.checkEnglishString(mTv6.getText().toString())) {
                    if (mTv6.getText().toString().getBytes().length > 17) {
                        mTv6.stopScroll();
                    }
                } else {
                    if (mTv6.getText().toString().getBytes().length > 24) {
                        mTv6.stopScroll();
                    }
                }
                mTv6.init(0f);
            } else if (mTv7 != null) {
                if (CommonUtil.checkEnglishString(mTv7.getText().toString())) {
                    if (mTv7.getText().toString().getBytes().length > 17) {
                        mTv7.stopScroll();
                    }
                } else {
                    if (mTv7.getText().toString().getBytes().length > 24) {
                        mTv7.stopScroll();
                    }
                }
                mTv7.init(0f);
            } else if (mTv8 != null) {
                if (CommonUtil.checkEnglishString(mTv8.getText().toString())) {
                    if (mTv8.getText().toString().getBytes().length > 17) {
                        mTv8.stopScroll();
                    }
                } else {
                    if (mTv8.getText().toString().getBytes().length > 24) {
                        mTv8.stopScroll();
                    }
                }
                mTv8.init(0f);
            } else if (mTv9 != null) {
                if (CommonUtil.checkEnglishString(mTv9.getText().toString())) {
                    if (mTv9.getText().toString().getBytes().length > 17) {
                        mTv9.stopScroll();
                    }
                } else {
                    if (mTv9.getText().toString().getBytes().length > 24) {
                        mTv9.stopScroll();
                    }
                }
                mTv9.init(0f);
            } else if (mTv10 != null) {
                if (CommonUtil.checkEnglishString(mTv10.getText().toString())) {
                    if (mTv10.getText().toString().getBytes().length > 17) {
                        mTv10.stopScroll();
                    }
                } else {
                    if (mTv10.getText().toString().getBytes().length > 24) {
                        mTv10.stopScroll();
                    }
                }
                mTv10.init(0f);
            }
        }
    }
}
