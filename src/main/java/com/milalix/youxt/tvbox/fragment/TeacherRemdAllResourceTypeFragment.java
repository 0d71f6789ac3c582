/*
 * Pages through a list of ResourceDetail items ten at a time by plugging into AbsListTenFragment
 * through overrides that build the slots, fill one slot, supply a loader and pick the empty-state
 * layout. createView wires ten fixed slots once, setItemData puts one ResourceDetail into a slot,
 * and TeacherRemdAllResourceTypeLoader fetches each page off the main thread through Api, tracking
 * paging in the inherited mPageList. The static EducationApplication.user is read both by the
 * loader, which sends its user id or an empty string, and by the empty-view choice, so a login
 * change affects both the next request and the placeholder. The fragment itself is the focus
 * listener for all ten slots and animates whichever slot view the focus event names.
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
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchTenLayout.ViewHolder;

import java.util.List;

/**
 * Shows recommended resources ten per page, loaded by TeacherRemdAllResourceTypeLoader. A focused slot scales up
 * and may scroll its label, and a click opens ResourceDetailActivity.
 */
public class TeacherRemdAllResourceTypeFragment extends AbsListTenFragment<ResourceDetail> implements View.OnFocusChangeListener {

    /**
     * Picks the placeholder layout from the signed-in user's state. Signed out gives
     * absfragment_content_null, and a bind status other than 1 gives
     * null_teacherramdfragment_content0. A bound user with role "2" gives
     * null_myramdfragment_content. A bound user with any other role, "4" included, keeps the
     * starting value null_teacherramdfragment_content1.
     */
    @Override
    protected int getContentNullViewResourceId() {
        int layoutId = R.layout.null_teacherramdfragment_content1;
        // A null user must be checked first, because each later branch calls methods on it.
        if (EducationApplication.user != null) {
            // Bind status is compared as the int 1, so 0 or any other value takes the else branch.
            if (1== EducationApplication.user.getBindStatus()){
                // Role ids are compared as strings, and the literal goes first so a null role id
                // gives false instead of throwing.
                if ("2".equals(EducationApplication.user.getRoleId())) {
                    layoutId = R.layout.null_myramdfragment_content;
                } else if ("4".equals(EducationApplication.user.getRoleId())){
                }
            }else {
                // Any user whose bind status is not 1 gets this layout, whatever the role.
                layoutId = R.layout.null_teacherramdfragment_content0;
            }
        } else {
            layoutId = R.layout.absfragment_content_null;
        }
        return layoutId;
    }
    /**
     * Builds the single ten-slot page that the base class reuses for every page of data. Slot
     * order is set by the order the holders are added to gvh.item. The holder at index 0 takes the
     * first item of a page, and so on up to index 9.
     */
    @Override
    protected ViewHolder createView() {
        ViewHolder gvh = new ViewHolder();
        // Inflated with a null parent, so the root's own layout params from the XML are not
        // applied here; the caller is responsible for attaching gvh.layout.
        gvh.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_ten, null);
        ItemHolder ih1 = new ItemHolder();
        ItemHolder ih2 = new ItemHolder();
        ItemHolder ih3 = new ItemHolder();
        ItemHolder ih4 = new ItemHolder();
        ItemHolder ih5 = new ItemHolder();
        ItemHolder ih6 = new ItemHolder();
        ItemHolder ih7 = new ItemHolder();
        ItemHolder ih8 = new ItemHolder();
        ItemHolder ih9 = new ItemHolder();
        ItemHolder ih10 = new ItemHolder();


