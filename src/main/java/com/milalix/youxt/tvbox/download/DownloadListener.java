/*
 * Callbacks DownLoadHandler calls on its own thread: total length, success, running byte count,
 * error.
 */
package com.milalix.youxt.tvbox.download;

/**
 * 
 * 功能：下载监听器
 */
public interface DownloadListener {
	
	public void downLoadInit(int downloadSum);
	
	public void downLoadSuccess();
	
	public void downLoadProgress(int count);
	
	public void downLoadError();
}
