/*
 * Shows messages through a single reused toast with a custom layout, text style and background,
 * centred and offset 200 pixels down. Every makeText overload calls getInstance, which sets the
 * text, creates the toast once, reapplies gravity, duration and view, and schedules a hide
 * message. The handler cancels the toast only if no newer message has been shown since, using a
 * timestamp flag.
 */
package com.milalix.youxt.tvbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;

public class Toast extends android.widget.Toast{
	/**
	 * These views and the toast are shared by every call and built from the application context of
	 * the first context passed in; later calls only change the text.
	 */
	private static TextView toastMsg;
	private static LinearLayout toastLayout;
	private static android.widget.Toast superToast;
	final static int hideToastCommand = 100;

	// 泡泡显示时间
	final static int toastShowTime = 1000;

	/**
	 * Timestamp of the most recent show; each pending hide message carries the value that was
	 * current when it was sent.
	 */
	static long newToastFlagValue = 0;

	// 获取Toast延时的handle
	static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case hideToastCommand:
				if (superToast != null) {
					long curFlag = (Long) msg.obj;
					//到时间显示、证明相应的Toast已经显示超时间了，则取消显示
					if (curFlag == newToastFlagValue) {
						superToast.cancel();
					}
				}
				break;
			}
		}
	};
	
	//默认Toast 信息类型：图标  位置  字体大小  字体颜色  背景
	private static int mDefaultIconId = 0;
	private static int mDefaultLocation = Gravity.CENTER;
	private static float mDefaultToastTextSize = 15;
	private static int mDefaultToastTextcolor = Color.WHITE;
	private static int mMefaultToastBackGround = R.drawable.gradient_box;
	
	public Toast(Context context) {
		super(context);
	}
	
	public static android.widget.Toast makeText(Context context,CharSequence msg, int duration){
		return getInstance(context, msg, duration, mDefaultIconId, mDefaultLocation);
	}
	
	public static android.widget.Toast makeText(Context context,CharSequence msg, int duration,int id){
		return getInstance(context, msg, duration, id, mDefaultLocation);
	}
	
	public static android.widget.Toast makeText(Context context,CharSequence msg, int duration,int id,int location){
		return getInstance(context, msg, duration, id, location);
	}
	
	public static android.widget.Toast makeText(Context context,CharSequence msg,int duration,int location,Object object){
		return getInstance(context, msg, duration, 0, location);
	}
	
	@SuppressLint("ShowToast")
	public static android.widget.Toast getInstance(Context context,CharSequence msg,int duration,int id,int location){
		initToastView(context,msg);
		// Built only once; the duration passed here matters only for that first creation, since
		// initToastproperty then sets LENGTH_SHORT.
		if(superToast == null){
			superToast = android.widget.Toast.makeText(context.getApplicationContext(), msg, duration);
		}
		initToastproperty(superToast,location);
		
		return superToast;
	}
	
	private static void initToastproperty(android.widget.Toast sToast, int location){
		// Gravity is fixed to centre with a 200 pixel downward offset on every call.
		sToast.setGravity(Gravity.CENTER, 0, 200);
		sToast.setDuration(LENGTH_SHORT);
		sToast.setView(toastLayout);
		
		Message message = new Message();
		
		message.what = hideToastCommand;
		// 每启动一个气泡，就生成一个新的Flag，在后续取消事件处理时，只有相应的新的Flag才会取消气泡，否则什么都不做
		newToastFlagValue = System.currentTimeMillis();
		message.obj = newToastFlagValue;
		// The hide message fires after one second, whatever duration the toast itself uses.
		handler.sendMessageDelayed(message, toastShowTime);
		
	}
	
	private static void initToastView(Context context,CharSequence msg){
		// The layout root is given full width and content height; text, size, colour and
		// background are reapplied on every call.
		if (toastLayout == null) {
			View view = View.inflate(context.getApplicationContext(), R.layout.toast_view, null);
			toastLayout = (LinearLayout) view.findViewById(R.id.toast_layout_root);
			toastLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		if (toastMsg == null) {
			toastMsg = (TextView) toastLayout.findViewById(R.id.tv_toast_msg);
		}

		toastMsg.setText(msg);
		toastMsg.setTextSize(mDefaultToastTextSize);
		toastMsg.setTextColor(mDefaultToastTextcolor);

		toastLayout.setBackgroundResource(mMefaultToastBackGround);
		
	}
}
