/*
 * Exercises purchase paths against the stub server: base membership from the settings VIP zone, a
 * VIP package's period prices, and the play gate's price dialog. It also checks how the
 * teacher-limit screen forwards its package. Each purchase picks a price and follows the app to
 * WebViewActivity, where payPage reads the order code from the loaded URL. The test then lets the
 * app poll while the bill stays unpaid, marks the order paid through StubServer.markPaid, and
 * waits for the success toast, which on the first two paths comes with the screen closing. The
 * test's own Api calls check the bill list and the play permission before and after payment.
 * signIn stores the result of request 10041 in the static EducationApplication.user, which the
 * screens read.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.BaseVipActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.TeacherLimitActivity;
import com.milalix.youxt.tvbox.activity.VIPPackageActivity;
import com.milalix.youxt.tvbox.activity.VIPPriceActivity;
import com.milalix.youxt.tvbox.activity.WebViewActivity;
import com.milalix.youxt.tvbox.bean.Bill;
import com.milalix.youxt.tvbox.bean.CheckPlayResourceResult;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.net.Api;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Buying: base membership, VIP package prices, the teacher-limit screen; billing stays unpaid. */
public class PurchaseTest extends TvTestBase {

	private Api api() {
		return Api.getInstance(EducationApplication.context);
	}

	/**
	 * The password is sent as its MD5 hex digest, the same way ResourceDetailTest.signIn sends it.
	 */
	private void signIn(String name) throws Exception {
		EducationApplication.user = api().requestNet(10041, name, DigestUtils.md5Hex("123456"));
	}

