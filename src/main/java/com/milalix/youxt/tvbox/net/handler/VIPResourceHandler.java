/*
 * Lists the resources of a VIP package from the data.data array, one ResourceDetail per element in
 * order. It reads the same twenty fields as the search handler, plus authority and vipFlag. There
 * is no branch for a null body. The returned list is never null, and after a JSONException it
 * holds only the beans parsed before the failure.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VIPResourceHandler extends BaseResponseHandler<List<ResourceDetail>> {
    @Override
    public List<ResourceDetail> resolveResponse(ResponseWrapper myWrapper) {
        List<ResourceDetail> resourcePackageList;
        resourcePackageList = new ArrayList<ResourceDetail>();
        String json = parseText(myWrapper);
        try {
            JsonObjWrapper mainJsonOBj = new JsonObjWrapper(json);
            JsonObjWrapper dataJsonObj = mainJsonOBj.getJSONObject("data");
            // The resource rows are in a "data" array nested inside the outer "data" object.
            JsonArrayWrapper jsonArrayWrapper = dataJsonObj.getJSONArray("data");
            for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
                String resourceId = objWrapper.getString("resourceId");
                String resourceName = objWrapper.getString("resourceName");
                String resourceIcon = objWrapper.getString("resourceIcon");
                String resourceDesc = objWrapper.getString("resourceDesc");
                String resourceType = objWrapper.getString("resourceType");
                String type = objWrapper.getString("type");
                // The two times are read as long values and the two prices as int values, and the
                // rest are read as strings.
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
                // The module name is stored through setReourcePackage.
                detail.setReourcePackage(resourceModuleName);

                detail.setImageDownloadPath(imageDownloadPath);
                detail.setResourcePlayPath(resourcePlayPath);
                detail.setResourceModuleId(resourceModuleId);


                // authority and vipFlag are int values written directly to public fields of the
                // bean, and they are the only fields here that the search handler does not read.
                detail.authority = objWrapper.getInt("authority");

                detail.vipFlag = objWrapper.getInt("vipFlag");
                resourcePackageList.add(detail);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the beans added before it stay in the returned
            // list.
            e.printStackTrace();
        }
        return resourcePackageList;
    }
}
