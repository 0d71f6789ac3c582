/*
 * Turns a search response into a list of ResourceDetail beans. resolveResponse gets the body text
 * from parseText and reads the "data" array. It copies twenty fields of each element into a new
 * bean and appends the beans in array order. A null body gives null rather than an empty list, so
 * callers can tell "no response" (null) from "no results" (empty list). No state is kept between
 * calls, so one instance can resolve several responses one after another.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchHandler extends BaseResponseHandler<List<ResourceDetail>> {
    @Override
    public List<ResourceDetail> resolveResponse(ResponseWrapper myWrapper) {
        // The list is created before parsing so that a parsed body without a "data" array still
        // yields an empty list rather than null.
        List<ResourceDetail> detailList = new ArrayList<ResourceDetail>();
        String json = parseText(myWrapper);
        if(json == null){
            // Null here means parseText produced no text, and the empty list made above is
            // discarded.
            detailList = null;
        }else{
            try {
                JsonObjWrapper wrapper = new JsonObjWrapper(json);
                JsonArrayWrapper jsonArrayWrapper = wrapper.getJSONArray("data");
                // A null array is skipped, which leaves the list empty, so the caller gets an
                // empty list and not null.
                if (jsonArrayWrapper != null) {
                    for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                        JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
                        String resourceId = objWrapper.getString("resourceId");
                        String resourceName = objWrapper.getString("resourceName");
                        String resourceIcon = objWrapper.getString("resourceIcon");
                        String resourceDesc = objWrapper.getString("resourceDesc");
                        String resourceType = objWrapper.getString("resourceType");
                        String type = objWrapper.getString("type");
                        // uploadTime and usedTime are read as long values and price and newPrice
                        // as int values, while every other field goes through getString.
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
                        ResourceDetail detail = new ResourceDetail();
                        detail.setResourceId(resourceId);
                        detail.setResourceName(resourceName);
                        detail.setResourceIcon(resourceIcon);
                        detail.setResourceDesc(resourceDesc);
                        detail.setResourceType(resourceType);
                        detail.setType(type);
                        detail.setUploadTime(uploadTime);
                        detail.setUsedTime(usedTime);
                        detail.setPrice(price);
                        detail.setNewPrice(newPrice);
                        detail.setVolume(volume);
                        detail.setCreator(creator);
                        detail.setGrade(grade);
                        detail.setPublisher(publisher);
                        detail.setClassCategoryId(classCategoryId);
                        detail.setSubject(subject);
                        // The module name is stored through setReourcePackage, so the bean's
                        // package field carries resourceModuleName.
                        detail.setReourcePackage(resourceModuleName);
                        detail.setImageDownloadPath(imageDownloadPath);
                        detail.setResourcePlayPath(resourcePlayPath);
                        detail.setResourceModuleId(resourceModuleId);
                        detailList.add(detail);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the loop, but beans added for earlier elements stay in the
                // list and that partial list is returned; for example, if element 2 of 5 fails,
                // the caller gets only elements 0 and 1.
                e.printStackTrace();
            }
        }
        return detailList;
    }
}
