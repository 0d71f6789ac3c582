/*
 * Converts the response's "data" array into a flat list of ResourceCategory items. Each item gets
 * its id from "categoryID", its name from "name", and the integer hasChildren flag. The children
 * themselves are not loaded here.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceCategory;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetResourceCategoryListHandler extends BaseResponseHandler<List<ResourceCategory>>{



	@Override
	public List<ResourceCategory> resolveResponse(ResponseWrapper myWrapper) {
		// This list is returned on every path. A JSONException ends parsing and keeps the
		// categories already added, in array order.
		List<ResourceCategory> resourceCategoryList = new ArrayList<ResourceCategory>();

		String json = parseText(myWrapper);

		try {
			
			JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);

			JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");
			
			for(int i=0;i<jsonArrayWrapper.length();i++){
				
				JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
				
				String categoryID = objWrapper.getString("categoryID");
			
				String categoryName=objWrapper.getString("name");
				
				// The flag is stored as received, without any range check.
				int hasChildren=objWrapper.getInt("hasChildren");
				
				ResourceCategory resourceCategory = new ResourceCategory();
				
				resourceCategory.categoryID=categoryID;
				
				resourceCategory.name=categoryName;
				
				resourceCategory.hasChildren=hasChildren;
								
				resourceCategoryList.add(resourceCategory);
			
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resourceCategoryList;
	}

}
