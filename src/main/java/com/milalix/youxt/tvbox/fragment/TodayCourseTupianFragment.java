/*
 * Shows today's course resources as pages of eight picture slots, refilled by
 * TodayCourseTupianLoader from Api.getTodayCourseList. The loader is built from the time and type
 * filters held in the fragment, so setParams must run before a load for those filters to reach the
 * request. createView builds one page and wires each slot's click, which opens
 * ResourceDetailActivity, and its focus, which scales the slot and may scroll its title.
 * setItemData fills a slot from one ResourceDetail. The menu key asks for confirmation and then
 * runs DeleteResourceAsy, which deletes the current item and reloads the list.
 * getContentNullViewResourceId picks the empty-state layout from the login and bind state.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.view.AutoScrollTextView;
import com.milalix.youxt.tvbox.view.SwitchLayout;

import java.util.List;

/**
 * Today's-course page grid. Each page has eight slots whose data comes from
 * TodayCourseTupianLoader, filtered by the time and type fields.
 */
public class TodayCourseTupianFragment extends AbsListFragment<ResourceDetail> implements View.OnFocusChangeListener {
	
	/**
	 * Background loader for one page of today's courses. It holds its own copy of the filters,
	 * taken when createLoader builds it, so later changes to the fragment's fields reach only
	 * loaders built after them.
	 */
	public static class TodayCourseTupianLoader extends AbsAsyncLoader<ResourceDetail> {
		private String subTime;
		private String subType;
		public TodayCourseTupianLoader(Context context, String time,String type) {
			super(context);
			this.subTime=time;
			this.subType=type;
		}

