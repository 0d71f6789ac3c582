/*
 * Shows a user's resources as pages of ten tiles, each with an image and a scrolling caption, and
 * opens a detail screen when a tile is clicked. createView builds the ten tile holders once,
 * setItemData fills one tile from a ResourceDetail, and the static loader fetches one page in the
 * background through Api.getResourseList. The loader reads and advances the paging state in
 * mPageList before each request and records how many rows came back afterwards. Focus changes on
 * any tile scale it up or back over 300 ms and start or stop the scrolling of the caption inside
 * it.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

public class MyResourceVideoResourceTypeFragment extends AbsListTenFragment<ResourceDetail>
implements OnFocusChangeListener{

	@Override
	protected ViewHolder createView() {
		ViewHolder holder = new SwitchTenLayout.ViewHolder();
		// Inflating with a null root means the layout_page_ten root gets no layout params from a
		// parent; the ten tiles are looked up inside this single inflated view.
		holder.layout = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		
		// holder.item index i ends up holding the views whose ids end in i+1, so index 0 is tile 1
		// and index 9 is tile 10; the list order must stay in step with that numbering.
		for(int i = 0; i<10 ; i++){
			ItemHolder itemHolder = new ItemHolder();
			
			if(i == 0){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview1);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview1);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout1);
				
			}else if(i == 1){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview2);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview2);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout2);
			}else if(i == 2){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview3);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview3);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout3);
			}else if(i == 3){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview4);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview4);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout4);
			}else if(i == 4){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview5);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview5);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout5);
			}else if(i == 5){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview6);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview6);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout6);
			}else if(i == 6){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview7);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview7);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout7);
			}else if(i == 7){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview8);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview8);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout8);
			}else if(i == 8){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview9);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview9);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout9);
			}else if(i == 9){
				itemHolder.text = (AutoScrollTextView)holder.layout.findViewById(R.id.tv_layout_page_textview10);
				itemHolder.image = (ImageView)holder.layout.findViewById(R.id.iv_layout_page_imageview10);
				itemHolder.layout = (LinearLayout)holder.layout.findViewById(R.id.ll_layout_page_layout10);
			}
			
			// If any of the ids is absent from layout_page_ten, findViewById returns null for it
			// and the listener and init calls below throw a NullPointerException on that tile.
			holder.item.add(itemHolder);
		}
		
		// All ten listeners are identical: the resource id is taken from
		// getCurrentItemInCurrentPage() at click time, not from the position of the clicked tile,
		// so the detail screen opens for whatever item that method returns.
		holder.item.get(0).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				// ResourceDetailActivity receives the id under the "resource_id" extra key; a
				// change to the key here has to match the key read on that side.
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(1).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(2).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(3).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(4).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(5).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(6).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(7).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(8).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		holder.item.get(9).layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// Each caption is set up with init(0.0f) before any data is bound; setItemData repeats the
		// same call after every setText.
		holder.item.get(0).text.init(0.0f);
		holder.item.get(1).text.init(0.0f);
		holder.item.get(2).text.init(0.0f);
		holder.item.get(3).text.init(0.0f);
		holder.item.get(4).text.init(0.0f);
		holder.item.get(5).text.init(0.0f);
		holder.item.get(6).text.init(0.0f);
		holder.item.get(7).text.init(0.0f);
		holder.item.get(8).text.init(0.0f);
		holder.item.get(9).text.init(0.0f);
		
		// The fragment itself is the focus listener for every tile, so onFocusChange receives the
		// tile's LinearLayout as v.
		holder.item.get(0).layout.setOnFocusChangeListener(this);
		holder.item.get(1).layout.setOnFocusChangeListener(this);
		holder.item.get(2).layout.setOnFocusChangeListener(this);
		holder.item.get(3).layout.setOnFocusChangeListener(this);
		holder.item.get(4).layout.setOnFocusChangeListener(this);
		holder.item.get(5).layout.setOnFocusChangeListener(this);
		holder.item.get(6).layout.setOnFocusChangeListener(this);
		holder.item.get(7).layout.setOnFocusChangeListener(this);
		holder.item.get(8).layout.setOnFocusChangeListener(this);
		holder.item.get(9).layout.setOnFocusChangeListener(this);
		
		return holder;
	}

	@Override
	protected void setItemData(ItemHolder holder, ResourceDetail data) {
		// Image loading is handed to CommonUtil with the resource's image path and the tile's
		// ImageView; the caption is then set and init(0.0f) is called again so a reused tile
		// starts over with its new text.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		holder.text.setText(data.getResourceName());
		holder.text.init(0.0f);
	}

    /**
     * id and args are ignored; every load uses MyResourceVideoResourceTypeLoader.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new MyResourceVideoResourceTypeLoader(getActivity());
    }

    /**
     * Static, so the loader holds no reference to the fragment; it only needs a Context for
     * Api.getInstance, and mPageList is inherited from AbsAsyncLoader.
     */
    public static class MyResourceVideoResourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {
        public MyResourceVideoResourceTypeLoader(Context context) {
            super(context);
        }

        @Override
        public List<ResourceDetail> loadInBackground() {
            // Stays null only when an exception is thrown before a result is assigned; that null
            // is what gets returned to the caller.
            List<ResourceDetail> resultList = null;
            try {
                // The page index is advanced before the request, so the request below already uses
                // the new mPageList.pageIndex.
                mPageList.updatePageIndex();
                // With no signed-in user the same request is sent with an empty user id in place
                // of EducationApplication.user.getUserId().
                if(EducationApplication.user != null){
                	// Page index and size are turned into decimal strings by concatenation with
                	// ""; for example pageIndex 2 and pageSize 10 are sent as "2" and "10", next
                	// to the fixed "-201", "1" and "" arguments.
                	resultList = Api.getInstance(getContext()).getResourseList("-201", EducationApplication.user.getUserId(), "1", "", ""+mPageList.pageIndex, ""+mPageList.pageSize,ApiIdConstants.APIID_GETRESOURCELIST);
                }else{
                	resultList = Api.getInstance(getContext()).getResourseList("-201", "", "1", "", ""+mPageList.pageIndex, ""+mPageList.pageSize,ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null result counts as zero loaded rows; if the call throws, this line is
                // skipped and the loaded length is left as it was.
                mPageList.resetLoadedLength(resultList == null ? 0 : resultList.size());

            } catch (Exception e) {
                // Errors are only printed, so a failed request looks to the caller like a load
                // that returned null.
                e.printStackTrace();
            }
            return resultList;
        }
    }
    
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Asks the focused tile's parent to lay out again before the scale animation runs.
		v.getParent().requestLayout();
		// findViewById searches v and its descendants, so of these ten lookups only the caption
		// that sits inside the focused tile can be non-null; the others come back null.
		AutoScrollTextView item0 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView item1 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView item2 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView item3 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView item4 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView item5 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView item6 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView item7 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView item8 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView item9 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview10);
		if (hasFocus) {
			// ObjectAnimator.ofFloat with one value animates from the current scale to 1.05f, so a
			// tile that loses and regains focus mid-animation continues from wherever its scale
			// stands.
			AnimatorSet mSet = new AnimatorSet();
			ObjectAnimator mScaleAnimX = ObjectAnimator.ofFloat(v, "scaleX",1.05f);
			ObjectAnimator mScaleAnimY = ObjectAnimator.ofFloat(v, "scaleY",1.05f);
			// X and Y are played together over 300 ms, giving a uniform 5 percent enlargement of
			// the tile.
			mSet.setDuration(300).play(mScaleAnimX).with(mScaleAnimY);
			mSet.start();
			//scroller textview
			 if(item0 != null){
				// Captions for which checkEnglishString returns true scroll when their bytes
				// exceed 17, other captions when they exceed 24; a 20-byte caption, for example,
				// scrolls only in the first case.
				if(CommonUtil.checkEnglishString(item0.getText().toString())){
					// getBytes() uses the platform default charset, so the limits count encoded
					// bytes, not characters; under UTF-8 a character outside ASCII takes more than
					// one byte.
					if(item0.getText().toString().getBytes().length>17){
						// Scrolling speed is set to 1.5f right before each start, so every
						// scrolling caption runs at the same speed.
						item0.setSpeed(1.5f);
						item0.startScroll();
					}
				}else{
					if(item0.getText().toString().getBytes().length>24){
						item0.setSpeed(1.5f);
						item0.startScroll();
					}
				}
			 }else if(item1 != null){
				if(CommonUtil.checkEnglishString(item1.getText().toString())){
					if(item1.getText().toString().getBytes().length>17){
						item1.setSpeed(1.5f);
						item1.startScroll();
					}
				}else{
					if(item1.getText().toString().getBytes().length>24){
						item1.setSpeed(1.5f);
						item1.startScroll();
					}
				}
			 }else if(item2 != null){
				if(CommonUtil.checkEnglishString(item2.getText().toString())){
					if(item2.getText().toString().getBytes().length>17){
						item2.setSpeed(1.5f);
						item2.startScroll();
					}
				}else{
					if(item2.getText().toString().getBytes().length>24){
						item2.setSpeed(1.5f);
						item2.startScroll();
					}
				}
			 }else if(item3 != null){
				if(CommonUtil.checkEnglishString(item3.getText().toString())){
					if(item3.getText().toString().getBytes().length>17){
						item3.setSpeed(1.5f);
						item3.startScroll();
					}
				}else{
					if(item3.getText().toString().getBytes().length>24){
						item3.setSpeed(1.5f);
						item3.startScroll();
					}
				}
			 }else if(item4 != null){
				if(CommonUtil.checkEnglishString(item4.getText().toString())){
					if(item4.getText().toString().getBytes().length>17){
						item4.setSpeed(1.5f);
						item4.startScroll();
					}
				}else{
					if(item4.getText().toString().getBytes().length>24){
						item4.setSpeed(1.5f);
						item4.startScroll();
					}
				}
			 }else if(item5 != null){
				if(CommonUtil.checkEnglishString(item5.getText().toString())){
					if(item5.getText().toString().getBytes().length>17){
						item5.setSpeed(1.5f);
						item5.startScroll();
					}
				}else{
					if(item5.getText().toString().getBytes().length>24){
						item5.setSpeed(1.5f);
						item5.startScroll();
					}
				}
			 }else if(item6 != null){
				if(CommonUtil.checkEnglishString(item6.getText().toString())){
					if(item6.getText().toString().getBytes().length>17){
						item6.setSpeed(1.5f);
						item6.startScroll();
					}
				}else{
					if(item6.getText().toString().getBytes().length>24){
						item6.setSpeed(1.5f);
						item6.startScroll();
					}
				}
			 }else if(item7 != null){
				if(CommonUtil.checkEnglishString(item7.getText().toString())){
					if(item7.getText().toString().getBytes().length>17){
						item7.setSpeed(1.5f);
						item7.startScroll();
					}
				}else{
					if(item7.getText().toString().getBytes().length>24){
						item7.setSpeed(1.5f);
						item7.startScroll();
					}
				}
			 }else if(item8 != null){
				if(CommonUtil.checkEnglishString(item8.getText().toString())){
					if(item8.getText().toString().getBytes().length>17){
						item8.setSpeed(1.5f);
						item8.startScroll();
					}
				}else{
					if(item8.getText().toString().getBytes().length>24){
						item8.setSpeed(1.5f);
						item8.startScroll();
					}
				}
			 }else if(item9 != null){
				if(CommonUtil.checkEnglishString(item9.getText().toString())){
					if(item9.getText().toString().getBytes().length>17){
						item9.setSpeed(1.5f);
						item9.startScroll();
					}
				}else{
					if(item9.getText().toString().getBytes().length>24){
						item9.setSpeed(1.5f);
						item9.startScroll();
					}
				}
			 } 
		} else {
			// Losing focus animates the tile back from its current scale to 1.0f over the same 300
			// ms.
			AnimatorSet mSet = new AnimatorSet();
			ObjectAnimator mScaleAnimX = ObjectAnimator.ofFloat(v, "scaleX",1.0f);
			ObjectAnimator mScaleAnimY = ObjectAnimator.ofFloat(v, "scaleY",1.0f);
			mSet.setDuration(300).play(mScaleAnimX).with(mScaleAnimY);
			mSet.start();
			//stop scroller textview
			if(item0 != null){
				if(CommonUtil.checkEnglishString(item0.getText().toString())){
					if(item0.getText().toString().getBytes().length>17){
						item0.stopScroll();
					}
				}else{
					if(item0.getText().toString().getBytes().length>24){
						item0.stopScroll();
					}
				}
				// Resets the caption the same way createView and setItemData do, so the next focus
				// starts from that state.
				item0.init(0.0f);
		    }else if(item1 != null){
		    	if(CommonUtil.checkEnglishString(item1.getText().toString())){
					if(item1.getText().toString().getBytes().length>17){
						item1.stopScroll();
					}
				}else{
					if(item1.getText().toString().getBytes().length>24){
						item1.stopScroll();
					}
				}
		    	item1.init(0.0f);
		    }else if(item2 != null){
		    	if(CommonUtil.checkEnglishString(item2.getText().toString())){
					if(item2.getText().toString().getBytes().length>17){
						item2.stopScroll();
					}
				}else{
					if(item2.getText().toString().getBytes().length>24){
						item2.stopScroll();
					}
				}
		    	item2.init(0.0f);
			 }else if(item3 != null){
				if(CommonUtil.checkEnglishString(item3.getText().toString())){
					if(item3.getText().toString().getBytes().length>17){
						item3.stopScroll();
					}
				}else{
					if(item3.getText().toString().getBytes().length>24){
						item3.stopScroll();
					}
				}
				item3.init(0.0f);
			 }else if(item4 != null){
				if(CommonUtil.checkEnglishString(item4.getText().toString())){
					if(item4.getText().toString().getBytes().length>17){
						item4.stopScroll();
					}
				}else{
					if(item4.getText().toString().getBytes().length>24){
						item4.stopScroll();
					}
				}
				item4.init(0.0f);
			 }else if(item5 != null){
				if(CommonUtil.checkEnglishString(item5.getText().toString())){
					if(item5.getText().toString().getBytes().length>17){
						item5.stopScroll();
					}
				}else{
					if(item5.getText().toString().getBytes().length>24){
						item5.stopScroll();
					}
				}
				item5.init(0.0f);
			 }else if(item6 != null){
				if(CommonUtil.checkEnglishString(item6.getText().toString())){
					if(item6.getText().toString().getBytes().length>17){
						item6.stopScroll();
					}
				}else{
					if(item6.getText().toString().getBytes().length>24){
						item6.stopScroll();
					}
				}
				item6.init(0.0f);
			 }else if(item7 != null){
				if(CommonUtil.checkEnglishString(item7.getText().toString())){
					if(item7.getText().toString().getBytes().length>17){
						item7.stopScroll();
					}
				}else{
					if(item7.getText().toString().getBytes().length>24){
						item7.stopScroll();
					}
				}
				item7.init(0.0f);
			 }else if(item8 != null){
				if(CommonUtil.checkEnglishString(item8.getText().toString())){
					if(item8.getText().toString().getBytes().length>17){
						item8.stopScroll();
					}
				}else{
					if(item8.getText().toString().getBytes().length>24){
						item8.stopScroll();
					}
				}
				item8.init(0.0f);
			 }else if(item9 != null){
				if(CommonUtil.checkEnglishString(item9.getText().toString())){
					if(item9.getText().toString().getBytes().length>17){
						item9.stopScroll();
					}
				}else{
					if(item9.getText().toString().getBytes().length>24){
						item9.stopScroll();
					}
				}
				item9.init(0.0f);
			 }
		}
	}
	/**
	 * AbsListTenFragment calls this override to get a layout resource id; this fragment answers
	 * with null_myresourcefragment_content.
	 */
	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_myresourcefragment_content;
	}
}
