/*
 * Checks the VIP, category and subscribe pages of the main screen and the package and resource
 * screens they open, against the data StubServer serves. Most tests sign in first so that the
 * user's subscriptions are loaded, then move with D-pad keys and read the shown texts, badge
 * drawables, toasts and the next started intent. Subscriptions are read back through
 * CommonUtil.getSubscribePackageInfos, so each change is checked both on screen and in the stored
 * list. Two tests send keys before a subscription answer is handled, to check which page keeps
 * focus when the answer arrives late.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.milalix.youxt.tvbox.activity.CategoryResourceActivity;
import com.milalix.youxt.tvbox.activity.ClassificationScreeningActivity;
import com.milalix.youxt.tvbox.activity.LoginActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.TeacherLimitActivity;
import com.milalix.youxt.tvbox.activity.VIPPackageActivity;
import com.milalix.youxt.tvbox.activity.VIPPriceActivity;
import com.milalix.youxt.tvbox.activity.VIPResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Packages and subscriptions: the VIP, category and subscribe pages and the package screens. */
public class PackagesTest extends TvTestBase {

	/** Signs in as LoginActivity does: 10041, the subscriptions (10038) and the person table (10018). */
	private static void signIn(String name) throws Exception {
		EducationApplication.user = Api.getInstance(EducationApplication.context).requestNet(10041, name, DigestUtils.md5Hex("123456"));
		// Both follow-up requests take the user set on the line above, so this order must be kept.
		CommonUtil.requestSubscribeInfo(EducationApplication.context, EducationApplication.user);
		CommonUtil.requestPersonTableInfo(EducationApplication.user, EducationApplication.context);
	}

	private static void keys(Activity a, int... codes) {
		for (int code : codes) {
			press(a, code);
		}
	}

