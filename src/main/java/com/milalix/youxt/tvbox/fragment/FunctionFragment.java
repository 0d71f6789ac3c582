/*
 * Shows a grid of eight function tiles on a TV-box home screen, labels them by the logged-in
 * user's role, and drives them with D-pad keys. onViewCreated looks up the tiles and labels and
 * registers this fragment as their focus and click listener; onStart then fills in the labels and
 * shows or hides tiles 4 and 8. Each focus change records a tile id in currentFocusId and scales
 * the tile, and the key callbacks read that id to move focus between tiles or hand it off through
 * focusOut. The center key becomes a click, and onClick opens an activity, first requiring a login
 * for tiles 2, 4, 7 and 8.
 */
package com.milalix.youxt.tvbox.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.activity.ClassificationScreeningActivity;
import com.milalix.youxt.tvbox.activity.GardenSelfActivity;
import com.milalix.youxt.tvbox.activity.HotActivity;
import com.milalix.youxt.tvbox.activity.HotResourceActivity;
import com.milalix.youxt.tvbox.activity.MyDownloadActivity;
import com.milalix.youxt.tvbox.activity.MyFileActivity;
import com.milalix.youxt.tvbox.activity.TeacherRecommendActivity;
import com.milalix.youxt.tvbox.activity.TodayCourseActivity;
import com.milalix.youxt.tvbox.bean.ResourceModel;
import com.milalix.youxt.tvbox.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own focus and click listener for all eight tiles, so every callback tells the tiles
 * apart by view id against the rl_functionfragment_1..8 constants.
 */
