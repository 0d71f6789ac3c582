/*
 * Shows recently used resources as pages of ten tiles on top of a paged-list base fragment. A
 * background loader fetches one page of ResourceDetail records through CommonUtil, setItemData
 * fills one tile from one record, and createView builds the ten tiles that get filled. Each tile
 * opens ResourceDetailActivity when clicked, passing a resource_id extra. On focus a tile scales
 * up and, if its title is long, scrolls its text. Paging state is shared with the base class: the
 * loader advances and resets mPageList, and click handlers read getCurrentItemInCurrentPage().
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
import com.milalix.youxt.tvbox.activity.RecentUseActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * Each tile container registers this fragment as its focus listener, so a single onFocusChange
 * serves all ten tiles.
 */
public class RecentUseFragment extends AbsListTenFragment<ResourceDetail>
		implements View.OnFocusChangeListener {
	/**
	 * Public negation of the inherited hasData(), so other classes can ask whether the list is
	 * empty.
	 */
	public boolean isDataEmpty() {
		return !hasData();
	}

	@Override
	protected int getContentNullViewResourceId() {
		// Layout resource id this override hands to the base class, here the recent-use variant.
		return R.layout.null_recentusefragment_content;
	}

	@Override
	protected SwitchTenLayout.ViewHolder createView() {
		SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
		// Inflated with a null parent, so layout_* attributes on the inflated root are not applied
		// at inflation.
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.layout_page_ten, null);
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

		// Every id must exist in layout_page_ten. A missing id leaves a null field, and the
		// listener and init calls below then throw a NullPointerException.
		item1.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview1);
		item1.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview1);
		item1.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout1);
		item2.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview2);
		item2.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview2);
		item2.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout2);
		item3.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview3);
		item3.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview3);
		item3.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout3);
		item4.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview4);
		item4.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview4);
		item4.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout4);
		item5.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview5);
		item5.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview5);
		item5.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout5);
		item6.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview6);
		item6.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview6);
		item6.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout6);
		item7.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview7);
		item7.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview7);
		item7.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout7);
		item8.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview8);
		item8.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview8);
		item8.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout8);
		item9.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview9);
		item9.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview9);
		item9.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout9);
		item10.text = (AutoScrollTextView) holder.layout
				.findViewById(R.id.tv_layout_page_textview10);
		item10.image = (ImageView) holder.layout
				.findViewById(R.id.iv_layout_page_imageview10);
		item10.layout = (LinearLayout) holder.layout
				.findViewById(R.id.ll_layout_page_layout10);

		// The add order sets each tile's position in holder.item, with item1 first and item10
		// last.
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
		// All ten click listeners are identical. None of them reads which tile was clicked; the
		// resource id comes from getCurrentItemInCurrentPage(), so the detail screen gets whatever
		// item the base class currently treats as current.
		item1.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				// The id travels under the key resource_id, so the receiving activity has to read
				// that same key.
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item2.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item3.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item4.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item5.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item6.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item7.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item8.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item9.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		item10.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				Intent its = new Intent(getActivity(),
						ResourceDetailActivity.class);
				its.putExtra("resource_id",
						getCurrentItemInCurrentPage().getResourceId());
				startActivity(its);
			}
		});
		// Runs init(0) on every scrolling text view before any data is set; setItemData repeats
		// this call after each new title.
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

		// Focus on the tile container, not on its text view, drives the scale and scroll effects
		// in onFocusChange.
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

		return holder;
	}

	@Override
	protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		holder.text.setText(data.getResourceName());
		holder.text.init(0);
	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new RecentUseLoader(getActivity());
	}

	/**
	 * Loads one page of recent-use records in the background. Paging state lives in the inherited
	 * mPageList, which loadInBackground advances before the query and resets after it.
	 */
	public static class RecentUseLoader extends
			AbsAsyncLoader<ResourceDetail> {
		public RecentUseLoader(Context context) {
			super(context);
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			// list stays null if the lookup throws, and null is then what the method returns.
			List<ResourceDetail> list = null;
			int loadedCount = 0;
			try {
				// updatePageIndex runs first so that the pageIndex and pageSize read by the query
				// refer to the page being loaded.
				mPageList.updatePageIndex();
				// Both branches pass the same arguments: page index, page size,
				// RecentUseActivity.resourceFileExtenType and the string recentUseReource.info.
				// The result therefore does not depend on whether EducationApplication.user is
				// set.
				if (EducationApplication.user != null)
					list =CommonUtil.getRecentUseByIndex(mPageList.pageIndex,mPageList.pageSize, RecentUseActivity.resourceFileExtenType, "recentUseReource.info");
				else
					list = CommonUtil.getRecentUseByIndex(mPageList.pageIndex,mPageList.pageSize,RecentUseActivity.resourceFileExtenType,
										"recentUseReource.info");
				// A null result counts as zero. For example, a page of 7 records passes 7 to
				// resetLoadedLength, and null passes 0.
				if (list != null) {
					loadedCount = list.size();
				}
				mPageList.resetLoadedLength(loadedCount);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
	}

	@Override
	public void onFocusChange(View view, boolean gainFocus) {
		view.getParent().requestLayout();
		// findViewById searches only view and its descendants, so only text views inside the
		// focused container are found; the other lookups return null.
		AutoScrollTextView tv1 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView tv2 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView tv3 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView tv4 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView tv5 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView tv6 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView tv7 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView tv8 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview8);
		AutoScrollTextView tv9 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview9);
		AutoScrollTextView tv10 = (AutoScrollTextView) view
				.findViewById(R.id.tv_layout_page_textview10);
		// Only the first non-null text view in the chain from tv1 to tv10 is handled, both here
		// and in the focus-loss branch.
		if (gainFocus) {
			AnimatorSet set = new AnimatorSet();
			// Scales the container to 1.05 on both axes together over 300 ms. ofFloat with a
			// single value starts from the current scale, so an interrupted animation continues
			// from where it stopped.
			ObjectAnimator imageScale = ObjectAnimator.ofFloat(view, "scaleX",
					1.05f);
			ObjectAnimator imageScale2 = ObjectAnimator.ofFloat(view, "scaleY",
					1.05f);
			set.setDuration(300);
			set.play(imageScale).with(imageScale2);
			set.start();
			// Long titles scroll: more than 17 bytes for English text, more than 24 otherwise
			if (tv1 != null) {
				// Example: when checkEnglishString accepts a 20-character title of one-byte
				// characters, it is 20 bytes, over 17, so it scrolls. A 7-character title whose
				// characters take 3 bytes each in the default charset is 21 bytes, under 24, so it
				// stays still.
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						// Speed is set to 1.5 before startScroll, and the same value is used for
						// every tile.
						tv1.setSpeed(1.5f);
						tv1.startScroll();
					}
				} else if (tv1.getText().toString().getBytes().length > 24) {
					tv1.setSpeed(1.5f);
					tv1.startScroll();
				}
			} else if (tv2 != null) {
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length > 17) {
						tv2.setSpeed(1.5f);
						tv2.startScroll();
					}
				} else if (tv2.getText().toString().getBytes().length > 24) {
					tv2.setSpeed(1.5f);
					tv2.startScroll();
				}
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length > 17) {
						tv3.setSpeed(1.5f);
						tv3.startScroll();
					}
				} else if (tv3.getText().toString().getBytes().length > 24) {
					tv3.setSpeed(1.5f);
					tv3.startScroll();
				}
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length > 17) {
						tv4.setSpeed(1.5f);
						tv4.startScroll();
					}
				} else if (tv4.getText().toString().getBytes().length > 24) {
					tv4.setSpeed(1.5f);
					tv4.startScroll();
				}
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length > 17) {
						tv5.setSpeed(1.5f);
						tv5.startScroll();
					}
				} else if (tv5.getText().toString().getBytes().length > 24) {
					tv5.setSpeed(1.5f);
					tv5.startScroll();
				}
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length > 17) {
						tv6.setSpeed(1.5f);
						tv6.startScroll();
					}
				} else if (tv6.getText().toString().getBytes().length > 24) {
					tv6.setSpeed(1.5f);
					tv6.startScroll();
				}
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length > 17) {
						tv7.setSpeed(1.5f);
						tv7.startScroll();
					}
				} else if (tv7.getText().toString().getBytes().length > 24) {
					tv7.setSpeed(1.5f);
					tv7.startScroll();
				}
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length > 17) {
						tv8.setSpeed(1.5f);
						tv8.startScroll();
					}
				} else if (tv8.getText().toString().getBytes().length > 24) {
					tv8.setSpeed(1.5f);
					tv8.startScroll();
				}
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length > 17) {
						tv9.setSpeed(1.5f);
						tv9.startScroll();
					}
				} else if (tv9.getText().toString().getBytes().length > 24) {
					tv9.setSpeed(1.5f);
					tv9.startScroll();
				}
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length > 17) {
						tv10.setSpeed(1.5f);
						tv10.startScroll();
					}
				} else if (tv10.getText().toString().getBytes().length > 24) {
					tv10.setSpeed(1.5f);
					tv10.startScroll();
				}
			}
		} else {
			// Scales the container back to 1.0 on both axes over 300 ms, again starting from
			// whatever scale it has reached.
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator imageScale = ObjectAnimator.ofFloat(view, "scaleX",
					1.0f);
			ObjectAnimator imageScale2 = ObjectAnimator.ofFloat(view, "scaleY",
					1.0f);
			set.setDuration(300);
			set.play(imageScale).with(imageScale2);
			set.start();
			// stopScroll is guarded by the same byte thresholds as startScroll, so a title that
			// never started scrolling is not stopped. init(0) then runs on the found view whatever
			// its length.
			if (tv1 != null) {
				if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
					if (tv1.getText().toString().getBytes().length > 17) {
						tv1.stopScroll();
					}
				} else if (tv1.getText().toString().getBytes().length > 24) {
					tv1.stopScroll();
				}
				tv1.init(0);
			} else if (tv2 != null) {
				if (CommonUtil.checkEnglishString(tv2.getText().toString())) {
					if (tv2.getText().toString().getBytes().length > 17) {
						tv2.stopScroll();
					}
				} else if (tv2.getText().toString().getBytes().length > 24) {
					tv2.stopScroll();
				}
				tv2.init(0);
			} else if (tv3 != null) {
				if (CommonUtil.checkEnglishString(tv3.getText().toString())) {
					if (tv3.getText().toString().getBytes().length > 17) {
						tv3.stopScroll();
					}
				} else if (tv3.getText().toString().getBytes().length > 24) {
					tv3.stopScroll();
				}
				tv3.init(0);
			} else if (tv4 != null) {
				if (CommonUtil.checkEnglishString(tv4.getText().toString())) {
					if (tv4.getText().toString().getBytes().length > 17) {
						tv4.stopScroll();
					}
				} else if (tv4.getText().toString().getBytes().length > 24) {
					tv4.stopScroll();
				}
				tv4.init(0);
			} else if (tv5 != null) {
				if (CommonUtil.checkEnglishString(tv5.getText().toString())) {
					if (tv5.getText().toString().getBytes().length > 17) {
						tv5.stopScroll();
					}
				} else if (tv5.getText().toString().getBytes().length > 24) {
					tv5.stopScroll();
				}
				tv5.init(0);
			} else if (tv6 != null) {
				if (CommonUtil.checkEnglishString(tv6.getText().toString())) {
					if (tv6.getText().toString().getBytes().length > 17) {
						tv6.stopScroll();
					}
				} else if (tv6.getText().toString().getBytes().length > 24) {
					tv6.stopScroll();
				}
				tv6.init(0);
			} else if (tv7 != null) {
				if (CommonUtil.checkEnglishString(tv7.getText().toString())) {
					if (tv7.getText().toString().getBytes().length > 17) {
						tv7.stopScroll();
					}
				} else if (tv7.getText().toString().getBytes().length > 24) {
					tv7.stopScroll();
				}
				tv7.init(0);
			} else if (tv8 != null) {
				if (CommonUtil.checkEnglishString(tv8.getText().toString())) {
					if (tv8.getText().toString().getBytes().length > 17) {
						tv8.stopScroll();
					}
				} else if (tv8.getText().toString().getBytes().length > 24) {
					tv8.stopScroll();
				}
				tv8.init(0);
			} else if (tv9 != null) {
				if (CommonUtil.checkEnglishString(tv9.getText().toString())) {
					if (tv9.getText().toString().getBytes().length > 17) {
						tv9.stopScroll();
					}
				} else if (tv9.getText().toString().getBytes().length > 24) {
					tv9.stopScroll();
				}
				tv9.init(0);
			} else if (tv10 != null) {
				if (CommonUtil.checkEnglishString(tv10.getText().toString())) {
					if (tv10.getText().toString().getBytes().length > 17) {
						tv10.stopScroll();
					}
				} else if (tv10.getText().toString().getBytes().length > 24) {
					tv10.stopScroll();
				}
				tv10.init(0);
			}
		}
	}
}
