/*
 * Parses subscribed modules from a response shaped as data.status plus data.list. List entries are
 * read only when status is 1. Each entry whose "moduleId" is a positive integer becomes a
 * SubscribePackageInfo with its name, type, icon, image, VIP flag, and the server's "location" as
 * its index. The list is then sorted by that index. Null text yields null; every other path
 * returns a list, possibly empty.
 */
package com.milalix.youxt.tvbox.net.handler;

import android.util.Log;

import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class GetSubscribePackagesHandler extends BaseResponseHandler<List<SubscribePackageInfo>> {

	@Override
	public List<SubscribePackageInfo> resolveResponse(ResponseWrapper myWrapper) {

		List<SubscribePackageInfo> result = new ArrayList<SubscribePackageInfo>();
		String json = parseText(myWrapper);
		// Logs the raw text before the null check, so a null response is logged as well.
		Log.d("MM", "GetSubscribePackagesHandler "+ json);
		if (json == null) {
			result = null;
		} else {
			try {
				JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
				JsonObjWrapper jsonObjWrapper1 = jsonObjWrapper.getJSONObject("data");
				int status = jsonObjWrapper1.getInt("status");
				if (status == 1) {
					JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper1.getJSONArray("list");
					if (jsonArrayWrapper != null) {
						for (int i = 0; i < jsonArrayWrapper.length(); i++) {
							SubscribePackageInfo subscribePackageInfo = new SubscribePackageInfo();
							JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
							String modelID = objWrapper.getString("moduleId");
							String modelName = objWrapper.getString("moduleName");
							String icon = objWrapper.getString("icon");
							String image = objWrapper.getString("image");
							// Order comes from "location", whereas the home package handler
							// numbers kept entries itself.
							int position = objWrapper.getInt("location");
							int modelType = objWrapper.getInt("moduleType");
							int vipFlag = objWrapper.getInt("vipFlag");
							
							// Entries whose moduleId is zero or negative are skipped. A
							// non-numeric id throws NumberFormatException, which the handler below
							// does not catch.
							if (Integer.parseInt(modelID) > 0) {
								subscribePackageInfo.setIndex(position);
								subscribePackageInfo.setPackageId(modelID);
								subscribePackageInfo.setPackageName(modelName);
								subscribePackageInfo.setPackageType(modelType);
								subscribePackageInfo.setPackageIcon(icon);
								subscribePackageInfo.setPackageImage(image);
								subscribePackageInfo.setVipFlag(vipFlag);
								result.add(subscribePackageInfo);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// After logging, execution goes on to sort and return the entries collected so
				// far.
				Log.e("MM", "GetSubscribePackagesHandler数据解析错误:"+e.getMessage());
			}

			Collections.sort(result, new Comparator<SubscribePackageInfo>() {
				@Override
				public int compare(SubscribePackageInfo lhs, SubscribePackageInfo rhs) {
					int result = 0;
					if (lhs.getIndex() < rhs.getIndex()) {
						result = -1;
					} else if (lhs.getIndex() > rhs.getIndex()) {
						result = 1;
					} else if (lhs.getIndex() == rhs.getIndex()) {
						result = 0;
					}
					return result;
				}
			});
		}
		return result;
	}

}
