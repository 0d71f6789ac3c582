/*
 * Forwards every Android log level to android.util.Log. Each level accepts the tag in one of three
 * forms: as a string, as a Class whose simple name becomes the tag, or as any object whose runtime
 * class supplies the simple name. The Class and Object forms build the tag through getTag and then
 * dealTag, which substitutes the text "null" when the simple name is blank.
 */
package com.milalix.youxt.tvbox.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Tag strings are passed through unchanged. A String first argument binds to these overloads
     * rather than the Object ones, because String is more specific. So a string is always used as
     * the tag itself, never as an instance whose class name is taken.
     */
    public static void v(String tag, String msg) {
            Log.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
            Log.v(tag, msg, tr);
    }

    /**
     * The tag comes from the declared class. For example, passing JsonObjWrapper.class gives the
     * tag "JsonObjWrapper".
     */
    public static void v(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.v(tag, msg);
    }

    public static void v(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.v(tag, msg, tr);
    }

    /**
     * The tag comes from the argument's runtime class, so a subclass instance logs under the
     * subclass name. A null argument throws NullPointerException in getTag.
     */
    public static void v(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.v(tag, msg);
    }

    public static void v(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.v(tag, msg, tr);
    }

    /**
     * The debug level follows the same three tag forms as the verbose level above.
     */
    public static void d(String tag, String msg) {
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);

    }

    public static void d(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.d(tag, msg);
    }

    public static void d(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.d(tag, msg, tr);
    }

    public static void d(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.d(tag, msg);
    }

    public static void d(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.d(tag, msg, tr);
    }

    /**
     * The info level follows the same three tag forms as the verbose level.
     */
    public static void i(String tag, String msg) {
            Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
            Log.i(tag, msg, tr);
    }

    public static void i(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.i(tag, msg);
    }

    public static void i(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.i(tag, msg, tr);
    }

    public static void i(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.i(tag, msg);
    }

    public static void i(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.i(tag, msg, tr);
    }
    /**
     * The warning level follows the same three tag forms; each can take an optional Throwable.
     */
    public static void w(String tag, String msg) {
            Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
    }

    public static void w(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.w(tag, msg);
    }

    public static void w(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.w(tag, msg, tr);
    }

    public static void w(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.w(tag, msg);
    }

    public static void w(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.w(tag, msg, tr);
    }

    /**
     * The error level follows the same three tag forms. dealTag uses the plain String form, so
     * reporting a blank tag does not loop back through getTag.
     */
    public static void e(String tag, String msg) {
            Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
    }

    public static void e(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.e(tag, msg);
    }

    public static void e(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.e(tag, msg, tr);
    }

    public static void e(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.e(tag, msg);
    }

    public static void e(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.e(tag, msg, tr);
    }


    /**
     * Log.wtf has extra overloads that take only a Throwable and no message, and each tag form is
     * repeated for them.
     */
    public static void wtf(String tag, String msg) {
            Log.wtf(tag, msg);
    }

    public static void wtf(String tag, Throwable tr) {
            Log.wtf(tag, tr);
    }

    public static void wtf(String tag, String msg, Throwable tr) {
            Log.wtf(tag, msg, tr);
    }

    public static void wtf(Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.wtf(tag, msg);
    }

    public static void wtf(Class<?> tagValue, Throwable tr) {
            String tag = getTag(tagValue);
            Log.wtf(tag, tr);
    }

    public static void wtf(Class<?> tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.wtf(tag, msg, tr);
    }

    public static void wtf(Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.wtf(tag, msg);
    }

    public static void wtf(Object tagValue, Throwable tr) {
            String tag = getTag(tagValue);
            Log.wtf(tag, tr);
    }

    public static void wtf(Object tagValue, String msg, Throwable tr) {
            String tag = getTag(tagValue);
            Log.wtf(tag, msg, tr);
    }

    /**
     * priority is passed straight to Log.println and is expected to be one of the Log level
     * constants, such as Log.DEBUG.
     */
    public static void println(int priority, String tag, String msg) {
            Log.println(priority, tag, msg);
    }

    public static void println(int priority, Class<?> tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.println(priority, tag, msg);

    }

    public static void println(int priority, Object tagValue, String msg) {
            String tag = getTag(tagValue);
            Log.println(priority, tag, msg);
    }


    /**
     * getSimpleName is empty for anonymous classes, so such a class goes through dealTag's
     * fallback.
     */
    private static String getTag(Class<?> tagValue) {
        String tag = "";

            tag = tagValue.getSimpleName();
            tag = dealTag(tag);

        return tag;
    }

    /**
     * Uses the object's runtime class rather than any declared type, and then applies the same
     * blank-name fallback.
     */
    private static String getTag(Object tagValue) {
        String tag = "";

            tag = tagValue.getClass().getSimpleName();
            tag = dealTag(tag);

        return tag;
    }

    /**
     * A null, empty or whitespace-only name is replaced by the text "null", and an error is logged
     * under LogUtil's own tag. Any other name is returned as it was given, without trimming.
     */
    private static String dealTag(String tag) {
        if (tag == null || "".equals(tag.trim())) {
            LogUtil.e(TAG, "打印log时获取的类名为空");
            tag = "null";
        }

        return tag;
    }

}
