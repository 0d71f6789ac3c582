/*
 * Displays items ten at a time in a 5-by-2 grid and moves a selection over them with D-pad keys. A
 * subclass supplies an AbsAsyncLoader, which the support LoaderManager runs under id 0.
 * onLoadFinished appends each batch to the SwitchTenLayout. mCurrentItem holds the selected cell
 * on the shown page, and the key handlers keep it in step with what setSelected accepts. Pressing
 * down from the bottom row either flips to an already loaded page or asks the loader for more
 * through its content observer, and PageList records when the source has run out.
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
import com.milalix.youxt.tvbox.view.SwitchTenLayout;

import java.util.List;

/**
 * 展示10条数据在5*2的网格中。
 *
 */
public abstract class AbsListTenFragment<E> extends TvBoxFragment implements LoaderManager.LoaderCallbacks<List<E>> {

    private static final int NUM_ROW = 2;
    private static final int NUM_COLUMNS = 5;

    private SwitchTenLayout<E> mSwitchLayout;
    /**
     * Index of the selected cell on the visible page, row-major: 0 to 4 is the top row, 5 to 9 the
     * bottom row, and the column is mCurrentItem % NUM_COLUMNS.
     */
    private int mCurrentItem;
    private AbsAsyncLoader mLoader;
    /**
     * Set when onKeyDown asks the loader for another batch and cleared in onLoadFinished, so
     * repeated down presses during one load send only one request.
     */
    private boolean requesting = false;

    public E getCurrentItemInCurrentPage() {
        return mSwitchLayout.getCurrentItemInCurrentPage();
    }

