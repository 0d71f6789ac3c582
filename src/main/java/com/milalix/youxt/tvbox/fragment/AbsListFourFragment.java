/*
 * Base fragment for a TV box that shows a list of items four at a time, in a grid of 2 columns by
 * 2 rows, and moves a selection around it with the D-pad. onActivityCreated starts loader 0.
 * onCreateLoader builds that loader through the subclass's createLoader and keeps it in mLoader.
 * onLoadFinished appends each non-empty batch to mSwitchLayout, or shows the empty-state view when
 * nothing has loaded yet. mCurrentItem is the selected cell, shared by the key handlers and the
 * animation callbacks. Pressing down on the bottom row either pages forward or, when isListPage()
 * is true, asks the loader for another batch through its content observer.
 */
package com.milalix.youxt.tvbox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.view.SwitchFourLayout;

import java.util.List;

public abstract class AbsListFourFragment<E> extends TvBoxFragment implements LoaderManager.LoaderCallbacks<List<E>> {
	/**
	 * Cells are numbered row by row, so a page holds indexes 0 and 1 on top and 2 and 3 below; the
	 * key handlers derive the column with % NUM_COLUMNS and the row step with ± NUM_COLUMNS.
	 */
	protected static final int NUM_COLUMNS = 2;
	private static final int NUM_ROW = 2;
	protected SwitchFourLayout<E> mSwitchLayout;
	protected int mCurrentItem = 0;
	/**
	 * Set when onKeyDown asks for another batch and cleared by every onLoadFinished, so repeated
	 * down presses during one load fire only one request.
	 */
	private boolean requesting = false;
	private AbsAsyncLoader mLoader;
	private boolean attached;
	private View contentNull;

	/**
	 * Paging bookkeeping held by each loader in mPageList; onKeyDown reads loadFinish to decide
	 * between a toast and a new request.
	 */
	public static class PageList {
		public int pageSize = 4;// 单页的数据长度
		public int pageIndex = 0;// 下一分页开始位置
		public int loadedLength;// 已加载的数据量
		public boolean firstLoad = true;// 是否是第一次加载
		public boolean loadFinish = false;// 是否加载到完整

		public PageList() {
		}

		/**
		 * A short batch marks the end. With pageSize 4, a batch of 4 adds 4 and clears firstLoad,
		 * while a batch of 3 also sets loadFinish. A batch of 0 leaves firstLoad true but still
		 * sets loadFinish, and a negative count adds nothing yet also sets loadFinish.
		 */
		public void resetLoadedLength(int loadLength) {
			if (loadLength >= 0) {
				this.loadedLength += loadLength;
			}
			if (loadLength > 0) {
				this.firstLoad = false;
			}
			if (loadLength < pageSize) {
				this.loadFinish = true;
			}
		}

		public void updatePageIndex() {
			// The next request starts after everything loaded so far, e.g. 8 after two full
			// batches.
			this.pageIndex = this.loadedLength;
		}

	}

	public abstract static class AbsAsyncLoader<E> extends AsyncTaskLoader<List<E>> {
		protected PageList mPageList = new PageList();
		protected ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

		public AbsAsyncLoader(Context context) {
			super(context);
		}

		public ForceLoadContentObserver getObserver() {
			return mObserver;
		}

		@Override
		protected void onStartLoading() {
			super.onStartLoading();
			// Loads on the first start, or when the observer has flagged a change while the loader
			// was stopped; otherwise a restart after stop does not fetch again.
			if (takeContentChanged() || mPageList.firstLoad) {
				forceLoad();
			}
		}

		@Override
		protected void onStopLoading() {
			super.onStopLoading();
			// Drops the in-flight background load when the loader is stopped.
			cancelLoad();
		}

		@Override
		protected void onReset() {
			super.onReset();
			stopLoading();
		}

		@Override
		public abstract List<E> loadInBackground();

	}

	public E getCurrentItemInCurrentPage() {
		return mSwitchLayout.getCurrentItemInCurrentPage();
	}

	@Override
	public Loader<List<E>> onCreateLoader(int id, Bundle args) {
		AbsAsyncLoader<E> loader = createLoader(id, args);
		// Kept so onKeyDown can reach the loader's PageList and observer.
		mLoader = loader;
		return loader;
	}

	@Override
	public void onLoaderReset(Loader<List<E>> loader) {

	}

	public void reset() {
		if (mSwitchLayout != null) {
			mCurrentItem = 0;
			mSwitchLayout.reset();
		}
	}

	public void reload() {
		if (isAttached()) {
			// restartLoader throws the old loader away and calls onCreateLoader again, so the new
			// loader begins with a fresh PageList whose firstLoad is true; it runs only while
			// attached.
			getLoaderManager().restartLoader(0, null, this);
		}
	}

	public boolean isAttached() {
		return attached;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attached = true;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		attached = false;
	}

	public boolean hasData() {
		return mSwitchLayout.hasData();
	}

	@Override
	public void onLoadFinished(Loader<List<E>> loader, List<E> data) {
		requesting = false;
		if (data != null && data.size() > 0) {
			showDataView();
			// addAndShow gets the new batch, and the callback runs when its animation ends.
			mSwitchLayout.addAndShow(data, new SwitchFourLayout.OnAnimFinish() {

				@Override
				public void onAnimFinish(SwitchFourLayout.ViewHolder currentHolder) {
					currentHolder.item.get(mCurrentItem).layout.requestFocus();
					// Moves the selection up one row on the new page, e.g. bottom-left 2 becomes
					// 0; from the top row the index would be negative, so it falls back to cell 0.
					boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
					if (selected) {
						mCurrentItem -= NUM_COLUMNS;
					} else {
						mCurrentItem = 0;
						mSwitchLayout.setSelected(mCurrentItem);
					}
				}
			});
		} else if (!mSwitchLayout.hasData()) {
			showEmptyView();
		}
	}

