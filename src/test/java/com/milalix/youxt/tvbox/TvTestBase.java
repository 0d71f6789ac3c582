package com.milalix.youxt.tvbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.constants.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in backend (stubs/server), started once in
 * this JVM. Robolectric is the host: it starts the activities the app asks for and presses the
 * remote's keys; everything else goes through the app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TvTestBase {

	/** One per Robolectric sandbox (a test with its own @Config gets another). */
	protected static StubServer server;
	private static String host;

	@Before
	public void startBackend() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			host = "http://127.0.0.1:" + server.port();
			// Constants reads it when it loads, before any test of this sandbox touches it
			System.setProperty("youxt.host", host);
		}
		StubServer.reset();
		Constants.HOST = host;
		// a TV is never in touch mode; every test starts so (a test may have entered it)
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "tvbox-test");
		EducationApplication.user = null;
		EducationApplication.isShowFreeGold = false;
		SplashActivity.citycode = "";
		delete(new File(EducationApplication.FOLDER_ROOT));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Runs the main looper, by steps of the fake clock, until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		try {
			while (!Boolean.TRUE.equals(condition.call())) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for " + what);
				}
				looper.idleFor(Duration.ofMillis(100));
				Thread.sleep(10);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
	}

	/** Idles the main looper for the given time of the fake clock. */
	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Builds the activity and lets the loads it starts end. */
	public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		settle();
		return controller;
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity the app asked for last, checking its class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent intent = nextStarted();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + intent);
		}
		return (T) launch(cls, intent).get();
	}

	/**
	 * Presses and releases a key of the remote on the activity, then lets the loads it started end
	 * (as a viewer waits for the screen), so the next key meets the screen they leave.
	 */
	public static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(200);
		settle();
	}

	/**
	 * Runs the main looper until the app's loads are done: no other thread in the app's or the
	 * stand-in's code, several looper passes in a row (a result may start the next load).
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 5000;
		for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
			idle(10);
			quiet = working() ? 0 : quiet + 1;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static boolean working() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey() != Thread.currentThread()) {
				for (StackTraceElement frame : t.getValue()) {
					if (frame.getClassName().startsWith("com.milalix.youxt.tvbox.")
							|| frame.getClassName().startsWith("stubserver.")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
