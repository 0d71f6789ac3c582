/*
 * Fetches the resource package list for one on-demand app, whose id is the first parameter, while
 * a loading dialog is shown. The user id goes with the request when someone is logged in, and an
 * empty string is sent otherwise. Afterwards the dialog is hidden and the callback is told either
 * success with the package or failure with null.
 */
package com.milalix.youxt.tvbox.async;

import android.content.Context;
import android.os.AsyncTask;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

/**
 * 各点播应用下的资源包列表
 */
public class ResourcePackageAsy extends AsyncTask<String, Void, ResourcePackage> {

    private Context context;
    private ResourcePackageCallback callback;

    public ResourcePackageAsy(Context context, ResourcePackageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ((BaseActivity) context).showLoadingDialog();
    }

    @Override
    protected ResourcePackage doInBackground(String... params) {
        ResourcePackage result = null;
        try {
            // With no current user, the same request is sent with an empty user id.
            if (EducationApplication.user != null) {
                result = Api.getInstance(context).resourcePackage(EducationApplication.user.getUserId(), params[0], ApiIdConstants.APIID_GETRESOURCEPACKAGE);
            } else {
                result = Api.getInstance(context).resourcePackage("", params[0], ApiIdConstants.APIID_GETRESOURCEPACKAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(ResourcePackage resourcePackage) {
        super.onPostExecute(resourcePackage);
        ((BaseActivity) context).hidenDialog();

        // Null covers both a thrown request and a null response.
        if (resourcePackage != null) {
            callback.onResourcePackageDone(true, resourcePackage);
        } else {
            callback.onResourcePackageDone(false, null);
        }
    }

    public interface ResourcePackageCallback {
        void onResourcePackageDone(boolean success, ResourcePackage resourcePackage);
    }
}
