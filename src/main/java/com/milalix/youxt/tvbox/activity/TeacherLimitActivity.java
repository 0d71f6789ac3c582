/*
 * Shows a single buy view that scales to 1.05 when focused. Pressing center or enter while it has
 * focus opens VIPPriceActivity, carrying the received ResourcePackage, when its vipFlag is 1. Any
 * other value opens BaseVipActivity. In both cases this activity then finishes.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.ResourcePackage;

public class TeacherLimitActivity extends BaseActivity implements View.OnFocusChangeListener{

	private TextView buy; 
	private ResourcePackage resourcePackage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_limit_layout);
		// The "model_id" extra holds a parcelable ResourcePackage here, not a string, and it is
		// forwarded under the same key.
		resourcePackage =	getIntent().getParcelableExtra("model_id");
		buy = (TextView) findViewById(R.id.tv_teacher_limit_buy);
		buy.setOnFocusChangeListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View rootview = this.getWindow().getDecorView();
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER) {
			// With nothing focused the id is View.NO_ID, which never equals the buy view's id, so
			// nothing opens.
			int currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
			if(R.id.tv_teacher_limit_buy==currentFocusId){
				// VIP资源进入价格页，其余进入基础会员页
				if(resourcePackage.vipFlag==1){
					Intent intent = new Intent(TeacherLimitActivity.this,
							VIPPriceActivity.class);
					intent.putExtra("model_id", resourcePackage);
					startActivity(intent);
				}else{
					Intent intent = new Intent(TeacherLimitActivity.this,
							BaseVipActivity.class);
					startActivity(intent);
					
				}
				// Finishing means that pressing back on the next screen skips this one.
				finish();
			}
		}
		// The key is passed to super even after navigation has started.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
			v.getParent().requestLayout();
			if (hasFocus) {
				AnimatorSet set = new AnimatorSet();
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX",
						1.05f);
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY",
						1.05f);
				set.setDuration(300);
				set.play(animator1).with(animator2);
				set.start();
			} else {
				AnimatorSet set = new AnimatorSet();
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX",
						1.0f);
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY",
						1.0f);
				set.setDuration(300);
				set.play(animator1).with(animator2);
				set.start();
			}
		}
	@Override
	protected void onDestroy() {
		buy.setOnFocusChangeListener(null);
		super.onDestroy();
	}
}