        // Every slot needs a text view, an image view and a layout with the numbered ids, from 1
        // to 10. If layout_page_ten lacks any of them, findViewById returns null and the later
        // listener or init calls throw a NullPointerException.
        ih1.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview1);
        ih1.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview1);
        ih1.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout1);


        ih2.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview2);
        ih2.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview2);
        ih2.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout2);

        ih3.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview3);
        ih3.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview3);
        ih3.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout3);


        ih4.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview4);
        ih4.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview4);
        ih4.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout4);


        ih5.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview5);
        ih5.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview5);
        ih5.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout5);

        ih6.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview6);
        ih6.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview6);
        ih6.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout6);

        ih7.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview7);
        ih7.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview7);
        ih7.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout7);

        ih8.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview8);
        ih8.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview8);
        ih8.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout8);


        ih9.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview9);
        ih9.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview9);
        ih9.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout9);

        ih10.text = (AutoScrollTextView) gvh.layout.findViewById(R.id.tv_layout_page_textview10);
        ih10.image = (ImageView) gvh.layout.findViewById(R.id.iv_layout_page_imageview10);
        ih10.layout = (LinearLayout) gvh.layout.findViewById(R.id.ll_layout_page_layout10);


        // Insertion order here maps data index to slot. For example, the fifth ResourceDetail of a
        // page goes to ih5 because ih5 is the fifth holder added.
        gvh.item.add(ih1);
        gvh.item.add(ih2);
        gvh.item.add(ih3);
        gvh.item.add(ih4);
        gvh.item.add(ih5);
        gvh.item.add(ih6);
        gvh.item.add(ih7);
        gvh.item.add(ih8);
        gvh.item.add(ih9);
        gvh.item.add(ih10);



        // All ten click handlers are identical. None of them captures its own slot's item; each
        // asks getCurrentItemInCurrentPage() at click time, so the resource id sent is whatever
        // the base class reports as current when the click arrives.
        ih1.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                // ResourceDetailActivity receives the id under the extra key "resource_id". A null
                // item from getCurrentItemInCurrentPage() would throw here.
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih2.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih3.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih4.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih5.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih6.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih7.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih8.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih9.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        ih10.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), ResourceDetailActivity.class);
                it.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
                startActivity(it);
            }
        });

        // Each label gets init(0) before any data arrives, so empty slots start in the same state
        // that setItemData leaves filled slots in.
        ih1.text.init(0);
        ih2.text.init(0);
        ih3.text.init(0);
        ih4.text.init(0);
        ih5.text.init(0);
        ih6.text.init(0);
        ih7.text.init(0);
        ih8.text.init(0);
        ih9.text.init(0);
        ih10.text.init(0);



        // One listener, the fragment itself, serves all ten slots. onFocusChange tells the slots
        // apart only by the view it is given.
        ih1.layout.setOnFocusChangeListener(this);
        ih2.layout.setOnFocusChangeListener(this);
        ih3.layout.setOnFocusChangeListener(this);
        ih4.layout.setOnFocusChangeListener(this);
        ih5.layout.setOnFocusChangeListener(this);
        ih6.layout.setOnFocusChangeListener(this);
        ih7.layout.setOnFocusChangeListener(this);
        ih8.layout.setOnFocusChangeListener(this);
        ih9.layout.setOnFocusChangeListener(this);
        ih10.layout.setOnFocusChangeListener(this);


        return gvh;
    }
    /**
     * Fills one slot from one resource. It starts the image download into the slot's ImageView,
     * then sets the label text.
     */
    @Override
    protected void setItemData(ItemHolder ih, ResourceDetail e) {
        // The image is handed to CommonUtil.downloadIcon2View with the resource's download path,
        // so the ImageView may update after this method returns.
        CommonUtil.downloadIcon2View(e.getImageDownloadPath(), ih.image);
        ih.text.setText(e.getResourceName());
        // init(0) runs after setText, so it acts on the new resource name and not on the text left
        // from the previous page.
        ih.text.init(0);
    }

    /**
     * The id and args are ignored. Every load uses a new TeacherRemdAllResourceTypeLoader bound to
     * the current activity.
     */
    @Override
    protected AbsListTenFragment.AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
        return new TeacherRemdAllResourceTypeLoader(getActivity());
    }

    /**
     * Declared static, so it holds no reference to the fragment, only the Context passed to super.
     * Page state lives in the inherited mPageList, which is read and updated in loadInBackground.
     */
    public static class TeacherRemdAllResourceTypeLoader extends AbsListTenFragment.AbsAsyncLoader<ResourceDetail> {
        public TeacherRemdAllResourceTypeLoader(Context context) {
            super(context);
        }

        /**
         * Fetches one page. It advances the page index, requests that page with pageIndex and
         * pageSize sent as decimal strings, and then records how many items came back. It returns
         * null when the request throws or when Api returns null.
         */
        @Override
        public List<ResourceDetail> loadInBackground() {
            List<ResourceDetail> list = null;
            try {
                // The page index is advanced before the request. If the request then throws,
                // resetLoadedLength is skipped and the index stays advanced.
                mPageList.updatePageIndex();
                if (EducationApplication.user != null) {
                    // A signed-in user's id is sent as the second argument. The other fixed
                    // arguments, "-701", "0" and "", match those in the signed-out call below.
                    list = Api.getInstance(getContext()).getResourseList("-701", EducationApplication.user.getUserId(),
                            "0", "", "" + mPageList.pageIndex, "" + mPageList.pageSize,ApiIdConstants.APIID_GETRESOURCELIST);
                } else {
                    // Signed out, the call is identical except that an empty string replaces the
                    // user id.
                    list = Api.getInstance(getContext()).getResourseList(
                            "-701", "", "0", "", "" + mPageList.pageIndex, "" + mPageList.pageSize,ApiIdConstants.APIID_GETRESOURCELIST);
                }
                // A null list is recorded as a loaded length of 0, so the paging state never reads
                // size() from null. For example, a page that returns 7 items records 7.
                mPageList.resetLoadedLength(list == null ? 0 : list.size());
            } catch (Exception e) {
                // Any failure is only printed. The method still returns normally, with list left
                // null.
                e.printStackTrace();
            }
            // The result is null when the request threw or Api gave null. Otherwise it is the list
            // as Api returned it.
            return list;
        }
    }

    /**
     * Runs for each of the ten slot layouts when focus enters or leaves. It scales the slot and
     * starts or stops scrolling of the label it finds inside v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // A layout pass is requested on the slot's parent every time focus changes, whether it is
        // gained or lost.
        v.getParent().requestLayout();
        // v.findViewById searches only v and its descendants, so lookups for other slots' ids
        // return null unless the layout repeats an id. The else-if chains below act only on the
        // first non-null result, in order from tv1 to tv10.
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

        // Gaining focus animates to 1.05 and losing it animates back to 1. Both take 300 ms with X
        // and Y scaled together.
        if (hasFocus) {
            AnimatorSet set = new AnimatorSet();
            // With a single target value, ObjectAnimator starts from the property's current value.
            // A focus change that interrupts an animation therefore continues from the current
            // scale and does not jump.
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            set.setDuration(300);
            set.play(animScaleX).with(animScaleY);
            set.start();

            // Scrolling starts only when the label's byte length passes a limit. The limit is 17
            // when CommonUtil.checkEnglishString accepts the text and 24 otherwise.
            if (null != tv1) {
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    // Length here is in bytes from getBytes() with the platform default charset,
                    // not in characters. For example, a 20-character ASCII title is 20 bytes and
                    // scrolls, while a 17-character one does not.
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                } else {
                    // This limit counts bytes too. Under UTF-8, 8 three-byte characters make 24
                    // bytes and stay still, while 9 make 27 bytes and scroll at speed 1.5.
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.setSpeed(1.5f);
                        tv1.startScroll();
                    }
                }
            } else if (null != tv2) {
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
            } else if (null != tv3) {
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
            } else if (null != tv4) {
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
            } else if (null != tv5) {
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
            } else if (null != tv6) {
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
            } else if (null != tv7) {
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
            } else if (null != tv8) {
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
            } else if (null != tv9) {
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
            } else if (null != tv10) {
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
            // The reverse animation brings the slot back to scale 1 over the same 300 ms.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            set.setDuration(300);
            set.play(animScaleX).with(animScaleY);
            set.start();
            // On focus loss, stopScroll is called only under the same byte-length limits that
            // started the scroll, recomputed from the current text.
            if (null != tv1) {
                if (CommonUtil.checkEnglishString(tv1.getText().toString())) {
                    if (tv1.getText().toString().getBytes().length > 17) {
                        tv1.stopScroll();
                    }
                } else {
                    if (tv1.getText().toString().getBytes().length > 24) {
                        tv1.stopScroll();
                    }
                }
                // init(0) runs on focus loss whether or not the label was long enough to scroll,
                // so every label that loses focus returns to its initial state.
                tv1.init(0);
            } else if (null != tv2) {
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
            } else if (null != tv3) {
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
            } else if (null != tv4) {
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
            } else if (null != tv5) {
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
            } else if (null != tv6) {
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
            } else if (null != tv7) {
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
            } else if (null != tv8) {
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
            } else if (null != tv9) {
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
            } else if (null != tv10) {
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
}
