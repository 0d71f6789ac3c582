/*
 * Decides what the action button on a resource screen shows and does, and carries out playing and
 * opening. Media types play, downloaded documents open in an outside viewer, tasks still held by
 * DownLoadManager answer with a busy toast, and anything else starts a download. "Downloaded"
 * needs both a saved record from CommonUtil and an existing local file, while "downloading" needs
 * only a task that DownLoadManager finds by resource id. Playback goes through playVideo, which
 * hands a list and a start index to VideodPlayerActivity. The two AsyncTask classes fetch a
 * related list off the UI thread, find the chosen resource in it and, when it is missing, play
 * that resource alone.
 */
package com.milalix.youxt.tvbox.download;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.bean.RecentUseResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.EncUtils;
import com.milalix.youxt.tvbox.utils.ResourceFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DownloadUiUtils {
	/**
	 * Toast text shown by both async tasks when the fetched list is null or empty.
	 */
	public static String NET_ERR="暂时无法播放......";
	/**
	 * The test is a substring search in the comma-joined lists, not a split into tokens; "MP4"
	 * lowercases to "mp4" and is found in "flv,mp4,avi", so it returns true.
	 */
	public static boolean isVideoOrAudioResource(ResourceDetail detail) {
		boolean result = false;
		String audioType = "mp3";
		String videoType = "flv,mp4,avi";
		if (detail != null) {
			String type = detail.getType();
			if (type != null
					&& (audioType.contains(type.toLowerCase()) || videoType
							.contains(type.toLowerCase()))) {
				result = true;
			}
		}
		return result;
	}

	public static void playVideo(ArrayList<ResourceDetail> dataList,
			Context context, int startIndex) {
		// The play-path check applies only to a one-item list; an empty path shows a toast and
		// nothing starts. Longer lists go to the player unchecked.
		if (dataList != null && dataList.size() == 1) {
			ResourceDetail item = dataList.get(0);
			if (item.getResourcePlayPath() == null
					|| item.getResourcePlayPath().equals("")) {
				Toast.makeText(context, "暂时无法播放......", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		// Start indices from 0 up to and including the list size pass; any other value returns
		// without starting the player.
		if (startIndex >= 0 && startIndex <= dataList.size()) {

			Intent videoPlay = new Intent(context, VideodPlayerActivity.class);
			// NEW_TASK lets the player start even when the context is not an Activity.
			videoPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			videoPlay.putExtra("playList", dataList);
			videoPlay.putExtra("startIndex", startIndex);
			context.startActivity(videoPlay);
		}
	}

	/**
	 * Returns true only if a saved record has the same resource id (case-insensitive) and the
	 * local file for this resource exists. The first matching record ends the search either way,
	 * so a record whose file was deleted gives false.
	 */
	public static boolean resourceIsDownload(ResourceDetail detail) { 
		boolean result = false;		 
		List<RecentUseResourceDetail> dataList = CommonUtil
				.getDownloadResourceRecourd();
		if (dataList != null) {
			for (RecentUseResourceDetail rd : dataList) {
				if (rd.getResourceDetail().getResourceId()
						.equalsIgnoreCase(detail.getResourceId())) {
					File localFile = new File(
							ResourceFileUtils.getFilePathByResource(detail));
					if (localFile.exists()) {
						result = true;
					}
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Any task that DownLoadManager finds under this id counts as downloading, whatever its state
	 * code.
	 */
	public static boolean resourceIsDownLoading(ResourceDetail detail) {
		boolean result = false;
		DownloadTask downloadTask = DownLoadManager
				.findDownLoadTaskById(detail.getResourceId());
		if (downloadTask != null) {
			result = true;
		}
		return result;
	}

	/**
	 * Checks run in a fixed order: media type first, then downloaded, then downloading, then
	 * download. Each branch sets the label and a click listener that reads detail when clicked.
	 */
	public static void initAfterBuyStatus(final TextView btOperView,
			final ResourceDetail detail, final BaseActivity context,
			final String fromIntentModuleId, final String fromIntentReourceType,
			final String belongModuleId, final boolean isCategory) {

		Log.d("MM", "initAfterBuyStatus---------------");
		if (DownloadUiUtils.isVideoOrAudioResource(detail)) {
			btOperView.setText("播放");
			btOperView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 播放影音
					if (detail == null
							|| StringUtils.isEmpty(detail
									.getResourcePlayPath())) {
						return;
					}

					// vipFlag 0 plays through CommonUtil.play; any other value opens the player
					// directly with this single resource and the category and module extras.
					if (detail.vipFlag == 0) {
						CommonUtil.play(context, detail);
					} else { 
						Intent intent = new Intent(context,
								VideodPlayerActivity.class);
						intent.putExtra("ResourceDetail", detail);
						intent.putExtra("isCategory", isCategory);
						intent.putExtra("moduleId", fromIntentModuleId);
						intent.putExtra("vip", 1);						 
						context.startActivity(intent); 
					}
				}
			});

		} else {
			if (resourceIsDownload(detail)) { 				
				btOperView.setText("打开");

				btOperView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// CommonUtil.staticOpenResource runs before the viewer is launched.
						CommonUtil.staticOpenResource(detail, context);										
						DownloadUiUtils.openDocumentResource(detail, context);
					}
				});

			} else {
				if (resourceIsDownLoading(detail)) {
					btOperView.setText("下载...");

					btOperView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Toast.makeText(context, "正在下载中...",
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					btOperView.setText("下载");
					btOperView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The listener gets the dialog, resource, button and activity, and
							// DownLoadManager gets it wrapped in a DownLoadHandler. The label
							// changes to "下载中" as soon as the task is handed over, before any
							// progress is reported.
							ProgressDialog downLoadDialog = CommonUtil
									.getDownLoadDialog(context);
							DownloadListenerDefault downloadListener = new DownloadListenerDefault(
									downLoadDialog, detail, btOperView,
									context, 0);
							DownLoadManager.downloadResourceDetial(detail,
									new DownLoadHandler(downloadListener));
							btOperView.setText("下载中");
						}
					});

				}
			}
		}
	}

	/**
	 * EncUtils.decResourceFile is called on the resource before the intent is built. The image
	 * test matches the raw type as a substring, without lowercasing, so "PNG" goes to
	 * getOtherFileIntent. The resource is saved to recent use only after a launch that throws
	 * nothing.
	 */
	public static void openDocumentResource(ResourceDetail detail, Context cxt) {
		String type = detail.getType();
		String imageType = "jpg,jpeg,png,gif";
		String pathByResource = ResourceFileUtils
				.getFilePathByResource(detail);
		EncUtils.decResourceFile(detail);
		Intent intent;
		if (imageType.contains(detail.getType())) {
			intent = getImageFileIntent(pathByResource);
		} else {
			intent = getOtherFileIntent(pathByResource, type);
		}
		try {
			cxt.startActivity(intent);
			CommonUtil.saveResource2RecentUse(detail);

		} catch (Exception e) {

			if (imageType.contains(detail.getType())) {
				try {
					Intent intent2 = new Intent("android.intent.action.VIEW");
					intent2.setDataAndType(
							Uri.parse("file://" + pathByResource),
							"image/*");
					CommonUtil.saveResource2RecentUse(detail);
					cxt.startActivity(intent2);

				} catch (Exception e1) {
					e1.printStackTrace();
					Toast.makeText(cxt, "没有相关程序打开此文件",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				e.printStackTrace();
				Toast.makeText(cxt, "没有相关程序打开此文件", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * The intent is pinned to the stock gallery component. When that app is absent, startActivity
	 * throws, which sends openDocumentResource into its fallback.
	 */
	public static Intent getImageFileIntent(String param) {

		String defaultPackageName = "com.android.gallery3d";
		String defaultActivityName = "com.android.gallery3d.app.Gallery";

		ComponentName component = new ComponentName(defaultPackageName,
				defaultActivityName);

		Intent intent3 = new Intent("android.intent.action.VIEW");
		if (component != null) {
			intent3.setComponent(component);
		}

		intent3.addCategory(Intent.CATEGORY_DEFAULT);
		intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Uri uri = Uri.fromFile(new File(param));
		intent3.setDataAndType(uri, "image/*");
		return intent3;
	}

	public static Intent getOtherFileIntent(String param, String extName) {

		String type = "*/*";
		String word = "application/msword";
		String excel = "application/vnd.ms-excel";
		String ppt = "application/vnd.ms-powerpoint";
		String txt = "text/plain";
		String pdf = "application/pdf";

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Uri uri = Uri.fromFile(new File(param));
		// 获取文件file的MIME类型
		if ("txt".equals(extName)) {
			type = txt;
		} else if ("doc".equals(extName) || "docx".equals(extName)) {
			type = word;
		} else if ("xls".equals(extName) || "xlsx".equals(extName)) {
			type = excel;
		} else if ("ppt".equals(extName) || "pptx".equals(extName)) {
			type = ppt;
		} else if ("pdf".equals(extName)) {
			type = pdf;
		}
		intent.setDataAndType(uri, type);
		return intent;
	}

	/**
	 * An empty module id returns an empty list without any request. A missing resource type
	 * defaults to "1", and userId stays empty when no user is set. Exceptions and a null reply
	 * both give an empty list, so the result is never null.
	 */
	public static ArrayList<ResourceDetail> getRelationPlayList(
			String fromIntentModuleId, String fromIntentReourceType,
			String belongModuleId, Context context) {
		ArrayList<ResourceDetail> result = new ArrayList<ResourceDetail>();

		String userId = "";
		if (EducationApplication.user != null) {
			userId = EducationApplication.user.getUserId();
		}

		if (!StringUtils.isEmpty(fromIntentModuleId)) {
			if (StringUtils.isEmpty(fromIntentReourceType)) {
				fromIntentReourceType = "1";
			}

			try {
				result = (ArrayList<ResourceDetail>) Api
						.getInstance(context)
						.getResourseList(fromIntentModuleId, userId,
								fromIntentReourceType, "", "0", "350", ApiIdConstants.APIID_GETRESOURCELIST);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result == null) {
				result = new ArrayList<ResourceDetail>();
			}
		}
		return result;
	}

	// Returns the list size when the resource is not in the list
	public static int getPlayListStartIndex(List<ResourceDetail> detailList,
			String resourceIdTobePlay) {
		// The id comparison is case-insensitive and the first match wins; ids [a, B, c] searched
		// for "b" give 1.
		int result = detailList.size();
		for (int i = 0; i < detailList.size(); i++) {
			ResourceDetail rd = detailList.get(i);
			if (rd.getResourceId().equalsIgnoreCase(resourceIdTobePlay)) {
				result = i;
				break;
			}
		}
		return result;
	}
	   /**
	    * onPreExecute shows the loading dialog on the UI thread, doInBackground fetches the
	    * category list, and onPostExecute hides the dialog and picks where to start. All fields
	    * are set once in the constructor.
	    */
	   static  class  AsyGetCategoryPlayList extends AsyncTask<Void, Void, ArrayList<ResourceDetail>>{

			private BaseActivity context;
			private ResourceDetail primativeResource;
			 
			private String fromIntentModuleId;
			private String fromIntentReourceType;
			private String belongModuleId; 
			@Override
			protected void onPreExecute() { 
				super.onPreExecute();
				context.showLoadingDialog(); 
			}

			public AsyGetCategoryPlayList(String fromIntentModuleId,String fromIntentReourceType,String belongModuleId,ResourceDetail primativeResource,BaseActivity context) { 
					 
				this.fromIntentModuleId=fromIntentModuleId;
				this.fromIntentReourceType=fromIntentReourceType;
				this.belongModuleId=belongModuleId; 
				this.primativeResource=primativeResource;
				this.context = context;
			}
		 
			@Override
			protected ArrayList<ResourceDetail> doInBackground(Void... params) {
				ArrayList<ResourceDetail> appWallBeanList=null;
				try {
					// On an exception the list stays null, and onPostExecute treats that like an
					// empty list.
					appWallBeanList=Api.getInstance(context).getCategoryResourceList(fromIntentModuleId, fromIntentReourceType, "0", "350", ApiIdConstants.APIID_GETCATEGORYRESOURCELIST);
				} catch (Exception e) { 
					e.printStackTrace();
				}    
				return appWallBeanList;
			}

			@Override
			protected void onPostExecute(ArrayList<ResourceDetail> appWallBeanList) { 
					 
				super.onPostExecute(appWallBeanList);
				context.hidenDialog();
				if(appWallBeanList==null||appWallBeanList.size()<=0){
					
					Toast.makeText(context, NET_ERR,Toast.LENGTH_SHORT).show(); 
				}
				else{
					int startIndex=getPlayListStartIndex(appWallBeanList, primativeResource.getResourceId());
					// A size-sized index means the resource is not in the list; if it has a play
					// path it plays alone as a one-item list, and otherwise nothing starts.
					if(startIndex>=appWallBeanList.size()){
						if(!StringUtils.isEmpty(primativeResource.getResourcePlayPath())){
							ArrayList<ResourceDetail> tempList=new ArrayList<ResourceDetail>();
							tempList.add(primativeResource);				
							playVideo(tempList,context,0); 
						}
						return;
					}
					
					// The toast shows a 1-based position: index 2 in a list of 5 reads
					// "播放个数:5,开始位置:3".
					Toast.makeText(context, "播放个数:"+appWallBeanList.size()+",开始位置:"+(startIndex+1), Toast.LENGTH_SHORT).show();
					playVideo(appWallBeanList,context,startIndex);
					
				}
		   }    
		}
	/**
	 * Follows the same flow as AsyGetCategoryPlayList, but the list comes from
	 * getRelationPlayList. That list is never null, so an empty module id ends in the NET_ERR
	 * toast.
	 */
	static class AsyGetRelationPlayList extends
			AsyncTask<Void, Void, ArrayList<ResourceDetail>> {

		private BaseActivity context;
		private ResourceDetail primativeResource;

		private String fromIntentModuleId;
		private String fromIntentReourceType;
		private String belongModuleId;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.showLoadingDialog();
		}

		public AsyGetRelationPlayList(String fromIntentModuleId,
				String fromIntentReourceType, String belongModuleId,
				ResourceDetail primativeResource, BaseActivity context) {

			this.fromIntentModuleId = fromIntentModuleId;
			this.fromIntentReourceType = fromIntentReourceType;
			this.belongModuleId = belongModuleId;
			this.primativeResource = primativeResource;
			this.context = context;
		}

		@Override
		protected ArrayList<ResourceDetail> doInBackground(Void... params) {
			ArrayList<ResourceDetail> appWallBeanList = getRelationPlayList(fromIntentModuleId,
					fromIntentReourceType, belongModuleId, context);
			return appWallBeanList;
		}

		@Override
		protected void onPostExecute(ArrayList<ResourceDetail> appWallBeanList) {

			super.onPostExecute(appWallBeanList);
			context.hidenDialog();
			if (appWallBeanList == null || appWallBeanList.size() <= 0) {

				Toast.makeText(context,
						NET_ERR,
						Toast.LENGTH_SHORT).show();
			} else {
				int startIndex = getPlayListStartIndex(appWallBeanList,
						primativeResource.getResourceId());
				// When the resource is missing from the list, it plays alone if it has a play
				// path; the method returns before the count toast either way.
				if (startIndex >= appWallBeanList.size()) {
					if (!StringUtils.isEmpty(primativeResource
							.getResourcePlayPath())) {
						ArrayList<ResourceDetail> tempList = new ArrayList<ResourceDetail>();
						tempList.add(primativeResource);
						playVideo(tempList, context, 0);
					}
					return;
				}
				Toast.makeText(
						context,
						"播放个数:" + appWallBeanList.size() + ",开始位置:"
								+ (startIndex + 1), Toast.LENGTH_SHORT)
						.show();
				playVideo(appWallBeanList, context, startIndex);

			}
		}
	}
}
