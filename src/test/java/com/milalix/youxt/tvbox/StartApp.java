package com.milalix.youxt.tvbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.milalix.youxt.tvbox.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start (README): the host's part. Points the app at a running stand-in backend
 * (-Dyouxt.host, default http://127.0.0.1:8080), launches SplashActivity, starts each activity
 * the app asks for, presses the remote keys given in -Dkeys (e.g. DOWN,RIGHT,CENTER,BACK) and
 * prints the screen reached after the start and after each key. Not one of the tests: run it
 * with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	@Test
	public void start() throws Exception {
		if (System.getProperty("youxt.host") == null) {
			System.setProperty("youxt.host", "http://127.0.0.1:8080");
		}
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "tvbox-box");
		stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
		settle();
		print("start");
		String keys = System.getProperty("keys", "");
		for (String key : keys.split(",")) {
			if (key.trim().isEmpty() || stack.isEmpty()) {
				continue;
			}
			String name = key.trim().toUpperCase();
			int code = KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + name);
			if (code == KeyEvent.KEYCODE_UNKNOWN) {
				code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
			}
			Activity top = stack.peek().get();
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			settle();
			print(name);
		}
	}

	/** Runs the app for a few seconds of its clock, following the activities it starts and ends. */
	private void settle() throws Exception {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				if (!stack.isEmpty()) {
					stack.peek().windowFocusChanged(false).pause().stop();
				}
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				stack.push(Robolectric.buildActivity(cls, next).setup());
			}
			while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
				stack.pop().pause().stop().destroy();
				if (!stack.isEmpty()) {
					stack.peek().restart().resume().windowFocusChanged(true);
				}
			}
		}
	}

	private void print(String step) {
		System.out.println("==== after " + step + ": "
				+ (stack.isEmpty() ? "the app has ended" : stack.peek().get().getClass().getSimpleName()));
		if (stack.isEmpty()) {
			return;
		}
		Activity top = stack.peek().get();
		System.out.println("texts: " + TvTestBase.texts(top));
		View focus = top.getWindow().getDecorView().findFocus();
		if (focus != null) {
			String id = focus.getId() == View.NO_ID ? "" : top.getResources().getResourceEntryName(focus.getId());
			System.out.println("focus: " + focus.getClass().getSimpleName() + " " + id + " "
					+ TvTestBase.texts(focus));
		}
	}
}
