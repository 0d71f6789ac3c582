/*
 * Shows three membership price boxes on a remote-driven screen and hands the chosen one to
 * CommonUtil.payForBaseVip. onCreate sets the layout and calls init, which binds the views and
 * gives all three boxes this activity's focus listener and one shared key listener. init then
 * shows either the membership panel, with range and days left, or the non-member panel, depending
 * on the user's member value. Prices come from VipPriceAsy, and a list of exactly three fills the
 * boxes and vipPeriods, which the key handler reads by index. A payment result of 1 closes the
 * activity.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.VipPriceAsy;
import com.milalix.youxt.tvbox.bean.VIPPeriod;
import com.milalix.youxt.tvbox.interfacecallback.AliPayCallback;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class BaseVipActivity extends BaseActivity implements View.OnFocusChangeListener {

    private int currentFocusId;

    private TextView tvPrice1;
    private TextView tvPrice2;
    private TextView tvPrice3;
    private TextView tvPeroid1;
    private TextView tvPeroid2;
    private TextView tvPeroid3;
    private TextView tvVipName;
    private TextView tvVipDeadline;
    private TextView tvVipRange;

    /**
     * Each box has a normal and a selected background, and onFocusChange shows one of each pair
     * and hides the other.
     */
    private ImageView ivBg1, ivBg1Selected;
    private ImageView ivBg2 ,ivBg2Selected;
    private ImageView ivBg3, ivBg3Selected;
    private ImageView ivPrefer;
    private FrameLayout flPriceRect1, flPriceRect2, flPriceRect3;
    /**
     * Only one of these two panels is visible, picked in init by whether the user's member value
     * is 0.
     */
    private LinearLayout llInService, llOutService;

    /**
     * Stays null until the price task returns exactly three periods; indexes 0, 1 and 2 belong to
     * boxes 1, 2 and 3.
     */
    private List<VIPPeriod> vipPeriods;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vip_price);

        // init looks views up with findViewById, so it has to run after setContentView has
        // inflated the layout.
        init();

    }

    private void init() {

        tvPrice1 = (TextView) findViewById(R.id.buy_vip_price_value_1);
        tvPeroid1 = (TextView) findViewById(R.id.buy_vip_period_1);
        tvPrice2 = (TextView) findViewById(R.id.buy_vip_price_value_2);
        tvPeroid2 = (TextView) findViewById(R.id.buy_vip_period_2);
        tvPrice3 = (TextView) findViewById(R.id.buy_vip_price_value_3);
        tvPeroid3 = (TextView) findViewById(R.id.buy_vip_period_3);
        ivPrefer = (ImageView) findViewById(R.id.buy_vip_prefer_img);

        ivBg1 = (ImageView) findViewById(R.id.buy_vip_bg_1);
        ivBg2 = (ImageView) findViewById(R.id.buy_vip_bg_2);
        ivBg3 = (ImageView) findViewById(R.id.buy_vip_bg_3);

        ivBg1Selected = (ImageView) findViewById(R.id.buy_vip_bg_1_selected);
        ivBg2Selected = (ImageView) findViewById(R.id.buy_vip_bg_2_selected);
        ivBg3Selected = (ImageView) findViewById(R.id.buy_vip_bg_3_selected);
        // Selected backgrounds start hidden, and a box's selected image appears only when that box
        // gains focus.
        ivBg1Selected.setVisibility(View.INVISIBLE);
        ivBg2Selected.setVisibility(View.INVISIBLE);
        ivBg3Selected.setVisibility(View.INVISIBLE);

        flPriceRect1 = (FrameLayout) findViewById(R.id.buy_vip_price_rect_1);
        // All three boxes share one focus listener, which tells them apart by view id.
        flPriceRect1.setOnFocusChangeListener(this);
        flPriceRect2 = (FrameLayout) findViewById(R.id.buy_vip_price_rect_2);
        flPriceRect2.setOnFocusChangeListener(this);
        flPriceRect3 = (FrameLayout) findViewById(R.id.buy_vip_price_rect_3);
        flPriceRect3.setOnFocusChangeListener(this);

        // A result of 1 closes this screen; any other result keeps it open so another box can be
        // chosen.
        final AliPayCallback callback = new AliPayCallback() {
            @Override
            public void onPayDone(int result) {
                if (result == 1) {
                    finish();
                }
            }
        };

        //	支付宝支付
        final View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events act, so one press is handled once. Because true is returned
                // for every key and action, the boxes consume all keys, including up and down, and
                // focus moves only through the requestFocus calls below.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int vId = v.getId();
                    if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        dialog.dismiss();
                        // Box position maps to the list index: box 1 to index 0, box 2 to index 1,
                        // box 3 to index 2.
                        switch (vId) {
                            case R.id.buy_vip_price_rect_1:
                                CommonUtil.payForBaseVip(BaseVipActivity.this,
                                        vipPeriods.get(0), callback);
                                break;
                            case R.id.buy_vip_price_rect_2:
                                CommonUtil.payForBaseVip(BaseVipActivity.this,
                                        vipPeriods.get(1), callback);
                                break;
                            case R.id.buy_vip_price_rect_3:
                                CommonUtil.payForBaseVip(BaseVipActivity.this,
                                        vipPeriods.get(2), callback);
                                break;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left on box 1 matches no case, so focus stays on the first box; right on
                        // box 3 likewise stays put.
                        switch (vId) {
                            case R.id.buy_vip_price_rect_2:
                                flPriceRect1.requestFocus();
                                break;
                            case R.id.buy_vip_price_rect_3:
                                flPriceRect2.requestFocus();
                                break;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        switch (vId) {
                            case R.id.buy_vip_price_rect_1:
                                flPriceRect2.requestFocus();
                                break;
                            case R.id.buy_vip_price_rect_2:
                                flPriceRect3.requestFocus();
                                break;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                }
                return true;
            }
        };
        // One listener object serves all three boxes and branches on the view id of the box that
        // got the key.
        flPriceRect1.setOnKeyListener(keyListener);
        flPriceRect2.setOnKeyListener(keyListener);
        flPriceRect3.setOnKeyListener(keyListener);

        llInService = (LinearLayout) findViewById(R.id.in_vip_service_period);
        llOutService = (LinearLayout) findViewById(R.id.out_vip_service_period);

        //	如果当前用户不是VIP用户
        if (EducationApplication.user.getMember() == 0) {
            llInService.setVisibility(View.INVISIBLE);
            llOutService.setVisibility(View.VISIBLE);
        } else {
            // Members see nickname, membership range and days left; these text views are looked up
            // only in this branch.
            llInService.setVisibility(View.VISIBLE);
            llOutService.setVisibility(View.INVISIBLE);

            tvVipName = (TextView) findViewById(R.id.vip_service_username);
            tvVipName.setText(EducationApplication.user.getNickName());
            tvVipDeadline = (TextView) findViewById(R.id.vip_service_deadline);
            tvVipRange = (TextView) findViewById(R.id.vip_service_period_range);

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            String startTime = formatter.format(EducationApplication.user.getMemberStart());
            String endTime = formatter.format(EducationApplication.user.getMemberEnd());
            tvVipRange.setText(startTime + " ~ " + endTime);
            // Today and the end date are both reduced to yyyy.MM.dd strings, dropping the time of
            // day. The difference is then raised by one so the end day counts, and it is clamped
            // at 0. An end three days ahead gives 3 and shows 4天; an end two days past gives -2,
            // then -1, then shows 0天.
            int diff = daysBetween(formatter.format(new Date()), endTime);
            if (++diff < 0){
                diff = 0;
            }
            tvVipDeadline.setText(diff + "天");
        }


        //	获取会员的价格信息
        new VipPriceAsy(this, new VipPriceAsy.VipPriceAsyCallback() {
            @Override
            public void vipPriceReady(List<VIPPeriod> vps) {
                // Any other list size leaves the boxes, their labels and vipPeriods as they were.
                if(vps.size() == 3){
                    vipPeriods = vps;
                    setPrice(vps.get(0), 0);
                    setPrice(vps.get(1), 1);
                    setPrice(vps.get(2), 2);
                    // Focusing the first box once prices are in also runs its focus animation and
                    // selected background.
                    flPriceRect1.requestFocus();
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), "0");

    }

    //	计算两个日期相隔的天数，smdate 为起始日期。
    private int daysBetween(String smdate, String bdate) {

        // Both strings are parsed as yyyy.MM.dd in the default time zone. The millisecond
        // difference is then divided by 86,400,000, truncating toward zero; two dates three days
        // apart differ by 259,200,000 ms, which gives 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar cal = Calendar.getInstance();
        // -1 is what the caller receives when either string fails to parse, since the catch only
        // prints the stack trace.
        long between_days = -1;
        try {
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();

            between_days = (time2 - time1) / (1000 * 3600 * 24);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // between_days is a long, and passing it through its string form turns it into an int.
        return Integer.parseInt(String.valueOf(between_days));
    }

    private void setPrice(VIPPeriod vipPeriod, int position) {
        // buyType 1 to 6 maps to 1 day, 1 week, 1 month, 3 months, 6 months and 1 year. Any other
        // buyType leaves the label empty. Position 0 to 2 picks which box gets the label and
        // price, and other positions change nothing.
        String period = "";
        switch (vipPeriod.buyType) {
            case 1: period = "1天"; break;
            case 2: period = "1周"; break;
            case 3: period = "1个月"; break;
            case 4: period = "3个月"; break;
            case 5: period = "6个月"; break;
            case 6: period = "1年"; break;
        }
        if (position == 0) {
            tvPeroid1.setText(period);
            tvPrice1.setText(vipPeriod.price + "");
        } else if(position == 1) {
            tvPeroid2.setText(period);
            tvPrice2.setText(vipPeriod.price + "");
        } else if(position == 2) {
            tvPeroid3.setText(period);
            tvPrice3.setText(vipPeriod.price + "");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getParent().requestLayout();
        int vId = v.getId();
        // Gaining focus scales the box to 1.05 on both axes together over 300 ms and shows its
        // selected background. Losing focus animates back to 1.0 and restores the normal one.
        if (hasFocus) {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animSet.setDuration(300);
            animSet.play(animX).with(animY);
            animSet.start();
            switch(vId){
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
                    // Box 3 also swaps the prefer image between its selected and normal drawables,
                    // in step with its background.
                    ivPrefer.setImageResource(R.drawable.buy_vip_prefer_selected);
                    break;
            }
        } else {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animSet.setDuration(300);
            animSet.play(animX).with(animY);
            animSet.start();
            switch(vId){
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

}
