/*
 * Builds the home-screen package list from a response shaped as data.status plus data.list. List
 * entries are read only when status is 1. Each entry whose "moduleId" is a positive integer
 * becomes a HomePackageInfo with its name, flag, icon and image. Kept entries get consecutive
 * indexes, and the list is then sorted by index. Null text yields null; otherwise a list is
 * returned, possibly empty.
 */
package com.milalix.youxt.tvbox.net.handler;

import android.util.Log;

import com.milalix.youxt.tvbox.bean.HomePackageInfo;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class GetHomePackageHandler extends BaseResponseHandler<List<HomePackageInfo>> {

	@Override
	public List<HomePackageInfo> resolveResponse(ResponseWrapper myWrapper) {
		Log.d("MM", "GetHomePackageHandler");
		List<HomePackageInfo> result = new ArrayList<HomePackageInfo>();
		String json = parseText(myWrapper);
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
							// pos counts only kept entries, so for moduleIds "3", "0", "7" the
							// indexes are 0 and 1, with no gap.
							int pos = 0;
							for (int i = 0; i < jsonArrayWrapper.length(); i++) {
								HomePackageInfo homePackageInfo = new HomePackageInfo();
								JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
								String modelID = objWrapper.getString("moduleId");
								String modelName = objWrapper.getString("moduleName");
								String image = objWrapper.getString("image");
								String icon = objWrapper.getString("icon");
								int modelFlag = objWrapper.getInt("moduleFlag");
								
								// moduleId must parse as an integer. A NumberFormatException is
								// not caught by the JSONException handler below.
								if (Integer.parseInt(modelID) > 0) {
									homePackageInfo.setIndex(pos++);
									homePackageInfo.setPackageId(modelID);
									homePackageInfo.setPackageName(modelName);
									homePackageInfo.setPackageType(modelFlag);
									homePackageInfo.setPackageIcon(icon);
									homePackageInfo.setPackageImage(image);
									result.add(homePackageInfo);
								}
							}
						}
					}
				
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Indexes were assigned in insertion order, so this sort leaves the parsed order in
			// place. It runs after a parse failure too, on whatever entries were added.
			Collections.sort(result, new Comparator<HomePackageInfo>() {
				@Override
				public int compare(HomePackageInfo lhs, HomePackageInfo rhs) {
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