	/**
	 * Reads tv_toast_msg from the custom toast view, unlike ResourceDetailTest.toast, which reads
	 * tv_mytoast; here a toast must already have been shown.
	 */
	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
	}

	/** Opens the pay page the app asked for and gives the order code it names. */
	private static String payPage() {
		// follow takes the activity the app started next and expects it to be a WebViewActivity.
		WebViewActivity web = follow(WebViewActivity.class);
		String url = shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl();
		// The URL is passed as the assertion message, so a failure shows the address that was
		// actually loaded.
		assertTrue(url, url.startsWith(Constants.HOST + "/pay?order="));
		// Adding 6 skips the six characters of "order=", so a URL ending in "/pay?order=A1" yields
		// "A1"; anything after the code would stay in the result.
		return url.substring(url.indexOf("order=") + 6);
	}

	@Test
	public void baseMembershipIsBoughtFromTheSettingsVipZone() throws Exception {
		signIn("student");
		ActivityController<MainActivity> mc = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		MainActivity main = mc.get();
		// The settings tab is focused and the looper idled 500 ms before ll_fragment_settings_vip
		// is clicked, so the view being clicked is the one the focus change brings up.
		main.findViewById(R.id.tv_mainactivity_menu_settings).requestFocus();
		idle(500);
		main.findViewById(R.id.ll_fragment_settings_vip).performClick();
		BaseVipActivity vip = follow(BaseVipActivity.class);
		// Focus landing on the first price rect is the sign that the prices have loaded.
		waitFor("the prices", () -> vip.findViewById(R.id.buy_vip_price_rect_1).isFocused());
		assertEquals(View.VISIBLE, vip.findViewById(R.id.out_vip_service_period).getVisibility());
		assertTrue(texts(vip).containsAll(Arrays.asList("1个月", "30.0", "3个月", "80.0", "1年", "298.0")));

		// Two RIGHT presses move from the first to the third price, the 1年 option at 298.0, which
		// the bill below then records.
		press(vip, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(vip, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(vip.findViewById(R.id.buy_vip_price_rect_3).isFocused());
		press(vip, KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor("the pay page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		String order = payPage();

		// While the order is unpaid, the screen must stay open and the only bill must show state 2
		// and money 298.0.
		poll();
		assertFalse(vip.isFinishing());
		List<Bill> bills = api().billList("1001", 10032);
		assertEquals(1, bills.size());
		assertEquals(2, bills.get(0).state);
		assertEquals(298.0, bills.get(0).money, 0.001);

		assertTrue(StubServer.markPaid(order));
		waitFor("the paid order to close the screen", () -> vip.isFinishing());
		assertEquals("支付成功", toast());
		// After payment, request 10040 for user 1001 and resource 3 must report play as 1.
		assertEquals(1, api().<CheckPlayResourceResult>requestNet(10040, "1001", "3").getPlay());
		// The membership is read only once EducationApplication.user is reloaded, so the test
		// waits for getMember to reach 1 before reopening the VIP zone.
		mc.pause().resume(); // the settings page reloads the user (10043)
		waitFor("the membership", () -> EducationApplication.user.getMember() == 1);
		main.findViewById(R.id.ll_fragment_settings_vip).performClick();
		BaseVipActivity member = follow(BaseVipActivity.class);
		assertEquals(View.VISIBLE, member.findViewById(R.id.in_vip_service_period).getVisibility());
		// Reopened as a member, the VIP zone shows the in-service period with the user's name and
		// a remaining time of 366天.
		assertTrue(texts(member).containsAll(Arrays.asList("小明妈妈", "366天")));
	}

	@Test
	public void vipPackagePricesBuyTheFocusedPeriod() throws Exception {
		signIn("student");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), VIPPackageActivity.class).putExtra("model_id", "104");
		VIPPackageActivity pack = launch(VIPPackageActivity.class, open).get();
		TextView buy = (TextView) pack.findViewById(R.id.tv_resourcepackageactivity_paid);
		waitFor("the buy button", () -> "购买".equals(buy.getText().toString()));
		buy.performClick();
		VIPPriceActivity prices = follow(VIPPriceActivity.class);
		waitFor("the prices", () -> prices.findViewById(R.id.ll_price1).isFocused());
		assertTrue(texts(prices).toString(), texts(prices).containsAll(Arrays.asList("国学经典", "1个月：20.0元", "3个月：55.0元", "1年：200.0元")));
		// One RIGHT from ll_price1 focuses the second price, so the 3个月 option at 55.0 is bought.
		press(prices, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(prices, KeyEvent.KEYCODE_DPAD_CENTER);
		waitFor("the pay page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		String order = payPage();
		poll();
		assertFalse(prices.isFinishing());
		// Before payment, resource 17 is still refused with play 0; after it, the first bill shows
		// 55.0 in state 1 and play turns to 1.
		assertEquals(0, api().<CheckPlayResourceResult>requestNet(10040, "1001", "17").getPlay());

		assertTrue(StubServer.markPaid(order));
		waitFor("the paid order to close the screen", () -> prices.isFinishing());
		assertEquals("支付成功", toast());
		List<Bill> bills = api().billList("1001", 10032);
		assertEquals(55.0, bills.get(0).money, 0.001);
		assertEquals(1, bills.get(0).state);
		assertEquals(1, api().<CheckPlayResourceResult>requestNet(10040, "1001", "17").getPlay());
	}

	@Test
	public void teacherLimitSendsToThePriceScreenTheVipFlagNames() throws Exception {
		signIn("teacher");
		ResourceDetailActivity detail = launch(ResourceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ResourceDetailActivity.class).putExtra("resource_id", "3")).get();
		TextView play = (TextView) detail.findViewById(R.id.tv_resourcedetailactivity_buy);
		waitFor("the play button", () -> "播放".equals(play.getText().toString()));
		play.performClick();
		waitFor("the play gate", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		TeacherLimitActivity limit = follow(TeacherLimitActivity.class);
		// Reached through the play gate, CENTER on the limit screen finishes it and leads to
		// BaseVipActivity.
		press(limit, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(limit.isFinishing());
		follow(BaseVipActivity.class);

		// Request 10013 for user 2001 and package 103 gives the ResourcePackage that this second
		// limit screen is started with.
		ResourcePackage vip = api().requestNet(10013, "2001", "103");
		limit = launch(TeacherLimitActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherLimitActivity.class)
				.putExtra("model_id", vip)).get();
		press(limit, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent next = nextStarted();
		assertEquals(VIPPriceActivity.class.getName(), next.getComponent().getClassName());
		// Started with that package, the limit screen forwards it to VIPPriceActivity under the
		// same model_id key.
		assertEquals("103", ((ResourcePackage) next.getParcelableExtra("model_id")).getModuleId());
	}

	@Test
	public void thePlayGatePriceDialogPaysForBaseMembership() throws Exception {
		signIn("student");
		ResourceDetailActivity detail = launch(ResourceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ResourceDetailActivity.class).putExtra("resource_id", "3")).get();
		TextView play = (TextView) detail.findViewById(R.id.tv_resourcedetailactivity_buy);
		waitFor("the play button", () -> "播放".equals(play.getText().toString()));
		play.performClick();
		// settle lets the gate's answer arrive before the latest dialog is read.
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("1个月", "30.0", "1年", "298.0")));
		// CENTER on the dialog buys the 1个月 option at 30.0, as the first bill then shows, and the
		// dialog must close once the pay page starts.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		waitFor("the pay page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertFalse(dialog.isShowing());
		String order = payPage();
		assertEquals(30.0, api().billList("1001", 10032).get(0).money, 0.001);
		assertTrue(StubServer.markPaid(order)); // ends the polling
		waitFor("the paid toast", () -> ShadowToast.getLatestToast() != null && "支付成功".equals(toast()));
	}

	/** Lets the app poll the unpaid order a few times (every 2 s of the fake clock). */
	private static void poll() {
		// The end is fixed on the uptime clock first, and waitFor runs until 5000 ms have passed,
		// which covers two polls at 2 s each.
		long end = SystemClock.uptimeMillis() + 5000;
		waitFor("polls", () -> SystemClock.uptimeMillis() > end);
	}
}
