/*
 * Builds and shows the app's dialogs and toasts for remote-control use: plain AlertDialog
 * builders, custom-layout confirm and checklist dialogs, QR-code and reward popups that close on a
 * timer, a login prompt and a three-option VIP purchase dialog. Each static method creates its own
 * dialog from the given Context, finds views in its layout and attaches click, key and focus
 * listeners that hold that dialog, so no state is shared between calls. Focused buttons grow with
 * a 300 ms scale animation and shrink back when focus leaves. Results go back through a listener
 * the caller passes in, sometimes with data attached as the view's tag.
 */
package com.milalix.youxt.tvbox.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.adapter.DialogGardenListviewAdapter;
import com.milalix.youxt.tvbox.adapter.DialogListviewAdapter;
import com.milalix.youxt.tvbox.bean.GardenCategory;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.interfacecallback.AliPayCallback;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 自定义Dialog
 */
public class DialogUtil {
	/**
	 * 自定义的AlertDialog
	 * 
	 * @param context
	 * @param title 标题
	 * @param message 提示信息
	 * @param ok 确定按钮文字
	 * @param cancle 取消按钮文字
	 * @param lis 点击事件
	 * @return Builder
	 */
	@SuppressLint("NewApi")
	public static AlertDialog.Builder createDialog1(Context context, String title, String message, String ok, String cancle, DialogInterface.OnClickListener lis) {
		// Returns a builder that has not been shown, so the caller can change it further and must
		// call show() or create() itself.
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setTitle(title);
		build.setMessage(message);
		
		// Both buttons share lis, so the listener tells them apart by its which argument
		// (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
		build.setPositiveButton(ok, lis);
		build.setNegativeButton(cancle, lis);
		
		return build;
	}
	
