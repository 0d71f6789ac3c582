/*
 * Fills one ResourcePackage from the "data" array of a module response. The object is created
 * before parsing, so a missing or empty array returns an empty ResourcePackage rather than null;
 * only a null body returns null. Every element writes into the same instance, so each field ends
 * with the last element's value.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class ResourcePackageHandler extends BaseResponseHandler<ResourcePackage> {

	@Override
	public ResourcePackage resolveResponse(ResponseWrapper myWrapper) {
		ResourcePackage resourcePackage = new ResourcePackage();
		String json = parseText(myWrapper);
		if (null == json) {
			resourcePackage = null;
		} else {
			try {
				JsonObjWrapper rootObjWrapper = new JsonObjWrapper(json);
				JsonArrayWrapper jsonArrayWrapper = rootObjWrapper.getJSONArray("data");
				if (null != jsonArrayWrapper) {
					for (int i = 0; i < jsonArrayWrapper.length(); i++) {
						JsonObjWrapper jsonParse = jsonArrayWrapper.getJSONObject(i);

						String moduleId = jsonParse.getString("moduleId");
						String moduleName = jsonParse.getString("moduleName");
						String remark = jsonParse.getString("remark");
						String laiyuan = jsonParse.getString("publicInfo");
						String number = jsonParse.getString("resNum");
						String iconDownloadPath = jsonParse.getString("iconDownloadPath");
						String imageDownloadPath = jsonParse.getString("imageDownloadPath");
						// moduleFlag arrives as an int and is stored as its decimal string, so 2
						// becomes "2".
						String moduleFlag = jsonParse.getInt("moduleFlag") + "";

						resourcePackage.setModuleId(moduleId);
						resourcePackage.setModuleName(moduleName);
						// A JSONException on any read in this loop ends it. The package is
						// returned with the fields written so far, which may mix values from two
						// elements.
						resourcePackage.payFlag = jsonParse.getInt("payFlag");
						resourcePackage.teacherFlag = jsonParse.getInt("teacherFlag");
						resourcePackage.teacherFree = jsonParse.getInt("teacherFree");
						resourcePackage.vipFlag = jsonParse.getInt("vipFlag");
						resourcePackage.setRemark(remark);
						resourcePackage.setLaiyuan(laiyuan);
						resourcePackage.setNumber(number);
						resourcePackage.setIconDownloadPath(iconDownloadPath);
						resourcePackage.setImageDownloadPath(imageDownloadPath);
						resourcePackage.setModuleFlag(moduleFlag);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resourcePackage;
	}
}
