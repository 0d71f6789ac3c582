/*
 * Builds the list of today's course resources from the "data" array of a response, with one
 * ResourceDetail per element in array order. The flow matches the search handler: a null body
 * gives null, a missing array gives an empty list, and a JSONException returns the beans parsed so
 * far. This handler reads eighteen fields and never sets the play path or the module id on the
 * beans.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TodayCourseListHandler extends BaseResponseHandler<List<ResourceDetail>> {
    @Override
    public List<ResourceDetail> resolveResponse(ResponseWrapper myWrapper) {
        List<ResourceDetail> resourceList;

        // The list is assigned before parsing so that an absent "data" array still produces an
        // empty list.
        resourceList = new ArrayList<ResourceDetail>();
        String result = parseText(myWrapper);

        if (result == null) {
            // A null body from parseText is reported as a null list, not as an empty one.
            resourceList = null;
        } else {
            try {
                JsonObjWrapper mainJSON = new JsonObjWrapper(result);
                JsonArrayWrapper jsonArray = mainJSON.getJSONArray("data");
                // When getJSONArray gives null, the loop is skipped and the empty list is
                // returned.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObjWrapper tempJSON = jsonArray.getJSONObject(i);
                        String resourceId = tempJSON.getString("resourceId");
                        String resourceName = tempJSON.getString("resourceName");
                        String resourceIcon = tempJSON.getString("resourceIcon");
                        String resourceDesc = tempJSON.getString("resourceDesc");
                        String resourceType = tempJSON.getString("resourceType");
                        String type = tempJSON.getString("type");
                        // The two times are read as long values and the two prices as int values,
                        // and everything else is read as a string.
                        long uploadTime = tempJSON.getLong("uploadTime");
                        long usedTime = tempJSON.getLong("usedTime");
                        int price = tempJSON.getInt("price");
                        int newPrice = tempJSON.getInt("newPrice");
                        String volume = tempJSON.getString("volume");
                        String creator = tempJSON.getString("creator");
                        String grade = tempJSON.getString("grade");
                        String publisher = tempJSON.getString("publisher");
                        String classCategoryId = tempJSON.getString("classCategoryId");
                        String subject = tempJSON.getString("subject");
                        String resourceModuleName = tempJSON.getString("resourceModuleName");
                        String imageDownloadPath = tempJSON.getString("imageDownloadPath");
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
                        // The module name goes into the bean through setReourcePackage.
                        detail.setReourcePackage(resourceModuleName);
                        // The play path and module id are not read here, so those bean fields keep
                        // whatever value a fresh ResourceDetail has.
                        detail.setImageDownloadPath(imageDownloadPath);
                        resourceList.add(detail);
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed, and the list keeps the elements added before the
                // failing one.
                e.printStackTrace();
            }
        }
        return resourceList;
    }
}
