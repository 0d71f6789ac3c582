/*
 * Shows the resources of one category as pages of eight image-and-title tiles, loaded in the
 * background through an Api request and opened in ResourceDetailActivity when a tile is clicked.
 * createLoader copies the current category id and package type into a CategoryResourceLoader. The
 * loader advances the page index, turns the type into a format string, fetches one page and
 * records how many items came back. Changing the category through setCategoryID(String, int) or
 * setNullCategoryId resets the list and restarts loader 0, so the new values reach a fresh loader.
 * Focus changes on a tile scale it and start or stop scrolling of long titles.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.List;

/**
 * The fragment registers itself as the focus listener of all eight tile layouts, so one
 * onFocusChange serves every tile.
 */
public class CategoryResourceFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Read from the "CategoryID" argument, passed to each new loader, and sent as the "moduleId"
     * extra when a tile is clicked.
     */
    private String categoryID;
    /**
     * Stays 0 until a setter changes it, and the loader maps 0 to the "mp4" format.
     */
    private int resourcePackageType;


    /**
     * The id is stored before the superclass call, so any loader created during that call already
     * sees it. getArguments() must be non-null here or this throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        categoryID = getArguments().getString("CategoryID");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The parameter is ignored and the id becomes an empty string, not null, so the loader's null
     * check does not stop the request and the empty id is sent to the API. resourcePackageType
     * keeps its previous value.
     */
    public void setNullCategoryId(String categoryID) {
        this.categoryID = "";
        reset();
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Both fields must be set before restartLoader, because createLoader copies them into the new
     * loader's constructor. A loader built earlier keeps the old values.
     */
    public void setCategoryID(String categoryID, int type) {
        this.categoryID = categoryID;
        this.resourcePackageType = type;
        reset();
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Inflates one page and binds eight holders by the numbered view ids. Every click listener
     * reads getCurrentItemInCurrentPage() rather than the clicked tile's own position. Each title
     * is reset with init(0), and focus handling is attached to every tile.
     */
    @Override
    protected SwitchLayout.ViewHolder createView() {
        SwitchLayout.ViewHolder vh = new SwitchLayout.ViewHolder();
        vh.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);
        SwitchLayout.ItemHolder item1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item4 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item5 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item6 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item7 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item8 = new SwitchLayout.ItemHolder();

        item1.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview1);
        item1.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview1);
        item1.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout1);
        item2.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview2);
        item2.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview2);
        item2.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout2);
        item3.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview3);
        item3.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview3);
        item3.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout3);
        item4.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview4);
        item4.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview4);
        item4.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout4);
        item5.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview5);
        item5.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview5);
        item5.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout5);
        item6.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview6);
        item6.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview6);
        item6.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout6);
        item7.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview7);
        item7.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview7);
        item7.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout7);
        item8.text = (AutoScrollTextView) vh.layout.findViewById(R.id.tv_layout_page_textview8);
        item8.image = (ImageView) vh.layout.findViewById(R.id.iv_layout_page_imageview8);
        item8.layout = (LinearLayout) vh.layout.findViewById(R.id.ll_layout_page_layout8);


        // The order of the add calls sets each holder's slot index, item1 first and item8 last.
        vh.item.add(item1);
        vh.item.add(item2);
        vh.item.add(item3);
        vh.item.add(item4);
        vh.item.add(item5);
        vh.item.add(item6);
        vh.item.add(item7);
        vh.item.add(item8);

        // categoryID is read when the click happens, so it reflects the latest setter call,
        // including the two-argument setter that does not reload.
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });
        item8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                intent.putExtra("isCategory", true);
                intent.putExtra("moduleId", categoryID);
                startActivity(intent);
            }
        });


        // Resets each title's scroll state before any data is bound.
        item1.text.init(0);
        item2.text.init(0);
        item3.text.init(0);
        item4.text.init(0);
        item5.text.init(0);
        item6.text.init(0);
        item7.text.init(0);
        item8.text.init(0);

        // onFocusChange finds the title inside whichever layout gained or lost focus, so one
        // listener covers all slots.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item3.layout.setOnFocusChangeListener(this);
        item4.layout.setOnFocusChangeListener(this);
        item5.layout.setOnFocusChangeListener(this);
        item6.layout.setOnFocusChangeListener(this);
        item7.layout.setOnFocusChangeListener(this);
        item8.layout.setOnFocusChangeListener(this);
        return vh;
    }

    /**
     * Sets the image from its download path and the title from the resource name. init(0) comes
     * after setText, so a reused tile starts its new title from the reset scroll state rather than
     * the old title's.
     */
    @Override
    protected void setItemData(SwitchLayout.ItemHolder vh, ResourceDetail item) {
        CommonUtil.downloadIcon2View(item.getImageDownloadPath(), vh.image);
        vh.text.setText(item.getResourceName());
        vh.text.init(0);
    }

    /**
     * id and args are ignored, and the loader takes the fragment's fields as they are at this
     * call. The host activity must be a BaseActivity or the cast throws ClassCastException.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        CategoryResourceLoader loader = new CategoryResourceLoader(getActivity(), categoryID, resourcePackageType);
        loader.setBaseActivity((BaseActivity) getActivity());
        return loader;
    }

    /**
     * A static nested class with no reference to the fragment: it gets the category id and type
     * only through its constructor, and the host activity through setBaseActivity. The mPageList
     * paging state comes from AbsAsyncLoader.
     */
    public static class CategoryResourceLoader extends AbsAsyncLoader<ResourceDetail> {

        private String subCategoryID;
        private int subType;
        /**
         * Must be set before loading starts. Both onStartLoading and onStopLoading dereference it,
         * so without setBaseActivity they throw NullPointerException.
         */
        private BaseActivity baseActivity;

        public CategoryResourceLoader(Context context, String subCategoryID, int subType) {
            super(context);
            this.subCategoryID = subCategoryID;
            this.subType = subType;
        }

        public void setBaseActivity(BaseActivity baseActivity){
            this.baseActivity = baseActivity;
        }

        /**
         * The loading dialog is shown on each start of loading and hidden again in onStopLoading.
         */
        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            baseActivity.showLoadingDialog();
        }

        /**
         * Returns null at once for a null id, with no request and no change to the page index.
         * Otherwise the page index is advanced first, and subType is mapped to a format: 0 or 1
         * gives "mp4", 2 gives "mp3", and any other value leaves the format as an empty string.
         * Page index and page size go to the API as decimal strings. Any exception is printed and
         * whatever list holds is returned, which is null if the API call itself threw.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            if (subCategoryID == null) return null;
            List<ResourceDetail> list = null;
            try {
                // Runs before the request so that the request uses the updated index. If the
                // request then fails, the index has still moved.
                mPageList.updatePageIndex();
                String resourceFormat = "";
                if (subType == 1 || subType == 0) {
                    resourceFormat = "mp4";
                } else if (subType == 2) {
                    resourceFormat = "mp3";
                }

                // Logs the type at error level on every load.
                Log.e(CategoryResourceFragment.class.getSimpleName(), "====subType====" + subType);

                list = Api.getInstance(getContext()).getCategoryResourceList(subCategoryID,
                        resourceFormat, mPageList.pageIndex + "", mPageList.pageSize + "", ApiIdConstants.APIID_GETCATEGORYRESOURCELIST);
                // A null result counts as zero loaded items. For example, a 5-item page records 5.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Pairs with onStartLoading, so stopping the loader also closes the dialog.
         */
        @Override
        protected void onStopLoading() {
            super.onStopLoading();
            baseActivity.hidenDialog();
        }
    }

    /**
     * v is one tile layout. The parent is asked to lay out again on every focus change. The tile
     * scales to 1.05 over 300 ms on focus and back to 1.0 on loss. Its title is found by searching
     * v for each of the eight title ids, and the else-if chain acts on the first one found. A
     * title longer than 8 characters starts scrolling at speed 1.5 on focus, and on loss it stops
     * and is reset with init(0). For example, a 12-character title scrolls, while an 8-character
     * title is left still.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getParent().requestLayout();

        AutoScrollTextView curTextView1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
        AutoScrollTextView curTextView2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
        AutoScrollTextView curTextView3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
        AutoScrollTextView curTextView4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
        AutoScrollTextView curTextView5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
        AutoScrollTextView curTextView6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
        AutoScrollTextView curTextView7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
        AutoScrollTextView curTextView8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);


        if (hasFocus) {
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            // ofFloat with a single value animates from the view's current scale, so a tile that
            // loses focus mid-animation shrinks back from wherever it reached.
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            scaleAnimatorSet.setDuration(300);
            scaleAnimatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
            scaleAnimatorSet.start();

            if (curTextView1 != null) {
                if (curTextView1.getText().toString().length() > 8) {
                    curTextView1.setSpeed(1.5f);
                    curTextView1.startScroll();
                }
            } else if (curTextView2 != null) {
                if (curTextView2.getText().toString().length() > 8) {
                    curTextView2.setSpeed(1.5f);
                    curTextView2.startScroll();
                }
            } else if (curTextView3 != null) {
                if (curTextView3.getText().toString().length() > 8) {
                    curTextView3.setSpeed(1.5f);
                    curTextView3.startScroll();
                }
            } else if (curTextView4 != null && curTextView4.length() > 8) {
                if (curTextView4.getText().toString().length() > 8) {
                    curTextView4.setSpeed(1.5f);
                    curTextView4.startScroll();
                }
            } else if (curTextView5 != null) {
                if (curTextView5.getText().toString().length() > 8) {
                    curTextView5.setSpeed(1.5f);
                    curTextView5.startScroll();
                }
            } else if (curTextView6 != null) {
                if (curTextView6.getText().toString().length() > 8) {
                    curTextView6.setSpeed(1.5f);
                    curTextView6.startScroll();
                }
            } else if (curTextView7 != null) {
                if (curTextView7.getText().toString().length() > 8) {
                    curTextView7.setSpeed(1.5f);
                    curTextView7.startScroll();
                }
            } else if (curTextView8 != null) {
                if (curTextView8.getText().toString().length() > 8) {
                    if (curTextView8.getText().toString().length() > 8) {
                        curTextView8.setSpeed(1.5f);
                        curTextView8.startScroll();
                    }
                }
            }

        } else {
            // Same 300 ms timing as the focus branch, so growing and shrinking take equal time.
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            scaleAnimatorSet.setDuration(300);
            scaleAnimatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
            scaleAnimatorSet.start();

            // Only titles longer than 8 characters are stopped and reset, which matches the
            // condition that started them scrolling.
            if (curTextView1 != null) {
                if (curTextView1.getText().toString().length() > 8) {
                    curTextView1.stopScroll();
                    curTextView1.init(0);
                }
            } else if (curTextView2 != null) {
                if (curTextView2.getText().toString().length() > 8) {
                    curTextView2.stopScroll();
                    curTextView2.init(0);
                }
            } else if (curTextView3 != null) {
                if (curTextView3.getText().toString().length() > 8) {
                    curTextView3.stopScroll();
                    curTextView3.init(0);
                }
            } else if (curTextView4 != null) {
                if (curTextView4.getText().toString().length() > 8) {
                    curTextView4.stopScroll();
                    curTextView4.init(0);
                }
            } else if (curTextView5 != null) {
                if (curTextView5.getText().toString().length() > 8) {
                    curTextView5.stopScroll();
                    curTextView5.init(0);
                }
            } else if (curTextView6 != null) {
                if (curTextView6.getText().toString().length() > 8) {
                    curTextView6.stopScroll();
                    curTextView6.init(0);
                }
            } else if (curTextView7 != null) {
                if (curTextView7.getText().toString().length() > 8) {
                    curTextView7.stopScroll();
                    curTextView7.init(0);
                }
            } else if (curTextView8 != null) {
                if (curTextView8.getText().toString().length() > 8) {
                    curTextView8.stopScroll();
                    curTextView8.init(0);
                }
            }

        }
    }

    public String getCategoryID() {
        return categoryID;
    }

    /**
     * Stores the id only, with no reset or reload, unlike setCategoryID(String, int). The change
     * reaches the next click extra and the next loader the superclass creates.
     */
    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public int getResourcePackageType() {
        return resourcePackageType;
    }

    /**
     * Stores the type without reloading, so it only takes effect when a new loader is built.
     */
    public void setResourcePackageType(int resourcePackageType) {
        this.resourcePackageType = resourcePackageType;
    }
}
