/*
 * Offers three side-by-side tiles that each open HelpActivity with a different "TYPE" extra:
 * "ALL", "TEACHER" or "PARENT". onKeyDown moves focus between the tiles with the left and right
 * D-pad keys in the fixed order all, teacher, parent. onFocusChange enlarges the focused tile and
 * shrinks the one losing focus. init must bind the three layouts before the listener setup methods
 * run.
 */
package com.milalix.youxt.tvbox.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.milalix.youxt.tvbox.R;

public class HelpCheckActivity extends BaseActivity implements View.OnFocusChangeListener {

    private LinearLayout mLlAll;
    private LinearLayout mLlTeacher;
    private LinearLayout mLlParent;
    /**
     * Written both by onKeyDown, from the window's focused view, and by onFocusChange, from
     * whichever tile's focus just changed.
     */
    int currentFocusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_check);
        init();
        setOnclictListener();
        setOnFocusChangeListener();
    }

    private void setOnFocusChangeListener() {
        mLlAll.setOnFocusChangeListener(this);
        mLlTeacher.setOnFocusChangeListener(this);
        mLlParent.setOnFocusChangeListener(this);
    }

    /**
     * The extra values must match the exact strings HelpActivity compares against; any other value
     * would show the all-user help.
     */
    private void setOnclictListener() {
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpCheckActivity.this, HelpActivity.class);
                intent.putExtra("TYPE", "ALL");
                startActivity(intent);
            }
        });
        mLlTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpCheckActivity.this, HelpActivity.class);
                intent.putExtra("TYPE", "TEACHER");
                startActivity(intent);
            }
        });
        mLlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpCheckActivity.this, HelpActivity.class);
                intent.putExtra("TYPE", "PARENT");
                startActivity(intent);
            }
        });
    }

    private void init() {
        mLlAll = (LinearLayout) findViewById(R.id.ll_help_check_1);
        mLlTeacher = (LinearLayout) findViewById(R.id.ll_help_check_2);
        mLlParent = (LinearLayout) findViewById(R.id.ll_help_check_3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = true;
        View rootview = getWindow().getDecorView();
        View focusedView = rootview.findFocus();
        currentFocusId = focusedView != null ? focusedView.getId() : View.NO_ID;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            isTrue = super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            switch (currentFocusId) {
                case R.id.ll_help_check_1:
                    mLlTeacher.requestFocus();
                    break;
                case R.id.ll_help_check_2:
                    mLlParent.requestFocus();
                    break;
                default:
                    break;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            switch (currentFocusId) {
                case R.id.ll_help_check_2:
                    mLlAll.requestFocus();
                    break;
                case R.id.ll_help_check_3:
                    mLlTeacher.requestFocus();
                    break;
                default:
                    break;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Enter and centre call performClick on the decor view, not on the focused tile. The
            // key is consumed here and never reaches super.
            rootview.performClick();
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        currentFocusId = v.getId();
        v.bringToFront();
        v.getParent().requestLayout();
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorx = ObjectAnimator.ofFloat(v, "scaleX", 1.15f);
            ObjectAnimator animatory = ObjectAnimator.ofFloat(v, "scaleY", 1.15f);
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
