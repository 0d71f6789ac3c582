/*
 * Loads the prices for one module in the background and turns them into a list of VIP periods for
 * a callback. onPreExecute shows the host activity's loading dialog, doInBackground sends the
 * price request with params[0] as the module id, and onPostExecute hides the dialog, builds the
 * list and hands it to the callback on the UI thread. The Context must be a BaseActivity, or the
 * casts in onPreExecute and onPostExecute throw. A failed request yields null, which reaches the
 * callback as an empty list rather than null.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;

import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.bean.PackagePrice;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAsy extends AsyncTask<String, Void, PackagePrice>{
	private VipPriceAsyCallback callback;
	private Context context;
	public VipPriceAsy(Context context  , VipPriceAsyCallback callback){
		this.callback= callback;
		this.context = context;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		((BaseActivity)context).showLoadingDialog();
	}
	@Override
	protected PackagePrice doInBackground(String... params) {
		// Read outside the try, so executing the task with no argument throws instead of producing
		// a null result.
		String moduleId = params[0];
		PackagePrice result;
		try {
			// 10031: package price request
			result = (PackagePrice) Api.getInstance(context).requestNet(
					ApiIdConstants.APIID_GET_VIP_PRICE, moduleId);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	@Override
	protected void onPostExecute(PackagePrice result) {
		super.onPostExecute(result);
		List<VIPPeriod> viewDatas = new ArrayList<VIPPeriod>();
		((BaseActivity)context).hidenDialog();
		// Periods priced at exactly 0.0 are left out and the rest keep a fixed order; e.g. only
		// month 30.0 and year 300.0 give two entries, buyType 3 then 6.
		if (result != null) {
			if (result.getOneDay() != 0.0) {
				VIPPeriod vipPeriod = new VIPPeriod("1天", result.getOneDay(), 1);
				viewDatas.add(vipPeriod);
			}
			if (result.getHebdomad() != 0.0) {
				VIPPeriod vipPeriod = new VIPPeriod("7天", result.getHebdomad(),
						2);
				viewDatas.add(vipPeriod);
			}
			if (result.getMonth() != 0.0 ) {
				VIPPeriod vipPeriod = new VIPPeriod("1个月", result.getMonth(), 3);
				viewDatas.add(vipPeriod);
			}
			if (result.getQuarter() != 0.0) {
				VIPPeriod vipPeriod = new VIPPeriod("3个月", result.getQuarter(),
						4);
				viewDatas.add(vipPeriod);
			}
			if (result.getHalfAyear() != 0.0 ) {
				VIPPeriod vipPeriod = new VIPPeriod("6个月", result.getHalfAyear(),
						5);
				viewDatas.add(vipPeriod);
			}

			if (result.getYear() != 0.0 ) {
				VIPPeriod vipPeriod = new VIPPeriod("1年", result.getYear(), 6);
				viewDatas.add(vipPeriod);
			}
		}
		callback.vipPriceReady(viewDatas);
	}
	public interface VipPriceAsyCallback{
		public void vipPriceReady(List<VIPPeriod> viewDatas);
	}
}
