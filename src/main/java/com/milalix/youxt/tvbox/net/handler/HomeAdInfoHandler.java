/*
 * Turns each object in the response's "data" array into a HomeAdBean, keeping all seven fields as
 * strings. Null text yields null. A missing array returns an empty list, and a parse failure
 * returns the ads collected so far.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.HomeAdBean;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HomeAdInfoHandler extends BaseResponseHandler<List<HomeAdBean>> {

	@Override
	public List<HomeAdBean> resolveResponse(ResponseWrapper myWrapper) {
		List<HomeAdBean> result = new ArrayList<HomeAdBean>();
		String json = parseText(myWrapper);
		if (json == null) {
			result = null;
		} else {
			try {
				JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");
				// A null array skips the loop, so the result is an empty list rather than null.
				if(jsonArrayWrapper != null){
					
					for(int i=0;i<jsonArrayWrapper.length();i++){
						JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
						String activityLink = objWrapper.getString("activityLink");
						String imgUrl = objWrapper.getString("imgUrl");
						String moduleFlag = objWrapper.getString("moduleFlag");
						String moduleId = objWrapper.getString("moduleId");
						String moduleName = objWrapper.getString("moduleName");
						String remark = objWrapper.getString("remark");
						String resNum = objWrapper.getString("resNum");
						
						// All seven arguments are strings, so their order must match the
						// HomeAdBean constructor. Swapped arguments would still compile.
						HomeAdBean homeAdInfo = new HomeAdBean(activityLink,imgUrl,moduleFlag,moduleId,moduleName,remark,resNum);
						result.add(homeAdInfo);
					}
				}
				
			} catch (JSONException e) {

				e.printStackTrace();
			}
			
		}
		return result;
	}
}
