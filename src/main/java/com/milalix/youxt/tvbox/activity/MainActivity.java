/*
 * Hosts a TV-box home screen: a horizontal row of menu items on top and a content container below
 * that shows one of six fragments, driven entirely by D-pad keys. Focusing a menu item swaps the
 * matching fragment into the container and records it in currentFragment. Pressing down moves
 * focus into the container, and key events are then forwarded to currentFragment until the
 * fragment reports focus leaving through onFocusOut. The flags isFocusInFragment and
 * beforeDpadDown carry this state between onKeyDown, the focus listeners and onFocusOut. On start
 * it also loads unread news items in the background and hands them to the tip view.
 */
package com.milalix.youxt.tvbox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.bean.NewInformation;
import com.milalix.youxt.tvbox.fragment.CategoryFragment;
import com.milalix.youxt.tvbox.fragment.FunctionFragment;
import com.milalix.youxt.tvbox.fragment.HomeFragment;
import com.milalix.youxt.tvbox.fragment.SettingsFragment;
import com.milalix.youxt.tvbox.fragment.SubscribeFragment;
import com.milalix.youxt.tvbox.fragment.TvBoxFragment;
import com.milalix.youxt.tvbox.fragment.VIPFragment;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.DialogUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;
import com.milalix.youxt.tvbox.utils.SeriaUtils;
import com.milalix.youxt.tvbox.view.NewInfoTipTextView;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 首页，包含菜单栏和内容区
 * 菜单：首页、会员、分类、订阅、功能、设置、搜索、帮助
 *
 */
@SuppressLint("ShowToast")
public class MainActivity extends BaseActivity implements TvBoxFragment.OnFocusOutListener
{
    // 菜单项
    private TextView mTvMenuHome;
    /**
     * Each menu TextView doubles as a tab: gaining focus replaces the container content, and the
     * matching xxxFocus method paints its highlight.
     */
    private TextView mTvMenuVIP;
    private TextView mTvMenuStore;
    private TextView mTvMenuSubscribe;
    private TextView mTvMenuFunction;
    private TextView mTvMenuSettings;
    private TextView mTvSearch;
    /**
     * Container that holds the active fragment; it is itself focusable, and gaining focus is the
     * signal that focus has entered the content area.
     */
    private LinearLayout mViewpager;

    /**
     * The fragment currently shown in the container; every key forwarded in onKeyDown and every
     * focusIn call in onFocusOut goes to it, so it must be updated each time a fragment
     * replacement is committed.
     */
    private TvBoxFragment currentFragment;
    private HomeFragment homeFragment;
    private VIPFragment vipFragment;
    private CategoryFragment storeFragment;
    private SubscribeFragment subscribeFragment;
    private FunctionFragment functionFargment;
    private SettingsFragment settingsFragment;

    /**
     * True while focus is inside the content area; set when the container gains focus and cleared
     * in onFocusOut, it decides whether onKeyDown forwards keys to the fragment or moves focus
     * along the menu.
     */
    private boolean isFocusInFragment;
    private ImageView mTvHelp;
    private RelativeLayout HelpLayout;
    
    private NewInfoTipTextView tvTip;
	
