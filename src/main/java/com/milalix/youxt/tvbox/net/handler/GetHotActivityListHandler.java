/*
 * Maps each object of the response's "data" array to a HotActivityList entry with its numeric id,
 * activity name, TV icon and source, start and end times, and link. The times stay as the strings
 * the server sent, and no reordering is applied.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.HotActivityList;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetHotActivityListHandler extends
		BaseResponseHandler<List<HotActivityList>> {

	@Override
	public List<HotActivityList> resolveResponse(ResponseWrapper myWrapper) {
		// This list is returned on every path. A JSONException stops the loop and keeps the
		// entries built so far, possibly none.
		List<HotActivityList> hotlist = new ArrayList<HotActivityList>();
		String json = parseText(myWrapper);
		try {
			JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
			JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper
					.getJSONArray("data");
			for (int i = 0; i < jsonArrayWrapper.length(); i++) {
				JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
				int id = objWrapper.getInt("id");
				String name = objWrapper.getString("activityName");
				String icon = objWrapper.getString("tvIcon");
				String src = objWrapper.getString("tvSrc");
				String startTime = objWrapper.getString("startTime");
				String endTime = objWrapper.getString("endTime");
				String activityLink= objWrapper.getString("activityLink");
				// All seven fields are read before the entry is created, so an element is added
				// whole or not at all.
				HotActivityList list = new HotActivityList();
				list.setaId(id);
				list.setActivityName(name);
				list.setTvIcon(icon);
				list.setTvSrc(src);
				list.setStartTime(startTime);
				list.setEndTime(endTime);
				list.setActivityLink(activityLink);
				hotlist.add(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hotlist;
	}
}
