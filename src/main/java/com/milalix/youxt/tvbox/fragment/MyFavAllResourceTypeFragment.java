/*
 * Shows a paged, ten-slot list of resource entries for a focus-driven screen and opens a detail
 * screen when a slot is clicked. createView inflates one page, binds each slot's title, icon,
 * layout and download-flag views into a SwitchTenLayout.ViewHolder, and registers the fragment as
 * the focus listener of all ten slot layouts. setItemData then fills one slot from a
 * ResourceDetail. When a slot gains focus it grows by 5% and a long title starts scrolling; when
 * it loses focus it shrinks back and the title is reset. The nested loader fetches each page from
 * Api in the background, advancing the page index before the request and recording how many rows
 * came back.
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
 * Shows the resource list as pages of ten focusable slots. Each slot holds an auto-scrolling
 * title, an icon and a download flag. Data comes from MyFavAllResourceTypeLoader, page by page.
 */
public class MyFavAllResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {
    /**
     * Builds one page view. It inflates layout_page_ten, creates ten ItemHolder objects, binds
     * each holder's views by their numbered ids and adds the holders to holder.item in slot order
     * 1 to 10. It then attaches the same click behaviour and this fragment's focus listener to
     * every slot layout, resets every title's scroll and tags every icon with its flag view.
     */
    @Override
    protected SwitchTenLayout.ViewHolder createView() {
        SwitchTenLayout.ViewHolder holder = new SwitchTenLayout.ViewHolder();
        // Inflated with a null root, so the page comes back unattached and is only reachable
        // through holder.layout until the caller places it.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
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
        // Each slot's three views come from ids that share the slot number. For example, slot 3
        // uses tv_layout_page_textview3, iv_layout_page_imageview3 and ll_layout_page_layout3. A
        // wrong suffix would silently bind a view to another slot's holder.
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

        // The download-flag views are bound per slot here so that setItemData can show or hide the
        // flag for whatever entry the slot displays.
        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
        item9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
        item10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // holder.item keeps the slots in the order they are added here, so slot 1 is index 0 and
        // slot 10 is index 9; reordering these calls reorders the slots in the list.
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

        // All ten click handlers are identical. None of them looks at which slot was clicked; each
        // one asks the base class for getCurrentItemInCurrentPage() and passes that item's
        // resource id to ResourceDetailActivity as the "resource_id" extra.
        item1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        item10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(intent);
            }
        });
        // Every title's scroll state is reset to 0 before any data is set; setItemData repeats the
        // reset after it assigns new text.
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
        // The fragment itself handles focus for each slot layout, so onFocusChange receives the
        // slot's LinearLayout as its view argument and searches for the title inside it.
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
        item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
        item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
        item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
        item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
        item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
        item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
        item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
        item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
        item9.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_9);
        item10.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_10);

        // Each icon's tag holds the flag view of the same slot, so code that has only the
        // ImageView can reach the matching download flag.
        item1.image.setTag(item1.hasDownloadFlag);
        item2.image.setTag(item2.hasDownloadFlag);
        item3.image.setTag(item3.hasDownloadFlag);
        item4.image.setTag(item4.hasDownloadFlag);
        item5.image.setTag(item5.hasDownloadFlag);
        item6.image.setTag(item6.hasDownloadFlag);
        item7.image.setTag(item7.hasDownloadFlag);
        item8.image.setTag(item8.hasDownloadFlag);
        item9.image.setTag(item9.hasDownloadFlag);
        item10.image.setTag(item10.hasDownloadFlag);
        return holder;
    }

    /**
     * Fills one slot from a resource. It starts the icon load from the image path, sets the flag's
     * visibility from the download state, sets the title text and resets the scroll so the new
     * title starts from the beginning.
     */
    @Override
    protected void setItemData(SwitchTenLayout.ItemHolder holder, ResourceDetail data) {
        CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
        // Both branches are needed whenever a holder is filled again: without the GONE branch, a
        // flag shown for an earlier item would stay visible. GONE, unlike INVISIBLE, also frees
        // the space the flag takes.
        boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
        if (hasDownload) holder.hasDownloadFlag.setVisibility(View.VISIBLE);
        else holder.hasDownloadFlag.setVisibility(View.GONE);
        holder.text.setText(data.getResourceName());
        // Resetting the scroll after setText keeps a title from starting at the offset left over
        // from the previous text in this slot.
        holder.text.init(0);
    }

    /**
     * Ignores id and args and always returns a fresh MyFavAllResourceTypeLoader bound to the
     * hosting activity as its context.
     */
    @Override
    protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new MyFavAllResourceTypeFragment.MyFavAllResourceTypeLoader(getActivity());
    }

    /**
     * Handles focus for a slot layout. Every focus change animates the slot's scale. A gained
     * focus may start the title scrolling; a lost focus stops any scroll and resets the title to
     * offset 0.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Asks the slot's parent to lay out again on each focus change, before the scale animation
        // is started.
        v.getParent().requestLayout();
        ImageView tag = (ImageView) v.getTag();

        // These lookups search only v and its children, so each of the ten results is null unless
        // that id exists inside the focused view.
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
        // Focus gained: the slot is scaled up, then the first title that resolved is checked for
        // length and may start scrolling.
        if (hasFocus) {

            // Both axes animate to 1.05 together over 300 ms. ofFloat with a single target value
            // starts from the current property value, so a quick focus switch continues from
            // whatever scale the view has reached.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300L);
            animatorSet.play(objectAnimator2).with(objectAnimator3);
            animatorSet.start();


            // The else-if chain acts on only one title: the first non-null one, checked from tv1
            // to tv10. Later ids are ignored once an earlier one resolves.
            if (tv1 != null) {
                // The length is counted in bytes of the platform default charset, which is UTF-8
                // on Android. When CommonUtil.checkEnglishString accepts the text, scrolling
                // starts only above 17 bytes. For example, an 18-character ASCII title is 18 bytes
                // and scrolls, while a 17-character one stays still.
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {
                    // Text not accepted as English uses a 24-byte limit instead. With three-byte
                    // UTF-8 characters, an 8-character title is 24 bytes and stays still, while a
                    // 9-character one is 27 bytes and scrolls at speed 1.5.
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


        } else {
            // Focus lost: the slot scales back to 1.0 on both axes over the same 300 ms, starting
            // from whatever scale it has at that moment.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animatorSet.setDuration(300L);
            animatorSet.play(objectAnimator2).with(objectAnimator3);
            animatorSet.start();

            // stopScroll is called under the same byte limits that started the scroll, 17 for text
            // accepted as English and 24 otherwise. Changing a limit in one branch without the
            // other can leave a title scrolling or stop one that never started.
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
                // init(0) runs for the chosen title whatever its length, so even a short title is
                // returned to offset 0 when focus leaves.
                tv1.init(0);
            }
            else if (tv2 != null) {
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
            }
            else if (tv3 != null) {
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
            }
            else if (tv4 != null) {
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
            }
            else if (tv5 != null) {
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
            }
            else if (tv6 != null) {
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
            }
            else if (tv7 != null) {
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
            }
            else if (tv8 != null) {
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
            }
            else if (tv9 != null) {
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
            }
            else if (tv10 != null) {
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
     * Supplies the layout resource that this fragment hands to the base class for its content-null
     * view.
     */
    @Override
    protected int getContentNullViewResourceId() {
        return R.layout.null_myfavfragment_content;
    }

    /**
     * Background loader for one page of resources. It reads and updates the inherited mPageList,
     * which holds the page index, the page size and the loaded length.
     */
    public static class MyFavAllResourceTypeLoader extends AbsAsyncLoader<ResourceDetail> {


        public MyFavAllResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Runs off the main thread. It advances the page index, requests that page for the current
         * user or for no user, records the number of rows received and returns the list.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {

            // Starts as null, so if the request throws before it assigns a value, the loader
            // returns null.
            List<ResourceDetail> list = null;
            try {
                // The page index is advanced before it is read below, so the request always uses
                // the updated index.
                mPageList.updatePageIndex();
                // With a signed-in user the user id is sent; otherwise the same request goes out
                // with an empty user id. The other arguments are identical in both branches, and
                // the page index and size are sent as strings. For example, page index 2 with page
                // size 10 becomes "2" and "10".
                if(EducationApplication.user!=null){
                    list = Api.getInstance(getContext()).getResourseList("-501", EducationApplication.user.getUserId(), "0", "",
                            mPageList.pageIndex + "", mPageList.pageSize + "",ApiIdConstants.APIID_GETRESOURCELIST);
                }else{
                    list = Api.getInstance(getContext()).getResourseList("-501", "", "0", "",
                            mPageList.pageIndex + "", mPageList.pageSize + "",ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null result is recorded as zero rows loaded, so mPageList never receives a
                // size from a null list.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                // Any exception is only printed, and the loader returns whatever list held at that
                // point: null if the request itself failed, or the fetched list if
                // resetLoadedLength threw.
                e.printStackTrace();
            }
            return list;
        }
    }
}
