/*
 * Shows a paged TV grid of resource tiles, eight per page, for a subject, theme, lesson and
 * resource class chosen through setCategoryID or setNullCategoryId, each of which restarts loader
 * 0. The nested GardenSelfLoader copies those IDs when it is built and fetches one page in the
 * background, only when a user exists with bind status 1 and the subject, theme and lesson IDs are
 * non-null. setItemData fills each tile with its image, its title and a flag shown when the
 * resource is already downloaded. Clicking a tile opens ResourceDetailActivity; focusing one
 * enlarges it and scrolls a long title, and losing focus reverses both. When nothing loads, the
 * empty layout is chosen by the user's bind state.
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
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.List;

/**
 * Supplies the page view, tile binding, loader and empty layout to AbsListFragment, and acts as
 * the focus listener for all eight tiles.
 */
public class GardenSelfFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {

    //apiType=10022
    private String subjectId;          //学科ID
    /**
     * All four IDs are read only in createLoader, which copies them into a new GardenSelfLoader; a
     * null subject, theme or lesson ID makes that loader skip the request and return null.
     */
    private String themeId;            //专题ID
    private String lessonId;           //课时ID
    private String resourceClass;      //资源类型

    //清空科目并重新加载
    public void setNullCategoryId(String categoryID) {
        // An empty string rather than null, so the loader's null check still passes and the
        // request is sent with the theme, lesson and class IDs kept from the last setCategoryID
        // call.
        subjectId = "";
        // reset() runs before the restart, and the restart is needed because GardenSelfLoader
        // keeps its own copy of the IDs and never rereads these fields.
        reset();
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Stores all four filter IDs, then resets and restarts loader 0 so that the next load carries
     * them; passing null for subject, theme or lesson makes that load return nothing.
     */
    public void setCategoryID(String subjectId, String themeId, String lessonId, String resourceClass) {
        this.subjectId = subjectId;
        this.themeId = themeId;
        this.lessonId = lessonId;
        this.resourceClass = resourceClass;
        reset();
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    protected SwitchLayout.ViewHolder createView() {
        SwitchLayout.ViewHolder viewHolder = new SwitchLayout.ViewHolder();
        // Inflated with no parent, so the page's own layout parameters are not applied here and
        // the caller attaches the page.
        viewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);
        SwitchLayout.ItemHolder itemHolder1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder4 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder5 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder6 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder7 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder itemHolder8 = new SwitchLayout.ItemHolder();
        itemHolder1.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview1);
        itemHolder1.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
        itemHolder1.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout1);
        itemHolder2.text = (AutoScrollTextView)viewHolder.layout.findViewById(R.id.tv_layout_page_textview2);
        itemHolder2.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
        itemHolder2.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout2);
        itemHolder3.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview3);
        itemHolder3.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview3);
        itemHolder3.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout3);
        itemHolder4.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview4);
        itemHolder4.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview4);
        itemHolder4.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout4);
        itemHolder5.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview5);
        itemHolder5.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview5);
        itemHolder5.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout5);
        itemHolder6.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview6);
        itemHolder6.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
        itemHolder6.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout6);
        itemHolder7.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview7);
        itemHolder7.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
        itemHolder7.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout7);
        itemHolder8.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview8);
        itemHolder8.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview8);
        itemHolder8.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout8);
        itemHolder1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
        itemHolder2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
        itemHolder3.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
        itemHolder4.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
        itemHolder5.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
        itemHolder6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
        itemHolder7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
        itemHolder8.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
        // The order of these adds sets each tile's slot index, 0 for tile 1 through 7 for tile 8,
        // which the base class presumably uses to match tiles to list items.
        viewHolder.item.add(itemHolder1);
        viewHolder.item.add(itemHolder2);
        viewHolder.item.add(itemHolder3);
        viewHolder.item.add(itemHolder4);
        viewHolder.item.add(itemHolder5);
        viewHolder.item.add(itemHolder6);
        viewHolder.item.add(itemHolder7);
        viewHolder.item.add(itemHolder8);

        // Each of the eight listeners is identical: none reads the clicked view, and the resource
        // ID comes from getCurrentItemInCurrentPage() in the base class.
        itemHolder1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                // ResourceDetailActivity reads the ID under the key "resource_id", so both sides
                // must use the same key.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GardenSelfFragment.this.getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        // Puts every title in its starting, non-scrolling state before any data is bound.
        itemHolder1.text.init(0);
        itemHolder2.text.init(0);
        itemHolder3.text.init(0);
        itemHolder4.text.init(0);
        itemHolder5.text.init(0);
        itemHolder6.text.init(0);
        itemHolder7.text.init(0);
        itemHolder8.text.init(0);

        // Sends focus changes for every tile to onFocusChange, which uses the tile layout itself
        // as the view that it scales and searches.
        itemHolder1.layout.setOnFocusChangeListener(this);
        itemHolder2.layout.setOnFocusChangeListener(this);
        itemHolder3.layout.setOnFocusChangeListener(this);
        itemHolder4.layout.setOnFocusChangeListener(this);
        itemHolder5.layout.setOnFocusChangeListener(this);
        itemHolder6.layout.setOnFocusChangeListener(this);
        itemHolder7.layout.setOnFocusChangeListener(this);
        itemHolder8.layout.setOnFocusChangeListener(this);

        // Stores each tile's download-flag view as the tag of its image, so code holding only the
        // image view can reach its flag.
        itemHolder1.image.setTag(itemHolder1.hasDownloadFlag);
        itemHolder2.image.setTag(itemHolder2.hasDownloadFlag);
        itemHolder3.image.setTag(itemHolder3.hasDownloadFlag);
        itemHolder4.image.setTag(itemHolder4.hasDownloadFlag);
        itemHolder5.image.setTag(itemHolder5.hasDownloadFlag);
        itemHolder6.image.setTag(itemHolder6.hasDownloadFlag);
        itemHolder7.image.setTag(itemHolder7.hasDownloadFlag);
        itemHolder8.image.setTag(itemHolder8.hasDownloadFlag);
        return viewHolder;
    }

    @Override
    protected void setItemData(SwitchLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        // The flag is set on every bind, in both branches, because holders are reused across pages
        // and a flag left visible from an earlier item would otherwise stay shown.
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        if (hasDownload) {
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        } else {
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }
        holder.text.setText(data.getResourceName());
        // Resets the scroll after the new text is set, so a title that was scrolling for the
        // previous item starts again from its beginning.
        holder.text.init(0);
    }

    @Override
    protected AbsListFragment.AbsAsyncLoader<ResourceDetail> createLoader(int i, Bundle bundle) {
        GardenSelfLoader gardenSelfLoader =new GardenSelfLoader(getActivity(),subjectId,themeId,lessonId,resourceClass);
        gardenSelfLoader.setBaseActivity((BaseActivity) getActivity());
        return gardenSelfLoader;
    }

    /**
     * Loads one page of resources off the main thread and shows or hides the host's loading dialog
     * around the load.
     */
    public static class GardenSelfLoader extends AbsListFragment.AbsAsyncLoader<ResourceDetail> {
        private String subSubjectId;
        private String subThemeId;
        private String subLessonId;
        private String subResourceClass;
        /**
         * Must be set through setBaseActivity before loading starts or stops, because both
         * lifecycle callbacks below call methods on it.
         */
        private BaseActivity baseActivity;

        public GardenSelfLoader(Context context, String subjectId, String themeId, String lessonId, String resourceClass) {
            super(context);
            subSubjectId = subjectId;
            subThemeId = themeId;
            subLessonId = lessonId;
            subResourceClass = resourceClass;
        }
        public void setBaseActivity(BaseActivity baseActivity) {
            this.baseActivity = baseActivity;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // The dialog is shown only under the same user and bind-status condition that lets
            // loadInBackground send a request.
            if (null!= EducationApplication.user && 1 == EducationApplication.user.getBindStatus()) {
                baseActivity.showLoadingDialog();
            }
        }

        @Override
        protected void onStopLoading() {
            super.onStopLoading();
            // Called on every stop, whether or not onStartLoading showed a dialog.
            baseActivity.hidenDialog();
        }

        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> resourceDetail = null;
            if (null!= EducationApplication.user && 1 == EducationApplication.user.getBindStatus()){
                if (subSubjectId!=null&&subThemeId!=null && subLessonId!=null ){
                    try {
                        // Advanced before the request, so the pageIndex and pageSize sent with it
                        // describe the page being fetched.
                        mPageList.updatePageIndex();
                        resourceDetail = Api.getInstance(getContext()).findGardenResourceClassifyList(subSubjectId, subThemeId, subLessonId,
                                EducationApplication.user.getUserId(), subResourceClass,
                                mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_FINDGARDENRESOURCECLASSIFYLIST);
                        // A null response counts as 0 loaded items; for example, a page of 5
                        // results records a loaded length of 5.
                        mPageList.resetLoadedLength(resourceDetail == null ? 0 : resourceDetail.size());
                    } catch (Exception e) {
                        // The exception is only logged: resourceDetail stays null, and
                        // resetLoadedLength is skipped because the throw happens before that line.
                        e.printStackTrace();
                    }
                }
            }
            return resourceDetail;
        }
    }
    @Override
        public void onFocusChange(View v, boolean hasFocus) {
        // Asks the parent to lay out again, since the scale change alters how the tile is drawn
        // among its siblings.
        v.getParent().requestLayout();
        AutoScrollTextView textView1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView textView2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView textView3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView textView4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView textView5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView textView6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView textView7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView textView8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            // With a single value, ofFloat animates from the current scale, so a tile that loses
            // focus mid-animation shrinks from wherever it had reached; 1.05 makes a 200-pixel
            // tile 210 pixels wide over 300 ms.
            ObjectAnimator mActScaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator mActScaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(mActScaleXAnimator).with(mActScaleYAnimator);
            animatorSet.start();
            if (textView1 != null) {
                // Only titles longer than 8 characters scroll at speed 1.5; a 6-character title
                // stays still, and the tile is only scaled.
                if (textView1.getText().toString().length() > 8) {
                    textView1.setSpeed(1.5f);
                    textView1.startScroll();
                }
            } else if (textView2 != null) {
                if (textView2.getText().toString().length() > 8) {
                    textView2.setSpeed(1.5f);
                    textView2.startScroll();
                }
            } else if (textView3 != null) {
                if (textView3.getText().toString().length() > 8) {
                    textView3.setSpeed(1.5f);
                    textView3.startScroll();
                }
            } else if (textView4 != null && textView4.length() > 8) {
                if (textView4.getText().toString().length() > 8) {
                    textView4.setSpeed(1.5f);
                    textView4.startScroll();
                }
            } else if (textView5 != null) {
                if (textView5.getText().toString().length() > 8) {
                    textView5.setSpeed(1.5f);
                    textView5.startScroll();
                }
            } else if (textView6 != null) {
                if (textView6.getText().toString().length() > 8) {
                    textView6.setSpeed(1.5f);
                    textView6.startScroll();
                }
            } else if (textView7 != null) {
                if (textView7.getText().toString().length() > 8) {
                    textView7.setSpeed(1.5f);
                    textView7.startScroll();
                }
            } else if (textView8 != null) {
                if (textView8.getText().toString().length() > 8) {
                    textView8.setSpeed(1.5f);
                    textView8.startScroll();
                }
            }
        } else {
            // Returns the tile to its normal size over the same 300 ms, again starting from the
            // current scale.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator mActScaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator mActScaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animatorSet.setDuration(300);
            animatorSet.play(mActScaleXAnimator).with(mActScaleYAnimator);
            animatorSet.start();
            if (textView1 != null) {
                if (textView1.getText().toString().length() > 8) {
                    // Stops the scroll, then init(0) puts the title back at its start; titles of 8
                    // characters or fewer never began scrolling, so they are skipped.
                    textView1.stopScroll();
                    textView1.init(0);
                }
            } else if (textView2 != null) {
                if (textView2.getText().toString().length() > 8) {
                    textView2.stopScroll();
                    textView2.init(0);
                }
            } else if (textView3 != null) {
                if (textView3.getText().toString().length() > 8) {
                    textView3.stopScroll();
                    textView3.init(0);
                }
            } else if (textView4 != null) {
                if (textView4.getText().toString().length() > 8) {
                    textView4.stopScroll();
                    textView4.init(0);
                }
            } else if (textView5 != null) {
                if (textView5.getText().toString().length() > 8) {
                    textView5.stopScroll();
                    textView5.init(0);
                }
            } else if (textView6 != null) {
                if (textView6.getText().toString().length() > 8) {
                    textView6.stopScroll();
                    textView6.init(0);
                }
            } else if (textView7 != null) {
                if (textView7.getText().toString().length() > 8) {
                    textView7.stopScroll();
                    textView7.init(0);
                }
            } else if (textView8 != null) {
                if (textView8.getText().toString().length() > 8) {
                    textView8.stopScroll();
                    textView8.init(0);
                }
            }
        }
    }
    //根据用户及其绑定状态选择内容为空时显示的layout
    @Override
    protected int getContentNullViewResourceId() {
        // A user with bind status 1 gets content1, a user with any other status gets content0, and
        // no user at all gets the generic absfragment_content_null layout.
        int layoutId;
        if (null!= EducationApplication.user){
            if(1==EducationApplication.user.getBindStatus()){
                layoutId = R.layout.null_gardenselffragment_content1;
            }else {
                layoutId = R.layout.null_gardenselffragment_content0;
            }
        }
        else {
            layoutId = R.layout.absfragment_content_null;
        }
        return layoutId;
    }
}
