/*
 * Pages through the locally recorded downloaded resources and shows them ten at a time in a grid
 * of slots, each with an icon and a scrolling title. The nested loader reads one page from the
 * "downloadReource.info" record file in the background, and the base class hands each record to
 * setItemData to fill a slot built by createView. Clicking any slot opens the detail screen for
 * the base class's current item. The menu key offers to delete that item and then resets and
 * reloads the list. Focus changes enlarge or restore the slot and start or stop its title
 * scrolling when the title is long.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

/**
 * One instance serves as the focus listener for all ten slot layouts, so onFocusChange has to work
 * out from the view it receives which slot's title to scroll.
 */
public class MyDownloadAllResourceTypeFragment extends
		AbsListTenFragment<ResourceDetail> implements OnFocusChangeListener {

	/**
	 * 组织框架内容
	 */
	@Override
	protected ViewHolder createView() {
		// Builds the page once: the ten-slot layout is inflated with no parent, and each slot's
		// text, image and container are wired into an ItemHolder. Click and focus handling are
		// attached here, before the holder is returned to the base class.
		ViewHolder viewholder = new ViewHolder();
		viewholder.layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_page_ten, null);

		// One ItemHolder per slot; the number in each name matches the numeric suffix of the view
		// ids it is bound to below.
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

		// Each holder looks up views by ids ending in its own slot number, so holder n always
		// refers to slot n of layout_page_ten. A missing id would leave a null field and fail at
		// the init(0) or setOnClickListener calls further down.
		itemHolder1.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview1);
		itemHolder1.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview1);
		itemHolder1.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout1);

		itemHolder2.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview2);
		itemHolder2.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview2);
		itemHolder2.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout2);

		itemHolder3.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview3);
		itemHolder3.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview3);
		itemHolder3.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout3);

		itemHolder4.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview4);
		itemHolder4.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview4);
		itemHolder4.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout4);

		itemHolder5.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview5);
		itemHolder5.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview5);
		itemHolder5.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout5);

		itemHolder6.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview6);
		itemHolder6.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview6);
		itemHolder6.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout6);

		itemHolder7.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview7);
		itemHolder7.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview7);
		itemHolder7.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout7);

		itemHolder8.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview8);
		itemHolder8.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview8);
		itemHolder8.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout8);

		itemHolder9.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview9);
		itemHolder9.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview9);
		itemHolder9.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout9);

		itemHolder10.text = (AutoScrollTextView) viewholder.layout
				.findViewById(R.id.tv_layout_page_textview10);
		itemHolder10.image = (ImageView) viewholder.layout
				.findViewById(R.id.iv_layout_page_imageview10);
		itemHolder10.layout = (LinearLayout) viewholder.layout
				.findViewById(R.id.ll_layout_page_layout10);
		
		// Holders are appended in slot order 1 to 10, so index i of viewholder.item is slot i+1.
		// Any change to the ids above has to keep this order in step.
		viewholder.item.add(itemHolder1);
		viewholder.item.add(itemHolder2);
		viewholder.item.add(itemHolder3);
		viewholder.item.add(itemHolder4);
		viewholder.item.add(itemHolder5);
		viewholder.item.add(itemHolder6);
		viewholder.item.add(itemHolder7);
		viewholder.item.add(itemHolder8);
		viewholder.item.add(itemHolder9);
		viewholder.item.add(itemHolder10);

		// All ten click listeners are identical: none of them reads the clicked view v. The record
		// opened is whatever getCurrentItemInCurrentPage() returns at click time, so the base
		// class's current-item tracking decides which resource is shown.
		itemHolder1.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				// The detail screen receives only the resource id, passed as an extra under the
				// key "resource_id".
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		itemHolder2.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		itemHolder3.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder4.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		itemHolder5.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder6.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		itemHolder7.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder8.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		itemHolder9.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});
		
		itemHolder10.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		// Resets every title's scroll state before any data is bound; setItemData repeats this for
		// each record it binds.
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

		// The same listener object is registered on every slot container, which is why
		// onFocusChange receives the container layout rather than the text view.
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

		return viewholder;
	}

	/**
	 * Runs the base class's menu-key handling first, then shows a confirmation dialog asking
	 * whether to delete this resource, with confirm and cancel buttons. The listener passed in
	 * holds the deletion steps.
	 */
	@Override
	protected void onKeyMenu() {
		super.onKeyMenu();
		DialogUtil.createDialog2(getActivity(), "", "您确定删除这个资源吗？", "确定", "取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current item is deleted from the download records before reload, so the page
				// that is read again no longer contains it. Focus is moved out with a DPAD_LEFT
				// key code, and reset() runs before reload().
				CommonUtil.deleteDownloadResource(getCurrentItemInCurrentPage());
				focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
				reset();
				reload();
			}});
	}

	/**
	 * Fills one slot from one record: the icon is loaded from the record's image download path
	 * into the slot's image view, and the resource name becomes the title.
	 */
	@Override
	protected void setItemData(ItemHolder itemHolder, ResourceDetail data) {
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(),
				itemHolder.image);
		itemHolder.text.setText(data.getResourceName());
		// Resets the scroll state right after the new text is set, so the slot starts from its
		// initial position with the new title.
		itemHolder.text.init(0);
	}

	/**
	 * 按页读取已下载资源记录
	 */
	public static class MyDownloadAllResourceTypeLoader extends
			AbsAsyncLoader<ResourceDetail> {

		/**
		 * The loader keeps no state of its own. Paging comes from mPageList, which is inherited
		 * from AbsAsyncLoader.
		 */
		public MyDownloadAllResourceTypeLoader(Context context) {
			super(context);
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> list = null;
			try {
				// The page index is advanced before the read, so the pageIndex and pageSize passed
				// below describe the page being requested now.
				mPageList.updatePageIndex();
				// Reads up to pageSize records for pageIndex from the "downloadReource.info"
				// record file; the third argument is passed through as the fixed string "0".
				list = CommonUtil.getRecentUseByIndex(mPageList.pageIndex, mPageList.pageSize, "0", "downloadReource.info");
				// Records how many items this page actually returned: 0 for a null list. For
				// example, a last page holding only 3 records reports 3. If the read throws, this
				// line is skipped and the loaded length is left unchanged.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (Exception e) {
				// Any exception from the paging update or the read is only printed, so a failed
				// load looks the same to the caller as an empty read that returned null.
				e.printStackTrace();
			}
			return list;
		}
	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		// The loader id and args are ignored; each call builds a new loader bound to the hosting
		// activity.
		return new MyDownloadAllResourceTypeLoader(getActivity());
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Asks the slot's parent to lay itself out again before any animation starts.
		v.getParent().requestLayout();
		AutoScrollTextView textView1 = null;
		AutoScrollTextView textView2 = null;
		AutoScrollTextView textView3 = null;
		AutoScrollTextView textView4 = null;
		AutoScrollTextView textView5 = null;
		AutoScrollTextView textView6 = null;
		AutoScrollTextView textView7 = null;
		AutoScrollTextView textView8 = null;
		AutoScrollTextView textView9 = null;
		AutoScrollTextView textView10 = null;
		
		// findViewById searches only v and its descendants. For a slot whose text view sits inside
		// its own container, only the matching textViewN is found and the other nine stay null.
		textView1 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview1);
		textView2 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview2);
		textView3 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview3);
		textView4 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview4);
		textView5 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview5);
		textView6 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview6);
		textView7 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview7);
		textView8 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview8);
		textView9 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview9);
		textView10 = (AutoScrollTextView) v
				.findViewById(R.id.tv_layout_page_textview10);
		
		// Both branches use an if/else-if chain, so only the first non-null text view is handled.
		// With one match per slot, that is the focused slot's title.
		if (hasFocus) {
			AnimatorSet animatorSet = new AnimatorSet();
			// Scales X and Y together to 1.05 over 300 ms. Because ObjectAnimator is given a
			// single target value, it starts from the view's current scale, so a fast refocus
			// continues from wherever the previous animation stopped.
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX",
					new float[] { 1.05f });
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY",
					new float[] { 1.05f });
			animatorSet.setDuration(300);
			animatorSet.play(animator1).with(animator2);
			animatorSet.start();

			// Scrolling starts only for long titles. When checkEnglishString reports true, the
			// limit is more than 17 bytes; otherwise it is more than 24 bytes. Bytes come from
			// getBytes() in Android's default UTF-8, so one CJK character counts as 3. For
			// example, 8 CJK characters give 24 bytes and do not scroll, while 9 give 27 and
			// scroll. An 18-letter ASCII title gives 18 bytes, which passes the 17-byte limit.
			if (textView1 != null) {
				if (CommonUtil.checkEnglishString(textView1.getText()
						.toString())) {
					if (textView1.getText().toString()
							.getBytes().length > 17) {
						// The scroll speed is set right before each start, always to the same
						// 1.5f.
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				} else {
					if (textView1.getText().toString()
							.getBytes().length > 24) {
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				}
			} else if (textView2 != null) {
				if (CommonUtil.checkEnglishString(textView2.getText()
						.toString())) {
					if (textView2.getText().toString()
							.getBytes().length > 17) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				} else {
					if (textView2.getText().toString()
							.getBytes().length > 24) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				}
			} else if (textView3 != null) {
				if (CommonUtil.checkEnglishString(textView3.getText()
						.toString())) {
					if (textView3.getText().toString()
							.getBytes().length > 17) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				} else {
					if (textView3.getText().toString()
							.getBytes().length > 24) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				}
			} else if (textView4 != null) {
				if (CommonUtil.checkEnglishString(textView4.getText()
						.toString())) {
					if (textView4.getText().toString()
							.getBytes().length > 17) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				} else {
					if (textView4.getText().toString()
							.getBytes().length > 24) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				}
			} else if (textView5 != null) {
				if (CommonUtil.checkEnglishString(textView5.getText()
						.toString())) {
					if (textView5.getText().toString()
							.getBytes().length > 17) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				} else {
					if (textView5.getText().toString()
							.getBytes().length > 24) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				}
			} else if (textView6 != null) {
				if (CommonUtil.checkEnglishString(textView6.getText()
						.toString())) {
					if (textView6.getText().toString()
							.getBytes().length > 17) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				} else {
					if (textView6.getText().toString()
							.getBytes().length > 24) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				}
			} else if (textView7 != null) {
				if (CommonUtil.checkEnglishString(textView7.getText()
						.toString())) {
					if (textView7.getText().toString()
							.getBytes().length > 17) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				} else {
					if (textView7.getText().toString()
							.getBytes().length > 24) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				}
			} else if (textView8 != null) {
				if (CommonUtil.checkEnglishString(textView8.getText()
						.toString())) {
					if (textView8.getText().toString()
							.getBytes().length > 17) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				} else {
					if (textView8.getText().toString()
							.getBytes().length > 24) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				}
			} else if (textView9 != null) {
				if (CommonUtil.checkEnglishString(textView9.getText()
						.toString())) {
					if (textView9.getText().toString()
							.getBytes().length > 17) {
						textView9.setSpeed(1.5f);
						textView9.startScroll();
					}
				} else {
					if (textView9.getText().toString()
							.getBytes().length > 24) {
						textView9.setSpeed(1.5f);
						textView9.startScroll();
					}
				}
			} else if (textView10 != null) {
				if (CommonUtil.checkEnglishString(textView10.getText()
						.toString())) {
					if (textView10.getText().toString()
							.getBytes().length > 17) {
						textView10.setSpeed(1.5f);
						textView10.startScroll();
					}
				} else {
					if (textView10.getText().toString()
							.getBytes().length > 24) {
						textView10.setSpeed(1.5f);
						textView10.startScroll();
					}
				}
			}
		} else {

			// Losing focus animates X and Y scale back to 1.0 over the same 300 ms, again starting
			// from the current scale.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX",
					new float[] { 1.0f });
			ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY",
					new float[] { 1.0f });
			animatorSet.setDuration(300);
			animatorSet.play(animator1).with(animator2);
			animatorSet.start();

			// stopScroll is called under the same byte thresholds used to start scrolling, so it
			// only runs for titles that could have started.
			if (textView1 != null) {
				if (CommonUtil.checkEnglishString(textView1.getText()
						.toString())) {
					if (textView1.getText().toString()
							.getBytes().length > 17) {
						textView1.stopScroll();
					}
				} else {
					if (textView1.getText().toString()
							.getBytes().length > 24) {
						textView1.stopScroll();
					}
				}
				// init(0) runs whether or not the title was scrolling, so every slot that loses
				// focus returns its title to the start position.
				textView1.init(0);
			} else if (textView2 != null) {
				if (CommonUtil.checkEnglishString(textView2.getText()
						.toString())) {
					if (textView2.getText().toString()
							.getBytes().length > 17) {
						textView2.stopScroll();
					}
				} else {
					if (textView2.getText().toString()
							.getBytes().length > 24) {
						textView2.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 2's title.
				textView2.init(0);
			} else if (textView3 != null) {
				if (CommonUtil.checkEnglishString(textView3.getText()
						.toString())) {
					if (textView3.getText().toString()
							.getBytes().length > 17) {
						textView3.stopScroll();
					}
				} else {
					if (textView3.getText().toString()
							.getBytes().length > 24) {
						textView3.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 3's title.
				textView3.init(0);
			} else if (textView4 != null) {
				if (CommonUtil.checkEnglishString(textView4.getText()
						.toString())) {
					if (textView4.getText().toString()
							.getBytes().length > 17) {
						textView4.stopScroll();
					}
				} else {
					if (textView4.getText().toString()
							.getBytes().length > 24) {
						textView4.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 4's title.
				textView4.init(0);
			} else if (textView5 != null) {
				if (CommonUtil.checkEnglishString(textView5.getText()
						.toString())) {
					if (textView5.getText().toString()
							.getBytes().length > 17) {
						textView5.stopScroll();
					}
				} else {
					if (textView5.getText().toString()
							.getBytes().length > 24) {
						textView5.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 5's title.
				textView5.init(0);
			} else if (textView6 != null) {
				if (CommonUtil.checkEnglishString(textView6.getText()
						.toString())) {
					if (textView6.getText().toString()
							.getBytes().length > 17) {
						textView6.stopScroll();
					}
				} else {
					if (textView6.getText().toString()
							.getBytes().length > 24) {
						textView6.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 6's title.
				textView6.init(0);
			} else if (textView7 != null) {
				if (CommonUtil.checkEnglishString(textView7.getText()
						.toString())) {
					if (textView7.getText().toString()
							.getBytes().length > 17) {
						textView7.stopScroll();
					}
				} else {
					if (textView7.getText().toString()
							.getBytes().length > 24) {
						textView7.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 7's title.
				textView7.init(0);
			} else if (textView8 != null) {
				if (CommonUtil.checkEnglishString(textView8.getText()
						.toString())) {
					if (textView8.getText().toString()
							.getBytes().length > 17) {
						textView8.stopScroll();
					}
				} else {
					if (textView8.getText().toString()
							.getBytes().length > 24) {
						textView8.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 8's title.
				textView8.init(0);
			} else if (textView9 != null) {
				if (CommonUtil.checkEnglishString(textView9.getText()
						.toString())) {
					if (textView9.getText().toString()
							.getBytes().length > 17) {
						textView9.stopScroll();
					}
				} else {
					if (textView9.getText().toString()
							.getBytes().length > 24) {
						textView9.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 9's title.
				textView9.init(0);
			} else if (textView10 != null) {
				if (CommonUtil.checkEnglishString(textView10.getText()
						.toString())) {
					if (textView10.getText().toString()
							.getBytes().length > 17) {
						textView10.stopScroll();
					}
				} else {
					if (textView10.getText().toString()
							.getBytes().length > 24) {
						textView10.stopScroll();
					}
				}
				// Same stop-and-reset sequence as slot 1, applied to slot 10's title.
				textView10.init(0);
			}
		}
	}

	@Override
	protected int getContentNullViewResourceId() {
		return R.layout.null_mydownloadfragment_content;
	}
}
