/*
 * Shows the resources of one package as pages of eight focusable tiles, loads each page from the
 * server in the background, and opens a detail screen when a tile is clicked. The package id, the
 * vip, paid and limit flags and the package object come from the fragment arguments. They are
 * copied into fields before the base class continues its setup. createLoader passes the id and the
 * vip flag to ResourcePackageLoader, which picks the VIP or the ordinary request and updates the
 * shared page index. setItemData fills each tile with an image, a name and a VIP badge.
 * onFocusChange enlarges the focused tile and starts its name scrolling when the name is long, and
 * undoes both when focus leaves.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.VIPResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout.ItemHolder;
import com.milalix.youxt.tvbox.view.SwitchLayout.ViewHolder;

import java.util.List;

/**
 * 资源包分页列表
 */
public class ResourcePackageFragment extends AbsListFragment<ResourceDetail>
	implements OnFocusChangeListener
{
	/**
	 * Module id sent with both list requests; null until onActivityCreated has run.
	 */
	private String modelId;
	/**
	 * 0 sends clicks to ResourceDetailActivity and any other value to VIPResourceDetailActivity,
	 * while the loader uses the VIP request only when this equals 1.
	 */
	private int vip = 0;
	/**
	 * paid and limit are only passed on, together with vip and each item's authority, to
	 * CommonUtil.initVIPImageView to choose the badge.
	 */
	private int paid = 0;
	private int limit = 0;
	private int free = 0;
	/**
	 * Package object from the arguments, put unchanged into every click intent under the key
	 * resourcePackage.
	 */
	private ResourcePackage resourcePackage;
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// getArguments() must not be null here or the next line throws; Bundle.getInt returns 0
		// for a missing key, so absent flags read as vip 0, the ordinary case.
		Bundle bundle = getArguments();
		modelId = bundle.getString("model_id");
		vip = bundle.getInt("vip");
		paid = bundle.getInt("paid");
		limit = bundle.getInt("limit");
		free = bundle.getInt("teacherFree");
		resourcePackage = bundle.getParcelable("ResourcePackage");
		// super runs only after the fields are filled, so they are already set for anything the
		// base class does during this call; createLoader and setItemData both read them.
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected ViewHolder createView()
	{
		// Builds one page: inflates layout_page and binds eight ItemHolders to the views numbered
		// 1 to 8 in it. A view id absent from the layout leaves that field null, and the later
		// setOnClickListener, init or setOnFocusChangeListener call on it throws.
		ViewHolder holder = new ViewHolder();
		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);
		ItemHolder itemHolder1 = new ItemHolder();
		ItemHolder itemHolder2 = new ItemHolder();
		ItemHolder itemHolder3 = new ItemHolder();
		ItemHolder itemHolder4 = new ItemHolder();
		ItemHolder itemHolder5 = new ItemHolder();
		ItemHolder itemHolder6 = new ItemHolder();
		ItemHolder itemHolder7 = new ItemHolder();
		ItemHolder itemHolder8 = new ItemHolder();
		
		itemHolder1.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview1);
		itemHolder1.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview1);
		itemHolder1.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout1);
		itemHolder1.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip1);
		
		itemHolder2.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview2);
		itemHolder2.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview2);
		itemHolder2.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout2);
		itemHolder2.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip2);
		
		itemHolder3.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview3);
		itemHolder3.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview3);
		itemHolder3.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout3);
		itemHolder3.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip3);
		
		itemHolder4.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview4);
		itemHolder4.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview4);
		itemHolder4.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout4);
		itemHolder4.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip4);
		
		itemHolder5.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview5);
		itemHolder5.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview5);
		itemHolder5.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout5);
		itemHolder5.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip5);
		
		itemHolder6.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview6);
		itemHolder6.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview6);
		itemHolder6.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout6);
		itemHolder6.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip6);
		
		itemHolder7.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview7);
		itemHolder7.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview7);
		itemHolder7.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout7);
		itemHolder7.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip7);
		
		itemHolder8.text = (AutoScrollTextView) holder.layout.findViewById(R.id.tv_layout_page_textview8);
		itemHolder8.image = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_imageview8);
		itemHolder8.layout = (LinearLayout) holder.layout.findViewById(R.id.ll_layout_page_layout8);
		itemHolder8.ivVip = (ImageView) holder.layout.findViewById(R.id.iv_layout_page_vip8);
		
		itemHolder1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		itemHolder2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		itemHolder3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		itemHolder4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		itemHolder5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		itemHolder6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		itemHolder7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		itemHolder8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);
		
		// Holders are added in the order 1 to 8, so the list order follows the numbering of the
		// views; keep the two in step when the layout changes.
		holder.item.add(itemHolder1);
		holder.item.add(itemHolder2);
		holder.item.add(itemHolder3);
		holder.item.add(itemHolder4);
		holder.item.add(itemHolder5);
		holder.item.add(itemHolder6);
		holder.item.add(itemHolder7);
		holder.item.add(itemHolder8);
		// All eight click listeners are identical. vip is read when the click happens, and the
		// resource id comes from getCurrentItemInCurrentPage() rather than from which tile v is,
		// so the opened resource is whatever that method returns at click time.
		itemHolder1.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				// A null result from getCurrentItemInCurrentPage() makes getResourceId() throw
				// here.
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder2.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder3.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder4.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder5.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder6.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder7.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		itemHolder8.layout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), vip == 0 ?
						ResourceDetailActivity.class : VIPResourceDetailActivity.class);
				intent.putExtra("resource_id", getCurrentItemInCurrentPage().getResourceId());
				intent.putExtra("resourcePackage", resourcePackage);
				startActivity(intent);
			}});
		// Each name gets init(0.0f) once at creation; setItemData and focus loss call it again
		// after the text changes or scrolling stops.
		itemHolder1.text.init(0.0f);
		itemHolder2.text.init(0.0f);
		itemHolder3.text.init(0.0f);
		itemHolder4.text.init(0.0f);
		itemHolder5.text.init(0.0f);
		itemHolder6.text.init(0.0f);
		itemHolder7.text.init(0.0f);
		itemHolder8.text.init(0.0f);
		// The fragment itself handles focus for every tile, so onFocusChange receives the tile
		// LinearLayout as v.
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

	@Override
	protected void setItemData(ItemHolder holder, ResourceDetail t)
	{
		// Fills one tile from one ResourceDetail: CommonUtil loads the icon from the item's image
		// path into the tile's image view, then the name is set.
		CommonUtil.downloadIcon2View(t.getImageDownloadPath(), holder.image);
		holder.text.setText(t.getResourceName());
		// init(0) comes after setText, so the scroll state is reset for the new name rather than
		// kept from the text the tile showed before.
		holder.text.init(0);
		// The badge depends on the fragment-wide vip, limit and paid flags combined with this
		// item's own authority value.
		CommonUtil.initVIPImageView(vip,limit, paid, t.authority, holder.ivVip);
	}
	
	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args)
	{
		// id and args are ignored; each loader is built from the current modelId and vip, so both
		// must already be set when the base class asks for a loader.
		return new ResourcePackageLoader(getActivity(), modelId, vip);
	}
	
	/**
	 * Background loader for one page of the package; mPageList, inherited from AbsAsyncLoader,
	 * holds the page index and page size used across loads.
	 */
	public static class ResourcePackageLoader extends AbsAsyncLoader<ResourceDetail>
	{
		private String subModelId;
		private int vip;
		/**
		 * moduleSubId is kept as subModelId, and vip is kept as the loader's own copy of the flag.
		 */
		public ResourcePackageLoader(Context context, String moduleSubId, int vip)
		{
			super(context);
			this.subModelId = moduleSubId;
			this.vip = vip;
		}

		@Override
		public List<ResourceDetail> loadInBackground()
		{
			// Stays null if the request throws, and null is then returned.
			List<ResourceDetail> detailList = null;
			try
			{
				// The page index is updated before the request and is not restored on failure, so
				// a failed load still leaves it changed.
				mPageList.updatePageIndex();
				// Only exactly 1 selects the VIP endpoint; every other value, 2 included, uses the
				// ordinary resource list.
				if (vip == 1)
				{
					// requestNet's result is cast to the list type. A user who is not logged in is
					// sent as user id "0". Page index and size go as decimal strings, e.g.
					// pageIndex 3 is sent as "3".
					detailList = (List<ResourceDetail>) Api.getInstance(getContext())
							.requestNet(ApiIdConstants.APIID_GET_VIP_RESOURCE, EducationApplication.user == null ? "0" : EducationApplication.user.getUserId(), subModelId,
									mPageList.pageIndex + "", mPageList.pageSize + "");
				} else
				{
					// The ordinary request sends an empty string instead of "0" for a missing
					// user, and empty strings for the two arguments that follow the user id.
					detailList = Api.getInstance(getContext()).getResourseList(subModelId, EducationApplication.user == null ? "" : EducationApplication.user.getUserId(), "", "",
					mPageList.pageIndex + "", mPageList.pageSize+"", ApiIdConstants.APIID_GETRESOURCELIST);
				}
				
				// Records the size of the returned page, with a null result counted as 0, e.g. a
				// page of 5 items records 5; this line runs only when the request did not throw.
				mPageList.resetLoadedLength(detailList == null ? 0 : detailList.size());
				
			} catch (Exception e)
			{
				// Any exception is only printed and not rethrown; when the request itself failed
				// the method returns null.
				e.printStackTrace();
			}
			return detailList;
		}
		
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Asks the tile's parent for a new layout pass on every focus change, whether focus is
		// gained or lost.
		v.getParent().requestLayout();
		// findViewById searches only v and its descendants, so the lookups for names outside this
		// tile return null. The else-if chains below act only on the first non-null text in the
		// order 1 to 8.
		AutoScrollTextView itemholderText1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView itemholderText2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView itemholderText3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView itemholderText4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView itemholderText5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView itemholderText6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView itemholderText7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView itemholderText8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		// Focus gained: the tile grows to 105% on both axes over 300 ms. ofFloat with one value
		// animates from the current scale, so a tile that loses focus mid-animation shrinks back
		// from wherever it had reached.
		if(hasFocus){
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scalex = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator scaley = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			animatorSet.setDuration(300);
			animatorSet.play(scalex).with(scaley);
			animatorSet.start();
			// A name scrolls at speed 1.5 only when its byte length passes a limit that depends on
			// its script: over 17 bytes for text that checkEnglishString accepts, over 24 for text
			// that isChinese accepts, and over 23 otherwise. getBytes() uses the platform charset,
			// UTF-8 on Android, where a Chinese character takes 3 bytes. So 8 Chinese characters
			// give 24 bytes and stay still, while 9 give 27 and scroll. An English name of 18
			// letters gives 18 bytes and scrolls.
			if(itemholderText1!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText1.getText().toString())){
					if(itemholderText1.getText().toString().getBytes().length > 17){
						itemholderText1.setSpeed(1.5f);
						itemholderText1.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText1.getText().toString().trim())){
						if(itemholderText1.getText().toString().getBytes().length > 24){
							itemholderText1.setSpeed(1.5f);
							itemholderText1.startScroll();
						}
					}
					else
					{
						if(itemholderText1.getText().toString().getBytes().length > 23){
							itemholderText1.setSpeed(1.5f);
							itemholderText1.startScroll();
						}
					}
				}
			}else if(itemholderText2!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText2.getText().toString())){
					// The blocks for texts 2 to 8 repeat the same three limits; changing one limit
					// means changing it in all eight blocks here and in the matching focus-loss
					// blocks.
					if(itemholderText2.getText().toString().getBytes().length > 17){
						itemholderText2.setSpeed(1.5f);
						itemholderText2.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText2.getText().toString().trim())){
						if(itemholderText2.getText().toString().getBytes().length > 24){
							itemholderText2.setSpeed(1.5f);
							itemholderText2.startScroll();
						}
					}
					else
					{
						if(itemholderText2.getText().toString().getBytes().length > 23){
							itemholderText2.setSpeed(1.5f);
							itemholderText2.startScroll();
						}
					}
				}
			}else if(itemholderText3!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText3.getText().toString())){
					if(itemholderText3.getText().toString().getBytes().length > 17){
						itemholderText3.setSpeed(1.5f);
						itemholderText3.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText3.getText().toString().trim())){
						if(itemholderText3.getText().toString().getBytes().length > 24){
							itemholderText3.setSpeed(1.5f);
							itemholderText3.startScroll();
						}
					}
					else
					{
						if(itemholderText3.getText().toString().getBytes().length > 23){
							itemholderText3.setSpeed(1.5f);
							itemholderText3.startScroll();
						}
					}
				}
			}else if(itemholderText4!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText4.getText().toString())){
					if(itemholderText4.getText().toString().getBytes().length > 17){
						itemholderText4.setSpeed(1.5f);
						itemholderText4.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText4.getText().toString().trim())){
						if(itemholderText4.getText().toString().getBytes().length > 24){
							itemholderText4.setSpeed(1.5f);
							itemholderText4.startScroll();
						}
					}
					else
					{
						if(itemholderText4.getText().toString().getBytes().length > 23){
							itemholderText4.setSpeed(1.5f);
							itemholderText4.startScroll();
						}
					}
				}
			}else if(itemholderText5!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText5.getText().toString())){
					if(itemholderText5.getText().toString().getBytes().length > 17){
						itemholderText5.setSpeed(1.5f);
						itemholderText5.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText5.getText().toString().trim())){
						if(itemholderText5.getText().toString().getBytes().length > 24){
							itemholderText5.setSpeed(1.5f);
							itemholderText5.startScroll();
						}
					}
					else
					{
						if(itemholderText5.getText().toString().getBytes().length > 23){
							itemholderText5.setSpeed(1.5f);
							itemholderText5.startScroll();
						}
					}
				}
			}else if(itemholderText6!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText6.getText().toString())){
					if(itemholderText6.getText().toString().getBytes().length > 17){
						itemholderText6.setSpeed(1.5f);
						itemholderText6.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText6.getText().toString().trim())){
						if(itemholderText6.getText().toString().getBytes().length > 24){
							itemholderText6.setSpeed(1.5f);
							itemholderText6.startScroll();
						}
					}
					else
					{
						if(itemholderText6.getText().toString().getBytes().length > 23){
							itemholderText6.setSpeed(1.5f);
							itemholderText6.startScroll();
						}
					}
				}
			}else if(itemholderText7!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText7.getText().toString())){
					if(itemholderText7.getText().toString().getBytes().length > 17){
						itemholderText7.setSpeed(1.5f);
						itemholderText7.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText7.getText().toString().trim())){
						if(itemholderText7.getText().toString().getBytes().length > 24){
							itemholderText7.setSpeed(1.5f);
							itemholderText7.startScroll();
						}
					}
					else
					{
						if(itemholderText7.getText().toString().getBytes().length > 23){
							itemholderText7.setSpeed(1.5f);
							itemholderText7.startScroll();
						}
					}
				}
			}else if(itemholderText8!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText8.getText().toString())){
					if(itemholderText8.getText().toString().getBytes().length > 17){
						itemholderText8.setSpeed(1.5f);
						itemholderText8.startScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText8.getText().toString().trim())){
						if(itemholderText8.getText().toString().getBytes().length > 24){
							itemholderText8.setSpeed(1.5f);
							itemholderText8.startScroll();
						}
					}
					else
					{
						if(itemholderText8.getText().toString().getBytes().length > 23){
							itemholderText8.setSpeed(1.5f);
							itemholderText8.startScroll();
						}
					}
				}
			}
		}else{
			// Focus lost: the tile returns to 100% over 300 ms, starting from its current scale.
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator scalex = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator scaley = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			animatorSet.setDuration(300);
			animatorSet.play(scalex).with(scaley);
			animatorSet.start();
			// stopScroll is called under the same byte limits that start scrolling, so a short
			// name that never scrolled is not stopped; these limits must stay equal to those in
			// the focus-gain branch.
			if(itemholderText1!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText1.getText().toString())){
					if(itemholderText1.getText().toString().getBytes().length > 17){
						itemholderText1.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText1.getText().toString().trim())){
						if(itemholderText1.getText().toString().getBytes().length > 24){
							itemholderText1.stopScroll();
						}
					}
					else
					{
						if(itemholderText1.getText().toString().getBytes().length > 23){
							itemholderText1.stopScroll();
						}
					}
				}
				// init(0.0f) runs whatever the name's length, after any stopScroll, so the name
				// starts from the same state the next time the tile gains focus.
				itemholderText1.init(0.0f);
			}else if(itemholderText2!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText2.getText().toString())){
					if(itemholderText2.getText().toString().getBytes().length > 17){
						itemholderText2.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText2.getText().toString().trim())){
						if(itemholderText2.getText().toString().getBytes().length > 24){
							itemholderText2.stopScroll();
						}
					}
					else
					{
						if(itemholderText2.getText().toString().getBytes().length > 23){
							itemholderText2.stopScroll();
						}
					}
				}
				itemholderText2.init(0.0f);
			}else if(itemholderText3!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText3.getText().toString())){
					if(itemholderText3.getText().toString().getBytes().length > 17){
						itemholderText3.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText3.getText().toString().trim())){
						if(itemholderText3.getText().toString().getBytes().length > 24){
							itemholderText3.stopScroll();
						}
					}
					else
					{
						if(itemholderText3.getText().toString().getBytes().length > 23){
							itemholderText3.stopScroll();
						}
					}
				}
				itemholderText3.init(0.0f);
			}else if(itemholderText4!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText4.getText().toString())){
					if(itemholderText4.getText().toString().getBytes().length > 17){
						itemholderText4.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText4.getText().toString().trim())){
						if(itemholderText4.getText().toString().getBytes().length > 24){
							itemholderText4.stopScroll();
						}
					}
					else
					{
						if(itemholderText4.getText().toString().getBytes().length > 23){
							itemholderText4.stopScroll();
						}
					}
				}
				itemholderText4.init(0.0f);
			}else if(itemholderText5!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText5.getText().toString())){
					if(itemholderText5.getText().toString().getBytes().length > 17){
						itemholderText5.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText5.getText().toString().trim())){
						if(itemholderText5.getText().toString().getBytes().length > 24){
							itemholderText5.stopScroll();
						}
					}
					else
					{
						if(itemholderText5.getText().toString().getBytes().length > 23){
							itemholderText5.stopScroll();
						}
					}
				}
				itemholderText5.init(0.0f);
			}else if(itemholderText6!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText6.getText().toString())){
					if(itemholderText6.getText().toString().getBytes().length > 17){
						itemholderText6.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText6.getText().toString().trim())){
						if(itemholderText6.getText().toString().getBytes().length > 24){
							itemholderText6.stopScroll();
						}
					}
					else
					{
						if(itemholderText6.getText().toString().getBytes().length > 23){
							itemholderText6.stopScroll();
						}
					}
				}
				itemholderText6.init(0.0f);
			}else if(itemholderText7!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText7.getText().toString())){
					if(itemholderText7.getText().toString().getBytes().length > 17){
						itemholderText7.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText7.getText().toString().trim())){
						if(itemholderText7.getText().toString().getBytes().length > 24){
							itemholderText7.stopScroll();
						}
					}
					else
					{
						if(itemholderText7.getText().toString().getBytes().length > 23){
							itemholderText7.stopScroll();
						}
					}
				}
				itemholderText7.init(0.0f);
			}else if(itemholderText8!=null){
				//英文
				if(CommonUtil.checkEnglishString(itemholderText8.getText().toString())){
					if(itemholderText8.getText().toString().getBytes().length > 17){
						itemholderText8.stopScroll();	
					}
				}else{
					//汉字
					if(CommonUtil.isChinese(itemholderText8.getText().toString().trim())){
						if(itemholderText8.getText().toString().getBytes().length > 24){
							itemholderText8.stopScroll();
						}
					}
					else
					{
						if(itemholderText8.getText().toString().getBytes().length > 23){
							itemholderText8.stopScroll();
						}
					}
				}
				// Same reset as for the first name, applied when the eighth name is the one found
				// in v.
				itemholderText8.init(0.0f);
			}
		}
		
	}

	/**
	 * Returns the module id read from the arguments; null before onActivityCreated has run.
	 */
	public String getModelId()
	{
		return modelId;
	}
}
