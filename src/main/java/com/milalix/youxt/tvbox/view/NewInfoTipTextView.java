package com.milalix.youxt.tvbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.milalix.youxt.tvbox.bean.NewInformation;
import com.milalix.youxt.tvbox.utils.SeriaUtils;

import java.util.List;

/**
 * 滚动显示提示信息的TextView类
 */
public class NewInfoTipTextView extends TextView {
    float baseX = (float) 1080; // X轴offset
    float width = 0;
    float baseY = 0; // Y轴offset
    int textSize = 15; // 字体大小
    private List<NewInformation> data = null;
    private int max_Time = 3; // 滚动次数
    private int current_time = 0; // 当前滚动次数

    /**
     * 提示信息
     */
    private String tip = "";

    public NewInfoTipTextView(Context context) {
        super(context);
        // The handler field is already set here, because field initializers run right after
        // super().
        handler.sendEmptyMessage(0);
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        baseX = wm.getDefaultDisplay().getWidth();
    }

    public NewInfoTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        baseX = wm.getDefaultDisplay().getWidth();
        handler.sendEmptyMessage(0);
    }

    public NewInfoTipTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        baseX = wm.getDefaultDisplay().getWidth();
        handler.sendEmptyMessage(0);
    }

    // 每次消息左移文字，移出屏幕后从右侧重新开始，达到滚动次数后隐藏
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            baseX = baseX - 15;
            // width stays 0 until the first draw measures the text, so no pass is counted before
            // that. A pass ends once the text's right end leaves the left edge.
            if (width != 0 && baseX < -width) {
                WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
                baseX = wm.getDefaultDisplay().getWidth();
                current_time++;
                // After max_Time passes (3 by default), the tip is cleared and the view is hidden.
                if (NewInfoTipTextView.this.current_time >= NewInfoTipTextView.this.max_Time) {
                    NewInfoTipTextView.this.tip = "";
                    NewInfoTipTextView.this.setVisibility(View.GONE);
                    NewInfoTipTextView.this.updateDbState();
                }
            }
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textSize);
        p.setColor(Color.WHITE);
        p.getFontMetrics();
        baseY = getHeight() - 4;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float scaledDensity = dm.scaledDensity;
        // The text size is scaled by the font scale, so a scaledDensity of 2 gives 30 px text.
        p.setTextSize(textSize * scaledDensity);
        width = p.measureText(getText().toString());
        canvas.drawText(getText().toString(), baseX, baseY, p);
        // Posting the next tick from onDraw keeps the scroll going: each tick moves the text 15 px
        // left and invalidates, which draws and posts again about every 100 ms.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    public List<NewInformation> getData() {
        return data;
    }

    public void setData(List<NewInformation> data) {
        this.data = data;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                NewInformation ne = data.get(i);
                if(!ne.isHasShow()){
                    // Only unshown entries are appended, as four spaces then "sendTime:content".
                    // Text from earlier calls stays in tip.
                    tip = tip + "    " + ne.getSendTime() + ":" + ne.getContent();
                }
            }
            this.setText(tip);
        }
    }

    private void updateDbState(){
        // Every stored entry is marked shown, not only those passed to setData. Nothing is saved
        // if either list is null.
        List<NewInformation> allInfo = SeriaUtils.commonDeSeriaData(null, "newInformationName1");
        if(allInfo == null || data == null){
            return;
        }
        NewInformation ni;
        for(int i = 0; i <allInfo.size();i++){
            ni = allInfo.get(i);
            ni.setHasShow(true);
        }
        SeriaUtils.commonSeriaData(allInfo, null, "newInformationName1");
    }
}
