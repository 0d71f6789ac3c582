/*
 * Maps a resource-detail response onto a ResourceDetail by walking the "data" array and copying
 * each element's fields. Every element builds a new ResourceDetail, so with several elements only
 * the last is returned, and an empty or missing array returns null. String fields are set only
 * when non-blank, otherwise the object's defaults stay. The numbers, play path and module id are
 * copied as read.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class ResourceDetailHandler extends BaseResponseHandler<ResourceDetail> {

	@Override
	public ResourceDetail resolveResponse(ResponseWrapper myWrapper) {
		String json = parseText(myWrapper);
		ResourceDetail resourceDetail = null;
		if (null == json) {
			resourceDetail = null;
		} else {
			try {
				JsonObjWrapper rootObjWrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = rootObjWrapper.getJSONArray("data");
				if (null != jsonArrayWrapper) {
					// Each pass replaces resourceDetail. An exception while reading a later
					// element returns the object from the previous element. An exception after the
					// new object is created returns that partly filled object.
					for (int i = 0; i < jsonArrayWrapper.length(); i++) {
						JsonObjWrapper jsonParse = jsonArrayWrapper.getJSONObject(i);

						String resourceId = jsonParse.getString("resourceId");
						String resourceName = jsonParse.getString("resourceName");
						String resourceIcon = jsonParse.getString("resourceIcon");
						String resourceDesc = jsonParse.getString("resourceDesc");
						String resourceType = jsonParse.getString("resourceType");
						String type = jsonParse.getString("type");
						long uploadTime = jsonParse.getLong("uploadTime");
						long usedTime = jsonParse.getLong("usedTime");
						int price = jsonParse.getInt("price");
						int newPrice = jsonParse.getInt("newPrice");
						String volume = jsonParse.getString("volume");
						String creator = jsonParse.getString("creator");
						String grade = jsonParse.getString("grade");
						String publisher = jsonParse.getString("publisher");
						String classCategoryId = jsonParse.getString("classCategoryId");
						String subject = jsonParse.getString("subject");
						String subjetCagegoryId = jsonParse.getString("subjetCagegoryId");
						String originCategoryId = jsonParse.getString("originCategoryId");
						String relationResourceIDs = jsonParse.getString("relationResourceIDs");
						String resourcePlayPath = jsonParse.getString("resourcePlayPath");
						String imageDownloadPath = jsonParse.getString("imageDownloadPath");
						// The "resourceModuleName" key feeds the package field set further down,
						// not a name field.
						String reourcePackage = jsonParse.getString("resourceModuleName");
						String resourceModuleId = jsonParse.getString("resourceModuleId");
						// json is already known to be non-null in this branch, so only the blank
						// test can fail here.
						if (null != json && !"".equals(json.trim())) {
							resourceDetail = new ResourceDetail();
							if (null != resourceId && !"".equals(resourceId.trim())) {
								resourceDetail.setResourceId(resourceId);
							}
							if (null != resourceName && !"".equals(resourceName.trim())) {
								resourceDetail.setResourceName(resourceName);
							}
							if (null != resourceIcon && !"".equals(resourceIcon.trim())) {
								resourceDetail.setResourceIcon(resourceIcon);
							}
							if (null != resourceDesc && !"".equals(resourceDesc.trim())) {
								resourceDetail.setResourceDesc(resourceDesc);
							}

							if (null != resourceType && !"".equals(resourceType.trim())) {
								resourceDetail.setResourceType(resourceType);
							}
							if (null != type && !"".equals(type.trim())) {
								resourceDetail.setType(type);
							}
							// Upload time, used time, price and new price are set without checks,
							// so zero or negative values from the response pass straight through.
							resourceDetail.setUploadTime(uploadTime);
							resourceDetail.setUsedTime(usedTime);
							resourceDetail.setPrice(price);
							resourceDetail.setNewPrice(newPrice);
							if (null != volume && !"".equals(volume.trim())) {
								resourceDetail.setVolume(volume);
							}
							if (null != creator && !"".equals(creator.trim())) {
								resourceDetail.setCreator(creator);
							}
							if (null != grade && !"".equals(grade.trim())) {
								resourceDetail.setGrade(grade);
							}
							if (null != publisher && !"".equals(publisher.trim())) {
								resourceDetail.setPublisher(publisher);
							}
							if (null != classCategoryId && !"".equals(classCategoryId.trim())) {
								resourceDetail.setClassCategoryId(classCategoryId);
							}
							if (null != subject && !"".equals(subject.trim())) {
								resourceDetail.setSubject(subject);
							}
							if (null != subjetCagegoryId && !"".equals(subjetCagegoryId.trim())) {
								resourceDetail.setSubjetCagegoryId(subjetCagegoryId);
							}
							if (null != originCategoryId && !"".equals(originCategoryId.trim())) {
								resourceDetail.setOriginCategoryId(originCategoryId);
							}
							if (null != relationResourceIDs && !"".equals(relationResourceIDs.trim())) {
								resourceDetail.setRelationResourceIDs(relationResourceIDs);
							}
							// Play path and module id skip the blank test, so an empty value
							// overwrites whatever default ResourceDetail holds.
							resourceDetail.setResourcePlayPath(resourcePlayPath);
							resourceDetail.setResourceModuleId(resourceModuleId);
							if (null != imageDownloadPath && !"".equals(imageDownloadPath.trim())) {
								resourceDetail.setImageDownloadPath(imageDownloadPath);
							}

							if (null != reourcePackage && !"".equals(reourcePackage.trim())) {
								resourceDetail.setReourcePackage(reourcePackage);
							}
							
							// authority and vipFlag are read only after the object exists. A
							// JSONException here returns it with every other field filled and
							// these two left at their defaults.
							resourceDetail.authority = jsonParse.getInt("authority");
							resourceDetail.vipFlag = jsonParse.getInt("vipFlag");


						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resourceDetail;
	}
}
