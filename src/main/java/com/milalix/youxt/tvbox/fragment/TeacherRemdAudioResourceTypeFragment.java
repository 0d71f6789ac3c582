/*
 * Fills a paged grid of ten cells with ResourceDetail entries fetched by a background loader, and
 * opens ResourceDetailActivity when a cell is clicked. createView builds one page of ten
 * ItemHolders. createLoader supplies a loader whose loadInBackground advances the inherited
 * mPageList and requests that page. setItemData copies one entry into one cell. Focus changes on a
 * cell scale it and start or stop scrolling of its title. getContentNullViewResourceId picks an
 * empty-state layout from the user held in EducationApplication.user.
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
 * 按资源类型推荐音频
 * 
 *
 */
public class TeacherRemdAudioResourceTypeFragment  extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

	/**
	 * Builds one page view by inflating layout_page_ten and wrapping its ten cells in ItemHolders,
	 * each holding that cell's AutoScrollTextView, ImageView and LinearLayout found by ids ending
	 * in 1 to 10. Every cell gets the same click handler, an initial init(0) and this fragment as
	 * focus listener, so onFocusChange receives the cell's LinearLayout as its view.
	 */
	@Override
	protected SwitchTenLayout.ViewHolder createView() {
		SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
		// Inflated without a parent, so the layout_ attributes on the XML root are not resolved
		// against any parent at this point.
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		
		// 初始化每个item
		SwitchTenLayout.ItemHolder itemHolder1 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder2 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder3 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder4 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder5 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder6 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder7 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder8 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder9 =  new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder itemHolder10 =  new SwitchTenLayout.ItemHolder();
	
		// Each cast assumes the view with that id has exactly that type; a wrong type throws
		// ClassCastException, and a missing id leaves the field null, which fails later at
		// setOnClickListener or init.
		itemHolder1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1); 
		itemHolder1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1); 
		itemHolder1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
		
		itemHolder2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2); 
		itemHolder2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2); 
		itemHolder2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
		
		itemHolder3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3); 
		itemHolder3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3); 
		itemHolder3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
		
		itemHolder4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4); 
		itemHolder4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4); 
		itemHolder4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
		
		itemHolder5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5); 
		itemHolder5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5); 
		itemHolder5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
		
		itemHolder6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6); 
		itemHolder6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6); 
		itemHolder6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
		
		itemHolder7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7); 
		itemHolder7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7); 
		itemHolder7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
		
		itemHolder8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8); 
		itemHolder8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8); 
		itemHolder8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
		
		itemHolder9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9); 
		itemHolder9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9); 
		itemHolder9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
		
		itemHolder10.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10); 
		itemHolder10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10); 
		itemHolder10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);

		// The add order fixes slot order: index 0 of holder.item is cell 1 and index 9 is cell 10,
		// so anything walking holder.item by index sees cells in layout order.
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
		
		// 设置项目点击事件
		itemHolder1.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The resource id comes from the base class's getCurrentItemInCurrentPage(), not
				// from this cell's holder or from v, so all ten listeners behave identically; the
				// detail screen receives it under the "resource_id" extra.
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		// Same handler body as cell 1; only the LinearLayout it is registered on differs.
		itemHolder2.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder3.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder4.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder5.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder6.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder7.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder8.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder9.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder10.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// 将所有自动滚动控件初始化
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

		// 设置焦点监听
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
		return holder;
	}

	/**
	 * Called with one cell and one entry: passes the image path and the cell's ImageView to
	 * CommonUtil.downloadIcon2View, then sets the name as the title. init(0) runs after setText so
	 * a title changed on a reused cell starts again from position 0.
	 */
	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder itemHolder, ResourceDetail itemData) {
		// 下载图标Icon
		CommonUtil.downloadIcon2View(itemData.getImageDownloadPath(), itemHolder.image);
		itemHolder.text.setText(itemData.getResourceName());
		itemHolder.text.init(0);
	}

	/**
	 * The loader id and args are ignored; every call returns a new
	 * TeacherRemdAudioResourceTypeLoader bound to the current activity.
	 */
	@Override
	protected AbsListTenFragment.AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new TeacherRemdAudioResourceTypeLoader(getActivity());
	}

	/**
	 * Loads one page of entries; its paging state is the mPageList field inherited from
	 * AbsAsyncLoader.
	 */
	public static class TeacherRemdAudioResourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {

		public TeacherRemdAudioResourceTypeLoader(Context context) {
			super(context);
		}
		

		/**
		 * Advances the page index, requests that page, and records how many entries came back,
		 * counting a null result as 0. Any exception is printed and swallowed, so the return value
		 * is whatever list was assigned before the failure, which is null if getResourseList
		 * itself threw.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			
			List<ResourceDetail> list = null;
			try {
				// The index moves before the request, so the call below sends the updated
				// mPageList.pageIndex and pageSize as decimal strings; for example pageIndex 2 and
				// pageSize 10 become "2" and "10".
				mPageList.updatePageIndex();
				// Without a user the same request is sent with an empty string in place of the
				// user id; every other argument is identical in both branches.
				if (EducationApplication.user != null) {
					list =	Api.getInstance(getContext()).getResourseList("-701",EducationApplication.user.getUserId(), "2","", mPageList.pageIndex+"", mPageList.pageSize+"",ApiIdConstants.APIID_GETRESOURCELIST);
					
				}else {
					list =	Api.getInstance(getContext()).getResourseList("-701","","2" ,"", mPageList.pageIndex+"", mPageList.pageSize+"",ApiIdConstants.APIID_GETRESOURCELIST);
				}
				int length = (list == null ? 0 : list.size());
				// Not reached when getResourseList throws, so a failed request skips
				// resetLoadedLength even though updatePageIndex has already run.
				mPageList.resetLoadedLength(length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// May be null, both after a failure and when the API itself returns null.
			return list;
		}
	}
	

	/**
	 * Handles focus for any of the ten cell layouts. Each tv lookup searches only inside v, so the
	 * first non-null one in the else-if chain, tv1 through tv10, is the only title handled; if v
	 * contains none of them, only the layout request and scale animation run.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Asks the parent for a new layout pass whenever a cell's focus changes, before the scale
		// animation starts.
		v.getParent().requestLayout();
		 AutoScrollTextView tv1=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1); 
		 AutoScrollTextView tv2=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2); 
		 AutoScrollTextView tv3=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3); 
		 AutoScrollTextView tv4=(AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4); 
		 AutoScrollTextView tv5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5); 
		 AutoScrollTextView tv6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6); 
		 AutoScrollTextView tv7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7); 
		 AutoScrollTextView tv8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8); 
		 AutoScrollTextView tv9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		 AutoScrollTextView tv10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
		// Gaining focus grows the cell to 105% in both axes over 300 ms; losing focus animates it
		// back to 100%. play().with() starts both axis animators together.
		if (hasFocus) {
			AnimatorSet as = new AnimatorSet();
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			as.setDuration(300);
			as.play(anim5).with(anim6);
			as.start();
			// A title scrolls at speed 1.5 only if its byte length exceeds a limit: 17 when
			// CommonUtil.checkEnglishString returns true, otherwise 24. getBytes() uses the
			// default charset, UTF-8 on Android. In the 17 branch, 18 ASCII characters give 18
			// bytes and scroll. In the 24 branch, eight characters of three UTF-8 bytes each give
			// exactly 24 and stay still, while nine give 27 and scroll.
			if (tv1 != null) {
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					//英文字符串
					if (tv1.getText().toString().getBytes().length>17) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				}else {
					//非英文字符串
					if (tv1.getText().toString().getBytes().length>24) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				}
			
			}else if (tv2 != null) {
				// Reached only when v holds no tv1; every cell uses the same thresholds and speed.
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					//英文字符串
					if (tv2.getText().toString().getBytes().length>17) {
						tv2.setSpeed(1.5f);
						tv2.startScroll();
					}
				}else {
					//非英文字符串
					if (tv2.getText().toString().getBytes().length>24) {
						tv2.setSpeed(1.5f);
						tv2.startScroll();
					}
				}
			
				
			}else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					//英文字符串
					if (tv3.getText().toString().getBytes().length>17) {
						tv3.setSpeed(1.5f);
						tv3.startScroll();
					}
				}else {
					//非英文字符串
					if (tv3.getText().toString().getBytes().length>24) {
						tv3.setSpeed(1.5f);
						tv3.startScroll();
					}
				}
				
			}else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					//英文字符串
					if (tv4.getText().toString().getBytes().length>17) {
						tv4.setSpeed(1.5f);
						tv4.startScroll();
					}
				}else {
					//非英文字符串
					if (tv4.getText().toString().getBytes().length>24) {
						tv4.setSpeed(1.5f);
						tv4.startScroll();
					}
				}
			
				
			}else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					//英文字符串
					if (tv5.getText().toString().getBytes().length>17) {
						tv5.setSpeed(1.5f);
						tv5.startScroll();
					}
				}else {
					//非英文字符串
					if (tv5.getText().toString().getBytes().length>24) {
						tv5.setSpeed(1.5f);
						tv5.startScroll();
					}
				}
			
				
			}else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					//英文字符串
					if (tv6.getText().toString().getBytes().length>17) {
						tv6.setSpeed(1.5f);
						tv6.startScroll();
					}
				}else {
					//非英文字符串
					if (tv6.getText().toString().getBytes().length>24) {
						tv6.setSpeed(1.5f);
						tv6.startScroll();
					}
				}
			
				
			}else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					//英文字符串
					if (tv7.getText().toString().getBytes().length>17) {
						tv7.setSpeed(1.5f);
						tv7.startScroll();
					}
				}else {
					//非英文字符串
					if (tv7.getText().toString().getBytes().length>24) {
						tv7.setSpeed(1.5f);
						tv7.startScroll();
					}
				}
			
				
			}else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					//英文字符串
					if (tv8.getText().toString().getBytes().length>17) {
						tv8.setSpeed(1.5f);
						tv8.startScroll();
					}
				}else {
					//非英文字符串
					if (tv8.getText().toString().getBytes().length>24) {
						tv8.setSpeed(1.5f);
						tv8.startScroll();
					}
				}
			
				
			}else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					//英文字符串
					if (tv9.getText().toString().getBytes().length>17) {
						tv9.setSpeed(1.5f);
						tv9.startScroll();
					}
				}else {
					//非英文字符串
					if (tv9.getText().toString().getBytes().length>24) {
						tv9.setSpeed(1.5f);
						tv9.startScroll();
					}
				}
			
				
			}else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					//英文字符串
					if (tv10.getText().toString().getBytes().length>17) {
						tv10.setSpeed(1.5f);
						tv10.startScroll();
					}
				}else {
					//非英文字符串
					if (tv10.getText().toString().getBytes().length>24) {
						tv10.setSpeed(1.5f);
						tv10.startScroll();
					}
				}
			
				
			}
		} else {
			// Losing focus repeats the same length checks as gaining focus, so stopScroll is
			// called only on titles long enough to have been started.
			AnimatorSet as = new AnimatorSet();
			ObjectAnimator anim5 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator anim6 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			as.setDuration(300);
			as.play(anim5).with(anim6);
			as.start();
			if (tv1 != null) {
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					//英文字符串
					if (tv1.getText().toString().getBytes().length>17) {
					
						tv1.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv1.getText().toString().getBytes().length>24) {
						tv1.stopScroll();
					}
				}
				// init(0.0f) runs for every length, matching the init(0) applied in createView and
				// setItemData.
				tv1.init(0.0f);
			
			}else if (tv2 != null) {
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					//英文字符串
					if (tv2.getText().toString().getBytes().length>17) {
						tv2.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv2.getText().toString().getBytes().length>24) {
						tv2.stopScroll();
					}
				}
				tv2.init(0.0f);
				
			}else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					//英文字符串
					if (tv3.getText().toString().getBytes().length>17) {
						tv3.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv3.getText().toString().getBytes().length>24) {
						tv3.stopScroll();
					}
				}
				tv3.init(0.0f);
				
			}else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					//英文字符串
					if (tv4.getText().toString().getBytes().length>17) {
						tv4.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv4.getText().toString().getBytes().length>24) {
						tv4.stopScroll();
					}
				}
				tv4.init(0.0f);
				
			}else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					//英文字符串
					if (tv5.getText().toString().getBytes().length>17) {
						tv5.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv5.getText().toString().getBytes().length>24) {
						tv5.stopScroll();
					}
				}
				tv5.init(0.0f);
				
			}else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					//英文字符串
					if (tv6.getText().toString().getBytes().length>17) {
						tv6.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv6.getText().toString().getBytes().length>24) {
						tv6.stopScroll();
					}
				}
				tv6.init(0.0f);
				
			}else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					//英文字符串
					if (tv7.getText().toString().getBytes().length>17) {
						tv7.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv7.getText().toString().getBytes().length>24) {
						tv7.stopScroll();
					}
				}
				tv7.init(0.0f);
				
			}else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					//英文字符串
					if (tv8.getText().toString().getBytes().length>17) {
						tv8.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv8.getText().toString().getBytes().length>24) {
						tv8.stopScroll();
					}
				}
				tv8.init(0.0f);
				
			}else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					//英文字符串
					if (tv9.getText().toString().getBytes().length>17) {
						tv9.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv9.getText().toString().getBytes().length>24) {
						tv9.stopScroll();
					}
				}
				tv9.init(0.0f);
				
			}else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					//英文字符串
					if (tv10.getText().toString().getBytes().length>17) {
						tv10.stopScroll();
					}
				}else {
					//非英文字符串
					if (tv10.getText().toString().getBytes().length>24) {
						tv10.stopScroll();
					}
				}
				tv10.init(0.0f);
				
			}
		}
	}
	/**
	 * 未登录 未绑定 身份不对 
	 */
	@Override
	protected int getContentNullViewResourceId() {
		// Default layout. A bound user whose role id is not "2" keeps it, including role "4",
		// whose branch is empty.
		int layoutId = R.layout.null_teacherramdfragment_content1;

		// No user gives absfragment_content_null. A user whose bind status is not 1 gives
		// null_teacherramdfragment_content0. Bind status 1 with role id "2" gives
		// null_myramdfragment_content. Bind status 1 with any other role id gives
		// null_teacherramdfragment_content1.
		if (EducationApplication.user != null) {
			if (1 == EducationApplication.user.getBindStatus()) {
				// The literal comes first in equals, so a null role id falls through to the
				// default layout instead of throwing.
				if ("2".equals(EducationApplication.user.getRoleId())) {
					layoutId = R.layout.null_myramdfragment_content;
				}else if ("4".equals(EducationApplication.user.getRoleId())) {
				}
			} else {
				layoutId = R.layout.null_teacherramdfragment_content0;
			}
		} else {
			layoutId = R.layout.absfragment_content_null;
		}

		return layoutId;
	}
}
