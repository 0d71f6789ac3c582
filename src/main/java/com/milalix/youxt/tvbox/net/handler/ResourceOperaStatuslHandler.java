/*
 * Reads a resource's collect, recommend, comment and purchase flags, plus its file size, from the
 * "data" array into a ResourceOperaStatus. Each element makes a new object, so only the last
 * element's values are returned. A null body or an empty or missing array returns null.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceOperaStatus;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class ResourceOperaStatuslHandler extends BaseResponseHandler<ResourceOperaStatus> {

	@Override
	public ResourceOperaStatus resolveResponse(ResponseWrapper myWrapper) {
		String json = parseText(myWrapper);
		ResourceOperaStatus resourceOperaStatus = null;
		if (null == json) {
			resourceOperaStatus = null;
		} else {
			try {
				JsonObjWrapper rootObjWrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = rootObjWrapper.getJSONArray("data");
				if (null != jsonArrayWrapper) {
					for (int i = 0; i < jsonArrayWrapper.length(); i++) {
						JsonObjWrapper jsonParse = jsonArrayWrapper.getJSONObject(i);
						int isCollect = jsonParse.getInt("isCollect");
						int isRecommend = jsonParse.getInt("isRecommend");
						int isComment = jsonParse.getInt("isComment");
						int isBuy = jsonParse.getInt("isBuy");
						// filesize is read as a double, so a value such as 12.5 keeps its
						// fraction. The four flags are ints stored unchanged.
						double filesize = jsonParse.getDouble("filesize");
						if (null != json && !"".equals(json.trim())) {
							resourceOperaStatus = new ResourceOperaStatus();
							resourceOperaStatus.setIsCollect(isCollect);
							resourceOperaStatus.setIsRecommend(isRecommend);
							resourceOperaStatus.setIsComment(isComment);
							resourceOperaStatus.setIsBuy(isBuy);
							resourceOperaStatus.setFilesize(filesize);

						}
					}

				}

			} catch (JSONException e) {
				// A JSONException on a later element returns the object built from the previous
				// one.
				e.printStackTrace();
			}
		}
		return resourceOperaStatus;
	}
}
