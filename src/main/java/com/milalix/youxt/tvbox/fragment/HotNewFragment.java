/*
 * Shows a page of ten resource tiles, each with an image and a scrolling title, filled from a
 * paged server request. createView builds the page once, binding ten ItemHolders in order and
 * wiring each tile's click and focus listeners. setItemData fills one tile, and createLoader
 * supplies HotNewLoader, which fetches one page in the background and records how many items came
 * back in the inherited mPageList. onFocusChange, shared by all ten tiles, enlarges the focused
 * tile and scrolls its title only when the text is too long to fit.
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
 * List fragment for ResourceDetail items; it also acts as the single focus listener for all ten
 * tile layouts.
 */
public class HotNewFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

	@Override
	protected SwitchTenLayout.ViewHolder createView() {
		// The page layout is inflated with a null parent, so the ViewHolder owns a detached view
		// tree, and every lookup below is made inside that tree.
		SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		
		// Ten separate ItemHolders, one per tile; each is filled with views whose resource ids end
		// in the numbers 1 to 10, so holder n uses the ids ending in n+1.
		SwitchTenLayout.ItemHolder mItemHolder0 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder1 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder2 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder3 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder4 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder5 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder6 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder7 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder8 = new SwitchTenLayout.ItemHolder();
		SwitchTenLayout.ItemHolder mItemHolder9 = new SwitchTenLayout.ItemHolder();
	
		// Each findViewById casts straight to the expected widget type, so the layout must contain
		// all thirty ids with these types or createView throws.
		mItemHolder0.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
		mItemHolder0.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
		mItemHolder0.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
		
		mItemHolder1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
		mItemHolder1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
		mItemHolder1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
		
		mItemHolder2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
		mItemHolder2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
		mItemHolder2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
		
		mItemHolder3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
		mItemHolder3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
		mItemHolder3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
		
		mItemHolder4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
		mItemHolder4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
		mItemHolder4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
		
		mItemHolder5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
		mItemHolder5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
		mItemHolder5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
		
		mItemHolder6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
		mItemHolder6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
		mItemHolder6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
		
		mItemHolder7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
		mItemHolder7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
		mItemHolder7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
		
		mItemHolder8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
		mItemHolder8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
		mItemHolder8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);
		
		mItemHolder9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
		mItemHolder9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
		mItemHolder9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);
		
		// The add order fixes list positions 0 to 9, matching the ids numbered 1 to 10; reordering
		// these lines changes which tile sits at which list position.
		holder.item.add(mItemHolder0);
		holder.item.add(mItemHolder1);
		holder.item.add(mItemHolder2);
		holder.item.add(mItemHolder3);
		holder.item.add(mItemHolder4);
		holder.item.add(mItemHolder5);
		holder.item.add(mItemHolder6);
		holder.item.add(mItemHolder7);
		holder.item.add(mItemHolder8);
		holder.item.add(mItemHolder9);
		
	
		// Every tile's click opens ResourceDetailActivity and passes the id under the key
		// resource_id. The id comes from getCurrentItemInCurrentPage(), not from this tile's own
		// position, so the resource that opens is whatever the base class reports as current when
		// the click arrives.
		mItemHolder0.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// Same handler as tile 0: the resource id comes from the current item, not from this
		// tile's index.
		mItemHolder1.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder2.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// Tiles 3 to 9 repeat the same click handler, so changing the intent or the extra key
		// means editing all ten copies.
		mItemHolder3.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder4.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder5.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder6.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder7.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder8.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		mItemHolder9.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		// Each title gets init(0) before any data is bound. This is the same reset that
		// setItemData and the blur branch of onFocusChange make, so every tile starts from one
		// known scroll state.
		mItemHolder0.text.init(0);
		mItemHolder1.text.init(0);
		mItemHolder2.text.init(0);
		mItemHolder3.text.init(0);
		mItemHolder4.text.init(0);
		mItemHolder5.text.init(0);
		mItemHolder6.text.init(0);
		mItemHolder7.text.init(0);
		mItemHolder8.text.init(0);
		mItemHolder9.text.init(0);
		
		// One listener instance (this fragment) serves all ten tiles, so onFocusChange has to work
		// out from v which title it is handling.
		mItemHolder0.layout.setOnFocusChangeListener(this);
		mItemHolder1.layout.setOnFocusChangeListener(this);
		mItemHolder2.layout.setOnFocusChangeListener(this);
		mItemHolder3.layout.setOnFocusChangeListener(this);
		mItemHolder4.layout.setOnFocusChangeListener(this);
		mItemHolder5.layout.setOnFocusChangeListener(this);
		mItemHolder6.layout.setOnFocusChangeListener(this);
		mItemHolder7.layout.setOnFocusChangeListener(this);
		mItemHolder8.layout.setOnFocusChangeListener(this);
		mItemHolder9.layout.setOnFocusChangeListener(this);
		
		// The returned holder keeps the layout and the ten ItemHolders; nothing here shows data,
		// which arrives later through setItemData.
		return holder;
	}

	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder mHolder, ResourceDetail data) {
		// The image is requested from the resource's download path into this tile's ImageView, and
		// the title is set right after.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), mHolder.image);
		mHolder.text.setText(data.getResourceName());

		// init(0) runs after setText so a reused tile does not keep scroll state left from its
		// previous title.
		mHolder.text.init(0);
	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new HotNewLoader(getActivity());
	}
	
	/**
	 * Static nested class so the loader keeps no reference to the fragment; it reaches the user
	 * and the Api only through the application and its own context.
	 */
	public static class HotNewLoader extends AbsAsyncLoader<ResourceDetail> {

		public HotNewLoader(Context context) {
			super(context);
		}
		
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> mData = null;
			try {
				// The page index is advanced before the request, so mPageList.pageIndex and
				// pageSize already describe the page being asked for when they are turned into
				// strings below.
				mPageList.updatePageIndex();
				// With a signed-in user, the user id goes into the request; without one, an empty
				// string is sent in that position. The other arguments are the same in both calls.
				if(EducationApplication.user != null){
					mData = Api.getInstance(getContext()).getResourseList("-302", EducationApplication.user.getUserId(), "", "", mPageList.pageIndex+"", mPageList.pageSize+"", ApiIdConstants.APIID_GETRESOURCELIST);
				}else{
					mData = Api.getInstance(getContext()).getResourseList("-302", "", "", "", mPageList.pageIndex+"", mPageList.pageSize+"", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// The loaded length is reset from the result size, with 0 standing for a null
				// result. If the request throws, this line is skipped and mPageList keeps the
				// advanced index without a new length.
				mPageList.resetLoadedLength(mData == null ? 0 : mData.size());
			} catch (Exception e) {
				// Failures are only printed; the caller gets whatever mData held at that point,
				// which is null when the request itself failed.
				e.printStackTrace();
			}
			return mData;
		}

	}
	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Asks the parent of the tile to lay out again on every focus change, whether gained or
		// lost.
		v.getParent().requestLayout();
		// v is one tile layout, so normally only the single title id belonging to that tile is
		// found inside it and the other nine lookups return null.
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

		// The else-if chains below act only on the first non-null title, in order 1 to 10, which
		// is the one inside v.
		if (hasFocus) {
			// Gaining focus scales the tile to 1.05 on both axes over 300 ms. With a single target
			// value, ObjectAnimator starts from the view's current scale, so an interrupted shrink
			// continues smoothly from where it stopped.
			AnimatorSet mSet = new AnimatorSet();
			ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			mSet.setDuration(300);
			mSet.play(animatorX).with(animatorY);
			mSet.start();
			
			if (tv1 != null) {
				// A title scrolls only when its byte length is over a limit: 17 if
				// checkEnglishString accepts the text, 24 otherwise. getBytes uses the platform
				// default charset, which is UTF-8 on Android. For example, a 20-letter English
				// title is 20 bytes and scrolls, since 20 > 17.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				} else {
					// Non-English path: in UTF-8 a title of 8 CJK characters is 24 bytes and stays
					// still, while 9 characters give 27 bytes and start scrolling at speed 1.5.
					if (tv1.getText().toString().getBytes().length > 24) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				}
			} else if (tv2 != null) {
				// Tiles 2 to 10 repeat the same test with the same 17 and 24 limits and speed 1.5;
				// a change to the rule must be made in every branch.
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length > 17) {
						tv2.setSpeed(1.5f);
						tv2.startScroll();
					}
				} else {
					if (tv2.getText().toString().getBytes().length > 24) {
						tv2.setSpeed(1.5f);
						tv2.startScroll();
					}
				}
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length > 17) {
						tv3.setSpeed(1.5f);
						tv3.startScroll();
					}
				} else {
					if (tv3.getText().toString().getBytes().length > 24) {
						tv3.setSpeed(1.5f);
						tv3.startScroll();
					}
				}
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length > 17) {
						tv4.setSpeed(1.5f);
						tv4.startScroll();
					}
				} else {
					if (tv4.getText().toString().getBytes().length > 24) {
						tv4.setSpeed(1.5f);
						tv4.startScroll();
					}
				}
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length > 17) {
						tv5.setSpeed(1.5f);
						tv5.startScroll();
					}
				} else {
					if (tv5.getText().toString().getBytes().length > 24) {
						tv5.setSpeed(1.5f);
						tv5.startScroll();
					}
				}
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length > 17) {
						tv6.setSpeed(1.5f);
						tv6.startScroll();
					}
				} else {
					if (tv6.getText().toString().getBytes().length > 24) {
						tv6.setSpeed(1.5f);
						tv6.startScroll();
					}
				}
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length > 17) {
						tv7.setSpeed(1.5f);
						tv7.startScroll();
					}
				} else {
					if (tv7.getText().toString().getBytes().length > 24) {
						tv7.setSpeed(1.5f);
						tv7.startScroll();
					}
				}
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length > 17) {
						tv8.setSpeed(1.5f);
						tv8.startScroll();
					}
				} else {
					if (tv8.getText().toString().getBytes().length > 24) {
						tv8.setSpeed(1.5f);
						tv8.startScroll();
					}
				}
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length > 17) {
						tv9.setSpeed(1.5f);
						tv9.startScroll();
					}
				} else {
					if (tv9.getText().toString().getBytes().length > 24) {
						tv9.setSpeed(1.5f);
						tv9.startScroll();
					}
				}
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length > 17) {
						tv10.setSpeed(1.5f);
						tv10.startScroll();
					}
				} else {
					if (tv10.getText().toString().getBytes().length > 24) {
						tv10.setSpeed(1.5f);
						tv10.startScroll();
					}
				}
			}
		} else {
			// Losing focus animates the tile back to scale 1.0 over the same 300 ms, again
			// starting from whatever scale it currently has.
			AnimatorSet mSet = new AnimatorSet();
			ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			mSet.setDuration(300);
			mSet.play(animatorX).with(animatorY);
			mSet.start();

			if (tv1 != null) {
				// stopScroll is called only when the same length test that started the scroll
				// passes again, so short titles that never scrolled are not stopped.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						tv1.stopScroll();
					}
				} else {
					if (tv1.getText().toString().getBytes().length > 24) {
						tv1.stopScroll();
					}
				}
				// init(0) runs whether or not the title was scrolling, putting it back in the same
				// state createView and setItemData leave it in.
				tv1.init(0);
			} else if (tv2 != null) {
				// Tiles 2 to 10 repeat the same blur handling: a conditional stopScroll followed
				// by an unconditional init(0).
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length > 17) {
						tv2.stopScroll();
					}
				} else {
					if (tv2.getText().toString().getBytes().length > 24) {
						tv2.stopScroll();
					}
				}
				tv2.init(0);
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length > 17) {
						tv3.stopScroll();
					}
				} else {
					if (tv3.getText().toString().getBytes().length > 24) {
						tv3.stopScroll();
					}
				}
				tv3.init(0);
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length > 17) {
						tv4.stopScroll();
					}
				} else {
					if (tv4.getText().toString().getBytes().length > 24) {
						tv4.stopScroll();
					}
				}
				tv4.init(0);
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length > 17) {
						tv5.stopScroll();
					}
				} else {
					if (tv5.getText().toString().getBytes().length > 24) {
						tv5.stopScroll();
					}
				}
				tv5.init(0);
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length > 17) {
						tv6.stopScroll();
					}
				} else {
					if (tv6.getText().toString().getBytes().length > 24) {
						tv6.stopScroll();
					}
				}
				tv6.init(0);
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length > 17) {
						tv7.stopScroll();
					}
				} else {
					if (tv7.getText().toString().getBytes().length > 24) {
						tv7.stopScroll();
					}
				}
				tv7.init(0);
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length > 17) {
						tv8.stopScroll();
					}
				} else {
					if (tv8.getText().toString().getBytes().length > 24) {
						tv8.stopScroll();
					}
				}
				tv8.init(0);
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length > 17) {
						tv9.stopScroll();
					}
				} else {
					if (tv9.getText().toString().getBytes().length > 24) {
						tv9.stopScroll();
					}
				}
				tv9.init(0);
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length > 17) {
						tv10.stopScroll();
					}
				} else {
					if (tv10.getText().toString().getBytes().length > 24) {
						tv10.stopScroll();
					}
				}
				// Last branch; if none of the ten ids is found inside v, only the scale animation
				// runs and no title is touched.
				tv10.init(0);
			}
		}
	}
}
