/*
 * Shows today's course resources as pages of eight tiles and lets the user open or delete one.
 * createView inflates one page and wires each tile's text, image, download badge, click handler
 * and focus handler. setItemData fills a tile from a ResourceDetail. setParams stores a time and
 * type that createLoader passes to TodayCourseYinpinLoader, which fetches one page from the Api in
 * the background. Focus changes scale a tile and may scroll its title. The menu key asks for
 * confirmation, then DeleteResourceAsy deletes the current resource and reloads the list.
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
 * The fragment registers itself as the focus listener of all eight tile layouts, so one
 * onFocusChange handles every tile.
 */
public class TodayCourseYinpinFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener{
    /**
     * Query values read by createLoader each time it builds a loader. A loader keeps its own
     * copies, so changing these later has no effect on a loader that already exists.
     */
    private String time;
    private String type;

    /**
     * Sets type to an empty string and then resets the list. The time argument is not read, so
     * time keeps whatever setParams last stored.
     */
    public void setNullType(String time,String type){
        this.type="";
        super.reset();

    }
    /**
     * Both fields are assigned before reset() because createLoader reads them when it builds the
     * next loader.
     */
    public void setParams(String time,String type){
        this.time=time;
        this.type=type;
        super.reset();


    }

	@Override
	protected SwitchLayout.ViewHolder createView() {
		// Builds one page of eight tiles from layout_page. Tile N uses the ids ending in N, and
		// the tiles are added to vh.item in order 1 to 8, so the order in vh.item matches the
		// numbering in the layout.
		SwitchLayout.ViewHolder vh = new SwitchLayout.ViewHolder();
		vh.layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_page, null);

		SwitchLayout.ItemHolder itemImage1 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage2 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage3 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage4 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage5 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage6 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage7 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemImage8 = new SwitchLayout.ItemHolder();

