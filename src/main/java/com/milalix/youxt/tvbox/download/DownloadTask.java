/*
 * Holds the state of one download: source URL, target directory and file name, bytes counted so
 * far, file size, a state code, a stop flag and the DownLoadHandler passed in. The full
 * constructor also creates the target directory and an empty target file, so the path exists
 * before any data is written. Through compareTo, tasks sort by downloadTime with the latest first.
 */
package com.milalix.youxt.tvbox.download;

import java.io.File;
import java.io.IOException;

public class DownloadTask  implements Comparable<DownloadTask> {
	private String id;// 资源id
	private String downLoadUrl="";
	private String fileDir;
	private String fileName;
	 
	private int hasDownloadCount;//已经下载的长度
	/**
	 * State codes kept in downLoadState: 0 complete, 1 in progress, 2 waiting, -1 error.
	 */
	public static final int downloadState_complete=0;	 
	public static final int downloadState_ing=1; 
	public static final int downloadSate_waiting=2;
	public static final int downloadState_error=-1;
	
	/**
	 * Type codes kept in downloadType, which defaults to 0 (resource).
	 */
	public static final int downloadType_resource=0;	 
	public static final int downloadType_appWall=1; 
	
	  
	private int fileSize;
	private int downLoadState;
	private long downloadTime;
	private boolean isStop;

	private DownLoadHandler downloadHandler;
	private String downloadDesc;	 
	private int downloadType=0;
	 
	/**
	 * Creates no file and leaves every path field null except downLoadUrl, which starts as an
	 * empty string.
	 */
	public DownloadTask() {		 
	}
	public DownloadTask(String id, String downLoadUrl, String fileDir,String fileName,
			DownLoadHandler downloadHandler,String downloadDesc,int downloadType) {
		this.id = id;
		this.downLoadUrl = downLoadUrl;
		this.fileDir = fileDir;
		this.fileName=fileName;
		this.downloadHandler = downloadHandler;
		this.downloadDesc= downloadDesc;
		this.downloadType=downloadType;
 
		// The file path is plain concatenation, so fileDir must end with a separator;
		// "/sdcard/res/" plus "a.mp4" works, while "/sdcard/res" would give "/sdcard/resa.mp4".
		File dir = new File(fileDir); 
		File file=new File(fileDir+fileName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		if (!file.exists()) {
			try { 
				// If creation fails, the error is only printed and the task is still built.
				file.createNewFile();
			} catch (IOException e) {
			 
				e.printStackTrace();
			}
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
 
 

	public String getFileDir() {
		return fileDir;
	}
	public void setFileDir(String fileDir) {
		this.fileDir = fileDir;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getHasDownloadCount() {
		return hasDownloadCount;
	}
	public void setHasDownloadCount(int hasDownloadCount) {
		this.hasDownloadCount = hasDownloadCount;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	public int getDownLoadState() {
		return downLoadState;
	}
	public void setDownLoadState(int downLoadState) {
		this.downLoadState = downLoadState;
	}
	public DownLoadHandler getDownloadHandler() {
		return downloadHandler;
	}
	public void setDownloadHandler(DownLoadHandler downloadHandler) {
		this.downloadHandler = downloadHandler;
	}

	public String getDownloadDesc() {
		return downloadDesc;
	}

	public void setDownloadDesc(String downloadDesc) {
		this.downloadDesc = downloadDesc;
	}

	public int getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(int downloadType) {
		this.downloadType = downloadType;
	}
	public boolean isStop() {
		return isStop;
	}
	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}
	

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}
	@Override
	public int compareTo(DownloadTask arg0) {
	  int result=0;
	  if(downloadTime>arg0.downloadTime)
	  { 
		  result=-1;
	  }
	  else if(downloadTime<arg0.downloadTime)
	  { 
		  result=1;
	  }
	  return result;
	}
	
}
