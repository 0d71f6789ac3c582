/*
 * Sends one background request through Api, identified by ApiIdConstants.APIID_upload_today_couse,
 * with the user's id and the course id as arguments, and reports nothing back to the caller.
 */
package com.milalix.youxt.tvbox.thread;

import android.content.Context;
import android.os.AsyncTask;

import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.Api;

public class UploadTodayCourseAsy extends AsyncTask<Void, Void, Void>{
    private String courseId;
    private Context context;
    private User user;


    public UploadTodayCourseAsy(String courseId,Context context,User user) {
        this.courseId = courseId;
        this.context = context;
        this.user = user;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // With a null user no request is made. Any exception from the request is printed and
            // swallowed, so the caller cannot tell success from failure.
            if (user != null) {
                Api.getInstance(context).requestNet(ApiIdConstants.APIID_upload_today_couse, user.getUserId(), courseId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
