/*
 * Shows the resource packages of one category as pages of eight tiles, loads them in the
 * background through Api, and opens ResourcePackageActivity when a tile is clicked. The
 * two-argument setCategoryID and setNullCategoryId store the filter, call reset() and restart
 * loader 0. createLoader then builds a ClassificationScreeningLoader from the current categoryID
 * and resourcePackageType, and that loader fetches the page chosen by mPageList. setItemData binds
 * one package's image and name to a tile. When a tile gains focus it scales up and scrolls a long
 * title; when it loses focus it scales back and resets the title.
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

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.bean.ResourcePackageList;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.List;

/**
 * 资源分类筛选页面
 */
public class ClassificationScreeningFragment
		extends AbsListFragment<ResourcePackageList> implements View.OnFocusChangeListener {

	/**
	 * Category filter copied into each new loader; null makes the loader return null without any
	 * request.
	 */
	private String categoryID;
	/**
	 * Type value sent with the category on each request; setNullCategoryId leaves it unchanged.
	 */
	private int resourcePackageType;

	/**
	 * Ignores its argument and stores "" instead; being non-null, "" passes the loader's null
	 * check, so a request is sent with an empty category.
	 */
	public void setNullCategoryId(String Id) {
		Id = "";
		categoryID = Id;
		// The field is set before restartLoader, which calls createLoader; that method reads
		// categoryID at that moment, so setting it afterwards would give the new loader the old
		// category.
		reset();
		getLoaderManager().restartLoader(0, null, this);
	}

	/**
	 * Sets category and type together and reloads at once, unlike the one-argument setCategoryID,
	 * which only stores the id until the next loader is created.
	 */
	public void setCategoryID(String Id, int type) {
		categoryID = Id;
		resourcePackageType = type;
		reset();
		getLoaderManager().restartLoader(0, null, this);
	}

	/**
	 * Builds one page: inflates layout_page, binds text, image and layout views for tiles 1 to 8,
	 * and adds the holders to holder.item in that order, which fixes each tile's index in the
	 * list.
	 */
	@Override
	protected SwitchLayout.ViewHolder createView() {
		SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();
		// Inflating with a null parent means the root's layout_ attributes are not applied against
		// any parent.
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);
		SwitchLayout.ItemHolder itemHolder1 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder2 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder3 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder4 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder5 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder6 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder7 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder itemHolder8 = new SwitchLayout.ItemHolder();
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
		holder.item.add(itemHolder1);
		holder.item.add(itemHolder2);
		holder.item.add(itemHolder3);
		holder.item.add(itemHolder4);
		holder.item.add(itemHolder5);
		holder.item.add(itemHolder6);
		holder.item.add(itemHolder7);
		holder.item.add(itemHolder8);

		// None of the eight listeners uses v; each opens the item that
		// getCurrentItemInCurrentPage() reports and passes its id as "model_id", so the clicked
		// tile must be that current item when the click arrives.
		itemHolder1.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder2.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder3.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder4.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder5.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder6.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder7.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});
		itemHolder8.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ResourcePackageActivity.class);
				intent.putExtra("model_id", getCurrentItemInCurrentPage().getResourcePackageId());
				startActivity(intent);
			}
		});

		// init(0) puts every title in its starting state; setItemData and focus loss apply the
		// same reset.
		itemHolder1.text.init(0);
		itemHolder2.text.init(0);
		itemHolder3.text.init(0);
		itemHolder4.text.init(0);
		itemHolder5.text.init(0);
		itemHolder6.text.init(0);
		itemHolder7.text.init(0);
		itemHolder8.text.init(0);
		// The fragment itself handles focus for all eight tiles, see onFocusChange.
		itemHolder1.layout.setOnFocusChangeListener(this);
		itemHolder2.layout.setOnFocusChangeListener(this);
		itemHolder3.layout.setOnFocusChangeListener(this);
		itemHolder4.layout.setOnFocusChangeListener(this);
		itemHolder5.layout.setOnFocusChangeListener(this);
		itemHolder6.layout.setOnFocusChangeListener(this);
		itemHolder7.layout.setOnFocusChangeListener(this);
		itemHolder8.layout.setOnFocusChangeListener(this);
		return holder;
	}

	/**
	 * Tiles are reused across pages, so init(0) after setText keeps a scroll offset from an
	 * earlier title off the new one.
	 */
	@Override
	protected void setItemData(SwitchLayout.ItemHolder itemHolder, ResourcePackageList resourcePackageList) {
		CommonUtil.downloadIcon2View(resourcePackageList.getImageDownloadPath(), itemHolder.image);
		itemHolder.text.setText(resourcePackageList.getName());
		itemHolder.text.init(0);
	}

	/**
	 * The host activity must be a BaseActivity, or the cast throws a ClassCastException; the
	 * loader needs it to show and hide the loading dialog.
	 */
	@Override
	protected AbsListFragment.AbsAsyncLoader<ResourcePackageList> createLoader(int id, Bundle args) {
		ClassificationScreeningLoader classificationScreeningLoader = new ClassificationScreeningLoader(getActivity(), categoryID,
				resourcePackageType);
		classificationScreeningLoader.setBaseActivity((BaseActivity) getActivity());
		return classificationScreeningLoader;
	}

	/**
	 * Holds the category and type copied when it is built; later changes to the fragment fields
	 * reach the server only after the loader is restarted.
	 */
	public static class ClassificationScreeningLoader extends AbsListFragment.AbsAsyncLoader<ResourcePackageList> {

		/**
		 * Must be set before loading starts, because onStartLoading and onStopLoading call it
		 * directly.
		 */
		private BaseActivity baseActivity;
		private String subCategoryID;
		private int subType;

		public ClassificationScreeningLoader(Context context, String categoryID, int type) {
			super(context);
			this.subCategoryID = categoryID;
			this.subType = type;
		}

		public void setBaseActivity(BaseActivity baseActivity) {
			this.baseActivity = baseActivity;
		}

		/**
		 * Shows the loading dialog each time loading starts; onStopLoading hides it.
		 */
		@Override
		protected void onStartLoading() {
			super.onStartLoading();
			baseActivity.showLoadingDialog();
		}

		/**
		 * A null category returns null before paging is touched. Otherwise the page index is
		 * advanced, the page is requested, and the loaded count is recorded. If the call throws,
		 * list stays null, resetLoadedLength is skipped, and null is returned.
		 */
		@Override
		public List<ResourcePackageList> loadInBackground() {
			if(subCategoryID == null) {
				return null;
			}
			List<ResourcePackageList> list = null;
			try {
				// The index is updated before the request so that the request uses the new index;
				// with pageIndex 2 and pageSize 8, the Api gets the strings "2" and "8".
				mPageList.updatePageIndex();
				list = Api.getInstance(getContext()).getResourcePackageList(subCategoryID, subType,
						mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETRESOURCEPACKAGELIST);
				// A null result is recorded as 0 loaded items, so a missing page counts as an
				// empty one.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		/**
		 * Hides the dialog that onStartLoading showed.
		 */
		@Override
		protected void onStopLoading() {
			super.onStopLoading();
			baseActivity.hidenDialog();
		}

	}

	/**
	 * v is a tile layout, so of the eight lookups usually only that tile's own title is found and
	 * the rest return null. The else-if chain acts on the first title found. On gain the tile
	 * scales to 1.05 over 300 ms and a title longer than 8 characters scrolls at speed 1.5; on
	 * loss it scales back to 1 and such a title is stopped and reset. A 12-character title
	 * scrolls; an 8-character one does not.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.getParent().requestLayout();
		AutoScrollTextView textview1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView textview2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView textview3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView textview4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView textview5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView textview6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView textview7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView textview8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		if (hasFocus) {
			AnimatorSet set = new AnimatorSet();
			// With a single value, ofFloat animates from the view's current scale, so a focus
			// change during an animation carries on from the current size.
			ObjectAnimator of1 = ObjectAnimator.ofFloat(v, "scaleX", new float[]{1.05f});
			ObjectAnimator of2 = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1.05f});
			set.setDuration(300);
			set.play(of1).with(of2);
			set.start();
			if (textview1 != null) {
				if (textview1.getText().toString().length() > 8) {
					textview1.setSpeed(1.5f);
					textview1.startScroll();
				}
			} else if (textview2 != null) {
				if (textview2.getText().toString().length() > 8) {
					textview2.setSpeed(1.5f);
					textview2.startScroll();
				}
			} else if (textview3 != null) {
				if (textview3.getText().toString().length() > 8) {
					textview3.setSpeed(1.5f);
					textview3.startScroll();
				}
			} else if (textview4 != null && textview4.length() > 8) {
				if (textview4.getText().toString().length() > 8) {
					textview4.setSpeed(1.5f);
					textview4.startScroll();
				}
			} else if (textview5 != null) {
				if (textview5.getText().toString().length() > 8) {
					textview5.setSpeed(1.5f);
					textview5.startScroll();
				}
			} else if (textview6 != null) {
				if (textview6.getText().toString().length() > 8) {
					textview6.setSpeed(1.5f);
					textview6.startScroll();
				}
			} else if (textview7 != null) {
				if (textview7.getText().toString().length() > 8) {
					textview7.setSpeed(1.5f);
					textview7.startScroll();
				}
			} else if (textview8 != null) {
				if (textview8.getText().toString().length() > 8) {
					textview8.setSpeed(1.5f);
					textview8.startScroll();
				}
			}
		} else {
			// Same 300 ms pair of animations, back to normal size.
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator of1 = ObjectAnimator.ofFloat(v, "scaleX", new float[]{1f});
			ObjectAnimator of2 = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1f});
			set.setDuration(300);
			set.play(of1).with(of2);
			set.start();
			// The same 8-character test as on focus gain decides whether to stop and reset, so
			// only titles that were scrolled are touched.
			if (textview1 != null) {
				if (textview1.getText().toString().length() > 8) {
					textview1.stopScroll();
					textview1.init(0);
				}
			} else if (textview2 != null) {
				if (textview2.getText().toString().length() > 8) {
					textview2.stopScroll();
					textview2.init(0);
				}
			} else if (textview3 != null) {
				if (textview3.getText().toString().length() > 8) {
					textview3.stopScroll();
					textview3.init(0);
				}
			} else if (textview4 != null) {
				if (textview4.getText().toString().length() > 8) {
					textview4.stopScroll();
					textview4.init(0);
				}
			} else if (textview5 != null) {
				if (textview5.getText().toString().length() > 8) {
					textview5.stopScroll();
					textview5.init(0);
				}
			} else if (textview6 != null) {
				if (textview6.getText().toString().length() > 8) {
					textview6.stopScroll();
					textview6.init(0);
				}
			} else if (textview7 != null) {
				if (textview7.getText().toString().length() > 8) {
					textview7.stopScroll();
					textview7.init(0);
				}
			} else if (textview8 != null) {
				if (textview8.getText().toString().length() > 8) {
					textview8.stopScroll();
					textview8.init(0);
				}
			}

		}
	}

	public String getCategoryID() {
		return categoryID;
	}

	/**
	 * Only stores the id; nothing reloads until a restart calls createLoader.
	 */
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public int getResourcePackageType() {
		return resourcePackageType;
	}

	/**
	 * Like setCategoryID(String), this takes effect only when the next loader is created.
	 */
	public void setResourcePackageType(int resourcePackageType) {
		this.resourcePackageType = resourcePackageType;
	}

}
