/*
 * Fetches the detail of the resource whose id is the first parameter, on a background thread, and
 * yields null if the request throws.
 */
package com.milalix.youxt.tvbox.async;

import android.os.AsyncTask;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

public class GetResourceAsy extends AsyncTask<String, Void, ResourceDetail> {

    @Override
    protected ResourceDetail doInBackground(String... obj) {
        ResourceDetail detail = null;
        try {
            // Uses the application-wide context because the task holds no context of its own.
            detail = Api.getInstance(EducationApplication.context).resourceDetail(obj[0], ApiIdConstants.APIID_RESOURCEDETAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onPostExecute(ResourceDetail detail) {
        super.onPostExecute(detail);
    }
}
