/*
 * Lists VIP resource packages from the response's "data" array, building one ResourcePackageList
 * per element. Each one gets an id, name, image, icon, remark and five integer flags. This handler
 * has no branch for a null body. The list it returns is never null; it is empty when parsing fails
 * before the first element is added.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourcePackageList;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VIPPackageHandler extends BaseResponseHandler<List<ResourcePackageList>> {
    @Override
    public List<ResourcePackageList> resolveResponse(ResponseWrapper myWrapper) {
        List<ResourcePackageList> resourcePackageList = new ArrayList<ResourcePackageList>();;
        String json = parseText(myWrapper);
        try {
            JsonObjWrapper mainJsonOBj = new JsonObjWrapper(json);
            JsonArrayWrapper jsonArrayWrapper = mainJsonOBj.getJSONArray("data");
            for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
                // "moduleId" becomes the package id, and "image" is stored as the download path,
                // separately from "icon".
                String id = objWrapper.getString("moduleId");
                String name = objWrapper.getString("moduleName");
                String image = objWrapper.getString("image");
                ResourcePackageList packageList = new ResourcePackageList();
                packageList.setResourcePackageId(id);
                packageList.setName(name);
                packageList.setImageDownloadPath(image);
                packageList.setIcon(objWrapper.getString("icon"));
                packageList.setRemark(objWrapper.getString("remark"));

                // The five flags are written straight to public int fields rather than through
                // setters.
                packageList.payFlag = objWrapper.getInt("payFlag");
                packageList.teacherFlag = objWrapper.getInt("teacherFlag");
                packageList.teacherFree = objWrapper.getInt("teacherFree");
                packageList.vipFlag = objWrapper.getInt("vipFlag");
                packageList.moduleFlag = objWrapper.getInt("moduleFlag");

                resourcePackageList.add(packageList);
            }
        } catch (JSONException e) {
            // On a JSONException the packages parsed before the failing element are returned, and
            // possibly none.
            e.printStackTrace();
        }
        return resourcePackageList;
    }
}
