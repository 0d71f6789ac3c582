/*
 * Subclasses VideoView with only its two standard constructors, so layouts can inflate it and code
 * can create it, with VideoView's behaviour unchanged.
 */
package com.milalix.youxt.tvbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放器使用的VideoView（setOnInfoListener等方法公开可用）
 */
public class TvVideoView extends VideoView {

    public TvVideoView(Context context) {
        super(context);
    }

    public TvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
