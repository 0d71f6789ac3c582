/*
 * Keeps the scan-to-login QR image in one fixed file in the app's private files directory.
 * getQrPath regenerates and overwrites that file on every call. getQrPathRead only computes the
 * path, which may name a file not yet written.
 */
package com.milalix.youxt.tvbox.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.milalix.youxt.tvbox.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 扫码登录的二维码：内容是带本机设备号的登录地址，接口10042用同一个设备号轮询。
 */
public class QRCodeUtil {

    private static final String QR_FILE = "login_qr.png";

    /**
     * 生成二维码图片并返回其路径
     */
    public static String getQrPath(Context context) {
        // The path is fixed before anything can fail, so it is returned even when encoding or
        // writing throws; in that case the file is stale or missing.
        String path = getQrPathRead(context);
        FileOutputStream fos = null;
        try {
            String url = Constants.HOST + "/qr/confirm?udid=" + CommonUtil.getUDID(context);
            Bitmap bitmap = BitmapUtil.qr_code(url, BarcodeFormat.QR_CODE);
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; fos is still null here if the failure came before
            // the stream opened.
            CommonUtil.closeStream(fos);
        }
        return path;
    }

    /**
     * 二维码图片的路径（不重新生成）
     */
    public static String getQrPathRead(Context context) {
        return new File(context.getFilesDir(), QR_FILE).getAbsolutePath();
    }
}