	/**
	 * 自定义AlertDialog2
	 * @param context
	 * @param title 标题
	 * @param message 提示信息
	 * @param ok 确定按钮文字
	 * @param cancle 取消按钮文字
	 * @param lis 点击事件
	 */
	public static void createDialog2(final Context context, String title, String message, String ok, String cancle, final OnClickListener lis){
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() must come before the window content is replaced, because AlertDialog installs its
		// own layout when it is first shown and would overwrite a layout set earlier.
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog);
		// The views can only be found after setContentView has put mydialog on the window. Only
		// the message text is filled in from the arguments.
		TextView tv_message = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_message);
		TextView tv_cancle = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_cancle);
		TextView tv_ok = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_ok);
		
		tv_message.setText(message);
		
		// Cancel just closes the dialog and never calls lis, so the caller hears only about
		// confirmation.
		tv_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
		// The ok button grows to 1.15 and cancel to 1.1 when focused. ofFloat with a single value
		// animates from the current scale, so focus changing again mid-animation continues
		// smoothly from wherever the view is.
		tv_ok.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1.15f);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1.15f);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
			}else {
				AnimatorSet set = new AnimatorSet();
				ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1);
				ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1);
				set.setDuration(300);
				set.play(oaX).with(oaY);
				set.start();
			}
			}
		});
		tv_cancle.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}else {
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}
			}
		});
		// The dialog is dismissed before lis runs, and lis receives the ok TextView as v, so the
		// caller should not expect the dialog to still be open.
		tv_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				lis.onClick(v);
			}
		});
	}
	
	/**
	 * 自定义toast
	 * @param context
	 * @param inflater
	 * @param msg
	 */
	public static Toast createToast1(Context context, LayoutInflater inflater, String msg){
		// Inflating with a null parent means layout parameters on the root of mytoast are not
		// applied.
		View toastView = inflater.inflate(R.layout.mytoast, null);
		TextView tv = (TextView)toastView.findViewById(R.id.tv_mytoast);
		tv.setText(msg);
		
		// The toast is centred with a short duration and is returned without being shown, so the
		// caller must call show().
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastView);
		
		return toast;
	}
	
	/**
	 * 自定义list的dialogAlert
	 * @param context
	 * @param message
	 * @param ok
	 * @param cancle
	 * @param resourceList
	 * @param lis
	 */
	public static  void createDialogList(final Context context, String message, String ok, String cancle,  List<ResourceDetail> resourceList, final OnClickListener lis){
		// Same show-then-setContentView order as createDialog2, using the my_listdialog layout
		// that adds a ListView above the two buttons.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.my_listdialog);
		final ListView lv_content = (ListView)dialog.getWindow().findViewById(R.id.lv_my_listdialog_context);
		TextView tv_message = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_message);
		TextView tv_cancle = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_cancle);
		final TextView tv_ok = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_ok);
		
		// The adapter works on the caller's ResourceDetail objects, so toggling checked changes
		// those objects directly, and the caller's list reflects the choices afterwards.
		final DialogListviewAdapter adapter = new DialogListviewAdapter(context);
		
		adapter.setData(resourceList);
		
		lv_content.setAdapter(adapter);
		
		// A check is toggled only on key release of DPAD_CENTER or ENTER. Returning true consumes
		// that release, while press events and other keys fall through so the ListView still moves
		// its selection normally.
		lv_content.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if(event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER )){
					ResourceDetail item = (ResourceDetail)lv_content.getSelectedItem();
					item.checked = !item.checked;
					((DialogListviewAdapter)lv_content.getAdapter()).notifyDataSetChanged();
					result = true;
				}
				return result;
			}
		});
		// The message is set after the list is bound. Cancel only dismisses, as in createDialog2.
		tv_message.setText(message);
		
		tv_cancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Both buttons here grow to 1.1 on focus and return to 1 on blur, each over 300 ms.
		tv_ok.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}else {
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}
			}
		});
		tv_cancle.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1.1f);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1.1f);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}else {
					AnimatorSet set = new AnimatorSet();
					ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1);
					ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1);
					set.setDuration(300);
					set.play(oaX).with(oaY);
					set.start();
				}
			}
		});
		// Collects the checked items in adapter order, for example rows A, B, C with B and C
		// checked give [B, C], and an empty list when nothing is checked. The list is attached
		// with setTag, so lis must read it through v.getTag() and cast it.
		tv_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				List<ResourceDetail> checkedList = new ArrayList<ResourceDetail>();
				DialogListviewAdapter adapter = (DialogListviewAdapter)lv_content.getAdapter();
				int c = adapter.getCount();
				for(int i=0; i<c; i++){
					ResourceDetail item = adapter.getItem(i);
					if(item.checked){
						checkedList.add(item);
					}
				}
				v.setTag(checkedList);
				lis.onClick(v);
			}
		});
	}
	
	/**
	 * 自定义list的dialogAlert---花圃自动列表
	 * @param context
	 * @param message
	 * @param gardenList
	 * @param lis
	 */
	public static  void createDialogGardenSelfList(final Context context, String message,  List<GardenCategory> gardenList, final OnClickListener lis){
		// No buttons are bound. The only way out is the dialog's default back handling, and the
		// list's key listener reports a choice.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.my_gardenlistdialog);
		final ListView lv_content = (ListView)dialog.getWindow().findViewById(R.id.lv_my_listdialog_context);
		TextView tv_message = (TextView)dialog.getWindow().findViewById(R.id.tv_mydialog_message);
		
		final DialogGardenListviewAdapter adapter = new DialogGardenListviewAdapter(context);
		
		adapter.setData(gardenList);
		
		lv_content.setAdapter(adapter);
		
		// On release of DPAD_CENTER or ENTER the ListView itself is passed to lis as v, so the
		// caller reads the current selection from it. The dialog stays open unless lis closes it.
		lv_content.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if(event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER )){
					lis.onClick(v);
					result = true;
				}
				return result;
			}
		});
		tv_message.setText(message);
		
	}
	
	
	/**
	 * Builds a single-button dialog with the Holo light theme. Like createDialog1 it is returned
	 * without being shown.
	 */
	public static AlertDialog.Builder ConfirmDialog(Context context, String title,  String msg, String confirmDes, DialogInterface.OnClickListener confirmClick) {
		AlertDialog.Builder successdialog = new AlertDialog.Builder(context,
				AlertDialog.THEME_HOLO_LIGHT);
		successdialog.setTitle(title);
		successdialog.setMessage(msg);
		successdialog.setPositiveButton(confirmDes, confirmClick);
		return successdialog;
	}
	
	/**
	 * 显示二维码
	 * @param context
	 */
	public static void  showQRCodeDialog(final Context context){

		try {
			// Uses a plain Dialog, so setContentView can be called before show() here.
			final Dialog dialog = new Dialog(context, R.style.dialog_exit_app);
			dialog.setContentView(R.layout.dialog_exit_app_layout);

			dialog.show();
			
			// Any key other than BACK dismisses. Returning false lets BACK reach the dialog's
			// default handling, which cancels the dialog and so runs the cancel listener below.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}
					return false;
				}
			});
			// A touch outside also counts as cancel, so it ends the process too. A dismiss from a
			// key or from the timer does not fire onCancel, so those paths leave the app running.
			dialog.setCanceledOnTouchOutside(true);
			
			// Cancelling this dialog quits the app
			dialog.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// Killing the current process ends the whole app immediately, not just this
					// screen.
					android.os.Process.killProcess(android.os.Process.myPid());
					return;
				}
			});
			
			// Sleeps 3000 ms on a background thread, then onPostExecute dismisses the dialog on
			// the main thread. The dismiss is wrapped because the hosting window may already be
			// gone when the timer ends.
			AsyncTask<Void,Void,Void> asy = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					SystemClock.sleep(3000);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// Each call creates a new cached thread pool rather than using AsyncTask's shared
			// serial executor, so the wait is not queued behind other AsyncTasks.
			asy.executeOnExecutor(Executors.newCachedThreadPool());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 显示注册二维码
	 * @param context
	 */
	public static void  showRegisterQRCodeDialog(final Context context){

		try {
			// Same shape as showQRCodeDialog but with the dialog_register_app_layout layout, a
			// 6000 ms timer and no cancel listener, so cancelling does not end the app.
			final Dialog dialog = new Dialog(context, R.style.dialog_exit_app);
			dialog.setContentView(R.layout.dialog_register_app_layout);

			dialog.show();
			
			// Every key is consumed by returning true. Non-BACK keys dismiss, and BACK is
			// swallowed, so the remote can only close the dialog with another key or by waiting
			// for the timer.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}
					return true;
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			
			AsyncTask<Void,Void,Void> asy = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					SystemClock.sleep(6000);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			asy.executeOnExecutor(Executors.newCachedThreadPool());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * 显示二维码
	 * @param context
	 * @param code_url
	 */
	public static void  showVIPQRCodeDialog(final Context context,String code_url){

		try {
			// The QR bitmap is generated from code_url before show(). If generation or binding
			// throws, the catch runs and nothing is shown.
			final Dialog dialog = new Dialog(context, R.style.dialog_exit_app);
			
			dialog.setContentView(R.layout.dialog_vip_layout);
            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_code_image);
            Bitmap qr_code = BitmapUtil.qr_code(code_url, BarcodeFormat.QR_CODE);
            
			iv.setImageBitmap(qr_code);
			dialog.show();
			// There is no timer and no key listener, so this dialog stays until the user presses
			// back or touches outside.
			dialog.setCanceledOnTouchOutside(true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 重复播放设置对话框
	 * @param context
	 * @param title
	 * @param message
	 * @param ok
	 * @param cancle
	 * @param lis
	 */
	public static  void createRepeatPlay(final Context context, String title, String message, String ok, String cancle, final OnClickListener lis){
		// Only the layout and one key listener are attached. Left and right presses on
		// rl_setting_play_mode show a Toast, and returning false leaves focus movement to the
		// framework.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_repeat_play_layout);
		dialog.getWindow().findViewById(R.id.rl_setting_play_mode).setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					switch (keyCode){
					case KeyEvent.KEYCODE_DPAD_LEFT:
						Toast.makeText(context, "left", Toast.LENGTH_LONG).show();
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						Toast.makeText(context, "right", Toast.LENGTH_LONG).show();
						break;
					}
				}
				return false;
			}

		});
	}
	
	/**
	 * 显示领取金币的对话框 
	 * @param context
	 * @param content
	 */
	public static void showFreeGoldDialog(final Context context,String content){
		try {
			// Uses the theme_dialog_alert style and fills tv_number_free_gold with content before
			// showing.
			final Dialog dialog = new Dialog(context, R.style.theme_dialog_alert);
			dialog.setContentView(R.layout.dialog_free_gold_layout);
			TextView textView = (TextView) dialog.findViewById(R.id.tv_number_free_gold);
			textView.setText(content);

			dialog.show();
			// The dialog's key listener receives keys before its views. Returning true swallows
			// every key: any non-BACK key dismisses, while BACK is ignored. The inner parameter
			// named dialog hides the outer variable, but both refer to this dialog.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}

					return true;
				}
			});
			dialog.setCanceledOnTouchOutside(true);

			// Closes the dialog automatically after 5000 ms, with the same guarded dismiss and new
			// thread pool as the QR dialogs.
			AsyncTask<Void, Void, Void> asy = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					SystemClock.sleep(5000);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					try {
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			asy.executeOnExecutor(Executors.newCachedThreadPool());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示登录的对话框
	 * @param context
	 * @param content
     */
	public static void showNeedLoginDialog(final Context context,String content){
		try {
			// Reuses the tv_number_free_gold id for the message and finds the login button in
			// dialog_need_login_layout.
			final Dialog dialog = new Dialog(context, R.style.theme_dialog_alert);
			dialog.setContentView(R.layout.dialog_need_login_layout);
			TextView textView = (TextView) dialog.findViewById(R.id.tv_number_free_gold);
			TextView btnLogin = (TextView) dialog.findViewById(R.id.tv_btn_login_register);
			textView.setText(content);

			dialog.show();
			// BACK just dismisses, while CENTER or ENTER dismisses and opens login. Every key is
			// consumed, so the remote never moves focus inside the dialog and the button can only
			// be clicked by touch.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialog.dismiss();
					}else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
						dialog.dismiss();
						CommonUtil.startLogin(context);
					}
					return true;
				}
			});
			// Clicking the button does the same as pressing CENTER: close the dialog, then start
			// login with the given context.
			btnLogin.setClickable(true);
			btnLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					CommonUtil.startLogin(context);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the dialog only when periods holds exactly three entries. Any other size shows
	 * nothing. Entry 0 fills rect 1, entry 1 fills rect 2 and entry 2 fills rect 3.
	 */
	public static void showBaseVipDialog(final Context context, final List<VIPPeriod> periods){

		try {
			if (periods.size() == 3){
				final Dialog dialog = new Dialog(context, R.style.theme_dialog_alert);
				dialog.setContentView(R.layout.dialog_buy_vip_layout);
				TextView tvPrice1 = (TextView)dialog.findViewById(R.id.buy_vip_price_value_1);
				TextView tvPeroid1 = (TextView)dialog.findViewById(R.id.buy_vip_period_1);
				TextView tvPrice2 = (TextView)dialog.findViewById(R.id.buy_vip_price_value_2);
				TextView tvPeroid2 = (TextView)dialog.findViewById(R.id.buy_vip_period_2);
				TextView tvPrice3 = (TextView)dialog.findViewById(R.id.buy_vip_price_value_3);
				TextView tvPeroid3 = (TextView)dialog.findViewById(R.id.buy_vip_period_3);
				final ImageView ivPrefer = (ImageView)dialog.findViewById(R.id.buy_vip_prefer_img);

				final ImageView ivBg1 = (ImageView)dialog.findViewById(R.id.buy_vip_bg_1);
				final ImageView ivBg2 = (ImageView)dialog.findViewById(R.id.buy_vip_bg_2);
				final ImageView ivBg3 = (ImageView)dialog.findViewById(R.id.buy_vip_bg_3);
				final ImageView ivBg1Selected = (ImageView)dialog.findViewById(R.id.buy_vip_bg_1_selected);
				final ImageView ivBg2Selected = (ImageView)dialog.findViewById(R.id.buy_vip_bg_2_selected);
				final ImageView ivBg3Selected = (ImageView)dialog.findViewById(R.id.buy_vip_bg_3_selected);
				// All three selected backgrounds start hidden. The focus listener swaps each
				// normal and selected pair as focus moves.
				ivBg1Selected.setVisibility(View.INVISIBLE);
				ivBg2Selected.setVisibility(View.INVISIBLE);
				ivBg3Selected.setVisibility(View.INVISIBLE);

				final FrameLayout flPriceRect1 = (FrameLayout)dialog.findViewById(R.id.buy_vip_price_rect_1);
				final FrameLayout flPriceRect2 = (FrameLayout)dialog.findViewById(R.id.buy_vip_price_rect_2);
				final FrameLayout flPriceRect3 = (FrameLayout)dialog.findViewById(R.id.buy_vip_price_rect_3);

				for (int i=0; i<periods.size(); i++){
					VIPPeriod vip = periods.get(i);
					String period = "";
					// Maps buyType codes 1 to 6 onto period labels, for example 4 gives "3个月". Any
					// other code leaves the label empty while the price is still shown.
					switch (vip.buyType){
						case 1:
							period = "1天";
							break;
						case 2:
							period = "1周";
							break;
						case 3:
							period = "1个月";
							break;
						case 4:
							period = "3个月";
							break;
						case 5:
							period = "6个月";
							break;
						case 6:
							period = "1年";
							break;
					}
					if (i == 0){
						tvPeroid1.setText(period);
						// ""+vip.price turns the price into text by string concatenation.
						tvPrice1.setText(""+vip.price);
					}else if (i == 1){
						tvPeroid2.setText(period);
						tvPrice2.setText(""+vip.price);
					}else if (i == 2){
						tvPeroid3.setText(period);
						tvPrice3.setText(""+vip.price);
					}
				}

				// One listener serves all three rects and tells them apart by view id. The focused
				// rect grows to 1.05 and shows its selected background. Rect 3 also swaps the
				// prefer badge image, and blur reverses each change.
				View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						int viewId = v.getId();
						v.getParent().requestLayout();
						if (hasFocus) {
							AnimatorSet set = new AnimatorSet();
							ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
							ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
							set.setDuration(300);
							set.play(oaX).with(oaY);
							set.start();
							switch (viewId){
								case R.id.buy_vip_price_rect_1:
									ivBg1.setVisibility(View.INVISIBLE);
									ivBg1Selected.setVisibility(View.VISIBLE);
									break;
								case R.id.buy_vip_price_rect_2:
									ivBg2.setVisibility(View.INVISIBLE);
									ivBg2Selected.setVisibility(View.VISIBLE);
									break;
								case R.id.buy_vip_price_rect_3:
									ivBg3.setVisibility(View.INVISIBLE);
									ivBg3Selected.setVisibility(View.VISIBLE);
									ivPrefer.setImageResource(R.drawable.buy_vip_prefer_selected);
									break;
							}
						} else {
							AnimatorSet set = new AnimatorSet();
							ObjectAnimator oaX = ObjectAnimator.ofFloat(v, "scaleX", 1);
							ObjectAnimator oaY = ObjectAnimator.ofFloat(v, "scaleY", 1);
							set.setDuration(300);
							set.play(oaX).with(oaY);
							set.start();
							switch (viewId){
								case R.id.buy_vip_price_rect_1:
									ivBg1.setVisibility(View.VISIBLE);
									ivBg1Selected.setVisibility(View.INVISIBLE);
									break;
								case R.id.buy_vip_price_rect_2:
									ivBg2.setVisibility(View.VISIBLE);
									ivBg2Selected.setVisibility(View.INVISIBLE);
									break;
								case R.id.buy_vip_price_rect_3:
									ivBg3.setVisibility(View.VISIBLE);
									ivBg3Selected.setVisibility(View.INVISIBLE);
									ivPrefer.setImageResource(R.drawable.buy_vip_prefer_normal);
									break;
							}
						}
					}
				};
				flPriceRect1.setOnFocusChangeListener(focusChangeListener);
				flPriceRect2.setOnFocusChangeListener(focusChangeListener);
				flPriceRect3.setOnFocusChangeListener(focusChangeListener);

				// Closes the dialog only when the payment result is 1. Any other result leaves it
				// as it is.
				final AliPayCallback callback = new AliPayCallback() {
					@Override
					public void onPayDone(int result) {
						// 1 means the payment succeeded
						if (result == 1){
							dialog.dismiss();
						}
					}
				};

				// Acts only on key press. CENTER or ENTER dismisses and pays for the matching
				// period. LEFT and RIGHT move focus to the neighbouring rect without wrapping, so
				// LEFT on rect 1 does nothing. BACK dismisses. Returning true for every key and
				// action blocks the framework's own focus search, so these explicit moves are the
				// only navigation.
				View.OnKeyListener keyListener = new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN){
							int viewId = v.getId();
							switch (keyCode){
								case KeyEvent.KEYCODE_ENTER:
								case KeyEvent.KEYCODE_DPAD_CENTER:
									dialog.dismiss();
									switch (viewId){
										case R.id.buy_vip_price_rect_1:
											CommonUtil.payForBaseVip(context, periods.get(0), callback);
											break;
										case R.id.buy_vip_price_rect_2:
											CommonUtil.payForBaseVip(context, periods.get(1), callback);
											break;
										case R.id.buy_vip_price_rect_3:
											CommonUtil.payForBaseVip(context, periods.get(2), callback);
											break;
									}
									break;
								case KeyEvent.KEYCODE_DPAD_LEFT:
									if (viewId == R.id.buy_vip_price_rect_2){
										flPriceRect1.requestFocus();
									}else if (viewId == R.id.buy_vip_price_rect_3){
										flPriceRect2.requestFocus();
									}
									break;
								case KeyEvent.KEYCODE_DPAD_RIGHT:
									if (viewId == R.id.buy_vip_price_rect_1){
										flPriceRect2.requestFocus();
									}else if (viewId == R.id.buy_vip_price_rect_2){
										flPriceRect3.requestFocus();
									}
									break;
								case KeyEvent.KEYCODE_BACK:
									dialog.dismiss();
									break;
							}
						}
						return true;
					}
				};
				flPriceRect1.setOnKeyListener(keyListener);
				flPriceRect2.setOnKeyListener(keyListener);
				flPriceRect3.setOnKeyListener(keyListener);


				// Focus is requested after show() so that D-pad navigation starts on rect 1, and
				// its highlight appears through the focus listener.
				dialog.show();
				dialog.setCanceledOnTouchOutside(true);
				flPriceRect1.requestFocus();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
