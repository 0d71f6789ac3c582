/*
 * Shows downloaded resources as pages of ten tiles for a D-pad driven screen. Each tile gets an
 * image and a title, and clicking a tile opens a detail screen. createView builds the ten tile
 * slots once, and setItemData fills one slot per item. The nested loader fetches one page of
 * records on a background thread through mPageList, whose page index and loaded length it updates
 * around each fetch. onFocusChange enlarges a focused tile and starts a long title scrolling, then
 * reverses both on focus loss; the menu key opens a delete confirmation that deletes the current
 * item, moves focus out, and resets and reloads the list.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * The fragment is its own focus listener, so all ten tile containers share the one onFocusChange
 * below and are told apart only by the view passed in.
 */
public class MyDownloadImageReourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

	/**
	 * Inflates one page layout and wires ten slots by looking up the text, image and container
	 * views whose ids end in 1 through 10. Every holder is filled before any is added, so each
	 * ItemHolder is complete when it enters holder.item.
	 */
	@Override
	protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // Inflated with a null parent, so the root's XML layout parameters are not applied and the
        // page is not attached to anything here.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        SwitchTenLayout.ItemHolder holder1 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder2 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder3 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder4 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder5 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder6 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder7 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder8 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder9 = new SwitchTenLayout.ItemHolder();
        SwitchTenLayout.ItemHolder holder10 = new SwitchTenLayout.ItemHolder();
        
        // Each slot takes its three views from the same inflated page, matched by numeric suffix;
        // a missing id would leave that field null and fail at the init or listener calls further
        // down.
        holder1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
        holder1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
        holder1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
        
        holder2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
        holder2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
        holder2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
        
        holder3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
        holder3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
        holder3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
        
        holder4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
        holder4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
        holder4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
        
        holder5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
        holder5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
        holder5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
        
        holder6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
        holder6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
        holder6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
        
        holder7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
        holder7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
        holder7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
        
        holder8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
        holder8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
        holder8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
        
        holder9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
        holder9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
        holder9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
        
        holder10.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
        holder10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
        holder10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
        
        // Slots are added in ascending order, so index 0 of holder.item is slot 1 and index 9 is
        // slot 10, matching the id suffixes.
        holder.item.add(holder1);
        holder.item.add(holder2);
        holder.item.add(holder3);
        holder.item.add(holder4);
        holder.item.add(holder5);
        holder.item.add(holder6);
        holder.item.add(holder7);
        holder.item.add(holder8);
        holder.item.add(holder9);
        holder.item.add(holder10);
        
        // All ten click listeners are identical. Each reads the resource id from
        // getCurrentItemInCurrentPage(), not from the clicked slot, and passes it to
        // ResourceDetailActivity under the key resource_id.
        holder1.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder2.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder3.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder4.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder5.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder6.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder7.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder8.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder9.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        holder10.layout.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id",getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
        });
        
        // Each title view is initialised with 0f before any data arrives; setItemData repeats the
        // same call after replacing the text, and focus loss repeats it after a scroll stops.
        holder1.text.init(0f);
        holder2.text.init(0f);
        holder3.text.init(0f);
        holder4.text.init(0f);
        holder5.text.init(0f);
        holder6.text.init(0f);
        holder7.text.init(0f);
        holder8.text.init(0f);
        holder9.text.init(0f);
        holder10.text.init(0f);
        
        // Registering the fragment on all ten containers is what lets onFocusChange animate
        // whichever tile gains or loses focus.
        holder1.layout.setOnFocusChangeListener(this);
        holder2.layout.setOnFocusChangeListener(this);
        holder3.layout.setOnFocusChangeListener(this);
        holder4.layout.setOnFocusChangeListener(this);
        holder5.layout.setOnFocusChangeListener(this);
        holder6.layout.setOnFocusChangeListener(this);
        holder7.layout.setOnFocusChangeListener(this);
        holder8.layout.setOnFocusChangeListener(this);
        holder9.layout.setOnFocusChangeListener(this);
        holder10.layout.setOnFocusChangeListener(this);
        
        // The returned holder carries the page layout and its ten slots, with no item data bound
        // yet.
        return holder;

	}

	/**
	 * Binds one record to one slot: the image comes from the record's download path and the title
	 * from its name.
	 */
	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail item) {
		CommonUtil.downloadIcon2View(item.getImageDownloadPath(), holder.image);
		holder.text.setText(item.getResourceName());
		// Called after setText, the same call used in createView, so every rebinding puts the
		// title view through init with the new text already in place.
		holder.text.init(0f);
	}
	
    /**
     * Lets the base class handle the menu key first, then only opens the dialog; nothing is
     * deleted unless the dialog runs the listener passed to it.
     */
    @Override
    protected void onKeyMenu() {
        super.onKeyMenu();
        // The dialog has an empty title and asks whether to delete this resource, with confirm and
        // cancel labels; the one listener passed here carries the whole deletion.
        DialogUtil.createDialog2(getActivity(), "", "您确定删除这个资源吗？", "确定", "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes whatever item is current when the button is pressed, so the tile focused
				// at that moment decides what is removed.
				CommonUtil.deleteDownloadResource(getCurrentItemInCurrentPage());
				// move focus out to the left
				focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
				// Reset and reload come after the delete call and after focus has left the tiles,
				// so the list is rebuilt only once the record has been handed to the deletion.
				reset();
				reload();
			}
        });
    }
    
	@Override
	protected AbsListTenFragment.AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		// Both id and args are ignored, and every call builds a new MyDownloadImageReourceTypeLoader.
		return new MyDownloadImageReourceTypeLoader(getActivity());
	}

	/**
	 * Loader for one page of downloaded records. The page index, page size and loaded length all
	 * come from mPageList in the base loader.
	 */
	public static class MyDownloadImageReourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {

		public MyDownloadImageReourceTypeLoader(Context context) {
			super(context);
		}

		/**
		 * Runs off the main thread: it advances the page index, fetches that page, and records how
		 * many items came back.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> list = null;
			try {
				// The index is advanced before the fetch, so the query below uses the updated
				// pageIndex.
				mPageList.updatePageIndex();
				// Reads up to pageSize records at pageIndex from the store named
				// downloadReource.info. The type argument "4" is passed through unchanged.
				list = CommonUtil.getRecentUseByIndex(mPageList.pageIndex,mPageList.pageSize,"4","downloadReource.info");
				// A null result counts as zero loaded items. For example, if the page size were 10
				// and only 7 records came back, the loaded length becomes 7.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (Exception e) {
				// Any exception is only printed. If the fetch itself throws, list stays null and
				// resetLoadedLength is skipped, so mPageList keeps its previous loaded length.
				e.printStackTrace();
			}
			// May be null, either from the fetch or after an exception, and is handed back to the
			// base class as is.
			return list;
		}
	}


	/**
	 * Scales the focused tile up and an unfocused one back down, and starts or stops the title
	 * scroll depending on the title's length in bytes.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs on both focus gain and loss, before any animation or scroll change.
		v.getParent().requestLayout();
		// All ten ids are searched inside v itself. The else-if chains below act only on the first
		// non-null lookup in id order, so at most one title is handled per call.
		AutoScrollTextView content1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView content2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView content3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView content4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView content5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView content6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView content7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView content8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView content9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView content10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
		if (hasFocus) {
			// Both axes grow to 1.05 together over 300 ms. Each animator gets only an end value,
			// so it starts from the view's current scale, including a shrink that is still
			// running.
			AnimatorSet animSet = new AnimatorSet();   
			ObjectAnimator scaleBetweenX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
	        ObjectAnimator scaleBetweenY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
	        animSet.setDuration(300);
	        animSet.play(scaleBetweenX).with(scaleBetweenY);
	        animSet.start();
	        // Thresholds are byte counts: 17 for text that checkEnglishString accepts, 24
	        // otherwise. With Android's UTF-8 default, a 19 letter ASCII title is 19 bytes and
	        // scrolls. A Chinese title of 8 characters is 24 bytes and does not scroll, but 9
	        // characters are 27 bytes and do.
	        if(content1 != null){
	        	if(CommonUtil.checkEnglishString(content1.getText().toString())){
	        		//如果是纯英文
	        		if(content1.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content1.setSpeed(1.5f);
		        		// The speed is set to 1.5f just before startScroll, so the scroll begins
		        		// at that speed on every focus gain.
		        		content1.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content1.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content1.setSpeed(1.5f);
		        		content1.startScroll();
	        		}
	        	}
	        }else if(content2 != null){
	        	// Slots 2 through 10 repeat exactly the same test and thresholds; a branch is
	        	// reached only when every earlier lookup returned null.
	        	if(CommonUtil.checkEnglishString(content2.getText().toString())){
	        		//如果是纯英文
	        		if(content2.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content2.setSpeed(1.5f);
		        		content2.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content2.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content2.setSpeed(1.5f);
		        		content2.startScroll();
	        		}
	        	}
	        }else if(content3 != null){
	        	if(CommonUtil.checkEnglishString(content3.getText().toString())){
	        		//如果是纯英文
	        		if(content3.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content3.setSpeed(1.5f);
		        		content3.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content3.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content3.setSpeed(1.5f);
		        		content3.startScroll();
	        		}
	        	}
	        }else if(content4 != null){
	        	if(CommonUtil.checkEnglishString(content4.getText().toString())){
	        		//如果是纯英文
	        		if(content4.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content4.setSpeed(1.5f);
		        		content4.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content4.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content4.setSpeed(1.5f);
		        		content4.startScroll();
	        		}
	        	}
	        }else if(content5 != null){
	        	if(CommonUtil.checkEnglishString(content5.getText().toString())){
	        		//如果是纯英文
	        		if(content5.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content5.setSpeed(1.5f);
		        		content5.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content5.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content5.setSpeed(1.5f);
		        		content5.startScroll();
	        		}
	        	}
	        }else if(content6 != null){
	        	if(CommonUtil.checkEnglishString(content6.getText().toString())){
	        		//如果是纯英文
	        		if(content6.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content6.setSpeed(1.5f);
		        		content6.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content6.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content6.setSpeed(1.5f);
		        		content6.startScroll();
	        		}
	        	}
	        }else if(content7 != null){
	        	if(CommonUtil.checkEnglishString(content7.getText().toString())){
	        		//如果是纯英文
	        		if(content7.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content7.setSpeed(1.5f);
		        		content7.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content7.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content7.setSpeed(1.5f);
		        		content7.startScroll();
	        		}
	        	}
	        }else if(content8 != null){
	        	if(CommonUtil.checkEnglishString(content8.getText().toString())){
	        		//如果是纯英文
	        		if(content8.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content8.setSpeed(1.5f);
		        		content8.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content8.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content8.setSpeed(1.5f);
		        		content8.startScroll();
	        		}
	        	}
	        }else if(content9 != null){
	        	if(CommonUtil.checkEnglishString(content9.getText().toString())){
	        		//如果是纯英文
	        		if(content9.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content9.setSpeed(1.5f);
		        		content9.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content9.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content9.setSpeed(1.5f);
		        		content9.startScroll();
	        		}
	        	}
	        }else if(content10 != null){
	        	if(CommonUtil.checkEnglishString(content10.getText().toString())){
	        		//如果是纯英文
	        		if(content10.getText().toString().getBytes().length > 17){
	        			// 开始文字滚动
		        		content10.setSpeed(1.5f);
		        		content10.startScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content10.getText().toString().getBytes().length > 24){
	        			// 开始文字滚动
		        		content10.setSpeed(1.5f);
		        		content10.startScroll();
	        		}
	        	}
	        }
		}else {
			// Returns both axes to 1.0 over the same 300 ms, again starting from whatever scale
			// the view currently has.
			AnimatorSet animSet = new AnimatorSet();   
			ObjectAnimator scaleBetweenX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
	        ObjectAnimator scaleBetweenY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
	        animSet.setDuration(300);
	        animSet.play(scaleBetweenX).with(scaleBetweenY);
	        animSet.start();
	        if(content1 != null){
	        	// stopScroll runs only when the same byte test as on focus gain passes, so a short
	        	// title that never started scrolling is not stopped.
	        	if(CommonUtil.checkEnglishString(content1.getText().toString())){
	        		//如果是纯英文
	        		if(content1.getText().toString().getBytes().length > 17){
	        			content1.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content1.getText().toString().getBytes().length > 24){
	        			content1.stopScroll();
	        		}
	        	}
	        	// init runs whether or not a scroll was stopped, so every title that loses focus
	        	// goes back through the same init used at creation.
	        	content1.init(0f);
	        }else if(content2 != null){
	        	// Same stop-then-init sequence as slot 1, reached only when no earlier title view
	        	// was found inside v.
	        	if(CommonUtil.checkEnglishString(content2.getText().toString())){
	        		//如果是纯英文
	        		if(content2.getText().toString().getBytes().length > 17){
	        			content2.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content2.getText().toString().getBytes().length > 24){
	        			content2.stopScroll();
	        		}
	        	}
	        	content2.init(0f);
	        }else if(content3 != null){
	        	if(CommonUtil.checkEnglishString(content3.getText().toString())){
	        		//如果是纯英文
	        		if(content3.getText().toString().getBytes().length > 17){
	        			content3.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content3.getText().toString().getBytes().length > 24){
	        			content3.stopScroll();
	        		}
	        	}
	        	content3.init(0f);
	        }else if(content4 != null){
	        	if(CommonUtil.checkEnglishString(content4.getText().toString())){
	        		//如果是纯英文
	        		if(content4.getText().toString().getBytes().length > 17){
	        			content4.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content4.getText().toString().getBytes().length > 24){
	        			content4.stopScroll();
	        		}
	        	}
	        	content4.init(0f);
	        }else if(content5 != null){
	        	if(CommonUtil.checkEnglishString(content5.getText().toString())){
	        		//如果是纯英文
	        		if(content5.getText().toString().getBytes().length > 17){
	        			content5.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content5.getText().toString().getBytes().length > 24){
	        			content5.stopScroll();
	        		}
	        	}
	        	content5.init(0f);
	        }else if(content6 != null){
	        	if(CommonUtil.checkEnglishString(content6.getText().toString())){
	        		//如果是纯英文
	        		if(content6.getText().toString().getBytes().length > 17){
	        			content6.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content6.getText().toString().getBytes().length > 24){
	        			content6.stopScroll();
	        		}
	        	}
	        	content6.init(0f);
	        }else if(content7 != null){
	        	if(CommonUtil.checkEnglishString(content7.getText().toString())){
	        		//如果是纯英文
	        		if(content7.getText().toString().getBytes().length > 17){
	        			content7.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content7.getText().toString().getBytes().length > 24){
	        			content7.stopScroll();
	        		}
	        	}
	        	content7.init(0f);
	        }else if(content8 != null){
	        	if(CommonUtil.checkEnglishString(content8.getText().toString())){
	        		//如果是纯英文
	        		if(content8.getText().toString().getBytes().length > 17){
	        			content8.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content8.getText().toString().getBytes().length > 24){
	        			content8.stopScroll();
	        		}
	        	}
	        	content8.init(0f);
	        }else if(content9 != null){
	        	if(CommonUtil.checkEnglishString(content9.getText().toString())){
	        		//如果是纯英文
	        		if(content9.getText().toString().getBytes().length > 17){
	        			content9.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content9.getText().toString().getBytes().length > 24){
	        			content9.stopScroll();
	        		}
	        	}
	        	content9.init(0f);
	        }else if(content10 != null){
	        	if(CommonUtil.checkEnglishString(content10.getText().toString())){
	        		//如果是纯英文
	        		if(content10.getText().toString().getBytes().length > 17){
	        			content10.stopScroll();
	        		}
	        	}else{
	        		//如果带中文
	        		if(content10.getText().toString().getBytes().length > 24){
	        			content10.stopScroll();
	        		}
	        	}
	        	// The last slot follows the same sequence. If none of the ten ids is found inside
	        	// v, only the scale animation and the layout request take effect.
	        	content10.init(0f);
	        }
		}
	}
	
	/**
	 * Supplies the layout id the base class asks for through this hook, here
	 * null_mydownloadfragment_content.
	 */
	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_mydownloadfragment_content;
	}

}
