/*
 * Checks the settings page of MainActivity and the screens its tiles open: the account panel and
 * logout, tiles that need a sign-in, the message centre, about, wallpapers, help topics and bills.
 * Most tests reach the page with settingsPage and press CENTER on a tile through center, which
 * returns the Intent the app asked for. The test then launches that Intent itself to open the next
 * screen, or asserts null when the tap only showed a toast or changed state in place. Signed-in
 * state is set either through SignInTest.signIn or by assigning the User from teacher to
 * EducationApplication.user.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.milalix.youxt.tvbox.activity.AboutActivity;
import com.milalix.youxt.tvbox.activity.BillActivity;
import com.milalix.youxt.tvbox.activity.HelpActivity;
import com.milalix.youxt.tvbox.activity.HelpCheckActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.MessageCenterActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.activity.WallPaperActivity;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.SPUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import stubserver.StubServer;

/** The settings page (sixth menu item): account panel and logout, tiles, wallpaper, help, bills. */
public class SettingsTest extends TvTestBase {

	/**
	 * Returns the controller rather than the activity so tests can call pause and resume, which
	 * run the screen's resume path again after the user or the wallpaper changed.
	 */
	private static ActivityController<MainActivity> mainScreen() {
		return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** Focuses the settings menu item and enters its page with DOWN. */
	private static MainActivity settingsPage(MainActivity main) {
		// The idles let the menu settle before the settings item takes focus, and let its focus
		// handling run before DOWN enters the page.
		idle(500);
		main.findViewById(R.id.tv_mainactivity_menu_settings).requestFocus();
		idle(300);
		press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		return main;
	}

	/** Focuses a view and presses CENTER; returns the screen the app asked for, or null. */
	private static Intent center(Activity activity, int id) {
		activity.findViewById(id).requestFocus();
		idle(100);
		press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
		return nextStarted();
	}

	private static String screen(Intent intent) {
		// A null Intent gives null, so a tile that only showed a toast can be checked too.
		// getShortClassName is relative to the package, hence the expected form
		// ".activity.BillActivity".
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	private static int background(Activity activity) {
		// Compares screens by the drawable resource id that the content view's background was
		// created from, as Robolectric's shadow records it.
		return shadowOf(activity.findViewById(android.R.id.content).getBackground()).getCreatedFromResId();
	}

	private static User teacher() throws Exception {
		// Signs in through Api directly, with the hex MD5 of the password, without any screen. It
		// returns the User, and callers assign it to EducationApplication.user to enable the tiles
		// that need a sign-in.
		return Api.getInstance(EducationApplication.context).requestNet(10041, "teacher", DigestUtils.md5Hex("123456"));
	}

	@Test
	public void accountPanelShowsTheUserFrom10043AndLogsOut() throws Exception {
		// Goes through LoginActivity so the user and the stored account name exist before the main
		// screen starts.
		SignInTest.signIn("student");
		ActivityController<MainActivity> controller = mainScreen();
		MainActivity main = settingsPage(controller.get());
		// the login screen keeps the typed name: the nickname comes with 10043
		waitFor("the account panel", () -> texts(main).contains("用户名：小明妈妈"));
		assertTrue(texts(main).contains("我的学豆：50"));

		// a member sees the end of the membership instead of the beans
		StubServer.markPaid(Api.getInstance(main).instantToAccount("1001", "0", "3", 30.0, "alipay").getOrderCode());
		controller.pause().resume();
		// The wait reads this captured User, so it only passes if the app updates this object in
		// place rather than replacing EducationApplication.user.
		User user = EducationApplication.user;
		waitFor("the membership", () -> user.getMember() == 1
				&& texts(main).contains("会员特权：至" + new SimpleDateFormat("yyyy.MM.dd").format(user.getMemberEnd())));
		assertTrue(user.getMemberEnd() > System.currentTimeMillis());

		// While signed in, CENTER on the login tile starts no screen; it signs out, clearing the
		// shared user and the stored user_id.
		assertNull(center(main, R.id.tv_fragment_settings_login));
		assertNull(EducationApplication.user);
		assertNull(SPUtil.getInstance(main).getString("user_id", null));
		List<String> shown = texts(main);
		assertFalse(shown.contains("用户名：小明妈妈"));
		assertTrue(shown.contains("登录"));
		// the guest state shows the last account name in its name field
		assertTrue(shown.contains("student"));
	}

	@Test
	public void tilesOpenTheirScreensAndVipAndBillsNeedASignIn() throws Exception {
		// Starting from SplashActivity lets the splash store the news that the message centre
		// lists later.
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the splash to hand on", () -> splash.isFinishing());
		MainActivity main = settingsPage(follow(MainActivity.class));

		// Signed out, the bill and VIP tiles only toast the sign-in request, while the QR tile
		// toasts its own message.
		assertNull(center(main, R.id.ll_fragment_settings_bill));
		assertEquals("请登录后再使用此功能哦", SignInTest.toast());
		assertNull(center(main, R.id.ll_fragment_settings_qr_code));
		assertEquals("快来扫我下载手机版哦", SignInTest.toast());
		assertNull(center(main, R.id.ll_fragment_settings_vip));
		assertEquals("请登录后再使用此功能哦", SignInTest.toast());

		// the message centre lists the news the splash stored
		MessageCenterActivity messages = launch(MessageCenterActivity.class, center(main, R.id.ll_fragment_settings_check)).get();
		assertEquals(3, ((ListView) messages.findViewById(R.id.lv_message_center)).getCount());
		assertTrue(texts(messages).contains("2024-05-01 09:00:00  欢迎使用\n欢迎来到亲子教育电视课堂！"));
		AboutActivity about = launch(AboutActivity.class, center(main, R.id.ll_fragment_settings_about)).get();
		assertTrue(texts(about).contains("版本：2.0.0"));
		assertEquals(".activity.HelpCheckActivity", screen(center(main, R.id.ll_fragment_settings_help)));

		// Once a user is set, the same two tiles start their screens.
		EducationApplication.user = teacher();
		assertEquals(".activity.BaseVipActivity", screen(center(main, R.id.ll_fragment_settings_vip)));
		assertEquals(".activity.BillActivity", screen(center(main, R.id.ll_fragment_settings_bill)));
	}

	@Test
	public void focusingAWallpaperStoresAndAppliesItAndTheMainScreenShowsIt() {
		ActivityController<MainActivity> controller = mainScreen();
		MainActivity main = settingsPage(controller.get());
		// With nothing stored yet, the main screen shows wallpaper_3, and the wallpaper screen
		// starts with the focus on the matching tile.
		assertEquals(R.drawable.wallpaper_3, background(main));
		WallPaperActivity wallpapers = launch(WallPaperActivity.class, center(main, R.id.ll_fragment_settings_wall_paper)).get();
		View tile = wallpapers.getWindow().getDecorView().findFocus();
		assertEquals(R.id.item_wp_3, tile.getId());

		// RIGHT: the system's focus search moves to the next tile
		tile.focusSearch(View.FOCUS_RIGHT).requestFocus();
		// Moving the focus alone, with no click, stores the drawable id under the key background
		// and applies it to the wallpaper screen.
		assertEquals(R.drawable.wallpaper_4, SPUtil.getInstance(main).getInt("background", 0));
		assertEquals(R.drawable.wallpaper_4, background(wallpapers));
		// The main screen applies the stored wallpaper only on its resume path, so pause and
		// resume are needed first.
		controller.pause().resume();
		assertEquals(R.drawable.wallpaper_4, background(main));
	}

	@Test
	public void helpTilesOpenTheTopicsOfEachAudience() {
		HelpCheckActivity check = start(HelpCheckActivity.class);
		// Four parallel arrays, indexed per tile: the TYPE extra, the audience header, the first
		// topic and the id of its first text.
		String[] types = {"ALL", "TEACHER", "PARENT"};
		String[] audiences = {"所有用户", "教师用户专属功能", "家长用户专属功能"};
		String[] topics = {"资源包", "我的下载", "我的下载"};
		int[] firstTexts = {R.string.help_add1, R.string.help_mydownload, R.string.help_mydownload1};
		HelpActivity help = null;
		for (int i = 0; i < 3; i++) {
			// The focus starts on the first tile; each later tile is one RIGHT away.
			if (i > 0) {
				press(check, KeyEvent.KEYCODE_DPAD_RIGHT);
			}
			press(check, KeyEvent.KEYCODE_DPAD_CENTER);
			Intent intent = nextStarted();
			assertEquals(types[i], intent.getStringExtra("TYPE"));
			help = launch(HelpActivity.class, intent).get();
			idle(200);
			List<String> shown = texts(help);
			assertTrue(shown.contains(audiences[i]));
			assertTrue(shown.contains(topics[i]));
			assertTrue(shown.contains(help.getString(firstTexts[i])));
		}
		// the parents' 4th topic: its text and its picture (the help host isn't reached: the placeholder)
		for (int i = 0; i < 3; i++) {
			// After the loop, help is the PARENT screen; three DOWNs move from its first topic to
			// the fourth.
			press(help, KeyEvent.KEYCODE_DPAD_DOWN);
		}
		assertTrue(texts(help).contains(help.getString(R.string.help_myresource)));
		ImageView picture = (ImageView) help.findViewById(R.id.iv_help_context_pic_1);
		assertEquals(View.VISIBLE, picture.getVisibility());
		// The picture is shown with ad_default_icon.
		assertEquals(R.drawable.ad_default_icon, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void billsListTheOrdersTheUserCreatedAndNoneForAUserWithout() throws Exception {
		EducationApplication.user = teacher();
		BillActivity none = start(BillActivity.class);
		// Waits until the loading dialog closes; the teacher starts with no orders.
		waitFor("the bills to load", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, ((ListView) none.findViewById(R.id.lv_content)).getCount());

		// the order CommonUtil.payForBaseVip makes for a month of membership; it stays unpaid
		Api.getInstance(none).instantToAccount("2001", "0", "3", 30.0, "alipay");
		BillActivity bills = start(BillActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.lv_content);
		waitFor("the bills", () -> list.getCount() == 1);
		// Idles so that getChildAt finds the laid-out row.
		idle(100);
		List<String> row = texts(list.getChildAt(0));
		assertEquals("基础会员", row.get(0));
		// The price and the month count are joined into one text in the second row field.
		assertEquals("￥30.0元（1个月）", row.get(1));
		assertTrue(row.get(2).startsWith("有效期："));
		// BillAdapter labels only 0 (已过期) and 1 (使用中): an unpaid order shows no state
		assertEquals(3, row.size());
	}
}
