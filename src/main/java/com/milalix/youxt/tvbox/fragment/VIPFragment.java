/*
 * Shows a horizontally scrolling grid of up to 18 VIP resource packages in two rows, and moves
 * focus between them with the remote's arrow keys. onViewCreated starts a LoadDataAsy load with
 * this fragment as the callback. onLoading requests the package list for the current user, and
 * onLoadAfter stores it and runs reload, which binds each slot's views and hides unused slots.
 * onFocusChange records the focused slot in currentFocusId, and the key handlers read it to pick a
 * neighbouring slot or to hand focus out through focusOut. onClick opens VIPPackageActivity for
 * the focused package.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.VIPPackageActivity;
import com.milalix.youxt.tvbox.bean.ResourcePackageList;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.interfacecallback.LoadCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.thread.LoadDataAsy;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class VIPFragment extends TvBoxFragment implements View.OnFocusChangeListener, View.OnClickListener, LoadCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_vip_layout, container, false);
		return view;
	}
	/**
	 * Integer[] rather than int[], so that Arrays.asList in onClick gives a List<Integer> whose
	 * indexOf can find an id. The other id arrays run parallel to this one: index i of each
	 * belongs to the same slot.
	 */
	private   Integer[] rl_home_id = { 
			R.id.rl_homefragment_3, R.id.rl_homefragment_4,R.id.rl_homefragment_5,R.id.rl_homefragment_6,
			R.id.rl_homefragment_7, R.id.rl_homefragment_8,R.id.rl_homefragment_9,R.id.rl_homefragment_10,
			R.id.rl_homefragment_11, R.id.rl_homefragment_12,R.id.rl_homefragment_13,R.id.rl_homefragment_14,
			R.id.rl_homefragment_15, R.id.rl_homefragment_16,R.id.rl_homefragment_17,R.id.rl_homefragment_18,
			R.id.rl_homefragment_19, R.id.rl_homefragment_20 };
	private int[] iv_home_icon_id = { 
			R.id.iv_homefragment_icon3,	R.id.iv_homefragment_icon4,R.id.iv_homefragment_icon5,  R.id.iv_homefragment_icon6,
			R.id.iv_homefragment_icon7, R.id.iv_homefragment_icon8,  R.id.iv_homefragment_icon9, R.id.iv_homefragment_icon10,
			R.id.iv_homefragment_icon11, R.id.iv_homefragment_icon12,  R.id.iv_homefragment_icon13, R.id.iv_homefragment_icon14,
			R.id.iv_homefragment_icon15, R.id.iv_homefragment_icon16,  R.id.iv_homefragment_icon17, R.id.iv_homefragment_icon18,
			R.id.iv_homefragment_icon19, R.id.iv_homefragment_icon20 };
	private int[] tv_home_name_id = { 
			R.id.tv_homefragment_name3,	R.id.tv_homefragment_name4,R.id.tv_homefragment_name5, R.id.tv_homefragment_name6,
			R.id.tv_homefragment_name7,	R.id.tv_homefragment_name8, R.id.tv_homefragment_name9,	R.id.tv_homefragment_name10,
			R.id.tv_homefragment_name11,R.id.tv_homefragment_name12, R.id.tv_homefragment_name13,R.id.tv_homefragment_name14,
			R.id.tv_homefragment_name15,R.id.tv_homefragment_name16, R.id.tv_homefragment_name17,R.id.tv_homefragment_name18,
			R.id.tv_homefragment_name19,R.id.tv_homefragment_name20 };
	private int[] iv_home_type_id = new int[] { 
			R.id.iv_homefragment_type3,	R.id.iv_homefragment_type4,R.id.iv_homefragment_type5,R.id.iv_homefragment_type6,
			R.id.iv_homefragment_type7,	R.id.iv_homefragment_type8,R.id.iv_homefragment_type9,R.id.iv_homefragment_type10,
			R.id.iv_homefragment_type11,R.id.iv_homefragment_type12,R.id.iv_homefragment_type13,R.id.iv_homefragment_type14,
			R.id.iv_homefragment_type15,R.id.iv_homefragment_type16,R.id.iv_homefragment_type17,R.id.iv_homefragment_type18,
			R.id.iv_homefragment_type19,R.id.iv_homefragment_type20 };
	
	/**
	 * vip标识图标
	 */
	private int[] iv_home_vip_id = { 
			R.id.iv_homefragment_vip3, R.id.iv_homefragment_vip4,R.id.iv_homefragment_vip5, R.id.iv_homefragment_vip6,
			R.id.iv_homefragment_vip7,R.id.iv_homefragment_vip8, R.id.iv_homefragment_vip9,R.id.iv_homefragment_vip10,
			R.id.iv_homefragment_vip11,R.id.iv_homefragment_vip12, R.id.iv_homefragment_vip13,R.id.iv_homefragment_vip14,
			R.id.iv_homefragment_vip15,R.id.iv_homefragment_vip16, R.id.iv_homefragment_vip17,R.id.iv_homefragment_vip18,
			R.id.iv_homefragment_vip19, R.id.iv_homefragment_vip20};
	/**
	 * Filled by reload. Entries stay null until data has been loaded, so the key handlers check
	 * that categoryPackageInfos is non-empty before reading them.
	 */
	private HomeItem[] homeItems = new HomeItem[18];
	private  final int FLAG_VIP_GET_PACKAGES = 0;
	public int keyCode ;
	private HorizontalScrollView viewContainer;
	
	class HomeItem {
		/** icon */
		ImageView icon;
		/** name */
		TextView name;
		/** type */
		ImageView type;
		/** vip */
		ImageView vip;
		/** layout */
		View layout;
	}
	
	/**
	 * The last view that gained focus. onFocusChange compares its x position with the new view's
	 * to choose the scroll direction.
	 */
	private View preView;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewContainer = (HorizontalScrollView) view.findViewById(R.id.hsv_container);
		new LoadDataAsy(getActivity(), FLAG_VIP_GET_PACKAGES, VIPFragment.this).executeOnExecutor(Executors.newCachedThreadPool());
		CommonUtil.hasOrderPackageAction = true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	private List<ResourcePackageList> categoryPackageInfos;
	/**
	 * Both the data and the view must exist. A load that finishes after the view is gone returns
	 * here without binding anything.
	 */
	private void reload() {
		if (categoryPackageInfos == null || getView() == null) {
			return;
		}
		for (int i = 0; i < rl_home_id.length; i++) {
			// Items are rebuilt from the current view on every call, replacing any left from an
			// earlier view.
			HomeItem item = new HomeItem();
			item.layout = getView().findViewById(rl_home_id[i]);
			item.icon = (ImageView) getView().findViewById(iv_home_icon_id[i]);
			item.name = (TextView) getView().findViewById(tv_home_name_id[i]);
			item.type = (ImageView) getView().findViewById(iv_home_type_id[i]);
			item.vip = (ImageView) getView().findViewById(iv_home_vip_id[i]);
			homeItems[i] = item;
			// 超出数据条数的条目隐藏
			if (i >= categoryPackageInfos.size()) {
				item.layout.setVisibility(View.GONE);
				// Listeners are removed as well, so a hidden slot cannot change currentFocusId or
				// open a package.
				item.layout.setOnFocusChangeListener(null);
				item.layout.setOnClickListener(null);
				continue;
			}else {
				item.layout.setVisibility(View.VISIBLE);
			}
			item.layout.setOnFocusChangeListener(this);
			item.layout.setOnClickListener(this);
			ResourcePackageList info = categoryPackageInfos.get(i);
			item.name.setText(info.getName());
			String url = info.getIcon();
			CommonUtil.downloadIcon2ViewRound(url, item.icon); 
			// moduleFlag 1 sets the mp4 badge but keeps it hidden. Only moduleFlag 2 shows a type
			// badge (mp3).
			if (1 == info.moduleFlag) {
				item.type.setImageResource(R.drawable.mp4);
				item.type.setVisibility(View.GONE);
			} else if (2 == info.moduleFlag) {
				item.type.setImageResource(R.drawable.mp3);
				item.type.setVisibility(View.VISIBLE);
			} else {
				item.type.setVisibility(View.GONE);
			}
			// Badge precedence: a non-VIP package shows none, then paid, then the limit badge for
			// teacher-flagged packages seen by teacher or master users, and otherwise the vip
			// badge. Each continue skips the later cases.
			if(info.vipFlag !=1){
				item.vip.setVisibility(View.GONE);
				continue;
			}
			if(info.payFlag == 1){
				item.vip.setImageResource(R.drawable.paid);
				item.vip.setVisibility(View.VISIBLE);
				continue;
			}
			if(info.teacherFlag == 1 && (CommonUtil.isTeacherUser()|| CommonUtil.isMasterUser() )){
				item.vip.setImageResource(R.drawable.limit);
				item.vip.setVisibility(View.VISIBLE);
				continue;
			}
			item.vip.setVisibility(View.VISIBLE);
			item.vip.setImageResource(R.drawable.vip);
		}
		// 适配调整：右侧空白区域放在最后一个条目右边
		int lastIndex = Math.min(categoryPackageInfos.size(), homeItems.length) - 1;
		// With 5 packages lastIndex is 4, so the blank view is anchored right of
		// rl_homefragment_7. With more than 18 it is capped at slot 17 (rl_homefragment_20). With
		// none, nothing is anchored.
		if (lastIndex < 0) {
			return;
		}
		int maxRight = homeItems[lastIndex].layout.getId();
		View blackView = getView().findViewById(R.id.ll_homefragment_right_black);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blackView.getLayoutParams();
		// The rule is added to the existing params object in place and takes effect when the
		// parent next lays out.
		layoutParams.addRule(RelativeLayout.RIGHT_OF,maxRight);
	}
	
	
	// 当前获得焦点的条目id
	int currentFocusId;

	/**
	 * Slots form columns of two, with even indices on top and odd ones below, so right moves from
	 * slot i to slot i+2. Focus on either of the last two filled slots goes out instead. For
	 * example, with 5 packages last is 4: slot 3 or 4 goes out, while slot 2 moves to slot 4. If
	 * slot i+2 is hidden, focus stays where it is.
	 */
	@Override
	protected void onKeyRight(int keyCode, KeyEvent event) {
		if(homeItems==null ||	homeItems.length<1 ||	categoryPackageInfos==null ||	categoryPackageInfos.size()<1 ){
			return;
		}

		// 焦点在最后一列时移出当前fragment
		int last = Math.min(categoryPackageInfos.size(), homeItems.length) - 1;
		if (currentFocusId == homeItems[last].layout.getId()||
			(last >= 1 && currentFocusId == homeItems[last-1].layout.getId())) {
			focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
		} else {
			for (int i = 0; i < homeItems.length; i++) {
				if (i >= categoryPackageInfos.size()) {
					return;
				}
				if (currentFocusId == homeItems[i].layout.getId()) {
					if (i + 2 < homeItems.length
							&& homeItems[i + 2].layout.getVisibility() == View.VISIBLE) {
						homeItems[i + 2].layout.requestFocus();
						break;
					}
				}
			}
		}
	}
	/**
	 * Down moves from a top slot (even i) to the slot below it (i+1). A top slot with nothing
	 * below it can only be the last filled one, such as slot 4 of 5 packages, and there focus
	 * moves to slot 3, the bottom of the previous column. Down from a bottom slot does nothing.
	 */
	@Override
	protected void onKeyDown(int keyCode, KeyEvent event) {
		if(homeItems==null ||	homeItems.length<1 ||	categoryPackageInfos==null ||	categoryPackageInfos.size()<1 ){
			return;
		}
		for (int i = 0; i < homeItems.length; i++) {
			if (i >= categoryPackageInfos.size()) {
				return;
			}
			if (currentFocusId == homeItems[i].layout.getId()) {
				if (i % 2 == 0 && i + 1 < homeItems.length
						&& homeItems[i + 1].layout.getVisibility() == View.VISIBLE) {
					homeItems[i + 1].layout.requestFocus();
					break;
					//最后一个是奇数的时候
				} else if (i == categoryPackageInfos
						.size() - 1
						&& i %2 == 0){
					if ((i - 1 >= 0)
							&& (currentFocusId == homeItems[i].layout.getId())) {
						homeItems[i - 1].layout.requestFocus();
						break;
					}
				}
			}
		}
	}

	/**
	 * Slots 0 and 1 form the first column, so left from either of them hands focus out. Any other
	 * slot moves focus from i to i-2 when that slot is visible.
	 */
	@Override
	protected void onKeyLeft(int keyCode, KeyEvent event) {
		if(homeItems==null ||	homeItems.length<1 ||	categoryPackageInfos==null ||	categoryPackageInfos.size()<1 ){
			return;
		}
		if(homeItems.length<=2 || ( homeItems.length>2 && homeItems[1].layout.getId() != currentFocusId ) ){
			if(homeItems.length<=2 || ( homeItems.length>2 && homeItems[0].layout.getId() != currentFocusId) ){
		for (int i = 0; i < homeItems.length; i++) {
			if (i >= categoryPackageInfos.size()) {
				return;
			}
			if (currentFocusId == homeItems[i].layout.getId()) {
				if (i - 2 >= 0
						&& homeItems[i - 2].layout.getVisibility() == View.VISIBLE) {
					homeItems[i - 2].layout.requestFocus();
					break;
				}
			}
		}
			}else{
				focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
			}
		}else{
			focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
		}
	}

	/**
	 * Up from a bottom slot (odd i) moves to the slot above it, i-1. Up from a top slot hands
	 * focus out, including slot 0, which has no i-1. For example, slot 3 goes to slot 2, and slot
	 * 2 goes out.
	 */
	@Override
	protected void onKeyUp(int keyCode, KeyEvent event) {
		if(homeItems==null ||	homeItems.length<1 ||	categoryPackageInfos==null ||	categoryPackageInfos.size()<1 ){
			return ;
		}
		for (int i = 0; i < homeItems.length; i++) {
			if (i >= categoryPackageInfos.size()) {
				return;
			}
			if ((currentFocusId == homeItems[i].layout.getId())) {
				if (i - 1 >= 0
						&& homeItems[i - 1].layout.getVisibility() == View.VISIBLE) {
					// 上排条目为焦点并且按了up时要focusout
					if (i % 2 == 0) {
						focusOut(KeyEvent.KEYCODE_DPAD_UP);
						break;
					}
					homeItems[i - 1].layout.requestFocus();
					break;
				}// 左侧第一个为焦点并且按了up时要focusout
				else if (currentFocusId == homeItems[i].layout.getId()
						&& i == 0) {
					focusOut(KeyEvent.KEYCODE_DPAD_UP);
					break;
				}
			}
		}
	}
	/**
	 * Only entry by the down key focuses slot 0; any other entry key leaves focus where it is.
	 * With no packages loaded, focus is passed straight back out upward.
	 */
	@Override
	protected void onFocusIn(int keycode) {
		if(homeItems!=null && homeItems.length>=1  && categoryPackageInfos!=null && categoryPackageInfos.size()>=1){
			switch (keycode) {
			case KeyEvent.KEYCODE_DPAD_DOWN: // 按了向下键,焦点到第一项HomeItem[0]
				if (homeItems.length > 0 && homeItems[0] !=null &&homeItems[0].layout !=null) {
					homeItems[0].layout.requestFocus();
					currentFocusId = homeItems[0].layout.getId();
				}
				break;
			default:
				break;
			}
		}else {
			focusOut(KeyEvent.KEYCODE_DPAD_UP);
		}
	}
	@Override
	protected void onKeyMenu() {
	}
	@Override
	protected void onKeyCenter() {

	}


	@Override
	public void onLoadBefore(int flag, Object... obj) {
	}
	/**
	 *  获取VIP资源包列表
	 */
	@Override
	public Object onLoading(int flag, Object... paras) {
		// Uses the logged-in user's id, or "0" when EducationApplication.user is null. Any
		// exception is printed and null is returned, and a null list makes reload return without
		// binding anything.
		try{
			return Api.getInstance(getActivity()).requestNet(ApiIdConstants.APIID_GET_VIP_PACKAGE,
					EducationApplication.user == null ? "0" : EducationApplication.user.getUserId());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onLoadAfter(int flag, Object... obj) {
		// Only the List type is checked at runtime; the elements are assumed to be
		// ResourcePackageList.
		categoryPackageInfos = (List<ResourcePackageList>) obj[0];
		reload();
	}
	
	@Override
	public void onClick(View v) {
		// Uses the focused slot rather than v. Its position in rl_home_id equals its index in
		// homeItems and in the data, because reload walks them in the same order. For example,
		// focus on rl_homefragment_5 gives index 2, which is the third package.
		int index = Arrays.asList(rl_home_id).indexOf(currentFocusId);
		if(index < 0||index>=categoryPackageInfos.size()){
			return ;
		}
		Intent intent = new Intent(getActivity(), VIPPackageActivity.class);
		intent.putExtra("model_id", categoryPackageInfos.get(index).getResourcePackageId());
		// This goes through TvBoxFragment.startActivity, which matches none of its type checks for
		// this class, so it also puts null moduleId and resourceType extras.
		startActivity(intent);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Set when focus is lost as well as when it is gained.
		currentFocusId = v.getId();
		System.out.println("currentFocusId="+currentFocusId);
		View parentView = (View) v.getParent();
		parentView.requestLayout();
		parentView.invalidate();
		// Together with the parent relayout, bringToFront lets the enlarged item draw above its
		// neighbours.
		v.bringToFront();
		if(hasFocus){
			AnimatorSet animSetXY = new AnimatorSet();
			float scale= 1.3F; 
			// Focus on the first column (slot 0 or 1) also asks the scroll view to arrow-scroll
			// left, towards its start.
			if(v.getId() == homeItems[0].layout.getId() || v.getId() == homeItems[1].layout.getId()) {
				viewContainer.arrowScroll(View.FOCUS_LEFT);
			}
			if(preView!=null){
				String ab = preView.getX()+","+v.getX();
				Log.i("ab","ab=="+ab);
				// Scrolls one fixed 220-pixel step in the direction focus moved. A vertical move
				// within a column keeps the same x, so it causes no scroll.
				if(preView.getX() > v.getX()){
					viewContainer.smoothScrollBy(-220, -220);
				}else if(preView.getX() < v.getX()){
					viewContainer.smoothScrollBy(220, 220);
				}
				
			}
			ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX",	scale);
			ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY",	scale);
			//同时执行
			animSetXY.setDuration(300);
			animSetXY.play(animX).with(animY);
			animSetXY.start();
			// Recorded only on gain, so the next gain is compared against the previously focused
			// slot.
			preView = v;
		}else{
			// Losing focus animates the item back to normal size over the same 300 ms.
			AnimatorSet animSetXY = new AnimatorSet();
			float scale=1.0F; 
			ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX",	scale);
			ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY",	scale);
			//同时执行
			animSetXY.setDuration(300);
			animSetXY.play(animX).with(animY);
			animSetXY.start();
		}
	
	}
	
}
