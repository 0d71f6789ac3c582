/*
 * Stores per-user lists of objects with Java serialization under FOLDER_ROOT + "user/tv<id>/". The
 * path helpers build a file name in the user folder and create the folders and an empty file as
 * side effects. The first commonSeriaData overload reads the stored list, adds or removes one
 * item, and writes the whole list back, while the list overload overwrites the file. A null user
 * maps to id "0". Failures are printed and swallowed, so reads return null and writes change
 * nothing.
 */
package com.milalix.youxt.tvbox.utils;

import android.util.Log;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.bean.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SeriaUtils {

    /**
     * Computed once when the class loads; the trailing "/" lets subfolder names be appended
     * directly.
     */
    public static String userRootFolder = EducationApplication.FOLDER_ROOT + "user/";

    /**
     * For example, "12" gives root + "user/tv12/". A null or blank id returns the root user folder
     * itself. Both folders are created if absent.
     */
    public static String getUserFolder(String userID) {
        String userFolder = userRootFolder;
        createFolder(userFolder);

        // Trims before checking for blank, while the path helpers below reject only the exact
        // empty string.
        if (userID != null && !userID.trim().equals("")) {
            String userSubFolder = "tv" + userID + "/";
            userFolder += userSubFolder;
        }

        createFolder(userFolder);
        return userFolder;
    }

    public static void createFolder(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Creates an empty file; readObj on such a file fails at the stream header, which is caught,
     * so the file reads as null.
     */
    public static void createFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, "12" gives root + "user/tv12/12.userinfo".
     */
    public static String getUserInfoFilePath(String userID) {
        String filePath = null;
        if (userID != null && !userID.equals("")) {
            filePath = getUserFolder(userID) + userID + ".userinfo";
        }
        createFile(filePath);
        return filePath;
    }

    public static String getModelResourcePath(String userID, String modelID) {
        String filePath = null;
        if (userID != null && !userID.equals("")) {
            filePath = getUserFolder(userID) + modelID + ".modelinfo";
        }
        createFile(filePath);
        return filePath;
    }

    /**
     * The file is named ".adinfo" directly in the user folder, with no id prefix.
     */
    public static String getAdRecommandPath(String userID) {
        String filePath = null;
        if (userID != null && !userID.equals("")) {
            filePath = getUserFolder(userID) + ".adinfo";
        }
        createFile(filePath);
        return filePath;
    }

    public static String getMyFavStatusPath(String userID) {
        String filePath = null;
        if (userID != null && !userID.equals("")) {
            filePath = getUserFolder(userID) + ".myFav";
        }
        createFile(filePath);
        return filePath;
    }

    /**
     * Callers in this class pass "0" when there is no user, so this path is always built for them.
     */
    public static String getCommonSeriaPath(String userID, String fileName) {
        String filePath = null;
        if (userID != null && !userID.equals("")) {
            filePath = getUserFolder(userID) + fileName;
        }
        createFile(filePath);
        return filePath;
    }

    /**
     * FileOutputStream truncates the file, so it holds only obj after a successful write; obj must
     * be serializable.
     */
    private static void saveObjec(Object obj, String filePath) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(filePath));
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null for a missing file, and also for an empty or unreadable one because that
     * exception is caught; both streams are closed afterwards.
     */
    private static Object readObj(String filePath) {
        FileInputStream fis = null;
        ObjectInputStream objectInputStream = null;
        Object object = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            fis = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(fis);
            object = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SeriaUtils", "readObj error.....");
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }

                if (fis != null) {
                    fis.close();
                }

            } catch (Exception e) {
                Log.e("SeriaUtils", "close ObjectInputStream error.....");
            }
        }
        return object;
    }

    /**
     * Only this overload is synchronized, on the class, so add and remove calls made through it
     * cannot interleave their read-modify-write. Membership uses equals. For example, with [a,b]
     * stored, adding c saves [a,b,c], adding b again rewrites [a,b] unchanged, and removing b
     * saves [a].
     */
    public static synchronized <T> void commonSeriaData(T t, User user, String fileName, boolean isRemove) {
        if (t == null) {
            return;
        }
        try {
            String userID = "0";
            if (user != null) {
                userID = user.getUserId();
            }

            String commonSeriaPath = getCommonSeriaPath(userID, fileName);
            // Reads with the same user and fileName, so it resolves to the same file that is
            // written below.
            List<T> deSeriaData = commonDeSeriaData(user, fileName);

            // Removing an item that is absent, or removing when nothing is stored, leaves the file
            // untouched.
            if (isRemove) {
                if (deSeriaData != null) {
                    if (deSeriaData.contains(t)) {
                        deSeriaData.remove(t);
                        saveObjec(deSeriaData, commonSeriaPath);
                    }
                }
            } else {
                if (deSeriaData != null && !deSeriaData.contains(t)) {
                    deSeriaData.add(t);
                }
                // No readable list (missing, empty or corrupt file) starts a new one holding only
                // t.
                if (deSeriaData == null) {
                    deSeriaData = new ArrayList<>();
                    deSeriaData.add(t);
                }
                saveObjec(deSeriaData, commonSeriaPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored list wholesale; a null list leaves the file unchanged. Elements that
     * cannot be serialized make the write fail, and that failure is logged.
     */
    public static <T> void commonSeriaData(List<T> t, User user, String fileName) {
        if (t == null) {
            return;
        }
        try {
            String userID = "0";
            if (user != null) {
                userID = user.getUserId();
            }

            String commonSeriaPath = getCommonSeriaPath(userID, fileName);
            saveObjec(t, commonSeriaPath);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("MM", "seria error: " + e.getMessage());
        }
    }

    public static <T> List<T> commonDeSeriaData(User user, String fileName) {
        List<T> objectList = null;
        try {
            String userID = "0";
            if (user != null) {
                userID = user.getUserId();
            }

            String commonSeriaPath = getCommonSeriaPath(userID, fileName);
            Object deserialObj = readObj(commonSeriaPath);
            if (deserialObj != null) {
                // The cast checks only that the object is a List; element types are unchecked
                // until the caller uses them. A non-List object throws here, which is caught, so
                // null is returned.
                objectList = (List<T>) deserialObj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MM", "Error in commonDeSeriaData: " + e.getMessage());
        }
        return objectList;
    }
}