public class FunctionFragment extends TvBoxFragment implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Tiles 1-4 form the top row and 5-8 the bottom row, as the up and down handlers show: up from
     * 5 goes to 1, and down from 1 goes to 5.
     */
    private View layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8;
    /**
     * Label views filled in tile order by onStart: text[0] goes to tv1, text[7] to tv8.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    /**
     * Id of the tile that last reported a focus change, gained or lost, or that onFocusIn just
     * focused; it stays 0 until then, and no case in any switch below matches 0.
     */
    int currentFocusId;
    private int[] drawable;
    private String[] text;
    private String[] id;
    private List<ResourceModel> modelList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The inflated layout must contain all eight rl_functionfragment tiles and
        // tv_functionfragment_name labels, because onViewCreated and onStart use them without null
        // checks.
        View view = inflater.inflate(R.layout.fragment_function_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        // Runs before onStart, so the layout and label fields are already set when onStart writes
        // text into them and changes tile visibility.
        super.onViewCreated(view, savedInstanceState);
        //布局的id号
        layout1 = view.findViewById(R.id.rl_functionfragment_1);
        layout2 = view.findViewById(R.id.rl_functionfragment_2);
        layout3 = view.findViewById(R.id.rl_functionfragment_3);
        layout4 = view.findViewById(R.id.rl_functionfragment_4);
        layout5 = view.findViewById(R.id.rl_functionfragment_5);
        layout6 = view.findViewById(R.id.rl_functionfragment_6);
        layout7 = view.findViewById(R.id.rl_functionfragment_7);
        layout8 = view.findViewById(R.id.rl_functionfragment_8);
        //焦点改变的监听事件
        layout1.setOnFocusChangeListener(this);
        layout2.setOnFocusChangeListener(this);
        layout3.setOnFocusChangeListener(this);
        layout4.setOnFocusChangeListener(this);
        layout5.setOnFocusChangeListener(this);
        layout6.setOnFocusChangeListener(this);
        layout7.setOnFocusChangeListener(this);
        layout8.setOnFocusChangeListener(this);
        //点击事件
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout7.setOnClickListener(this);
        layout8.setOnClickListener(this);
        //TextView的id号
        tv1 = view.findViewById(R.id.tv_functionfragment_name1);
        tv2 = view.findViewById(R.id.tv_functionfragment_name2);
        tv3 = view.findViewById(R.id.tv_functionfragment_name3);
        tv4 = view.findViewById(R.id.tv_functionfragment_name4);
        tv5 = view.findViewById(R.id.tv_functionfragment_name5);
        tv6 = view.findViewById(R.id.tv_functionfragment_name6);
        tv7 = view.findViewById(R.id.tv_functionfragment_name7);
        tv8 = view.findViewById(R.id.tv_functionfragment_name8);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so labels and tile visibility
        // follow any login or role change made while another activity was on top.
        Log.d("TAG", "FunctionFragment onStart");
        //初始化图片、文字
        drawable = new int[]{R.drawable.main_classification_icon, R.drawable.main_todaycourse,
                R.drawable.main_teacherrecommend, R.drawable.main_myfile,
                R.drawable.main_my_hot_activity, R.drawable.main_mydownload,
                R.drawable.main_myfavorite, R.drawable.main_gartenself};
        // EducationApplication.user is a static field that is null when nobody is logged in; the
        // null check must come before getRoleId or that call would throw.
        if (EducationApplication.user != null) {
            // Role "2" is the only role that shows tiles 4 and 8. Its labels differ from the other
            // branches only at index 6, which uses main_myteacher_recommend instead of
            // main_teacherrecommend.
            if ("2".equals(EducationApplication.user.getRoleId())) {
                text = new String[]{getResources().getString(R.string.main_hot),
                        getResources().getString(R.string.main_todaycourse),
                        getResources().getString(R.string.main_add_resource),
                        getResources().getString(R.string.main_myfile),
                        getResources().getString(R.string.main_myhotactivity),
                        getResources().getString(R.string.main_mydownload),
                        getResources().getString(R.string.main_myteacher_recommend),
                        getResources().getString(R.string.main_gartenself)};
                // Visibility chosen here is what the key handlers check with getVisibility, so
                // focus skips tiles 4 and 8 whenever this branch is not taken.
                layout4.setVisibility(View.VISIBLE);
                layout8.setVisibility(View.VISIBLE);
            } else if ("4".equals(EducationApplication.user.getRoleId())) {
                text = new String[]{getResources().getString(R.string.main_hot),
                        getResources().getString(R.string.main_todaycourse),
                        getResources().getString(R.string.main_add_resource),
                        getResources().getString(R.string.main_myfile),
                        getResources().getString(R.string.main_myhotactivity),
                        getResources().getString(R.string.main_mydownload),
                        getResources().getString(R.string.main_teacherrecommend),
                        getResources().getString(R.string.main_gartenself)};
                // GONE removes the tile from layout as well as hiding it, so the neighbouring
                // tiles take up its space.
                layout4.setVisibility(View.GONE);
                layout8.setVisibility(View.GONE);
            } else {
                text = new String[]{getResources().getString(R.string.main_hot),
                        getResources().getString(R.string.main_todaycourse),
                        getResources().getString(R.string.main_add_resource),
                        getResources().getString(R.string.main_myfile),
                        getResources().getString(R.string.main_myhotactivity),
                        getResources().getString(R.string.main_mydownload),
                        getResources().getString(R.string.main_teacherrecommend),
                        getResources().getString(R.string.main_gartenself)};
                layout4.setVisibility(View.GONE);
                layout8.setVisibility(View.GONE);
            }
        } else {//未登陆
            text = new String[]{getResources().getString(R.string.main_hot),
                    getResources().getString(R.string.main_todaycourse),
                    getResources().getString(R.string.main_add_resource),
                    getResources().getString(R.string.main_myfile),
                    getResources().getString(R.string.main_myhotactivity),
                    getResources().getString(R.string.main_mydownload),
                    getResources().getString(R.string.main_teacherrecommend),
                    getResources().getString(R.string.main_gartenself)};
            layout4.setVisibility(View.GONE);
            layout8.setVisibility(View.GONE);
        }
        //显示文字
        tv1.setText(text[0]);
        tv2.setText(text[1]);
        tv3.setText(text[2]);
        tv4.setText(text[3]);
        tv5.setText(text[4]);
        tv6.setText(text[5]);
        tv7.setText(text[6]);
        tv8.setText(text[7]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored before the hasFocus check, so losing focus also overwrites the id. The key
        // handlers then steer from whichever tile reported last.
        currentFocusId = v.getId();
        //焦点变化，层次改变
        v.bringToFront();
        v.getParent().requestLayout();
        if (hasFocus) {
            AnimatorSet animatorSet = new AnimatorSet();
            // With one target value, ofFloat animates from the view's current scale, so a tile
            // that loses focus halfway through growing shrinks back smoothly from wherever it was.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "scaleX", 1.3f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "scaleY", 1.3f);
            // Both axes run together for 300 ms, for example from 1.0 to 1.3, so the tile grows
            // evenly around its pivot.
            animatorSet.setDuration(300);
            animatorSet.play(animatorX).with(animatorY);
            animatorSet.start();
        } else {
            AnimatorSet animatorSet2 = new AnimatorSet();
            // Returns the tile to its normal size; without this, tiles would stay enlarged after
            // focus moves on.
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            animatorSet2.setDuration(300);
            animatorSet2.play(animatorX2).with(animatorY2);
            animatorSet2.start();
        }
    }

    @Override
    public void onKeyRight(int keyCode, KeyEvent event) {
        // Right arrow walks the tiles in order 1, 2, 3, 4, 5, 6, 7, 8, wrapping from the end of
        // the top row to the start of the bottom row. Hidden tiles are skipped by checking
        // visibility first.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                layout2.requestFocus();
                break;
            case R.id.rl_functionfragment_2:
                layout3.requestFocus();
                break;
            case R.id.rl_functionfragment_3:
                // When tile 4 is GONE (any role but "2"), right from tile 3 jumps straight to tile
                // 5, the first bottom-row tile.
                if (layout4.getVisibility() == View.VISIBLE) {
                    layout4.requestFocus();
                } else {
                    layout5.requestFocus();
                }
                break;
            case R.id.rl_functionfragment_4:
                layout5.requestFocus();
                break;
            case R.id.rl_functionfragment_5:
                layout6.requestFocus();
                break;
            case R.id.rl_functionfragment_6:
                if (layout7.getVisibility() == View.VISIBLE) {
                    layout7.requestFocus();
                } else {
                    layout8.requestFocus();
                }
                break;
            case R.id.rl_functionfragment_7:
                // Right from tile 7 with tile 8 hidden has no tile left, so focus leaves this
                // fragment to the right.
                if (layout8.getVisibility() == View.VISIBLE) {
                    layout8.requestFocus();
                } else {
                    focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                break;
            case R.id.rl_functionfragment_8:
                // Tile 8 is the last in the order, so right always hands focus out of the
                // fragment.
                focusOut(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Down moves from a top-row tile to the one below it. Only tiles 1-4 are matched, so down
        // on a bottom-row tile moves nothing here.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                layout5.requestFocus();
                break;
            case R.id.rl_functionfragment_2:
                layout6.requestFocus();
                break;
            case R.id.rl_functionfragment_3:
                // Tile 3 sits above tile 7; if 7 is hidden, focus drops to tile 8 instead.
                if (layout7.getVisibility() == View.VISIBLE) {
                    layout7.requestFocus();
                } else {
                    layout8.requestFocus();
                }
                break;
            case R.id.rl_functionfragment_4:
                // Below tile 4 is tile 8. Both are shown or hidden together in onStart, so when
                // tile 4 has focus tile 8 is normally visible; otherwise focus goes to tile 5.
                if (layout8.getVisibility() == View.VISIBLE) {
                    layout8.requestFocus();
                } else {
                    layout5.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onKeyLeft(int keyCode, KeyEvent event) {
        // Left moves one tile back within a row. Tiles 1 and 5 are the left edges, so from them
        // focus leaves the fragment to the left.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.rl_functionfragment_2:
                layout1.requestFocus();
                break;
            case R.id.rl_functionfragment_3:
                layout2.requestFocus();
                break;
            case R.id.rl_functionfragment_4:
                layout3.requestFocus();
                break;
            case R.id.rl_functionfragment_5:
                focusOut(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            case R.id.rl_functionfragment_6:
                layout5.requestFocus();
                break;
            case R.id.rl_functionfragment_7:
                layout6.requestFocus();
                break;
            case R.id.rl_functionfragment_8:
                // Left from tile 8 goes to tile 7, or to tile 6 if 7 is hidden.
                if (layout7.getVisibility() == View.VISIBLE) {
                    layout7.requestFocus();
                } else {
                    layout6.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
        // Up from any top-row tile (1-4) leaves the fragment upward; a bottom-row tile moves to
        // the tile above it.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.rl_functionfragment_2:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.rl_functionfragment_3:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.rl_functionfragment_4:
                focusOut(KeyEvent.KEYCODE_DPAD_UP);
                break;
            case R.id.rl_functionfragment_5:
                layout1.requestFocus();
                break;
            case R.id.rl_functionfragment_6:
                layout2.requestFocus();
                break;
            case R.id.rl_functionfragment_7:
                layout3.requestFocus();
                break;
            case R.id.rl_functionfragment_8:
                // Above tile 8 is tile 4. If tile 4 is hidden, focus goes to tile 3, the rightmost
                // visible top-row tile.
                if (layout4.getVisibility() == View.VISIBLE) {
                    layout4.requestFocus();
                } else {
                    layout3.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onFocusIn(int keyCode) {
        // keyCode is the direction focus arrives from. Each case sets currentFocusId itself, so
        // the next key press is routed correctly even before onFocusChange records the tile.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Coming down into the fragment lands on the first tile of the top row.
                layout1.requestFocus();
                currentFocusId = R.id.rl_functionfragment_1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Coming in with a left press lands on the rightmost visible top-row tile: tile 4
                // for role "2", otherwise tile 3.
                if (layout4.getVisibility() == View.VISIBLE) {
                    layout4.requestFocus();
                    currentFocusId = R.id.rl_functionfragment_4;
                } else {
                    layout3.requestFocus();
                    currentFocusId = R.id.rl_functionfragment_3;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Only this branch checks layout1 for null, so a right press that arrives before
                // onViewCreated is ignored instead of throwing.
                if (layout1 != null) {
                    layout1.requestFocus();
                    currentFocusId = R.id.rl_functionfragment_1;
                }
                break;
        }
    }

    @Override
    protected void onKeyMenu() {
        // Every case is empty, so the menu key has no effect on any tile.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                break;
            case R.id.rl_functionfragment_2:
                break;
            case R.id.rl_functionfragment_3:
                break;
            case R.id.rl_functionfragment_4:
                break;
            case R.id.rl_functionfragment_5:
                break;
            case R.id.rl_functionfragment_6:
                break;
            case R.id.rl_functionfragment_7:
                break;
            case R.id.rl_functionfragment_8:
                break;
        }
    }

    @Override
    protected void onKeyCenter() {
        // Turns a center-key press into a click on the tile recorded in currentFocusId, which then
        // runs onClick. If no tile has reported focus yet, the id is 0 and nothing happens.
        switch (currentFocusId) {
            case R.id.rl_functionfragment_1:
                layout1.performClick();
                break;
            case R.id.rl_functionfragment_2:
                layout2.performClick();
                break;
            case R.id.rl_functionfragment_3:
                layout3.performClick();
                break;
            case R.id.rl_functionfragment_4:
                layout4.performClick();
                break;
            case R.id.rl_functionfragment_5:
                layout5.performClick();
                break;
            case R.id.rl_functionfragment_6:
                layout6.performClick();
                break;
            case R.id.rl_functionfragment_7:
                layout7.performClick();
                break;
            case R.id.rl_functionfragment_8:
                layout8.performClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tiles 2, 4, 7 and 8 need a logged-in user; clicks on tiles 1, 3, 5 and 6 take the else
        // branch and open their activity even when nobody is logged in.
        if (v.getId() == R.id.rl_functionfragment_2 || v.getId() == R.id.rl_functionfragment_4
                || v.getId() == R.id.rl_functionfragment_7 || v.getId() == R.id.rl_functionfragment_8 ) {
            // User is read at click time, not taken from onStart, so a login completed since the
            // fragment started is honoured.
            if (EducationApplication.user != null) {
                switch (v.getId()) {
                    case R.id.rl_functionfragment_1:
                        startActivity(new Intent(getActivity(), HotResourceActivity.class));
                        break;
                    case R.id.rl_functionfragment_2:
                        startActivity(new Intent(getActivity(), TodayCourseActivity.class));
                        break;
                    case R.id.rl_functionfragment_3:
                        startActivity(new Intent(getActivity(), ClassificationScreeningActivity.class));
                        break;
                    case R.id.rl_functionfragment_4:
                        startActivity(new Intent(getActivity(), MyFileActivity.class));
                        break;
                    case R.id.rl_functionfragment_5:
                        startActivity(new Intent(getActivity(), HotActivity.class));
                        break;
                    case R.id.rl_functionfragment_6:
                        startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                        break;
                    case R.id.rl_functionfragment_7:
                        startActivity(new Intent(getActivity(), TeacherRecommendActivity.class));
                        break;
                    case R.id.rl_functionfragment_8:
                        startActivity(new Intent(getActivity(), GardenSelfActivity.class));
                        break;
                }
            }else{
                // Without a user the click only shows a toast and starts no activity; the toast
                // uses the host activity's inflater, so the fragment must be attached when this
                // runs.
                DialogUtil.createToast1(getActivity(), getActivity().getLayoutInflater(),
                        "请登录后再使用此功能哦").show();
            }
        } else {
            // Mapping from tile to screen: 1 HotResourceActivity, 2 TodayCourseActivity, 3
            // ClassificationScreeningActivity, 4 MyFileActivity, 5 HotActivity, 6
            // MyDownloadActivity, 7 TeacherRecommendActivity, 8 GardenSelfActivity. Any change
            // here must match the login-gated branch above.
            switch (v.getId()) {
                case R.id.rl_functionfragment_1:
                    startActivity(new Intent(getActivity(), HotResourceActivity.class));
                    break;
                case R.id.rl_functionfragment_2:
                    startActivity(new Intent(getActivity(), TodayCourseActivity.class));
                    break;
                case R.id.rl_functionfragment_3:
                    startActivity(new Intent(getActivity(), ClassificationScreeningActivity.class));
                    break;
                case R.id.rl_functionfragment_4:
                    startActivity(new Intent(getActivity(), MyFileActivity.class));
                    break;
                case R.id.rl_functionfragment_5:
                    startActivity(new Intent(getActivity(), HotActivity.class));
                    break;
                case R.id.rl_functionfragment_6:
                    startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                    break;
                case R.id.rl_functionfragment_7:
                    startActivity(new Intent(getActivity(), TeacherRecommendActivity.class));
                    break;
                case R.id.rl_functionfragment_8:
                    startActivity(new Intent(getActivity(), GardenSelfActivity.class));
                    break;
            }
        }
    }
}
