/*
 * Fills a ten-slot page with ResourceDetail items that a nested loader fetches page by page
 * through Api.getResourseList, using the paging state in the inherited mPageList. The methods here
 * override AbsListTenFragment hooks: createView builds one ViewHolder with ten ItemHolders,
 * setItemData binds one ResourceDetail to one holder, and createLoader supplies the loader that
 * produces the list. Each slot's layout opens ResourceDetailActivity on click. The fragment itself
 * is the focus listener for every slot: it scales the focused slot and starts or stops scrolling
 * of the slot's title, depending on the title's byte length.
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
 * 呈现私人最爱音频模块
 */
public class MyFavAudioResourceTypeFragment extends AbsListTenFragment<ResourceDetail>
        implements View.OnFocusChangeListener {
    /**
     * Builds the view tree for one page. It wires each of the ten slots to its text, image,
     * container and download-flag views, registers click and focus listeners, and returns the
     * holder with all ten ItemHolders in vh.item.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder vh = new SwitchTenLayout.ViewHolder();
        // Inflating with a null parent returns the layout's root view, and the root's layout_*
        // attributes are not applied. The cast requires the root of layout_page_ten to be a
        // LinearLayout; otherwise it throws ClassCastException.
        vh.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);

        // One ItemHolder per slot. The suffix 1 to 10 in each variable name matches the suffix of
        // the view ids looked up for it below.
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


        // Every lookup searches vh.layout. A missing id gives null, and later calls on that field,
        // such as text.init or layout.setOnClickListener in this method, would then throw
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


        // Download-flag views are looked up per slot here, so setItemData can show or hide them
        // for the bound item.
        ih1.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_1);
        ih2.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_2);
        ih3.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_3);
        ih4.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_4);
        ih5.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_5);
        ih6.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_6);
        ih7.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_7);
        ih8.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_8);
        ih9.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_9);
        ih10.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_10);

        // Holders are added in slot order, so index 0 of vh.item is the slot with suffix 1 and
        // index 9 is the slot with suffix 10.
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
        // All ten click listeners are identical. The resource id comes from
        // getCurrentItemInCurrentPage(), not from the index of the clicked slot, so the resource
        // that opens is whatever that inherited method returns at click time. The intent carries
        // only that id, under the key "resource_id".
        ih1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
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

        // The tenth slot's listener follows the same pattern as the others and has no bounds logic
        // of its own.
        ih10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);

            }
        });


        // Each slot's title view gets init(0.0f) before any data is bound. This is the same call
        // setItemData and the focus-loss path make.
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

        // One listener instance, this fragment, serves all ten containers. onFocusChange tells
        // slots apart only by which title id it can find inside the view that changed focus.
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

        // Looks up the flag views with the same ids as above, so each field ends up holding the
        // same view it already held.
        ih1.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_1);
        ih2.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_2);
        ih3.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_3);
        ih4.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_4);
        ih5.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_5);
        ih6.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_6);
        ih7.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_7);
        ih8.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_8);
        ih9.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_9);
        ih10.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_10);
        // Each slot's image view gets that slot's download-flag view as its tag.
        ih1.image.setTag(ih1.hasDownloadFlag);
        ih2.image.setTag(ih2.hasDownloadFlag);
        ih3.image.setTag(ih3.hasDownloadFlag);
        ih4.image.setTag(ih4.hasDownloadFlag);
        ih5.image.setTag(ih5.hasDownloadFlag);
        ih6.image.setTag(ih6.hasDownloadFlag);
        ih7.image.setTag(ih7.hasDownloadFlag);
        ih8.image.setTag(ih8.hasDownloadFlag);
        ih9.image.setTag(ih9.hasDownloadFlag);
        ih10.image.setTag(ih10.hasDownloadFlag);
        return vh;
    }

    /**
     * Binds one item to one slot. It loads the cover from getImageDownloadPath into the image
     * view, sets the download flag's visibility, sets the title, and then calls init(0.0f) on the
     * title view after the text changes.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder ih, ResourceDetail item) {
        CommonUtil.downloadIcon2View(item.getImageDownloadPath(), ih.image);
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(item);
        // A downloaded item shows the flag. Otherwise the flag is GONE rather than INVISIBLE, so
        // it takes no space in the slot layout.
        if (hasDownload) {
            ih.hasDownloadFlag.setVisibility(View.VISIBLE);
        } else {
            ih.hasDownloadFlag.setVisibility(View.GONE);
        }
        ih.text.setText(item.getResourceName());
        ih.text.init(0.0f);
    }

    /**
     * Ignores id and args and returns a new loader each time. The loader is bound to
     * getActivity(), which is null if the fragment is not attached.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new MyFavAudioResourceTypeLoader(getActivity());
    }

    /**
     * Static nested class, so it holds no reference to the fragment; it keeps only the Context
     * passed to the constructor. Paging state comes from the inherited mPageList.
     */
    public static class MyFavAudioResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {
        public MyFavAudioResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Fetches one page and returns it, or null when the request fails or returns nothing.
         * mPageList is updated before and after the request, so both calls and their order are
         * part of the paging contract.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> list = null;
            try {
                // updatePageIndex runs before the request, so the pageIndex sent to the server is
                // the value this call leaves in mPageList.
                mPageList.updatePageIndex();
                // The two branches differ only in the user id argument. A signed-in user sends
                // getUserId(); with no user, an empty string is sent. The other arguments are
                // passed as fixed strings, and the page index and page size are converted to
                // strings by concatenation, so 3 becomes "3".
                if (EducationApplication.user != null) {
                    list = Api.getInstance(getContext()).getResourseList("-501", EducationApplication.user.getUserId(), "2", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    list = Api.getInstance(getContext()).getResourseList("-501", "", "2", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
                }

                // Records how many items this page delivered. A null list counts as 0, and a page
                // of 7 items passes 7. This runs only when the request returned without throwing.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                // Any exception is only printed. If the request throws, list stays null and
                // resetLoadedLength is skipped, but the effect of updatePageIndex already stands.
                // If resetLoadedLength throws, the fetched list is still returned.
                e.printStackTrace();
            }

            // May return null. Callers must treat null as no data rather than an empty page.
            return list;
        }
    }


    /**
     * Called for each of the ten slot containers. On focus gain it scales the slot up and may
     * start its title scrolling; on loss it scales back and resets the title. Only the first
     * non-null title view found inside v is handled.
     */
    @Override//此方法用于保持AutoScrollTextView的流畅滚动
    public void onFocusChange(View v, boolean hasFocus) {
        // Asks the container holding the slot to lay out again when focus moves.
        v.getParent().requestLayout();
        // v is the slot container, so this reads the container's own tag, not the tag set on the
        // image view in createView. A null tag casts to null without error; any other
        // non-ImageView tag throws ClassCastException.
        ImageView itemImageViewHold = (ImageView) v.getTag();
        // Each lookup searches v and its descendants. An id outside that subtree returns null,
        // which is what lets the else-if chains below act on the single title belonging to the
        // focused slot.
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
        if (hasFocus) {

            // ofFloat with a single value animates from the property's current value to 1.05. A
            // slot that regains focus mid-animation therefore continues from where it is, over 300
            // ms, with X and Y scaled together.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animSet.setDuration(300);
            animSet.play(anim1).with(anim2);
            animSet.start();
            //此处停止and开始滚动

            if (tv1 != null) {

                // The scroll threshold depends on CommonUtil.checkEnglishString: 17 bytes when it
                // returns true, 24 bytes otherwise. getBytes() uses the platform default charset,
                // UTF-8 on Android. An 18-byte ASCII title passes the 17-byte test, 8 CJK
                // characters are 24 bytes and do not scroll, and 9 are 27 bytes and do.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            } else if (tv2 != null) {
                // Reached only when tv1 was null. The chain stops at the first non-null title, so
                // at most one view is started per focus change.
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    if (tv2.getText().toString().getBytes().length > 17) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                } else {
                    if (tv2.getText().toString().getBytes().length > 24) {
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            } else if (tv3 != null) {
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    if (tv3.getText().toString().getBytes().length > 17) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                } else {
                    if (tv3.getText().toString().getBytes().length > 24) {
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            } else if (tv4 != null) {
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    if (tv4.getText().toString().getBytes().length > 17) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                } else {
                    if (tv4.getText().toString().getBytes().length > 24) {
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            } else if (tv5 != null) {
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    if (tv5.getText().toString().getBytes().length > 17) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                } else {
                    if (tv5.getText().toString().getBytes().length > 24) {
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            } else if (tv6 != null) {
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    if (tv6.getText().toString().getBytes().length > 17) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                } else {
                    if (tv6.getText().toString().getBytes().length > 24) {
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            } else if (tv7 != null) {
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    if (tv7.getText().toString().getBytes().length > 17) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                } else {
                    if (tv7.getText().toString().getBytes().length > 24) {
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            } else if (tv8 != null) {
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    if (tv8.getText().toString().getBytes().length > 17) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                } else {
                    if (tv8.getText().toString().getBytes().length > 24) {
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            } else if (tv9 != null) {
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    if (tv9.getText().toString().getBytes().length > 17) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                } else {
                    if (tv9.getText().toString().getBytes().length > 24) {
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }
            } else if (tv10 != null) {
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    if (tv10.getText().toString().getBytes().length > 17) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                } else {
                    if (tv10.getText().toString().getBytes().length > 24) {
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }
            }


        } else {

            // Scales the slot back from its current scale to 1.0 over 300 ms, so a quick focus in
            // and out still ends at normal size.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animSet.setDuration(300);
            animSet.play(anim1).with(anim2);
            animSet.start();
            //此处停止and初始化滚动
            if (tv1 != null) {
                // stopScroll is guarded by the same byte thresholds and checkEnglishString result
                // used to start scrolling, so a title that was too short to start is not stopped.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.stopScroll();
                    }

                } else {
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.stopScroll();
                    }
                }
                // init(0.0f) runs whatever the title length, unlike stopScroll. Every title that
                // loses focus gets the same call that createView and setItemData make.
                tv1.init(0.0f);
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
                tv2.init(0.0f);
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
                tv3.init(0.0f);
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
                tv4.init(0.0f);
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
                tv5.init(0.0f);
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
                tv6.init(0.0f);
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
                tv7.init(0.0f);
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
                tv8.init(0.0f);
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
                tv9.init(0.0f);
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
                tv10.init(0.0f);
            }

        }

    }

    /**
     * Returns R.layout.null_myfavfragment_content to the base class through this hook; nothing in
     * this class inflates it directly.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myfavfragment_content;
    }
}
