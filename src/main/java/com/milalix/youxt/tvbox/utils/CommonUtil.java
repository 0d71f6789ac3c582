/*
 * Static helpers for a TV-box education client, in four groups: device and package identity; file
 * and bitmap conversion; lists kept on disk through SeriaUtils (home packages, personal table,
 * subscriptions, recent and downloaded resources); and Api requests that refresh those lists. Many
 * methods read the global EducationApplication.user and treat a null user or defaultUserId as a
 * guest, choosing between a server call and a direct edit of the local file. Subscription changes
 * upload a recomputed id list and then download the list again, so subscribePackage.info ends up
 * matching the server after a successful call. UI helpers fill tiles, price badges and subscribe
 * labels, and start activities or background tasks, most of them on a new cached thread pool.
 */
package com.milalix.youxt.tvbox.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.BaseActivity;
import com.milalix.youxt.tvbox.activity.LoginActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.TeacherLimitActivity;
import com.milalix.youxt.tvbox.activity.VIPPriceActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.async.AliPayAsy;
import com.milalix.youxt.tvbox.async.CheckPlayResourceAsy;
import com.milalix.youxt.tvbox.async.GiveBeansAsy;
import com.milalix.youxt.tvbox.async.ResourcePackageAsy;
import com.milalix.youxt.tvbox.async.VipPriceAsy;
import com.milalix.youxt.tvbox.bean.CheckPlayResourceResult;
import com.milalix.youxt.tvbox.bean.HomePackageInfo;
import com.milalix.youxt.tvbox.bean.HomePackageTagInfo;
import com.milalix.youxt.tvbox.bean.MobileInfo;
import com.milalix.youxt.tvbox.bean.PayInfo;
import com.milalix.youxt.tvbox.bean.RecentUseResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.bean.UploadSubscribeResult;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.interfacecallback.AliPayCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.thread.UploadTodayCourseAsy;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class CommonUtil {
    /**
     * Set to true by both subscribe and unsubscribe click handlers in initIsOrder just before
     * their background request starts; nothing in this class resets it, so readers elsewhere see
     * it stay true once any change was tried.
     */
    public static boolean hasOrderPackageAction = false;

    /**
     * Reads a channel string from the application's manifest meta-data under a fixed key. Returns
     * "" when the package lookup fails and null when the key is absent from the bundle.
     */
    public static String getChannelValue(Context context) {
        String msg = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Same lookup as getChannelValue under a second fixed meta-data key, with the same "" and null
     * outcomes.
     */
    public static String getChannelValue2(Context context) {
        String msg = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Returns 0 when the package manager cannot find this package, so callers comparing codes see
     * that failure as the lowest version.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns "" rather than null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String code = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            code = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID; getUDID hashes this value rather than exposing it
     * directly.
     */
    public static String getDeviceNum(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id;
    }

    /**
     * TelephonyManager.getDeviceId can return null, for example on devices with no telephony;
     * getUDID checks for that null before using the value.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei;
    }

    /**
     * A fresh random UUID on every call, so it is only stable once getUDID has stored it.
     */
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * SPUtil key under which getUDID keeps the first id it computes, so every later call returns
     * that same string.
     */
    private static final String UDID_TAG = "YOUXT_PREFS_DEVICE_ID";

    /**
     * 首先查看SharedPreference是否存有UUID，若有则直接返回；没有则获取设备Android ID，如果不是”9774d56d682e549c”，则使用 Android_ID 对应的UUID；若为 ”9774d56d682e549c”，则使用IMEI对应的UUID；若依然没有，则使用随机UUID；最终都会存入 SharedPreference。
     */
    public static String getUDID(Context context) {
        // Remains null if the encoding step throws, because the catch below assigns nothing; that
        // null is then stored and returned.
        String uuid = null;
        // A stored value short-circuits all device lookups, which keeps the id stable even if the
        // Android ID or IMEI later changes.
        String id = SPUtil.getInstance(context).getString(UDID_TAG, null);
        if (id != null) {
            uuid = id;
        } else {
            String androidId = getDeviceNum(context);
            try {
                // One fixed Android ID value is routed to the IMEI branch. nameUUIDFromBytes
                // builds a name-based UUID, so the same input bytes always give the same UUID
                // string.
                if (!"9774d56d682e549c".equals(androidId)) {
                    uuid = java.util.UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                } else {
                    String deviceId = getIMEI(context);
                    if (deviceId != null) {
                        uuid = java.util.UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
                    } else {
                        uuid = getUUID();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores whichever branch won, including the random fallback, so the random UUID is
            // generated at most once per stored preference.
            SPUtil.getInstance(context).putString(UDID_TAG, uuid);
        }

        return uuid;
    }

    /**
     * Renders the drawable into a bitmap of its intrinsic size and encodes it as PNG. Non-opaque
     * drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565. PNG is lossless,
     * so the quality value 100 has no effect. A drawable with no intrinsic size reports -1, which
     * Bitmap.createBitmap rejects with an exception.
     */
    public static byte[] drawableToByteArray(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before and may leave the bitmap blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            // Closing a ByteArrayOutputStream does not discard its buffer, so toByteArray still
            // returns the encoded PNG after close.
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Returns null for a null array. If BitmapFactory cannot decode the bytes it returns null, and
     * the result is then a BitmapDrawable with no bitmap rather than null.
     */
    public static Drawable byteArrayToDrawable(Resources res, byte[] bytearray) {
        BitmapDrawable drawable = null;
        if (bytearray != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length);
            drawable = new BitmapDrawable(res, bitmap);
        }
        return drawable;
    }

    /**
     * Copies through commons-io; an IOException is only printed, so callers cannot tell a failed
     * copy from a successful one.
     */
    public static void copyFile(File srcFile, File destFile) {
        try {
            FileUtils.copyFile(srcFile, destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the destination directory first; FileUtils.copyFileToDirectory keeps the source
     * file's name inside destDir.
     */
    public static void copyFileToDirectory(File srcFile, File destDir) {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        try {
            FileUtils.copyFileToDirectory(srcFile, destDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the PNG write, flush and close all complete; a missing or unwritable
     * path gives false.
     */
    public static boolean convertBitmapToFile(Bitmap bitmap, File file) {
        boolean result = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when an active network exists and reports connected; a network that is still
     * connecting counts as unavailable.
     */
    public static boolean isEnabledNetWork(Context context) {
        boolean result = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            result = true;
        }
        return result;
    }

    /**
     * Builds a Calendar at the given epoch milliseconds in the device's default time zone.
     */
    public static Calendar getCalendar(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.setTimeZone(TimeZone.getDefault());
        return cal;
    }

    /**
     * A null file gives 0. File.length also returns 0 for a missing file, so the two cases look
     * the same to callers.
     */
    public static long getFileSize(File file) {
        return file != null ? file.length() : 0;
    }

    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        return getFileSize(file);
    }

    /**
     * Uses decimal megabytes: 2,500,000 bytes gives 2.5, not the 2.38 a 1,048,576 divisor would
     * give. The raw byte count is also printed to standard output.
     */
    public static double convertByteToMb(long fileSize) {
        System.out.println(fileSize);
        return fileSize / 1000000d;
    }

    public static double getFileSizeToMb(String filePath) {
        return convertByteToMb(getFileSize(filePath));
    }

    /**
     * Reads only the width and height first, retrying up to 3 times on OutOfMemoryError. It then
     * decodes with a sample size. Throws a plain Exception if the first read gives no size.
     */
    public static Bitmap compressBmp(String path) throws Exception {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // 3次重新试图对Bitmap进行压缩,因为经常发生oom
        for (int i = 0; i < 3; i++) {
            try {
                BitmapFactory.decodeFile(path, newOpts);
            } catch (OutOfMemoryError e) {
                continue;
            }
            break;
        }

        if (newOpts.outWidth <= 0) {
            throw new Exception();
        }

        // Filled in by the bounds-only read.
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // 如果width大的话根据宽度固定大小缩放
        if (w > h && w > ww) {
            // Worked example: 2000x1000 is wider than tall and wider than 480, so be = (int)(2000
            // / 480) = 4 and the image decodes at 500x250. A square image matches neither branch
            // and keeps be = 1 however large it is.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果height高的话根据高度固定大小缩放
            // Worked example: 1000x3000 gives be = (int)(3000 / 800) = 3. BitmapFactory documents
            // that it rounds inSampleSize down to a power of two, so the image actually decodes at
            // half size, 500x1500.
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0) {
            be = 1;
        }

        // Switches from the bounds-only pass to a full pixel decode that reuses the same Options
        // object with the sample size computed above.
        newOpts.inJustDecodeBounds = false;
        newOpts.inSampleSize = be;// 设置缩放比例
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        newOpts.inPurgeable = true;// 同时设置才会有效
        newOpts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        return BitmapFactory.decodeFile(path, newOpts);
    }

    // 获取六位验证码
    public static int generateValidateCode() {
        int code = 0;
        // nextInt(999999) yields 0 to 999998. Draws below 100000 are rejected and drawn again, so
        // the code is always six digits from 100000 to 999998, and 999999 never occurs.
        Random random = new SecureRandom();
        do {
            code = random.nextInt(999999);
        } while (code < 100000);
        return code;
    }

    /**
     * 获取手机的一些信息
     *
     * @return
     */
    public static MobileInfo getMobileInfo() {
        // Reads the static Build fields for brand, model and SDK level; the SDK level is stored as
        // text. The result is null only if one of these steps throws.
        MobileInfo result = new MobileInfo();
        try {
            String mobileName = Build.BRAND;
            String mobileModel = Build.MODEL;
            String mobileSdkVersion = Build.VERSION.SDK_INT + "";

            result.setBrean(mobileName);
            result.setModel(mobileModel);
            result.setSdkVersion(mobileSdkVersion);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns the stored home package list, or an empty list when nothing is stored, so callers
     * never get null. It also clears the isFirstOpenApp preference on the first call, but that
     * flag does not change what is returned.
     */
    public static List<HomePackageInfo> getHomePackageInfos(Context context) {
        List<HomePackageInfo> result = new LinkedList<>();
        // 首先加载本地文件数据
        List<HomePackageInfo> homePackageInfo = getHomePackageInfo();
        SPUtil sp = SPUtil.getInstance(context);
        boolean isFirstOpenApp = sp.getBoolean("isFirstOpenApp", true);
        if (isFirstOpenApp) {
            sp.putBoolean("isFirstOpenApp", false);
        }
        if (homePackageInfo != null) {
            result = homePackageInfo;
        }

        return result;
    }

    /**
     * Same pattern for subscriptions: a stored list or an empty LinkedList, never null. Other
     * subscription helpers here rely on this and loop over the result without a null check.
     */
    public static List<SubscribePackageInfo> getSubscribePackageInfos(Context context) {
        List<SubscribePackageInfo> result = new LinkedList<>();
        List<SubscribePackageInfo> subscribePackageInfos = getSubscribePackageInfoLocal();

        SPUtil sp = SPUtil.getInstance(context);
        boolean isFirstOpenApp = sp.getBoolean("isFirstOpenApp", true);
        if (isFirstOpenApp) {
            sp.putBoolean("isFirstOpenApp", false);
        }
        if (subscribePackageInfos != null) {
            Log.d("MM", "load subscribe packages info " + subscribePackageInfos.size());
            result = subscribePackageInfos;
        } else {
            Log.d("MM", "no subscribe packages.");
        }

        return result;
    }

    /**
     * Builds the comma-joined id list to upload. When adding, every stored id is kept and id is
     * appended; when removing, every stored id equal to id is dropped. Example: stored a,b,c with
     * id b and isAdd false gives "a,c"; id d with isAdd true gives "a,b,c,d". Adding an id that is
     * already stored repeats it, and an empty result joins to "".
     */
    public static String getSubscribePackageIds(Context context, String id, boolean isAdd) {
        List<String> result = new ArrayList<>();
        List<SubscribePackageInfo> subscribePackageInfos = getSubscribePackageInfos(context);

        Log.d("MM", "getSubscribePackageIds:" + id + ", " + isAdd);
        for (int i = 0; i < subscribePackageInfos.size(); i++) {
            String tmpId = subscribePackageInfos.get(i).getPackageId();
            if (isAdd || !tmpId.equals(id)) {
                result.add(tmpId);
            }
        }

        if (isAdd) {
            result.add(id);
        }

        return StringUtils.join(result, ",");
    }

    /**
     * Lays out home tiles two per row: each inflated row takes items i and i+1, tile backgrounds
     * cycle through the eight drawables by item index mod 8, and clicking a tile opens that
     * package's detail page. Rows are padded with invisible, non-focusable blank rows so the
     * container always holds at least three.
     */
    public static void initHomePackageViewAndData(final Activity activity, View.OnFocusChangeListener onFocusChangeListener, LinearLayout packageContainer, List<HomePackageInfo> homePackageInflList) {
        List<Integer> backGroundDrable = new LinkedList<Integer>();
        backGroundDrable.add(R.drawable.ll_fragment_function_1_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_2_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_3_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_4_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_5_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_6_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_7_bg);
        backGroundDrable.add(R.drawable.ll_fragment_function_8_bg);
        int index = 0;
        if (homePackageInflList != null && homePackageInflList.size() > 0) {
            // index counts real rows. Example with 3 items: the first row holds items 0 and 1, and
            // the second holds item 2 with its second tile hidden, so index reaches 2.
            for (int i = 0; i < homePackageInflList.size(); i = i + 2) {
                index++;
                View viewItem = View.inflate(activity, R.layout.item_home_package, null);
                final View viewItemFirstView = viewItem.findViewById(R.id.ll_first_layout);
                final View viewItemSecondView = viewItem.findViewById(R.id.ll_second_layout);
                final ImageView ivFirstPackageType = (ImageView) viewItem.findViewById(R.id.iv_first_type);
                final ImageView ivSecondPackageType = (ImageView) viewItem.findViewById(R.id.iv_second_type);
                if (i + 1 >= homePackageInflList.size()) {
                    viewItemSecondView.setVisibility(View.INVISIBLE);
                }
                final HomePackageInfo firstPackageInfo = homePackageInflList.get(i);
                viewItemFirstView.setBackgroundResource(backGroundDrable.get(i % 8));
                initHomePackageContent(viewItem, firstPackageInfo, R.id.iv_first_icon, R.id.tv_first_des, ivFirstPackageType);
                if (i + 1 < homePackageInflList.size()) {
                    viewItemSecondView.setBackgroundResource(backGroundDrable.get((i + 1) % 8));
                    final HomePackageInfo secondPackageInfo = homePackageInflList.get(i + 1);
                    initHomePackageContent(viewItem, secondPackageInfo, R.id.iv_second_icon, R.id.tv_second_des, ivSecondPackageType);
                    viewItemSecondView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            enterResourcePackageDetail(activity, secondPackageInfo.getPackageId());
                        }
                    });
                    viewItemSecondView.setOnFocusChangeListener(onFocusChangeListener);
                }
                viewItemFirstView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        enterResourcePackageDetail(activity, firstPackageInfo.getPackageId());
                    }
                });
                viewItemFirstView.setOnFocusChangeListener(onFocusChangeListener);
                // These paired-view tags are replaced a few steps later by the HomePackageTagInfo
                // objects, so the tag-info objects are what any reader of the tags receives.
                viewItemFirstView.setTag(viewItemSecondView);
                viewItemSecondView.setTag(viewItemFirstView);

                // The first tile's tag info points down to the second tile only when a second item
                // exists; the second tile's tag info points back up to the first tile.
                HomePackageTagInfo homePackageTagInfoFirst = new HomePackageTagInfo(true, false, false, null, null);
                if (i + 1 < homePackageInflList.size()) {
                    homePackageTagInfoFirst.setNextDownView(viewItemSecondView);
                }
                HomePackageTagInfo homePackageTagInfoSecond = new HomePackageTagInfo(false, true, false, viewItemFirstView, null);

                // The second half of this test already covers the first, so it is true exactly on
                // the final row. There both tiles are flagged with setRightView(true).
                if (i + 1 >= homePackageInflList.size() || !(i + 2 < homePackageInflList.size())) {
                    homePackageTagInfoFirst.setRightView(true);
                    homePackageTagInfoSecond.setRightView(true);
                }
                homePackageTagInfoFirst.setCurrentData(firstPackageInfo);
                if (i + 1 < homePackageInflList.size()) {
                    HomePackageInfo secondPackageInfo = homePackageInflList.get(i + 1);
                    homePackageTagInfoSecond.setCurrentData(secondPackageInfo);
                }
                viewItemFirstView.setTag(homePackageTagInfoFirst);
                viewItemSecondView.setTag(homePackageTagInfoSecond);

                // Upward focus from the first tile goes to the main menu's home entry; down and up
                // link the two tiles of the same row.
                viewItemFirstView.setNextFocusUpId(R.id.tv_mainactivity_menu_home);
                viewItemFirstView.setNextFocusDownId(viewItemSecondView.getId());
                viewItemSecondView.setNextFocusUpId(viewItemFirstView.getId());
                packageContainer.addView(viewItem);
                // Padding is added right after the last real row. In the 3-item example index is
                // 2, so one blank row is added and index is set to 3, which leaves the trailing
                // padding below with nothing to add.
                if (i + 1 >= homePackageInflList.size() || !(i + 2 < homePackageInflList.size())) {
                    int count = 3 - index;
                    if (count > 0) {
                        for (int j = 0; j < count; j++) {
                            View viewItemJ = View.inflate(activity, R.layout.item_home_package, null);
                            viewItemJ.setVisibility(View.INVISIBLE);
                            viewItemJ.setFocusable(false);
                            packageContainer.addView(viewItemJ);
                        }
                        index = 3;
                    }
                }

            }
        }
        // Covers a null or empty list, where the loop never runs: index stays 0 and three blank
        // rows are added. With 8 items index is 4, count is negative and no padding is added.
        int count = 3 - index;
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                View viewItemJ = View.inflate(activity, R.layout.item_home_package, null);
                viewItemJ.setVisibility(View.INVISIBLE);
                viewItemJ.setFocusable(false);
                packageContainer.addView(viewItemJ);
            }
        }

    }

    /**
     * Fills one tile: the name text, a badge chosen by package type (1 gives the mp4 badge, 2 the
     * mp3 badge, any other value hides it) and a rounded icon loaded from a server URL built from
     * the package id.
     */
    public static void initHomePackageContent(View view, HomePackageInfo content, int iconId, int nameId, ImageView ivPackageType) {
        TextView tvName = (TextView) view.findViewById(nameId);
        ImageView ivIcon = (ImageView) view.findViewById(iconId);
        tvName.setText(content.getPackageName());
        String packageType = content.getPackageType() + "";// 1 视频 2音频
        ivPackageType.setVisibility(View.VISIBLE);
        if ("1".equals(packageType)) {
            ivPackageType.setImageResource(R.drawable.mp4);
        } else if ("2".equals(packageType)) {
            ivPackageType.setImageResource(R.drawable.mp3);
        } else {
            ivPackageType.setVisibility(View.INVISIBLE);
        }
        String url = Constants.HOST + "/rest/android/course/getTRPICByModuleId?moduleId=" + content.getPackageId();
        downloadIcon2ViewRound(url, ivIcon);
    }

    /**
     * The detail activity receives the package id under the "model_id" extra; other launches in
     * this class use the same extra name to pass a ResourcePackage object instead.
     */
    public static void enterResourcePackageDetail(Context context, String moduleId) {
        Intent resourceDetailIntent = new Intent(context, ResourcePackageActivity.class);
        resourceDetailIntent.putExtra("model_id", moduleId);
        context.startActivity(resourceDetailIntent);
    }

    /**
     * Each downloadIcon2View variant hands the URL to the shared ImageLoader and differs only in
     * the display options. The Round variant passes true to the same options factory that this one
     * calls with false.
     */
    public static void downloadIcon2View(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, EducationApplication.getImageLoaderOptions(false));
    }

    /**
     * Uses options built around the given drawable resource, passed to the options factory.
     */
    public static void downloadIcon2View(String url, ImageView imageView, int defaultIcon) {
        ImageLoader.getInstance().displayImage(url, imageView, EducationApplication.getImageLoaderOptions(defaultIcon));
    }

    public static void downloadIcon2ViewRound(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, EducationApplication.getImageLoaderOptions(true));
    }

    /**
     * Uses the circle-specific options from EducationApplication.
     */
    public static void downloadIcon2ViewCircle(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, EducationApplication.getImageLoaderOptionsOfCircle());
    }

    // 资源存到本地历史记录
    public static void saveResource2RecentUse(ResourceDetail resourceDetail) {
        // Wraps the resource with the current time so getRecentUseByIndex can sort newest first.
        // The false flag is the same one used when adding entries elsewhere here; the removal
        // paths in this class pass true.
        RecentUseResourceDetail recentUseResourceDetail = new RecentUseResourceDetail(System.currentTimeMillis(), resourceDetail);
        SeriaUtils.commonSeriaData(recentUseResourceDetail, EducationApplication.user,
                "recentUseReource.info", false);
    }

    /**
     * Type code "0" returns the stored list unfiltered. Codes 1 to 4 keep entries whose type is a
     * substring of the matching comma list. Any other code leaves the list empty, so only entries
     * with an empty type can match. With nothing stored, every code returns null.
     */
    @SuppressWarnings("unchecked")
    public static List<RecentUseResourceDetail> getRecentUseResourceList(String resourceFileExtenType, String fileName) {
        List<RecentUseResourceDetail> result = new ArrayList<>();
        List<RecentUseResourceDetail> recentUseResourceDetailList = SeriaUtils.commonDeSeriaData(EducationApplication.user, fileName);
        String resourceFileTypes = new String();
        if ("1".equalsIgnoreCase(resourceFileExtenType)) {
            resourceFileTypes = "flv,mp4,avi";
        } else if ("2".equalsIgnoreCase(resourceFileExtenType)) {
            resourceFileTypes = "mp3";
        } else if ("3".equalsIgnoreCase(resourceFileExtenType)) {
            resourceFileTypes = "txt,doc,docx,xls,xlsx,ppt,pptx,pdf";
        } else if ("4".equalsIgnoreCase(resourceFileExtenType)) {
            resourceFileTypes = "jpg,jpeg,png,gif";
        }
        if (!"0".equalsIgnoreCase(resourceFileExtenType) && recentUseResourceDetailList != null) {
            for (RecentUseResourceDetail recentDetail : recentUseResourceDetailList) {
                // contains is a substring test on the comma list, not a match against whole
                // entries. A type of "doc" also matches inside "docx", and "mp" matches both the
                // video list (via mp4) and "mp3".
                if (resourceFileTypes.contains(recentDetail.getResourceDetail().getType())) {
                    result.add(recentDetail);
                }
            }
        } else {
            // Code "0" and a missing file both come here. The stored list itself is returned, so
            // it is null when nothing has been saved.
            result = recentUseResourceDetailList;
        }
        return result;
    }

    /**
     * Sorts the filtered list newest first by useTime, then copies at most pageSize entries
     * starting at startIndex. Example: 25 entries, startIndex 20 and pageSize 10 return entries 20
     * to 24, five in all. A startIndex at or past the end, or a null list, gives an empty list.
     */
    public static List<ResourceDetail> getRecentUseByIndex(int startIndex, int pageSize, String resourceFileExtenType, String fileName) {
        List<ResourceDetail> result = new ArrayList<>();
        List<RecentUseResourceDetail> recentUseResourceList = getRecentUseResourceList(resourceFileExtenType, fileName);
        if (recentUseResourceList != null && startIndex < recentUseResourceList.size()) {
            // 进行排序
            Collections.sort(recentUseResourceList, new Comparator<RecentUseResourceDetail>() {

                @Override
                public int compare(RecentUseResourceDetail lhs, RecentUseResourceDetail rhs) {
                    // Returns 1 when lhs is older, which places larger timestamps first, giving
                    // descending order.
                    int result = 0;
                    if (lhs.getUseTime() < rhs.getUseTime()) {
                        result = 1;
                    } else if (lhs.getUseTime() > rhs.getUseTime()) {
                        result = -1;
                    } else if (lhs.getUseTime() == rhs.getUseTime()) {
                        result = 0;
                    }
                    return result;
                }
            });
            int localPageSize = 0;
            for (int i = startIndex; i < recentUseResourceList.size() && localPageSize < pageSize; i++) {
                localPageSize++;
                result.add(recentUseResourceList.get(i).getResourceDetail());
            }
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Builds a horizontal, non-cancelable progress dialog whose numbers read as "progress k/max
     * k". Passing any int argument selects the downloading title and no button. Passing none keeps
     * the generic title and adds a hide button that only dismisses the dialog and does not stop
     * any download.
     */
    public static ProgressDialog getDownLoadDialog(Context context, int... which) {

        ProgressDialog downLoadProgress = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        downLoadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downLoadProgress.setTitle("提示");
        downLoadProgress.setProgress(0);
        downLoadProgress.setIndeterminate(false);
        downLoadProgress.setCancelable(false);
        downLoadProgress.setProgressNumberFormat("%1d k/%2d k");
        if (which != null && which.length > 0) {
            downLoadProgress.setTitle("正在下载中，请稍候");
        } else {
            downLoadProgress.setButton("隐藏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return downLoadProgress;
    }

    public static void saveDownloadResourceRecourd(ResourceDetail resourceDetail) {
        // Appends a timestamped entry to the download record file, the same file that
        // getDownloadResourceRecourd reads and deleteDownloadResource rewrites.
        RecentUseResourceDetail recentUseResourceDetail = new RecentUseResourceDetail(System.currentTimeMillis(), resourceDetail);
        SeriaUtils.commonSeriaData(recentUseResourceDetail, EducationApplication.user, "downloadReource.info", false);
    }

    public static List<RecentUseResourceDetail> getDownloadResourceRecourd() {
        List<RecentUseResourceDetail> recentUseResourceDetailList = new ArrayList<>();
        // The empty list created above is replaced by whatever is deserialized, so the caller can
        // still receive null when no download record exists.
        recentUseResourceDetailList = SeriaUtils.commonDeSeriaData(EducationApplication.user, "downloadReource.info");
        return recentUseResourceDetailList;
    }

    /**
     * A null list is ignored, so a failed request never overwrites the saved table. A non-null
     * list replaces the stored one through the three-argument write.
     */
    public static void savePersonTableInfo(List<HomePackageInfo> dataList, User user) {
        if (dataList != null) {
            SeriaUtils.commonSeriaData(dataList, user, "personTable.info");
        }
    }

    public static List<HomePackageInfo> getPersonTableInfo(User user) {
        @SuppressWarnings("unchecked")
        List<HomePackageInfo> result = SeriaUtils.commonDeSeriaData(user, "personTable.info");
        return result;
    }

    /**
     * Writes the server's subscription list whole; requestSubscribeInfo calls this after each
     * successful fetch.
     */
    public static void saveSubscribePackageInfoLocal(List<SubscribePackageInfo> dataList, User user) {
        if (dataList != null) {
            SeriaUtils.commonSeriaData(dataList, user, "subscribePackage.info");
        }
    }

    public static List<SubscribePackageInfo> getSubscribePackageInfoLocal() {
        @SuppressWarnings("unchecked")
        List<SubscribePackageInfo> result = SeriaUtils.commonDeSeriaData(EducationApplication.user, "subscribePackage.info");
        return result;
    }

    public static void saveHomePackageInfo(List<HomePackageInfo> dataList, User user) {
        if (dataList != null) {
            // Written with a null user, and read back by getHomePackageInfo with the same null
            // user, so the file location does not depend on who is logged in.
            SeriaUtils.commonSeriaData(dataList, null, "homePackage.info");
        }
    }

    public static List<HomePackageInfo> getHomePackageInfo() {
        @SuppressWarnings("unchecked")
        List<HomePackageInfo> result = SeriaUtils.commonDeSeriaData(null, "homePackage.info");
        return result;
    }

    /**
     * Does nothing for a null user; otherwise fetches the personal table for that user id and
     * saves it. Request exceptions reach the caller.
     */
    public static void requestPersonTableInfo(User user, Context context) throws Exception {
        if (user != null) {
            @SuppressWarnings("unchecked")
            List<HomePackageInfo> homePackageInfo = (List<HomePackageInfo>) Api.getInstance(context).requestNet(ApiIdConstants.APIID_get_person_table_info, new Object[]{user.getUserId()});
            savePersonTableInfo(homePackageInfo, user);
        }
    }

    /**
     * Fetches the home page package list and saves it, so later getHomePackageInfos calls read
     * this fresh copy.
     */
    public static void requestHomeTableInfo(Context context) throws Exception {
        Log.d("MM", "requestHomeTableInfo start");
        @SuppressWarnings("unchecked")
        List<HomePackageInfo> homePackageInfo = (List<HomePackageInfo>) Api.getInstance(context).requestNet(ApiIdConstants.APIID_GET_HOME_PAGE, new Object[]{});
        saveHomePackageInfo(homePackageInfo, EducationApplication.user);
    }

    /**
     * Uses "0" as the user id when no user is given, saves the returned list locally and also
     * returns it to the caller.
     */
    public static List<SubscribePackageInfo> requestSubscribeInfo(Context context, User user) throws Exception {
        String userId = "0";
        if (user != null) {
            userId = user.getUserId();
        }
        Log.d("MM", "requesSubscribeInfo, " + userId);
        @SuppressWarnings("unchecked")
        List<SubscribePackageInfo> subscribePackageInfo = (List<SubscribePackageInfo>) Api.getInstance(context).requestNet(ApiIdConstants.APIID_GET_SUBSCRIBE_PAGE, new Object[]{userId});
        Log.d("MM", "个人订阅数量:" + subscribePackageInfo.size());
        saveSubscribePackageInfoLocal(subscribePackageInfo, user);
        return subscribePackageInfo;
    }

    /**
     * The user must not be null, because its id is read for both the log line and the request.
     */
    public static CheckPlayResourceResult requestCheckPlayResource(Context context, User user, String resourceId) throws Exception {
        Log.d("MM", "requestCheckPlayResource, " + user.getUserId());
        CheckPlayResourceResult result = (CheckPlayResourceResult) Api.getInstance(context).requestNet(ApiIdConstants.APIID_CHECK_PLAY_RESORCE, new Object[]{user.getUserId(), resourceId});
        Log.d("MM", "播放权限检查结果:" + result.getStatus() + ", " + result.getPlay());
        return result;
    }

    public static void requestVIPPackage(Context context) throws Exception {
        List homePackageInfo = (List) Api.getInstance(context).requestNet(ApiIdConstants.APIID_GET_VIP_PACKAGE, new Object[]{EducationApplication.user == null ? "0" : EducationApplication.user.getUserId()});
    }


    public static void requestSubscribePackageUpload(User user, Context context, String packageId, int cancleOrOrder, String packageName, String packageType) throws Exception {
        // Same as the longer overload with no icon; a guest entry created through this path has a
        // null icon.
        requestSubscribePackageUpload(user, context, packageId, cancleOrOrder, packageName, packageType, null);
    }

    /**
     * Logged-in users: the full recomputed id list is uploaded (cancleOrOrder 1 adds, anything
     * else removes) and, on a non-null reply, the list is downloaded again. Guests: only the local
     * file is edited. Cancel (0) passes the matching entry with flag true; any other value appends
     * a new entry built from the arguments. A packageType that is not numeric throws
     * NumberFormatException to the caller.
     */
    public static void requestSubscribePackageUpload(User user, Context context, String packageId, int cancleOrOrder, String packageName, String packageType, String packageIcon) throws Exception {
        String userId = EducationApplication.defaultUserId;
        if (user != null) {
            userId = user.getUserId();
        }
        List<SubscribePackageInfo> subscribePackageInfos = getSubscribePackageInfos(context);
        // isGusterUser is true for a null user or one whose id equals defaultUserId; only other
        // users reach the server here.
        if (!isGusterUser()) {
            Log.d("MM", "重新订阅的id列表: " + getSubscribePackageIds(context, packageId, cancleOrOrder == 1));
            Log.d("MM", userId + ", " + packageId);
            // getSubscribePackageIds is computed again here for the request, reading the same
            // local file as the log line above.
            UploadSubscribeResult result = (UploadSubscribeResult) Api.getInstance(context).requestNet(ApiIdConstants.APIID_UPLOAD_SUBSCRIBE_PAGE, new Object[]{userId, getSubscribePackageIds(context, packageId, cancleOrOrder == 1)});
            if (result != null) {
                requestSubscribeInfo(context, user);
            }
        } else {
            if (cancleOrOrder == 0) {
                SubscribePackageInfo findObj = null;
                for (SubscribePackageInfo hpi : subscribePackageInfos) {
                    if (hpi.getPackageId().equals(packageId)) {
                        findObj = hpi;
                        break;
                    }
                }
                if (findObj != null) {
                    SeriaUtils.commonSeriaData(findObj, user, "subscribePackage.info", true);
                }
                return;
            }

            SubscribePackageInfo subscribePackageInfo = new SubscribePackageInfo();
            subscribePackageInfo.setPackageId(packageId);
            subscribePackageInfo.setPackageName(packageName);
            subscribePackageInfo.setPackageType(Integer.parseInt(packageType));
            subscribePackageInfo.setPackageIcon(packageIcon);
            SeriaUtils.commonSeriaData(subscribePackageInfo, user, "subscribePackage.info", false);
        }
    }

    /**
     * Users whose id is not the literal "0" go to the server. A from value of "4" uses the
     * category endpoint and passes from along; any other value uses the package endpoint. The
     * returned table is saved and subscriptions are refreshed. Id "0" takes the local path: the
     * change goes through requestSubscribePackageUpload and is then mirrored into
     * personTable.info.
     */
    public static void requestPersonTableInfoUpdate(User user, Context context, String packageId, int cancleOrOrder, String packageName, String packageType, String from) throws Exception {
        String userId = "0";
        if (user != null) {
            userId = user.getUserId();
        }
        if (!userId.equals("0")) {
            @SuppressWarnings("unchecked")
            List<HomePackageInfo> reuslt;
            if ("4".equals(from)) {
                reuslt = (List<HomePackageInfo>) Api.getInstance(context).requestNet(ApiIdConstants.APIID_cancle_or_order_category, new Object[]{userId, packageId, cancleOrOrder, from});
            } else {
                reuslt = (List<HomePackageInfo>) Api.getInstance(context).requestNet(ApiIdConstants.APIID_cancle_or_order_package, new Object[]{userId, packageId, cancleOrOrder});
            }
            savePersonTableInfo(reuslt, user);
            requestSubscribeInfo(context, user);// 订阅页读取 subscribePackage.info
        } else {
            requestSubscribePackageUpload(user, context, packageId, cancleOrOrder, packageName, packageType);
            List<HomePackageInfo> personTableInfo = getPersonTableInfo(EducationApplication.user);
            // Cancel removes the first matching table entry through the true-flag write; with no
            // stored table or no match, nothing is written. The method returns either way.
            if (cancleOrOrder == 0) {
                HomePackageInfo findObj = null;
                if (personTableInfo != null) {
                    for (HomePackageInfo hpi : personTableInfo) {
                        if (hpi.getPackageId().equals(packageId)) {
                            findObj = hpi;
                            break;
                        }
                    }
                }
                if (findObj != null) {
                    SeriaUtils.commonSeriaData(findObj, user, "personTable.info", true);
                }
                return;
            }

            // Ordering appends a new entry built only from id, name and parsed type.
            HomePackageInfo homePackageInfo = new HomePackageInfo();
            homePackageInfo.setPackageId(packageId);
            homePackageInfo.setPackageName(packageName);
            homePackageInfo.setPackageType(Integer.parseInt(packageType));
            SeriaUtils.commonSeriaData(homePackageInfo, EducationApplication.user, "personTable.info", false);
        }
    }

    /**
     * Every opened resource is recorded locally. Only a user with role id "2" and bind status 1
     * also uploads the resource id as today's course, on a new cached thread pool.
     */
    public static void staticOpenResource(ResourceDetail resourceDetail, Context context) {
        CommonUtil.saveResource2RecentUse(resourceDetail);// 保存本地
        User user = EducationApplication.user;
        if (user != null && "2".equals(user.getRoleId()) && "1".equals(user.getBindStatus() + "")) {
            // 提交今日课程
            new UploadTodayCourseAsy(resourceDetail.getResourceId(), context, EducationApplication.user).executeOnExecutor(Executors
                    .newCachedThreadPool());
        }
    }

    /**
     * Sets the purchase label in priority order: bought (payFlag 1) shows a plain label with no
     * listener; a teacher-limited package (teacherFlag 1) seen by a role "2" or "3" user shows the
     * teacher-limit label, clickable only when teacherFree is not 1; everything else shows the buy
     * label. The buy click sends users with id "0" to login with a toast and the rest to the price
     * page.
     */
    public static void initVIPTextView(ResourcePackage resourcePackage, final BaseActivity activity, TextView mTvIsPaid) {
        if (resourcePackage.payFlag == 1) {
            mTvIsPaid.setText("已购");
        } else if (resourcePackage.teacherFlag == 1) {
            if (CommonUtil.isTeacherUser() || CommonUtil.isMasterUser()) {
                mTvIsPaid.setText("教师限免");
                if (resourcePackage.teacherFree != 1) {
                    mTvIsPaid.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity.getBaseContext(), TeacherLimitActivity.class);
                            intent.putExtra("model_id", resourcePackage);
                            activity.startActivity(intent);
                        }
                    });
                }
            } else {
                mTvIsPaid.setText("购买");
                mTvIsPaid.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (CommonUtil.getUserID().equals("0")) {
                            Toast.makeText(activity, "请先登录后再购买！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity.getBaseContext(), VIPPriceActivity.class);
                            intent.putExtra("model_id", resourcePackage);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            mTvIsPaid.setText("购买");
            mTvIsPaid.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (CommonUtil.getUserID().equals("0")) {
                        Toast.makeText(activity, "请先登录后再购买！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity.getBaseContext(), VIPPriceActivity.class);
                        intent.putExtra("model_id", resourcePackage);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * vip must be 1 to show the badge at all. Inside that, paid wins, then the teacher-limit badge
     * for role "2" or "3" users when limit is 1, then the trial badge when authority is 1, and
     * otherwise the plain VIP badge.
     */
    public static void initVIPImageView(int vip, int limit, int paid, int authority, ImageView mTvIsPaid) {
        if (vip == 1) {
            if (paid == 1) {// 是否已购,0-否，1-是
                mTvIsPaid.setImageResource(R.drawable.paid_r);
            } else {
                // 教师限免
                if (limit == 1 && (CommonUtil.isTeacherUser() || CommonUtil.isMasterUser())) {
                    mTvIsPaid.setImageResource(R.drawable.limit_r);
                } else {// 购买
                    if (authority == 1) {
                        mTvIsPaid.setImageResource(R.drawable.shikan_r);
                    } else {
                        mTvIsPaid.setImageResource(R.drawable.vip_r);
                    }
                }
            }
            mTvIsPaid.setVisibility(View.VISIBLE);
        } else {
            mTvIsPaid.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the label from whether modelId is in the local subscription list, then wires a click
     * that runs the change in the background. When the change finishes, the method calls itself so
     * the label and listener are rebuilt from the refreshed local file.
     */
    public static void initIsOrder(final Context context, final String modelId, TextView mTvIsOrder, final BaseActivity activity, final String packageName, final String packageType, final
    String packageIcon) {
        boolean isContains = false;
        List<SubscribePackageInfo> subscribePackageInfos = getSubscribePackageInfos(context);
        if (subscribePackageInfos != null) {
            for (SubscribePackageInfo hti : subscribePackageInfos) {
                if (hti.getPackageId().equals(modelId)) {
                    isContains = true;
                    break;
                }
            }
        }
        if (isContains) {
            mTvIsOrder.setText("取消订阅");
            mTvIsOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hasOrderPackageAction = true;
                    // onPreExecute shows the loading dialog on the UI thread, doInBackground makes
                    // the request, and onPostExecute redraws and hides the dialog. Exceptions are
                    // swallowed, so the redraw runs even after a failure and shows whatever the
                    // file now holds.
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            activity.showLoadingDialog();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                requestSubscribePackageUpload(EducationApplication.user, activity, modelId, 0, packageName, packageType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            initIsOrder(context, modelId, mTvIsOrder, activity, packageName, packageType, packageIcon);
                            activity.hidenDialog();
                        }
                    }.executeOnExecutor(Executors.newCachedThreadPool());
                }
            });
        } else {
            mTvIsOrder.setText("加入订阅");
            mTvIsOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    List<SubscribePackageInfo> subscribePackageInfos = getSubscribePackageInfos(context);
                    // Adding is refused once 20 or more subscriptions are stored, and in that case
                    // no request is sent and the flag stays unchanged.
                    if (subscribePackageInfos != null && subscribePackageInfos.size() >= 20) {
                        Toast.makeText(activity, "您的订阅数量已经达到上限,\n" + "请先取消旧的再订新的吧", Toast.LENGTH_LONG).show();
                    } else {
                        hasOrderPackageAction = true;
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected void onPreExecute() {
                                activity.showLoadingDialog();
                            }

                            @Override
                            protected Void doInBackground(Void... params) {
                                try {
                                    requestSubscribePackageUpload(EducationApplication.user, activity, modelId, 1, packageName, packageType, packageIcon);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                super.onPostExecute(result);
                                initIsOrder(context, modelId, mTvIsOrder, activity, packageName, packageType, packageIcon);
                                activity.hidenDialog();
                            }
                        }.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
            });
        }

    }

    /**
     * Finds the first download record whose resource id matches, removes it, rewrites the record
     * file and deletes the resource's file. Returns false when no record file exists, nothing
     * matches, or any step throws.
     */
    public static boolean deleteDownloadResource(ResourceDetail resourceDetail) {
        boolean result = false;
        try {
            @SuppressWarnings("unchecked")
            List<RecentUseResourceDetail> commonDeSeriaData = SeriaUtils.commonDeSeriaData(EducationApplication.user, "downloadReource.info");
            if (commonDeSeriaData == null) {
                return result;
            }
            RecentUseResourceDetail findObject = null;
            for (RecentUseResourceDetail rurd : commonDeSeriaData) {
                // null entries are skipped so one bad record does not stop the search.
                if (rurd == null) {
                    continue;
                }
                if (rurd.getResourceDetail().getResourceId().equals(resourceDetail.getResourceId())) {
                    findObject = rurd;
                    break;
                }
            }
            if (findObject != null && commonDeSeriaData != null) {
                commonDeSeriaData.remove(findObject);
                SeriaUtils.commonSeriaData(commonDeSeriaData, EducationApplication.user, "downloadReource.info");
                ResourceFileUtils.deleReoureceFile(findObject.getResourceDetail());
                result = true;
            }
            SeriaUtils.commonSeriaData(commonDeSeriaData, EducationApplication.user, "downloadReource.info");
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Falls back to defaultUserId when no user is set, so callers always get a non-null id when
     * defaultUserId is non-null.
     */
    public static String getUserID() {
        return EducationApplication.user == null ? EducationApplication.defaultUserId : EducationApplication.user.getUserId();
    }

    /**
     * Each role check is false for a null user and compares the role id as a string: "2" here, "3"
     * and "4" in the next two.
     */
    public static boolean isTeacherUser() {
        boolean result = false;
        if (EducationApplication.user != null && "2".equals(EducationApplication.user.getRoleId())) {
            result = true;
        }
        return result;
    }

    public static boolean isMasterUser() {
        boolean result = false;
        if (EducationApplication.user != null && "3".equals(EducationApplication.user.getRoleId())) {
            result = true;
        }
        return result;
    }

    public static boolean isParentUser() {
        boolean result = false;
        if (EducationApplication.user != null && "4".equals(EducationApplication.user.getRoleId())) {
            result = true;
        }
        return result;
    }

    /**
     * The exact complement of isLogin: true for a null user or one whose id equals defaultUserId.
     */
    public static boolean isGusterUser() {
        boolean result = false;
        if (EducationApplication.user == null || EducationApplication.defaultUserId.equals(EducationApplication.user.getUserId())) {
            result = true;
        }
        return result;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were removed while keeping their data,
     * so those count as installed here. Any lookup failure gives false.
     */
    public static boolean appIsInstallByPackageName(Context context, String packageName) {
        boolean result = false;
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            info = null;
            e.printStackTrace();
        }
        if (info != null) {
            result = true;
        }
        return result;
    }

    public static boolean checkChar(char ch) {

        // Encodes with the platform default charset, which is UTF-8 on Android, so only characters
        // from U+0000 to U+007F produce a single byte and pass.
        return (ch + "").getBytes().length == 1;
    }

    /**
     * After removing the listed half markers and trimming, the result is true only for a non-empty
     * string whose every character is single-byte. "Unit 1(上)" becomes "Unit 1" and passes; a name
     * reduced to nothing, or one with any CJK character, gives false.
     */
    public static boolean checkEnglishString(String str) {
        boolean isEnglish = false;
        if (str == null) {
            return isEnglish;
        }
        str = str.replace("(上)", "").replace("(下)", "").replace("(上）", "");
        str = str.trim();
        for (int i = 0; i < str.length(); i++) {
            if (checkChar(str.charAt(i))) {
                isEnglish = true;
            } else {
                return false;
            }
        }
        return isEnglish;
    }

    /**
     * @Title: isChinese
     * @Description: 判断字符串是否全部是汉字
     */
    public static boolean isChinese(String strName) {
        // Strips listed punctuation, then requires every remaining character to pass
        // isChinese(char). A string that is empty after stripping returns true because the loop
        // never runs; a null argument throws.
        char[] ch = strName.replace("[1]", "").replace("[2]", "").replace("-", "").replace("_", "").replace("! ", "").replace("(", "").replace(")", "").trim().toCharArray();
        boolean ischinese = true;
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (!isChinese(c)) {
                ischinese = false;
                break;
            }
        }
        return ischinese;
    }

    /**
     * @Title: isChinese
     * @Description: 根据Unicode编码判断中文汉字和符号
     */
    public static boolean isChinese(char c) {
        // Counts a character as Chinese when it falls in the listed CJK ideograph, CJK
        // punctuation, general punctuation or halfwidth/fullwidth blocks, so fullwidth Latin
        // letters such as "Ａ" also pass.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * Close helpers tolerate null and print, rather than rethrow, any close failure.
     */
    public static void closeStream(FileOutputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeStream(FileInputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks in the personal table file, not the subscription file that initIsOrder checks, so the
     * two can disagree.
     */
    public static boolean isOrder(String modelId) {
        boolean isContains = false;
        List<HomePackageInfo> personTableInfo = getPersonTableInfo(EducationApplication.user);
        if (personTableInfo != null) {
            for (HomePackageInfo hti : personTableInfo) {
                if (hti.getPackageId().equals(modelId)) {
                    isContains = true;
                    break;
                }
            }
        }
        return isContains;
    }

    /**
     * @return int
     * @return 1未开始， 2进行中， 3已结束
     * @Title: getStatus
     * @Description:获取状态
     */
    public static int getStatus(String startTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        Calendar c3 = Calendar.getInstance();
        Date nowTime = new Date(System.currentTimeMillis());
        String currentTime = df.format(nowTime);
        int type;
        try {
            c1.setTime(df.parse(startTime));
            c2.setTime(df.parse(endTime));
            c3.setTime(df.parse(currentTime));
        } catch (ParseException e) {
            System.err.println("格式不正确");
        }
        int result = c1.compareTo(c3);
        if (result == 0) {

            System.out.println("c1相等c3");
            type = 2;
        } else if (result < 0) {
            System.out.println("c1小于c3 ");
            int res = c2.compareTo(c3);
            if (res == 0) {
                System.out.println("c2相等c3 已经结束");
                type = 3;
            } else if (res < 0) {
                System.out.println("c2小于c3 已经结束");
                type = 3;
            } else {
                System.out.println("c2大于c3 进行中");
                type = 2;
            }

        } else {
            System.out.println("c1大于c3 未开始活动 ");
            type = 1;
        }
        return type;
    }

    /**
     * Returns null for empty input or the text "null", and "" when the text lacks "city_code" or
     * any JSON step fails; otherwise it returns content.address_detail.city_code.
     */
    public static String getCityCodeFromJson(String result) throws Exception {
        String s = null;
        if (TextUtils.isEmpty(result) || "null".equals(result)) {
            return s;
        }

        s = "";
        try {
            if (StringUtils.isNotEmpty(result) && result.contains("city_code")) {
                JSONObject jsondata = new JSONObject(result);
                JSONObject cityCodeData = jsondata.getJSONObject("content");
                JSONObject cityCode = cityCodeData.getJSONObject("address_detail");
                s = cityCode.getString("city_code");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * True only for a non-null user whose id differs from defaultUserId.
     */
    public static boolean isLogin() {
        return EducationApplication.user != null && !EducationApplication.defaultUserId.equals(EducationApplication.user.getUserId());
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void play(final Context context, final ResourceDetail resource) {
        // Checks play rights in the background, then branches in order: play 1 opens the player
        // and records the resource; needing login fetches a bean count for the login dialog;
        // status 0 sends users with role "2" to the teacher-limit page and everyone else to the
        // base VIP price list. Any other result does nothing.
        new CheckPlayResourceAsy(context, new CheckPlayResourceAsy.CheckPlayResourceAsyCallback() {
            @Override
            public void onCheckDone(CheckPlayResourceResult result) {
                if (result.getPlay() == 1) {
                    Intent intent = new Intent(context, VideodPlayerActivity.class);
                    intent.putExtra("ResourceDetail", resource);
                    context.startActivity(intent);
                    CommonUtil.saveResource2RecentUse(resource);

                    // 非会员播放后，在本地的豆子数中减去该资源的价格
                    if (EducationApplication.user != null && EducationApplication.user.getMember() == 0) {
                        int goldCoinNum = EducationApplication.user.getGoldCoinNum();
                        goldCoinNum = goldCoinNum - resource.getNewPrice();
                        EducationApplication.user.setGoldCoinNum(goldCoinNum);
                    }
                } else if (result.isNeedLogin()) {
                    new GiveBeansAsy(context, new GiveBeansAsy.GiveBeansAsyCallback() {
                        @Override
                        public void onGetGiveBeans(int giveBeans) {
                            DialogUtil.showNeedLoginDialog(context, giveBeans + "");
                        }
                    }).executeOnExecutor(Executors.newCachedThreadPool());
                } else if (result.getStatus() == 0) {
                    if (CommonUtil.isTeacherUser()) {
                        new ResourcePackageAsy(context, new ResourcePackageAsy.ResourcePackageCallback() {
                            @Override
                            public void onResourcePackageDone(boolean success, ResourcePackage resourcePackage) {
                                if (success) {
                                    Intent intent = new Intent(context, TeacherLimitActivity.class);
                                    intent.putExtra("model_id", resourcePackage);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "获取资源包信息错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).executeOnExecutor(Executors.newCachedThreadPool(), resource.getResourceModuleId());
                    } else { //非老师，则直接显示价格列表
                        new VipPriceAsy(context, new VipPriceAsy.VipPriceAsyCallback() {
                            @Override
                            public void vipPriceReady(List<VIPPeriod> list) {
                                DialogUtil.showBaseVipDialog(context, list);
                            }
                        }).executeOnExecutor(Executors.newCachedThreadPool(), "0");
                    }
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), resource.getResourceId());
    }

    /**
     * Requests payment info for the chosen period in the background. On success it opens the
     * returned pay link in a web view and starts a second task with the order code whose outcome
     * is forwarded to callback. On failure it only shows a toast, and callback is never called.
     */
    public static void payForBaseVip(final Context context, final VIPPeriod vipPeriod, final AliPayCallback callback) {
        new AsyncTask<Object, Void, PayInfo>() {
            @Override
            protected PayInfo doInBackground(Object... params) {
                PayInfo info;
                try {
                    info = Api.getInstance(context).instantToAccount(CommonUtil.getUserID(), "0", String.valueOf(vipPeriod.buyType), vipPeriod.price, "alipay");
                } catch (Exception e) {
                    e.printStackTrace();
                    info = null;
                }
                return info;
            }

            @Override
            protected void onPostExecute(PayInfo s) {
                super.onPostExecute(s);
                if (s != null) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("activityLink", s.getPayInfo()));
                    new AliPayAsy(context, s.getOrderCode(), new AliPayCallback() {

                        @Override
                        public void onPayDone(int result) {
                            callback.onPayDone(result);
                        }
                    }).execute();
                } else {
                    Toast.makeText(context, "调用支付接口失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
