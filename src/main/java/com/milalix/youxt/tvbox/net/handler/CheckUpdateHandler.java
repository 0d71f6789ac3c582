/*
 * Builds an UpdateInfo from the top-level JSON fields versionCode, versionName, downUrl,
 * updateTime, updateFlag and updateLog, returning null when a JSONException is thrown.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.UpdateInfo;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

/**
 * 检查更新
 */
public class CheckUpdateHandler extends BaseResponseHandler<UpdateInfo>{

	@Override
	public UpdateInfo resolveResponse(ResponseWrapper myWrapper) {
		String json = this.parseText(myWrapper);
		UpdateInfo updateInfo = null;
		try {
			JsonObjWrapper jsonParse = new JsonObjWrapper(json);
			int versionCode = jsonParse.getInt("versionCode");
			String versionName = jsonParse.getString("versionName");
			String downUrl = jsonParse.getString("downUrl");
			String updateTime = jsonParse.getString("updateTime");
			String updateFlagString = jsonParse.getString("updateFlag");
			int updateFlag;
			// When getString gives null, the flag defaults to 0; otherwise the same field is read
			// again as an int.
			if(updateFlagString == null){
				updateFlag = 0;
			}else{
				updateFlag = jsonParse.getInt("updateFlag");
			}
			
			String updateLog = jsonParse.getString("updateLog");
			updateInfo = new UpdateInfo(versionCode, versionName, downUrl, updateTime);
			updateInfo.setUpdateFlag(updateFlag);
			updateInfo.setUpdateLog(updateLog);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return updateInfo;
		
	}

}
