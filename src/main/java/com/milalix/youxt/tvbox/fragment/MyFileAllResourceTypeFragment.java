/*
 * Shows the user's resource list as pages of ten tiles, fetching each page in the background and
 * binding one ResourceDetail to each tile. createView builds the ten-slot ViewHolder, and the base
 * AbsListTenFragment then calls setItemData for each record and createLoader to get the
 * MyFileAllResourceTypeLoader that fetches pages. Each tile's container opens
 * ResourceDetailActivity on click. It also sends its focus changes to onFocusChange, which
 * enlarges the focused tile and starts scrolling its title when the title is long. The loader
 * updates the shared page index before each request and records how many rows came back.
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
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

/**
 * Typed on ResourceDetail so the base fragment's paging, loader and item binding all pass
 * ResourceDetail records. Implementing OnFocusChangeListener lets this one fragment instance serve
 * as the focus listener for every tile.
 */
public class MyFileAllResourceTypeFragment extends AbsListTenFragment<ResourceDetail> 
implements OnFocusChangeListener{
	
	/**
	 * Builds the view tree for one page. It inflates the ten-tile layout, wires each slot's views
	 * into an ItemHolder, registers click and focus listeners, and returns the holder for the base
	 * class to fill through setItemData.
	 */
	@Override
	protected ViewHolder createView() {
		ViewHolder holder = new ViewHolder();
		// Inflating with a null parent gives the root no layout params from a container. The cast
		// requires the root of layout_page_ten to be a LinearLayout, otherwise a
		// ClassCastException is thrown here.
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
	    // One ItemHolder per slot; the numeric suffix matches the suffix of the view ids looked up
	    // below, so slot n always binds the views whose ids end in n.
	    ItemHolder item1=new ItemHolder();
	    ItemHolder item2=new ItemHolder();
	    ItemHolder item3=new ItemHolder();
	    ItemHolder item4=new ItemHolder();
	    ItemHolder item5=new ItemHolder();
	    ItemHolder item6=new ItemHolder();
	    ItemHolder item7=new ItemHolder();
	    ItemHolder item8=new ItemHolder();
	    ItemHolder item9=new ItemHolder();
	    ItemHolder item10=new ItemHolder();
	    
		// Every lookup searches the whole inflated page, so each id must exist in layout_page_ten.
		// A missing id leaves the field null, and the later setOnClickListener, init or setTag
		// call on it would throw a NullPointerException.
		item1.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
		item1.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
		item1.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
		item1.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		
		item2.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
		item2.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
		item2.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
		item2.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		
		item3.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
		item3.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
		item3.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
		item3.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		
		item4.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
		item4.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
		item4.layout =(LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
		item4.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		
		item5.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
		item5.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
		item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
		item5.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		
		item6.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
		item6.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
		item6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
		item6.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		
		item7.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
		item7.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
		item7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
		item7.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		
		item8.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
		item8.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
		item8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
		item8.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
		
		item9.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
		item9.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
		item9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
		item9.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
		
		item10.text =(AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
		item10.image =(ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
		item10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
		item10.hasDownloadFlag =(ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);
		
		// Slots are appended in order 1 to 10, so the list index of each ItemHolder is its slot
		// number minus one; code that indexes holder.item relies on this order.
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
		// The ten click handlers are identical. Each builds an explicit intent for
		// ResourceDetailActivity and passes the resource id under the key resource_id.
		item1.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				// The id comes from getCurrentItemInCurrentPage() at click time, not from the slot
				// number. The opened resource is whatever record the base class reports as current
				// when the click fires, and that record must be non-null because getResourceId()
				// is called on it directly.
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item2.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item3.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item4.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item5.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item6.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item7.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item8.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item9.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		item10.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resourceDetanilIntent = new Intent(getActivity(), ResourceDetailActivity.class);
				resourceDetanilIntent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(resourceDetanilIntent);
				
			}
		});
		
		// Calls init(0) on every title so each scrolling view is set up before use. setItemData
		// repeats the same call after each setText, and onFocusChange repeats it when a tile loses
		// focus.
		item1.text.init(0);
		item2.text.init(0);
		item3.text.init(0);
		item4.text.init(0);
		item5.text.init(0);
		item6.text.init(0);
		item7.text.init(0);
		item8.text.init(0);
		item9.text.init(0);
		item10.text.init(0);
	
		// The listener is registered on the tile container, not on its text or image. In
		// onFocusChange the View argument is therefore a container, and titles are found by
		// searching beneath it.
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
		
		// These lookups use the same ids as the assignments made earlier in this method, so each
		// field ends up holding the same view it already held.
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
		// Each image view carries its own slot's download-flag view as its tag, so code holding
		// only the image can reach the matching flag through getTag().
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
	 * Binds one record to one slot: loads the icon, shows or hides the downloaded marker, and sets
	 * the title.
	 */
	@Override
	protected void setItemData(ItemHolder holder, ResourceDetail data) {
		// The icon fetch is handed to CommonUtil with the record's image path and this slot's
		// ImageView as the target.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		
		//判断是否下载
		boolean isZiyuanDownload = DownloadUiUtils.resourceIsDownload(data);
		// Visibility is set in both branches, so the marker never keeps a state left by an earlier
		// record bound to the same holder. GONE rather than INVISIBLE means a hidden marker takes
		// no space in the tile.
		if(isZiyuanDownload){
			holder.hasDownloadFlag.setVisibility(View.VISIBLE);
		}else {
			holder.hasDownloadFlag.setVisibility(View.GONE);
		}
		
		
		//设置文本及滚动
		holder.text.setText(data.getResourceName());
		// init(0) runs after setText so the scrolling view is set up again for the new title
		// rather than the previous one.
		holder.text.init(0);	
	}

	/**
	 * The loader id and args are ignored; every request gets a new loader built on the host
	 * activity.
	 */
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new MyFileAllResourceTypeLoader(getActivity());
	}

	/**
	 * Called whenever one of the ten tile containers gains or loses focus; v is that container.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.getParent().requestLayout(); 
		ImageView hasDownloadFlag=(ImageView) v.getTag();
		// findViewById searches only v and its descendants, so a title id resolves only when that
		// title sits inside the focused container, and ids from other tiles come back null. The
		// else-if chains below act on the first non-null result in order 1 to 10 and ignore the
		// rest.
		AutoScrollTextView item1_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView item2_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView item3_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView item4_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView item5_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView item6_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView item7_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView item8_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView item9_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView item10_text_name= (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
		
		// Gaining focus animates the container up to 105% over 300 ms. It then starts scrolling
		// the title if the title is longer than its limit.
		if(hasFocus)
		{
			// ObjectAnimator.ofFloat with a single value animates from the property's current
			// value. A tile whose shrink was interrupted grows from where it is instead of jumping
			// to 1.0 first.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			animatorSet.setDuration(300);
			// play(...).with(...) runs both axes at the same time so the tile grows evenly in
			// width and height.
			animatorSet.play(scaleX).with(scaleY);
			animatorSet.start();
			
			if(item1_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item1_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					 // The length test counts bytes from getBytes(), which on Android uses UTF-8.
					 // A title classed as English scrolls above 17 bytes, so 18 ASCII letters
					 // scroll and 17 do not.
					 if (item1_text_name.getText().toString().getBytes().length>17)
					{
						 // The speed is set before startScroll so the scroll starts at 1.5 rather
						 // than at whatever speed the view held before.
						 item1_text_name.setSpeed(1.5f);
						 item1_text_name.startScroll();
					}
				}
				else{
					
					// Titles not classed as English scroll above 24 bytes. A CJK character takes 3
					// bytes, so 9 such characters (27 bytes) scroll while 8 (24 bytes) do not.
					if(item1_text_name.getText().toString().getBytes().length>24)
					{
						item1_text_name.setSpeed(1.5f);
						item1_text_name.startScroll();
					}
					}
			}
			else if( item2_text_name!=null)
			{
				// Reached only when title 1 was not found under v; each later slot repeats the
				// same English check and the same 17- or 24-byte limits.
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item2_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item2_text_name.getText().toString().getBytes().length>17)
					{
						item2_text_name.setSpeed(1.5f);
						item2_text_name.startScroll();
					}
				}
				else{
					
					if(item2_text_name.getText().toString().getBytes().length>24)
					{
						item2_text_name.setSpeed(1.5f);
						item2_text_name.startScroll();
					}
					}
				
			}
			else if( item3_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item3_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item3_text_name.getText().toString().getBytes().length>17)
					{
						item3_text_name.setSpeed(1.5f);
						item3_text_name.startScroll();
					}
				}
				else{
					
					if(item3_text_name.getText().toString().getBytes().length>24)
					{
						item3_text_name.setSpeed(1.5f);
						item3_text_name.startScroll();
					}
					}
			}	
			else if( item4_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item4_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item4_text_name.getText().toString().getBytes().length>17)
					{
						item4_text_name.setSpeed(1.5f);
						item4_text_name.startScroll();
					}
				}
				else{
					
					if(item4_text_name.getText().toString().getBytes().length>24)
					{
						item4_text_name.setSpeed(1.5f);
						item4_text_name.startScroll();
					}
					}
			}	
			else if( item5_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item5_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item5_text_name.getText().toString().getBytes().length>17)
					{
						item5_text_name.setSpeed(1.5f);
						item5_text_name.startScroll();
					}
				}
				else{
					
					if(item5_text_name.getText().toString().getBytes().length>24)
					{
						item5_text_name.setSpeed(1.5f);
						item5_text_name.startScroll();
					}
					}
			}	
			else if( item6_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item6_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item6_text_name.getText().toString().getBytes().length>17)
					{
						item6_text_name.setSpeed(1.5f);
						item6_text_name.startScroll();
					}
				}
				else{
					
					if(item6_text_name.getText().toString().getBytes().length>24)
					{
						item6_text_name.setSpeed(1.5f);
						item6_text_name.startScroll();
					}
					}
			}	
			else if( item7_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item7_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item7_text_name.getText().toString().getBytes().length>17)
					{
						item7_text_name.setSpeed(1.5f);
						item7_text_name.startScroll();
					}
				}
				else{
					
					if(item7_text_name.getText().toString().getBytes().length>24)
					{
						item7_text_name.setSpeed(1.5f);
						item7_text_name.startScroll();
					}
					}
			}	
			else if( item8_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item8_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item8_text_name.getText().toString().getBytes().length>17)
					{
						item8_text_name.setSpeed(1.5f);
						item8_text_name.startScroll();
					}
				}
				else{
					
					if(item8_text_name.getText().toString().getBytes().length>24)
					{
						item8_text_name.setSpeed(1.5f);
						item8_text_name.startScroll();
					}
					}
			}	
			else if( item9_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item9_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item9_text_name.getText().toString().getBytes().length>17)
					{
						item9_text_name.setSpeed(1.5f);
						item9_text_name.startScroll();
					}
				}
				else{
					
					if(item9_text_name.getText().toString().getBytes().length>24)
					{
						item9_text_name.setSpeed(1.5f);
						item9_text_name.startScroll();
					}
					}
			}	
			else if( item10_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item10_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item10_text_name.getText().toString().getBytes().length>17)
					{
						item10_text_name.setSpeed(1.5f);
						item10_text_name.startScroll();
					}
				}
				else{
					
					if(item10_text_name.getText().toString().getBytes().length>24)
					{
						item10_text_name.setSpeed(1.5f);
						item10_text_name.startScroll();
					}
					}
			}

			
			
			
		}else 
		{
			
			// Losing focus animates the container back to 100% over 300 ms. It then stops any
			// scroll the gain branch could have started and sets the title up again.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			animatorSet.setDuration(300);
			animatorSet.play(scaleX).with(scaleY);
			animatorSet.start();
		
			// The stop condition repeats the start condition, so stopScroll is called only on
			// titles for which focus gain would have called startScroll.
			if(item1_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item1_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item1_text_name.getText().toString().getBytes().length>17)
					{
						 item1_text_name.stopScroll();
					}
				}
				else{
					
					if(item1_text_name.getText().toString().getBytes().length>24)
					{
						item1_text_name.stopScroll();
					}
					}
				// init(0) runs whether or not the title scrolled. Every unfocused title returns to
				// the same state setItemData leaves it in.
				item1_text_name.init(0);
			}
			else if( item2_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item2_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item2_text_name.getText().toString().getBytes().length>17)
					{
						item2_text_name.stopScroll();
					}
				}
				else{
					
					if(item2_text_name.getText().toString().getBytes().length>24)
					{
						item2_text_name.stopScroll();
					}
					}
				item2_text_name.init(0);
			}

			else if( item3_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item3_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item3_text_name.getText().toString().getBytes().length>17)
					{
						item3_text_name.stopScroll();
					}
				}
				else{
					
					if(item3_text_name.getText().toString().getBytes().length>24)
					{
						item3_text_name.stopScroll();
					}
					}
				item3_text_name.init(0);
			}
			
			else if( item4_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item4_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item4_text_name.getText().toString().getBytes().length>17)
					{
						item4_text_name.stopScroll();
					}
				}
				else{
					
					if(item4_text_name.getText().toString().getBytes().length>24)
					{
						item4_text_name.stopScroll();
					}
					}
				item4_text_name.init(0);
			}
			
			else if( item5_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item5_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item5_text_name.getText().toString().getBytes().length>17)
					{
						item5_text_name.stopScroll();
					}
				}
				else{
					
					if(item5_text_name.getText().toString().getBytes().length>24)
					{
						item5_text_name.stopScroll();
					}
					}
				item5_text_name.init(0);
			}
			
			else if( item6_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item6_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item6_text_name.getText().toString().getBytes().length>17)
					{
						item6_text_name.stopScroll();
					}
				}
				else{
					
					if(item6_text_name.getText().toString().getBytes().length>24)
					{
						item6_text_name.stopScroll();
					}
					}
				item6_text_name.init(0);
			}
			
			else if( item7_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item7_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item7_text_name.getText().toString().getBytes().length>17)
					{
						item7_text_name.stopScroll();
					}
				}
				else{
					
					if(item7_text_name.getText().toString().getBytes().length>24)
					{
						item7_text_name.stopScroll();
					}
					}
				item7_text_name.init(0);
			}
			
			else if( item8_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item8_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item8_text_name.getText().toString().getBytes().length>17)
					{
						item8_text_name.stopScroll();
					}
				}
				else{
					
					if(item8_text_name.getText().toString().getBytes().length>24)
					{
						item8_text_name.stopScroll();
					}
					}
				item8_text_name.init(0);
			}
			
			else if( item9_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item9_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item9_text_name.getText().toString().getBytes().length>17)
					{
						item9_text_name.stopScroll();
					}
				}
				else{
					
					if(item9_text_name.getText().toString().getBytes().length>24)
					{
						item9_text_name.stopScroll();
					}
					}
				item9_text_name.init(0);
			}
			
			else if( item10_text_name!=null)
			{
				boolean checkEnglistFlag= CommonUtil.checkEnglishString(item10_text_name.getText().toString());//判断true为英文,false为中文
				if(checkEnglistFlag)
				{
					if (item10_text_name.getText().toString().getBytes().length>17)
					{
						item10_text_name.stopScroll();
					}
				}
				else{
					
					if(item10_text_name.getText().toString().getBytes().length>24)
					{
						item10_text_name.stopScroll();
					}
					}
				item10_text_name.init(0);
			}
		}
		
	}
	
	/**
	 * 分页加载资源列表（有登录用户时按用户id查询）
	 */
	public static class MyFileAllResourceTypeLoader extends AbsAsyncLoader<ResourceDetail>{
		/**
		 * Takes only a context. Paging state lives in the inherited mPageList, which each load
		 * reads and updates.
		 */
		public MyFileAllResourceTypeLoader(Context context) {
			super(context);
		}
		/**
		 * Fetches one page of resources and returns it. It returns null when the request throws
		 * before a result is assigned.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> result=null;
			try {
				// updatePageIndex runs before the request so the query uses the updated pageIndex.
				// If the request then throws, that update stays in place and resetLoadedLength is
				// not called.
				mPageList.updatePageIndex();							
				// With a logged-in user the query carries that user's id. Otherwise the id
				// argument is an empty string and every other argument is the same.
				if(EducationApplication.user!=null){
					// pageIndex and pageSize are turned into strings by concatenation; for
					// example, page 2 with size 10 is sent as "2" and "10".
					result = Api.getInstance(getContext()).getResourseList("-601", EducationApplication.user.getUserId(), "0", "", mPageList.pageIndex+"", mPageList.pageSize+"", ApiIdConstants.APIID_GETRESOURCELIST);
				}else{
					result = Api.getInstance(getContext()).getResourseList("-601", "", "0", "", mPageList.pageIndex+"", mPageList.pageSize+"", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// Records how many rows this page returned, counting a null result as 0; for
				// example, 7 rows on a page size of 10 records 7.
				mPageList.resetLoadedLength(result == null ? 0 : result.size());	
			} catch (Exception e) {
				// A failure is only printed. The method still returns result, which stays null
				// when getResourseList threw.
				e.printStackTrace();
			}			
			return result;
		}					
		
		
	}

	/**
	 * Returns the layout id the base fragment asks for through this hook; this screen supplies
	 * null_myfilefragment_content.
	 */
	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_myfilefragment_content;
	}
}
