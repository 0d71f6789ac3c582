/*
 * Hosts HotActivityFragment under a fixed title and forwards D-pad keys to it through the
 * TvBoxFragment key methods. isFocusInFragment decides whether keys go to the fragment or are held
 * at the title. When the fragment reports that focus has left it, focus moves to the title and the
 * flag clears; a down press then hands focus back through focusIn. init has to attach the fragment
 * before the focus-out listener is set on mCurrent.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.fragment.HotActivityFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;

public class HotActivity extends BaseActivity implements View.OnFocusChangeListener {

    private HotActivityFragment mHotActivityFragment;

    private TvBoxFragment mCurrent;
    private TextView mTvTitle;


    String modelId;
    private int currentFocusId;
    /**
     * Starts true because the fragment is the first content. Only the fragment's focus-out
     * callback sets it false, and only D-pad down sets it true again.
     */
    private boolean isFocusInFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        mHotActivityFragment = new HotActivityFragment();
        init();
    }

    private void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.main_myhotactivity);

        // commitAllowingStateLoss does not throw when the state has already been saved, though the
        // transaction may then be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_recent_use_content, mHotActivityFragment, "").commitAllowingStateLoss();

        mCurrent = mHotActivityFragment;

        // The direction argument is ignored: leaving the fragment in any direction sends focus to
        // the title.
        mCurrent.setOnFocusOutListener(new TvBoxFragment.OnFocusOutListener() {
            @Override
            public void onFocusOut(Fragment from, int direction) {
                mTvTitle.requestFocus();
                isFocusInFragment = false;
            }
        });


        LinearLayout mLlTitle = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_page_two, null);
        mLlTitle.setOnFocusChangeListener(this);
        mTvTitle.setOnFocusChangeListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = true;
        View rootview = getWindow().getDecorView();
        currentFocusId = rootview.findFocus() != null ? rootview.findFocus().getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (isFocusInFragment) {
                mCurrent.keyUp(keyCode, event);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (isFocusInFragment) {
                mCurrent.keyDown(keyCode, event);
            } else {
                // focusIn receives the direction the focus arrived from, and the flag is set
                // straight after so the next keys go to the fragment.
                mCurrent.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                isFocusInFragment = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (isFocusInFragment) {
                mCurrent.keyRight(keyCode, event);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (isFocusInFragment) {
                mCurrent.keyLeft(keyCode, event);
            }
        } else {
            // Centre or enter reaches the fragment only while it holds focus, and those keys still
            // go to super afterwards.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && isFocusInFragment) {
                mCurrent.keyCenter();
            }
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getParent().requestLayout();
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorx = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator animatory = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            animatorSet.setDuration(300);
            animatorSet.play(animatorx).with(animatory);
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorx = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator animatory = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            animatorSet.setDuration(300);
            animatorSet.play(animatorx).with(animatory);
            animatorSet.start();
        }
    }


}
