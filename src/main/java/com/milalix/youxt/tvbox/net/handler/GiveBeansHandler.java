/*
 * Reads the integer "giveBeans" from the response's "data" object. It returns null when no text
 * was parsed, and 0 when "data" is absent or the read throws.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class GiveBeansHandler extends BaseResponseHandler<Integer>{

	
	@Override
	public Integer resolveResponse(ResponseWrapper myWrapper) {
		Integer giveBeans=0;
		String json = parseText(myWrapper);
		if(json==null) {
			giveBeans = null;
		}else{
			try {
				 JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
				 JsonObjWrapper objWrapper = jsonObjWrapper.getJSONObject("data");
				 if (objWrapper != null) {
					giveBeans = objWrapper.getInt("giveBeans");
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		return giveBeans;
	}

}
