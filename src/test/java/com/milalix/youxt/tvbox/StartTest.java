/*
 * Checks the app's start: startApp launches SplashActivity, waits until it finishes, then launches
 * the MainActivity it asked for, and each test seeds or checks state around that path.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.fragment.HomeFragment;
import com.milalix.youxt.tvbox.utils.SPUtil;

import org.junit.Test;

/** The start: the splash hands on to the main screen. */
public class StartTest extends TvTestBase {

	/**
	 * follow fails the test unless the next started activity is MainActivity, and the 500 ms idle
	 * lets the main screen's posted work run before any check.
	 */
	private MainActivity startApp() {
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the splash to hand on", () -> splash.isFinishing());
		MainActivity main = follow(MainActivity.class);
		idle(500);
		return main;
	}

	@Test
	public void splashHandsOnToTheHomePageWithItsTiles() {
		MainActivity main = startApp();
		Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.viewpager_mainactivity);
		assertTrue(page instanceof HomeFragment);
		// the home tiles come from 10037, which the splash stored
		assertTrue(texts(page.getView()).contains("儿歌精选"));
		assertTrue(texts(page.getView()).contains("教学资料"));
	}

	@Test
	public void aStoredUserIsSignedInAgain() {
		SPUtil sp = SPUtil.getInstance(EducationApplication.context);
		// These are stored before the splash runs, so the start reads this id and token, and the
		// asserts below expect the backend's user for this pair.
		sp.putString("user_id", "1001");
		sp.putString("user_token", "33d8c7967d61da21545d35435a2e930f");
		startApp();
		assertEquals("1001", EducationApplication.user.getUserId());
		assertEquals("小明妈妈", EducationApplication.user.getNickName());
	}

	@Test
	public void aStaleTokenLeavesAGuest() {
		SPUtil sp = SPUtil.getInstance(EducationApplication.context);
		sp.putString("user_id", "1001");
		// A token the backend refuses must leave no signed-in user.
		sp.putString("user_token", "stale");
		startApp();
		assertEquals(null, EducationApplication.user);
	}
}
