/*
 * Drives the play gate from a resource detail screen as a guest, a student and a teacher, and
 * checks where each press leads. The play helper opens the detail through ResourceDetailTest.open,
 * clicks its button and lets pending work settle. Each test then reads either the next started
 * intent or the latest dialog. A guest reaches the player for resource 1 and a sign-in dialog for
 * resource 3. For resource 3, a student gets a price dialog and no new activity, while a teacher
 * is sent to TeacherLimitActivity. EducationApplication.user is a static field each test assigns
 * before pressing, so the order of sign-in and play decides who the gate judges.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.LoginActivity;
import com.milalix.youxt.tvbox.activity.TeacherLimitActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The play gate (CommonUtil.play) behind the detail's 播放: free, guest, refused. */
public class PlayGateTest extends TvTestBase {

	/** Presses 播放 on the resource's detail and runs the gate until it answers. */
	private static void play(String id) {
		// open already waits until the button shows one of its labels, so the click lands on a
		// screen whose resource has loaded.
		ResourceDetailTest.open(id).findViewById(R.id.tv_resourcedetailactivity_buy).performClick();
		settle();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void aGuestPlaysAFreeResourceAndIsAskedToSignInForAPricedOne() {
		play("1");
		Intent player = nextStarted();
		assertEquals(VideodPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("1", ((ResourceDetail) player.getSerializableExtra("ResourceDetail")).getResourceId());
		// Playing also records the resource in the recently used file; index 0 with a page size of
		// 10 reads the first entry, which must be resource 1.
		assertEquals("1", CommonUtil.getRecentUseByIndex(0, 10, "0", "recentUseReource.info").get(0).getResourceId());

		play("3");
		Dialog login = ShadowDialog.getLatestDialog();
		assertEquals("20", text(login, R.id.tv_number_free_gold)); // the beans of 10045
		// Only a key-down is dispatched to the dialog, and that alone is expected to start
		// LoginActivity.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aSignedInUserIsRefusedAPricedResourceAndShownWhereToBuy() throws Exception {
		EducationApplication.user = ResourceDetailTest.signIn("student");
		play("3");
		// A null next start shows that the gate started no activity for the student and answered
		// only with the dialog.
		assertNull(nextStarted());
		Dialog vip = ShadowDialog.getLatestDialog();
		assertTrue(vip.isShowing());
		// The three price fields are joined with spaces and compared in one assert, so a failure
		// shows all three values at once.
		assertEquals("30.0 80.0 298.0", text(vip, R.id.buy_vip_price_value_1) + " " + text(vip, R.id.buy_vip_price_value_2)
				+ " " + text(vip, R.id.buy_vip_price_value_3));

		// Signing in again replaces the static user, so the same resource 3 is now judged for the
		// teacher role.
		EducationApplication.user = ResourceDetailTest.signIn("teacher");
		play("3");
		Intent limit = nextStarted();
		assertEquals(TeacherLimitActivity.class.getName(), limit.getComponent().getClassName());
		// The limit screen receives the resource's package as a Parcelable under the key model_id,
		// and its module id must be 101.
		assertEquals("101", ((ResourcePackage) limit.getParcelableExtra("model_id")).getModuleId());
	}
}
