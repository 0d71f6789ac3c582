/*
 * Runs file downloads on a fixed pool of three threads, tracking each by string id in a shared
 * ConcurrentHashMap. pushTask registers a task once per id and submits a SubThread for it. Each
 * SubThread reads the content length, sizes the target file, streams the bytes over HTTP Range
 * requests and posts init, progress, finish or error messages to the task's DownLoadHandler. A map
 * entry marks a live download: the worker removes it when it ends, and removing it from outside,
 * as exit does, makes the worker stop at its next chunk or pause check.
 */
package com.milalix.youxt.tvbox.download;

import android.os.Message;
import android.os.SystemClock;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.utils.ResourceFileUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadManager {
	
	/**
	 * Id to task for every download pushed and not yet ended; workers check membership here to
	 * decide whether to carry on.
	 */
	private static Map<String, DownloadTask> downloadTaskMap = new ConcurrentHashMap<String, DownloadTask>();
	
	/**
	 * At most three downloads transfer at once; later tasks queue in the pool and stay in the
	 * waiting state until their worker writes its first chunk.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(3);
	
	/**
	 * A new id gets a task marked waiting with the current time, which is then queued. For an id
	 * already in the map, the existing task is returned with only its handler replaced, so the
	 * other arguments are ignored.
	 */
	public static DownloadTask pushTask(String id, String downLoadUrl, String fileDir, String fileName, DownLoadHandler handler,String downloadDesc,int downloadType){
		DownloadTask downloadTask;
		if(!downloadTaskMap.containsKey(id)){
			downloadTask = new DownloadTask(id, downLoadUrl, fileDir, fileName, handler,downloadDesc,downloadType);
			downloadTask.setDownLoadState(DownloadTask.downloadSate_waiting);
			downloadTask.setDownloadTime(System.currentTimeMillis());
			downloadTaskMap.put(id, downloadTask);
			threadPool.submit(new SubThread(downloadTask));
		}else{
			downloadTask = downloadTaskMap.get(id);
			downloadTask.setDownloadHandler(handler);
		}
		return downloadTask;
	}
	
	/**
	 * Like the overload above, but a task whose id is already present is returned untouched with
	 * nothing queued; null comes back as null.
	 */
	public static DownloadTask pushTask(DownloadTask downloadTask){
		if(downloadTask != null && !downloadTaskMap.containsKey(downloadTask.getId())){
			downloadTask.setDownLoadState(DownloadTask.downloadSate_waiting);
			downloadTask.setDownloadTime(System.currentTimeMillis());
			downloadTaskMap.put(downloadTask.getId(), downloadTask);
			threadPool.submit(new SubThread(downloadTask));
		}
		return downloadTask;
	}
	
	/**
	 * Appends userID and resourceID to the prefix, whose trailing '?' opens the query; with no
	 * logged-in user, userID is empty. For example, user 42 and resource 7 give
	 * ...downloadResource?userID=42&resourceID=7. The resource id is also the task key, so a
	 * repeat call while the download runs joins the existing task.
	 */
	public static DownloadTask downloadResourceDetial(ResourceDetail resourceDetail, DownLoadHandler downLoadHandler){
		DownloadTask downloadTask = null;
    	String userId = "";
    	if(EducationApplication.user != null){
    		userId = EducationApplication.user.getUserId();
    	}
    	String downLoadUrl = Constants.downloadResource + "userID=" + userId + "&resourceID=" + resourceDetail.getResourceId();
    	String fileName = ResourceFileUtils.getFileNamebyResource(resourceDetail);
    	String folderResource = ResourceFileUtils.getFileDirbyResource(resourceDetail);
    	downloadTask = pushTask(resourceDetail.getResourceId(), downLoadUrl, folderResource, fileName, downLoadHandler,resourceDetail.getResourceName(),DownloadTask.downloadType_resource);
    	return downloadTask;
	}
	
	public static DownloadTask findDownLoadTaskById(String id){
		return downloadTaskMap.get(id);
	}
	
	
	/**
	 * Keeps only tasks in the waiting or in-progress state and orders them by DownloadTask's own
	 * compareTo. Ended tasks are already gone from the map.
	 */
	public static List<DownloadTask> findDownloadingResource(){
		List<DownloadTask> result = new ArrayList<DownloadTask>();
		Set<Map.Entry<String, DownloadTask>> entrySet = downloadTaskMap.entrySet();
		Iterator<Map.Entry<String, DownloadTask>> iterator = entrySet.iterator();
		while(iterator.hasNext()){
			Map.Entry<String, DownloadTask> next = iterator.next();
			DownloadTask value = next.getValue();
			int downloadState = value.getDownLoadState();
			if(downloadState == DownloadTask.downloadSate_waiting || downloadState == DownloadTask.downloadState_ing){
				result.add(value);
			}
		}
		Collections.sort(result);
		return result;
	}
	
	/**
	 * Same filter, but the ids are sorted as strings, so "10" comes before "9".
	 */
	public static List<String> findDownloadingResourceID(){
		List<String> result = new ArrayList<String>();
		Set<Map.Entry<String, DownloadTask>> entrySet = downloadTaskMap.entrySet();
		Iterator<Map.Entry<String, DownloadTask>> iterator = entrySet.iterator();
		while(iterator.hasNext()){
			Map.Entry<String, DownloadTask> next = iterator.next();
			DownloadTask value = next.getValue();
			int downloadState = value.getDownLoadState();
			if(downloadState == DownloadTask.downloadSate_waiting || downloadState == DownloadTask.downloadState_ing){
				result.add(value.getId());
			}
		}
		Collections.sort(result);
		return result;
	}
	
	/**
	 * Only clears the map. Each worker then sees its id missing at its next chunk or pause check
	 * and ends through its finally block, which still sends an error message to its handler.
	 */
	public static void exit(){
		downloadTaskMap.clear();
	}
	
	
	/**
	 * Although a Thread, it is only submitted to the pool as a Runnable; run() executes on a pool
	 * thread and this Thread object is never started.
	 */
	static class SubThread extends Thread{
		
		private DownloadTask downLoadTask;
		
		public SubThread(DownloadTask downLoadTask){
			this.downLoadTask = downLoadTask;
		}
		
		@Override
		public void run() {
			try {
				// An unknown length (-1) or a failed lookup (0) can never count as complete,
				// because completion requires fileLength > 0, so such a task ends as an error.
				int fileLength = getContentLength(downLoadTask.getDownLoadUrl());
				// Directory and name are joined with no separator added, so getFileDir must end
				// with one.
				File file = new File(downLoadTask.getFileDir() + downLoadTask.getFileName());
				RandomAccessFile raf = null;
				InputStream in = null;
				boolean complete = false;
				try {
					// "rws" makes each write reach storage before returning, and setLength sizes
					// the file up front so the writes fill it in place.
					raf = new RandomAccessFile(file, "rws");
					raf.setLength(fileLength);
					notifyDownloadInit(fileLength);
					downLoadTask.setFileSize(fileLength);
					in = getRangeStream(downLoadTask.getDownLoadUrl(), 0, fileLength - 1);
					// Each read posts one progress message with the running total; for example,
					// three full reads report 8192, 16384, then 24576.
					byte[] b = new byte[8192];
					int len = 0;
					int sumDownLoad = 0;
					while(true){
						// If getRangeStream failed, in is null and this throws
						// NullPointerException, which the inner catch turns into an error result.
						len = in.read(b);
						if(len <= 0){
							break;
						}
						// Seeking to the running total keeps writes contiguous, including after a
						// reconnect resumes from that offset.
						raf.seek(sumDownLoad);
						raf.write(b,0,len);
						sumDownLoad += len;
						downLoadTask.setHasDownloadCount(sumDownLoad);
						downLoadTask.setDownLoadState(DownloadTask.downloadState_ing);
						notifyDownloadIng(sumDownLoad);
						// 任务已被移除时中止下载
						if(!downloadTaskMap.containsKey(downLoadTask.getId())){
							// The inner catch takes this exception, so a removed task still passes
							// through finally and is reported as an error.
							throw new Exception();
						}
						//暂停存储状态，继续存储的话需要重新请求连接，从上次下载的位置继续
						boolean isFromPause = false;
						// While paused, the worker polls once a second and keeps its pool thread;
						// it quits if the task is removed in the meantime.
						while(downLoadTask.isStop()){
							if(!downloadTaskMap.containsKey(downLoadTask.getId())){
								throw new Exception();
							}
							SystemClock.sleep(1000);
							isFromPause = true;
						}
						// Resuming drops the old stream and asks for the rest, e.g.
						// bytes=24576-99999 for a 100000-byte file after three chunks.
						if(isFromPause){
							in.close();
							in = getRangeStream(downLoadTask.getDownLoadUrl(), sumDownLoad, fileLength - 1);
						}
					}
					// 读满文件长度才算下载完成
					complete = fileLength > 0 && sumDownLoad == fileLength;
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Closing comes before the final message, so listeners are only told once the
					// file handle is released.
					if(raf != null){
						raf.close();
					}
					if(in != null){
						in.close();
					}
					// Only a transfer that read the whole length is finished (state 0); an error
					// answer, a short body or a caught exception is reported as failed (state -1).
					if(complete){
						notifyDownloadFinish();
						downLoadTask.setDownLoadState(DownloadTask.downloadState_complete);
					}else{
						notifyDownloadError();
						downLoadTask.setDownLoadState(DownloadTask.downloadState_error);
					}
					// The entry is removed last, after the final state and message, so a later
					// pushTask for the same id starts a fresh download.
					downloadTaskMap.remove(downLoadTask.getId());
					System.out.println(downLoadTask.getDownloadDesc() + "*************************download finish");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Reached when something in the finally block throws, such as a close, before the
				// entry was removed; if the entry is already gone, the task was fully reported and
				// nothing more is sent.
				if(downloadTaskMap.containsKey(downLoadTask.getId())){
					downLoadTask.setDownLoadState(DownloadTask.downloadState_error);
					downloadTaskMap.remove(downLoadTask.getId());
					notifyDownloadError();
					System.out.println(downLoadTask.getDownloadDesc() + "*************************download error");
				}
			}
		}
		
		/**
		 * Each helper builds a fresh Message and reads the task's handler at send time, so a
		 * handler swapped in by pushTask gets the remaining messages.
		 */
		private void notifyDownloadError(){
			Message msg = new Message();
			msg.what = DownLoadHandler.download_net_error;
			downLoadTask.getDownloadHandler().sendMessage(msg);
		}
		
		private void notifyDownloadFinish(){
			Message msg = new Message();
			msg.what = DownLoadHandler.download_finish;
			downLoadTask.getDownloadHandler().sendMessage(msg);
		}
		
		private void notifyDownloadIng(int sumDownLoad){
			Message msg = new Message();
			msg.what = DownLoadHandler.download_ing;
			msg.obj = sumDownLoad;
			downLoadTask.getDownloadHandler().sendMessage(msg);
		}
		
		private void notifyDownloadInit(int contentLength){
			Message msg = new Message();
			msg.what = DownLoadHandler.download_init;
			msg.obj = contentLength;
			downLoadTask.getDownloadHandler().sendMessage(msg);
		}
		
		/**
		 * Opens a connection only to read Content-Length. It returns 0 if opening fails, and -1 if
		 * the server gives no length or the length exceeds Integer.MAX_VALUE.
		 */
		private int getContentLength(String url){
			int result = 0;
			HttpURLConnection conn = null;
			try {
				URL fileUrl = new URL(url);
				conn = (HttpURLConnection)fileUrl.openConnection();
				result = conn.getContentLength();
			} catch (Exception e) {
				 e.printStackTrace();
			}finally{
				if(conn != null){
					conn.disconnect();
				}
			}
			return result;
		}
		
		/**
		 * The range is inclusive at both ends: 0 to 99999 covers a 100000-byte file. Failure
		 * returns null instead of throwing.
		 */
		private InputStream getRangeStream(String url, int start,int end){
			InputStream result = null;
			try {
				URL fileUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)fileUrl.openConnection();
				conn.addRequestProperty("Range", "bytes=" + start + "-" + end);
				result = conn.getInputStream();
			} catch (Exception e) {
				 e.printStackTrace();
			}
			return result;
		}
	}
}