	@Override
	protected void onKeyRight(int keyCode, KeyEvent event) {
		if (!mSwitchLayout.isAnimNow()) {
			// Only the left column can move right: 0 becomes 1 and 2 becomes 3.
			if (mCurrentItem % NUM_COLUMNS < NUM_COLUMNS - 1) {
				boolean selected = mSwitchLayout.setSelected(mCurrentItem + 1);
				if (selected) {
					mCurrentItem += 1;
				}
			}

		}
	}

	@Override
	protected void onKeyDown(int keyCode, KeyEvent event) {
		if (!mSwitchLayout.isAnimNow()) {
			// True only on the top row; e.g. 1 + 2 = 3 < 4, so 1 becomes 3.
			if (mCurrentItem + NUM_COLUMNS < NUM_ROW * NUM_COLUMNS) {
				boolean selected = mSwitchLayout.setSelected(mCurrentItem + NUM_COLUMNS);
				if (selected) {
					mCurrentItem += NUM_COLUMNS;
				}
			} else {
				// 最后一行
				if (mSwitchLayout.isListPage()) {
					if (mLoader.mPageList.loadFinish) {
						Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
					} else if (!requesting) {
						requesting = true;
						// onChange on the ForceLoadContentObserver makes a started loader force a
						// new load, whose result returns through onLoadFinished.
						mLoader.getObserver().onChange(true);
					}
				} else {
					// After the page turns, the same row mapping as onLoadFinished puts the
					// selection on the top row of the next page.
					mSwitchLayout.showNext(new SwitchFourLayout.OnAnimFinish() {

						@Override
						public void onAnimFinish(SwitchFourLayout.ViewHolder currentHolder) {
							boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
							if (selected) {
								mCurrentItem -= NUM_COLUMNS;
							} else {
								mCurrentItem = 0;
								mSwitchLayout.setSelected(mCurrentItem);
							}
						}
					});
				}
			}
		}
	}

	@Override
	protected void onKeyLeft(int keyCode, KeyEvent event) {
		if (!mSwitchLayout.isAnimNow()) {
			// From the left column, focus leaves this fragment instead of wrapping.
			if (mCurrentItem % NUM_COLUMNS == 0) {
				focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
			} else {
				boolean selected = mSwitchLayout.setSelected(mCurrentItem - 1);
				if (selected) {
					mCurrentItem -= 1;
				}
			}

		}
	}

	@Override
	protected void onKeyUp(int keyCode, KeyEvent event) {
		if (!mSwitchLayout.isAnimNow()) {
			if (mCurrentItem >= NUM_COLUMNS) {
				boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
				if (selected) {
					mCurrentItem -= NUM_COLUMNS;
				}
			} else {
				// On the top row of a later page this flips back and selects the cell in the same
				// column of the bottom row. On the first page the key does nothing here.
				if (!mSwitchLayout.isFirstPage()) {
					mSwitchLayout.showPrevious(new SwitchFourLayout.OnAnimFinish() {

						@Override
						public void onAnimFinish(SwitchFourLayout.ViewHolder currentHolder) {
							mCurrentItem += NUM_COLUMNS;
							mSwitchLayout.setSelected(mCurrentItem);
						}
					});
				}
			}
		}
	}

	@Override
	protected void onFocusIn(int keycode) {
		// Restores the last selected cell when focus returns from outside.
		mSwitchLayout.setSelected(mCurrentItem);
	}

	@Override
	protected void onKeyMenu() {

	}

	@Override
	protected void onKeyCenter() {
		mSwitchLayout.performItemClick();
	}

	protected abstract SwitchFourLayout.ViewHolder createView();

	protected abstract void setItemData(SwitchFourLayout.ItemHolder holder, E data);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getActivity());
		mSwitchLayout = new SwitchFourLayout<E>(getActivity()) {

			@Override
			protected SwitchFourLayout.ViewHolder createView() {
				return AbsListFourFragment.this.createView();
			}

			@Override
			protected void setItemData(SwitchFourLayout.ItemHolder holder, E data) {
				AbsListFourFragment.this.setItemData(holder, data);
			}
		};
		mSwitchLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(mSwitchLayout, params);

		// The empty-state view is stacked over the switch layout in the same FrameLayout, and
		// showDataView and showEmptyView toggle only its contentNull child.
		View v = inflater.inflate(getContentNullViewResourceId(), null);
		contentNull = v.findViewById(R.id.ll_today_course_context_null);
		layout.addView(v, params);

		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Also stores the result here, because initLoader returns an existing loader without
		// calling onCreateLoader.
		mLoader = (AbsAsyncLoader) getLoaderManager().initLoader(0, null, this);
	}

	protected int getContentNullViewResourceId() {
		return R.layout.absfragment_content_null;
	}

	protected void showDataView() {
		contentNull.setVisibility(View.GONE);
	}

	protected void showEmptyView() {
		contentNull.setVisibility(View.VISIBLE);
	}

	protected abstract AbsAsyncLoader<E> createLoader(int id, Bundle args);

}
