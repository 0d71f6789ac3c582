/*
 * Walks the function page and each screen its tiles open. The static helpers here sign in through
 * api 10041, read the latest toast, collect the texts shown under a view, press keys in order and
 * wait out page slides. Tests check both what a screen shows and which intent its OK key starts.
 * Several first ask the API directly, so expected values come from the same data the screen loads.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.ClassificationScreeningActivity;
import com.milalix.youxt.tvbox.activity.GardenSelfActivity;
import com.milalix.youxt.tvbox.activity.HotActivity;
import com.milalix.youxt.tvbox.activity.HotResourceActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.ResourcePackageActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.activity.TeacherRecommendActivity;
import com.milalix.youxt.tvbox.activity.TodayCourseActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.fragment.AbsListTenFragment;
import com.milalix.youxt.tvbox.fragment.FunctionFragment;
import com.milalix.youxt.tvbox.fragment.HotActivityFragment;
import com.milalix.youxt.tvbox.net.Api;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The function page (fifth menu item) and the screens its tiles open. */
public class FunctionPageTest extends TvTestBase {

	static Api api() {
		return Api.getInstance(EducationApplication.context);
	}

	static void signIn(String name) throws Exception {
		// Installs whatever api 10041 returns for the shared password, sent as MD5 hex.
		// loginStatus is not checked, so an unknown name leaves a refused user in place.
		EducationApplication.user = api().requestNet(10041, name, DigestUtils.md5Hex("123456"));
	}

