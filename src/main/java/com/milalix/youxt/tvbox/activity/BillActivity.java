/*
 * Lists the user's bills. onCreate attaches an empty BillAdapter to the list view and starts
 * BillTask. The task shows a loading dialog, fetches bills for the current user ID through Api on
 * a background thread, hides the dialog and adds the result to the adapter.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.BillAdapter;
import com.milalix.youxt.tvbox.bean.Bill;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillActivity extends BaseActivity{
	ListView lv;
	BillAdapter ba;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		lv = (ListView) findViewById(R.id.lv_content);
		ba = new BillAdapter();
		lv.setAdapter(ba);
		// A single-thread executor runs the one task; shutdown right after submission still lets
		// that task finish and only refuses further tasks.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		new BillTask().executeOnExecutor(executor);
		executor.shutdown();
	}
	
	class BillTask extends AsyncTask<Object, Void, List<Bill>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingDialog();
		}

		@Override
		protected List<Bill> doInBackground(Object... params) {
			List<Bill> list = null;
			try {
				list = Api.getInstance(BillActivity.this).billList(CommonUtil.getUserID(), ApiIdConstants.APIID_GET_BILL);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(List<Bill> result) {
			super.onPostExecute(result);
			hidenDialog();
			if(result != null)
				ba.add(result);
		}
		
	}
}
