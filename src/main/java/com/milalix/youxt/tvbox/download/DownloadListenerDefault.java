/*
 * Drives a resource's download UI from DownLoadHandler callbacks. It updates a progress dialog
 * measured in kilobytes and a text view whose label shows the download state. On success it saves
 * a download record on an AsyncTask, encrypts the file and makes the view open the resource. On
 * failure it makes the view restart the download through DownLoadManager, using a new handler
 * bound to this same listener. The callbacks touch views, so the handler has to run on the UI
 * thread.
 */
package com.milalix.youxt.tvbox.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.EncUtils;

/**
 * 默认下载监听器
 */
public class DownloadListenerDefault implements DownloadListener{

	/**更新进度框*/
	private ProgressDialog downLoadProgress = null;
	/**资源详情*/
	private ResourceDetail resourceDetail = null;
	/**显示信息按钮*/
	private TextView btBuy;
	/**上下文*/
	private Context context;
	/**模块Id*/
	private int moduleId;

	/**
	 * btBuy must not be null, since every callback except downLoadProgress writes to it without a
	 * check; the dialog may be null.
	 */
	public DownloadListenerDefault(ProgressDialog downLoadProgress,
			ResourceDetail resourceDetail, TextView btBuy, Context context, int moduleId) {
		this.downLoadProgress = downLoadProgress;
		this.resourceDetail = resourceDetail;
		this.btBuy = btBuy;
		this.context = context;
		this.moduleId = moduleId;
	}

	/**下载开启*/
	@Override
	public void downLoadInit(int downloadSum) {
		btBuy.setText("下载中");
		btBuy.setVisibility(View.VISIBLE);
		if(downLoadProgress != null){
			if(!downLoadProgress.isShowing()){
				// Max and progress are both integer kilobytes so the bar stays consistent;
				// 5,000,000 bytes gives max 4882, and a length of -1 or 0 gives max 0.
				downLoadProgress.setMax(downloadSum / 1024);
				try{
					// show() can fail once the owning activity has finished, so the failure is
					// logged instead of crashing the callback.
					downLoadProgress.show();
				}catch(Exception e){
					Log.e("DownloadListenerDefault", "activity has finished ProgressDialog error");
				}
			}
		}
	}

	/**下载进度*/
	@Override
	public void downLoadProgress(int count) {
		if (downLoadProgress != null) {
			try {
				// The running byte count is divided the same way as the max, e.g. 2,048,000 bytes
				// gives 2000.
				downLoadProgress.setProgress(count / 1024);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**下载成功*/
	@Override
	public void downLoadSuccess() {
		if (downLoadProgress != null) {
			if (downLoadProgress.isShowing()) {
				try {
					downLoadProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if(resourceDetail != null){
			//保存下载资源记录
			new AsyncTask<Void, Void, Void>() {
				protected Void doInBackground(Void... arg0) {
					try {
						CommonUtil.saveDownloadResourceRecourd(resourceDetail);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}
				
			}.execute();
		}
		//对资源文件加密
		EncUtils.encResourceFile(resourceDetail);
		btBuy.setText("打开");
		btBuy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonUtil.staticOpenResource(resourceDetail, context);
				DownloadUiUtils.openDocumentResource(resourceDetail, context);	
			}
		});
	}

	/**下载出错*/
	@Override
	public void downLoadError() {
		if (downLoadProgress != null) {
			if (downLoadProgress.isShowing()) {
				try {
					downLoadProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		btBuy.setText("下载失败");
		btBuy.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View arg0) {
				// If the id is still in DownLoadManager's map, the existing task just takes the
				// new handler instead of starting over.
				DownLoadManager.downloadResourceDetial(resourceDetail, new DownLoadHandler(DownloadListenerDefault.this));
				btBuy.setText("下载中");
			}
		});
	}

	/********************************************
	 * Getters and Setters
	 * **************************************************
	 */
	public ProgressDialog getDownLoadProgress() {
		return downLoadProgress;
	}

	public void setDownLoadProgress(ProgressDialog downLoadProgress) {
		this.downLoadProgress = downLoadProgress;
	}

	public ResourceDetail getResourceDetail() {
		return resourceDetail;
	}

	public void setResourceDetail(ResourceDetail resourceDetail) {
		this.resourceDetail = resourceDetail;
	}

	public TextView getBtBuy() {
		return btBuy;
	}

	public void setBtBuy(Button btBuy) {
		this.btBuy = btBuy;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}
}