	/**
	 * Shown only when the install channel is "xiaomi", hidden otherwise but still taking its
	 * layout space.
	 */
	private ImageView iv_xiaomi_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters: init finds the views and creates the fragments that the listener
        // setup calls dereference, and homeFocus paints the initial highlight before any listener
        // exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        homeFocus();
        setOnclictListener();
        setOnFocusChangeListener();
        setOnFocusOutListener();
    }

    /**
     * Binds the views, creates all six fragments once and shows the home fragment. The fragment
     * instances are kept for the activity's lifetime and reused on every menu switch, so their
     * state survives tab changes.
     */
    private void init()
    {
        mTvMenuHome = (TextView) findViewById(R.id.tv_mainactivity_menu_home);
        // Focus is requested before the focus listeners are attached, so it does not trigger a
        // transaction; the explicit replace below shows the home fragment instead.
        mTvMenuHome.requestFocus();
        mTvMenuVIP = (TextView) findViewById(R.id.tv_mainactivity_menu_vip);
        mTvMenuStore = (TextView) findViewById(R.id.tv_mainactivity_menu_store);
        mTvMenuSubscribe = (TextView) findViewById(R.id.tv_mainactivity_menu_subscribe);
        mTvMenuFunction = (TextView) findViewById(R.id.tv_mainactivity_menu_function);
        mTvMenuSettings=(TextView) findViewById(R.id.tv_mainactivity_menu_settings);
        mViewpager = (LinearLayout) findViewById(R.id.viewpager_mainactivity);
        mTvSearch = (TextView) findViewById(R.id.iv_mainactivity_search);
        mTvHelp = (ImageView) findViewById(R.id.iv_mainactivity_help);
        HelpLayout = (RelativeLayout) findViewById(R.id.rl_help_layout);

        iv_xiaomi_logo = (ImageView) findViewById(R.id.iv_xiaomi_logo);
        String channel = CommonUtil.getChannelValue2(this);
        // Comparing with the literal first also covers a null channel value, which falls to the
        // hidden branch.
        if("xiaomi".equals(channel)){
            iv_xiaomi_logo.setVisibility(View.VISIBLE);
        } else {
            iv_xiaomi_logo.setVisibility(View.INVISIBLE);
        }

        homeFragment = new HomeFragment();
        vipFragment = new VIPFragment();
        storeFragment = new CategoryFragment();
        subscribeFragment = new SubscribeFragment();
        functionFargment = new FunctionFragment();
        settingsFragment=new SettingsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The state-loss-tolerant commit lets the transaction go through even if the activity
        // state has already been saved.
        fragmentManager.beginTransaction()
                .replace(R.id.viewpager_mainactivity, homeFragment)
                .commitAllowingStateLoss();
        // Kept in step with the fragment just committed, so keys pressed before any menu focus
        // change reach the home fragment.
        currentFragment = homeFragment;

        tvTip = (NewInfoTipTextView) findViewById(R.id.tv_tip);

        dealNewInformation();
    }

    

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-read on every resume, so a background picked on another screen shows when the user
        // returns; the wallpaper_3 drawable is the default when nothing has been stored.
        getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundResource(SPUtil.getInstance(this).getInt("background", R.drawable.wallpaper_3));

        // The three analytics calls share one try block, so an exception in any of them is only
        // logged and the rest of onResume still runs; a failure in an earlier call skips the later
        // ones.
        try{
            MiStatInterface.recordPageStart(this, "MainActivity");
            MobclickAgent.onResume(this);
            StatService.onResume(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The free-gold dialog appears only for a logged-in user whose first-login flag is 1, and
        // the static flag on the application makes it show at most once per process even though
        // onResume runs many times.
        if(EducationApplication.user != null && EducationApplication.user.getFirstLogin() == 1 && !EducationApplication.isShowFreeGold){
        	EducationApplication.isShowFreeGold = true;
        	DialogUtil.showFreeGoldDialog(this, EducationApplication.user.getGiveBeans() + "");
        }
    }
    
	@Override
	protected void onPause() {
		super.onPause();
        // Ends the page timing started in onResume, with the same catch-and-log handling.
        try{
            MiStatInterface.recordPageEnd();
            MobclickAgent.onPause(this);
            StatService.onPause(this);
        } catch (Exception e){
            e.printStackTrace();
        }
	}
    /**
     * Search opens SearchActivity; the help container, rather than the help icon inside it, is
     * what receives the click that opens HelpCheckActivity.
     */
    private void setOnclictListener()
    {
        mTvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        HelpLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HelpCheckActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Installs the focus handlers that turn menu navigation into tab switching, plus the container
     * handler that hands focus down into the fragment of the menu item the user left.
     */
    private void setOnFocusChangeListener()
    {
        mTvMenuHome.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // A transaction is begun on every focus change but committed only when focus is
                // gained; losing focus leaves the current fragment in place.
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    fragment.replace(R.id.viewpager_mainactivity,
                            homeFragment).commitAllowingStateLoss();
                    currentFragment = homeFragment;
                }
            }
        });

        mTvMenuVIP.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    fragment.replace(R.id.viewpager_mainactivity,
                            vipFragment).commitAllowingStateLoss();
                    currentFragment = vipFragment;
                }
            }
        });

        mTvMenuFunction.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    fragment.replace(R.id.viewpager_mainactivity,
                            functionFargment).commitAllowingStateLoss();
                    currentFragment = functionFargment;
                }
            }
        });

        mTvMenuStore.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    // This item and the subscribe item commit with plain commit(), the others
                    // allow state loss.
                    fragment.replace(R.id.viewpager_mainactivity,
                            storeFragment).commit();
                    currentFragment = storeFragment;
                }
            }
        });

        mTvMenuSubscribe.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    fragment.replace(R.id.viewpager_mainactivity,
                            subscribeFragment).commit();
                    currentFragment = subscribeFragment;
                }
            }
        });

        mTvMenuSettings.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
                if (hasFocus)
                {
                    fragment.replace(R.id.viewpager_mainactivity,
                            settingsFragment).commitAllowingStateLoss();
                    currentFragment = settingsFragment;
                }
            }
        });

        mTvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Reached after onKeyDown requests focus for the container on a down press. beforeDpadDown
        // still holds the id of the menu item that was focused, so the switch picks which fragment
        // receives focusIn and keeps that item's highlight painted while focus is below it.
        mViewpager.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Set before focusIn so that keys the fragment receives from this point on are
                    // routed to it by onKeyDown.
                    isFocusInFragment = true;

                    switch (beforeDpadDown) {
                        case R.id.tv_mainactivity_menu_home:
                            homeFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            homeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_vip:
                            vipFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            vipFocus();
                            break;
                        case R.id.tv_mainactivity_menu_store:
                            storeFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            storeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_subscribe:
                            subscribeFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            subscribeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_function:
                            functionFargment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            functionFocus();
                            break;
                        case R.id.tv_mainactivity_menu_settings:
                            settingsFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            settingFocus();
                            break;
                        case R.id.iv_mainactivity_search:
                            settingsFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
                            searchFocus();
                            break;
			    case R.id.rl_help_layout:
			                settingsFragment.focusIn(KeyEvent.KEYCODE_DPAD_DOWN);
			                helpFocus();
			                break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    /**
     * Registers this activity with all six fragments, so each can report when focus leaves its
     * edge and in which direction.
     */
    private void setOnFocusOutListener() {
        homeFragment.setOnFocusOutListener(this);
        functionFargment.setOnFocusOutListener(this);
        storeFragment.setOnFocusOutListener(this);
        subscribeFragment.setOnFocusOutListener(this);
        settingsFragment.setOnFocusOutListener(this);
        vipFragment.setOnFocusOutListener(this);
    }

    @Override
    public void onFocusOut(Fragment from, int keyCode) {
        // Cleared first, so keys pressed while focus sits on a menu item move along the menu
        // instead of reaching a fragment.
        isFocusInFragment = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (from instanceof HomeFragment) {
                    mTvMenuHome.requestFocus();
                    homeFocus();
                } else if (from instanceof VIPFragment) {
                    mTvMenuVIP.requestFocus();
                    vipFocus();
                } else if (from instanceof CategoryFragment) {
                    mTvMenuStore.requestFocus();
                    storeFocus();
                } else if (from instanceof SubscribeFragment) {
                    mTvMenuSubscribe.requestFocus();
                    subscribeFocus();
                } else if (from instanceof FunctionFragment) {
                    mTvMenuFunction.requestFocus();
                    functionFocus();
                } else if (from instanceof SettingsFragment) {
                    mTvMenuSettings.requestFocus();
                    settingFocus();
                }
                break;
            // Focusing the neighbour item runs its focus listener at once, which replaces the
            // fragment and updates currentFragment, so the focusIn call below reaches the new
            // fragment. Example: leaving SubscribeFragment to the left focuses the store item, the
            // listener shows storeFragment, then storeFragment.focusIn(LEFT) runs. Leaving
            // HomeFragment to the left matches no branch, so currentFragment stays home and home
            // is re-entered.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (from instanceof SettingsFragment) {
                    mTvMenuFunction.requestFocus();
                    functionFocus();
                } else if (from instanceof FunctionFragment) {
                    mTvMenuSubscribe.requestFocus();
                    subscribeFocus();
                } else if (from instanceof SubscribeFragment) {
                    mTvMenuStore.requestFocus();
                    storeFocus();
                } else if (from instanceof CategoryFragment) {
                    mTvMenuVIP.requestFocus();
                    vipFocus();
                } else if (from instanceof VIPFragment) {
                    mTvMenuHome.requestFocus();
                    homeFocus();
                }

                currentFragment.focusIn(KeyEvent.KEYCODE_DPAD_LEFT);
                break;
            // Mirror of the left case; leaving SettingsFragment to the right matches no branch, so
            // focus is handed back to the settings fragment itself.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (from instanceof HomeFragment) {
                    mTvMenuVIP.requestFocus();
                    vipFocus();
                } else if (from instanceof VIPFragment) {
                    mTvMenuStore.requestFocus();
                    storeFocus();
                } else if (from instanceof CategoryFragment) {
                    mTvMenuSubscribe.requestFocus();
                    subscribeFocus();
                } else if (from instanceof SubscribeFragment) {
                    mTvMenuFunction.requestFocus();
                    functionFocus();
                } else if (from instanceof FunctionFragment) {
                    mTvMenuSettings.requestFocus();
                    settingFocus();
                }

                currentFragment.focusIn(KeyEvent.KEYCODE_DPAD_RIGHT);
                break;
            default:
                break;
        }

    }
    /**
     * Id of the menu item that was focused when focus last moved down into the container; starts
     * at home so an up press before any down press still lands on a real menu item.
     */
    int beforeDpadDown=R.id.tv_mainactivity_menu_home;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Every key, including ones handled below, is passed to the fragment first while focus is
        // inside it; the directional forwarding that follows is a second, separate notification.
        if (isFocusInFragment)
            currentFragment.onSystemKeyDown(keyCode, event);
        View rootview = getWindow().getDecorView();
        // Without a focused view there is no id to navigate from, so the key goes straight to the
        // default handling.
        if (rootview != null && rootview.findFocus() != null) {
            int currentFocusId = rootview.findFocus().getId();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Outside the content area, up restores focus to the item stored in beforeDpadDown
                // and repaints its highlight. The help container is made focusable before its
                // focus request, as it is in the left and right moves.
                if (isFocusInFragment)
                    currentFragment.keyUp(keyCode, event);
                else
                    switch (beforeDpadDown) {
                        case R.id.tv_mainactivity_menu_home:
                            mTvMenuHome.requestFocus();
                            homeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_vip:
                            mTvMenuVIP.requestFocus();
                            vipFocus();
                            break;
                        case R.id.tv_mainactivity_menu_store:
                            mTvMenuStore.requestFocus();
                            storeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_subscribe:
                            mTvMenuSubscribe.requestFocus();
                            subscribeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_function:
                            mTvMenuFunction.requestFocus();
                            functionFocus();
                            break;
                        case R.id.tv_mainactivity_menu_settings:
                            mTvMenuSettings.requestFocus();
                            settingFocus();
                            break;
                        case R.id.iv_mainactivity_search:
                            mTvSearch.requestFocus();
                            searchFocus();
                            break;
			    case R.id.rl_help_layout:
			                	HelpLayout.setFocusable(true);
			                	HelpLayout.requestFocus();
			                    helpFocus();
			                    break;
                        default:
                            break;
                    }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isFocusInFragment) {
                    currentFragment.keyDown(keyCode, event);
                } else if (currentFocusId == R.id.tv_mainactivity_menu_home ||
                        currentFocusId == R.id.tv_mainactivity_menu_vip ||
                        currentFocusId == R.id.tv_mainactivity_menu_function ||
                        currentFocusId == R.id.tv_mainactivity_menu_subscribe ||
                        currentFocusId == R.id.tv_mainactivity_menu_store ||
                        currentFocusId == R.id.tv_mainactivity_menu_settings ||
                        currentFocusId ==R.id.iv_mainactivity_search ||
                        currentFocusId == R.id.rl_help_layout) {
                    // 记住离开菜单时的位置，返回时恢复焦点
                    beforeDpadDown=currentFocusId;
                    // Focusing the container fires its focus listener, which sets
                    // isFocusInFragment and calls focusIn on the fragment matching beforeDpadDown.
                    mViewpager.requestFocus();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (isFocusInFragment) {
                    currentFragment.keyLeft(keyCode, event);
                } else
                    switch (currentFocusId) {
                        case R.id.tv_mainactivity_menu_vip:
                            // Each step marks the target focusable before requesting focus, so the
                            // request succeeds even if the view had been made non-focusable.
                            mTvMenuHome.setFocusable(true);
                            mTvMenuHome.requestFocus();
                            homeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_store:
                            mTvMenuVIP.setFocusable(true);
                            mTvMenuVIP.requestFocus();
                            vipFocus();
                            break;
                        case R.id.tv_mainactivity_menu_subscribe:
                            mTvMenuStore.setFocusable(true);
                            mTvMenuStore.requestFocus();
                            storeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_function:
                            mTvMenuSubscribe.setFocusable(true);
                            mTvMenuSubscribe.requestFocus();
                            subscribeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_settings:
                            mTvMenuFunction.setFocusable(true);
                            mTvMenuFunction.requestFocus();
                            functionFocus();
                            break;
                        case R.id.iv_mainactivity_search:
                            mTvMenuSettings.setFocusable(true);
                            mTvMenuSettings.requestFocus();
                            settingFocus();
                            break;

			    case R.id.rl_help_layout:
			                	mTvSearch.setFocusable(true);
			                	mTvSearch.requestFocus();
			                    searchFocus();
			                    break;
			                    
                        default:
                            break;
                    }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (isFocusInFragment) {
                    currentFragment.keyRight(keyCode, event);
                } else
                    switch (currentFocusId) {
                        case R.id.tv_mainactivity_menu_home:
                            mTvMenuVIP.setFocusable(true);
                            mTvMenuVIP.requestFocus();
                            vipFocus();
                            break;
                        case R.id.tv_mainactivity_menu_vip:
                            mTvMenuStore.setFocusable(true);
                            mTvMenuStore.requestFocus();
                            storeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_store:
                            mTvMenuSubscribe.setFocusable(true);
                            mTvMenuSubscribe.requestFocus();
                            subscribeFocus();
                            break;
                        case R.id.tv_mainactivity_menu_subscribe:
                            mTvMenuFunction.setFocusable(true);
                            mTvMenuFunction.requestFocus();
                            functionFocus();
                            break;
                        case R.id.tv_mainactivity_menu_function:
                            mTvMenuSettings.setFocusable(true);
                            mTvMenuSettings.requestFocus();
                            settingFocus();
                            break;
                        case R.id.tv_mainactivity_menu_settings:
                            mTvSearch.setFocusable(true);
                            mTvSearch.requestFocus();
                            searchFocus();
                            break;
                        case R.id.iv_mainactivity_search:
                        	HelpLayout.setFocusable(true);
                        	HelpLayout.requestFocus();
                            helpFocus();
                            break;

                        default:
                            break;
                    }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                if (isFocusInFragment) {
                    currentFragment.keyCenter();
                } else {
                    // Outside the fragment, only the search id is acted on for center or enter;
                    // every other focused view consumes the key without action.
                    switch (currentFocusId) {
                        case R.id.iv_mainactivity_search:
                            rootview.performClick();
                            break;
                        default:
                            break;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // Menu is consumed when a fragment has focus; otherwise its result comes from the
                // default handling.
                if (isFocusInFragment) {
                    currentFragment.keyMenu();
                    return true;
                }
                handled = super.onKeyDown(keyCode, event);
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back always opens the QR code dialog and is consumed, so this handler never lets
                // the framework finish the activity.
                DialogUtil.showQRCodeDialog(this);
                return true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy()
    {
        // Removes the six menu focus listeners before teardown, so focus shifts while views are
        // destroyed no longer start fragment transactions.
        mTvMenuHome.setOnFocusChangeListener(null);
        mTvMenuFunction.setOnFocusChangeListener(null);
        mTvMenuStore.setOnFocusChangeListener(null);
        mTvMenuSubscribe.setOnFocusChangeListener(null);
        mTvMenuSettings.setOnFocusChangeListener(null);
        mTvMenuVIP.setOnFocusChangeListener(null);
        super.onDestroy();

    }

    /**
     * Resets the seven text items to the idle colour and background; each xxxFocus method calls
     * this first, so at most one of them is highlighted afterwards.
     */
    private void unFocusAll()
    {
        mTvMenuHome.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvMenuVIP.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvMenuStore.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvMenuSubscribe.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvMenuFunction.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvMenuSettings.setTextColor(getResources().getColor(R.color.tv_menu_bg));
        mTvSearch.setTextColor(getResources().getColor(R.color.tv_menu_bg));

        mTvMenuHome.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvMenuVIP.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvMenuStore.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvMenuSubscribe.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvMenuFunction.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvMenuSettings.setBackgroundResource(R.drawable.tv_mainactivity_bg);
        mTvSearch.setBackgroundResource(R.drawable.tv_mainactivity_bg);
    }

    private void homeFocus()
    {
        unFocusAll();
        mTvMenuHome.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuHome.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void vipFocus()
    {
        unFocusAll();
        mTvMenuVIP.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuVIP.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void storeFocus()
    {
        unFocusAll();
        mTvMenuStore.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuStore.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void subscribeFocus()
    {
        unFocusAll();
        mTvMenuSubscribe.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuSubscribe.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void functionFocus()
    {
        unFocusAll();
        mTvMenuFunction.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuFunction.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void settingFocus()
    {
        unFocusAll();
        mTvMenuSettings.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvMenuSettings.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    private void searchFocus() {
        unFocusAll();
        mTvSearch.setTextColor(getResources().getColor(R.color.tv_menu_white));
        mTvSearch.setBackgroundResource(R.drawable.activity_main_menu_bg);
    }

    /**
     * The help item has no highlight of its own here, so focusing it only clears the highlights of
     * the others.
     */
    private void helpFocus() {
        unFocusAll();
    }
    
    /**
     * Loads the stored news list on a worker thread, keeps the entries not yet shown, and hands
     * them to the tip view newest first. Each call builds its own cached thread pool for the task.
     */
    private void dealNewInformation() {
		new AsyncTask<Void, Void, List<NewInformation>>() {
			@Override
			protected List<NewInformation> doInBackground(Void... params) {
				List<NewInformation> result = new ArrayList<NewInformation>();
				// Deserialises the list saved under the key newInformationName1; a null result is
				// treated like an empty list and yields an empty result.
				List<NewInformation> dataList = SeriaUtils.commonDeSeriaData(null, "newInformationName1");

				if (dataList != null) {

					for(int i = 0; i < dataList.size(); i++){
						NewInformation newInformation = dataList.get(i);
						// Null entries and entries whose shown flag is set are dropped, so only
						// unseen items reach the tip view.
						if (newInformation != null && !newInformation.isHasShow())
							result.add(newInformation);
					}
				}
				return result;
			}

			@Override
			protected void onPostExecute(List<NewInformation> result) {
				// With nothing left after filtering, setData is not called, leaving the tip view
				// as it was.
				if (result != null && result.size() > 0) {
					// 按 id 从大到小排序
					Collections.sort(result, new Comparator<NewInformation>() {
						@Override
						public int compare(NewInformation lhs, NewInformation rhs) {
							int result = 0;
							if(lhs == null || rhs == null){
								return result;
							}
							
							// Ids are compared as parsed integers, giving descending order: ids
							// "3", "10", "7" sort to 10, 7, 3, whereas a string comparison would
							// put "7" first. An id that is not a valid integer makes parseInt
							// throw NumberFormatException during the sort.
							if (Integer.parseInt(lhs.getId()) < Integer.parseInt(rhs.getId())) {
								result = 1;
							} else {
								result = -1;
							}

							return result;
						}
					});

					// Runs on the main thread in onPostExecute, so the view can be updated
					// directly.
					tvTip.setData(result);
				}
			}
		}.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
