/*
 * Fills a page of ten cells with ResourceDetail items fetched from Api.getResourseList and opens
 * ResourceDetailActivity when a cell is clicked. The base AbsListTenFragment gets its page view
 * from createView, its loader from createLoader and the per-cell binding from setItemData.
 * MyFileVideoResourceTypeLoader runs off the main thread: it advances the shared mPageList paging
 * state, requests one page and records how many items arrived. The fragment is also the focus
 * listener of every cell, scaling the focused cell and scrolling long titles.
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
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * Implements View.OnFocusChangeListener itself, so a single listener instance is registered on all
 * ten cell layouts in createView.
 */
public class MyFileVideoResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

	@Override
	protected SwitchTenLayout.ViewHolder createView() {
		SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		SwitchTenLayout.ItemHolder itemHolder1 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder2 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder3 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder4 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder5 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder6 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder7 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder8 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder9 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder10 = new SwitchTenLayout.ItemHolder();
		// Cell n uses the ids ending in n; for example, cell 3 takes tv_layout_page_textview3,
		// iv_layout_page_imageview3, ll_layout_page_layout3 and iv_has_download_flag_3. A missing
		// id yields null here and a NullPointerException when listeners are attached below, and a
		// view of another type makes the cast fail.
		itemHolder1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1); 
		itemHolder1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
		itemHolder1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
		itemHolder1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder2.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2); 
		itemHolder2.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
		itemHolder2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
		itemHolder2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder3.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
		itemHolder3.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
		itemHolder3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
		itemHolder3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder4.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
		itemHolder4.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
		itemHolder4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
		itemHolder4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder5.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
		itemHolder5.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
		itemHolder5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
		itemHolder5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder6.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
		itemHolder6.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
		itemHolder6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
		itemHolder6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder7.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
		itemHolder7.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
		itemHolder7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
		itemHolder7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder8.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
		itemHolder8.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
		itemHolder8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
		itemHolder8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder9.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
		itemHolder9.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
		itemHolder9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
		itemHolder9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder10.text =   (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
		itemHolder10.image =  (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
		itemHolder10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
		itemHolder10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);
		// The order of these adds sets each cell's index in holder.item: itemHolder1 is index 0
		// and itemHolder10 is index 9. If the base class fills holder.item by position, reordering
		// these lines changes which cell shows which item.
		holder.item.add(itemHolder1);
		holder.item.add(itemHolder2);
		holder.item.add(itemHolder3);
		holder.item.add(itemHolder4);
		holder.item.add(itemHolder5);
		holder.item.add(itemHolder6);
		holder.item.add(itemHolder7);
		holder.item.add(itemHolder8);
		holder.item.add(itemHolder9);
		holder.item.add(itemHolder10);
		
		// Every cell's click handler builds the same intent. It opens ResourceDetailActivity with
		// a "resource_id" extra taken from getCurrentItemInCurrentPage(), so the id depends on
		// which item the base class reports as current, not on the view v passed in.
		itemHolder1.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder2.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder3.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder4.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder5.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder6.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder7.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder8.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder9.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder10.layout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// Each text view gets init(0.0f) once here, before any data is bound; setItemData repeats
		// the call after every setText.
		itemHolder1.text.init(0.0f);
		itemHolder2.text.init(0.0f);
		itemHolder3.text.init(0.0f);
		itemHolder4.text.init(0.0f);
		itemHolder5.text.init(0.0f);
		itemHolder6.text.init(0.0f);
		itemHolder7.text.init(0.0f);
		itemHolder8.text.init(0.0f);
		itemHolder9.text.init(0.0f);
		itemHolder10.text.init(0.0f);
		// All ten layouts share this fragment as focus listener. This is why onFocusChange finds
		// the text view by id under the focused view instead of holding a reference per cell.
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
		
	
		itemHolder1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);
		return holder;
	}

	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);//加载图标
		boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
		// Both branches set visibility explicitly, so a cell that showed the flag for a downloaded
		// item hides it again when bound to one that is not downloaded. GONE also removes the
		// flag's space from the layout, unlike INVISIBLE.
		if(hasDownload){
			holder.hasDownloadFlag.setVisibility(View.VISIBLE);
		}else{
			holder.hasDownloadFlag.setVisibility(View.GONE);
		}
		holder.text.setText(data.getResourceName());
		// init(0.0F) runs after setText, so the view is re-initialised for the new name;
		// onFocusChange later judges this same text to decide whether to scroll.
		holder.text.init(0.0F);
	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new MyFileVideoResourceTypeLoader(getActivity());
	}
	
	/**
	 * Fetches one page of ResourceDetail items on a background thread, using the mPageList paging
	 * state that comes from AbsAsyncLoader.
	 */
	public static class MyFileVideoResourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail>{

		public MyFileVideoResourceTypeLoader(Context context) {
			super(context);
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			// pageData starts as null, so a failure before the API call returns null to the
			// caller.
			List<ResourceDetail> pageData = null;
			try{
				mPageList.updatePageIndex();
				// With a logged-in EducationApplication.user the request carries its user id;
				// without one it sends an empty string in that position and leaves every other
				// argument the same. Page index and size go out as strings, so a pageIndex of 2
				// becomes "2".
				if(EducationApplication.user != null) {
					//已登录
					pageData = Api.getInstance(getContext()).getResourseList("-601", EducationApplication.user.getUserId(), "1", "", "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
				} else {
					//未登录
					pageData = Api.getInstance(getContext()).getResourseList("-601", "", "1", "", "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// A null result is recorded as zero loaded items, so resetLoadedLength always gets
				// a count. A list of 7 records 7.
				mPageList.resetLoadedLength(pageData == null ? 0 : pageData.size());
			}catch(Exception e){
				e.printStackTrace();
			 }
			return pageData;
		}
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		// Asks the cell's parent for a new layout pass before the scale animation starts.
		v.getParent().requestLayout();
		ImageView tag = (ImageView) v.getTag();
		// Looks up all ten text-view ids under the focused view v. The if/else-if chains below act
		// only on the first non-null one, checked in order 1 to 10, so if v held several of these
		// ids only the lowest-numbered one would scroll.
		AutoScrollTextView textView1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView textView2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView textView3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView textView4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView textView5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView textView6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView textView7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView textView8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView textView9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView textView10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
		if (hasFocus) {
			AnimatorSet animSetXY = new AnimatorSet();
			// ObjectAnimator.ofFloat with a single value animates from the view's current scale. A
			// blur arriving mid-animation therefore scales back from wherever the cell had
			// reached, not from 1.05.
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			animSetXY.setDuration(300);
			animSetXY.playTogether(scaleX, scaleY);
			animSetXY.start();
			
			if(textView1 != null) {
				// Scrolling starts only when the title's byte length exceeds a threshold: more
				// than 17 bytes when CommonUtil.checkEnglishString accepts the text, otherwise
				// more than 24. getBytes() uses the platform default charset, UTF-8 on Android. A
				// 20-letter ASCII title is 20 bytes and scrolls if accepted as English, while a
				// title of exactly 24 bytes in the other branch does not.
				if(CommonUtil.checkEnglishString(textView1.getText().toString())) {
					if(textView1.getText().toString().getBytes().length > 17) {
						// The speed is set before each startScroll, so every scroll of a focused
						// cell runs at 1.5f, whatever speed the view had before.
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				} else {
					if(textView1.getText().toString().getBytes().length > 24) {
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				}				
			}  else if(textView2 != null) {
				// Cells 2 to 10 repeat cell 1's rule with their own ids. A change to the
				// thresholds or the speed must be made in every branch, and in the matching blur
				// branch, to keep focus and blur in step.
				if(CommonUtil.checkEnglishString(textView2.getText().toString())) {
					if((textView2.getText().toString().getBytes().length) > 17) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				} else {
					if((textView2.getText().toString().getBytes().length) > 24) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				}
			}  else if(textView3 != null) {
				if(CommonUtil.checkEnglishString(textView3.getText().toString())) {
					if((textView3.getText().toString().getBytes().length) > 17) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				} else {
					if((textView3.getText().toString().getBytes().length) > 24) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				}
			}  else if(textView4 != null) {
				if(CommonUtil.checkEnglishString(textView4.getText().toString())) {
					if((textView4.getText().toString().getBytes().length) > 17) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				} else {
					if((textView4.getText().toString().getBytes().length) > 24) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				}
			}  else if(textView5 != null) {
				if(CommonUtil.checkEnglishString(textView5.getText().toString())) {
					if((textView5.getText().toString().getBytes().length) > 17) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				} else {
					if((textView5.getText().toString().getBytes().length) > 24) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				}
			}  else if(textView6 != null) {
				if(CommonUtil.checkEnglishString(textView6.getText().toString())) {
					if((textView6.getText().toString().getBytes().length) > 17) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				} else {
					if((textView6.getText().toString().getBytes().length) > 24) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				}
			}  else if(textView7 != null) {
				if(CommonUtil.checkEnglishString(textView7.getText().toString())) {
					if((textView7.getText().toString().getBytes().length) > 17) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				} else {
					if((textView7.getText().toString().getBytes().length) > 24) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				}
			}  else if(textView8 != null) {
				if(CommonUtil.checkEnglishString(textView8.getText().toString())) {
					if((textView8.getText().toString().getBytes().length) > 17) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				} else {
					if((textView8.getText().toString().getBytes().length) > 24) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				}
			}  else if(textView9 != null) {
				if(CommonUtil.checkEnglishString(textView9.getText().toString())) {
					if((textView9.getText().toString().getBytes().length) > 17) {
						textView9.setSpeed(1.5f);
						textView9.startScroll();
					}
				} else {
					if((textView9.getText().toString().getBytes().length) > 24) {
						textView9.setSpeed(1.5f);
						textView9.startScroll();
					}
				}
			}  else if(textView10 != null) {
				if(CommonUtil.checkEnglishString(textView10.getText().toString())) {
					if((textView10.getText().toString().getBytes().length) > 17) {
						textView10.setSpeed(1.5f);
						textView10.startScroll();
					}
				} else {
					if((textView10.getText().toString().getBytes().length) > 24) {
						textView10.setSpeed(1.5f);
						textView10.startScroll();
					}
				}
			}
		} else {
			// Blur runs the mirror animation back to scale 1 with the same 300 ms duration, so a
			// quick focus change between cells grows one cell while the other shrinks.
			AnimatorSet animSetXY = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
			animSetXY.setDuration(300);
			animSetXY.playTogether(scaleX, scaleY);
			animSetXY.start();
			
			if(textView1 != null) {
				// stopScroll is guarded by the same 17 and 24 byte thresholds as startScroll, so
				// it is called only for titles that could have started scrolling. init(0.0f) then
				// runs for every title, whatever its length.
				if(CommonUtil.checkEnglishString(textView1.getText().toString())) {
					if(textView1.getText().toString().getBytes().length > 17) {
						textView1.stopScroll();
					}
				} else {
					if(textView1.getText().toString().getBytes().length > 24) {
						textView1.stopScroll();
					}
				}
				textView1.init(0.0f);
			}  else if(textView2 != null) {
				if(CommonUtil.checkEnglishString(textView2.getText().toString())) {
					if(textView2.getText().toString().getBytes().length > 17) {
						textView2.stopScroll();
					}
				} else {
					if(textView2.getText().toString().getBytes().length > 24) {
						textView2.stopScroll();
					}
				}
				textView2.init(0.0f);
			}  else if(textView3 != null) {
				if(CommonUtil.checkEnglishString(textView3.getText().toString())) {
					if(textView3.getText().toString().getBytes().length > 17) {
						textView3.stopScroll();
					}
				} else {
					if(textView3.getText().toString().getBytes().length > 24) {
						textView3.stopScroll();
					}
				}
				textView3.init(0.0f);
			}  else if(textView4 != null) {
				if(CommonUtil.checkEnglishString(textView4.getText().toString())) {
					if(textView4.getText().toString().getBytes().length > 17) {
						textView4.stopScroll();
					}
				} else {
					if(textView4.getText().toString().getBytes().length > 24) {
						textView4.stopScroll();
					}
				}
				textView4.init(0.0f);
			}  else if(textView5 != null) {
				if(CommonUtil.checkEnglishString(textView5.getText().toString())) {
					if(textView5.getText().toString().getBytes().length > 17) {
						textView5.stopScroll();
					}
				} else {
					if(textView5.getText().toString().getBytes().length > 24) {
						textView5.stopScroll();
					}
				}
				textView5.init(0.0f);
			}  else if(textView6 != null) {
				if(CommonUtil.checkEnglishString(textView6.getText().toString())) {
					if(textView6.getText().toString().getBytes().length > 17) {
						textView6.stopScroll();
					}
				} else {
					if(textView6.getText().toString().getBytes().length > 24) {
						textView6.stopScroll();
					}
				}
				textView6.init(0.0f);
			}  else if(textView7 != null) {
				if(CommonUtil.checkEnglishString(textView7.getText().toString())) {
					if(textView7.getText().toString().getBytes().length > 17) {
						textView7.stopScroll();
					}
				} else {
					if(textView7.getText().toString().getBytes().length > 24) {
						textView7.stopScroll();
					}
				}
				textView7.init(0.0f);
			}  else if(textView8 != null) {
				if(CommonUtil.checkEnglishString(textView8.getText().toString())) {
					if(textView8.getText().toString().getBytes().length > 17) {
						textView8.stopScroll();
					}
				} else {
					if(textView8.getText().toString().getBytes().length > 24) {
						textView8.stopScroll();
					}
				}
				textView8.init(0.0f);
			}  else if(textView9 != null) {
				if(CommonUtil.checkEnglishString(textView9.getText().toString())) {
					if(textView9.getText().toString().getBytes().length > 17) {
						textView9.stopScroll();
					}
				} else {
					if(textView9.getText().toString().getBytes().length > 24) {
						textView9.stopScroll();
					}
				}
				textView9.init(0.0f);
			}  else if(textView10 != null) {
				if(CommonUtil.checkEnglishString(textView10.getText().toString())) {
					if(textView10.getText().toString().getBytes().length > 17) {
						textView10.stopScroll();
					}
				} else {
					if(textView10.getText().toString().getBytes().length > 24) {
						textView10.stopScroll();
					}
				}
				textView10.init(0.0f);
			}
		}
	}

	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_myfilefragment_content;
	}

}
