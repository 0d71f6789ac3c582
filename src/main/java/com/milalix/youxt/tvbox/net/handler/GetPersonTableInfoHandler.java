/*
 * Parses the user's module table from the response's "data" array into HomePackageInfo items. It
 * keeps only entries whose "id" is a positive integer and sorts them by the server-supplied
 * "position". Null or empty text yields null; otherwise a list is returned, possibly empty.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.HomePackageInfo;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class GetPersonTableInfoHandler extends BaseResponseHandler<List<HomePackageInfo>> {

	@Override
	public List<HomePackageInfo> resolveResponse(ResponseWrapper myWrapper) {
		
		List<HomePackageInfo> result = new ArrayList<HomePackageInfo>();
		String json = parseText(myWrapper);
		if (json == null || json.isEmpty()) {
			result = null;
		} else {
			try {
				JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
					JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");
					if (jsonArrayWrapper != null) {
						for (int i = 0; i < jsonArrayWrapper.length(); i++) {
							HomePackageInfo homePackageInfo = new HomePackageInfo();
							JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
							String modelID = objWrapper.getString("id");
							String modelName = objWrapper.getString("name");
							// Here the index comes from the server's "position", not from a
							// running count. Order can therefore differ from array order, and
							// equal positions can occur.
							int position = objWrapper.getInt("position");
							int modelFlag = objWrapper.getInt("moduleFlag");
							
							// A non-numeric id throws NumberFormatException, which the
							// JSONException handler below does not catch.
							if (Integer.parseInt(modelID) > 0) {
								homePackageInfo.setIndex(position);
								homePackageInfo.setPackageId(modelID);
								homePackageInfo.setPackageName(modelName);
								homePackageInfo.setPackageType(modelFlag);
								result.add(homePackageInfo);
							}
						}
					}

			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Sorts ascending by index. Collections.sort is stable, so for positions 2, 0, 2 the
			// result is the 0 entry, then both 2 entries in array order.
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