		itemImage1.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview1);
		itemImage1.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview1);
		itemImage1.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout1);

		itemImage2.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview2);
		itemImage2.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview2);
		itemImage2.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout2);

		itemImage3.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview3);
		itemImage3.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview3);
		itemImage3.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout3);

		itemImage4.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview4);
		itemImage4.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview4);
		itemImage4.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout4);

		itemImage5.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview5);
		itemImage5.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview5);
		itemImage5.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout5);

		itemImage6.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview6);
		itemImage6.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview6);
		itemImage6.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout6);

		itemImage7.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview7);
		itemImage7.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview7);
		itemImage7.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout7);

		itemImage8.text = (AutoScrollTextView) vh.layout
				.findViewById(R.id.tv_layout_page_textview8);
		itemImage8.image = (ImageView) vh.layout
				.findViewById(R.id.iv_layout_page_imageview8);
		itemImage8.layout = (LinearLayout) vh.layout
				.findViewById(R.id.ll_layout_page_layout8);
        // Each tile's download badge is looked up here so that setItemData can show or hide it.
        itemImage1.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_1);
        itemImage2.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_2);
        itemImage3.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_3);
        itemImage4.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_4);
        itemImage5.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_5);
        itemImage6.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_6);
        itemImage7.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_7);
        itemImage8.hasDownloadFlag = (ImageView) vh.layout.findViewById(R.id.iv_has_download_flag_8);

        // These holders are appended in the same order as their ids. The list position of each
        // ItemHolder is therefore its slot on the page.
        vh.item.add(itemImage1);
        vh.item.add(itemImage2);
        vh.item.add(itemImage3);
        vh.item.add(itemImage4);
        vh.item.add(itemImage5);
        vh.item.add(itemImage6);
        vh.item.add(itemImage7);
        vh.item.add(itemImage8);
        // The resource id comes from getCurrentItemInCurrentPage(), not from this tile's slot. As
        // a result, all eight listeners send the same extra to ResourceDetailActivity under the
        // key "resource_id".
        itemImage1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);
            }
        });
        itemImage8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(getActivity(),ResourceDetailActivity.class);
                mIntent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
                startActivity(mIntent);

            }
        });
        // Each title starts with init(0.0f) before it is shown. onFocusChange and setItemData call
        // the same init when a tile loses focus or is refilled.
        itemImage1.text.init(0.0f);
        itemImage2.text.init(0.0f);
        itemImage3.text.init(0.0f);
        itemImage4.text.init(0.0f);
        itemImage5.text.init(0.0f);
        itemImage6.text.init(0.0f);
        itemImage7.text.init(0.0f);
        itemImage8.text.init(0.0f);


       // Registering the fragment sends focus gain and loss for every tile layout to
       // onFocusChange. There, v is the LinearLayout, and the title is found by searching inside
       // it.
       itemImage1.layout.setOnFocusChangeListener(this);
       itemImage2.layout.setOnFocusChangeListener(this);
       itemImage3.layout.setOnFocusChangeListener(this);
       itemImage4.layout.setOnFocusChangeListener(this);
       itemImage5.layout.setOnFocusChangeListener(this);
       itemImage6.layout.setOnFocusChangeListener(this);
       itemImage7.layout.setOnFocusChangeListener(this);
       itemImage8.layout.setOnFocusChangeListener(this);

     itemImage1.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_1);
     itemImage2.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_2);
     itemImage3.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_3);
     itemImage4.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_4);
     itemImage5.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_5);
     itemImage6.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_6);
     itemImage7.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_7);
     itemImage8.hasDownloadFlag=(ImageView)vh.layout.findViewById(R.id.iv_has_download_flag_8);

     // The badge ImageView is stored as the image view's tag, so code holding only the image view
     // can reach the tile's badge.
     itemImage1.image.setTag(itemImage1.hasDownloadFlag);
     itemImage2.image.setTag(itemImage2.hasDownloadFlag);
     itemImage3.image.setTag(itemImage3.hasDownloadFlag);
     itemImage4.image.setTag(itemImage4.hasDownloadFlag);
     itemImage5.image.setTag(itemImage5.hasDownloadFlag);
     itemImage6.image.setTag(itemImage6.hasDownloadFlag);
     itemImage7.image.setTag(itemImage7.hasDownloadFlag);
     itemImage8.image.setTag(itemImage8.hasDownloadFlag);
		return vh;
	}

	/**
	 * 设置每一个item中存放资源的数据。
	 * 
	 * @param itemHolder
	 *            SwitchLayout控件中的item
	 * @param content
	 *            item的内容（为T，就是ResourceDetail）
	 */
	@Override
	protected void setItemData(SwitchLayout.ItemHolder itemHolder,
			ResourceDetail content) {
		// The icon is loaded into the tile's image from the resource's image download path.
		CommonUtil
				.downloadIcon2View(content.getImageDownloadPath(), itemHolder.image);
        // GONE rather than INVISIBLE, so a resource that is not downloaded leaves no space for the
        // badge.
        boolean has=DownloadUiUtils.resourceIsDownload(content);
        if(has){
            itemHolder.hasDownloadFlag.setVisibility(View.VISIBLE);
        }else{
            itemHolder.hasDownloadFlag.setVisibility(View.GONE);
        }
		itemHolder.text.setText(content.getResourceName());
		 // Holders are reused across pages, so init(0.0f) after the new title resets any scroll
		 // state left from the previous resource.
		 itemHolder.text.init(0.0f);
	}

	/**
	 * 创建加载今日课程列表的Loader，抽象类AbsAsyncLoader定义在AbsListFragment<T>中
	 * 
	 * @return 加载当前时间和类型资源的Loader
	 */
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle bundle) {
		// The loader gets the values time and type hold at this moment. A null time makes the
		// loader return null without calling the Api.
		return new TodayCourseYinpinLoader(getActivity(), time,type);
	}

	/**
	 * Loads one page of today's courses for a fixed time and type, using the paging state in
	 * mPageList that AbsAsyncLoader provides.
	 */
	public static class TodayCourseYinpinLoader extends
			AbsAsyncLoader<ResourceDetail> {
        private String subTime;
        private String subType;

        public TodayCourseYinpinLoader(Context context, String time,String type) {
				super(context);
                subTime=time;
                subType=type;
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> pageList=null;
            // With no time there is no query. The method returns null and leaves the page index
            // and loaded length untouched.
            if(subTime==null){
                pageList=null;
            }else {
                try {
                    // The page index is advanced before the request, so the pageIndex sent is the
                    // page being fetched now. Both pageIndex and pageSize are sent as decimal
                    // strings.
                    mPageList.updatePageIndex();
                    // A logged-in user's id is sent. Without a user, an empty string is passed in
                    // its place, and the request is otherwise identical.
                    if (EducationApplication.user != null) {
                        pageList = Api.getInstance(getContext()).getTodayCourseList(
                                subTime,subType, EducationApplication.user
                                        .getUserId(), mPageList.pageIndex + "",
                                mPageList.pageSize + "",
                                ApiIdConstants.APIID_GETTODAYCOURSELIST);
                    } else {
                        pageList = Api.getInstance(getContext()).getTodayCourseList(
                                subTime,subType, "", mPageList.pageIndex + "",
                                mPageList.pageSize + "",
                                ApiIdConstants.APIID_GETTODAYCOURSELIST);
                    }
                    // The number of items received is recorded. A null response counts as 0.
                    mPageList.resetLoadedLength(null == pageList ? 0 : pageList
                            .size());
                } catch (Exception e) {
                    // If getTodayCourseList throws, pageList stays null and the loader returns
                    // null. If the exception comes later, the list already fetched is still
                    // returned.
                    e.printStackTrace();
                }
            }
			return pageList;
		}
	}

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        // v is the tile's LinearLayout. The parent is asked to lay out again before the scale
        // animation starts.
        v.getParent().requestLayout();
        Object o=v.getTag();
        ImageView iv=(ImageView)o;
        // Looks for each of the eight title ids inside the focused tile. The else-if chains below
        // act only on the first id found, checked in order 1 to 8.
        final AutoScrollTextView tv1=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        final AutoScrollTextView tv2=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        final AutoScrollTextView tv3= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        final AutoScrollTextView tv4= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        final AutoScrollTextView tv5= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        final AutoScrollTextView tv6= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        final AutoScrollTextView tv7= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        final AutoScrollTextView tv8= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
        if(hasFocus){
            // On focus gain, X and Y scale together to 1.05 over 300 ms. The focus-loss branch
            // animates back to 1.0 with the same duration.
            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animSetXY.setDuration(300);
            animSetXY.play(scaleX3).with(scaleY3);
            animSetXY.start();
            if(tv1!=null){
                String message=tv1.getText().toString();
                // The scroll threshold depends on checkEnglishString. Text it accepts must be over
                // 17 bytes to scroll, and other text over 24. getBytes uses the platform default
                // charset, UTF-8 on Android. An accepted 18-character ASCII title is 18 bytes, and
                // 18 > 17, so it scrolls. Eight CJK characters are 24 bytes and stay still; nine
                // are 27 bytes and scroll.
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        // Scrolling runs at speed 1.5 and starts only when the title exceeds its
                        // byte threshold. Shorter titles stay still.
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            }else if(tv2!=null){
                String message=tv2.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv2.setSpeed(1.5f);
                        tv2.startScroll();
                    }
                }
            }else if(tv3!=null){
                String message=tv3.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv3.setSpeed(1.5f);
                        tv3.startScroll();
                    }
                }
            }else if(tv4!=null){
                String message=tv4.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv4.setSpeed(1.5f);
                        tv4.startScroll();
                    }
                }
            }else if(tv5!=null){
                String message=tv5.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv5.setSpeed(1.5f);
                        tv5.startScroll();
                    }
                }
            }else if(tv6!=null){
                String message=tv6.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv6.setSpeed(1.5f);
                        tv6.startScroll();
                    }
                }
            }else if(tv7!=null){
                String message=tv7.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv7.setSpeed(1.5f);
                        tv7.startScroll();
                    }
                }
            }else if(tv8!=null){
                String message=tv8.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv8.setSpeed(1.5f);
                        tv8.startScroll();
                    }
                }
            }
        }else{
            // On focus loss, scroll is stopped only where it could have started, using the same 17
            // and 24 byte thresholds. init(0.0f) is then called in every case, so each title
            // returns to its start position.
            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animSetXY.setDuration(300);
            animSetXY.play(scaleX3).with(scaleY3);
            animSetXY.start();
            if(tv1!=null){
                String message=tv1.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv1.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv1.stopScroll();
                    }
                }
                // init(0.0f) runs whether or not the title scrolled. The next focus gain therefore
                // always starts scrolling from the beginning.
                tv1.init(0.0f);
            }else if(tv2!=null){
                String message=tv2.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv2.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv2.stopScroll();
                    }
                }
                tv2.init(0.0f);
            }else if(tv3!=null){
                String message=tv3.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv3.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv3.stopScroll();
                    }
                }
                tv3.init(0.0f);
            }else if(tv4!=null){
                String message=tv4.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv4.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv4.stopScroll();
                    }
                }
                tv4.init(0.0f);
            }else if(tv5!=null){
                String message=tv5.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv5.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv5.stopScroll();
                    }
                }
                tv5.init(0.0f);
            }else if(tv6!=null){
                String message=tv6.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv6.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv6.stopScroll();
                    }
                }
                tv6.init(0.0f);
            }else if(tv7!=null) {
                String message=tv7.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if (isEnglish) {
                    if (message.getBytes().length > 17) {
                        tv7.stopScroll();
                    }
                } else {
                    if (message.getBytes().length > 24) {
                        tv7.stopScroll();
                    }
                }
                tv7.init(0.0f);
            }else if(tv8!=null){
                String message=tv8.getText().toString();
                boolean isEnglish= CommonUtil.checkEnglishString(message);
                if(isEnglish){
                    if(message.getBytes().length>17){
                        tv8.stopScroll();
                    }
                }else{
                    if(message.getBytes().length>24){
                        tv8.stopScroll();
                    }
                }
                tv8.init(0.0f);
            }
        }
    }
    /**
     * The base handling runs first. A confirmation dialog then asks whether to delete the
     * resource, and the listener passed to createDialog2 starts one DeleteResourceAsy per press.
     */
    @Override
    protected void onKeyMenu() {
        super.onKeyMenu();
        DialogUtil.createDialog2(getActivity(),
                "", "您确定删除这个资源吗？", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteResourceAsy resourceAsy = new DeleteResourceAsy();
                        resourceAsy.execute();
                    }
                });
    }

    @Override
	protected int getContentNullViewResourceId() {
		// With no user, the plain empty-content layout is shown. A user whose bind status is 1
		// gets null_todayfragment_content, and any other status gets null_todayfragment_content0.
		return EducationApplication.user==null?R.layout.absfragment_content_null:1==EducationApplication.user.getBindStatus()?R.layout.null_todayfragment_content : R.layout.null_todayfragment_content0;
	}

    /**
     * Deletes the current resource off the UI thread. It returns null when no user is logged in,
     * and "-1" when the call throws.
     */
    class DeleteResourceAsy extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                if (EducationApplication.user != null) {
                    // The resource is named by its id and used time joined with a comma, for
                    // example id 42 and used time 15 give "42,15". It is sent with the user id,
                    // the fixed argument "-101" and the delete API id.
                    result = Api.getInstance(getActivity()).deleteResource(EducationApplication.user.getUserId(), getCurrentItemInCurrentPage().getResourceId() + "," + getCurrentItemInCurrentPage().getUsedTime(), "-101",
                            ApiIdConstants.APIID_DELETERESOURCE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "-1";
            }
            return result;
        }

        /**
         * Results are handled on the UI thread. Any result that is neither null nor "-1" counts as
         * success.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // If the fragment has no activity by the time the task finishes, nothing is shown and
            // the list is not reloaded.
            if (getActivity() == null) {
                return;
            }
            // A null result means "no user" and shows the please-log-in toast. An exception in
            // doInBackground yields "-1" and shows the delete-failed toast.
            if (result != null) {
                if (!"-1".equals(result)) {
                    // On success, reset() and reload() fetch the list again without the deleted
                    // resource. focusOut(KeyEvent.KEYCODE_DPAD_LEFT) is called last.
                    reset();
                    reload();
                    focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                } else {
                    DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "删除失败").show();
                }
            } else {
                DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "请登录后再使用此功能哦").show();
            }
        }
    }
}
