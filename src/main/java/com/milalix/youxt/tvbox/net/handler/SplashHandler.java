/*
 * Reads the launch-screen advert from a response into one HomeAdBean, returning null when there is
 * no body or when the body fails to parse.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.HomeAdBean;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

/**
 * Description: 获取启动页广告实体类
 */
public class SplashHandler extends BaseResponseHandler<HomeAdBean> {

    public SplashHandler(){

    }

    @Override
    public HomeAdBean resolveResponse(ResponseWrapper myWrapper) {
        String json = parseText(myWrapper);
        HomeAdBean bean;
        if (json == null){
            bean = null;
        }else {
            try {
                JsonObjWrapper objWrapper = new JsonObjWrapper(json);
                // The advert fields sit inside the "data" object, and all three are read from it
                // alone.
                JsonObjWrapper objData = objWrapper.getJSONObject("data");



                bean = new HomeAdBean();
                // The numeric "id" is made a string by concatenation, so 12 is stored as "12".
                bean.setModuleId(objData.getInt("id") + "");
                bean.setActivityLink(objData.getString("url"));
                // The image address is taken from the "tvStr" key.
                bean.setImgUrl(objData.getString("tvStr"));

            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure gives null, the same result callers see for a missing body.
                bean = null;
            }
        }
        return bean;
    }
}
