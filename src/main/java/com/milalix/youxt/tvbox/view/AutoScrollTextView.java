/*
 * Scrolls its single line sideways by moving the view's scroll offset, not the text, and reposts
 * itself every 20 ms between startScroll and stopScroll.
 */
package com.milalix.youxt.tvbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题过长时可以横向滚动显示的TextView
 */
public class AutoScrollTextView extends TextView implements Runnable {
    // 文字当前的横向偏移
    private float step = 0f;
    // 每次滚动的距离
    private float speed = 1f;
    /**
     * Checked at the start of each run, so a callback already queued when stopScroll runs exits
     * without reposting.
     */
    private boolean isStarting = false;

    public AutoScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * 初始化Textview的x坐标
     */
    public void init(float x) {
        step = x;
        scrollTo((int) step, 0);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void startScroll() {
        isStarting = true;
        // Removing any pending callback first keeps a single loop running if startScroll is called
        // twice.
        removeCallbacks(this);
        post(this);
    }

    public void stopScroll() {
        isStarting = false;
        removeCallbacks(this);
    }

    // 滚动
    @Override
    public void run() {
        if (!isStarting) {
            return;
        }
        step += speed;
        // 文字完全移出左边后，从右边重新进入
        if (step > getPaint().measureText(getText().toString())) {
            // Example: text 300 px wide on a 200 px view at speed 1 goes from step 300 to 301,
            // then jumps to -200, so the text re-enters at the right edge.
            step = -getWidth();
        }
        scrollTo((int) step, 0);
        postDelayed(this, 20);
    }
}
