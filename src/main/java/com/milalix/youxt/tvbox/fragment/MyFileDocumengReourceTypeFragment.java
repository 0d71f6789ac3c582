/*
 * Shows a paged list of resources, fetched from the server through Api.getResourseList, in a
 * layout of ten tiles. Each tile shows the resource's icon, its name and a mark when
 * DownloadUiUtils reports it as downloaded. createView builds the ten tile holders once and wires
 * their click and focus listeners; setItemData then fills one holder per loaded ResourceDetail.
 * The nested loader runs on a background thread: it advances the shared mPageList page index,
 * requests that page and records how many rows came back. When a tile gains focus it is scaled up
 * and a long title starts scrolling; when it loses focus both are undone.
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
 * The fragment is its own OnFocusChangeListener, so the single onFocusChange below serves all ten
 * tile layouts, and it tells the tiles apart only by which title view it finds inside the focused
 * view.
 */
public class MyFileDocumengReourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements OnFocusChangeListener{

	/**
	 * Builds the page holder: one inflated layout plus ten ItemHolders. Each holder gets a title,
	 * an icon, a container and a downloaded-mark view, looked up by ids that end in the slot
	 * number 1 to 10. Adding a slot means adding matching ids in layout_page_ten and repeating
	 * each block below.
	 */
	@Override
	protected ViewHolder createView() {
		ViewHolder tenLayoutViewHolder = new ViewHolder();
		// Inflating with a null root means layout params declared on the XML root are not applied
		// against any parent here. The view is only attached later by whoever receives the holder.
		tenLayoutViewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		ItemHolder itemHolder1 = new ItemHolder();
		ItemHolder itemHolder2 = new ItemHolder();
		ItemHolder itemHolder3 = new ItemHolder();
		ItemHolder itemHolder4 = new ItemHolder();
		ItemHolder itemHolder5 = new ItemHolder();
		ItemHolder itemHolder6 = new ItemHolder();
		ItemHolder itemHolder7 = new ItemHolder();
		ItemHolder itemHolder8 = new ItemHolder();
		ItemHolder itemHolder9 = new ItemHolder();
		ItemHolder itemHolder10 = new ItemHolder();
		// findViewById returns null for an id missing from layout_page_ten, and the casts and
		// listener calls below would then fail for that slot. Every id used here must therefore
		// exist in the layout.
		itemHolder1.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview1);
		itemHolder1.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
		itemHolder1.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout1);
		itemHolder1.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder2.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview2);
		itemHolder2.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
		itemHolder2.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout2);
		itemHolder2.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder3.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview3);
		itemHolder3.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview3);
		itemHolder3.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout3);
		itemHolder3.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder4.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview4);
		itemHolder4.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview4);
		itemHolder4.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout4);
		itemHolder4.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder5.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview5);
		itemHolder5.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview5);
		itemHolder5.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout5);
		itemHolder5.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder6.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview6);
		itemHolder6.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
		itemHolder6.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout6);
		itemHolder6.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder7.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview7);
		itemHolder7.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
		itemHolder7.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout7);
		itemHolder7.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder8.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview8);
		itemHolder8.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview8);
		itemHolder8.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout8);
		itemHolder8.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder9.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview9);
		itemHolder9.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview9);
		itemHolder9.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout9);
		itemHolder9.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder10.text  = (AutoScrollTextView) tenLayoutViewHolder.layout.findViewById(R.id.tv_layout_page_textview10);
		itemHolder10.image = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_layout_page_imageview10);
		itemHolder10.layout = (LinearLayout) tenLayoutViewHolder.layout.findViewById(R.id.ll_layout_page_layout10);
		itemHolder10.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_10);
		// The add order fixes the slot order in the item list. Index 0 is slot 1, and so on up to
		// index 9, which is slot 10.
		tenLayoutViewHolder.item.add(itemHolder1);
		tenLayoutViewHolder.item.add(itemHolder2);
		tenLayoutViewHolder.item.add(itemHolder3);
		tenLayoutViewHolder.item.add(itemHolder4);
		tenLayoutViewHolder.item.add(itemHolder5);
		tenLayoutViewHolder.item.add(itemHolder6);
		tenLayoutViewHolder.item.add(itemHolder7);
		tenLayoutViewHolder.item.add(itemHolder8);
		tenLayoutViewHolder.item.add(itemHolder9);
		tenLayoutViewHolder.item.add(itemHolder10);
		
		// All ten click listeners are identical. The resource id comes from
		// getCurrentItemInCurrentPage in the base class, not from this slot's position, so the
		// clicked tile does not itself choose the item. The id is passed to ResourceDetailActivity
		// under the extra key "resource_id".
		itemHolder1.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder2.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder3.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder4.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder5.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder6.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder7.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder8.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder9.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder10.layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(),ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		// Calls init(0) on every title once at creation time. setItemData repeats the call each
		// time a title's text is replaced.
		itemHolder1.text.init(0);
		itemHolder2.text.init(0);
		itemHolder3.text.init(0);
		itemHolder4.text.init(0);
		itemHolder5.text.init(0);
		itemHolder6.text.init(0);
		itemHolder7.text.init(0);
		itemHolder8.text.init(0);
		itemHolder9.text.init(0);
		itemHolder10.text.init(0);
		// Focus listeners go on the container layouts, not on the icons or titles. The v passed to
		// onFocusChange is therefore a container, and the title lookups there search inside it.
		itemHolder1.layout.setOnFocusChangeListener(this);
		itemHolder2.layout.setOnFocusChangeListener(this);
		itemHolder3.layout.setOnFocusChangeListener(this);
		itemHolder4.layout.setOnFocusChangeListener(this);
		itemHolder5.layout.setOnFocusChangeListener(this);
		itemHolder6.layout.setOnFocusChangeListener(this);
		itemHolder7.layout.setOnFocusChangeListener(this);
		itemHolder8.layout.setOnFocusChangeListener(this);
		itemHolder9.layout.setOnFocusChangeListener(this);
		itemHolder10.layout.setOnFocusChangeListener(this);
		
		// Looks up the same ten downloaded-mark ids a second time, so each holder ends up with the
		// same view references it got above.
		itemHolder1.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder2.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder3.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder4.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder5.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder6.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder7.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder8.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder9.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder10.hasDownloadFlag = (ImageView) tenLayoutViewHolder.layout.findViewById(R.id.iv_has_download_flag_10);
		
		// Stores each slot's downloaded-mark view as the tag of that slot's icon view. The icon
		// can then reach its mark without going through the holder.
		itemHolder1.image.setTag(itemHolder1.hasDownloadFlag);
		itemHolder2.image.setTag(itemHolder2.hasDownloadFlag);
		itemHolder3.image.setTag(itemHolder3.hasDownloadFlag);
		itemHolder4.image.setTag(itemHolder4.hasDownloadFlag);
		itemHolder5.image.setTag(itemHolder5.hasDownloadFlag);
		itemHolder6.image.setTag(itemHolder6.hasDownloadFlag);
		itemHolder7.image.setTag(itemHolder7.hasDownloadFlag);
		itemHolder8.image.setTag(itemHolder8.hasDownloadFlag);
		itemHolder9.image.setTag(itemHolder9.hasDownloadFlag);
		itemHolder10.image.setTag(itemHolder10.hasDownloadFlag);
		
		// The caller receives the inflated layout together with the item list built above.
		return tenLayoutViewHolder;
	}

	/**
	 * Fills one tile from one ResourceDetail. It starts the icon load, sets the downloaded mark,
	 * then replaces the title text. data must not be null, since its getters are called without a
	 * check.
	 */
	@Override
	protected void setItemData(ItemHolder itemHolder, ResourceDetail data) {
        // The icon goes straight into the holder's ImageView. How and when the picture arrives is
        // left to CommonUtil.downloadIcon2View.
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), itemHolder.image);
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        // GONE rather than INVISIBLE removes the mark from layout entirely. A holder reused for an
        // item that is not downloaded therefore loses the mark set for a previous item.
        if (hasDownload) {
        	itemHolder.hasDownloadFlag.setVisibility(View.VISIBLE);
		}else {
			itemHolder.hasDownloadFlag.setVisibility(View.GONE);
		}
		
        // init(0) runs after setText, so the title's scroll state is reset for the new text. It is
        // the same call createView makes for every slot.
        itemHolder.text.setText(data.getResourceName());
        itemHolder.text.init(0);
	}

	/**
	 * Ignores id and args and always returns a new loader for this list. Paging state comes from
	 * mPageList inside the loader, not from the Bundle.
	 */
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new MyFileDocumengReourceTypeLoader(getActivity());
	}

	/**
	 * Static nested class, so it holds no reference to the fragment. It reaches the framework only
	 * through the Context handed to its constructor.
	 */
	public static class MyFileDocumengReourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {

		public MyFileDocumengReourceTypeLoader(Context context) {
			super(context);
		}

		/**
		 * Runs off the main thread and returns one page of ResourceDetail rows, or null. It
		 * returns null when no user branch produced data, when the Api returned null, or when an
		 * exception was thrown before pageData was assigned.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> pageData = null;
			try {
				// The page index is advanced before the request, so the pageIndex sent below is
				// the already updated value. The call stays in place even if the request then
				// throws.
				mPageList.updatePageIndex();
				// With no signed-in user, an empty string is sent in place of the user id. The
				// other arguments are identical in both branches.
				if (EducationApplication.user != null) {
					// pageIndex and pageSize are turned into strings by concatenation with "", so
					// pageIndex 2 and pageSize 10 are sent as "2" and "10". The literal arguments
					// are passed as they stand.
					pageData = Api.getInstance(getContext()).getResourseList("-601", EducationApplication.user.getUserId(), "3", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				}else {
					pageData = Api.getInstance(getContext()).getResourseList("-601", "", "3", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// A null response is recorded as a loaded length of 0. A page of, say, 7 rows
				// records 7, which the page list can compare with pageSize.
				mPageList.resetLoadedLength(pageData == null ? 0 : pageData.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list returned here is the one the loader hands back to the fragment for display.
			return pageData;
		}

	}

	/**
	 * Handles focus for every tile container. It animates the container's scale and then starts or
	 * stops scrolling of one title view found inside it. The ten title variables cover the ten
	 * title ids, and the if/else-if chain acts only on the first non-null one in slot order 1 to
	 * 10.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Asks the container's parent for a new layout pass before the scale animation starts.
		// getParent() must be non-null, so v has to be attached at this point.
		v.getParent().requestLayout();
		ImageView hasDownload = (ImageView) v.getTag();
		AutoScrollTextView tvTitle = null;
		AutoScrollTextView tvTitle1 = null;
		AutoScrollTextView tvTitle2 = null;
		AutoScrollTextView tvTitle3 = null;
		AutoScrollTextView tvTitle4 = null;
		AutoScrollTextView tvTitle5 = null;
		AutoScrollTextView tvTitle6 = null;
		AutoScrollTextView tvTitle7 = null;
		AutoScrollTextView tvTitle8 = null;
		AutoScrollTextView tvTitle9 = null;
		// findViewById searches v and its descendants only. For a slot container, the title ids of
		// other slots normally return null, which lets the chain below pick out this slot's title.
		tvTitle = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		tvTitle1 =  (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		tvTitle2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		tvTitle3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		tvTitle4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		tvTitle5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		tvTitle6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		tvTitle7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		tvTitle8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		tvTitle9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
        // Gaining focus scales the tile to 1.05 on both axes over 300 ms, with both animators run
        // together through play().with().
        if (hasFocus) {
        	AnimatorSet set = new AnimatorSet();
        	// ObjectAnimator.ofFloat with a single value animates from the view's current scale. A
        	// tile that loses focus mid-animation therefore continues smoothly from wherever it
        	// is.
        	ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
        	ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
        	set.setDuration(300);
        	set.play(oa1).with(oa2);
        	set.start();
        	
        	// The same check repeats for each title below. Text that checkEnglishString accepts
        	// scrolls once it exceeds 17 bytes; any other text scrolls once it exceeds 24 bytes.
        	// getBytes uses the platform default charset, UTF-8 on Android. An 18-letter English
        	// title is 18 bytes and scrolls. A 9-character CJK title is 27 bytes and scrolls,
        	// while 8 such characters give 24 bytes and stay still.
        	if (tvTitle != null) {
        		if (CommonUtil.checkEnglishString(tvTitle.getText().toString())) {
        			int	strLength = tvTitle.getText().toString().getBytes().length;
						if(strLength > 17){
							// Speed is set before startScroll, so every title scrolls at 1.5
							// regardless of any speed it had before.
							tvTitle.setSpeed(1.5f);
							tvTitle.startScroll();
						}
				}else {
					int	strLength = tvTitle.getText().toString().getBytes().length;
					// Written as 12*2, this is the same 24-byte limit for every non-English
					// branch. Changing it means editing all ten focus-gain branches and all ten
					// focus-loss branches.
					if(strLength > 12*2){
						tvTitle.setSpeed(1.5f);
						tvTitle.startScroll();
					}
				}
			}else if (tvTitle1 != null) {
				if (CommonUtil.checkEnglishString(tvTitle1.getText().toString())) {
        			int	strLength = tvTitle1.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle1.setSpeed(1.5f);
							tvTitle1.startScroll();
						}
				}else {
					int	strLength = tvTitle1.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle1.setSpeed(1.5f);
						tvTitle1.startScroll();
					}
				}
				
			}else if (tvTitle2 != null) {
				if (CommonUtil.checkEnglishString(tvTitle2.getText().toString())) {
        			int	strLength = tvTitle2.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle2.setSpeed(1.5f);
							tvTitle2.startScroll();
						}
				}else {
					int	strLength = tvTitle2.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle2.setSpeed(1.5f);
						tvTitle2.startScroll();
					}
				}
				
			}
			else if (tvTitle3 != null) {
				if (CommonUtil.checkEnglishString(tvTitle3.getText().toString())) {
        			int	strLength = tvTitle3.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle3.setSpeed(1.5f);
							tvTitle3.startScroll();
						}
				}else {
					int	strLength = tvTitle3.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle3.setSpeed(1.5f);
						tvTitle3.startScroll();
					}
				}
				
			}
			else if (tvTitle4 != null) {
				if (CommonUtil.checkEnglishString(tvTitle4.getText().toString())) {
        			int	strLength = tvTitle4.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle4.setSpeed(1.5f);
							tvTitle4.startScroll();
						}
				}else {
					int	strLength = tvTitle4.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle4.setSpeed(1.5f);
						tvTitle4.startScroll();
					}
				}
				
			}
			else if (tvTitle5 != null) {
				if (CommonUtil.checkEnglishString(tvTitle5.getText().toString())) {
        			int	strLength = tvTitle5.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle5.setSpeed(1.5f);
						tvTitle5.startScroll();
					}
				}else {
					int	strLength = tvTitle5.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle5.setSpeed(1.5f);
						tvTitle5.startScroll();
					}
				}
				
			}
			else if (tvTitle6 != null) {
				if (CommonUtil.checkEnglishString(tvTitle6.getText().toString())) {
	    			int	strLength = tvTitle6.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle6.setSpeed(1.5f);
						tvTitle6.startScroll();
					}
				}else {
					int	strLength = tvTitle6.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle6.setSpeed(1.5f);
						tvTitle6.startScroll();
					}
				}
		}
			else if (tvTitle7 != null) {
				if (CommonUtil.checkEnglishString(tvTitle7.getText().toString())) {
        			int	strLength = tvTitle7.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle7.setSpeed(1.5f);
							tvTitle7.startScroll();
						}
				}else {
					int	strLength = tvTitle7.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle7.setSpeed(1.5f);
						tvTitle7.startScroll();
					}
				}
			}
			else if (tvTitle8 != null) {
				if (CommonUtil.checkEnglishString(tvTitle8.getText().toString())) {
        			int	strLength = tvTitle8.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle8.setSpeed(1.5f);
							tvTitle8.startScroll();
						}
				}else {
					int	strLength = tvTitle8.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle8.setSpeed(1.5f);
						tvTitle8.startScroll();
					}
				}
			}
			else if (tvTitle9 != null) {
				if (CommonUtil.checkEnglishString(tvTitle9.getText().toString())) {
        			int	strLength = tvTitle9.getText().toString().getBytes().length;
						if(strLength > 17){
							tvTitle9.setSpeed(1.5f);
							tvTitle9.startScroll();
						}
				}else {
					int	strLength = tvTitle9.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle9.setSpeed(1.5f);
						tvTitle9.startScroll();
					}
				}
			}
		}else {
			// Losing focus animates the scale back to 1 on both axes, again over 300 ms and from
			// whatever scale the view currently has.
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1);
			ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleY", 1);
        	set.setDuration(300);
        	set.play(oa1).with(oa2);
        	set.start();
        	// stopScroll is called only when the same byte limit as on focus gain is exceeded, so
        	// only a title that could have started scrolling is stopped. The test is re-run on the
        	// current text, not on a stored flag.
        	if (tvTitle != null) {
        		if (CommonUtil.checkEnglishString(tvTitle.getText().toString())) {
        			int	strLength = tvTitle.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle.stopScroll();
					}
				}else {
					int	strLength = tvTitle.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle.stopScroll();
					}
				}
				// init(0) runs on every focus loss for the matched title, whether or not it was
				// scrolling. This returns it to the state setItemData leaves it in.
				tvTitle.init(0);
				
			}else if (tvTitle1 != null) {
				if (CommonUtil.checkEnglishString(tvTitle1.getText().toString())) {
        			int	strLength = tvTitle1.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle1.stopScroll();
					}
				}else {
					int	strLength = tvTitle1.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle1.stopScroll();
					}
				}
				tvTitle1.init(0);
				
			}else if (tvTitle2 != null) {
				if (CommonUtil.checkEnglishString(tvTitle2.getText().toString())) {
        			int	strLength = tvTitle2.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle2.stopScroll();
					}
				}else {
					int	strLength = tvTitle2.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle2.stopScroll();
					}
				}
				tvTitle2.init(0);
				
			}
			else if (tvTitle3 != null) {
				if (CommonUtil.checkEnglishString(tvTitle3.getText().toString())) {
        			int	strLength = tvTitle3.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle3.stopScroll();
					}
				}else {
					int	strLength = tvTitle3.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle3.stopScroll();
					}
				}
				tvTitle3.init(0);
				
			}
			else if (tvTitle4 != null) {
				if (CommonUtil.checkEnglishString(tvTitle4.getText().toString())) {
        			int	strLength = tvTitle4.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle4.stopScroll();
					}
				}else {
					int	strLength = tvTitle4.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle4.stopScroll();
					}
				}
				tvTitle4.init(0);
				
			}
			else if (tvTitle5 != null) {
				if (CommonUtil.checkEnglishString(tvTitle5.getText().toString())) {
        			int	strLength = tvTitle5.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle5.stopScroll();
					}
				}else {
					int	strLength = tvTitle5.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle5.stopScroll();
					}
				}
				tvTitle5.init(0);
				
			}
			else if (tvTitle6 != null) {
				if (CommonUtil.checkEnglishString(tvTitle6.getText().toString())) {
        			int	strLength = tvTitle6.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle6.stopScroll();
					}
				}else {
					int	strLength = tvTitle6.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle6.stopScroll();
					}
				}
				tvTitle6.init(0);
			}
			else if (tvTitle7 != null) {
				if (CommonUtil.checkEnglishString(tvTitle7.getText().toString())) {
        			int	strLength = tvTitle7.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle7.stopScroll();
					}
				}else {
					int	strLength = tvTitle7.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle7.stopScroll();
					}
				}
				tvTitle7.init(0);
			}
			else if (tvTitle8 != null) {
				if (CommonUtil.checkEnglishString(tvTitle8.getText().toString())) {
        			int	strLength = tvTitle8.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle8.stopScroll();
					}
				}else {
					int	strLength = tvTitle8.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle8.stopScroll();
					}
				}
				tvTitle8.init(0);
			}
			else if (tvTitle9 != null) {
				if (CommonUtil.checkEnglishString(tvTitle9.getText().toString())) {
        			int	strLength = tvTitle9.getText().toString().getBytes().length;
					if(strLength > 17){
						tvTitle9.stopScroll();
					}
				}else {
					int	strLength = tvTitle9.getText().toString().getBytes().length;
					if(strLength > 12*2){
						tvTitle9.stopScroll();
					}
				}
				tvTitle9.init(0);
			}
			
		}
		
	}

	/**
	 * Returns the layout resource the base class is given for the case with no content to show.
	 */
	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_myfilefragment_content;
	}

}