    @Override
    public Loader<List<E>> onCreateLoader(int id, Bundle args) {
        AbsAsyncLoader<E> loader = createLoader(id, args);
        // Kept so onKeyDown can read the loader's PageList and reach its observer.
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
        // The attached flag keeps the restart from running while the fragment has no activity; id
        // 0 matches the one used in onActivityCreated.
        if (isAttached()) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    private boolean attached;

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


    @Override public void onLoadFinished(Loader<List<E>> loader, List<E> data) {
        requesting = false;
        // A null or empty batch adds nothing, and the empty view appears only if no earlier batch
        // is on screen.
        if (data != null && data.size() > 0) {
            showDataView();
            mSwitchLayout.addAndShow(data, new SwitchTenLayout.OnAnimFinish() {
                @Override
                public void onAnimFinish(SwitchTenLayout.ViewHolder currentHolder) {
                    // mCurrentItem still holds the cell pressed on the old page. Moving up one row
                    // keeps the column: pressing down at 7 lands on 2 of the new page. If that
                    // cell is not accepted, selection falls back to 0.
                    currentHolder.item.get(mCurrentItem).layout.requestFocus();
                    boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
                    if (selected) {
                        mCurrentItem = (mCurrentItem - NUM_COLUMNS);
                    } else {
                        mCurrentItem = 0;
                        mSwitchLayout.setSelected(mCurrentItem);
                    }
                }
            });
        } else {
            if (!mSwitchLayout.hasData()) {
                showEmptyView();
            }
        }
    }

    @Override protected void onKeyRight(int keyCode, KeyEvent event) {
        if (!mSwitchLayout.isAnimNow()) {
            // Moves right only below the last column, so 4 and 9 stay put.
            if (mCurrentItem % NUM_COLUMNS < NUM_COLUMNS - 1) {
                boolean selected = mSwitchLayout.setSelected(mCurrentItem + 1);
                if(selected)
                    mCurrentItem += 1 ;
            }
        }
    }

    @Override protected void onKeyDown(int keyCode, KeyEvent event) {
        if (!mSwitchLayout.isAnimNow()) {
            // True only in the top row: 3 + 5 = 8 < 10 moves to 8, while 8 + 5 = 13 falls through
            // to paging.
            if (mCurrentItem + NUM_COLUMNS < (NUM_ROW * NUM_COLUMNS)) {
                boolean selected = mSwitchLayout.setSelected(mCurrentItem + NUM_COLUMNS);
                if(selected)
                    mCurrentItem += NUM_COLUMNS;
            }
            else {
                // When isListPage is true, the next page has to come from the loader. A finished
                // PageList shows a "no more data" toast instead.
                if(mSwitchLayout.isListPage()) {
                    if (mLoader.mPageList.loadFinish) {
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }else{
                        if(!requesting) {
                            requesting = true;
                            // ForceLoadContentObserver.onChange reports a content change to the
                            // loader, which loads at once if started or later through
                            // takeContentChanged in onStartLoading.
                            mLoader.getObserver().onChange(true);
                        }
                    }
                }else {
                    mSwitchLayout.showNext(new SwitchTenLayout.OnAnimFinish() {
                        @Override public void onAnimFinish(SwitchTenLayout.ViewHolder currentHolder) {
                            // After the next loaded page slides in, the bottom-row index maps to
                            // the same column in the top row, for example 9 to 4, or to 0 if that
                            // cell is refused.
                            boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
                            if (selected) {
                                mCurrentItem = (mCurrentItem - NUM_COLUMNS);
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

    @Override protected void onFocusIn(int keycode) {
        mSwitchLayout.setSelected(mCurrentItem);
    }

    @Override protected void onKeyLeft(int keyCode, KeyEvent event) {
        if (!mSwitchLayout.isAnimNow()) {
            // From the leftmost column (0 or 5), focus leaves the grid to the left instead of
            // wrapping.
            if (mCurrentItem % NUM_COLUMNS == 0) {
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                return;
            }
            boolean selected = mSwitchLayout.setSelected(mCurrentItem - 1);
            if(selected)
                mCurrentItem -= 1;
        }
    }

    @Override protected void onKeyUp(int keyCode, KeyEvent event) {
        if (!mSwitchLayout.isAnimNow()) {
            if (mCurrentItem >= NUM_COLUMNS) {
                boolean selected = mSwitchLayout.setSelected(mCurrentItem - NUM_COLUMNS);
                if(selected)
                    mCurrentItem -= NUM_COLUMNS;
            } else {
                // In the top row, up pages back unless already on the first page. The callback
                // adds NUM_COLUMNS so that column 2 becomes 7 on the previous page.
                if(!mSwitchLayout.isFirstPage()) {
                    mSwitchLayout.showPrevious(new SwitchTenLayout.OnAnimFinish() {
                        @Override
                        public void onAnimFinish(SwitchTenLayout.ViewHolder currentHolder) {
                            mCurrentItem += NUM_COLUMNS;
                            mSwitchLayout.setSelected(mCurrentItem);
                        }
                    });
                }
            }
        }
    }

    @Override protected void onKeyMenu() {
    }

    @Override protected void onKeyCenter() {
        mSwitchLayout.performItemClick();
    }

    private View contentNull;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        // An anonymous subclass hands cell creation and binding back to the fragment's abstract
        // createView and setItemData.
        mSwitchLayout = new SwitchTenLayout<E>(getActivity()) {
            @Override protected SwitchTenLayout.ViewHolder createView() {
                return AbsListTenFragment.this.createView();
            }

            @Override protected void setItemData(SwitchTenLayout.ItemHolder holder, E data) {
                AbsListTenFragment.this.setItemData(holder, data);
            }
        };
        mSwitchLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(mSwitchLayout, params);
        // Inflated without a parent and added after the grid, so the empty view is drawn over it.
        // Any layout returned by getContentNullViewResourceId must contain
        // ll_today_course_context_null.
        View v = inflater.inflate(getContentNullViewResourceId(), null);
        contentNull = v.findViewById(R.id.ll_today_course_context_null);
        layout.addView(v, params);
        return layout;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts or reconnects loader 0 once the activity exists; reload restarts the same id.
        getLoaderManager().initLoader(0, null, this);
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
    protected abstract SwitchTenLayout.ViewHolder createView();
    protected abstract void setItemData(SwitchTenLayout.ItemHolder holder, E data);

    public static abstract class AbsAsyncLoader<E> extends AsyncTaskLoader<List<E>> {
        /**
         * Each loader owns its PageList, so a new loader starts with firstLoad true and loadFinish
         * false.
         */
        protected PageList mPageList = new PageList();
        protected ForceLoadContentObserver mObserver = new ForceLoadContentObserver();

        public AbsAsyncLoader(Context context) {
            super(context);
        }

        public ForceLoadContentObserver getObserver(){
            return mObserver;
        }

        @Override
        public abstract List<E> loadInBackground();

        /**
         * Starts an asynchronous load when the content has changed or nothing has been loaded yet.
         *
         * Must be called from the UI thread
         */
        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Loads when a change was flagged (for example by onKeyDown's onChange) or while no
            // non-empty batch has been recorded.
            if (takeContentChanged() || mPageList.firstLoad) {
                forceLoad();
            }
        }

        /**
         * Must be called from the UI thread
         */
        @Override
        protected void onStopLoading() {
            super.onStopLoading();
            // Attempt to cancel the current load task if possible.
            cancelLoad();
        }

        @Override
        protected void onReset() {
            super.onReset();
            // Ensure the loader is stopped
            stopLoading();
        }
    }

    /**
     * Paging state for a loader, updated by its loadInBackground implementation through
     * resetLoadedLength and updatePageIndex.
     */
    public static class  PageList{
        public int loadedLength ;
        public int pageSize = 10;
        public int pageIndex = 0;
        public boolean firstLoad = true;
        public boolean loadFinish = false;

        public void resetLoadedLength(int loadLength){
            // With pageSize 10, a batch of 10 makes loadedLength 10 and clears firstLoad. A later
            // batch of 4 makes it 14 and sets loadFinish. A negative length adds nothing but still
            // sets loadFinish.
            if(loadLength>=0) loadedLength+=loadLength;
            if(loadLength>0)firstLoad=false;
            if(loadLength<pageSize)loadFinish = true;
        }
        public void updatePageIndex(){
            // pageIndex becomes the count of items loaded so far, for example 10 after one full
            // batch, not a page number.
            pageIndex = loadedLength;
        }

    }
}
