package com.milalix.youxt.tvbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;
import android.widget.VideoView;

import com.milalix.youxt.tvbox.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start (README): the host's part. Points the app at a running stand-in backend
 * (-Dyouxt.host, default http://127.0.0.1:8080), launches SplashActivity, starts each activity
 * the app asks for, presses the remote keys given in -Dkeys (e.g. DOWN,RIGHT,CENTER,BACK) and
 * prints the screen reached after the start and after each key. As a device's window system, it
 * sends a key to the dialog shown on top, moves the focus on a direction key that no view takes,
 * shows toasts and the app's requests to other apps, ends with the process, and plays every media
 * source as a clip of MEDIA_MS. The app's clock runs 5 s at the start and 2 s after each key; a
 * load takes none of it. Not one of the tests: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.DeviceClock.class)
public class StartApp {

	/** The length the player reads from every data source. */
	private static final int MEDIA_MS = 10000;

	/**
	 * A device's SystemClock.sleep off the main thread: it waits until the app's clock has moved on
	 * by that time (Robolectric's moves the clock at once, so a dialog timed by it closes at once).
	 */
	@Implements(value = SystemClock.class, isInAndroidSdk = false)
	public static class DeviceClock extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(ms);
				return;
			}
			long end = SystemClock.uptimeMillis() + ms;
			try {
				while (SystemClock.uptimeMillis() < end) {
					Thread.sleep(10);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** The player's prepared listener of each item it has been handed: true once the item ended. */
	private final Map<Object, Boolean> media = new IdentityHashMap<>();
	private int toasts;
	private final StringBuilder requests = new StringBuilder();

	@Test
	public void start() throws Exception {
		if (System.getProperty("youxt.host") == null) {
			System.setProperty("youxt.host", "http://127.0.0.1:8080");
		}
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "tvbox-box");
		stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
		settle(5000);
		print("start");
		String keys = System.getProperty("keys", "");
		for (String key : keys.split(",")) {
			if (key.trim().isEmpty() || ended()) {
				continue;
			}
			String name = key.trim().toUpperCase();
			int code = KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + name);
			if (code == KeyEvent.KEYCODE_UNKNOWN) {
				code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
			}
			press(code);
			settle(2000);
			print(name);
		}
	}

	private boolean ended() {
		return stack.isEmpty() || ShadowProcess.wasKilled(Process.myPid());
	}

	/** The dialog on top of the top activity (or of no activity), if one shows. */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context c = shown.get(i).getContext();
			while (!(c instanceof Activity) && c instanceof ContextWrapper) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (shown.get(i).isShowing() && (!(c instanceof Activity) || c == stack.peek().get())) {
				return shown.get(i);
			}
		}
		return null;
	}

	/**
	 * The key goes to the focused window: a dialog shown on top, else the activity. A direction key
	 * that no view takes moves the focus to the next focusable view that way (the focus search).
	 */
	private void press(int code) {
		Dialog dialog = dialog();
		Window window = dialog != null ? dialog.getWindow() : stack.peek().get().getWindow();
		boolean taken = window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
				: code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
				: code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
				: code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
		View focused = window.getDecorView().findFocus();
		if (!taken && direction != 0) {
			View next = focused != null ? focused.focusSearch(direction) : null;
			if (next != null && next != focused) {
				next.requestFocus(direction);
			} else if (focused == null) {
				window.getDecorView().restoreDefaultFocus();
			}
		}
		window.getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/**
	 * Runs the app for that time of its clock, by steps of 100 ms, each step waiting until its loads
	 * have ended; follows the activities it starts and ends.
	 */
	private void settle(int ms) throws Exception {
		for (int t = 0; t < ms && !ended(); t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			long end = System.currentTimeMillis() + 3000;
			do {
				Thread.sleep(10);
			} while (loading() && System.currentTimeMillis() < end);
			play(stack.peek().get().getWindow().getDecorView(), 100);
			follow();
		}
	}

	/** Starts the activities the app asked for, and ends the ones it finished, as the system does. */
	private void follow() throws Exception {
		while (true) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && (next.getComponent() == null
					|| !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
				requests.append("the app asks the system for another app's screen: action=").append(next.getAction())
						.append(" type=").append(next.getType()).append(" data=").append(next.getData())
						.append(" component=").append(next.getComponent() == null ? null : next.getComponent().flattenToShortString())
						.append('\n');
				continue;
			}
			if (next != null) {
				if (!stack.isEmpty()) {
					stack.peek().windowFocusChanged(false).pause().stop();
				}
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				stack.push(Robolectric.buildActivity(cls, next).setup());
				continue;
			}
			ActivityController<? extends Activity> gone = null;
			for (ActivityController<? extends Activity> c : stack) {
				if (c.get().isFinishing()) {
					gone = c;
				}
			}
			if (gone == null) {
				return;
			}
			if (gone == stack.peek()) {
				stack.pop().pause().stop().destroy();
				if (!stack.isEmpty()) {
					// the window gets the focus back unless a dialog of it is in front
					stack.peek().restart().resume().windowFocusChanged(dialog() == null);
				}
			} else {
				stack.remove(gone);
				gone.destroy();
			}
		}
	}

	/** Whether another thread runs the app's code (a thread that sleeps or waits is not loading). */
	private static boolean loading() {
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			if (t.getKey() != Thread.currentThread() && t.getKey().getState() == Thread.State.RUNNABLE) {
				for (StackTraceElement frame : t.getValue()) {
					if (frame.getClassName().startsWith("com.milalix.youxt.tvbox.")) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The media engine: a video view handed a source (with a new prepared listener) is prepared
	 * with a length of MEDIA_MS; while it plays, its position moves with the clock, and at the end
	 * it stops and tells its completion listener.
	 */
	private void play(View view, int ms) {
		if (view instanceof VideoView) {
			VideoView video = (VideoView) view;
			ShadowVideoView shadow = Shadow.extract(video);
			MediaPlayer.OnPreparedListener prepared = shadow.getOnPreparedListener();
			if (shadow.getVideoURIString() != null && prepared != null && !media.containsKey(prepared)) {
				media.put(prepared, false);
				shadow.setDuration(MEDIA_MS);
				video.seekTo(0);
				prepared.onPrepared(null);
			} else if (video.isPlaying() && Boolean.FALSE.equals(media.get(prepared))) {
				video.seekTo(Math.min(MEDIA_MS, video.getCurrentPosition() + ms));
				if (video.getCurrentPosition() == MEDIA_MS) {
					media.put(prepared, true);
					video.stopPlayback();
					if (shadow.getOnCompletionListener() != null) {
						shadow.getOnCompletionListener().onCompletion(null);
					}
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				play(((ViewGroup) view).getChildAt(i), ms);
			}
		}
	}

	private void print(String step) {
		System.out.println("==== after " + step + ": "
				+ (ended() ? "the app has ended" : stack.peek().get().getClass().getSimpleName()));
		if (!ended()) {
			show(stack.peek().get().getWindow());
			Dialog dialog = dialog();
			if (dialog != null) {
				System.out.println("-- dialog on top (it gets the keys):");
				show(dialog.getWindow());
			}
		}
		System.out.print(requests);
		requests.setLength(0);
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			View view = shown.get(toasts).getView();
			System.out.println("toast: " + (view != null ? TvTestBase.texts(view)
					: ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")));
		}
	}

	private void show(Window window) {
		System.out.println("texts: " + TvTestBase.texts(window.getDecorView()));
		View focus = window.getDecorView().findFocus();
		if (focus != null) {
			String id = focus.getId() == View.NO_ID ? "" : focus.getResources().getResourceEntryName(focus.getId());
			System.out.println("focus: " + focus.getClass().getSimpleName() + " " + id + " "
					+ TvTestBase.texts(focus));
			if (focus instanceof AdapterView && ((AdapterView<?>) focus).getSelectedView() != null) {
				System.out.println("selected: " + TvTestBase.texts(((AdapterView<?>) focus).getSelectedView()));
			}
		}
	}
}
