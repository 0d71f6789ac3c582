/*
 * Drives the app's main screen under Robolectric from the splash onward: it presses D-pad keys,
 * clicks views, then checks which page, view, dialog or toast is shown and which activity the
 * screen asked to start. startApp is the usual entry point. It lets the splash finish, checks that
 * the splash asked for MainActivity, launches it and keeps its controller in main, so a test can
 * later pause and resume the screen. The update tests configure StubServer and launch the splash
 * themselves, because the splash is where the update offer appears. Ad images are compared through
 * colour and near, which allow a small difference per colour channel.
 */
package com.milalix.youxt.tvbox;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.CategoryResourceActivity;
import com.milalix.youxt.tvbox.activity.CheckUpdateActivity;
import com.milalix.youxt.tvbox.activity.HelpCheckActivity;
import com.milalix.youxt.tvbox.activity.LoginActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.MyFavActivity;
import com.milalix.youxt.tvbox.activity.RecentUseActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.SearchActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.fragment.CategoryFragment;
import com.milalix.youxt.tvbox.fragment.FunctionFragment;
import com.milalix.youxt.tvbox.fragment.HomeFragment;
import com.milalix.youxt.tvbox.fragment.SettingsFragment;
import com.milalix.youxt.tvbox.fragment.SubscribeFragment;
import com.milalix.youxt.tvbox.fragment.VIPFragment;
import com.milalix.youxt.tvbox.utils.SPUtil;
import com.milalix.youxt.tvbox.view.NewInfoTipTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

/** The main screen: menu, home page and ads, exit, news ticker, free-beans welcome, update check. */
public class MainScreenTest extends TvTestBase {

	/**
	 * Controller of the MainActivity launched by the latest startApp call. Tests pause and resume
	 * it to make the screen go through its resume step again, and a second startApp replaces it.
	 */
	private ActivityController<MainActivity> main;

	/**
	 * Starts the splash and waits until it is finishing, then launches MainActivity with the very
	 * intent the splash started, so the main screen gets whatever extras the splash put in. The
	 * 500 ms of idle time lets the main screen's posted work run before the caller presses keys.
	 */
	private MainActivity startApp() {
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the splash to hand on", () -> splash.isFinishing());
		Intent intent = nextStarted();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		main = launch(MainActivity.class, intent);
		idle(500);
		return main.get();
	}

	/**
	 * The fragment the fragment manager finds in the pager's container. The tests treat it as the
	 * page belonging to the focused menu item.
	 */
	private static Fragment page(MainActivity m) {
		return m.getSupportFragmentManager().findFragmentById(R.id.viewpager_mainactivity);
	}

	/**
	 * Id of the view that holds focus anywhere in the window. It throws a NullPointerException
	 * when nothing has focus, so call it only once focus has been set.
	 */
	private static int focused(MainActivity m) {
		return m.getWindow().getDecorView().findFocus().getId();
	}

