/*
 * Reads the "status" string from each object in the response's "data" array and returns the one
 * from the last element. Null text gives null, and an absent or empty array gives "".
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class DeleteResourceHandler extends BaseResponseHandler<String>{

	
	@Override
	public String resolveResponse(ResponseWrapper myWrapper) {
		String result = "";
		String json = parseText(myWrapper);
		if(json==null) {
			result = null;
		}else{
			try {
				 JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
				 JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");
				String status = "";
				if(jsonArrayWrapper!=null){
					for(int i=0;i<jsonArrayWrapper.length();i++){
						JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
						// Each pass overwrites result, so for statuses "a" then "b" the method
						// returns "b". A JSONException keeps whatever was last assigned.
						status = objWrapper.getString("status");
						result = status;
					}
				}
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		return result;
	}

}
