/*
 * Maps the response's "data" array to ResourcePackageList items, keeping array order. Each item
 * holds the package id, name, integer hasOrder flag and image download path.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourcePackageList;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetResourcePackageListHandler extends BaseResponseHandler<List<ResourcePackageList>>{

	@Override
	public List<ResourcePackageList> resolveResponse(ResponseWrapper myWrapper) {
	
		// This list is returned even when parsing fails. A JSONException keeps only the items
		// completed before it.
		List<ResourcePackageList> resourcePackageList = new ArrayList<ResourcePackageList>();
		String json = parseText(myWrapper);
		try {
	
			JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
			
			JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");
			
			for(int i=0;i<jsonArrayWrapper.length();i++){
				
				JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
				
				String id = objWrapper.getString("resourcePackageId");
				
				String name=objWrapper.getString("name");
				
				// Copied as the raw integer; no meaning is given to its values here.
				int hasOrder=objWrapper.getInt("hasOrder");
				
				String image=objWrapper.getString("imageDownloadPath");
				
				ResourcePackageList packageList  = new ResourcePackageList();
				
				packageList.setResourcePackageId(id);
				
				packageList.setName(name);
				
				packageList.setHasOrder(hasOrder);
				
				packageList.setImageDownloadPath(image);
								
				resourcePackageList.add(packageList);
			}

		} catch (JSONException e) {
		
			e.printStackTrace();
			
		}
		
		return resourcePackageList;
	}

}