	/**
	 * Takes the next started intent and fails unless its component is cls. It returns the intent
	 * so its extras can be checked.
	 */
	private static Intent started(Class<?> cls) {
		Intent intent = nextStarted();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void menuFocusShowsThePagesAndThePagesHandFocusBack() {
		MainActivity m = startApp();
		View content = m.findViewById(android.R.id.content);
		// With no wallpaper stored yet, the content view's background comes from wallpaper_3.
		assertEquals(R.drawable.wallpaper_3, shadowOf(content.getBackground()).getCreatedFromResId());
		assertTrue(page(m) instanceof HomeFragment);
		// DOWN enters the page, UP at its top hands focus back to its menu item
		press(m, KEYCODE_DPAD_DOWN);
		assertEquals(R.id.iv_homefragment_ad, focused(m));
		press(m, KEYCODE_DPAD_UP);
		assertEquals(R.id.tv_mainactivity_menu_home, focused(m));
		// Handing focus back to the menu must not detach the home page: the page stays added and
		// its view stays in the hierarchy.
		assertTrue(page(m).isAdded() && page(m).getView().getParent() != null);
		// RIGHT at the page's right edge (the scroll view takes RIGHT while it can scroll) goes on to the next item
		press(m, KEYCODE_DPAD_DOWN);
		// At most 12 presses. The loop stops as soon as the VIP menu item has focus, and the
		// assertion after it fails if twelve presses were not enough.
		for (int i = 0; i < 12 && focused(m) != R.id.tv_mainactivity_menu_vip; i++) {
			press(m, KEYCODE_DPAD_RIGHT);
		}
		assertEquals(R.id.tv_mainactivity_menu_vip, focused(m));
		assertTrue(page(m) instanceof VIPFragment);
		// From VIP, each further RIGHT on the menu row moves one item on, and the pager must show
		// the page type at the same index of this array.
		Class<?>[] pages = {CategoryFragment.class, SubscribeFragment.class, FunctionFragment.class, SettingsFragment.class};
		for (Class<?> cls : pages) {
			press(m, KEYCODE_DPAD_RIGHT);
			assertTrue(cls.isInstance(page(m)));
		}
		// LEFT at a page's left edge goes to the item before
		press(m, KEYCODE_DPAD_LEFT);
		// The LEFT above moved from Settings back to Function. DOWN now enters the function page
		// at its first tile.
		press(m, KEYCODE_DPAD_DOWN);
		assertEquals(R.id.rl_functionfragment_1, focused(m));
		press(m, KEYCODE_DPAD_LEFT);
		assertEquals(R.id.tv_mainactivity_menu_subscribe, focused(m));
		assertTrue(page(m) instanceof SubscribeFragment);
		// Search and Help, right of Settings
		for (int i = 0; i < 3; i++) {
			press(m, KEYCODE_DPAD_RIGHT);
		}
		// Three RIGHT presses from Subscribe pass Function and Settings and land on the search
		// icon.
		assertEquals(R.id.iv_mainactivity_search, focused(m));
		press(m, KEYCODE_DPAD_CENTER);
		started(SearchActivity.class);
		press(m, KEYCODE_DPAD_RIGHT);
		press(m, KEYCODE_DPAD_CENTER);
		started(HelpCheckActivity.class);
		// a stored wallpaper is shown on return
		SPUtil.getInstance(m).putInt("background", R.drawable.wallpaper_1);
		// A pause and a resume are enough for the screen to show the newly stored background; no
		// restart is needed.
		main.pause().resume();
		assertEquals(R.drawable.wallpaper_1, shadowOf(content.getBackground()).getCreatedFromResId());
	}

	/** The middle colour of what the drawable shows (the stand-in's images are plain colours). */
	private static int colour(Drawable d) {
		// The bitmap is one pixel wider and taller than the bounds' right and bottom edges, so the
		// centre pixel lies inside it. For example, bounds 0,0,200,100 give a 201 by 101 bitmap
		// that is sampled at 100,50.
		Rect r = d.getBounds();
		Bitmap b = Bitmap.createBitmap(r.right + 1, r.bottom + 1, Bitmap.Config.ARGB_8888);
		d.draw(new Canvas(b));
		return b.getPixel(r.centerX(), r.centerY());
	}

	/**
	 * Compares blue, green and red (shifts 0, 8 and 16) and ignores alpha. A difference above 12
	 * in any one of them makes the colours differ. For example, 0xFF1020F0 and 0xFF1A2AE8 differ
	 * by 10, 10 and 8, so they count as near.
	 */
	private static boolean near(int a, int b) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 12) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Decodes the image file of that name under stubs/server/files and returns its top-left pixel
	 * as the colour to compare against. An IOException becomes an AssertionError, so the test
	 * fails without needing a throws clause.
	 */
	private static int colour(String file) {
		try {
			byte[] png = Files.readAllBytes(Paths.get("stubs/server/files", file));
			return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Native graphics mode makes draw produce real pixels, and colour(Drawable) depends on that.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeShowsTheTurningAdsAndTilesThatOpenTheirScreens() {
		MainActivity m = startApp();
		ImageView ad = (ImageView) m.findViewById(R.id.iv_homefragment_ad);
		press(m, KEYCODE_DPAD_DOWN);
		// 10010's ads in turn; the purple one is only for city 131, the code the app sends by default
		String[] images = {"orange.png", "red.png", "blue.png", "purple.png", "orange.png"};
		// modules pairs with images by index. A null entry means OK on that ad must open
		// WebViewActivity with the ad page link. A value means it must open
		// ResourcePackageActivity with that model id. The fifth entry repeats the first, which
		// shows that the rotation wraps around.
		String[] modules = {null, "101", "103", "105", null};
		for (int i = 0; i < images.length; i++) {
			int expected = colour(images[i]);
			// The ad may still be loading or turning, so each round waits until the shown colour
			// is near the expected one before pressing OK.
			waitFor(images[i], () -> near(colour(ad.getDrawable()), expected));
			press(m, KEYCODE_DPAD_CENTER);
			if (modules[i] == null) {
				assertEquals(Constants.HOST + "/page/ad?id=1", started(WebViewActivity.class).getStringExtra("activityLink"));
			} else {
				assertEquals(modules[i], started(ResourcePackageActivity.class).getStringExtra("model_id"));
			}
		}
		// every 5 s (its images are cached now, so it turns on time)
		waitFor("red", () -> near(colour("red.png"), colour(ad.getDrawable())));
		// The interval is timed from the moment red shows until blue shows. The assertion accepts
		// anything within 100 ms of 5000.
		long red = SystemClock.uptimeMillis();
		waitFor("blue", () -> near(colour("blue.png"), colour(ad.getDrawable())));
		assertEquals(5000, SystemClock.uptimeMillis() - red, 100);

		// favourites and recently used under the ad
		press(m, KEYCODE_DPAD_DOWN);
		// DOWN from the ad lands on the favourites tile. Each RIGHT after that steps one tile
		// along: recently used, then the two home package tiles.
		press(m, KEYCODE_DPAD_CENTER);
		started(MyFavActivity.class);
		press(m, KEYCODE_DPAD_RIGHT);
		press(m, KEYCODE_DPAD_CENTER);
		// -401 is the model id that recently used is opened with from this tile. MyResourcesTest
		// opens RecentUseActivity with the same value.
		assertEquals("-401", started(RecentUseActivity.class).getStringExtra("model_id"));
		// the tiles of homePackage.info: 102 童话故事 then 531 儿童歌谣, a category
		press(m, KEYCODE_DPAD_RIGHT);
		press(m, KEYCODE_DPAD_CENTER);
		assertEquals("102", started(ResourcePackageActivity.class).getStringExtra("model_id"));
		press(m, KEYCODE_DPAD_RIGHT);
		press(m, KEYCODE_DPAD_CENTER);
		Intent category = started(CategoryResourceActivity.class);
		assertEquals("531", category.getStringExtra("model_id"));
		assertEquals("儿童歌谣", category.getStringExtra("name"));
	}

	@Test
	public void backShowsTheExitDialogAndBackOnItEndsTheApp() {
		MainActivity m = startApp();
		// no idle: SystemClock.sleep runs on the fake clock here, so the dialog's 3 s would pass at once
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KEYCODE_BACK));
		// The latest dialog is the exit dialog. While it shows, the activity is not finishing and
		// the process is still alive.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(m.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// BACK on the dialog, tracked as the window would (the unattached dialog keeps no key state here)
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_BACK));
		dialog.dispatchKeyEvent(KeyEvent.changeFlags(new KeyEvent(KeyEvent.ACTION_UP, KEYCODE_BACK), KeyEvent.FLAG_TRACKING));
		// 100 ms of idle time lets the work that follows the BACK key run before the checks.
		idle(100);
		assertFalse(dialog.isShowing());
		// Leaving the app kills the process rather than only finishing the activity. ShadowProcess
		// records the kill instead of performing it, so the test keeps running.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void newsScrollsNewestFirstOnceAndNotAgainAtTheNextStart() {
		MainActivity m = startApp();
		NewInfoTipTextView tip = (NewInfoTipTextView) m.findViewById(R.id.tv_tip);
		String text = tip.getText().toString();
		// Checks the order of the items, not the exact text: 绘本阅读月 must come first, then 英语启蒙新课,
		// then the 欢迎来到 text. The non-negative check on the first index makes a missing first item
		// fail.
		assertTrue(text, text.indexOf("绘本阅读月") >= 0 && text.indexOf("绘本阅读月") < text.indexOf("英语启蒙新课")
				&& text.indexOf("英语启蒙新课") < text.indexOf("欢迎来到"));
		// the host draws a frame per tick until the tip has gone by three times
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
		// At most 5000 rounds of one draw plus 100 ms of idle time, about 500 s of clock time, as
		// a ceiling. The loop ends once the tip is no longer VISIBLE.
		for (int i = 0; i < 5000 && tip.getVisibility() == View.VISIBLE; i++) {
			tip.draw(canvas);
			idle(100);
		}
		assertEquals(View.GONE, tip.getVisibility());

		// A second startApp runs the splash and the main screen again within the same test. This
		// time the tip text is empty, so news that has already scrolled by is not shown again.
		NewInfoTipTextView next = (NewInfoTipTextView) startApp().findViewById(R.id.tv_tip);
		assertEquals("", next.getText().toString());
	}

	@Test
	public void aFirstLoginIsWelcomedOnceWithItsFreeBeans() {
		MainActivity m = startApp();
		// The main screen is paused before the login screen is launched, so that main.resume
		// afterwards runs its resume step with the new user already set.
		main.pause();
		ActivityController<LoginActivity> controller = launch(LoginActivity.class, new Intent(m, LoginActivity.class));
		LoginActivity login = controller.get();
		((EditText) login.findViewById(R.id.et_login_name)).setText("newbie");
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("the login", () -> login.isFinishing());
		// The login activity goes through pause, stop and destroy before the main screen resumes,
		// in the order that returning from it would cause.
		controller.pause().stop().destroy();
		main.resume();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// 20 is the free-bean count the welcome dialog shows for the first login of newbie.
		assertEquals("20", ((TextView) dialog.findViewById(R.id.tv_number_free_gold)).getText().toString());
		// Only an ACTION_DOWN of OK is sent, and that alone closes the dialog.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DPAD_CENTER));
		assertFalse(dialog.isShowing());
		main.pause().resume();
		// After another pause and resume, the latest dialog is still the same object, so no second
		// welcome dialog was created.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	/**
	 * Waits until some activity has been started, checks that it is CheckUpdateActivity and
	 * launches it with that intent. The one-element array lets the lambda keep the intent it
	 * fetched, because a lambda cannot assign a local variable.
	 */
	private static CheckUpdateActivity updateOffered() {
		Intent[] next = new Intent[1];
		waitFor("the update offer", () -> (next[0] = nextStarted()) != null);
		assertEquals(CheckUpdateActivity.class.getName(), next[0].getComponent().getClassName());
		return launch(CheckUpdateActivity.class, next[0]).get();
	}

	@Test
	public void aNewerVersionIsDownloadedAndCheckedBeforeItIsInstalled() {
		// Version 2.0.1, code 2001, is served as an update that is not forced. At the start it is
		// offered instead of going on to the main screen.
		StubServer.setUpdate(2001, "2.0.1", false);
		ActivityController<SplashActivity> splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		CheckUpdateActivity update = updateOffered();
		// Tells the splash that its window lost focus, as it would when the update screen comes on
		// top. The cancel test gives focus back with windowFocusChanged(true) before the splash
		// hands on.
		splash.windowFocusChanged(false);
		assertTrue(texts(update).contains("最新版本2.0.1"));
		update.findViewById(R.id.tv_download).performClick();
		assertTrue(update.isFinishing());
		// the progress shows on the splash, which waits
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The progress dialog's context wraps the splash activity, so the dialog belongs to the
		// splash and not to the finished update screen.
		assertSame(splash.get(), ((ContextWrapper) progress.getContext()).getBaseContext());
		waitFor("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		// the placeholder is not this app's package: the app's check deletes it and installs nothing
		File root = new File(EducationApplication.FOLDER_ROOT);
		waitFor("the refused file to go", () -> root.list((d, name) -> name.endsWith(".apk")).length == 0);
		// After a further second, nothing has been started and the splash is still open, so no
		// installer was launched and the start did not go on.
		idle(1000);
		assertNull(nextStarted());
		assertFalse(splash.get().isFinishing());
	}

	@Test
	public void cancellingTheUpdateGoesOnToTheMainScreen() {
		StubServer.setUpdate(2001, "2.0.1", false);
		ActivityController<SplashActivity> splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		CheckUpdateActivity update = updateOffered();
		splash.windowFocusChanged(false);
		// Three seconds with the offer open must not make the splash hand on by itself.
		idle(3000);
		assertFalse(splash.get().isFinishing());
		update.findViewById(R.id.tv_cancle).performClick();
		// Focus returns to the splash after the cancel, and only then does the splash finish and
		// start MainActivity.
		splash.windowFocusChanged(true);
		waitFor("the splash to hand on", () -> splash.get().isFinishing());
		started(MainActivity.class);
	}

	@Test
	public void aForcedUpdateShowsItsLogAndBackEndsTheApp() {
		StubServer.setUpdate(2001, "2.0.1", true);
		ActivityController<SplashActivity> splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		CheckUpdateActivity update = updateOffered();
		splash.windowFocusChanged(false);
		assertTrue(texts(update).contains("修复已知问题"));
		assertTrue(texts(update).contains("确定"));
		// A forced update hides the cancel button. BACK then finishes both the update screen and
		// the splash, and starts nothing.
		assertEquals(View.GONE, update.findViewById(R.id.tv_cancle).getVisibility());
		press(update, KEYCODE_BACK);
		assertTrue(update.isFinishing());
		assertTrue(splash.get().isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void withoutANewerVersionTheStartIsSilentAndTheUpdateScreenSaysSo() {
		startApp();
		// With the server's default version no update is offered, so nothing is left to start
		// after the MainActivity intent that startApp took.
		assertNull(nextStarted());
		// the screen as SettingsFragment's check opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckUpdateActivity.class);
		// With versionCode 2000 the screen shows 已是最新版本 instead of a download offer.
		intent.putExtra("versionCode", 2000);
		intent.putExtra("downloadUrl", "files/update.apk");
		intent.putExtra("versionName", "2.0.0");
		CheckUpdateActivity update = launch(CheckUpdateActivity.class, intent).get();
		assertTrue(texts(update).contains("已是最新版本"));
		// The screen closes itself between 1900 and 2100 ms after launch: it is still open after
		// 1900 ms and finishing after a further 200 ms.
		idle(1900);
		assertFalse(update.isFinishing());
		idle(200);
		assertTrue(update.isFinishing());
	}
}
