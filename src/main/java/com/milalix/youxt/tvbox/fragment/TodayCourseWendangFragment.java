/*
 * Shows a paged grid of resources for a chosen time and type, eight tiles per page, with data
 * fetched by an inner loader and bound through the AbsListFragment base. setParams or setNullType
 * stores the query fields and calls reset(). createLoader then passes time and type to
 * TodayCourseWendangLoader, which asks Api.getTodayCourseList for a page and reports the page's
 * size back to the shared mPageList. Clicking a tile opens ResourceDetailActivity for the item the
 * base reports as current, and focus changes scale the tile and scroll long names. The menu key
 * offers to delete the current item through DeleteResourceAsy, which on success resets and reloads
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
import android.widget.Toast;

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
 * Registers itself as the focus listener of every tile layout, so a single onFocusChange serves
 * all eight tiles on a page.
 */
public class TodayCourseWendangFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Ignores both parameters. It keeps the stored time, clears only the type to an empty string,
     * and then calls reset() on the base, as setParams does.
     */
    public void setNullType(String subTime,String subType){
        this.type = "";
        reset();
    }

    /**
     * Both values reach the network only through createLoader, which reads these fields when the
     * base asks for a loader. A null subTime makes that loader return null without sending a
     * request.
     */
    public void setParams(String subTime,String subType){
        this.time = subTime;
        this.type = subType;
        reset();
    }


    @Override
    protected SwitchLayout.ViewHolder createView() {
        // Builds one page from layout_page with eight tiles, each an ItemHolder holding a name
        // view, an image, the tile layout and a downloaded badge. holder.item lists the tiles in
        // order one to eight.
        SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();
        // With a null root the inflated view is not attached to any parent here, and layout params
        // from the XML root are not applied to a parent.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_page, null);
        SwitchLayout.ItemHolder item1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item4 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item5 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item6 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item7 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item8 = new SwitchLayout.ItemHolder();

        item1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);

        item2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);

        item3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);

        item4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);

        item5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);

        item6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);

        item7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);

        item8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);

        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

        holder.item.add(item1);
        holder.item.add(item2);
        holder.item.add(item3);
        holder.item.add(item4);
        holder.item.add(item5);
        holder.item.add(item6);
        holder.item.add(item7);
        holder.item.add(item8);

        // Every tile opens the same detail screen. The id comes from
        // getCurrentItemInCurrentPage(), the item the base class treats as current, not from a
        // value bound to this particular tile.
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

        // Each name starts at scroll offset zero before any data is bound. setItemData and focus
        // loss repeat this reset later.
        item1.text.init(0f);
        item2.text.init(0f);
        item3.text.init(0f);
        item4.text.init(0f);
        item5.text.init(0f);
        item6.text.init(0f);
        item7.text.init(0f);
        item8.text.init(0f);

        // All eight layouts share this fragment as focus listener. onFocusChange tells the tiles
        // apart by searching v for the text ids.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item3.layout.setOnFocusChangeListener(this);
        item4.layout.setOnFocusChangeListener(this);
        item5.layout.setOnFocusChangeListener(this);
        item6.layout.setOnFocusChangeListener(this);
        item7.layout.setOnFocusChangeListener(this);
        item8.layout.setOnFocusChangeListener(this);

        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

        // Each image carries its own tile's badge view as a tag, linking the picture to the badge
        // beside it.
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
        // Fills one tile: it loads the icon from the resource's image path, shows the badge when
        // DownloadUiUtils reports the resource as downloaded, and sets the name.
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        // Both branches set the visibility, so the badge never keeps a state from an earlier call
        // on the same holder. GONE also frees the badge's layout space.
        if(hasDownload){
            holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        }else{
            holder.hasDownloadFlag.setVisibility(View.GONE);
        }
        holder.text.setText(data.getResourceName());
        // Resets the scroll offset so a newly bound name starts from its beginning rather than
        // where a previous name stopped.
        holder.text.init(0f);
    }

    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        // Reads the time and type fields at the moment the loader is created, so a loader made
        // before setParams keeps the old query.
        return new TodayCourseWendangLoader(getActivity(),time,type);
    }

    /**
     * Query fields read by createLoader. time stays null until setParams is called, and a null
     * time makes the loader skip the request.
     */
    private String time;
    private String type;

    /**
     * Loader for one page of resources. It keeps its own copies of time and type and uses the base
     * class's mPageList for paging state.
     */
    public static class TodayCourseWendangLoader extends AbsAsyncLoader<ResourceDetail>{

        private String subType;
        private String subTime;

        public TodayCourseWendangLoader(Context context, String subTime, String subType) {
            super(context);
            this.subTime = subTime;
            this.subType = subType;
        }

        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> resourceDetailList = null;

            if(subTime == null){
                return null;
            }
            try {
                // Updates mPageList before the request, because pageIndex is then sent as the page
                // number. This runs even if the request fails afterwards.
                mPageList.updatePageIndex();

                // A signed-in user's id is sent. Without a user an empty string is sent instead,
                // and the request is still made.
                if(EducationApplication.user != null){
                    // Index and size are sent as strings built by concatenating with an empty
                    // string. For example, pageIndex 2 and pageSize 8 become "2" and "8".
                    resourceDetailList = Api.getInstance(getContext()).getTodayCourseList(subTime,subType,EducationApplication.user.getUserId(), "" + mPageList.pageIndex,
                            "" + mPageList.pageSize, ApiIdConstants.APIID_GETTODAYCOURSELIST);
                }else{
                    resourceDetailList = Api.getInstance(getContext()).getTodayCourseList(subTime,subType,"", "" + mPageList.pageIndex,
                            "" + mPageList.pageSize, ApiIdConstants.APIID_GETTODAYCOURSELIST);
                }
                // A null response is recorded as zero loaded items instead of throwing. This call
                // is skipped when the request itself throws.
                mPageList.resetLoadedLength(resourceDetailList == null ? 0 : resourceDetailList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resourceDetailList;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getParent().requestLayout();

        ImageView iv = (ImageView) v.getTag();

        // Looks up each of the eight text ids inside v. The else-if chain below acts only on the
        // first one found, checked in order one to eight, so a tile that contains its own text
        // view handles just that view.
        AutoScrollTextView tv1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView tv2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView tv3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView tv4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView tv5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView tv6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView tv7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView tv8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);

        if (hasFocus) {
            // Grows the tile to 105 percent over 300 ms. The X and Y animators run together so the
            // tile scales evenly.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oax = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator oay = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(oax).with(oay);
            animatorSet.start();

            if (tv1 != null) {
                // A name scrolls only when it is too long for the tile: more than 17 bytes if
                // checkEnglishString accepts it, otherwise more than 24. getBytes() uses the
                // default charset, UTF-8 on Android, so each Chinese character counts as three
                // bytes. An eight-character Chinese name is 24 bytes and stays still, while a
                // nine-character one is 27 bytes and scrolls.
                if(CommonUtil.checkEnglishString(tv1.getText().toString())){
                    if(tv1.getText().toString().getBytes().length > 17){
                        // Speed is set before startScroll so the scroll begins at 1.5 from its
                        // first step.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }else{
                    if(tv1.getText().toString().getBytes().length > 24){
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            }else if(tv2 != null){
                if(CommonUtil.checkEnglishString(tv2.getText().toString())){
                    if(tv2.getText().toString().getBytes().length > 17){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }else{
                    if(tv2.getText().toString().getBytes().length > 24){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            }else if(tv3 != null){
                if(CommonUtil.checkEnglishString(tv3.getText().toString())){
                    if(tv3.getText().toString().getBytes().length > 17){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }else{
                    if(tv3.getText().toString().getBytes().length > 24){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            }else if(tv4 != null){
                if(CommonUtil.checkEnglishString(tv4.getText().toString())){
                    if(tv4.getText().toString().getBytes().length > 17){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }else{
                    if(tv4.getText().toString().getBytes().length > 24){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            }else if(tv5 != null){
                if(CommonUtil.checkEnglishString(tv5.getText().toString())){
                    if(tv5.getText().toString().getBytes().length > 17){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }else{
                    if(tv5.getText().toString().getBytes().length > 24){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            }else if(tv6 != null){
                if(CommonUtil.checkEnglishString(tv6.getText().toString())){
                    if(tv6.getText().toString().getBytes().length > 17){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }else{
                    if(tv6.getText().toString().getBytes().length > 24){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            }else if(tv7 != null){
                if(CommonUtil.checkEnglishString(tv7.getText().toString())){
                    if(tv7.getText().toString().getBytes().length > 17){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }else{
                    if(tv7.getText().toString().getBytes().length > 24){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            }else if(tv8!=null){
                if(CommonUtil.checkEnglishString(tv8.getText().toString())){
                    if(tv8.getText().toString().getBytes().length > 17){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }else{
                    if(tv8.getText().toString().getBytes().length > 24){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            }
        } else {
            // Returns the tile to its normal scale, also over 300 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator oax = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator oay = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animatorSet.setDuration(300);
            animatorSet.play(oax).with(oay);
            animatorSet.start();

            if (tv1 != null) {
                // Stops scrolling under the same byte limits that were used to start it, so a
                // short name that never scrolled is left alone.
                if(CommonUtil.checkEnglishString(tv1.getText().toString())){
                    if(tv1.getText().toString().getBytes().length > 17){
                        tv1.stopScroll();
                    }
                }else{
                    if(tv1.getText().toString().getBytes().length > 24){
                        tv1.stopScroll();
                    }
                }
                // init(0f) runs whatever the name's length, putting the text back at its start for
                // the next focus.
                tv1.init(0f);
            }else if(tv2 != null){
                if(CommonUtil.checkEnglishString(tv2.getText().toString())){
                    if(tv2.getText().toString().getBytes().length > 17){
                        tv2.stopScroll();
                    }
                }else{
                    if(tv2.getText().toString().getBytes().length > 24){
                        tv2.stopScroll();
                    }
                }
                tv2.init(0f);
            }else if(tv3 != null){
                if(CommonUtil.checkEnglishString(tv3.getText().toString())){
                    if(tv3.getText().toString().getBytes().length > 17){
                        tv3.stopScroll();
                    }
                }else{
                    if(tv3.getText().toString().getBytes().length > 24){
                        tv3.stopScroll();
                    }
                }
                tv3.init(0f);
            }else if(tv4 != null){
                if(CommonUtil.checkEnglishString(tv4.getText().toString())){
                    if(tv4.getText().toString().getBytes().length > 17){
                        tv4.stopScroll();
                    }
                }else{
                    if(tv4.getText().toString().getBytes().length > 24){
                        tv4.stopScroll();
                    }
                }
                tv4.init(0f);
            }else if(tv5 != null){
                if(CommonUtil.checkEnglishString(tv5.getText().toString())){
                    if(tv5.getText().toString().getBytes().length > 17){
                        tv5.stopScroll();
                    }
                }else{
                    if(tv5.getText().toString().getBytes().length > 24){
                        tv5.stopScroll();
                    }
                }
                tv5.init(0f);
            }else if(tv6 != null){
                if(CommonUtil.checkEnglishString(tv6.getText().toString())){
                    if(tv6.getText().toString().getBytes().length > 17){
                        tv6.stopScroll();
                    }
                }else{
                    if(tv6.getText().toString().getBytes().length > 24){
                        tv6.stopScroll();
                    }
                }
                tv6.init(0f);
            }else if(tv7 != null){
                if(CommonUtil.checkEnglishString(tv7.getText().toString())){
                    if(tv7.getText().toString().getBytes().length > 17){
                        tv7.stopScroll();
                    }
                }else{
                    if(tv7.getText().toString().getBytes().length > 24){
                        tv7.stopScroll();
                    }
                }
                tv7.init(0f);
            }else if(tv8 != null){
                if(CommonUtil.checkEnglishString(tv8.getText().toString())){
                    if(tv8.getText().toString().getBytes().length > 17){
                        tv8.stopScroll();
                    }
                }else{
                    if(tv8.getText().toString().getBytes().length > 24){
                        tv8.stopScroll();
                    }
                }
                tv8.init(0f);
            }


        }
    }

    @Override
    protected void onKeyMenu() {
        super.onKeyMenu();
        //弹出对话框
        DialogUtil.createDialog2(
                getActivity(),
                "",
                "您确定删除这个资源吗？",
                "确定",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new task is created on every confirm, because an AsyncTask instance
                        // can be executed only once.
                        DeleteResourceAsy asy = new DeleteResourceAsy();
                        asy.execute();
                    }
                }
        );
    }

    /**
     * Deletes the current item on a background thread, then turns the reply into a list refresh or
     * a toast. A null result means no user, "-1" means the request threw, and any other value is
     * treated as success.
     */
    class DeleteResourceAsy extends AsyncTask<Void,Void,String> {
        @Override
        protected String doInBackground(Void... params) {
            // Stays null when no user is signed in, and onPostExecute shows the sign-in message.
            // A request that throws is reported as "-1", so the delete failure is shown.
            String result = null;
            try {
                if(EducationApplication.user != null){
                    // The resource is named by its id and used time joined with a comma; for
                    // example, id 42 and used time 10 give "42,10". Both values are read from the
                    // item that is current when the task runs.
                    result = Api.getInstance(getActivity()).deleteResource(
                            EducationApplication.user.getUserId(),
                            getCurrentItemInCurrentPage().getResourceId()+","+getCurrentItemInCurrentPage().getUsedTime(),
                            "-101",
                            ApiIdConstants.APIID_DELETERESOURCE);
                }
            }catch(Exception e){
                e.printStackTrace();
                result = "-1";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The fragment may have been detached while the request ran. Without an activity, both
            // the toasts and the reload are skipped.
            if (getActivity() == null) {
                return;
            }
            if(s != null){
                // Any non-null reply other than "-1" counts as success; the reply's content is not
                // checked further.
                if(!"-1".equals(s)){
                    //重置当前View
                    reset();
                    //重新加载数据
                    reload();
                    // Runs last, after the list has been reset and a reload started, and hands
                    // focusOut the left D-pad key code.
                    focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                }else{
                    // Reached only when the background request threw.
                    Toast toast = DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),"删除失败");
                    toast.show();
                }
            }else{
                // A null result means no user was signed in, so no request was made.
                Toast toast = DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),"请登录后再使用此功能哦");
                toast.show();
            }
        }
    }

    @Override
    protected int getContentNullViewResourceId() {
        int nullViewResouceID;
        if(EducationApplication.user!=null){
            if(1 == EducationApplication.user.getBindStatus()){
                nullViewResouceID = R.layout.null_todayfragment_content;
            }else{
                nullViewResouceID = R.layout.null_todayfragment_content0;
            }
        }else{
            nullViewResouceID = R.layout.absfragment_content_null;
        }

        return nullViewResouceID;
    }
}