	/** Moves the focus to the button and presses OK. */
	private static void ok(Activity a, int button) {
		// Focus is placed on the button directly rather than walked to with arrow keys, so the
		// test does not depend on the layout around it.
		a.findViewById(button).requestFocus();
		press(a, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	private static MainActivity main() {
		MainActivity main = start(MainActivity.class);
		idle(500);
		return main;
	}

	private static View page(MainActivity main) {
		// Root view of the page fragment in the pager's container. It throws a
		// NullPointerException if the container holds no fragment.
		return main.getSupportFragmentManager().findFragmentById(R.id.viewpager_mainactivity).getView();
	}

	private static int badge(View page, int id) {
		// A badge is identified by the resource id its drawable was created from, which the
		// Robolectric shadow records.
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static List<String> subscribed() {
		List<String> ids = new ArrayList<String>();
		// The ids come out in stored order, so comparing the string form also checks order. For
		// example, it reads [101, 531, 106] after 106 is added.
		for (SubscribePackageInfo info : CommonUtil.getSubscribePackageInfos(EducationApplication.context)) {
			ids.add(info.getPackageId());
		}
		return ids;
	}

	private static <T extends Activity> T open(Class<T> cls, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		// Extras come as name and value pairs. An odd count throws ArrayIndexOutOfBoundsException
		// when the last name has no value.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return launch(cls, intent).get();
	}

	@Test
	public void vipPageOpensAPackageAndItsResourceWhoseButtonPlays() throws Exception {
		signIn("teacher");
		MainActivity main = main();
		press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT from home moves to the VIP page. Its three package names arrive asynchronously,
		// hence the wait.
		waitFor("the VIP packages", () -> texts(page(main)).size() == 3);
		View page = page(main);
		assertEquals("[英语启蒙, 国学经典, 科学小实验]", texts(page).toString());
		// teacherFlag packages are limited for a teacher, the other one is VIP
		assertEquals(R.drawable.limit, badge(page, R.id.iv_homefragment_vip3));
		assertEquals(R.drawable.vip, badge(page, R.id.iv_homefragment_vip4));
		assertEquals(R.drawable.limit, badge(page, R.id.iv_homefragment_vip5));

		// DOWN on a bottom tile keeps it in its column
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(page.findViewById(R.id.rl_homefragment_4).isFocused());
		// UP moves back up one tile, and OK opens that package. follow hands back the
		// VIPPackageActivity that OK started.
		keys(main, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		VIPPackageActivity pkg = follow(VIPPackageActivity.class);
		waitFor("the package and its resources", () -> texts(pkg).contains("动物英语"));
		assertTrue(texts(pkg).toString(), texts(pkg).containsAll(Arrays.asList("英语启蒙", "资源简介：英语启蒙视频课程。", "教师限免", "字母歌")));
		// OK on the description opens its expanded text, and BACK closes it without leaving the
		// package screen.
		press(pkg, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(pkg.findViewById(R.id.tv_resourcepackageactivity_zhankai_context).isShown());
		press(pkg, KeyEvent.KEYCODE_BACK);
		assertFalse(pkg.findViewById(R.id.tv_resourcepackageactivity_zhankai_context).isShown());

		// DOWN enters the resource list, RIGHT moves one resource along, and OK opens that
		// resource's detail.
		keys(pkg, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		VIPResourceDetailActivity detail = follow(VIPResourceDetailActivity.class);
		waitFor("the free resource's button", () -> texts(detail).contains("试看"));
		assertTrue(texts(detail).contains("资源：字母歌"));
		// UP from the related strip goes back to 展开, then to the button
		keys(detail, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(detail.findViewById(R.id.tv_resourcedetailactivity_zhankai).isFocused());
		keys(detail, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent play = nextStarted();
		assertEquals(VideodPlayerActivity.class.getName(), play.getComponent().getClassName());
		// The play intent must be marked as VIP and carry 103 as moduleId. The default of 0 makes
		// a missing vip extra fail.
		assertEquals(1, play.getIntExtra("vip", 0));
		assertEquals("103", play.getStringExtra("moduleId"));
	}

	/**
	 * 播放 in a teacher-free package; a resource without authority: 教师限免 for a teacher, else 购买;
	 * none for an audio resource.
	 */
	@Test
	public void vipResourceButtonFollowsAuthorityAndPackageFlags() throws Exception {
		// Each row holds the user (empty for a guest), the package id, the resource id, the
		// expected button text and the class that OK on the button must start.
		String[][] cases = {{"", "105", "19", "播放", VideodPlayerActivity.class.getName()},
				{"", "103", "13", "购买", LoginActivity.class.getName()},
				{"student", "103", "13", "购买", VIPPriceActivity.class.getName()},
				{"teacher", "103", "13", "教师限免", TeacherLimitActivity.class.getName()}};
		for (String[] c : cases) {
			// The user is reset in each round so that an earlier row's sign-in does not carry over
			// to a guest row.
			EducationApplication.user = null;
			if (!c[0].isEmpty()) {
				signIn(c[0]);
			}
			// The package extra is fetched for the current user id, after this row's sign-in.
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPResourceDetailActivity.class)
					.putExtra("resource_id", c[2])
					.putExtra("resourcePackage", Api.getInstance(EducationApplication.context).resourcePackage(CommonUtil.getUserID(), c[1], 10013));
			VIPResourceDetailActivity detail = launch(VIPResourceDetailActivity.class, intent).get();
			waitFor(c[3], () -> texts(detail).contains(c[3]));
			ok(detail, R.id.tv_resourcedetailactivity_buy);
			// The button text is the failure message, which names the row that started the wrong
			// activity.
			assertEquals(c[3], c[4], nextStarted().getComponent().getClassName());
		}
		// an audio resource: its name, and no button (only a video's detail shows one)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPResourceDetailActivity.class)
				.putExtra("resource_id", "16")
				.putExtra("resourcePackage", Api.getInstance(EducationApplication.context).resourcePackage(CommonUtil.getUserID(), "104", 10013));
		VIPResourceDetailActivity audio = launch(VIPResourceDetailActivity.class, intent).get();
		waitFor("the name", () -> texts(audio).contains("资源：三字经"));
		assertFalse(texts(audio).toString(), texts(audio).contains("购买"));
	}

	@Test
	public void categoryPageOpensACategoryWithVideoAndAudioTabs() {
		MainActivity main = main();
		keys(main, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		// Two RIGHT presses reach the category page, which shows 18 texts.
		assertEquals(18, texts(page(main)).size());
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		CategoryResourceActivity category = follow(CategoryResourceActivity.class);
		waitFor("the category's videos", () -> texts(category).contains("刷牙歌"));
		assertTrue(texts(category).contains("儿歌"));
		assertFalse(texts(category).contains("龟兔赛跑"));
		// a full page of 8, then an empty one ends the list
		keys(category, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		// Each round of the wait presses DOWN once more, so the list keeps scrolling and loading
		// until the end-of-data toast appears.
		waitFor("the end of the list", () -> {
			press(category, KeyEvent.KEYCODE_DPAD_DOWN);
			return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
		});
		// Two UP presses return to the tabs and RIGHT picks the audio tab, whose list replaces the
		// video list.
		keys(category, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
		waitFor("the category's audios", () -> texts(category).contains("龟兔赛跑"));
		assertFalse(texts(category).contains("刷牙歌"));
		keys(category, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent detail = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries resource 8, the category's 531 as moduleId, and isCategory set
		// to true. The false default makes a missing flag fail.
		assertEquals("8", detail.getStringExtra("resource_id"));
		assertEquals("531", detail.getStringExtra("moduleId"));
		assertTrue(detail.getBooleanExtra("isCategory", false));
	}

	@Test
	public void menuSubscribesACategoryNotYetSubscribedAndTheSubscribePageRemovesIt() throws Exception {
		SignInTest.signIn("student");
		MainActivity main = main();
		// 儿童歌谣 is subscribed already (known from 10018 at sign-in): MENU only says so
		keys(main, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU);
		assertEquals("已订阅到首页", ShadowToast.getTextOfLatestToast());
		// DOWN moves to the next category tile. MENU on it opens a confirm dialog, and clicking
		// its OK subscribes that category.
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		// The store menu item gets focus once the subscription is done, and the wait uses that as
		// its signal.
		waitFor("the subscription", () -> main.findViewById(R.id.tv_mainactivity_menu_store).isFocused());
		assertEquals(18, texts(page(main)).size());
		press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
		// The subscribe page lists the subscribed categories followed by the 添加 tile.
		assertEquals("[儿歌精选, 儿童歌谣, 童话寓言, 添加]", texts(page(main)).toString());

		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent category = nextStarted();
		assertEquals(CategoryResourceActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("531", category.getStringExtra("model_id"));
		keys(main, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		// UP and OK open the tile whose model id is 101.
		assertEquals("101", nextStarted().getStringExtra("model_id"));
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(ClassificationScreeningActivity.class.getName(), nextStarted().getComponent().getClassName());

		// LEFT, UP and MENU pick a tile and its removal is confirmed. The list that remains, [531,
		// 535], shows that 101 was removed.
		keys(main, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		waitFor("the removal", () -> main.findViewById(R.id.tv_mainactivity_menu_subscribe).isFocused());
		// focused tiles are brought to the front, so their order among the children changes
		assertEquals(new HashSet<String>(Arrays.asList("儿童歌谣", "童话寓言", "添加")), new HashSet<String>(texts(page(main))));
		assertEquals("[531, 535]", subscribed().toString());
	}

	/** Presses the keys at once, so that an answer on its way is handled after them. */
	private static void keysBeforeTheAnswer(MainActivity main, int... codes) {
		// Each key's down and up are sent with no idle time in between. executePendingTransactions
		// applies any page switch at once, before settle is called.
		for (int code : codes) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		main.getSupportFragmentManager().executePendingTransactions();
		settle();
	}

	@Test
	public void leavingAPageBeforeItsSubscriptionChangeReturnsKeepsThePageReached() {
		MainActivity main = main();
		// Without a sign-in, the second category tile is subscribed from the category page. The
		// keys that follow leave the page before the answer is handled.
		keys(main, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		keysBeforeTheAnswer(main, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("[535]", subscribed().toString());
		// Focus stays on the subscribe menu item the keys reached; the late answer does not pull
		// it back.
		assertTrue(main.findViewById(R.id.tv_mainactivity_menu_subscribe).isFocused());

		keys(main, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("[童话寓言, 添加]", texts(page(main)).toString());
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		// The last subscription is removed and the page is left at once. The list ends up empty
		// and focus stays on the store item that was reached.
		keysBeforeTheAnswer(main, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("[]", subscribed().toString());
		assertTrue(main.findViewById(R.id.tv_mainactivity_menu_store).isFocused());
	}

	@Test
	public void packagePagePagesItsResourcesAndTogglesTheSubscription() throws Exception {
		signIn("student");
		ResourcePackageActivity pkg = open(ResourcePackageActivity.class, "model_id", "106");
		waitFor("the package", () -> texts(pkg).containsAll(Arrays.asList("加入订阅", "手工作品", "资源数量：8个")));
		// RIGHT enters the resource list and DOWN moves through it. The wait below keeps pressing
		// DOWN until the end toast shows.
		keys(pkg, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		waitFor("the end of the list", () -> {
			press(pkg, KeyEvent.KEYCODE_DPAD_DOWN);
			return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
		});
		// LEFT returns to the subscribe button. OK adds 106 after the two subscriptions the
		// student already has from sign-in.
		keys(pkg, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor("the subscription", () -> texts(pkg).contains("取消订阅"));
		assertEquals("[101, 531, 106]", subscribed().toString());
		press(pkg, KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor("the unsubscription", () -> texts(pkg).contains("加入订阅"));
		assertEquals("[101, 531]", subscribed().toString());
	}

	/** A guest's subscriptions stay in the local list, up to 20, and the subscribe page removes them. */
	@Test
	public void guestSubscribesLocallyUpToTwenty() {
		// No user is signed in here, so the subscription goes only to the local list.
		ResourcePackageActivity pkg = open(ResourcePackageActivity.class, "model_id", "102");
		waitFor("the package", () -> texts(pkg).containsAll(Arrays.asList("加入订阅", "资源数量：5个")));
		ok(pkg, R.id.tv_resourcepackageactivity_isorder);
		waitFor("the subscription", () -> texts(pkg).contains("取消订阅"));
		assertEquals("[102]", subscribed().toString());

		MainActivity main = main();
		keys(main, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("[童话故事, 添加]", texts(page(main)).toString());
		keys(main, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		waitFor("the removal", () -> texts(page(main)).contains("添加") && !texts(page(main)).contains("童话故事"));
		assertEquals("[]", subscribed().toString());

		List<SubscribePackageInfo> twenty = new ArrayList<SubscribePackageInfo>();
		// Twenty entries, with ids from 90 to 919, fill the local list. Null is passed as the
		// second argument of saveSubscribePackageInfoLocal.
		for (int i = 0; i < 20; i++) {
			SubscribePackageInfo info = new SubscribePackageInfo();
			info.setPackageId("9" + i);
			twenty.add(info);
		}
		CommonUtil.saveSubscribePackageInfoLocal(twenty, null);
		ResourcePackageActivity full = open(ResourcePackageActivity.class, "model_id", "102");
		waitFor("the package", () -> texts(full).contains("加入订阅"));
		ok(full, R.id.tv_resourcepackageactivity_isorder);
		// At the limit, OK only shows a toast that starts with the limit message, and the list
		// stays at 20.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的订阅数量已经达到上限"));
		assertEquals(20, subscribed().size());
	}
}
