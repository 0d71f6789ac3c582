/*
 * Shows a paged grid of ten resource cells, filled one page at a time by a background loader that
 * calls the resource-list API. The user id sent is the signed-in user's, or empty when nobody is
 * signed in. createView builds the ten cells once and wires each one to the same click, focus and
 * scroll behaviour. setItemData then fills one cell from one ResourceDetail, so the same cells are
 * reused as pages change. The nested loader updates the page state in mPageList before each
 * request and records how many items came back. Focus changes zoom the focused cell and start or
 * stop the scrolling of its title, depending on the title's byte length.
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
 * The fragment is its own OnFocusChangeListener, so one listener instance serves all ten cell
 * layouts, and the base class is typed to ResourceDetail items.
 */
public class MyFileAudioResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener{

	@Override
	protected SwitchTenLayout.ViewHolder createView() {
		SwitchTenLayout.ViewHolder view = new SwitchTenLayout.ViewHolder();
		// Inflating with a null root returns the detached layout_page_ten hierarchy, and no parent
		// layout params are applied to its root here.
		view.layout = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		
		// One holder per cell: the numeric suffix on each view id ties holder N to cell N in
		// layout_page_ten.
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
		
		// Every lookup goes through view.layout, so each id must exist in layout_page_ten. If one
		// does not, findViewById returns null and the first call made on that field throws
		// NullPointerException.
		item1.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview1);
		item1.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview1);
		// The LinearLayout, not the text or image, is the view that gets the click and focus
		// listeners below, so it is the view that receives focus and is scaled.
		item1.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout1);
		item1.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_1);
		
		item2.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview2);
		item2.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview2);
		item2.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout2);
		item2.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_2);
		
		item3.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview3);
		item3.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview3);
		item3.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout3);
		item3.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_3);
		
		item4.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview4);
		item4.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview4);
		item4.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout4);
		item4.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_4);
		
		item5.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview5);
		item5.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview5);
		item5.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout5);
		item5.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_5);
		
		item6.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview6);
		item6.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview6);
		item6.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout6);
		item6.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_6);
		
		item7.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview7);
		item7.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview7);
		item7.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout7);
		item7.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_7);
		
		item8.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview8);
		item8.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview8);
		item8.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout8);
		item8.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_8);
		
		item9.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview9);
		item9.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview9);
		item9.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout9);
		item9.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_9);
		
		item10.text = (AutoScrollTextView)view.layout.findViewById(R.id.tv_layout_page_textview10);
		item10.image = (ImageView)view.layout.findViewById(R.id.iv_layout_page_imageview10);
		item10.layout = (LinearLayout)view.layout.findViewById(R.id.ll_layout_page_layout10);
		item10.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_10);
		
		// Insertion order sets each holder's index in view.item: item1 sits at index 0 and item10
		// at index 9.
		view.item.add(item1);
		view.item.add(item2);
		view.item.add(item3);
		view.item.add(item4);
		view.item.add(item5);
		view.item.add(item6);
		view.item.add(item7);
		view.item.add(item8);
		view.item.add(item9);
		view.item.add(item10);
		
		// The handler does not capture which cell it belongs to. It asks
		// getCurrentItemInCurrentPage() at click time, so the opened resource is whatever the base
		// class reports as current when the click arrives.
		item1.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				// The extra key "resource_id" has to match the key ResourceDetailActivity reads.
				// The value is taken straight from getResourceId() on the current item.
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		// Same body as the item1 handler; all ten are identical, so any change to the intent or
		// its extras has to be made in every one of them.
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
		
		item9.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		item10.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		//初始化字幕  
		item1.text.init(0f);
		// Each title is reset with the same 0f argument; setItemData repeats this call after
		// setting new text.
		item2.text.init(0f);
		item3.text.init(0f);
		item4.text.init(0f);
		item5.text.init(0f);
		item6.text.init(0f);
		item7.text.init(0f);
		item8.text.init(0f);
		item9.text.init(0f);
		item10.text.init(0f);
		
		// Because the fragment itself is registered, onFocusChange receives the cell's
		// LinearLayout as v, not its text or image child.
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
		
		item1.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_1);
		item2.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_2);
		item3.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_3);
		item4.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_4);
		item5.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_5);
		item6.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_6);
		item7.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_7);
		item8.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_8);
		item9.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_9);
		item10.hasDownloadFlag = (ImageView)view.layout.findViewById(R.id.iv_has_download_flag_10);
		
		// Each cell's image view carries that cell's download-flag view as its tag, so code
		// holding only the image can reach the flag through getTag().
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
		
		return view;
	}

	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
		// Fills one reused cell from one ResourceDetail: the icon is requested from the item's
		// image path, then the download flag and the title are set.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
		// Both branches set visibility because holders are reused across pages. A cell that showed
		// the flag for a downloaded item must hide it when a non-downloaded item takes its place.
		// GONE also removes the flag from layout, unlike INVISIBLE.
		if (hasDownload) {
			holder.hasDownloadFlag.setVisibility(View.VISIBLE);
		} else {
			holder.hasDownloadFlag.setVisibility(View.GONE);
		}
		holder.text.setText(data.getResourceName());
		// init(0f) runs after setText, so the new title goes through the same reset that
		// createView applies to every cell.
		holder.text.init(0f);
	}
	
	/**
	 * The loader id and bundle are ignored. Every call returns a new MyFileAudioResourceTypeLoader.
	 */
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int loaderId, Bundle bundle) {
		return new MyFileAudioResourceTypeLoader(getActivity());
	}
	
	/**
	 * Being a static nested class, the loader holds no reference to the fragment. It reads page
	 * state from the inherited mPageList and the current user from EducationApplication.user.
	 */
	public static class MyFileAudioResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {

		public MyFileAudioResourceTypeLoader(Context context) {
			super(context);
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			// Stays null if the request throws, so the method can return null as well as a list.
			List<ResourceDetail> pageList = null;
			try {
				// The page state is updated before pageIndex and pageSize are read for the
				// request, so the request uses the updated values.
				mPageList.updatePageIndex();
				if (EducationApplication.user != null) {
					// With a signed-in user, the user's id is sent. Numbers travel as strings:
					// pageIndex 3 and pageSize 10 become "3" and "10".
					pageList = Api.getInstance(getContext()).getResourseList("-601", EducationApplication.user.getUserId(),
							"2", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				} else {
					// With no signed-in user, the same request is sent with an empty user id;
					// every other argument matches the branch above.
					pageList = Api.getInstance(getContext()).getResourseList("-601", "",
							"2", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// A null result counts as zero loaded items. For example, a page that returns 7
				// items passes 7, and a null response passes 0.
				mPageList.resetLoadedLength(null == pageList ? 0 : pageList.size());
			} catch (Exception e) {
				// Any exception, whether from updatePageIndex, the request or resetLoadedLength,
				// is only printed. The method then returns whatever pageList held, which is null
				// if the request itself threw.
				e.printStackTrace();
			}
			// The list goes back to the loader framework as is: possibly null, possibly shorter
			// than pageSize.
			return pageList;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs whenever any of the ten cell layouts gains or loses focus. Before the scale
		// animation starts, the cell's parent is asked to lay out again.
		v.getParent().requestLayout();
		ImageView itemImageView = (ImageView)v.getTag();
		// findViewById searches v and its descendants, so only title views inside the focused cell
		// are found and the others come back null. Each else-if chain below acts on the first
		// non-null one, checking tv1 first and tv10 last.
		AutoScrollTextView tv1 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView tv2 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView tv3 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView tv4 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView tv5 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView tv6 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView tv7 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView tv8 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView tv9 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView tv10 = (AutoScrollTextView)v.findViewById(R.id.tv_layout_page_textview10);
		if (hasFocus) {
			// Zooms the cell to 1.05 on both axes over 300 ms, with the two animators played
			// together. Only end values are given, so each animator starts from the view's current
			// scale.
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			set.setDuration(300);
			set.play(animator1).with(animator2);
			set.start();
			//谁获取焦点，谁滚动
			if (tv1 != null) {
				// Scrolling starts only for long titles: more than 17 bytes if checkEnglishString
				// accepts the text, otherwise more than 24. getBytes() uses the default charset,
				// UTF-8 on Android. So an 18-letter ASCII title (18 bytes) scrolls under the first
				// rule. Eight characters that each take 3 bytes (24 bytes) do not scroll under the
				// second rule; nine such characters (27 bytes) do.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length>17) {
						// Speed is set just before startScroll each time focus arrives, so every
						// scroll starts at 1.5.
						tv1.setSpeed(1.5f);
						tv1.startScroll(); 
					}
				} else {
					if (tv1.getText().toString().getBytes().length>24) {
						tv1.setSpeed(1.5f);
						tv1.startScroll(); 
					}
				}
			} else if (tv2 != null) {
				// Same test and thresholds as the tv1 branch; the ten branches differ only in
				// which title view they use.
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length>17) {
						tv2.setSpeed(1.5f);
						tv2.startScroll(); 
					}
				} else {
					if (tv2.getText().toString().getBytes().length>24) {
						tv2.setSpeed(1.5f);
						tv2.startScroll(); 
					}
				}
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length>17) {
						tv3.setSpeed(1.5f);
						tv3.startScroll(); 
					}
				} else {
					if (tv3.getText().toString().getBytes().length>24) {
						tv3.setSpeed(1.5f);
						tv3.startScroll(); 
					}
				}
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length>17) {
						tv4.setSpeed(1.5f);
						tv4.startScroll(); 
					}
				} else {
					if (tv4.getText().toString().getBytes().length>24) {
						tv4.setSpeed(1.5f);
						tv4.startScroll(); 
					}
				}
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length>17) {
						tv5.setSpeed(1.5f);
						tv5.startScroll(); 
					}
				} else {
					if (tv5.getText().toString().getBytes().length>24) {
						tv5.setSpeed(1.5f);
						tv5.startScroll(); 
					}
				}
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length>17) {
						tv6.setSpeed(1.5f);
						tv6.startScroll(); 
					}
				} else {
					if (tv6.getText().toString().getBytes().length>24) {
						tv6.setSpeed(1.5f);
						tv6.startScroll(); 
					}
				}
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length>17) {
						tv7.setSpeed(1.5f);
						tv7.startScroll(); 
					}
				} else {
					if (tv7.getText().toString().getBytes().length>24) {
						tv7.setSpeed(1.5f);
						tv7.startScroll(); 
					}
				}
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length>17) {
						tv8.setSpeed(1.5f);
						tv8.startScroll(); 
					}
				} else {
					if (tv8.getText().toString().getBytes().length>24) {
						tv8.setSpeed(1.5f);
						tv8.startScroll(); 
					}
				}
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length>17) {
						tv9.setSpeed(1.5f);
						tv9.startScroll(); 
					}
				} else {
					if (tv9.getText().toString().getBytes().length>24) {
						tv9.setSpeed(1.5f);
						tv9.startScroll(); 
					}
				}
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length>17) {
						tv10.setSpeed(1.5f);
						tv10.startScroll(); 
					}
				} else {
					if (tv10.getText().toString().getBytes().length>24) {
						tv10.setSpeed(1.5f);
						tv10.startScroll(); 
					}
				}
			}
		} else {
			// Shrinks the cell back to 1.0 with the same 300 ms duration. Because only the end
			// value is given, it starts from whatever scale the view has reached, including
			// partway through the zoom-in.
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			set.setDuration(300);
			set.play(animator1).with(animator2);
			set.start();
			
			if (tv1 != null) {
				// stopScroll is guarded by the same 17- and 24-byte tests used when focus arrived,
				// so it runs only for titles long enough to have started scrolling.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length>17) {
						tv1.stopScroll(); 
					}
				} else {
					if (tv1.getText().toString().getBytes().length>24) {
						tv1.stopScroll(); 
					}
				}
				// The reset runs whatever the title's length, so short titles that never scrolled
				// are reset as well.
				tv1.init(0f);
			} else if (tv2 != null) {
				// Same stop-and-reset steps as the tv1 branch, applied to the cell whose title
				// view is textview2.
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length>17) {
						tv2.stopScroll(); 
					}
				} else {
					if (tv2.getText().toString().getBytes().length>24) {
						tv2.stopScroll(); 
					}
				}
				tv2.init(0f);
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length>17) {
						tv3.stopScroll(); 
					}
				} else {
					if (tv3.getText().toString().getBytes().length>24) {
						tv3.stopScroll(); 
					}
				}
				tv3.init(0f);
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length>17) {
						tv4.stopScroll(); 
					}
				} else {
					if (tv4.getText().toString().getBytes().length>24) {
						tv4.stopScroll(); 
					}
				}
				tv4.init(0f);
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length>17) {
						tv5.stopScroll(); 
					}
				} else {
					if (tv5.getText().toString().getBytes().length>24) {
						tv5.stopScroll(); 
					}
				}
				tv5.init(0f);
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length>17) {
						tv6.stopScroll(); 
					}
				} else {
					if (tv6.getText().toString().getBytes().length>24) {
						tv6.stopScroll(); 
					}
				}
				tv6.init(0f);
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length>17) {
						tv7.stopScroll(); 
					}
				} else {
					if (tv7.getText().toString().getBytes().length>24) {
						tv7.stopScroll(); 
					}
				}
				tv7.init(0f);
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length>17) {
						tv8.stopScroll(); 
					}
				} else {
					if (tv8.getText().toString().getBytes().length>24) {
						tv8.stopScroll(); 
					}
				}
				tv8.init(0f);
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length>17) {
						tv9.stopScroll(); 
					}
				} else {
					if (tv9.getText().toString().getBytes().length>24) {
						tv9.stopScroll(); 
					}
				}
				tv9.init(0f);
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length>17) {
						tv10.stopScroll(); 
					}
				} else {
					if (tv10.getText().toString().getBytes().length>24) {
						tv10.stopScroll(); 
					}
				}
				tv10.init(0f);
			}
		}
	}
	
	@Override
	protected int getContentNullViewResourceId() {
		// Layout resource supplied to AbsListTenFragment for the empty-content case of this list.
		return R.layout.null_myfilefragment_content;
	}
}
