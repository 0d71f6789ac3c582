/*
 * Lets the user pick one of six wallpapers by moving focus across tiles. The choice is saved as a
 * drawable resource id under the "background" preference, with wallpaper_3 as the default.
 * Focusing a tile saves its wallpaper at once and repaints the content background, with no
 * separate confirm step.
 */
package com.milalix.youxt.tvbox.activity;

import android.os.Bundle;
import android.view.View;

import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.utils.SPUtil;

public class WallPaperActivity extends BaseActivity implements View.OnFocusChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        findViewById(R.id.item_wp_0).setOnFocusChangeListener(this);
        findViewById(R.id.item_wp_1).setOnFocusChangeListener(this);
        findViewById(R.id.item_wp_2).setOnFocusChangeListener(this);
        findViewById(R.id.item_wp_3).setOnFocusChangeListener(this);
        findViewById(R.id.item_wp_4).setOnFocusChangeListener(this);
        findViewById(R.id.item_wp_5).setOnFocusChangeListener(this);

        // Focus starts on the tile for the saved wallpaper. A stored value that matches none of
        // the six leaves focus wherever the layout puts it.
        switch (SPUtil.getInstance(this).getInt("background", R.drawable.wallpaper_3)) {
            case R.drawable.wallpaper_0:
                findViewById(R.id.item_wp_0).requestFocus();
                break;
            case R.drawable.wallpaper_1:
                findViewById(R.id.item_wp_1).requestFocus();
                break;
            case R.drawable.wallpaper_2:
                findViewById(R.id.item_wp_2).requestFocus();
                break;
            case R.drawable.wallpaper_3:
                findViewById(R.id.item_wp_3).requestFocus();
                break;
            case R.drawable.wallpaper_4:
                findViewById(R.id.item_wp_4).requestFocus();
                break;
            case R.drawable.wallpaper_5:
                findViewById(R.id.item_wp_5).requestFocus();
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts; losing focus writes nothing.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.item_wp_0:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_0);
                    break;
                case R.id.item_wp_1:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_1);
                    break;
                case R.id.item_wp_2:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_2);
                    break;
                case R.id.item_wp_3:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_3);
                    break;
                case R.id.item_wp_4:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_4);
                    break;
                case R.id.item_wp_5:
                    SPUtil.getInstance(this).putInt("background", R.drawable.wallpaper_5);
                    break;
            }
            // The background is read back from the preference rather than taken from the case, so
            // a focused view outside the six ids reapplies the saved wallpaper.
            findViewById(android.R.id.content).setBackgroundResource(SPUtil.getInstance(this).getInt("background", R.drawable.wallpaper_3));
        }
    }
}
