/*
 * Relays download events from worker threads to listeners on the thread whose Looper owns this
 * handler. A worker sends a Message whose what field is one of four codes: init with the total
 * length, progress with bytes so far, finish, or net error. handleMessage passes each message on
 * to every listener in the list, in order of registration. The list is a plain ArrayList, and the
 * listener given to the constructor starts as its first entry.
 */
package com.milalix.youxt.tvbox.download;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class DownLoadHandler extends Handler{
	
	private DownloadListener downloadListener;
	
	private List<DownloadListener> downloadListenerList = new ArrayList<DownloadListener>();
	
	public final static int download_net_error = -1;
	
	public final static int download_ing = -100;
	
	public final static int download_finish = 0;
	
	public final static int download_init = -1000;
	
	public DownLoadHandler(DownloadListener downloadListener){
		this.downloadListener = downloadListener;
		downloadListenerList.add(downloadListener);
	}

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		// A what value outside the four codes is ignored.
		switch (msg.what) {
			case download_finish:
				notifyDownloadSuccess();
				break;
			case download_net_error:
				notifyNetError();
				break;
			case download_init:
				notifyInit(msg);
				break;
			case download_ing:
				notyifyDownloading(msg);
				break;
		}
	}
	
	private void notifyDownloadSuccess(){
		for(DownloadListener downloadListener:downloadListenerList){
			downloadListener.downLoadSuccess();
		}
	}
	
	/**
	 * msg.obj is expected to hold the total length as a boxed Integer; a null or any other type
	 * gives 0, so listeners may be told the total is 0.
	 */
	private void notifyInit(Message msg){
		int sumCount = 0;
		Object obj = msg.obj;
		if(obj != null && obj instanceof Integer){
			sumCount = (Integer) obj;
		}
		for(DownloadListener downloadListener:downloadListenerList){
			downloadListener.downLoadInit(sumCount);
		}
	}
	
	/**
	 * The count is the running total of bytes written, not the size of the latest chunk.
	 */
	private void notyifyDownloading(Message msg){
		int count = 0;
		Object obj = msg.obj;
		if(obj != null && obj instanceof Integer){
			count = (Integer) obj;
		}
		for(DownloadListener downloadListener:downloadListenerList){
			downloadListener.downLoadProgress(count);
		}
	}
	
	private void notifyNetError(){
		for(DownloadListener downloadListener:downloadListenerList){
			downloadListener.downLoadError();
		}
	}
	
	/**
	 * Null is skipped, but duplicates are not checked, so a listener added twice is called twice
	 * per event.
	 */
	public void addDownloadListener(DownloadListener downloadListener){
		if(downloadListener != null){
			downloadListenerList.add(downloadListener);
		}
	}

	public List<DownloadListener> getDownloadListenerList() {
		return downloadListenerList;
	}

	/**
	 * Replaces the whole list, the constructor's listener included; the caller's list object is
	 * used as is, so later changes to it affect dispatch, and null makes the next dispatch throw
	 * NullPointerException.
	 */
	public void setDownloadListenerList(List<DownloadListener> downloadListenerList) {
		this.downloadListenerList = downloadListenerList;
	}
	
}
