/*
 * Extracts an order code and pay-info text from the response's "data" object. A PayInfo is built
 * only when data.status is 1; any other status or a JSONException returns null.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.PayInfo;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class PayInfoHandler extends BaseResponseHandler<PayInfo> {

	@Override
	public PayInfo resolveResponse(ResponseWrapper myWrapper) {
		int status;
		String orderCode;
		String payInfoMsg;
		JsonObjWrapper rootObjWrapper;
		PayInfo payInfo = null;
		try {
			rootObjWrapper = new JsonObjWrapper(parseText(myWrapper));
			JsonObjWrapper jsonObjWrapper = rootObjWrapper.getJSONObject("data");
			status = jsonObjWrapper.getInt("status");
			// Only status 1 builds a result. Status 0 or 2, for example, falls to default and
			// payInfo stays null.
			switch (status) {
				case 1:
					orderCode = jsonObjWrapper.getString("orderCode");
					payInfoMsg = jsonObjWrapper.getString("payInfo");
					payInfo = new PayInfo();
					payInfo.setOrderCode(orderCode);
					payInfo.setPayInfo(payInfoMsg);
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payInfo;
	}
}
