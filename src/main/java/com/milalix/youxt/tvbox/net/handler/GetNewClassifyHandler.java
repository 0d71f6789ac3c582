/*
 * Builds a three-part filter tree from the first object of the response's "data" array. Its
 * "newAge", "newScene" and "newCategory" arrays each become the children of a locally created
 * parent. The parents have fixed ids 521, 519 and 520 and are added in that order. Elements of
 * "data" after the first are ignored.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceCategory;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetNewClassifyHandler extends BaseResponseHandler<List<ResourceCategory>> {



	@Override
	public List<ResourceCategory> resolveResponse(ResponseWrapper myWrapper) {

		List<ResourceCategory> resourceCategoryList = new ArrayList<ResourceCategory>();

		String json = parseText(myWrapper);

		try {			
			JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);

			JsonArrayWrapper jsonArrayWrapper = jsonObjWrapper.getJSONArray("data");

			JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(0);

			JsonArrayWrapper ageArrayWrapper=objWrapper.getJSONArray("newAge");

			List<ResourceCategory> ageList = new ArrayList<ResourceCategory>();	

			for(int j=0;j<ageArrayWrapper.length();j++){				
				JsonObjWrapper ageWrapper=ageArrayWrapper.getJSONObject(j);
				String categoryID = ageWrapper.getString("id");
				String categoryName=ageWrapper.getString("categoryName");
				ResourceCategory category = new ResourceCategory();
				category.categoryID = categoryID;
				category.name = categoryName;
				ageList.add(category);
			}

			// Reorders the age children so the server's third entry comes first: A, B, C becomes
			// C, A, B. At least three age entries are required; with fewer, get(2) throws
			// IndexOutOfBoundsException, which the JSONException handler does not catch. Entries
			// past the third are dropped.
			List<ResourceCategory> ageListn = new ArrayList<ResourceCategory>();
			ageListn.add(ageList.get(2));
			ageListn.add(ageList.get(0));
			ageListn.add(ageList.get(1));

			JsonArrayWrapper sceneArrayWrapper=objWrapper.getJSONArray("newScene");

			List<ResourceCategory> sceneList = new ArrayList<ResourceCategory>();

			// Scene children keep the server's order.
			for(int j=0;j<sceneArrayWrapper.length();j++){				
				JsonObjWrapper ageWrapper=sceneArrayWrapper.getJSONObject(j);
				String categoryID = ageWrapper.getString("id");
				String categoryName=ageWrapper.getString("categoryName");
				ResourceCategory category = new ResourceCategory();
				category.categoryID = categoryID;
				category.name = categoryName;
				sceneList.add(category);
			}

			JsonArrayWrapper categoryArrayWrapper=objWrapper.getJSONArray("newCategory");

			List<ResourceCategory> categoryList = new ArrayList<ResourceCategory>();

			// Type children also keep the server's order.
			for(int j=0;j<categoryArrayWrapper.length();j++){				
				JsonObjWrapper ageWrapper=categoryArrayWrapper.getJSONObject(j);
				String categoryID = ageWrapper.getString("id");
				String categoryName=ageWrapper.getString("categoryName");
				ResourceCategory category = new ResourceCategory();
				category.categoryID = categoryID;
				category.name = categoryName;
				categoryList.add(category);
			}

			// Parents are added only after all three arrays are parsed. A JSONException anywhere
			// above therefore leaves the returned list empty.
			ResourceCategory age = new ResourceCategory();
			age.categoryID="521";
			age.name = "年龄";
			age.setChildResourceCategory(ageListn);
			resourceCategoryList.add(age);

			ResourceCategory scene = new ResourceCategory();
			scene.categoryID="519";
			scene.name = "场景";
			scene.setChildResourceCategory(sceneList);

			resourceCategoryList.add(scene);

			ResourceCategory category = new ResourceCategory();
			category.categoryID="520";
			category.name = "类型";
			category.setChildResourceCategory(categoryList);

			resourceCategoryList.add(category);

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return resourceCategoryList;
	}

}
