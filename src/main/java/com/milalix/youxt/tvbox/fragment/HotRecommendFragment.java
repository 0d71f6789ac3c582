/*
 * Shows recommended education resources as a ten-slot page that can be browsed by focus and
 * clicks. It does this by filling in the hooks of AbsListTenFragment. createView builds the ten
 * slots once and wires their click and focus listeners. setItemData fills one slot from one
 * ResourceDetail, and createLoader supplies HotRecommendLoader to fetch the rows in the
 * background. The loader works through the inherited mPageList. It advances the page index before
 * each request and then records how many rows arrived. Focus changes enlarge the focused slot and
 * start its title scrolling when the title is too long to fit.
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
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

/**
 * 教育资源-热荐 Fragment
 * 
 */
public class HotRecommendFragment extends AbsListTenFragment<ResourceDetail> implements OnFocusChangeListener {

	/**
	 * Builds the ten slot holders by looking up the image, title and container of each slot by id
	 * in one inflated page layout. It adds them to holder.item in order 1 to 10, gives every
	 * container the same click behaviour, resets every title's scroll offset and routes every
	 * container's focus changes to onFocusChange.
	 */
	@Override
	protected ViewHolder createView() {
		ViewHolder holder = new ViewHolder();
		// The layout is inflated with a null parent, so it is not attached here; the returned
		// holder carries it to the caller.
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
		ItemHolder item1 = new ItemHolder();
		ItemHolder item2 = new ItemHolder();
		ItemHolder item3 = new ItemHolder();
		ItemHolder item4 = new ItemHolder();
		ItemHolder item5 = new ItemHolder();
		ItemHolder item6 = new ItemHolder();
		ItemHolder item7 = new ItemHolder();
		ItemHolder item8 = new ItemHolder();
		ItemHolder item9 = new ItemHolder();
		ItemHolder item10 = new ItemHolder();

		// Each slot reads three views whose ids share the slot's number suffix. If an id is
		// missing from layout_page_ten, the field stays null and the later init or
		// setOnClickListener call on it throws.
		item1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
		item1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
		item1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);

