/*
 * Shows up to four resources related to one resource detail and opens a detail screen when one of
 * them is clicked. onActivityCreated copies the fragment arguments into fields before handing over
 * to the base list fragment. createLoader then builds a ResourceDetailLoader from detailId, which
 * fetches the detail and splits its relation string into at most four items. setItemData fills
 * each of the four inflated slots from those items, and the fragment itself scales each slot when
 * its focus changes.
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
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.VIPResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {

	/**
	 * Id of the resource whose related items are loaded; createLoader passes it to the loader, and
	 * getDetailId returns it.
	 */
	public String detailId;
	private String fromIntentModuelId;
	private ResourcePackage resourcePackage;
	/**
	 * Only the value 1 sends clicks to VIPResourceDetailActivity; any other value, including the
	 * default 0, opens ResourceDetailActivity.
	 */
	private int vip = 0;
	/**
	 * When true, clicks forward the moduleId taken from this fragment's arguments instead of the
	 * clicked item's own module id.
	 */
	private boolean isCategory = false;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Missing keys fall back to the defaults given here: false for "isCategory" and 0 for
		// "vip".
		Bundle bundle = getArguments();
		detailId = bundle.getString("resource_id");
		isCategory = bundle.getBoolean("isCategory",false);
		vip = bundle.getInt("vip",0);
		fromIntentModuelId = bundle.getString("moduleId");
		resourcePackage = bundle.getParcelable("resourcePackage");
		Log.e(ResourceDetailFragment.class.getSimpleName(),"====="+ "detailId" + "=====" + detailId);
		// Called only after the fields are set, so createLoader and the click handlers read the
		// argument values rather than the field defaults.
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected SwitchLayout.ViewHolder createView() {
        final SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();
        // The slot item holders below are looked up inside this inflated bottom layout, one id set
        // per slot.
        holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_resource_detail_bottom, null);

        SwitchLayout.ItemHolder item1 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item2 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item3 = new SwitchLayout.ItemHolder();
        SwitchLayout.ItemHolder item4 = new SwitchLayout.ItemHolder();
        item1.textDetail = (TextView) holder.layout.findViewById(R.id.tv_resourcedetailactivity_name_relevant1);
        item1.image = (ImageView) holder.layout.findViewById(R.id.iv_resourcedetailactivity_icon_relevant1);
        item1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_resourcedetailactivity_relevantresource1);

        item2.textDetail = (TextView) holder.layout.findViewById(R.id.tv_resourcedetailactivity_name_relevant2);
        item2.image = (ImageView) holder.layout.findViewById(R.id.iv_resourcedetailactivity_icon_relevant2);
        item2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_resourcedetailactivity_relevantresource2);
        
        item3.textDetail = (TextView) holder.layout.findViewById(R.id.tv_resourcedetailactivity_name_relevant3);
        item3.image = (ImageView) holder.layout.findViewById(R.id.iv_resourcedetailactivity_icon_relevant3);
        item3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_resourcedetailactivity_relevantresource3);
        
        item4.textDetail = (TextView) holder.layout.findViewById(R.id.tv_resourcedetailactivity_name_relevant4);
        item4.image = (ImageView) holder.layout.findViewById(R.id.iv_resourcedetailactivity_icon_relevant4);
        item4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_resourcedetailactivity_relevantresource4);

        // Item holders are added in on-screen order, slot 1 through slot 4.
        holder.item.add(item1);
        holder.item.add(item2);
        holder.item.add(item3);
        holder.item.add(item4);

        item1.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each of the four handlers builds the same intent from the item returned by
                // getCurrentItemInCurrentPage, not from a fixed slot index.
                ResourceDetail resourceDetail = getCurrentItemInCurrentPage();
                Intent intent = new Intent(getActivity(), (vip == 1) ? VIPResourceDetailActivity.class : ResourceDetailActivity.class);
                intent.putExtra("resourcePackage", resourcePackage);
                intent.putExtra("resource_id", resourceDetail.getResourceId());
                intent.putExtra("isCategory", isCategory);
                // For example, with isCategory true the argument moduleId is forwarded; with it
                // false, the clicked item's getResourceModuleId() is used.
                intent.putExtra("moduleId",isCategory ? fromIntentModuelId : resourceDetail.getResourceModuleId());
                startActivity(intent);
            }
        });

        item2.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResourceDetail resourceDetail = getCurrentItemInCurrentPage();
                Intent intent = new Intent(getActivity(), (vip == 1) ? VIPResourceDetailActivity.class : ResourceDetailActivity.class);
                intent.putExtra("resourcePackage", resourcePackage);
                intent.putExtra("resource_id", resourceDetail.getResourceId());
                intent.putExtra("isCategory", isCategory);
                intent.putExtra("moduleId",isCategory ? fromIntentModuelId : resourceDetail.getResourceModuleId());
                startActivity(intent);
            }
        });

        item3.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResourceDetail resourceDetail = getCurrentItemInCurrentPage();
                Intent intent = new Intent(getActivity(), (vip == 1) ? VIPResourceDetailActivity.class : ResourceDetailActivity.class);
                intent.putExtra("resourcePackage", resourcePackage);
                intent.putExtra("resource_id", resourceDetail.getResourceId());
                intent.putExtra("isCategory", isCategory);
                intent.putExtra("moduleId",isCategory ? fromIntentModuelId : resourceDetail.getResourceModuleId());
                startActivity(intent);
            }
        });

        item4.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResourceDetail resourceDetail = getCurrentItemInCurrentPage();
                Intent intent = new Intent(getActivity(), (vip == 1) ? VIPResourceDetailActivity.class : ResourceDetailActivity.class);
                intent.putExtra("resourcePackage", resourcePackage);
                intent.putExtra("resource_id", resourceDetail.getResourceId());
                intent.putExtra("isCategory", isCategory);
                intent.putExtra("moduleId",isCategory ? fromIntentModuelId : resourceDetail.getResourceModuleId());
                startActivity(intent);
            }
        });

        // This fragment acts as the focus listener for all four slots, so onFocusChange drives
        // their scale animation.
        item1.layout.setOnFocusChangeListener(this);
        item2.layout.setOnFocusChangeListener(this);
        item3.layout.setOnFocusChangeListener(this);
        item4.layout.setOnFocusChangeListener(this);
        return holder;
    }
	
	@Override
	protected void setItemData(SwitchLayout.ItemHolder holder, ResourceDetail data) {
		// The icon is loaded from the image path parsed in loadInBackground, and the name comes
		// from the second field of the same entry.
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		holder.textDetail.setText(data.getResourceName());
	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		// Each call builds a new loader bound to whatever detailId holds at that moment.
		return new ResourceDetailLoader(getActivity(),detailId);
	}
	
	public static class ResourceDetailLoader extends AbsAsyncLoader<ResourceDetail> {

	    /**
	     * Id of the resource whose detail is requested; its relation string supplies the list
	     * items.
	     */
	    private String detailIds;

		public ResourceDetailLoader(Context context,String detailIds) {
			super(context);
			this.detailIds = detailIds;
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> pageList = null;
			try {
				// The page index is advanced before the request, and resetLoadedLength records the
				// result size afterwards.
				mPageList.updatePageIndex();
				ResourceDetail detail = Api.getInstance(EducationApplication.context).resourceDetail(detailIds,ApiIdConstants.APIID_RESOURCEDETAIL);
				String relationResourceIDs = detail.getRelationResourceIDs();
				pageList = new ArrayList<>();
				// A null or blank relation string yields an empty list, and the loaded length is
				// then reset to 0.
				if(relationResourceIDs != null && !relationResourceIDs.trim().equals("")){
					// Entries are separated by ';', each one is "id=name=imagePath"
					String[] split = relationResourceIDs.split(";");
					// At most four entries are parsed, matching the four slots. For example,
					// "a=A=p1;b=B=p2" yields two items: id a, name A, path p1, and id b, name B,
					// path p2.
					for(int i = 0;i < split.length && i < 4;i++){
						String[] split2 = split[i].split("=");
						ResourceDetail resourceDetail = new ResourceDetail();
						resourceDetail.setResourceId(split2[0]);
						// The icon field is filled with the id, not with the image path in the
						// third part.
						resourceDetail.setResourceIcon(split2[0]);
						resourceDetail.setResourceName(split2[1]);
						resourceDetail.setImageDownloadPath(split2[2]);
						if(resourceDetail != null) pageList.add(resourceDetail);
					}
				}
				// The list is never null at this point, so this records its size, from 0 to 4.
				mPageList.resetLoadedLength(pageList!=null?pageList.size():0 );
			} catch(Exception e){
					e.printStackTrace();
			}
			return pageList;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The parent is asked to lay out again on every focus change, whether focus is gained or
		// lost.
		view.getParent().requestLayout();
		if (hasFocus) {
			AnimatorSet animatorSet = new AnimatorSet();
			// Gaining focus enlarges the slot by 5% over 300 ms. Since only the target value is
			// given, the animation starts from the current scale.
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.05f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.05f);
			animatorSet.setDuration(300);
			animatorSet.play(scaleX).with(scaleY);
			animatorSet.start();
		} else {
			AnimatorSet animatorSet = new AnimatorSet();
			// Losing focus animates the scale back to 1.0 over the same 300 ms, undoing the
			// enlargement even if it was interrupted part way.
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
			animatorSet.setDuration(300);
			animatorSet.play(scaleX).with(scaleY);
			animatorSet.start();

		}
	}

	/**
	 * Returns the id read from the "resource_id" argument, or null before onActivityCreated has
	 * run.
	 */
	public String getDetailId() {
		return detailId;
	}

}
