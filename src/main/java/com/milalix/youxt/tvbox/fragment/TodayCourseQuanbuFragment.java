/*
 * Loads, pages and shows today's course resources for a chosen time and type, eight per page,
 * through the list machinery of AbsListFragment. createLoader passes the fragment's time and type
 * to the nested loader, which asks Api.getTodayCourseList for one page at a time using the page
 * index and size kept in mPageList. setItemData fills each of the eight slot holders built once in
 * createView, and onFocusChange zooms the focused slot and scrolls its name when the name is long.
 * The menu key asks for confirmation and then deletes the current resource on a background task;
 * on success the list is reset and reloaded. EducationApplication.user is read by the loader, the
 * delete task and the empty-view choice, so a missing or unbound user changes what all three do.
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
 * Supplies the three hooks the base list fragment needs (slot views, binding, loader) and also
 * acts as the single focus listener for all eight slots, so onFocusChange must work out which slot
 * it was called for.
 */
public class TodayCourseQuanbuFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Query time handed to each new loader; while it is null the loader returns null without
     * calling the API.
     */
    private String time;
    /**
     * Query type handed to each new loader alongside time; it is passed through unchanged, so an
     * empty string goes to the API as is.
     */
    private String type;

    /**
     * Neither argument is read: type becomes the empty string, time keeps its current value, and
     * reset runs so the next load uses these values.
     */
    public void setNullType(String time,String type){
        this.type = "";
        reset();
    }

    /**
     * Stores both query values before calling reset; the order matters because createLoader reads
     * the fields when it is called, so a loader made after this sees the new values.
     */
    public void setParams(String time,String type){
        this.time = time;
        this.type = type;
        reset();
    }

    /**
     * Builds one page: a layout_page view with eight slots, each wrapped in an ItemHolder holding
     * its name text, image, clickable layout and download flag.
     */
    @Override
    protected SwitchLayout.ViewHolder createView() {
        final SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();

        // Inflated with a null root, so the layout gets no parent layout params here and is
        // attached later by whoever adds holder.layout to the screen.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);

        SwitchLayout.ItemHolder vh1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh4 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh5 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh6 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh7 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder vh8 = new SwitchLayout.ItemHolder();

        // Slot views are found by numbered ids; slot n must use textviewN, imageviewN and layoutN
        // from the same layout, or binding and focus handling will mix up slots.
        vh1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
        vh1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        vh1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);

        vh2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
        vh2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        vh2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);

        vh3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
        vh3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        vh3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);

        vh4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
        vh4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        vh4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);

        vh5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
        vh5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        vh5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);

        vh6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
        vh6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        vh6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);

        vh7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
        vh7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        vh7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);

        vh8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
        vh8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        vh8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);

        // The download flag for slot n is shown or hidden by setItemData each time that slot gets
        // data.
        vh1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        vh2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        vh3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        vh4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        vh5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        vh6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        vh7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        vh8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

        // The order added here is the slot order 1 to 8, so item positions on a page map to vh1
        // through vh8 in this order.
        holder.item.add(vh1);
        holder.item.add(vh2);
        holder.item.add(vh3);
        holder.item.add(vh4);
        holder.item.add(vh5);
        holder.item.add(vh6);
        holder.item.add(vh7);
        holder.item.add(vh8);

        // All eight click handlers are identical: they read the item from
        // getCurrentItemInCurrentPage rather than from the clicked view v, and pass its resource
        // id to ResourceDetailActivity under the key resource_id.
        vh1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        vh8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        // Each name view gets init(0) once here, and again in setItemData after new text is set
        // and on focus loss after scrolling stops.
        vh1.text.init(0);
        vh2.text.init(0);
        vh3.text.init(0);
        vh4.text.init(0);
        vh5.text.init(0);
        vh6.text.init(0);
        vh7.text.init(0);
        vh8.text.init(0);

        // The listener is set on each slot's layout, so the view v received in onFocusChange is a
        // slot LinearLayout, not its text or image.
        vh1.layout.setOnFocusChangeListener(this);
        vh2.layout.setOnFocusChangeListener(this);
        vh3.layout.setOnFocusChangeListener(this);
        vh4.layout.setOnFocusChangeListener(this);
        vh5.layout.setOnFocusChangeListener(this);
        vh6.layout.setOnFocusChangeListener(this);
        vh7.layout.setOnFocusChangeListener(this);
        vh8.layout.setOnFocusChangeListener(this);

        // The tag goes on the image view, linking each image to the download flag of the same
        // slot.
        vh1.image.setTag(vh1.hasDownloadFlag);
        vh2.image.setTag(vh2.hasDownloadFlag);
        vh3.image.setTag(vh3.hasDownloadFlag);
        vh4.image.setTag(vh4.hasDownloadFlag);
        vh5.image.setTag(vh5.hasDownloadFlag);
        vh6.image.setTag(vh6.hasDownloadFlag);
        vh7.image.setTag(vh7.hasDownloadFlag);
        vh8.image.setTag(vh8.hasDownloadFlag);

        return holder;
    }

    /**
     * Binds one resource to one slot: loads its image from getImageDownloadPath, sets the download
     * flag and puts the resource name into the scrolling text view.
     */
    @Override
    protected void setItemData(SwitchLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        // Visibility is set in both branches, so a holder that showed a downloaded resource before
        // does not keep its flag when it gets one that is not downloaded.
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        if(hasDownload){
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        }else {
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }
        // init(0) runs after setText, so the text view starts from the new name rather than the
        // previous one.
        holder.text.setText(data.getResourceName());
        holder.text.init(0);
    }

    /**
     * Called by the loader framework; for example after setParams with time T and type "1", the
     * new loader queries T and "1". Values set after the loader exists only take effect when a new
     * loader is created.
     */
    @Override
    protected AbsListFragment.AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new TodayCourseQuanbuLoader(getActivity(), time, type);
    }

    /**
     * Handles focus gained and lost for every slot layout: scales the slot up or back and starts
     * or stops scrolling its name when the name is long enough.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Asks the parent to lay out again when focus moves between slots.
        v.getParent().requestLayout();

        ImageView image = (ImageView) v.getTag();

        // findViewById searches only v and its children, so for a slot layout only the text view
        // with that slot's id is found and the other seven lookups return null.
        AutoScrollTextView vh1TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView vh2TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView vh3TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView vh4TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView vh5TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView vh6TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView vh7TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView vh8TextView = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);

        // The if / else-if chain below acts on the first non-null text view, which is the one
        // inside the focused slot.
        if (hasFocus) {
            //放大动画
            AnimatorSet animSet = new AnimatorSet();
            // Scales X and Y together to 1.05 over 300 ms; the matching branch below animates both
            // back to 1 over the same time.
            ObjectAnimator animaScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator animaScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animSet.setDuration(300);
            animSet.play(animaScaleX).with(animaScaleY);
            animSet.start();

            // A name scrolls only when its byte length passes a limit: 17 when
            // CommonUtil.checkEnglishString reports true, otherwise 24. For example an 18-letter
            // ASCII name is 18 bytes and scrolls; under Android's default UTF-8, eight CJK
            // characters are 24 bytes and stay still while nine are 27 bytes and scroll.
            if (vh1TextView != null) {
                if(CommonUtil.checkEnglishString(vh1TextView.getText().toString())){
                    if(vh1TextView.getText().toString().getBytes().length > 17){
                        vh1TextView.setSpeed(1.5F);
                        vh1TextView.startScroll();
                    }
                }else {
                    if(vh1TextView.getText().toString().getBytes().length > 24){
                        vh1TextView.setSpeed(1.5F);
                        vh1TextView.startScroll();
                    }
                }
            } else if (vh2TextView != null) {
                if(CommonUtil.checkEnglishString(vh2TextView.getText().toString())){
                    if(vh2TextView.getText().toString().getBytes().length > 17){
                        vh2TextView.setSpeed(1.5F);
                        vh2TextView.startScroll();
                    }
                }else {
                    if(vh2TextView.getText().toString().getBytes().length > 24){
                        vh2TextView.setSpeed(1.5F);
                        vh2TextView.startScroll();
                    }
                }
            } else if (vh3TextView != null) {
                if(CommonUtil.checkEnglishString(vh3TextView.getText().toString())){
                    if(vh3TextView.getText().toString().getBytes().length > 17){
                        vh3TextView.setSpeed(1.5F);
                        vh3TextView.startScroll();
                    }
                }else {
                    if(vh3TextView.getText().toString().getBytes().length > 24){
                        vh3TextView.setSpeed(1.5F);
                        vh3TextView.startScroll();
                    }
                }
            } else if (vh4TextView != null) {
                if(CommonUtil.checkEnglishString(vh4TextView.getText().toString())){
                    if(vh4TextView.getText().toString().getBytes().length > 17){
                        vh4TextView.setSpeed(1.5F);
                        vh4TextView.startScroll();
                    }
                }else {
                    if(vh4TextView.getText().toString().getBytes().length > 24){
                        vh4TextView.setSpeed(1.5F);
                        vh4TextView.startScroll();
                    }
                }
            } else if (vh5TextView != null) {
                if(CommonUtil.checkEnglishString(vh5TextView.getText().toString())){
                    if(vh5TextView.getText().toString().getBytes().length > 17){
                        vh5TextView.setSpeed(1.5F);
                        vh5TextView.startScroll();
                    }
                }else {
                    if(vh5TextView.getText().toString().getBytes().length > 24){
                        vh5TextView.setSpeed(1.5F);
                        vh5TextView.startScroll();
                    }
                }
            } else if (vh6TextView != null) {
                if(CommonUtil.checkEnglishString(vh6TextView.getText().toString())){
                    if(vh6TextView.getText().toString().getBytes().length > 17){
                        vh6TextView.setSpeed(1.5F);
                        vh6TextView.startScroll();
                    }
                }else {
                    if(vh6TextView.getText().toString().getBytes().length > 24){
                        vh6TextView.setSpeed(1.5F);
                        vh6TextView.startScroll();
                    }
                }
            } else if (vh7TextView != null) {
                if(CommonUtil.checkEnglishString(vh7TextView.getText().toString())){
                    if(vh7TextView.getText().toString().getBytes().length > 17){
                        vh7TextView.setSpeed(1.5F);
                        vh7TextView.startScroll();
                    }
                }else {
                    if(vh7TextView.getText().toString().getBytes().length > 24){
                        vh7TextView.setSpeed(1.5F);
                        vh7TextView.startScroll();
                    }
                }
            } else if (vh8TextView != null) {
                if(CommonUtil.checkEnglishString(vh8TextView.getText().toString())){
                    if(vh8TextView.getText().toString().getBytes().length > 17){
                        vh8TextView.setSpeed(1.5F);
                        vh8TextView.startScroll();
                    }
                }else {
                    if(vh8TextView.getText().toString().getBytes().length > 24){
                        vh8TextView.setSpeed(1.5F);
                        vh8TextView.startScroll();
                    }
                }
            }
        } else {
            //还原动画
            AnimatorSet animSet = new AnimatorSet();
            // Returns the slot to its normal size when it loses focus.
            ObjectAnimator animaScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator animaScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animSet.setDuration(300);
            animSet.play(animaScaleX).with(animaScaleY);
            animSet.start();

            // stopScroll is called only under the same byte-length test used to start scrolling,
            // while init(0) runs for every name, long or short.
            if (vh1TextView != null) {
                if(CommonUtil.checkEnglishString(vh1TextView.getText().toString())){
                    if(vh1TextView.getText().toString().getBytes().length > 17){
                        vh1TextView.stopScroll();
                    }
                }else {
                    if(vh1TextView.getText().toString().getBytes().length > 24){
                        vh1TextView.stopScroll();
                    }
                }
                vh1TextView.init(0);
            } else if (vh2TextView != null) {
                if(CommonUtil.checkEnglishString(vh2TextView.getText().toString())){
                    if(vh2TextView.getText().toString().getBytes().length > 17){
                        vh2TextView.stopScroll();
                    }
                }else {
                    if(vh2TextView.getText().toString().getBytes().length > 24){
                        vh2TextView.stopScroll();
                    }
                }
                vh2TextView.init(0);
            } else if (vh3TextView != null) {
                if(CommonUtil.checkEnglishString(vh3TextView.getText().toString())){
                    if(vh3TextView.getText().toString().getBytes().length > 17){
                        vh3TextView.stopScroll();
                    }
                }else {
                    if(vh3TextView.getText().toString().getBytes().length > 24){
                        vh3TextView.stopScroll();
                    }
                }
                vh3TextView.init(0);
            } else if (vh4TextView != null) {
                if(CommonUtil.checkEnglishString(vh4TextView.getText().toString())){
                    if(vh4TextView.getText().toString().getBytes().length > 17){
                        vh4TextView.stopScroll();
                    }
                }else {
                    if(vh4TextView.getText().toString().getBytes().length > 24){
                        vh4TextView.stopScroll();
                    }
                }
                vh4TextView.init(0);
            } else if (vh5TextView != null) {
                if(CommonUtil.checkEnglishString(vh5TextView.getText().toString())){
                    if(vh5TextView.getText().toString().getBytes().length > 17){
                        vh5TextView.stopScroll();
                    }
                }else {
                    if(vh5TextView.getText().toString().getBytes().length > 24){
                        vh5TextView.stopScroll();
                    }
                }
                vh5TextView.init(0);
            } else if (vh6TextView != null) {
                if(CommonUtil.checkEnglishString(vh6TextView.getText().toString())){
                    if(vh6TextView.getText().toString().getBytes().length > 17){
                        vh6TextView.stopScroll();
                    }
                }else {
                    if(vh6TextView.getText().toString().getBytes().length > 24){
                        vh6TextView.stopScroll();
                    }
                }
                vh6TextView.init(0);
            } else if (vh7TextView != null) {
                if(CommonUtil.checkEnglishString(vh7TextView.getText().toString())){
                    if(vh7TextView.getText().toString().getBytes().length > 17){
                        vh7TextView.stopScroll();
                    }
                }else {
                    if(vh7TextView.getText().toString().getBytes().length > 24){
                        vh7TextView.stopScroll();
                    }
                }
                vh7TextView.init(0);
            } else if (vh8TextView != null) {
                if(CommonUtil.checkEnglishString(vh8TextView.getText().toString())){
                    if(vh8TextView.getText().toString().getBytes().length > 17){
                        vh8TextView.stopScroll();
                    }
                }else {
                    if(vh8TextView.getText().toString().getBytes().length > 24){
                        vh8TextView.stopScroll();
                    }
                }
                vh8TextView.init(0);
            }
        }
    }

    //删除资源
    class DeleteResourceAsy extends AsyncTask<Void, Void, String> {

        /**
         * Runs the delete request off the main thread; it reads the current item and the logged-in
         * user from the enclosing fragment at the time it runs.
         */
        @Override
        protected String doInBackground(Void... params) {
            // Stays null when no user is logged in, because the request is then skipped.
            String result = null;
            // Any exception sets result to "-1", and onPostExecute treats that as a failed delete.
            try {
                if(EducationApplication.user != null){
                    // The resource argument joins the current item's resource id and used time
                    // with a comma, for example id 12 and used time 30 give "12,30".
                    result = Api.getInstance(getActivity()).deleteResource(
                            EducationApplication.user.getUserId(),
                            getCurrentItemInCurrentPage().getResourceId() + "," + getCurrentItemInCurrentPage().getUsedTime(),
                            "-101",
                            ApiIdConstants.APIID_DELETERESOURCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "-1";
            }
            return result;
        }

        /**
         * Runs on the main thread with the value returned by doInBackground.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The fragment may have been detached while the request ran; the toasts and list calls
            // below need an activity, so the result is dropped in that case.
            if (getActivity() == null) {
                return;
            }
            // A null result arrives when no user is logged in and shows the second toast. Only
            // the exact string "-1", also used when the request threw, counts as a failed
            // delete; any other non-null reply is treated as success.
            if(s != null){
                if(!"-1".equals(s)){
                    // After a successful delete the list state is reset, the data reloaded, and
                    // focus moved out to the left with focusOut, so focus does not stay on a slot
                    // whose item was removed.
                    reset();
                    reload();
                    focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                }else {
                    DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "\u5220\u9664\u5931\u8d25").show();
                }
            }else {
                DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "\u8bf7\u767b\u5f55\u540e\u518d\u4f7f\u7528\u6b64\u529f\u80fd\u54e6").show();
            }
        }
    }

    /**
     * Menu key handler: after the base handling it shows a confirmation dialog whose listener
     * starts the delete of the current resource.
     */
    @Override
    protected void onKeyMenu() {
        super.onKeyMenu();
        DialogUtil.createDialog2(getActivity(), "", "\u60a8\u786e\u5b9a\u5220\u9664\u8fd9\u4e2a\u8d44\u6e90\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created for each confirmation because an AsyncTask instance can be
                // executed only once.
                DeleteResourceAsy asy = new DeleteResourceAsy();
                asy.execute();
            }
        });
    }

    /**
     * Chooses the layout shown when the list is empty, based on the logged-in user.
     */
    @Override
    protected int getContentNullViewResourceId() {
        int id = R.layout.null_todayfragment_content;
        // With a user whose bind status is 1 the result is null_todayfragment_content for every
        // role, since the role checks assign that same layout; any other bind status gives
        // null_todayfragment_content0.
        if(EducationApplication.user != null){
            if(1 == EducationApplication.user.getBindStatus()){
                if("2".equals(EducationApplication.user.getRoleId())){
                    id = R.layout.null_todayfragment_content;
                }else if("4".equals(EducationApplication.user.getRoleId())){
                    id = R.layout.null_todayfragment_content;
                }
            }else {
                //未绑定
                id = R.layout.null_todayfragment_content0;
            }
        }else {
            // With no logged-in user the generic absfragment_content_null layout is used.
            id = R.layout.absfragment_content_null;
        }
        return id;
    }

    /**
     * Static loader that fetches one page of today's courses; it keeps its own copies of time and
     * type, so later changes to the fragment's fields do not affect an existing loader.
     */
    public static class TodayCourseQuanbuLoader extends AbsAsyncLoader<ResourceDetail>{
        /**
         * Copied from the fragment's time when the loader is built; null means nothing is loaded.
         */
        private String subTime;
        private String subType;
        public TodayCourseQuanbuLoader(Context context, String time,String type ) {
            super(context);
            this.subTime = time;
            this.subType = type;
        }

        /**
         * Fetches the next page: advances mPageList, calls getTodayCourseList with time, type,
         * user id, page index and page size, then records how many items came back.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> objects = null;
            try{
                // Returning here skips updatePageIndex, so a loader without a time leaves the
                // paging state unchanged.
                if(subTime == null){
                    return null;
                }
                // The page index is advanced before the request, so the request uses the index for
                // the page being loaded.
                mPageList.updatePageIndex();

                // A logged-in user's id is sent; without a user an empty string is sent in its
                // place and the request still runs.
                if(EducationApplication.user != null){
                    objects = Api.getInstance(getContext()).getTodayCourseList(subTime, subType, EducationApplication.user.getUserId(), "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETTODAYCOURSELIST);
                }else {
                    objects = Api.getInstance(getContext()).getTodayCourseList(subTime, subType, "", "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETTODAYCOURSELIST);
                }
                // A null reply is recorded as zero loaded items, so mPageList is always updated
                // after a request that returns normally.
                final int loadedSize = objects == null ? 0 : objects.size();
                mPageList.resetLoadedLength(loadedSize);
            }catch(Exception e){
                e.printStackTrace();
            }
            return objects;
        }
    }
}
