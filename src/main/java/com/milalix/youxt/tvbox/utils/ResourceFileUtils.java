/*
 * Maps a resource to its local file path: the resource folder, then a per-user subfolder when a
 * user is set, then the MD5 hex of the resource id followed by the resource type. Every path
 * lookup also creates the directory, including the lookup made before a delete.
 */
package com.milalix.youxt.tvbox.utils;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.ResourceDetail;

import java.io.File;

import org.apache.commons.codec.digest.DigestUtils;

public class ResourceFileUtils {

    /**
     * Returns null if building the directory or the file name throws.
     */
    public static String getFilePathByResource(ResourceDetail resource) {
        String filepath = null;
        try {
            String dir = getFileDirbyResource(resource);
            String filename = getFileNamebyResource(resource);
            filepath = dir + filename;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filepath;
    }

    public static String getFileDirbyResource(ResourceDetail resource) {
        String dirpath = null;
        try {
            dirpath = EducationApplication.FOLDER_RESOURCE;
            if (EducationApplication.user != null) {
                String userId = EducationApplication.user.getUserId();
                // For example, user id "42" gives FOLDER_RESOURCE + "42/"; with no user, files sit
                // directly in FOLDER_RESOURCE.
                dirpath += (userId + "/");
            }

            if (!new File(dirpath).exists()) {
                new File(dirpath).mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirpath;
    }

    public static String getFileNamebyResource(ResourceDetail resource) {
        // Produces 32 lowercase hex characters from the id with the type appended unchanged, so
        // equal ids and types always map to the same file.
        StringBuffer sb = new StringBuffer(DigestUtils.md5Hex(resource.getResourceId()));
        sb.append(resource.getResourceType());
        return sb.toString();
    }

    public static void deleReoureceFile(ResourceDetail resource) {
        try {
            String targetPath = getFilePathByResource(resource);
            File target = new File(targetPath);
            // A missing file is left alone, and the result of delete is not checked.
            if (target.exists()) {
                target.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
