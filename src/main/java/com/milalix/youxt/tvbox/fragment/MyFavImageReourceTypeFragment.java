/*
 * Fetches a paged list of resources for the current user, or with an empty user id when nobody is
 * signed in, and shows each page as ten focusable tiles that open a detail screen when clicked.
 * The base list fragment drives the flow: createView builds the ten-tile page once, setItemData
 * fills one tile from a ResourceDetail, and createLoader supplies the nested loader that fetches a
 * page on a background thread. The loader moves the shared page state in mPageList forward before
 * each request and records how many items came back after it. Focus changes on any tile go to this
 * fragment's onFocusChange, which zooms the tile and starts or stops the scrolling of its title.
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
 * 我的收藏--图片
 */
public class MyFavImageReourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {
    /**
     * Builds the single ten-tile page. It inflates layout_page_ten, binds each of the ten
     * ItemHolders to the text, image, layout and download-flag views whose ids end in the same
     * number, adds the holders to viewHolder.item in order 1 to 10, and wires click and focus
     * handling on each tile layout. A layout file missing one of these ids leaves the matching
     * field null, and the first call on that field below then throws.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder viewHolder = new SwitchTenLayout.ViewHolder();
        // Inflating with a null root attaches the page to no parent, and the root element's
        // layout_* attributes are not applied until the caller adds it to a container.
        viewHolder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);

        // Ten separate holders, one per numbered tile in layout_page_ten; the number in each view
        // id is the only thing tying a view to its holder.
        SwitchTenLayout.ItemHolder itemHolder1 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder2 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder3 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder4 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder5 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder6 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder7 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder8 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder9 = new SwitchTenLayout.ItemHolder();

        SwitchTenLayout.ItemHolder itemHolder10 = new SwitchTenLayout.ItemHolder();

        // findViewById searches the whole inflated page, so each lookup must use the id with this
        // tile's number; swapping a suffix would bind one tile's title or image to another tile's
        // holder.
        itemHolder1.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview1);
        itemHolder1.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview1);
        itemHolder1.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout1);

        itemHolder2.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview2);
        itemHolder2.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview2);
        itemHolder2.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout2);

        itemHolder3.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview3);
        itemHolder3.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview3);
        itemHolder3.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout3);

        itemHolder4.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview4);
        itemHolder4.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview4);
        itemHolder4.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout4);

        itemHolder5.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview5);
        itemHolder5.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview5);
        itemHolder5.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout5);

        itemHolder6.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview6);
        itemHolder6.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview6);
        itemHolder6.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout6);

        itemHolder7.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview7);
        itemHolder7.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview7);
        itemHolder7.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout7);

        itemHolder8.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview8);
        itemHolder8.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview8);
        itemHolder8.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout8);

        itemHolder9.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview9);
        itemHolder9.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview9);
        itemHolder9.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout9);

        // Tile 10 sets layout first, but all three fields are assigned before anything reads them,
        // so the order within the group does not matter.
        itemHolder10.layout = (LinearLayout) viewHolder.layout.findViewById(R.id.ll_layout_page_layout10);
        itemHolder10.text = (AutoScrollTextView) viewHolder.layout.findViewById(R.id.tv_layout_page_textview10);
        itemHolder10.image = (ImageView) viewHolder.layout.findViewById(R.id.iv_layout_page_imageview10);
        // Each tile's download-flag icon, which setItemData later shows or hides depending on
        // whether that resource is already downloaded.
        itemHolder1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
        itemHolder2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
        itemHolder3.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
        itemHolder4.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
        itemHolder5.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
        itemHolder6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
        itemHolder7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
        itemHolder8.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
        itemHolder9.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
        itemHolder10.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_10);

        // The order of these add calls is the only mapping from a position in viewHolder.item to a
        // tile: position 0 holds tile 1 and position 9 holds tile 10, so reordering the calls
        // reorders the tiles within the list.
        viewHolder.item.add(itemHolder1);
        viewHolder.item.add(itemHolder2);
        viewHolder.item.add(itemHolder3);
        viewHolder.item.add(itemHolder4);
        viewHolder.item.add(itemHolder5);
        viewHolder.item.add(itemHolder6);
        viewHolder.item.add(itemHolder7);
        viewHolder.item.add(itemHolder8);
        viewHolder.item.add(itemHolder9);
        viewHolder.item.add(itemHolder10);

        // All ten click listeners behave the same. Each ignores the clicked view v and reads the
        // item from getCurrentItemInCurrentPage(), then sends that item's resource id under the
        // key "resource_id" to ResourceDetailActivity. Which item is current is decided by the
        // base class and not by the tile whose listener fired.
        itemHolder1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                // getCurrentItemInCurrentPage() is dereferenced directly, so a null current item
                // would throw inside the click handler.
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        itemHolder10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });

        // init(0) is called on every title before any data is bound; setItemData and focus loss
        // make the same call after they change a title or stop its scrolling.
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

        // The fragment itself listens for focus on all ten tile layouts, so onFocusChange receives
        // a tile's LinearLayout as v and has to find that tile's title inside it.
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

        // The flag views are looked up again with the same ids as above, so each holder ends up
        // with the same view it already had before they are stored as tags.
        itemHolder1.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_1);
        itemHolder2.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_2);
        itemHolder3.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_3);
        itemHolder4.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_4);
        itemHolder5.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_5);
        itemHolder6.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_6);
        itemHolder7.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_7);
        itemHolder8.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_8);
        itemHolder9.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_9);
        itemHolder10.hasDownloadFlag = (ImageView) viewHolder.layout.findViewById(R.id.iv_has_download_flag_10);
        // Each image view stores its own tile's download-flag view as its tag, so code that holds
        // only the image can reach the flag through getTag().
        itemHolder1.image.setTag(itemHolder1.hasDownloadFlag);
        itemHolder2.image.setTag(itemHolder2.hasDownloadFlag);
        itemHolder3.image.setTag(itemHolder3.hasDownloadFlag);
        itemHolder4.image.setTag(itemHolder4.hasDownloadFlag);
        itemHolder5.image.setTag(itemHolder5.hasDownloadFlag);
        itemHolder6.image.setTag(itemHolder6.hasDownloadFlag);
        itemHolder7.image.setTag(itemHolder7.hasDownloadFlag);
        itemHolder8.image.setTag(itemHolder8.hasDownloadFlag);
        itemHolder9.image.setTag(itemHolder9.hasDownloadFlag);
        itemHolder10.image.setTag(itemHolder10.hasDownloadFlag);
        return viewHolder;
    }

    /**
     * Fills one tile from a ResourceDetail: starts loading the picture at getImageDownloadPath
     * into the tile's image, shows or hides the download flag, and sets the title. Whether the
     * picture loads asynchronously or from a cache is decided inside CommonUtil.downloadIcon2View.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder itemHolder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), itemHolder.image);
        // GONE rather than INVISIBLE, so a hidden flag takes up no space in the tile's layout; a
        // tile that is reused flips back to VISIBLE when its new resource is downloaded.
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        if (hasDownload) {
            itemHolder.hasDownloadFlag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.hasDownloadFlag.setVisibility(View.GONE);
        }
        itemHolder.text.setText(data.getResourceName());
        // init(0) runs after setText, so it works on the new title and not on the one from the
        // item this tile showed before.
        itemHolder.text.init(0);
    }

    /**
     * The loader id and the bundle are ignored; every load uses a new MyFavImageReourceTypeLoader.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int i, Bundle bundle) {
        return new MyFavImageReourceTypeLoader(getActivity());
    }

    /**
     * Layout resource that the base class asks for as its view when there is no content to show.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myfavfragment_content;
    }

    /**
     * Loader that fetches one page per load through loadInBackground. Its page counters,
     * mPageList, come from AbsAsyncLoader and persist across loads of the same loader instance.
     */
    public static class MyFavImageReourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {
        public MyFavImageReourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Moves to the next page, requests it, then records how many rows arrived. If anything
         * throws, the exception is printed and resetLoadedLength is skipped. The page index has
         * already advanced by then, and null comes back when the request itself failed. A null
         * list from the API counts as zero loaded items.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> resourceDetails = null;
            try {
                // updatePageIndex runs before the request, so pageIndex and pageSize already
                // describe the page being fetched in this call.
                mPageList.updatePageIndex();
                // EducationApplication.user is a static field read here on the loader's background
                // thread. When it is null, the same request goes out with an empty string as the
                // user id. The other literal arguments are passed through unchanged in both
                // branches.
                if (EducationApplication.user != null) {
                    // pageIndex and pageSize become strings by concatenation with "", so a page
                    // index of 2 and a page size of 10 are sent as "2" and "10".
                    resourceDetails =
                            Api.getInstance(getContext()).getResourseList("-501", EducationApplication.user.getUserId(),
                                    "4", "", "" + mPageList.pageIndex, "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    resourceDetails =
                            Api.getInstance(getContext()).getResourseList("-501", "", "4", "", "" + mPageList.pageIndex,
                                    "" + mPageList.pageSize, ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // resetLoadedLength gets 0 for a null list and the list size otherwise. For
                // example, a last page of 7 items with a page size of 10 records 7.
                mPageList.resetLoadedLength(resourceDetails == null ? 0 : resourceDetails.size());
            } catch (Exception e) {
                // Every exception is swallowed here, network errors included; the caller learns of
                // a failure only through the returned value.
                e.printStackTrace();
            }
            // Returns null after a request that threw or an API call that returned null, and the
            // fetched list otherwise.
            return resourceDetails;
        }
    }

  /**
   * Runs when a tile layout gains or loses focus. It scales the tile to 105% or back to 100% over
   * 300 ms and starts or stops the scrolling of its title. It looks up each of the ten title ids
   * inside v and handles only the first one found, checking in order 1 to 10. When a tile layout
   * contains only its own title, that first match is the tile's title.
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
      // Asks the page containing the tile for a new layout pass. The scaleX and scaleY animations
      // below change only how the tile is drawn, not its layout bounds.
      v.getParent().requestLayout();
      ImageView download = (ImageView) v.getTag();
      // findViewById searches only v and its descendants, so the id of a title outside this tile
      // returns null.
      final AutoScrollTextView text1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
      final AutoScrollTextView text2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
      final AutoScrollTextView text3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
      final AutoScrollTextView text4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
      final AutoScrollTextView text5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
      final AutoScrollTextView text6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
      final AutoScrollTextView text7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
      final AutoScrollTextView text8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
      final AutoScrollTextView text9 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview9);
      final AutoScrollTextView text10 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview10);
      if (hasFocus) {
          // X and Y scale animate together to 1.05 over 300 ms, so a tile 200 pixels wide is drawn
          // 210 pixels wide while it has focus.
          AnimatorSet animSetXY = new AnimatorSet();
          ObjectAnimator animatorsx = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
          ObjectAnimator animatorsy = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
          animSetXY.setDuration(300);
          animSetXY.play(animatorsx).with(animatorsy);
          animSetXY.start();
          // The threshold is the byte length of the title encoded in the platform default charset,
          // which is UTF-8 on Android. It must exceed 17 bytes when checkEnglishString accepts the
          // text and 24 bytes otherwise. For example, an 18-letter ASCII title (18 bytes) scrolls.
          // A title of eight CJK characters (24 bytes) does not scroll, and one of nine (27 bytes)
          // does.
          if (text1 != null) {
              if (CommonUtil.checkEnglishString(text1.getText().toString())) {
                  if (text1.getText().toString().getBytes().length > 17) {
                      // The speed is set to 1.5 before startScroll, so scrolling begins at that
                      // speed; shorter titles are left still.
                      text1.setSpeed(1.5f);
                      text1.startScroll();
                  }
              } else {
                  if (text1.getText().toString().getBytes().length > 24) {
                      text1.setSpeed(1.5f);
                      text1.startScroll();
                  }
              }
          } else if (text2 != null) {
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
          } else if (text3 != null) {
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
          } else if (text4 != null) {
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
          } else if (text5 != null) {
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
          } else if (text6 != null) {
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
          } else if (text7 != null) {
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
          } else if (text8 != null) {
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
          } else if (text9 != null) {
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
          } else if (text10 != null) {
              if (CommonUtil.checkEnglishString(text10.getText().toString())) {
                  if (text10.getText().toString().getBytes().length > 17) {
                      text10.setSpeed(1.5f);
                      text10.startScroll();
                  }
              } else {
                  if (text10.getText().toString().getBytes().length > 24) {
                      text10.setSpeed(1.5f);
                      text10.startScroll();
                  }
              }
          }
      } else {
          // On focus loss the tile animates back to a scale of 1.0 over the same 300 ms, from
          // whatever scale it is at when focus leaves.
          AnimatorSet animSetXY = new AnimatorSet();
          ObjectAnimator animatorsx = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
          ObjectAnimator animatorsy = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
          animSetXY.setDuration(300);
          animSetXY.play(animatorsx).with(animatorsy);
          animSetXY.start();
          // stopScroll runs under the same byte thresholds that startScroll used, so it is called
          // only for titles long enough to have started scrolling. init(0) then runs on the found
          // title whatever its length.
          if (text1 != null) {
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
          } else if (text2 != null) {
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
          } else if (text3 != null) {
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
          } else if (text4 != null) {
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
          } else if (text5 != null) {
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
          } else if (text6 != null) {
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
          } else if (text7 != null) {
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
          } else if (text8 != null) {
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
          } else if (text9 != null) {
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
          } else if (text10 != null) {
              if (CommonUtil.checkEnglishString(text10.getText().toString())) {
                  if (text10.getText().toString().getBytes().length > 17) {
                      text10.stopScroll();
                  }
              } else {
                  if (text10.getText().toString().getBytes().length > 24) {
                      text10.stopScroll();
                  }
              }
              // Same handling for title 10. If no title id is inside v, losing focus only scales
              // the tile back.
              text10.init(0);
          }
      }
  }
}