		item2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
		item2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
		item2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);

		item3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
		item3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
		item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);

		item4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
		item4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
		item4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);

		item5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
		item5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
		item5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);

		item6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
		item6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
		item6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);

		item7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
		item7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
		item7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);

		item8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
		item8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
		item8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);

		item9.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview9);
		item9.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview9);
		item9.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout9);

		item10.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview10);
		item10.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview10);
		item10.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout10);

		// The order of insertion fixes the slot order in holder.item, so item1 is slot 0 and
		// item10 is slot 9.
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

		// All ten listeners are identical. The extra "resource_id" is read from
		// getCurrentItemInCurrentPage() at click time, not from the slot whose layout was clicked.
		// ResourceDetailActivity reads the id under that exact key.
		item1.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item2.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item3.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item4.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item5.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);				
			}
		});

		item6.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item7.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item8.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item9.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);
			}
		});

		item10.layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				startActivity(intent);				
			}
		});

		// 初始化Textview的x坐标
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

		// 需要监听的焦点变化的 Layout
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

		// The holder now owns the inflated page and its ten wired slots.
		return holder;
	}

	/**
	 * Fills one slot: the icon download is handed to CommonUtil.downloadIcon2View for the slot's
	 * ImageView, and the title is set from getResourceName().
	 */
	@Override
	protected void setItemData(ItemHolder itemHolder, ResourceDetail resource) {
		CommonUtil.downloadIcon2View(resource.getImageDownloadPath(), itemHolder.image);
		itemHolder.text.setText(resource.getResourceName());
		// Resets the scroll offset after the text changes, so a title that replaces an earlier one
		// starts drawing from x = 0 rather than from where the old title stopped.
		itemHolder.text.init(0);
	}

	/**
	 * id and args are ignored; every call returns a fresh HotRecommendLoader bound to the host
	 * activity.
	 */
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new HotRecommendLoader(getActivity());
	}

	/**
	 * Called for any of the ten slot containers when focus enters or leaves. It first asks the
	 * parent to relayout. It then scales the container up or down and starts or stops scrolling of
	 * the title inside it. Scrolling starts only when the title is too long by the byte rule
	 * below.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// request layout after view attributes changed
		v.getParent().requestLayout();
		// 获取该布局内的文字控件
		AutoScrollTextView tv1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		// findViewById searches only v and its children, so only lookups for title views inside
		// the focused container return non-null. The else-if chains below act on the first
		// non-null one, checked in order 1 to 10.
		AutoScrollTextView tv2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView tv3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView tv4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView tv5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView tv6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView tv7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView tv8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView tv9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView tv10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);

		// On focus gain, v grows to 1.05 times its size on both axes over 300 ms. The set's
		// duration overrides each animator's own.
		if (hasFocus) {// 得到焦点
			// 定义一个集体存放各种动画效果的类
			AnimatorSet animatorSet = new AnimatorSet();
			// 将控件沿X轴的尺寸变为1.05倍，即放大
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			// 将控件沿Y轴的尺寸变为1.05倍，也是放大
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			// 设置动画执行的时间
			animatorSet.setDuration(300);
			// 设置动画的播放顺序
			animatorSet.play(scaleX).with(scaleY);
			// 启动动画
			animatorSet.start();

			// 根据title的字节长度（中文：>24；英文：>17）决定是否开始滚动
			if (tv1 != null) {
				// A title that CommonUtil.checkEnglishString accepts scrolls past 17 bytes; any
				// other title scrolls past 24 bytes. getBytes() uses the default charset, which is
				// UTF-8 on Android. So 18 ASCII letters (18 bytes) scroll, while 17 stay still.
				// Eight Chinese characters take 24 bytes and stay still, while nine take 27 bytes
				// and scroll at speed 1.5.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				} else {
					if (tv1.getText().toString().getBytes().length > 24) {
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				}
			} else if (tv2 != null) {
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
		} else {// 失去焦点
			// On focus loss, the same 300 ms set returns both axes to scale 1, undoing the
			// enlargement from focus gain.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
			animatorSet.setDuration(300);
			animatorSet.play(scaleX).with(scaleY);
			animatorSet.start();
			// stopScroll is called under exactly the same English/byte-length test that decided
			// startScroll, so only titles that could have started scrolling are stopped.
			if (tv1 != null) {
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						tv1.stopScroll();
					}
				} else {
					if (tv1.getText().toString().getBytes().length > 24) {
						tv1.stopScroll();
					}
				}
				// init(0) runs whether or not the title was scrolling, so every slot that loses
				// focus shows its title from the start again.
				tv1.init(0);
			} else if (tv2 != null) {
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
				tv10.init(0);
			}
		}
	}

	/**
	 * 热荐加载器
	 * 
	 */
	public static class HotRecommendLoader extends AbsAsyncLoader<ResourceDetail> {

		public HotRecommendLoader(Context context) {
			super(context);
		}

		/**
		 * Runs off the main thread and returns one page of recommended resources, or null if the
		 * request fails.
		 */
		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> list = null;
			try {
				// The page index is advanced before the request is built, so the pageIndex sent to
				// the server is the one updatePageIndex just set.
				mPageList.updatePageIndex();
				
				// A logged-in user's id is sent in the second argument; without a user, an empty
				// string takes its place and the rest of the request is unchanged.
				if (EducationApplication.user!=null) {
					// The category argument "-301" and the API id constant are passed through as
					// they stand. pageIndex and pageSize are turned into strings by concatenation;
					// for example, a pageIndex of 2 is sent as "2".
					list = Api.getInstance(getContext()).getResourseList("-301", EducationApplication.user.getUserId(), "", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				} else {
					list = Api.getInstance(getContext()).getResourseList("-301", "", "", "", mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				// Records how many rows this page actually returned; a null list is recorded as 0.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (Exception e) {
				// Any exception from the request or the bookkeeping is only printed. If it is
				// thrown by getResourseList, list stays null and resetLoadedLength is skipped for
				// this page.
				e.printStackTrace();
			}
			// The caller gets null both when the server returned no list and when the request
			// threw.
			return list;
		}
	}
}
