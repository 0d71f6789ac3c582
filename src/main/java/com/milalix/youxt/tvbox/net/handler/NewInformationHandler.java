/*
 * Parses a response whose "data" array holds news items into a list of NewInformation, one per
 * element, in array order. A null body gives null, while a missing "data" array gives an empty
 * list.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.NewInformation;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewInformationHandler extends BaseResponseHandler<List<NewInformation>> {

	@Override
	public List<NewInformation> resolveResponse(ResponseWrapper myWrapper) {
		List<NewInformation> resourceList = new ArrayList<NewInformation>();
		String json = parseText(myWrapper);
		if (null == json) {
			resourceList = null;
		} else {
			try {
				JsonObjWrapper rootObjWrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = rootObjWrapper.getJSONArray("data");
				if (null != jsonArrayWrapper) {
					for (int i = 0; i < jsonArrayWrapper.length(); i++) {
						JsonObjWrapper jsonParse = jsonArrayWrapper.getJSONObject(i);
						String content = jsonParse.getString("content");
						String description = jsonParse.getString("description");
						String headline = jsonParse.getString("headline");
						String id = jsonParse.getString("id");
						String sendTime = jsonParse.getString("sendTime");
						String sendUser = jsonParse.getString("senduser");
						// The constructor takes id, headline, content, description, sendTime and
						// sendUser in that order, which differs from the order of the reads above.
						NewInformation newInformation = new NewInformation(id, headline, content, description, sendTime, sendUser);
						resourceList.add(newInformation);
					}

				}

			} catch (JSONException e) {
				// A JSONException stops the loop, and the items already added are still returned.
				e.printStackTrace();
			}
		}
		return resourceList;
	}
}
