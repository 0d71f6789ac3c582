/*
 * Shows a paged grid of course resources for a chosen time and type, eight slots per page, and
 * lets the user open, focus-animate and delete them. It plugs into AbsListFragment through
 * overridden hooks: createView builds the page and its slots, setItemData fills one slot, and
 * createLoader supplies data through the static loader. That loader reads the time and type
 * fields, which setParams stores before calling reset. Focus changes enlarge the focused slot and
 * scroll its title when the text is long. The menu key opens a confirmation dialog whose confirm
 * button runs an AsyncTask that deletes the current resource and, on success, resets and reloads
 * the list.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.List;

/**
 * Registers itself as the focus listener of every slot container, so a single onFocusChange
 * handles all eight slots.
 */
public class TodayCourseShipinFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {
    /**
     * Filter value handed to the loader on each createLoader call; setParams writes it together
     * with time, while setNullType only sets it to an empty string.
     */
    private String type;

    /**
     * Stays null until setParams runs, and a loader built with a null time returns null without
     * calling the API.
     */
    private String time;

    @Override
    protected SwitchLayout.ViewHolder createView() {
        SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();

        // Inflated with a null parent, so the XML root's layout parameters are not applied until
        // holder.layout is added to a container.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).
                    inflate(R.layout.layout_page, null);

        SwitchLayout.ItemHolder item1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item4 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item5 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item6 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item7 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item8 = new SwitchLayout.ItemHolder();

        // The ids follow a numbered pattern: slot n takes textview n, imageview n and layout n
        // from layout_page.
        item1.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout1);
        item2.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout2);

        item3.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout3);
        item4.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout4);

        item5.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout5);
        item6.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout6);

        item7.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout7);
        item8.text = (AutoScrollTextView)
                holder.layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView)
                holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout)
                holder.layout.findViewById(R.id.ll_layout_page_layout8);

        // Each slot's downloaded marker is looked up here so that setItemData can show or hide it
        // for each resource.
        item1.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_8);

        // Slots are appended to holder.item in order 1 to 8, which is the order in which the base
        // class pairs them with page items.
        holder.item.add(item1);
        holder.item.add(item2);
        holder.item.add(item3);
        holder.item.add(item4);
        holder.item.add(item5);
        holder.item.add(item6);
        holder.item.add(item7);
        holder.item.add(item8);

        // Every click opens the detail screen with the id from getCurrentItemInCurrentPage()
        // rather than a value bound to this slot. All eight listeners are therefore identical and
        // rely on the base class tracking which item is current.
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


        // Each title is initialised with 0, the same call that setItemData and focus loss repeat,
        // so a slot starts in the same state it later returns to.
        item1.text.init(0);
        item2.text.init(0);
        item3.text.init(0);
        item4.text.init(0);
        item5.text.init(0);
        item6.text.init(0);
        item7.text.init(0);
        item8.text.init(0);

        // The listener is attached to the container layout, so onFocusChange receives the
        // container and has to search it for its title view.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item3.layout.setOnFocusChangeListener(this);
        item4.layout.setOnFocusChangeListener(this);
        item5.layout.setOnFocusChangeListener(this);
        item6.layout.setOnFocusChangeListener(this);
        item7.layout.setOnFocusChangeListener(this);
        item8.layout.setOnFocusChangeListener(this);

        item1.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView)
                holder. layout.findViewById(R.id.iv_has_download_flag_8);

        // The image view's tag carries the downloaded marker view of its own slot.
        item1.image.setTag(item1.hasDownloadFlag);
        item2.image.setTag(item2.hasDownloadFlag);
        item3.image.setTag(item3.hasDownloadFlag);
        item4.image.setTag(item4.hasDownloadFlag);
        item5.image.setTag(item5.hasDownloadFlag);
        item6.image.setTag(item6.hasDownloadFlag);
        item7.image.setTag(item7.hasDownloadFlag);
        item8.image.setTag(item8.hasDownloadFlag);

        return holder;
    }

    @Override
    protected void setItemData(SwitchLayout.ItemHolder holder, ResourceDetail data) {
        // Fills one slot from a resource: the icon is loaded from its image path, the marker
        // follows the download state, and the resource name becomes the title.
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(),holder.image);

        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        // Both branches set visibility explicitly, so the marker never keeps a value left by an
        // earlier call on the same holder. GONE also means a hidden marker takes up no space.
        if (hasDownload) {
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        } else {
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }

        // The new name is set before init(0) runs again, so the title restarts for the new text.
        holder.text.setText(data.getResourceName());
        //	滚动
        holder.text.init(0);
    }

    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        // Reads the fields at the moment of creation, so a loader created before setParams carries
        // a null time and loads nothing.
        return new TodayCourseShipinLoader(getActivity(), this.time, this.type);
    }

    /**
     * Static, so it holds no reference to the fragment. Time and type are copied in at
     * construction, and later changes to the fragment's fields do not reach a loader that already
     * exists.
     */
    public static class TodayCourseShipinLoader extends AbsAsyncLoader<ResourceDetail> {
        private String subType;

        private String subTime;

        public TodayCourseShipinLoader(Context context, final String time, final String type) {
            super(context);
            this.subTime = time;
            this.subType = type;
        }

        @Override
        public List<ResourceDetail> loadInBackground() {
            // Without a time, no request is made, the page list is left untouched and null is the
            // result.
            if (this.subTime == null) {
                return null;
            }

            List<ResourceDetail> res = null;
            try {
                // The page list is updated before the request, so the call below sends the updated
                // pageIndex; mPageList comes from the loader base.
                mPageList.updatePageIndex();

                // Logged-in users are queried with their user id, and otherwise an empty id is
                // sent. Index and size go out as decimal strings, so an index of 2 is sent as "2".
                if (EducationApplication.user != null) {
                    res = Api.getInstance(getContext()).getTodayCourseList(this.subTime,
                            this.subType, EducationApplication.user.getUserId(),
                            mPageList.pageIndex +"", mPageList.pageSize + "", ApiIdConstants.APIID_GETTODAYCOURSELIST);
                } else {
                    res = Api.getInstance(getContext()).getTodayCourseList(this.subTime,
                            this.subType, "",
                            mPageList.pageIndex +"", mPageList.pageSize + "", ApiIdConstants.APIID_GETTODAYCOURSELIST);
                }

                // A null result counts as zero loaded items, so resetLoadedLength always receives
                // a number; a reply of 5 items passes 5.
                int length = res == null ? 0 : res.size();
                mPageList.resetLoadedLength(length);
            } catch (Exception e) {
                // Errors are only printed, and the method then returns whatever res holds, which
                // is null if the API call itself threw.
                e.printStackTrace();
            }

            return res;
        }
    }

    /**
     * On focus, the slot container scales to 1.05 over 300 ms and its title may start scrolling.
     * On focus loss, it scales back to 1 and the title stops and resets.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        ((View)v.getParent()).requestLayout();

        ImageView hasDownloadFlag = (ImageView) v.getTag();

        // Each of the eight ids is searched inside v only, so for a given slot only that slot's
        // own id finds a view. Each else-if chain below acts on the first non-null result, which
        // is this slot's title.
        AutoScrollTextView textView1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView textView2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView textView3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView textView4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView textView5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView textView6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView textView7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView textView8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);

        if(hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            // ofFloat with a single value animates from the current value to an absolute target,
            // so repeated focus events do not compound the scale. play(...).with(...) runs both
            // axes together.
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();

            // A title scrolls only when its byte length exceeds a limit: 17 bytes for text
            // accepted by CommonUtil.checkEnglishString, 24 otherwise. getBytes() uses Android's
            // default UTF-8, where a Chinese character takes 3 bytes. A 9-character Chinese title
            // (27 bytes) therefore scrolls, an 8-character one (24 bytes) does not, and an
            // 18-letter English title (18 bytes) does.
            if (textView1 != null) {

                if (CommonUtil.checkEnglishString(textView1.getText().toString())) {
                    if (textView1.getText().toString().getBytes().length > 17) {

                        //速度
                        textView1.setSpeed(1.5f);
                        //启动滚动
                        textView1.startScroll();
                    }
                } else {
                    if (textView1.getText().toString().getBytes().length > 24) {

                        //速度
                        textView1.setSpeed(1.5f);
                        //启动滚动
                        textView1.startScroll();
                    }
                }
            } else if (textView2 != null) {

                if (CommonUtil.checkEnglishString(textView2.getText().toString())) {
                    if (textView2.getText().toString().getBytes().length > 17) {

                        //速度
                        textView2.setSpeed(1.5f);
                        //启动滚动
                        textView2.startScroll();
                    }
                } else {

                    if (textView2.getText().toString().getBytes().length > 24) {

                        //速度
                        textView2.setSpeed(1.5f);
                        //启动滚动
                        textView2.startScroll();
                    }
                }
            } else if (textView3 != null) {

                if (CommonUtil.checkEnglishString(textView3.getText().toString())) {
                    if (textView3.getText().toString().getBytes().length > 17) {

                        //速度
                        textView3.setSpeed(1.5f);
                        //启动滚动
                        textView3.startScroll();
                    }
                } else {
                    if (textView3.getText().toString().getBytes().length > 24) {

                        //速度
                        textView3.setSpeed(1.5f);
                        //启动滚动
                        textView3.startScroll();
                    }
                }
            } else if (textView4 != null) {
                if (CommonUtil.checkEnglishString(textView4.getText().toString())) {
                    if (textView4.getText().toString().getBytes().length > 17) {

                        //速度
                        textView4.setSpeed(1.5f);
                        //启动滚动
                        textView4.startScroll();
                    }
                } else {
                    if (textView4.getText().toString().getBytes().length > 24) {

                        //速度
                        textView4.setSpeed(1.5f);
                        //启动滚动
                        textView4.startScroll();
                    }
                }
            } else if (textView5 != null) {
                if (CommonUtil.checkEnglishString(textView5.getText().toString())) {
                    if (textView5.getText().toString().getBytes().length > 17) {

                        //速度
                        textView5.setSpeed(1.5f);
                        //启动滚动
                        textView5.startScroll();
                    }
                } else {
                    if (textView5.getText().toString().getBytes().length > 24) {

                        //速度
                        textView5.setSpeed(1.5f);
                        //启动滚动
                        textView5.startScroll();
                    }
                }
            } else if (textView6 != null) {
                if (CommonUtil.checkEnglishString(textView6.getText().toString())) {
                    if (textView6.getText().toString().getBytes().length > 17) {

                        //速度
                        textView6.setSpeed(1.5f);
                        //启动滚动
                        textView6.startScroll();
                    }
                } else {
                    if (textView6.getText().toString().getBytes().length > 24) {

                        //速度
                        textView6.setSpeed(1.5f);
                        //启动滚动
                        textView6.startScroll();
                    }
                }
            } else if (textView7 != null) {
                if (CommonUtil.checkEnglishString(textView7.getText().toString())) {
                    if (textView7.getText().toString().getBytes().length > 17) {

                        //速度
                        textView7.setSpeed(1.5f);
                        //启动滚动
                        textView7.startScroll();
                    }
                } else {
                    if (textView7.getText().toString().getBytes().length > 24) {

                        //速度
                        textView7.setSpeed(1.5f);
                        //启动滚动
                        textView7.startScroll();
                    }
                }
            } else if (textView8 != null) {
                if (CommonUtil.checkEnglishString(textView8.getText().toString())) {
                    if (textView8.getText().toString().getBytes().length > 17) {

                        //速度
                        textView8.setSpeed(1.5f);
                        //启动滚动
                        textView8.startScroll();
                    }
                } else {
                    if (textView8.getText().toString().getBytes().length > 24) {

                        //速度
                        textView8.setSpeed(1.5f);
                        //启动滚动
                        textView8.startScroll();
                    }
                }
            }
        } else {
            // Focus loss returns the slot to scale 1 with the same 300 ms timing, so gaining and
            // losing focus animate symmetrically.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animatorSet.setDuration(300);
            animatorSet.play(oa1).with(oa2);
            animatorSet.start();

            // stopScroll uses the same length test as startScroll, so titles too short to have
            // started scrolling are not told to stop.
            if (textView1 != null) {

                if (CommonUtil.checkEnglishString(textView1.getText().toString())) {
                    if (textView1.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView1.stopScroll();
                    }
                } else {
                    if (textView1.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView1.stopScroll();
                    }
                }
                // init(0) runs on every focus loss, whatever the length, returning the title to
                // the state set up by createView and setItemData.
                textView1.init(0);

            } else if (textView2 != null) {

                if (CommonUtil.checkEnglishString(textView2.getText().toString())) {
                    if (textView2.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView2.stopScroll();
                    }
                } else {
                    if (textView2.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView2.stopScroll();
                    }
                }
                textView2.init(0);
            } else if (textView3 != null) {

                if (CommonUtil.checkEnglishString(textView3.getText().toString())) {
                    if (textView3.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView3.stopScroll();
                    }
                } else {

                    if (textView3.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView3.stopScroll();
                    }
                }
                textView3.init(0);
            } else if (textView4 != null) {

                if (CommonUtil.checkEnglishString(textView4.getText().toString())) {
                    if (textView4.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView4.stopScroll();
                    }
                } else {
                    if (textView4.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView4.stopScroll();
                    }
                }
                textView4.init(0);
            } else if (textView5 != null) {

                if (CommonUtil.checkEnglishString(textView5.getText().toString())) {
                    if (textView5.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView5.stopScroll();
                    }
                } else {
                    if (textView5.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView5.stopScroll();
                    }
                }
                textView5.init(0);
            } else if (textView6 != null) {

                if (CommonUtil.checkEnglishString(textView6.getText().toString())) {
                    if (textView6.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView6.stopScroll();
                    }
                } else {
                    if (textView6.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView6.stopScroll();
                    }
                }
                textView6.init(0);
            } else if (textView7 != null) {
                if (CommonUtil.checkEnglishString(textView7.getText().toString())) {
                    if (textView7.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView7.stopScroll();
                    }
                } else {
                    if (textView7.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView7.stopScroll();
                    }
                }
                textView7.init(0);
            } else if (textView8 != null) {

                if (CommonUtil.checkEnglishString(textView8.getText().toString())) {
                    if (textView8.getText().toString().getBytes().length > 17) {

                        //停止滚动
                        textView8.stopScroll();
                    }
                } else {
                    if (textView8.getText().toString().getBytes().length > 24) {

                        //停止滚动
                        textView8.stopScroll();
                    }
                }
                textView8.init(0);

            }
        }
    }

    /**
     * Sets only the type to an empty string and then calls reset. Both parameters go unused and
     * time keeps its last value, so later loads still send that time together with an empty type.
     */
    public void setNullType(final String time, final String type) {
        this.type = "";
        reset();
    }

    /**
     * Both fields are written before reset, so any loader created afterwards through createLoader
     * picks up the new filter.
     */
    public void setParams(final String time, final String type) {
        this.time = time;
        this.type = type;

        reset();
    }

    /**
     * @Description:菜单键弹出确认对话框，确定后删除当前资源
     */
    @Override
    protected void onKeyMenu() {
        // The base handling runs first, and the dialog only starts the deletion from its confirm
        // listener.
        super.onKeyMenu();
        DialogUtil.createDialog2(getActivity(),
                "",
                "您确定删除这个资源吗？",
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TodayCourseShipinFragment.DeleteResourceAsy asy
                                = new TodayCourseShipinFragment.DeleteResourceAsy();
                        // A new task is created for each confirmation, because an AsyncTask
                        // instance can execute only once.
                        asy.execute();
                    }
                });
    }

    // 内部类--AsyncTask删除资源
    class DeleteResourceAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // str stays null when there is no user, and becomes "-1" when the call throws.
            // onPostExecute shows the login prompt for null.
            String str = null;
            try {
                if (EducationApplication.user != null) {
                    // The resource argument joins the current item's id and used time with a
                    // comma, so id 123 and used time 45 give "123,45". The current item is read
                    // when the task runs on the background thread, not when the dialog was
                    // confirmed.
                    str = Api.getInstance(getActivity()).deleteResource(EducationApplication.user.getUserId(),
                            getCurrentItemInCurrentPage().getResourceId() + "," + getCurrentItemInCurrentPage().getUsedTime(),
                            "-101", ApiIdConstants.APIID_DELETERESOURCE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                str = "-1";
            }
            return str;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The task can finish after the fragment is detached; getActivity() then returns null
            // and no UI is touched.
            if (getActivity() == null) {
                return;
            }
            // Any non-null reply other than "-1" counts as success; the reply text is not examined
            // further.
            if (s != null) {
                if (!"-1".equals(s)) {
                    // The list is reset and reloaded so the deleted item disappears, and focusOut
                    // is then called with the left D-pad key code.
                    TodayCourseShipinFragment.this.reset();
                    TodayCourseShipinFragment.this.reload();
                    TodayCourseShipinFragment.this.focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                } else {
                    DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "删除失败").show();
                }
            } else {
                DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "请登录后再使用此功能哦").show();
            }
        }
    }

    @Override
    protected int getContentNullViewResourceId() {
        // Picks the empty-state layout from the user. No user gives absfragment_content_null, a
        // user whose bind status is not 1 gives null_todayfragment_content0, and a bound user
        // keeps null_todayfragment_content. For example, bind status 0 yields content0.
        int layoutResId = R.layout.null_todayfragment_content;

        if (EducationApplication.user != null) {
            // 绑定
            if (1 == EducationApplication.user.getBindStatus()) {
                if ("2".equals(EducationApplication.user.getRoleId())
                        || !"4".equals(EducationApplication.user.getRoleId())) {

                }
            } else {
                // 没绑定
                layoutResId = R.layout.null_todayfragment_content0;
            }
        } else {
            // 没登录
            layoutResId = R.layout.absfragment_content_null;
        }

        return layoutResId;
    }
}
