/*
 * Turns the "data" array of a JSON response into GardenCategory objects, one per element in array
 * order. Each element's "categoryID" becomes the id and its "name" becomes the name.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.GardenCategory;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GardenResourceClassifyHandler extends BaseResponseHandler<List<GardenCategory>>{

	@Override
	public List<GardenCategory> resolveResponse(ResponseWrapper myWrapper) {
		
		String json = parseText(myWrapper);		
	    // This list is returned on every path. A JSONException partway through leaves only the
	    // categories added before it.
	    List<GardenCategory> GardenCategoryList=new ArrayList<GardenCategory>();
		try {
			JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
			JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");	
			for(int i=0;i<jsonArrayWrapper.length();i++){
				JsonObjWrapper objWrapper=jsonArrayWrapper.getJSONObject(i);
				String id = objWrapper.getString("categoryID");
			    String name = objWrapper.getString("name");
			    // A category is added only after both fields are read, so an element whose read
			    // throws adds nothing.
			    GardenCategory gardenCategory=new GardenCategory();
			    gardenCategory.setId(id);
			    gardenCategory.setName(name);
			    GardenCategoryList.add(gardenCategory);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return GardenCategoryList;
	
	}

}
