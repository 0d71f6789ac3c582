/*
 * Turns the data.list array of a JSON response into Bill objects, mapping moduleId to packageId,
 * moduleName to name, useStatus to state and imgUrl to pic.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.Bill;
import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BillHandler extends BaseResponseHandler<List<Bill>> {
	
    @Override
    public List<Bill> resolveResponse(ResponseWrapper myWrapper) {
        // Never null: if a JSONException is thrown partway through, the bills already added are
        // returned, so an error on the third entry leaves two bills.
        List<Bill> billList = new ArrayList<Bill>();
        String json = parseText(myWrapper);
        try {
            JsonObjWrapper jObjWrapper = new JsonObjWrapper(json);
            JsonObjWrapper job = jObjWrapper.getJSONObject("data");
            JsonArrayWrapper jsonArray = job.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JsonObjWrapper objWrapper = jsonArray.getJSONObject(i);
        		Bill bill = new Bill();
        		bill.id = objWrapper.getInt("id");
        		bill.packageId = objWrapper.getInt("moduleId");
        		bill.name = objWrapper.getString("moduleName");
        		bill.buyType = objWrapper.getString("buyType");
        		bill.money = objWrapper.getDouble("money");
        		bill.startTime = objWrapper.getString("startTime");
        		bill.endTime = objWrapper.getString("endTime");
        		bill.state = objWrapper.getInt("useStatus");
        		bill.pic = objWrapper.getString("imgUrl");
        		billList.add(bill);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return billList;
    }
}