		@Override
		public List<ResourceDetail> loadInBackground() {
			List<ResourceDetail> list = null;
			if(subTime==null)
			{
				return null;
			}
			try {
				// Runs before the request, so the pageIndex sent is the one this call leaves
				// behind.
				mPageList.updatePageIndex();
				if(EducationApplication.user!=null)
				 list = Api.getInstance(getContext()).getTodayCourseList(subTime, subType,EducationApplication.user.getUserId(), mPageList.pageIndex + "", mPageList.pageSize + "",ApiIdConstants.APIID_GETTODAYCOURSELIST);
				else
					list = Api.getInstance(getContext()).getTodayCourseList(subTime, subType,"", mPageList.pageIndex + "", mPageList.pageSize + "",ApiIdConstants.APIID_GETTODAYCOURSELIST);
				// Records how many items came back, with a null list counted as 0. For example, 5
				// items on a page of size 8 records 5.
				mPageList.resetLoadedLength(list == null ? 0 : list.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return list;
		}
	}
     /**
      * Filters handed to every new loader by createLoader. A null time makes the loader return
      * null without requesting anything.
      */
     private String time;
     private String type;
    /**
     * Sets type to the empty string and keeps the current time, then resets so that the next load
     * uses the cleared type.
     */
    public void setNullType(String tim,String ty)
    {
    	type="";
    	this.reset();
    }
	/**
	 * Both fields are assigned before reset(), so a loader created afterwards by createLoader
	 * reads the new filters.
	 */
	public void setParams(String time,String type) {
		this.time=time;
		this.type=type;
        this.reset();
	}

	@Override
	protected SwitchLayout.ViewHolder createView() {
		SwitchLayout.ViewHolder holder = new SwitchLayout.ViewHolder();

		holder.layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_page, null);
		SwitchLayout.ItemHolder item1 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item2 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item3 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item4 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item5 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item6 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item7 = new SwitchLayout.ItemHolder();
		SwitchLayout.ItemHolder item8 = new SwitchLayout.ItemHolder();

		// Slot n takes its text, image and container from the ids ending in n. A changed id in
		// layout_page would leave the field null and fail when the listeners below are attached.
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

		// 是否已下载标记
		item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

		// The order of these adds decides which list index, 0 to 7, belongs to each slot.
		holder.item.add(item1);
		holder.item.add(item2);
		holder.item.add(item3);
		holder.item.add(item4);
		holder.item.add(item5);
		holder.item.add(item6);
		holder.item.add(item7);
		holder.item.add(item8);

		// 设置点击事件
		item1.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All eight listeners read the id from getCurrentItemInCurrentPage(). The detail
				// that opens is the item the base class reports as current when the click is
				// handled.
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

		// Each title is initialised with 0 before any data arrives. setItemData does the same
		// again after it sets the text.
		item1.text.init(0);
		item2.text.init(0);
		item3.text.init(0);
		item4.text.init(0);
		item5.text.init(0);
		item6.text.init(0);
		item7.text.init(0);
		item8.text.init(0);

		// 焦点事件
		item1.layout.setOnFocusChangeListener(this);
		// The fragment itself is the focus listener, so onFocusChange receives the container of
		// whichever slot gains or loses focus.
		item2.layout.setOnFocusChangeListener(this);
		item3.layout.setOnFocusChangeListener(this);
		item4.layout.setOnFocusChangeListener(this);
		item5.layout.setOnFocusChangeListener(this);
		item6.layout.setOnFocusChangeListener(this);
		item7.layout.setOnFocusChangeListener(this);
		item8.layout.setOnFocusChangeListener(this);

		// 已下载标志
		item1.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_1);
		item2.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_2);
		item3.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_3);
		item4.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_4);
		item5.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_5);
		item6.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_6);
		item7.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_7);
		item8.hasDownloadFlag = (ImageView) holder.layout.findViewById(R.id.iv_has_download_flag_8);

		// The flag view is stored as the image's tag, so the slot's image carries a link to its
		// own download marker.
		item1.image.setTag(item1.hasDownloadFlag);
		item2.image.setTag(item2.hasDownloadFlag);
		item3.image.setTag(item3.hasDownloadFlag);
		item4.image.setTag(item4.hasDownloadFlag);
		item5.image.setTag(item5.hasDownloadFlag);
		item6.image.setTag(item6.hasDownloadFlag);
		item7.image.setTag(item7.hasDownloadFlag);
		item8.image.setTag(item8.hasDownloadFlag);

		return holder;
	}

	@Override
	protected void setItemData(SwitchLayout.ItemHolder holder, ResourceDetail data) {
		CommonUtil.downloadIcon2View(data.getImageDownloadPath(), holder.image);
		boolean hasDownload = DownloadUiUtils.resourceIsDownload(data);
		if (hasDownload) {
			holder.hasDownloadFlag.setVisibility(View.VISIBLE);
		} else {
			holder.hasDownloadFlag.setVisibility(View.GONE);
		}
		holder.text.setText(data.getResourceName());
		holder.text.init(0);

	}

	@Override
	protected AbsAsyncLoader<ResourceDetail> createLoader(int id, Bundle args) {
		return new TodayCourseTupianLoader(getActivity(),time,type);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		v.getParent().requestLayout();

		ImageView itemImage = (ImageView) v.getTag();
		// The title views are looked up inside the focused container v. The else-if chain below
		// handles only the first non-null one, checked in order 1 to 8.
		AutoScrollTextView textView1 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview1);
		AutoScrollTextView textView2 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview2);
		AutoScrollTextView textView3 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview3);
		AutoScrollTextView textView4 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview4);
		AutoScrollTextView textView5 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview5);
		AutoScrollTextView textView6 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview6);
		AutoScrollTextView textView7 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview7);
		AutoScrollTextView textView8 = (AutoScrollTextView) v.findViewById(R.id.tv_layout_page_textview8);
		if (hasFocus) {
			AnimatorSet amset = new AnimatorSet();
			// On focus the slot grows to 105% in both axes over 300 ms, with the X and Y
			// animations played together.
			ObjectAnimator amScalX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator amScalY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			amset.setDuration(300);
			amset.play(amScalX).with(amScalY);
			amset.start();

			if (textView1 != null) {
				// Scrolling starts only when the title is too long to fit. For text that
				// checkEnglishString accepts, that means more than 17 bytes, and for other text
				// more than 24 bytes. getBytes() uses the platform default charset, which is UTF-8
				// on Android. So 18 ASCII letters scroll, while 8 CJK characters (24 bytes) do not
				// and 9 (27 bytes) do.
				if (CommonUtil.checkEnglishString(textView1.getText().toString())) {
					if (textView1.getText().toString().getBytes().length > 17) {
						// The speed is set before startScroll, so the scroll starts at 1.5.
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				} else {
					if (textView1.getText().toString().getBytes().length > 24) {
						textView1.setSpeed(1.5f);
						textView1.startScroll();
					}
				}
			} else if (textView2 != null) {
				if (CommonUtil.checkEnglishString(textView2.getText().toString())) {
					if (textView2.getText().toString().getBytes().length > 17) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				} else {
					if (textView2.getText().toString().getBytes().length > 24) {
						textView2.setSpeed(1.5f);
						textView2.startScroll();
					}
				}
			} else if (textView3 != null) {
				if (CommonUtil.checkEnglishString(textView3.getText().toString())) {
					if (textView3.getText().toString().getBytes().length > 17) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				} else {
					if (textView3.getText().toString().getBytes().length > 24) {
						textView3.setSpeed(1.5f);
						textView3.startScroll();
					}
				}
			} else if (textView4 != null) {
				if (CommonUtil.checkEnglishString(textView4.getText().toString())) {
					if (textView4.getText().toString().getBytes().length > 17) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				} else {
					if (textView4.getText().toString().getBytes().length > 24) {
						textView4.setSpeed(1.5f);
						textView4.startScroll();
					}
				}
			} else if (textView5 != null) {
				if (CommonUtil.checkEnglishString(textView5.getText().toString())) {
					if (textView5.getText().toString().getBytes().length > 17) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				} else {
					if (textView5.getText().toString().getBytes().length > 24) {
						textView5.setSpeed(1.5f);
						textView5.startScroll();
					}
				}
			} else if (textView6 != null) {
				if (CommonUtil.checkEnglishString(textView6.getText().toString())) {
					if (textView6.getText().toString().getBytes().length > 17) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				} else {
					if (textView6.getText().toString().getBytes().length > 24) {
						textView6.setSpeed(1.5f);
						textView6.startScroll();
					}
				}
			} else if (textView7 != null) {
				if (CommonUtil.checkEnglishString(textView7.getText().toString())) {
					if (textView7.getText().toString().getBytes().length > 17) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				} else {
					if (textView7.getText().toString().getBytes().length > 24) {
						textView7.setSpeed(1.5f);
						textView7.startScroll();
					}
				}
			} else if (textView8 != null) {
				if (CommonUtil.checkEnglishString(textView8.getText().toString())) {
					if (textView8.getText().toString().getBytes().length > 17) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				} else {
					if (textView8.getText().toString().getBytes().length > 24) {
						textView8.setSpeed(1.5f);
						textView8.startScroll();
					}
				}
			}

		} else {
			AnimatorSet amset = new AnimatorSet();
			// On losing focus the slot scales back to 100% over the same 300 ms.
			ObjectAnimator amScalX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator amScalY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			amset.setDuration(300);
			amset.play(amScalX).with(amScalY);
			amset.start();

			if (textView1 != null) {
				// stopScroll is called under the same length test that started the scroll, so
				// titles that never scrolled are not stopped.
				if (CommonUtil.checkEnglishString(textView1.getText().toString())) {
					if (textView1.getText().toString().getBytes().length > 17) {
						textView1.stopScroll();
					}
				} else {
					if (textView1.getText().toString().getBytes().length > 24) {
						textView1.stopScroll();
					}
				}
				// init(0) runs whatever the length, which puts the title back into its initial
				// state after the slot loses focus.
				textView1.init(0);
			} else if (textView2 != null) {
				if (CommonUtil.checkEnglishString(textView2.getText().toString())) {
					if (textView2.getText().toString().getBytes().length > 17) {
						textView2.stopScroll();
					}
				} else {
					if (textView2.getText().toString().getBytes().length > 24) {
						textView2.stopScroll();
					}
				}
				textView2.init(0);
			} else if (textView3 != null) {
				if (CommonUtil.checkEnglishString(textView3.getText().toString())) {
					if (textView3.getText().toString().getBytes().length > 17) {
						textView3.stopScroll();
					}
				} else {
					if (textView3.getText().toString().getBytes().length > 24) {
						textView3.stopScroll();
					}
				}
				textView3.init(0);
			} else if (textView4 != null) {
				if (CommonUtil.checkEnglishString(textView4.getText().toString())) {
					if (textView4.getText().toString().getBytes().length > 17) {
						textView4.stopScroll();
					}
				} else {
					if (textView4.getText().toString().getBytes().length > 24) {
						textView4.stopScroll();
					}
				}
				textView4.init(0);
			} else if (textView5 != null) {
				if (CommonUtil.checkEnglishString(textView5.getText().toString())) {
					if (textView5.getText().toString().getBytes().length > 17) {
						textView5.stopScroll();
					}
				} else {
					if (textView5.getText().toString().getBytes().length > 24) {
						textView5.stopScroll();
					}
				}
				textView5.init(0);
			} else if (textView6 != null) {
				if (CommonUtil.checkEnglishString(textView6.getText().toString())) {
					if (textView6.getText().toString().getBytes().length > 17) {
						textView6.stopScroll();
					}
				} else {
					if (textView6.getText().toString().getBytes().length > 24) {
						textView6.stopScroll();
					}
				}
				textView6.init(0);
			} else if (textView7 != null) {
				if (CommonUtil.checkEnglishString(textView7.getText().toString())) {
					if (textView7.getText().toString().getBytes().length > 17) {
						textView7.stopScroll();
					}
				} else {
					if (textView7.getText().toString().getBytes().length > 24) {
						textView7.stopScroll();
					}
				}
				textView7.init(0);
			} else if (textView8 != null) {
				if (CommonUtil.checkEnglishString(textView8.getText().toString())) {
					if (textView8.getText().toString().getBytes().length > 17) {
						textView8.stopScroll();
					}
				} else {
					if (textView8.getText().toString().getBytes().length > 24) {
						textView8.stopScroll();
					}
				}
				textView8.init(0);
			}

		}
	}

	@Override
	protected void onKeyMenu() {
		super.onKeyMenu();
		DialogUtil.createDialog2(getActivity(), "", "您确定删除这个资源吗？", "确定", "取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleteResourceAsy asy=new DeleteResourceAsy();
				asy.execute();
			}
		});
	}
	/**
	 * Inner class, so it uses the fragment's getActivity() and its current item. It reports its
	 * outcome as a string: null when no user is logged in or the call returns null, "-1" when the
	 * call throws, and any other value is treated as success.
	 */
	class DeleteResourceAsy extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params) {
			String result=null;
			try {
				// With no user the request is skipped and the result stays null. A thrown
				// exception sets it to "-1" so the failure message is shown.
				if(EducationApplication.user!=null)
				result=Api.getInstance(getActivity()).deleteResource(EducationApplication.user.getUserId(), getCurrentItemInCurrentPage().getResourceId()+","+getCurrentItemInCurrentPage().getUsedTime(), "-101", ApiIdConstants.APIID_DELETERESOURCE);
			} catch (Exception e) {
				e.printStackTrace();
				// This sentinel is the one onPostExecute checks to show the delete-failed toast.
				result="-1";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (getActivity() == null) {
				return;
			}
			// A null result shows the login prompt, whether it came from a missing user or a
			// null response.
			if(s!=null){
				// Any non-null result other than "-1" counts as success. The list is reset before
				// reload(), so the reload starts from cleared paging, and then focus is moved out
				// of the grid toward the left.
				if(!"-1".equals(s))
				{
					reset();
					reload();
					focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
				}else{
					// Shows the delete-failed toast, which is reached only when the request threw
					// an exception.
					Toast toast=DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "删除失败");
					toast.show();
				}
			}else{
				Toast toast=DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(), "请登录后再使用此功能哦");
				toast.show();
			}
		}
		
	}
	@Override
	protected int getContentNullViewResourceId() {
		int resId=R.layout.null_todayfragment_content;
		if(EducationApplication.user!=null){
			//判断是绑定还是未绑定
			if(1==EducationApplication.user.getBindStatus())
			{
				if("2".equals(EducationApplication.user.getRoleId()))
				{
				}else
				    if("4".equals(EducationApplication.user.getRoleId()))
				     {
				     }
		   }else resId=R.layout.null_todayfragment_content0;
		}else resId = R.layout.absfragment_content_null;
		return resId;
	}
}
