/*
 * Checks what the resource detail screen shows and how D-pad focus moves through its description
 * and related strip. It also checks how the collect and recommend buttons behave for a guest, a
 * student and a teacher. The static helpers open, text, toast, signIn and focused are reused by
 * PlayGateTest and PlayerTest to open details, read labels and toasts, and sign in. signIn's
 * result is stored by the tests in the static EducationApplication.user, which is assigned before
 * the screen under check is opened. BigPicActivity is launched directly with its image extra,
 * since no screen starts it.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.activity.BigPicActivity;
import com.milalix.youxt.tvbox.activity.MyFavActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.TeacherRecommendActivity;
import com.milalix.youxt.tvbox.bean.User;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.net.Api;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The resource detail: the resource, its button, the description, the related strip, collect and recommend. */
public class ResourceDetailTest extends TvTestBase {

	/** Opens the detail as every resource tile does, and waits for the button DownloadUiUtils sets. */
	static ResourceDetailActivity open(String id) {
		// Only resource_id is put, so the detail gets no module or category extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class);
		intent.putExtra("resource_id", id);
		ResourceDetailActivity a = launch(ResourceDetailActivity.class, intent).get();
		// The wait ends once the button shows any of its three labels, so callers can then check
		// which label it chose.
		waitFor("the detail of " + id, () -> Arrays.asList("播放", "下载", "打开").contains(text(a, R.id.tv_resourcedetailactivity_buy)));
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown yet, so waitFor conditions can call it before
		// one appears.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_mytoast)).getText().toString();
	}

	static User signIn(String name) throws Exception {
		return Api.getInstance(EducationApplication.context).requestNet(10041, name, DigestUtils.md5Hex("123456"));
	}

	static int focused(Activity a) {
		// Gives the id of the view holding focus anywhere in the window, which the tests compare
		// with R.id values.
		return a.getWindow().getDecorView().findFocus().getId();
	}

	@Test
	public void detailShowsTheResourceItsDescriptionAndTheRelatedStrip() {
		ResourceDetailActivity a = open("1");
		assertTrue(texts(a).containsAll(Arrays.asList("资源：小星星", "0学豆", "所属资源包：儿歌精选",
				"资源描述：小星星：经典儿歌动画，边看边唱。", "播放", "两只老虎", "拔萝卜", "数鸭子", "丢手绢")));
		// 展开 shows the whole description; BACK folds it and keeps the screen
		a.findViewById(R.id.tv_resourcedetailactivity_buy).requestFocus(); // the TV's window focuses the first button
		// DOWN from the button reaches 展开, and CENTER opens the full description panel.
		press(a, KeyEvent.KEYCODE_DPAD_DOWN);
		press(a, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_resourcedetailactivity_zhankai).getVisibility());
		press(a, KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, a.findViewById(R.id.ll_resourcedetailactivity_zhankai).getVisibility());
		assertFalse(a.isFinishing());
		// DOWN enters the strip (resource 1 has six related: the four slots show the first four)
		press(a, KeyEvent.KEYCODE_DPAD_DOWN);
		// After the description folds, two DOWN presses are needed before the first related slot
		// holds focus.
		press(a, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(R.id.ll_resourcedetailactivity_relevantresource1, focused(a));
		// Three RIGHT presses step from slot 1 to slot 4, the last of the four slots.
		for (int i = 0; i < 3; i++) {
			press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(R.id.ll_resourcedetailactivity_relevantresource4, focused(a));
		// UP from the strip returns focus to 展开 rather than to the buy button.
		press(a, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(R.id.tv_resourcedetailactivity_zhankai, focused(a));
		press(a, KeyEvent.KEYCODE_DPAD_DOWN);
		// DOWN goes back into the strip, and CENTER opens the focused related resource, whose id 5
		// reaches the new detail as resource_id.
		press(a, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent related = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), related.getComponent().getClassName());
		assertEquals("5", related.getStringExtra("resource_id"));
		// the button follows the type: audio plays, documents and images download
		assertEquals("播放", text(open("7"), R.id.tv_resourcedetailactivity_buy));
		assertEquals("下载", text(open("21"), R.id.tv_resourcedetailactivity_buy));
		assertEquals("下载", text(open("25"), R.id.tv_resourcedetailactivity_buy));
	}

	@Test
	public void collectTogglesTheFavouriteThatMyFavThenLists() throws Exception {
		open("1").findViewById(R.id.tv_resourcedetailactivity_collection).performClick();
		// Without a signed-in user, the click only shows the sign-in toast.
		assertEquals("请登录后再使用此功能哦", toast());

		EducationApplication.user = signIn("student");
		// A fresh detail opened after sign-in shows the label 收 藏, with its space, before the
		// click.
		TextView collect = open("1").findViewById(R.id.tv_resourcedetailactivity_collection);
		assertEquals("收 藏", collect.getText().toString());
		collect.performClick();
		// The label turns to 已收藏 only after the server answers, so the test waits for it before
		// reading the toast.
		waitFor("collected", () -> collect.getText().toString().equals("已收藏"));
		assertEquals("收藏成功！！！", toast());
		MyFavActivity fav = start(MyFavActivity.class);
		press(fav, KeyEvent.KEYCODE_DPAD_DOWN); // 视频
		waitFor("the favourites to list it", () -> texts(fav).contains("小星星"));
	}

	@Test
	public void aTeacherRecommendsAResourceThatTheRecommendationsThenList() throws Exception {
		EducationApplication.user = signIn("student");
		// For a student, the recommend button stays hidden.
		assertEquals(View.GONE, open("2").findViewById(R.id.tv_resourcedetailactivity_recommend).getVisibility());

		EducationApplication.user = signIn("teacher");
		TextView recommend = open("2").findViewById(R.id.tv_resourcedetailactivity_recommend);
		assertEquals(View.VISIBLE, recommend.getVisibility());
		assertEquals("推 荐", recommend.getText().toString());
		recommend.performClick();
		// The label turns to 取消推荐 once the recommendation is saved, and MyFav's counterpart here
		// is TeacherRecommendActivity.
		waitFor("recommended", () -> recommend.getText().toString().equals("取消推荐"));
		assertEquals("推荐成功！！！", toast());
		TeacherRecommendActivity remd = start(TeacherRecommendActivity.class);
		press(remd, KeyEvent.KEYCODE_DPAD_DOWN); // 视频
		waitFor("the recommendations to list it", () -> texts(remd).contains("两只老虎"));
	}

	/** Nothing in the code starts BigPicActivity; started with its extra, it shows the image. */
	@Test
	public void bigPicShowsTheImageOfItsExtra() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class);
		// The image is served by the stub host, so the drawable is set only after it loads.
		intent.putExtra("bigpic", Constants.HOST + "/files/red.png");
		ImageView image = launch(BigPicActivity.class, intent).get().findViewById(R.id.iv_big_img);
		waitFor("the image", () -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}
}
