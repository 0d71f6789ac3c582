/*
 * Offers three VIP price options for a resource package that arrives as a Parcelable under the
 * "model_id" extra. VipPriceAsy fetches the periods, and the three boxes are filled, and the first
 * one focused, only when exactly three come back. setPrice formats each label and stores its
 * VIPPeriod as the price TextView's tag. When Enter is pressed on a box, that tag is passed to
 * pay(), which requests an order, opens the returned pay link in WebViewActivity, and starts
 * AliPayAsy with the order code; a result of 1 finishes this screen. Left and right move focus
 * across the boxes by hand.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.AliPayAsy;
import com.milalix.youxt.tvbox.async.VipPriceAsy;
import com.milalix.youxt.tvbox.bean.PayInfo;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.interfacecallback.AliPayCallback;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.util.List;
import java.util.concurrent.Executors;

public class VIPPriceActivity extends BaseActivity implements View.OnFocusChangeListener {

	private LinearLayout llPrice1;
	private LinearLayout llPrice2;
	private LinearLayout llPrice3;

	private TextView tvPrice1;
	private TextView tvOldPrice1;

	private TextView tvPrice2;
	private TextView tvOldPrice2;

	private TextView tvPrice3;
	private TextView tvOldPrice3;
	private ResourcePackage resourcePackage;
	private int currentFocusId;//当前按钮Id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_price);

		// Under this extra name the whole ResourcePackage is read, not just an id; init and the
		// price request both dereference it.
		resourcePackage = getIntent().getParcelableExtra("model_id");
		init();

		new VipPriceAsy(this, new VipPriceAsy.VipPriceAsyCallback() {
			@Override
			public void vipPriceReady(List<VIPPeriod> list) {
				if(list.size()==3){
					setPrice(tvPrice1, tvOldPrice1, list.get(0), 0);
					setPrice(tvPrice2, tvOldPrice2, list.get(1), 1);
					setPrice(tvPrice3, tvOldPrice3, list.get(2), 2);
					llPrice1.requestFocus();
				}
			}
		}).executeOnExecutor(Executors.newCachedThreadPool(), resourcePackage.getModuleId());

	}

	/**
	 * Name and icon come straight from the passed package, so they show before the prices have
	 * loaded.
	 */
	private void init(){
		tvPrice1 = (TextView) findViewById(R.id.tv_price1);
		tvOldPrice1 = (TextView) findViewById(R.id.tv_old_price1);
		tvPrice2 = (TextView) findViewById(R.id.tv_price2);
		tvOldPrice2 = (TextView) findViewById(R.id.tv_old_price2);
		tvPrice3 = (TextView) findViewById(R.id.tv_price3);
		tvOldPrice3 = (TextView) findViewById(R.id.tv_old_price3);
		llPrice1 = (LinearLayout) findViewById(R.id.ll_price1);
		llPrice1.setOnFocusChangeListener(this);
		llPrice2 = (LinearLayout) findViewById(R.id.ll_price2);
		llPrice2.setOnFocusChangeListener(this);
		llPrice3 = (LinearLayout) findViewById(R.id.ll_price3);
		llPrice3.setOnFocusChangeListener(this);

		TextView tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText(resourcePackage.getModuleName());

		ImageView ivPic = (ImageView) findViewById(R.id.iv_pic);
		CommonUtil.downloadIcon2View(resourcePackage.getImageDownloadPath(), ivPic);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View rootview = getWindow().getDecorView();
		View focused = rootview.findFocus();
		//价格加载完成前可能没有焦点
		if (focused == null) {
			return super.onKeyDown(keyCode, event);
		}
		currentFocusId = focused.getId();
		// Up and Down have no targets here and drop through to the default handling at the end.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			//上就咩有东西呀，走自己的逻辑

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			//下边也咩有东西呀，走自己的逻辑


		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

			// Right moves 1 to 2 to 3 and returns true on box 3, so focus cannot leave the row.
			switch (currentFocusId) {

				case R.id.ll_price1:
					llPrice2.requestFocus();
					return true;
				case R.id.ll_price2:
					llPrice3.requestFocus();
					return true;
				case R.id.ll_price3:
                    return true;

			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {


			// Left mirrors Right, stopping at box 1.
			switch (currentFocusId) {
				case R.id.ll_price3:
					llPrice2.requestFocus();
					return true;
				case R.id.ll_price2:
					llPrice1.requestFocus();
					return true;
				case R.id.ll_price1:
					return true;
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER  || keyCode == KeyEvent.KEYCODE_ENTER) {
			// Each box's VIPPeriod comes from the tag that setPrice stored on its price TextView.
			switch (currentFocusId) {

				case R.id.ll_price1:
					pay((VIPPeriod)tvPrice1.getTag());
					return true;
				case R.id.ll_price2:
					pay((VIPPeriod)tvPrice2.getTag());
					return true;
				case R.id.ll_price3:
					pay((VIPPeriod)tvPrice3.getTag());
					return true;
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The order is built from the user id, the package's module id, the period's buyType as a
	 * string, its price and the method "alipay".
	 */
	private void pay(VIPPeriod vipPeriod){
		new AsyncTask<Object, Void, PayInfo>(){
			@Override
			protected PayInfo doInBackground(Object... params) {
				PayInfo payInfo = null;
				try {
					payInfo = Api.getInstance(VIPPriceActivity.this).instantToAccount(CommonUtil.getUserID(), resourcePackage.getModuleId(), String.valueOf(vipPeriod.buyType), vipPeriod.price, "alipay");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return payInfo;
			}

			@Override
			protected void onPostExecute(PayInfo payInfo) {
				super.onPostExecute(payInfo);
				if(payInfo!=null){
					// The pay link opens in a web view, while AliPayAsy tracks the order by its
					// code; only a result of 1 closes this screen.
					startActivity(new Intent(VIPPriceActivity.this, WebViewActivity.class).putExtra("activityLink", payInfo.getPayInfo()));
					AliPayAsy aliPayAsy = new AliPayAsy(VIPPriceActivity.this, payInfo.getOrderCode(), new AliPayCallback() {
						@Override
						public void onPayDone(int result) {
							if(result==1){
								finish();
							}
						}
					});
					aliPayAsy.execute();
				}else {
					// A null PayInfo, including one caused by an exception in the request, shows a
					// failure toast.
					DialogUtil.createToast1(VIPPriceActivity.this, getLayoutInflater(), "调用支付接口失败").show();
				}
			}
		}.execute();
	}

	private class GetAlipayLinkTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {

			return "";
		}

		@Override
		protected void onPostExecute(String link) {
			super.onPostExecute(link);
			if(link!=null)
				DialogUtil.showVIPQRCodeDialog(VIPPriceActivity.this, link);
		}
	}

	/***
	 *
	 * @param viewText 要设置价格的TextView
	 * @param viewOldText 设置原价的TextView
	 * @param vipPeriod 价格信息
	 * @param which 哪一个period
	 */
	private void setPrice(TextView viewText, TextView viewOldText, VIPPeriod vipPeriod, int which){
		// For buyType 3 and price 30 the text is "1个月：" plus the price plus "元". flag is 4, the
		// label's length, so the styled span runs from index 4 to just before the final "元" and
		// covers only the price.
		StringBuffer stringBuffer = new StringBuffer();

		// For a buyType outside 1 to 6, no label is added and flag stays 0, so the span starts at
		// the price itself.
		int flag = 0;//标记VIP时长的标识符的长度
		switch (vipPeriod.buyType){

			case  1:
				stringBuffer.append("1天：");
				flag = 3;
				break;
			case  2:
				stringBuffer.append("1周：");
				flag = 3;
				break;
			case 3:
				stringBuffer.append("1个月：");
				flag = 4;
				break;
			case 4:
				stringBuffer.append("3个月：");
				flag = 4;
				break;
			case 5:
				stringBuffer.append("180天：");
				flag = 5;
				break;
			case 6:
				stringBuffer.append("1年：");
				flag = 3;
				break;
		}
		stringBuffer.append(vipPeriod.price).append("元");
		Spannable sp = new SpannableStringBuilder(stringBuffer.toString());
		TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.VIPPriceTextView);
		sp.setSpan(textAppearanceSpan, flag, stringBuffer.toString().length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		viewText.setText(sp);
		viewText.setTag(vipPeriod);
		switch (which){
			case 0:
				// The first box's original price is the rounded price times 3, with prices at or
				// below 0.5 counted as 1; for example 0.3 gives "原价3元" and 10 gives "原价30元".
				viewOldText.setText("原价"+(Math.round(vipPeriod.price>0.5?vipPeriod.price:1)*3)+"元");
				break;
			case 1:
				// Math.floor returns a double, so price 30 gives 9 + 6 × 10 = 69.0 and the text
				// reads "原价69.0元"; the third box uses the same rule.
				viewOldText.setText("原价"+(9+Math.floor(vipPeriod.price*0.2)*10)+"元");
				break;
			case 2:
				viewOldText.setText("原价" + (9 + Math.floor(vipPeriod.price * 0.2) * 10) + "元");
				break;
		}
		// setFlags adds strike-through to the paint's existing flags.
		viewOldText.getPaint().setFlags(viewOldText.getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Focused boxes scale to 1.05 over 300 ms and return to 1.0 when they lose focus; unlike
		// the package screen, the view is not brought to front.
		v.getParent().requestLayout();
		if (hasFocus) {
			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
			ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
			animatorSet.setDuration(300);
			animatorSet.play(objectAnimatorX).with(objectAnimatorY);
			animatorSet.start();
		} else {

			AnimatorSet animatorSet = new AnimatorSet();
			ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
			ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
			animatorSet.setDuration(300);
			animatorSet.play(objectAnimatorX).with(objectAnimatorY);
			animatorSet.start();
		}
	}
}
