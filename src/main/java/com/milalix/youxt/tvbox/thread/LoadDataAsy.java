/*
 * Runs a caller's load through AsyncTask and passes the same flag to each LoadCallback hook:
 * onLoadBefore on the UI thread, then onLoading on a worker thread with the execute arguments,
 * then onLoadAfter on the UI thread with whatever onLoading returned.
 */
package com.milalix.youxt.tvbox.thread;

import android.content.Context;
import android.os.AsyncTask;

import com.milalix.youxt.tvbox.interfacecallback.LoadCallback;

public class LoadDataAsy extends AsyncTask<Object, Void, Object> {
	
	private Context context;
	private int flag;
	private LoadCallback loadCallback;	

	public LoadDataAsy(Context context,int flag,LoadCallback loadCallback) {
		this.context = context;
		this.flag = flag;
		this.loadCallback = loadCallback;

	}
	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadCallback.onLoadBefore(flag);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCallback.onLoading(flag, params);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		loadCallback.onLoadAfter(flag, result);
	}
}
