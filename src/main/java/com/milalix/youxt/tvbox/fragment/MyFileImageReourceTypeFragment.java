/*
 * Shows the user's image resources as pages of ten tiles on a TV screen, binding each tile's views
 * to one ResourceDetail record. createView inflates one ten-slot page and attaches click and focus
 * listeners to every slot. setItemData fills a single slot with the record's thumbnail, name and
 * download badge. The nested loader fetches one page of records in the background through Api.
 * Clicking a tile opens ResourceDetailActivity, focus changes scale a tile up or back, and
 * getContentNullViewResourceId names the layout for empty content.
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
 * 图片资源，负责view与data之间的绑定
 */
public class MyFileImageReourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener{
    /**
     * Android fragments must keep a public no-argument constructor, because the system uses it to
     * recreate the fragment after process death or a configuration change, so it must not be
     * removed or given parameters.
     */
    public MyFileImageReourceTypeFragment() {
    }

    /**
     * Builds one page holder with ten item slots, and every slot gets the same wiring: a click
     * opens the detail screen, focus changes run the scale animation, and the image view's tag
     * holds the download badge.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // Inflating with a null root returns the page's own LinearLayout detached from any parent,
        // so the layout_ attributes on the XML root are not applied here.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        // Each ItemHolder bundles the text, image, container and download-badge views of one tile,
        // and the suffix 1 to 10 in the view ids decides which tile it is.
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
        item1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
        item1.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);

        item2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
        item2.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);

        item3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
        item3.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);

        item4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
        item4.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);

        item5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
        item5.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);

        item6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
        item6.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);

        item7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
        item7.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);

        item8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
        item8.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

        item9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
        item9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
        item9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
        item9.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);

        item10.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
        item10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
        item10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
        item10.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // The order of these adds sets the slot order in holder.item, so item1 comes first and
        // item10 last; a reordered list would put records into the wrong tiles.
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

        // Every slot's listener reads getCurrentItemInCurrentPage instead of a record tied to the
        // slot, and passes its resource id to ResourceDetailActivity under the "resource_id" extra
        // key, so the detail screen must read that exact key.
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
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

        // Each scrolling text view is initialised with 0.0F once here, and setItemData calls
        // init(0.0F) again each time it binds new text into a slot.
        item1.text.init(0.0F);
        item2.text.init(0.0F);
        item3.text.init(0.0F);
        item4.text.init(0.0F);
        item5.text.init(0.0F);
        item6.text.init(0.0F);
        item7.text.init(0.0F);
        item8.text.init(0.0F);
        item9.text.init(0.0F);
        item10.text.init(0.0F);

        // The fragment itself is the single focus listener shared by all ten containers, so
        // onFocusChange receives the container view, not the image.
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

        item1.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
        item9.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
        item10.hasDownloadFlag=(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // Storing the badge view in the image's tag lets code that only holds the image view reach
        // the matching badge without another findViewById.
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
     * Binds one record to one slot; the thumbnail path, download state and name all come from the
     * same ResourceDetail.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {

        // The thumbnail is loaded from the record's image path straight into this slot's
        // ImageView.
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);

        // GONE, rather than INVISIBLE, also frees the badge's space in the layout when the
        // resource has not been downloaded, and the else branch is needed because a recycled slot
        // may still show the badge from the previous record.
        boolean hasDownload= DownloadUiUtils.resourceIsDownload(data);
        if(hasDownload){
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        }else{
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }

        holder.text.setText(data.getResourceName());

        // init runs after setText, so it is called once the slot holds the new name.
        holder.text.init(0.0F);
    }

    /**
     * The id and args are ignored; every call returns a fresh loader bound to the hosting
     * activity.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new MyFileImageReourceTypeLoader(getActivity());
    }

    /**
     * Being a static nested class, the loader keeps no reference to the fragment instance, so it
     * can outlive the fragment while a background load is running.
     */
    public static class MyFileImageReourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {
        public MyFileImageReourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Runs off the main thread and returns one page of records, or null when the request
         * fails, because the exception is only printed.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> pageList = null;
            try {
                // The page index is advanced before the request, so the values of pageIndex and
                // pageSize sent to the server are the ones updatePageIndex just set.
                mPageList.updatePageIndex();
                // With no logged-in user the same request is sent with an empty user id instead of
                // being skipped; the other string arguments are passed through unchanged in both
                // branches.
                if (EducationApplication.user != null) {
                    pageList = Api.getInstance(getContext()).getResourseList("-601", EducationApplication.user.getUserId(), "4", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    pageList = Api.getInstance(getContext()).getResourseList("-601", "", "4", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
                }

                // A null result counts as zero loaded rows, so a failed or empty page records a
                // length of 0; if the request throws, this line is skipped and the loaded length
                // stays as it was.
                mPageList.resetLoadedLength(pageList == null ? 0 : pageList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageList;
        }
    }

    /**
     * Gaining focus scales the tile to 105% and losing focus scales it back to 100%, both over 300
     * ms; for example, a 200 px wide tile grows to 210 px.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent is asked to lay out again each time focus moves between tiles.
        v.getParent().requestLayout();

        ImageView imgview=(ImageView)v.getTag();
        if (hasFocus) {

            AnimatorSet set = new AnimatorSet();

            // With a single target value, ObjectAnimator starts from the view's current scale, so
            // an animation cut off by a quick focus change continues from wherever the previous
            // one stopped, with no jump.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);

            set.setDuration(300);
            // play(...).with(...) runs the X and Y animators together, so the tile keeps its
            // aspect ratio while it scales.
            set.play(scaleX).with(scaleY);
            set.start();

        } else {

            AnimatorSet set = new AnimatorSet();

            // Returning to 1F restores the tile's normal size, so neighbours are no longer
            // overlapped once focus has moved on.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1F);

            set.setDuration(300);
            set.play(scaleX).with(scaleY);
            set.start();
        }
    }

    /**
     * Gives the layout resource used for the empty-content view of this list.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myfilefragment_content;
    }
}
