/*
 * Shows resources fetched from the server as pages of ten tiles, each with a cover image, a title
 * and a downloaded marker. MyFavDocumengReourceTypeLoader requests one page through Api, sending
 * the logged-in user's id or an empty id when no user is set, and records in mPageList how many
 * items came back. createView builds one page of ten ItemHolders once, and setItemData binds a
 * single ResourceDetail to one of them. Focus changes on a tile scale it and may start or stop its
 * title scrolling. A click opens ResourceDetailActivity with a resource id.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
 * The fragment is the focus listener for all ten tile layouts, so one onFocusChange instance
 * serves every tile and must work out from the focused view which title to act on.
 */
public class MyFavDocumengReourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements OnFocusChangeListener {

	/**
	 * Inflates the ten-tile page and wires each tile. The returned holder's item list keeps the
	 * tiles in id order 1 to 10, so item index 0 is the tile whose ids end in 1 and index 9 is the
	 * tile whose ids end in 10.
	 */
	@Override
	protected ViewHolder createView() {
		ViewHolder viewHolder = new ViewHolder();
		// Inflated with a null parent, so the view is not attached to anything here and the XML
		// root's layout params are not applied.
		viewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		ItemHolder itemHolder = new ItemHolder();
		ItemHolder itemHolder1 = new ItemHolder();
		ItemHolder itemHolder2 = new ItemHolder();
		ItemHolder itemHolder3 = new ItemHolder();
		ItemHolder itemHolder4 = new ItemHolder();
		ItemHolder itemHolder5 = new ItemHolder();
		ItemHolder itemHolder6 = new ItemHolder();
		ItemHolder itemHolder7 = new ItemHolder();
		ItemHolder itemHolder8 = new ItemHolder();
		ItemHolder itemHolder9 = new ItemHolder();
		// Each holder takes the text, image and layout views whose ids share a suffix one greater
		// than the holder's number. For example, itemHolder3 uses textview4, imageview4 and
		// layout4.
		itemHolder.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview1);
		itemHolder.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
		itemHolder.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout1);
		itemHolder1.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview2);
		itemHolder1.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
		itemHolder1.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout2);
		itemHolder2.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview3);
		itemHolder2.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview3);
		itemHolder2.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout3);
		itemHolder3.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview4);
		itemHolder3.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview4);
		itemHolder3.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout4);
		itemHolder4.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview5);
		itemHolder4.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview5);
		itemHolder4.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout5);
		itemHolder5.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview6);
		itemHolder5.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
		itemHolder5.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout6);
		itemHolder6.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview7);
		itemHolder6.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
		itemHolder6.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout7);
		itemHolder7.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview8);
		itemHolder7.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview8);
		itemHolder7.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout8);
		itemHolder8.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview9);
		itemHolder8.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview9);
		itemHolder8.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout9);
		itemHolder9.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview10);
		itemHolder9.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview10);
		itemHolder9.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout10);

		// The download marker of each tile is found by the same suffix. setItemData shows or hides
		// it per item.
		itemHolder.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder3.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder4.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder5.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder8.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder9.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_10);

		// The order of these adds is the order of viewHolder.item, which runs from itemHolder at
		// index 0 to itemHolder9 at index 9.
		viewHolder.item.add(itemHolder);
		viewHolder.item.add(itemHolder1);
		viewHolder.item.add(itemHolder2);
		viewHolder.item.add(itemHolder3);
		viewHolder.item.add(itemHolder4);
		viewHolder.item.add(itemHolder5);
		viewHolder.item.add(itemHolder6);
		viewHolder.item.add(itemHolder7);
		viewHolder.item.add(itemHolder8);
		viewHolder.item.add(itemHolder9);
		// All ten click handlers are identical. Each reads the resource id from
		// getCurrentItemInCurrentPage() rather than from its own holder, so the id sent depends on
		// what that method returns at click time, not on which layout was pressed.
		itemHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The id is put under the extra key resource_id, so renaming the key changes what
				// the receiving activity has to look up.
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder1.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder2.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder3.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder4.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder5.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder6.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder7.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder8.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		itemHolder9.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		// Each title view gets init(0) once here, before any text is set. setItemData and the
		// focus-loss path call it again after the text or scroll state changes.
		itemHolder.text.init(0);
		itemHolder1.text.init(0);
		itemHolder2.text.init(0);
		itemHolder3.text.init(0);
		itemHolder4.text.init(0);
		itemHolder5.text.init(0);
		itemHolder6.text.init(0);
		itemHolder7.text.init(0);
		itemHolder8.text.init(0);
		itemHolder9.text.init(0);
		// The fragment handles focus for all ten layouts, so onFocusChange receives the layout
		// view, not its text or image.
		itemHolder.layout.setOnFocusChangeListener(this);
		itemHolder1.layout.setOnFocusChangeListener(this);
		itemHolder2.layout.setOnFocusChangeListener(this);
		itemHolder3.layout.setOnFocusChangeListener(this);
		itemHolder4.layout.setOnFocusChangeListener(this);
		itemHolder5.layout.setOnFocusChangeListener(this);
		itemHolder6.layout.setOnFocusChangeListener(this);
		itemHolder7.layout.setOnFocusChangeListener(this);
		itemHolder8.layout.setOnFocusChangeListener(this);
		itemHolder9.layout.setOnFocusChangeListener(this);
		itemHolder.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder3.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder4.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder5.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
		itemHolder8.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
		itemHolder9.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_10);

		// Each image view carries its tile's download marker as its tag. Code that holds only the
		// image can reach the marker through getTag().
		itemHolder.image.setTag(itemHolder.hasDownloadFlag);
		itemHolder1.image.setTag(itemHolder1.hasDownloadFlag);
		itemHolder2.image.setTag(itemHolder2.hasDownloadFlag);
		itemHolder3.image.setTag(itemHolder3.hasDownloadFlag);
		itemHolder4.image.setTag(itemHolder4.hasDownloadFlag);
		itemHolder5.image.setTag(itemHolder5.hasDownloadFlag);
		itemHolder6.image.setTag(itemHolder6.hasDownloadFlag);
		itemHolder7.image.setTag(itemHolder7.hasDownloadFlag);
		itemHolder8.image.setTag(itemHolder8.hasDownloadFlag);
		itemHolder9.image.setTag(itemHolder9.hasDownloadFlag);
		return viewHolder;
	}

	/**
	 * Fills one tile from one ResourceDetail. It takes the cover from getImageDownloadPath, sets
	 * the marker from DownloadUiUtils.resourceIsDownload and takes the title from getResourceName.
	 * data must be non-null, because its getters are called without a check.
	 */
	@Override
	protected void setItemData(ItemHolder holder, ResourceDetail data) {
		
		// The image load is handed to CommonUtil along with the target view, and this method does
		// not wait on it.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		
		
		// 是否已下载
		boolean has_download = DownloadUiUtils.resourceIsDownload(data);
		// Both branches set the visibility, so if this holder is bound again, a marker shown for
		// an earlier item does not carry over. GONE takes the marker out of the layout instead of
		// only hiding it.
		if (has_download) {
			holder.hasDownloadFlag.setVisibility(View.VISIBLE);
		} else {
			holder.hasDownloadFlag.setVisibility(View.GONE);
		}
		// init(0) runs after setText, so the call sees the new title rather than the previous one.
		holder.text.setText(data.getResourceName());
		holder.text.init(0);
	}

	/**
	 * Loads one page of resources. It shares paging state through the inherited mPageList, which
	 * it updates before each request and again afterwards with the result count.
	 */
	public static class MyFavDocumengReourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {

		public MyFavDocumengReourceTypeLoader(Context context) {
			super(context);
		}

		/**
		 * Returns the fetched list, or null when the request throws before a list is assigned. The
		 * exception is only printed and is not passed on.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> list = null;
			try {
				// The page index is updated first, so the pageIndex sent below is the value this
				// call leaves in mPageList.
				mPageList.updatePageIndex();
				if (EducationApplication.user != null) {
					// The page index and size are sent as strings built with "" + int. For
					// example, pageIndex 2 and pageSize 10 become "2" and "10". The other literal
					// arguments are passed as they stand.
					list = Api.getInstance(getContext()).getResourseList("-501", EducationApplication.user.getUserId(), "3", "", "" + mPageList.pageIndex, "" + mPageList.pageSize,
							ApiIdConstants.APIID_GETRESOURCELIST);
				} else {
					// With no logged-in user the same request is still made, with an empty string
					// in place of the user id.
					list = Api.getInstance(getContext()).getResourseList("-501", "", "3", "", "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
				}

				// A null list counts as zero loaded items. If the request throws, this line is
				// skipped and mPageList keeps its previous loaded length.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (Exception e) {
				// The exception is printed and swallowed. The only sign of failure the caller gets
				// is the null result.
				e.printStackTrace();
			}
			return list;
		}

	}

	/**
	 * The loader id and arguments are not used. Every call builds a fresh MyFavDocumengReourceTypeLoader.
	 */
	@Override
	protected AbsListTenFragment.AbsAsyncLoader<ResourceDetail> createLoader(int arg0, Bundle arg1) {
		return new MyFavDocumengReourceTypeLoader(getActivity());
	}

	/**
	 * Reacts to a tile layout gaining or losing focus. It animates the layout's scale, then starts
	 * or stops scrolling on the first title view found inside that layout.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Asks the tile's parent for a new layout pass on every focus change, gained or lost,
		// before any animation starts.
		view.getParent().requestLayout();
		ImageView image = (ImageView) view.getTag();
		AutoScrollTextView text = null;
		// findViewById searches only the focused view and its descendants, so each lookup returns
		// null unless that id lies inside this tile. For example, a tile containing only textview4
		// leaves text3 as the only non-null result.
		text = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView text1 = null;
		text1 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView text2 = null;
		text2 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView text3 = null;
		text3 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView text4 = null;
		text4 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView text5 = null;
		text5 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView text6 = null;
		text6 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView text7 = null;
		text7 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView text8 = null;
		text8 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView text9 = null;
		text9 = (AutoScrollTextView) view.findViewById(R.id.tv_layout_page_textview10);

		// The else-if chains act on the first non-null title in id order 1 to 10 and on that one
		// alone, so at most one title is started or stopped per focus event.
		if (hasFocus) {
			// Scales the tile to 1.05 on both axes together over 300 ms. ofFloat with a single
			// value animates from the view's current scale, so if focus flips mid-animation, the
			// next animation starts from wherever the scale is.
			AnimatorSet bouncer = new AnimatorSet();
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.05f);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.05f);
			bouncer.setDuration(300);
			bouncer.play(anim1).with(anim2);
			bouncer.start();
			// Long titles scroll: over 17 bytes for English text, over 24 bytes otherwise
			if (text != null) {
				// getBytes() uses the platform default charset, so the test counts bytes, not
				// characters. Under UTF-8 a 20-letter ASCII title is 20 bytes and scrolls if
				// checkEnglishString accepts it. A title it rejects made of eight common CJK
				// characters is 24 bytes and stays still, while nine such characters make 27 bytes
				// and scroll.
				if (CommonUtil.checkEnglishString(text.getText().toString())) {
					if (text.getText().toString().getBytes().length > 17) {
						// The speed is set to 1.5 on every focus gain, just before scrolling is
						// started. Titles under the limit get neither call.
						text.setSpeed(1.5f);
						text.startScroll();
					}
				} else {
					if (text.getText().toString().getBytes().length > 24) {
						text.setSpeed(1.5f);
						text.startScroll();
					}
				}
			}else if(text1 != null){
				if (CommonUtil.checkEnglishString(text1.getText().toString())) {
					if (text1.getText().toString().getBytes().length > 17) {
						text1.setSpeed(1.5f);
						text1.startScroll();
					}
				} else {
					if (text1.getText().toString().getBytes().length > 24) {
						text1.setSpeed(1.5f);
						text1.startScroll();
					}
				}
			}else if(text2 != null){
				
				if (CommonUtil.checkEnglishString(text2.getText().toString())) {
					if (text2.getText().toString().getBytes().length > 17) {
						text2.setSpeed(1.5f);
						text2.startScroll();
					}
				} else {
					if (text2.getText().toString().getBytes().length > 24) {
						text2.setSpeed(1.5f);
						text2.startScroll();
					}
				}
			}else if(text3 != null){
				if (CommonUtil.checkEnglishString(text3.getText().toString())) {
					if (text3.getText().toString().getBytes().length > 17) {
						text3.setSpeed(1.5f);
						text3.startScroll();
					}
				} else {
					if (text3.getText().toString().getBytes().length > 24) {
						text3.setSpeed(1.5f);
						text3.startScroll();
					}
				}
			}else if(text4 != null){
				if (CommonUtil.checkEnglishString(text4.getText().toString())) {
					if (text4.getText().toString().getBytes().length > 17) {
						text4.setSpeed(1.5f);
						text4.startScroll();
					}
				} else {
					if (text4.getText().toString().getBytes().length > 24) {
						text4.setSpeed(1.5f);
						text4.startScroll();
					}
				}
			}else if(text5 != null){
				if (CommonUtil.checkEnglishString(text5.getText().toString())) {
					if (text5.getText().toString().getBytes().length > 17) {
						text5.setSpeed(1.5f);
						text5.startScroll();
					}
				} else {
					if (text5.getText().toString().getBytes().length > 24) {
						text5.setSpeed(1.5f);
						text5.startScroll();
					}
				}
			}else if(text6 != null){

				if (CommonUtil.checkEnglishString(text6.getText().toString())) {
					if (text6.getText().toString().getBytes().length > 17) {
						text6.setSpeed(1.5f);
						text6.startScroll();
					}
				} else {
					if (text6.getText().toString().getBytes().length > 24) {
						text6.setSpeed(1.5f);
						text6.startScroll();
					}
				}
			}
			else if(text7 != null){
				if (CommonUtil.checkEnglishString(text7.getText().toString())) {
					if (text7.getText().toString().getBytes().length > 17) {
						text7.setSpeed(1.5f);
						text7.startScroll();
					}
				} else {
					if (text7.getText().toString().getBytes().length > 24) {
						text7.setSpeed(1.5f);
						text7.startScroll();
					}
				}
			}else if(text8 != null){
				if (CommonUtil.checkEnglishString(text8.getText().toString())) {
					if (text8.getText().toString().getBytes().length > 17) {
						text8.setSpeed(1.5f);
						text8.startScroll();
					}
				} else {
					if (text8.getText().toString().getBytes().length > 24) {
						text8.setSpeed(1.5f);
						text8.startScroll();
					}
				}
			}else if(text9 != null){
				if (CommonUtil.checkEnglishString(text9.getText().toString())) {
					if (text9.getText().toString().getBytes().length > 17) {
						text9.setSpeed(1.5f);
						text9.startScroll();
					}
				} else {
					if (text9.getText().toString().getBytes().length > 24) {
						text9.setSpeed(1.5f);
						text9.startScroll();
					}
				}
			}
		} else {
			// Focus loss animates both scales back to 1.0 over the same 300 ms, again starting
			// from the current scale.
			AnimatorSet bouncer = new AnimatorSet();
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
			bouncer.setDuration(300);
			bouncer.play(anim1).with(anim2);
			bouncer.start();
			// stopScroll is called only when the same length test as on focus gain passes, which
			// pairs each stop with a title that could have been started. init(0) then runs on the
			// found title whether or not it was scrolling.
			if (text != null) {
				if (CommonUtil.checkEnglishString(text.getText().toString())) {
					if (text.getText().toString().getBytes().length > 17) {
						text.stopScroll();
					}
				} else {
					if (text.getText().toString().getBytes().length > 24) {
						text.stopScroll();
					}
				}
				text.init(0);
			}else if(text1 != null){
				if (CommonUtil.checkEnglishString(text1.getText().toString())) {
					if (text1.getText().toString().getBytes().length > 17) {
						text1.stopScroll();
					}
				} else {
					if (text1.getText().toString().getBytes().length > 24) {
						text1.stopScroll();
					}
				}
				text1.init(0);
			}else if(text2 != null){
				if (CommonUtil.checkEnglishString(text2.getText().toString())) {
					if (text2.getText().toString().getBytes().length > 17) {
						text2.stopScroll();
					}
				} else {
					if (text2.getText().toString().getBytes().length > 24) {
						text2.stopScroll();
					}
				}
				text2.init(0);
			}else if(text3 != null){

				if (CommonUtil.checkEnglishString(text3.getText().toString())) {
					if (text3.getText().toString().getBytes().length > 17) {
						text3.stopScroll();
					}
				} else {
					if (text3.getText().toString().getBytes().length > 24) {
						text3.stopScroll();
					}
				}
				text3.init(0);
			}else if(text4 != null){
				if (CommonUtil.checkEnglishString(text4.getText().toString())) {
					if (text4.getText().toString().getBytes().length > 17) {
						text4.stopScroll();
					}
				} else {
					if (text4.getText().toString().getBytes().length > 24) {
						text4.stopScroll();
					}
				}
				text4.init(0);
			}else if(text5 != null){

				if (CommonUtil.checkEnglishString(text5.getText().toString())) {
					if (text5.getText().toString().getBytes().length > 17) {
						text5.stopScroll();
					}
				} else {
					if (text5.getText().toString().getBytes().length > 24) {
						text5.stopScroll();
					}
				}
				text5.init(0);
			}else if(text6 != null){


				if (CommonUtil.checkEnglishString(text6.getText().toString())) {
					if (text6.getText().toString().getBytes().length > 17) {
						text6.stopScroll();
					}
				} else {
					if (text6.getText().toString().getBytes().length > 24) {
						text6.stopScroll();
					}
				}
				text6.init(0);
			}
			else if(text7 != null){

				if (CommonUtil.checkEnglishString(text7.getText().toString())) {
					if (text7.getText().toString().getBytes().length > 17) {
						text7.stopScroll();
					}
				} else {
					if (text7.getText().toString().getBytes().length > 24) {
						text7.stopScroll();
					}
				}
				text7.init(0);
			}else if(text8 != null){

				if (CommonUtil.checkEnglishString(text8.getText().toString())) {
					if (text8.getText().toString().getBytes().length > 17) {
						text8.stopScroll();
					}
				} else {
					if (text8.getText().toString().getBytes().length > 24) {
						text8.stopScroll();
					}
				}
				text8.init(0);
			}else if(text9 != null){

				if (CommonUtil.checkEnglishString(text9.getText().toString())) {
					if (text9.getText().toString().getBytes().length > 17) {
						text9.stopScroll();
					}
				} else {
					if (text9.getText().toString().getBytes().length > 24) {
						text9.stopScroll();
					}
				}
				text9.init(0);
			}
		}

	}

	/**
	 * Supplies the layout resource that AbsListTenFragment uses when this list has no content to
	 * show.
	 */
	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_myfavfragment_content;
	}
}
