/*
 * Opens the user's own list screens directly, after setting the signed-in user through the Api,
 * and checks what each tab lists as DOWN moves between the tabs. tab waits until the list area
 * holds exactly the expected texts in order. Because the list is read only when focus reaches a
 * tab, each tab is reached by key presses rather than by clicks. Recently used starts empty and
 * fills only after resources are opened through CommonUtil on this box.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.MyDownloadActivity;
import com.milalix.youxt.tvbox.activity.MyFavActivity;
import com.milalix.youxt.tvbox.activity.MyFileActivity;
import com.milalix.youxt.tvbox.activity.MyResourceActivity;
import com.milalix.youxt.tvbox.activity.RecentUseActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The user's own lists: favourites, files, purchased resources and recently used. */
public class MyResourcesTest extends TvTestBase {

	static Api api() {
		return Api.getInstance(EducationApplication.context);
	}

	static void signIn(String name) throws Exception {
		// Sets EducationApplication.user straight from request 10041, with the MD5 hex of the
		// password 123456, without going through the login screen.
		EducationApplication.user = api().requestNet(10041, name, DigestUtils.md5Hex("123456"));
	}

	/** The texts of the list area (tiles or the empty note). */
	static List<String> shown(Activity a) {
		return texts(a.findViewById(R.id.ll_recent_use_content));
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setClass replaces any component already set on the intent, so callers pass an intent
		// that carries only extras.
		return launch(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).get();
	}

	/** Presses DOWN the given times and waits for the tab's list. */
	static void tab(Activity a, int downs, String... expected) {
		for (int i = 0; i < downs; i++) {
			press(a, KeyEvent.KEYCODE_DPAD_DOWN);
		}
		// The whole list is compared in order, so either a missing tile or an extra one keeps the
		// wait going.
		waitFor(Arrays.asList(expected).toString(), () -> shown(a).equals(Arrays.asList(expected)));
	}

	static void enterAndOpen(Activity a, String resourceId) {
		// RIGHT moves from the tabs into the list and OK opens the tile that gets focus there.
		// That must start ResourceDetailActivity for resourceId.
		press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(a, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent it = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(resourceId, it.getStringExtra("resource_id"));
	}

	private static Intent click(Activity main, int id) {
		View v = main.findViewById(id);
		// Focus is requested before the click. The 200 ms of idle time lets posted work run before
		// the next started intent is read.
		v.requestFocusFromTouch();
		v.performClick();
		idle(200);
		return nextStarted();
	}

	@Test
	public void theTilesOpenTheScreens() throws Exception {
		signIn("teacher");
		MainActivity main = start(MainActivity.class);
		idle(500);
		assertEquals(MyFavActivity.class.getName(), click(main, R.id.rl_homefragment_1).getComponent().getClassName());
		Intent recent = click(main, R.id.rl_homefragment_2);
		assertEquals(RecentUseActivity.class.getName(), recent.getComponent().getClassName());
		assertEquals("-401", recent.getStringExtra("model_id"));
		// Focusing the function menu item switches the pager to the function page. The idle time
		// lets that page's tiles appear before they are clicked.
		main.findViewById(R.id.tv_mainactivity_menu_function).requestFocusFromTouch();
		idle(500);
		assertEquals(MyFileActivity.class.getName(), click(main, R.id.rl_functionfragment_4).getComponent().getClassName());
		assertEquals(MyDownloadActivity.class.getName(), click(main, R.id.rl_functionfragment_6).getComponent().getClassName());
	}

	@Test
	public void favouritesListTheCollectedResourcesByType() throws Exception {
		signIn("student");
		MyFavActivity fav = open(MyFavActivity.class, new Intent());
		tab(fav, 0, "两只老虎", "小红帽");
		tab(fav, 1, "两只老虎");
		tab(fav, 1, "小红帽");
		enterAndOpen(fav, "8");
	}

	@Test
	public void myFilesListTheTeachersOwnResources() throws Exception {
		signIn("teacher");
		MyFileActivity files = open(MyFileActivity.class, new Intent());
		tab(files, 1, "洗手歌");
		tab(files, 2, "教案模板", "安全须知");
		tab(files, 1, "水果图片", "手工作品");
	}

	@Test
	public void purchasedResourcesAreEmptyUntilAnOrderIsPaid() throws Exception {
		signIn("student");
		MyResourceActivity mine = open(MyResourceActivity.class, new Intent());
		// Two DOWN presses reach a tab that shows only the not-bought note, because no order has
		// been paid yet. The first four texts are the title and the tab names.
		tab(mine, 2, RuntimeEnvironment.getApplication().getString(R.string.screen_null_bought));
		assertEquals(Arrays.asList("已购资源", "全部", "视频", "音频"), texts(mine).subList(0, 4));

		// markPaid marks the order that instantToAccount returns as paid. A freshly opened screen
		// then lists 小红帽 and 丑小鸭 on the same tab.
		StubServer.markPaid(api().instantToAccount("1001", "102", "3", 12, "tv").getOrderCode());
		tab(open(MyResourceActivity.class, new Intent()), 2, "小红帽", "丑小鸭");
	}

	@Test
	public void recentlyUsedListsWhatWasOpenedOnThisBox() throws Exception {
		Intent home = new Intent().putExtra("model_id", "-401");
		tab(open(RecentUseActivity.class, home), 1, RuntimeEnvironment.getApplication().getString(R.string.screen_null_recent));
		// Opening resources 7 and 25 through CommonUtil records them as recently used, and a new
		// RecentUseActivity then lists them.
		CommonUtil.staticOpenResource(api().resourceDetail("7", 10004), EducationApplication.context);
		CommonUtil.staticOpenResource(api().resourceDetail("25", 10004), EducationApplication.context);

		RecentUseActivity recent = open(RecentUseActivity.class, home);
		tab(recent, 2, "龟兔赛跑");
		// The focused tile's only text is its type label, which is checked on the audio tab and
		// then on the picture tab.
		assertEquals(Arrays.asList("音频"), texts(recent.getWindow().getDecorView().findFocus()));
		tab(recent, 2, "动物图片");
		assertEquals(Arrays.asList("图片"), texts(recent.getWindow().getDecorView().findFocus()));
		enterAndOpen(recent, "25");
	}
}
