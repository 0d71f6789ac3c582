/*
 * Reuses the help adapter unchanged for the date list, one text row per entry.
 */
package com.milalix.youxt.tvbox.adapter;

import android.content.Context;

/**
 * 今日课程左侧日期列表适配器，每行一个日期文字，与使用帮助的目录列表相同
 */
public class TodayCourseListviewAdapter extends HelpListviewAdapter {

    public TodayCourseListviewAdapter(Context context) {
        super(context);
    }
}