	/** The latest toast: the app's own (tv_mytoast) or a plain one. */
	static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			// Null when no toast has been shown yet in this test.
			return null;
		}
		View v = ShadowToast.getLatestToast().getView();
		// The app's toasts carry a custom view containing tv_mytoast; without that view, the plain
		// toast text is read instead.
		TextView tv = v == null ? null : (TextView) v.findViewById(R.id.tv_mytoast);
		return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	static List<String> shown(Activity a, int id) {
		return texts(a.findViewById(id));
	}

	static void press(Activity a, int... keys) {
		for (int k : keys) {
			// Each key goes to the base class's single-key press, in the order given.
			TvTestBase.press(a, k);
		}
	}

	/** Presses a key and lets a grid's 500 ms page slide finish. */
	static void slide(Activity a, int key) {
		press(a, key);
		// 600 ms covers the grid's 500 ms slide with a margin, so the next check sees the new
		// page.
		idle(600);
	}

	static Fragment content(FragmentActivity a, int id) {
		return a.getSupportFragmentManager().findFragmentById(id);
	}

	static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			OK = KeyEvent.KEYCODE_DPAD_CENTER, MENU = KeyEvent.KEYCODE_MENU;

	private static MainActivity functionPage(MainActivity main) {
		// Menu focus starts on the first item, so four RIGHT presses land on the fifth.
		press(main, RIGHT, RIGHT, RIGHT, RIGHT);
		assertTrue(content(main, R.id.viewpager_mainactivity) instanceof FunctionFragment);
		return main;
	}

	@Test
	public void theFunctionTilesOpenTheirScreensAndAskAGuestToSignIn() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		// Waits until the splash has finished before following it to the main screen.
		waitFor("the splash to hand on", () -> splash.isFinishing());
		MainActivity main = functionPage(follow(MainActivity.class));
		List<String> guest = shown(main, R.id.viewpager_mainactivity);
		assertTrue(guest.containsAll(Arrays.asList("热门资源", "今日课程", "分类筛选", "热门活动", "我的下载", "教师推荐")));
		// These two tiles appear only after sign-in, as the second half of this test checks.
		assertFalse(guest.contains("我的文件"));
		assertFalse(guest.contains("园本资源"));
		// The tile's icon is its first child, and its drawable must come from
		// main_classification_icon.
		ImageView icon = (ImageView) ((ViewGroup) main.findViewById(R.id.rl_functionfragment_1)).getChildAt(0);
		assertEquals(R.drawable.main_classification_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

		press(main, DOWN, RIGHT, OK); // tile 2, today's course, needs a user
		assertEquals("请登录后再使用此功能哦", toast());
		// The refused tile starts no screen.
		assertNull(nextStarted());
		press(main, LEFT, OK); // tile 1 opens for a guest
		assertEquals(HotResourceActivity.class.getName(), nextStarted().getComponent().getClassName());

		signIn("teacher");
		// MainActivity is started again so the page is rebuilt for the signed-in user.
		main = functionPage(start(MainActivity.class));
		assertTrue(shown(main, R.id.viewpager_mainactivity).containsAll(Arrays.asList("我的文件", "我的推荐", "园本资源")));
		press(main, DOWN, DOWN, RIGHT, RIGHT, RIGHT, OK); // 1, 5, 6, 7, 8
		assertEquals(GardenSelfActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void hotResourcesShowThreeTabsPagedByOffset() throws Exception {
		HotResourceActivity a = start(HotResourceActivity.class);
		// Offset 0 and count 1 on module -301 ask the API for the top hot resource, so the
		// expected name is not hard-coded.
		String first = api().getResourseList("-301", "", "", "", "0", "1", 10011).get(0).getResourceName();
		waitFor("the hottest resources", () -> shown(a, R.id.ll_recent_use_content).contains(first));
		assertEquals(Arrays.asList("热门资源", "推荐", "最新", "优惠"), texts(a).subList(0, 4));
		// One grid page holds ten tiles.
		assertEquals(10, shown(a, R.id.ll_recent_use_content).size());

		// DOWN on the bottom row loads the next ten from offset 10
		ResourceDetail eleventh = api().getResourseList("-301", "", "", "", "10", "1", 10011).get(0);
		press(a, RIGHT, DOWN);
		slide(a, DOWN);
		waitFor("the second page", () -> eleventh.getResourceId().equals(current(a).getResourceId()));
		press(a, OK);
		Intent open = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(eleventh.getResourceId(), open.getStringExtra("resource_id"));
		// The tab's module id -301 travels in the intent with the resource id.
		assertEquals("-301", open.getStringExtra("moduleId"));

		// 优惠: six discounted resources, a short page that ends the list
		press(a, LEFT, DOWN, DOWN);
		waitFor("the offers", () -> shown(a, R.id.ll_recent_use_content).containsAll(Arrays.asList("拔萝卜", "风景图片")));
		// Six tiles, fewer than ten, mark the last page.
		assertEquals(6, shown(a, R.id.ll_recent_use_content).size());
		press(a, RIGHT, DOWN, DOWN);
		// Moving down past that short last page gives this toast instead of a load.
		assertEquals("没有更多数据了", toast());
	}

	@Test
	public void hotActivitiesPageByFourAndOpenTheirLink() throws Exception {
		HotActivity a = start(HotActivity.class);
		HotActivityFragment grid = (HotActivityFragment) content(a, R.id.ll_recent_use_content);
		// Waits for the grid to report data before reading its flags.
		waitFor("the activities", () -> grid.hasData());
		assertEquals("热门活动", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		// activity 1 has ended, 2 is running, 3 has not started
		assertEquals(R.drawable.hot_activity_end, flag(a, R.id.iv_has_download_flag_1));
		assertEquals(R.drawable.hot_activity_starting, flag(a, R.id.iv_has_download_flag_2));
		assertEquals(R.drawable.hot_activity_no_start, flag(a, R.id.iv_has_download_flag_6));

		press(a, DOWN, LEFT); // bottom-left: LEFT stays on it
		assertEquals("冬季亲子营", grid.getCurrentItemInCurrentPage().getActivityName());
		press(a, RIGHT);
		slide(a, DOWN); // the fifth activity, from offset 4
		waitFor("the second page", () -> "新年联欢会".equals(grid.getCurrentItemInCurrentPage().getActivityName()));
		press(a, OK);
		Intent web = nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The activity's link reaches WebViewActivity as the activityLink extra, ending with the
		// fifth activity's id.
		assertTrue(web.getStringExtra("activityLink").endsWith("/page/activity?id=5"));
	}

	@Test
	public void teacherRecommendationsShowWhatTheUsersTeachersRecommended() throws Exception {
		signIn("student"); // class 1, whose teacher recommends 1, 7 and 21
		TeacherRecommendActivity a = start(TeacherRecommendActivity.class);
		// Three tiles, one for each recommended resource.
		waitFor("the recommendations", () -> shown(a, R.id.ll_recent_use_content).size() == 3);
		assertTrue(shown(a, R.id.ll_recent_use_content).containsAll(Arrays.asList("小星星", "龟兔赛跑", "识字卡片")));
		assertEquals(Arrays.asList("教师推荐", "全部", "视频", "音频"), texts(a).subList(0, 4));
		press(a, DOWN);
		waitFor("the videos", () -> shown(a, R.id.ll_recent_use_content).equals(Arrays.asList("小星星")));
		press(a, DOWN);
		waitFor("the audio", () -> shown(a, R.id.ll_recent_use_content).equals(Arrays.asList("龟兔赛跑")));
		// RIGHT enters the grid on the audio tile, whose intent carries id 7, module -701 and type
		// "2".
		press(a, RIGHT, OK);
		Intent open = nextStarted();
		assertEquals("7", open.getStringExtra("resource_id"));
		assertEquals("-701", open.getStringExtra("moduleId"));
		assertEquals("2", open.getStringExtra("resourceType"));
	}

	@Test
	public void todaysCourseListsWhatTheTeacherOpenedAndDeletesOnMenu() throws Exception {
		signIn("teacher");
		// a bound teacher playing resource 5 reports it as today's course (10020)
		Intent play = new Intent(EducationApplication.context, VideodPlayerActivity.class)
				.putExtra("ResourceDetail", api().<ResourceDetail>requestNet(10004, "2001", "5"));
		launch(VideodPlayerActivity.class, play);
		// The report arrives in the background, so the test polls the day's list for user 2001
		// until id 5 appears.
		waitFor("the report", () -> todays("2001").contains("5"));

		TodayCourseActivity a = start(TodayCourseActivity.class);
		List<String> all = Arrays.asList("小星星", "龟兔赛跑", "识字卡片", "动物图片", "丢手绢");
		waitFor("today's course", () -> shown(a, R.id.ll_today_course_context).containsAll(all));
		assertEquals(5, texts(a.findViewById(R.id.lv_today_course_left)).size());
		// Each entry reads as a two-digit month and day plus a weekday, for example 03月07日 周五.
		assertTrue(texts(a.findViewById(R.id.lv_today_course_left)).get(0).matches("\\d\\d月\\d\\d日 周."));

		a.findViewById(R.id.tv_today_course_center_1).requestFocus(); // 全部, where the TV's window puts focus
		press(a, RIGHT, MENU); // into the grid, on 小星星
		// MENU on a focused tile opens this confirm dialog.
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您确定删除这个资源吗？", ((TextView) ask.findViewById(R.id.tv_mydialog_message)).getText().toString());
		ask.findViewById(R.id.tv_mydialog_ok).performClick();
		// Both conditions together show a redrawn grid rather than an emptied one: 小星星 is gone
		// while 丢手绢 remains.
		waitFor("the deletion", () -> !shown(a, R.id.ll_today_course_context).contains("小星星")
				&& shown(a, R.id.ll_today_course_context).contains("丢手绢"));
		// 小星星 is resource 1, which the API no longer lists for the day.
		assertFalse(todays("2001").contains("1"));

		press(a, DOWN); // 视频
		waitFor("today's videos", () -> shown(a, R.id.ll_today_course_context).equals(Arrays.asList("丢手绢")));
	}

	@Test
	public void classificationScreeningListsThePackagesOfTheChosenFilters() throws Exception {
		ClassificationScreeningActivity a = start(ClassificationScreeningActivity.class);
		int list = R.id.lv_classification_screening, grid = R.id.ll_classification_screening_context;
		// Waits for both the filter list and the default package grid before pressing any keys.
		waitFor("the filters", () -> shown(a, list).contains("儿童歌谣") && shown(a, grid).equals(Arrays.asList("儿歌精选")));
		View scene = a.findViewById(R.id.tv_classifiction_screening_changjing);
		press(a, RIGHT); // audio: no scenes
		waitFor("the audio packages", () -> shown(a, grid).equals(Arrays.asList("童话故事")));
		assertEquals(View.GONE, scene.getVisibility());
		press(a, LEFT);
		waitFor("the video packages", () -> shown(a, grid).equals(Arrays.asList("儿歌精选")));
		// Going back to video shows the scene row again.
		assertEquals(View.VISIBLE, scene.getVisibility());

		press(a, DOWN, LEFT, LEFT, DOWN); // grid, list, 类型, 年龄
		// The age filter lists three ranges.
		assertEquals(Arrays.asList("0-2岁", "2-4岁", "4-6岁"), shown(a, list));
		press(a, RIGHT);
		waitFor("0-2岁", () -> shown(a, grid).equals(Arrays.asList("科学小实验")));
		press(a, DOWN);
		waitFor("2-4岁", () -> shown(a, grid).equals(Arrays.asList("儿歌精选", "教学资料")));
		// RIGHT twice reaches the second package, 教学资料, whose intent carries model id 106.
		press(a, RIGHT, RIGHT, OK);
		Intent open = nextStarted();
		assertEquals(ResourcePackageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("106", open.getStringExtra("model_id"));
	}

	@Test
	public void gardenResourcesFollowSubjectThemeAndLessonOfTheTeachersClass() throws Exception {
		signIn("teacher"); // bound, class 1 is a 大班
		GardenSelfActivity a = start(GardenSelfActivity.class);
		int list = R.id.lv_gardenself_screening, grid = R.id.ll_gardenself_screening_context;
		assertEquals("大班", ((TextView) a.findViewById(R.id.tv_title_gardenself_class)).getText().toString());
		waitFor("the subjects", () -> shown(a, list).equals(Arrays.asList("语言", "科学", "艺术")));
		press(a, DOWN, LEFT, LEFT, RIGHT); // class, grid, list, 学科, 语言
		// With subject 语言 chosen, the grid shows two lessons.
		waitFor("语言", () -> shown(a, grid).equals(Arrays.asList("洗手歌", "刷牙歌")));
		press(a, DOWN);
		waitFor("科学", () -> shown(a, grid).equals(Arrays.asList("彩虹实验")));
		press(a, LEFT, DOWN); // 主题名称
		waitFor("the themes", () -> shown(a, list).equals(Arrays.asList("好习惯", "四季")));
		press(a, RIGHT);
		waitFor("好习惯", () -> shown(a, grid).equals(Arrays.asList("动物图片", "洗手歌", "刷牙歌")));
		press(a, RIGHT, OK);
		Intent open = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), open.getComponent().getClassName());
		// The first tile, 动物图片, opens as resource 25.
		assertEquals("25", open.getStringExtra("resource_id"));
	}

	/** The ids of today's course of the user, as the stand-in answers 10016. */
	static List<String> todays(String userId) throws Exception {
		List<String> out = new ArrayList<String>();
		// The first date in api 10015's list is taken as today.
		String today = api().getDateList(userId, 10015).get(0);
		// Offset 0 with count 50 fetches the whole day in one call, provided it has at most fifty
		// items.
		for (ResourceDetail r : api().getTodayCourseList(today, "0", userId, "0", "50", 10016)) {
			out.add(r.getResourceId());
		}
		return out;
	}

	/** The image of the shown view with that id. */
	static int flag(Activity a, int id) {
		View v = find(a.findViewById(R.id.ll_recent_use_content), id);
		// Robolectric records which resource id a drawable was created from, so the comparison
		// uses drawable ids, not pixels.
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	static View find(View v, int id) {
		// Both INVISIBLE and GONE subtrees are skipped.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			// Children are searched from last to first, so among visible views sharing an id, the
			// later one in child order wins.
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), id);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static ResourceDetail current(FragmentActivity a) {
		// Unchecked cast: the content under ll_recent_use_content must be an AbsListTenFragment,
		// or this throws ClassCastException.
		return ((AbsListTenFragment<ResourceDetail>) content(a, R.id.ll_recent_use_content)).getCurrentItemInCurrentPage();
	}
}
