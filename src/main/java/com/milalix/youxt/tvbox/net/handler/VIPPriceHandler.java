/*
 * Reads the price table of a VIP package from the data.data array, taking only its first entry. It
 * returns a PackagePrice with one double per period plus the module id and name, or null when a
 * JSONException occurs.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.PackagePrice;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class VIPPriceHandler extends BaseResponseHandler<PackagePrice> {
    @Override
    public PackagePrice resolveResponse(ResponseWrapper myWrapper) {
        PackagePrice packagePrice;
        String json = parseText(myWrapper);
        packagePrice = new PackagePrice();
        try {
            JsonObjWrapper mainJsonOBj = new JsonObjWrapper(json);
            JsonObjWrapper dataJsonObj = mainJsonOBj.getJSONObject("data");
            // The price rows sit in a "data" array nested inside the outer "data" object.
            JsonArrayWrapper resourceArray = dataJsonObj.getJSONArray("data");
            // Only the first row is read, and any further rows are ignored.
            JsonObjWrapper resourceObj = resourceArray.getJSONObject(0);
            packagePrice.setHalfAyear(resourceObj.getDouble("halfAyear"));
            packagePrice.setHebdomad(resourceObj.getDouble("hebdomad"));
            // moduleId is read as a double, like the prices.
            packagePrice.setModuleId(resourceObj.getDouble("moduleId"));
            packagePrice.setModuleName(resourceObj.getString("moduleName"));
            packagePrice.setMonth(resourceObj.getDouble("month"));
            packagePrice.setOneDay(resourceObj.getDouble("oneDay"));
            packagePrice.setQuarter(resourceObj.getDouble("quarter"));
            packagePrice.setYear(resourceObj.getDouble("year"));
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the partly filled bean is dropped and null is returned, so this
            // path never yields half a price table.
            packagePrice = null;
        }
        return packagePrice;
    }
}
