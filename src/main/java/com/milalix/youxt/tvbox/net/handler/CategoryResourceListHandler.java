/*
 * Maps each object in the data array of a JSON response to a ResourceDetail under the same field
 * names. uploadTime and usedTime are read as longs, price and newPrice as ints, and authority and
 * vipFlag are set directly on public fields.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CategoryResourceListHandler extends BaseResponseHandler<List<ResourceDetail>>{

	@Override
	public List<ResourceDetail> resolveResponse(ResponseWrapper myWrapper) {
		// Never null: a JSONException stops the loop but keeps the entries already built, so a
		// failure on the fourth object returns three details.
		List<ResourceDetail> resourcePackageList = new ArrayList<ResourceDetail>();
		String json = parseText(myWrapper);
		try {
			JsonObjWrapper jObjWrapper = new JsonObjWrapper(json);
			
			JsonArrayWrapper jsonArrayWrapper = jObjWrapper.getJSONArray("data");
			
			for (int i = 0; i < jsonArrayWrapper.length(); i++) {
				JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
				
				String resourceId = objWrapper.getString("resourceId");
				String resourceName = objWrapper.getString("resourceName");
				String resourceIcon = objWrapper.getString("resourceIcon");
				String resourceDesc = objWrapper.getString("resourceDesc");
				String resourceType = objWrapper.getString("resourceType");
				String type = objWrapper.getString("type");
				long uploadTime = objWrapper.getLong("uploadTime");
				long usedTime = objWrapper.getLong("usedTime");
				int price = objWrapper.getInt("price");
				int newPrice = objWrapper.getInt("newPrice");
				String volume = objWrapper.getString("volume");
				String creator = objWrapper.getString("creator");
				String grade = objWrapper.getString("grade");
				String publisher = objWrapper.getString("publisher");
				String classCategoryId = objWrapper.getString("classCategoryId");
				String subject = objWrapper.getString("subject");
				String resourceModuleName = objWrapper.getString("resourceModuleName");
				String imageDownloadPath = objWrapper.getString("imageDownloadPath");
				String resourcePlayPath = objWrapper.getString("resourcePlayPath");
				String resourceModuleId = objWrapper.getString("resourceModuleId");
				
				ResourceDetail resourceDetail = new ResourceDetail();
				resourceDetail.setResourceId(resourceId);
				resourceDetail.setResourceName(resourceName);
				resourceDetail.setResourceIcon(resourceIcon);
				resourceDetail.setResourceDesc(resourceDesc);
				resourceDetail.setResourceType(resourceType);
				resourceDetail.setType(type);
				resourceDetail.setUploadTime(uploadTime);
				resourceDetail.setUsedTime(usedTime);
				resourceDetail.setPrice(price);
				resourceDetail.setNewPrice(newPrice);
				resourceDetail.setVolume(volume);
				resourceDetail.setCreator(creator);
				resourceDetail.setGrade(grade);
				resourceDetail.setPublisher(publisher);
				resourceDetail.setClassCategoryId(classCategoryId);
				resourceDetail.setSubject(subject);
				// The resourceModuleName value is stored through setReourcePackage, while
				// resourceModuleId goes to its own setter.
				resourceDetail.setReourcePackage(resourceModuleName);
				resourceDetail.setImageDownloadPath(imageDownloadPath);
				resourceDetail.setResourcePlayPath(resourcePlayPath);
				resourceDetail.setResourceModuleId(resourceModuleId);
				resourceDetail.authority = objWrapper.getInt("authority");
				resourceDetail.vipFlag = objWrapper.getInt("vipFlag");
				
				resourcePackageList.add(resourceDetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resourcePackageList;
	}

}
