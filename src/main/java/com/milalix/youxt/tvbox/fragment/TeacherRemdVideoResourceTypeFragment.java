/*
 * Shows one page of up to ten teacher-side video resources and opens the chosen one in
 * ResourceDetailActivity. createView inflates a ten-slot layout and gives every slot the same
 * click handler, and it makes this fragment the focus listener of every slot. setItemData fills a
 * slot with one ResourceDetail's image and name. The nested loader fetches each page from
 * Api.getResourseList, using paging state held in its inherited mPageList.
 * getContentNullViewResourceId picks a placeholder layout from the static
 * EducationApplication.user's login, bind status and role. onFocusChange scales a slot up or down
 * and starts or stops scrolling of its title when the title is long.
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
 * 视频类（教师端）
 */

public class TeacherRemdVideoResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Builds the page holder by inflating layout_page_ten and collecting the text, image and
     * container views of slots 1 to 10 through ids numbered 1 to 10. It then attaches identical
     * click handlers, resets every title and registers this fragment as the focus listener of each
     * container. Inflating with a null root means the layout gets no parent layout params at this
     * point.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        // holder.layout must be assigned before the lookups below, because every slot view is
        // found through holder.layout.findViewById.
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_page_ten, null);
        // One ItemHolder per slot. Their place in holder.item is fixed by the add order further
        // down, not by the variable names.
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

        // Each slot uses the same three id families with suffix 1 to 10. findViewById returns null
        // for an id absent from the inflated layout, and the later setOnClickListener, init and
        // setOnFocusChangeListener calls on that slot rely on all thirty lookups succeeding.
        item1.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout1);
        item2.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout2);
        item3.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout3);
        item4.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout4);
        item5.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout5);
        item6.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout6);
        item7.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout7);
        item8.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout8);
        item9.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview9);
        item9.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview9);
        item9.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout9);
        item10.text = (AutoScrollTextView) holder
                .layout.findViewById(R.id.tv_layout_page_textview10);
        item10.image = (ImageView) holder
                .layout.findViewById(R.id.iv_layout_page_imageview10);
        item10.layout = (LinearLayout) holder
                .layout.findViewById(R.id.ll_layout_page_layout10);
        // The add order fixes list positions: item1 is index 0 and item10 is index 9, so data
        // index i is shown in slot i+1 if the caller binds by index.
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


        // The handler ignores v and reads the resource id from getCurrentItemInCurrentPage(), so
        // the resource that opens is whatever that method reports as current, not something
        // derived from which container was clicked. The id is passed under the extra key
        // "resource_id".
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        // Same handler as slot 1. Like every other slot's handler, it looks up the current item
        // when clicked instead of capturing any data here.
        item2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        item9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        // The tenth and last slot gets the same handler, so all ten slots open
        // ResourceDetailActivity the same way.
        item10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });


        // init(0f) is called on every title here, again in setItemData after new text is set, and
        // again when a slot loses focus. Each title therefore goes through the same reset before
        // it is shown, after rebinding and after blurring.
        item1.text.init(0f);
        item2.text.init(0f);
        item3.text.init(0f);
        item4.text.init(0f);
        item5.text.init(0f);
        item6.text.init(0f);
        item7.text.init(0f);
        item8.text.init(0f);
        item9.text.init(0f);
        item10.text.init(0f);


        // This fragment is the focus listener for all ten containers, so onFocusChange receives
        // the container LinearLayout, not the title. That is why it searches for the title by id
        // inside v.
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
     * Chooses the placeholder layout id from the global user. No user gives
     * absfragment_content_null. A bind status other than 1 gives
     * null_teacherramdfragment_content0. Bind status 1 with role "2" gives
     * null_myramdfragment_content. Bind status 1 with role "4" or any other role keeps the default
     * null_teacherramdfragment_content1. Example: a bound user with role "3" sees content1.
     */
    @Override
    protected int getContentNullViewResourceId() {
            // The default applies to every bound user whose role is not "2", including role "4",
            // because the "4" branch leaves it unchanged.
            int content_null = R.layout.null_teacherramdfragment_content1;
            // EducationApplication.user is static shared state read directly; the code treats null
            // as not logged in.
            if (  EducationApplication.user != null  ) {
                // Bind status is compared as an int to 1; any other value, such as 0 or 2, counts
                // as unbound.
                if( 1 == EducationApplication.user.getBindStatus()){
                    // Writing the constant first means a null role id never throws here; it just
                    // fails both comparisons and keeps the default.
                    if( "2".equals(EducationApplication.user.getRoleId())){
                        content_null = R.layout.null_myramdfragment_content;
                    }else if( "4".equals(EducationApplication.user.getRoleId())){
                    }
                }else{
                    // 用户未绑定
                    content_null = R.layout.null_teacherramdfragment_content0;
                }
            }else{
                // 用户未登录
                content_null = R.layout.absfragment_content_null;
            }
            // The returned value is always one of the four layout ids above; no path returns 0.
            return content_null;
    }

    /**
     * Binds one resource to one slot. The image is loaded from getImageDownloadPath into the
     * slot's ImageView through CommonUtil.downloadIcon2View, and the title is set to the resource
     * name. init(0f) runs after setText so the title's scrolling state is reset for the new text
     * whenever a slot is rebound.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View( data.getImageDownloadPath(),holder.image);
        holder.text.setText(data.getResourceName());
        holder.text.init(0f);
    }

    /**
     * Neither id nor args is used. Each call builds a new TeacherRemdVideoResourceTypeLoader bound
     * to the current activity.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        // id and args are not used. Each call builds a new TeacherRemdVideoResourceTypeLoader bound to the current
        // activity.
        return new TeacherRemdVideoResourceTypeLoader(getActivity());
    }

    /**
     * Declared static, so the loader holds no reference to the enclosing fragment, only the
     * Context passed to AbsAsyncLoader. Its paging state lives in the inherited mPageList.
     */
    public static class TeacherRemdVideoResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {
        public TeacherRemdVideoResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Fetches one page in the background. It advances the page index, sends the request with
         * that index and the page size, records how many items came back, and returns the list.
         * Example: a reply of 7 items calls resetLoadedLength(7), and a null reply calls
         * resetLoadedLength(0) and returns null. If the request throws, the trace is printed and
         * null is returned.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            // Starts as null so that a throwing request or a null reply both give a null return.
            List<ResourceDetail> bag = null;
            try {
                // The index is advanced before the request, so the request uses the already
                // updated pageIndex. If the request then throws, the index stays advanced but
                // resetLoadedLength is skipped.
                mPageList.updatePageIndex();
                // The two calls differ only in the second argument: the logged-in user's id, or an
                // empty string when no user is set. The other arguments, including the fixed
                // "-701", "1" and "", are identical.
                if( EducationApplication.user != null){
                    // pageIndex and pageSize are turned into strings by concatenating them with
                    // the empty string.
                    bag =Api.getInstance(getContext())
                            .getResourseList("-701",EducationApplication.user.getUserId(),"1","",mPageList.pageIndex+"",mPageList.pageSize+"",ApiIdConstants.APIID_GETRESOURCELIST);
                }else{
                    bag =Api.getInstance(getContext())
                            .getResourseList("-701","","1","",mPageList.pageIndex+"",mPageList.pageSize+"",ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null reply is counted as an empty page, so resetLoadedLength always gets a
                // non-negative number.
                int pageLength = bag == null ? 0 : bag.size();
                mPageList.resetLoadedLength(pageLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bag;
        }
    }



    /**
     * Reacts to a slot container gaining or losing focus. It scales the container to 1.05 or back
     * to 1 over 300 ms. It then acts on the first title found inside v, checking ids 1 to 10 in
     * order. A long title scrolls at speed 1.5 while focused, and on blur it stops scrolling and
     * is reset.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The parent is asked to lay out again on every focus change, whether focus was gained or
        // lost.
        v.getParent().requestLayout();
        // findViewById searches v and its descendants, so each lookup is non-null only for a title
        // inside this container. The else-if chains below act on the first non-null lookup only.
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
        // Focus gained: grow the slot, then possibly start its title scrolling.
        if (hasFocus) {
            // play(scaleX).with(scaleY) runs both axes together, so the slot grows evenly. Each
            // ObjectAnimator has a single target value, so it animates from the view's current
            // scale to 1.05.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v,  "scaleX", 1.05f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v,  "scaleY", 1.05f);
            animSet.setDuration(300);
            animSet.play(scaleX).with(scaleY);
            animSet.start();
            if(tv1!=null){
                // Length is measured in bytes from getBytes(), which uses UTF-8 on Android, not in
                // characters. Text that checkEnglishString accepts scrolls above 17 bytes, and
                // other text scrolls above 24 bytes. Example: 18 ASCII letters give 18 bytes and
                // scroll. Eight CJK characters give 24 bytes and do not scroll, while nine give 27
                // bytes and do.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    //如果是英文
                    if(tv1.getText().toString().getBytes().length>17){
                        // Speed is set on each focus gain just before scrolling starts; a title at
                        // or under the threshold is left untouched.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv1.getText().toString().getBytes().length>24){
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            }else if(tv2!=null){
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    //如果是英文
                    if(tv2.getText().toString().getBytes().length>17){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv2.getText().toString().getBytes().length>24){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            }else if(tv3!=null){
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    //如果是英文
                    if(tv3.getText().toString().getBytes().length>17){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv3.getText().toString().getBytes().length>24){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            }else if(tv4!=null){
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    //如果是英文
                    if(tv4.getText().toString().getBytes().length>17){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv4.getText().toString().getBytes().length>24){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            }else if(tv5!=null){
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    //如果是英文
                    if(tv5.getText().toString().getBytes().length>17){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv5.getText().toString().getBytes().length>24){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            }else if(tv6!=null){
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    //如果是英文
                    if(tv6.getText().toString().getBytes().length>17){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv6.getText().toString().getBytes().length>24){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            }else if(tv7!=null){
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    //如果是英文
                    if(tv7.getText().toString().getBytes().length>17){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv7.getText().toString().getBytes().length>24){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            }else if(tv8!=null){
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    //如果是英文
                    if(tv8.getText().toString().getBytes().length>17){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv8.getText().toString().getBytes().length>24){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            }else if(tv9!=null){
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    //如果是英文
                    if(tv9.getText().toString().getBytes().length>17){
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv9.getText().toString().getBytes().length>24){
                        tv9.setSpeed(1.5f);
                        tv9.startScroll();
                    }
                }
            }else if(tv10!=null){
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    //如果是英文
                    if(tv10.getText().toString().getBytes().length>17){
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                } else {
                    //如果是中文
                    if(tv10.getText().toString().getBytes().length>24){
                        tv10.setSpeed(1.5f);
                        tv10.startScroll();
                    }
                }
            }
        } else {
            // Same pairing as on focus gain, but the target is 1, so the slot returns from its
            // current scale to normal size over 300 ms.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v,  "scaleX", 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v,  "scaleY", 1f);
            animSet.setDuration(300);
            animSet.play(scaleX).with(scaleY);
            animSet.start();
            if(tv1!=null){
                // stopScroll is guarded by the same English check and byte thresholds as
                // startScroll. A title only gets the stop call when, with its current text, it
                // would have qualified to start.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    //如果是英文
                    if(tv1.getText().toString().getBytes().length>17){
                        tv1.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv1.getText().toString().getBytes().length>24){
                        tv1.stopScroll();
                    }
                }
                // init(0f) runs whatever the title's length, so even a short title that never
                // scrolled is reset on blur.
                tv1.init(0f);
            }else if(tv2!=null){
                if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
                    //如果是英文
                    if(tv2.getText().toString().getBytes().length>17){
                        tv2.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv2.getText().toString().getBytes().length>24){
                        tv2.stopScroll();
                    }
                }
                tv2.init(0f);
            }else if(tv3!=null){
                if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
                    //如果是英文
                    if(tv3.getText().toString().getBytes().length>17){
                        tv3.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv3.getText().toString().getBytes().length>24){
                        tv3.stopScroll();
                    }
                }
                tv3.init(0f);
            }else if(tv4!=null){
                if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
                    //如果是英文
                    if(tv4.getText().toString().getBytes().length>17){
                        tv4.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv4.getText().toString().getBytes().length>24){
                        tv4.stopScroll();
                    }
                }
                tv4.init(0f);
            }else if(tv5!=null){
                if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
                    //如果是英文
                    if(tv5.getText().toString().getBytes().length>17){
                        tv5.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv5.getText().toString().getBytes().length>24){
                        tv5.stopScroll();
                    }
                }
                tv5.init(0f);
            }else if(tv6!=null){
                if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
                    //如果是英文
                    if(tv6.getText().toString().getBytes().length>17){
                        tv6.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv6.getText().toString().getBytes().length>24){
                        tv6.stopScroll();
                    }
                }
                tv6.init(0f);
            }else if(tv7!=null){
                if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
                    //如果是英文
                    if(tv7.getText().toString().getBytes().length>17){
                        tv7.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv7.getText().toString().getBytes().length>24){
                        tv7.stopScroll();
                    }
                }
                tv7.init(0f);
            }else if(tv8!=null){
                if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
                    //如果是英文
                    if(tv8.getText().toString().getBytes().length>17){
                        tv8.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv8.getText().toString().getBytes().length>24){
                        tv8.stopScroll();
                    }
                }
                tv8.init(0f);
            }else if(tv9!=null){
                if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
                    //如果是英文
                    if(tv9.getText().toString().getBytes().length>17){
                        tv9.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv9.getText().toString().getBytes().length>24){
                        tv9.stopScroll();
                    }
                }
                tv9.init(0f);
            }else if(tv10!=null){
                if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
                    //如果是英文
                    if(tv10.getText().toString().getBytes().length>17){
                        tv10.stopScroll();
                    }
                } else {
                    //如果是中文
                    if(tv10.getText().toString().getBytes().length>24){
                        tv10.stopScroll();
                    }
                }
                // Resets the tenth title after any stop call, matching the reset used for the
                // other nine ids.
                tv10.init(0f);
            }
        }
    }


}
