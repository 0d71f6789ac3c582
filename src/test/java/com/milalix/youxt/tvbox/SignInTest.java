/*
 * Signs in on LoginActivity by password, through the class chooser, and by QR code, and checks the
 * shared user and the values kept in SPUtil. Each LoginActivity controller made by loginScreen is
 * kept in the static list screens and destroyed after every test, so the screen's polling Timer
 * stops. signIn, type and toast are package-level helpers that SettingsTest reuses. Server replies
 * arrive asynchronously, so results are read inside waitFor, except checks the screen makes before
 * any request.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milalix.youxt.tvbox.activity.LoginActivity;
import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.bean.SubscribePackageInfo;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.QRCodeUtil;
import com.milalix.youxt.tvbox.utils.SPUtil;
import com.milalix.youxt.tvbox.utils.SeriaUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Sign-in on LoginActivity: by password (with the class chooser) and by QR code. */
public class SignInTest extends TvTestBase {

	/**
	 * Static, so closeLoginScreens can reach the controllers of every login screen this class has
	 * launched during the current test.
	 */
	private static final List<ActivityController<LoginActivity>> screens = new ArrayList<ActivityController<LoginActivity>>();

	/** LoginActivity polls 10042 on a Timer until it is destroyed: stop it, or a later test's QR confirm is taken. */
	@After
	public void closeLoginScreens() {
		for (ActivityController<LoginActivity> c : screens) {
			c.destroy();
		}
		// Clearing the list keeps the next test from destroying these controllers a second time.
		screens.clear();
	}

	static LoginActivity loginScreen(Intent intent) {
		// Fails here, with the class name, when a tap started some other screen.
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<LoginActivity> c = launch(LoginActivity.class, intent);
		screens.add(c);
		return c.get();
	}

	static LoginActivity loginScreen() {
		return loginScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
	}

	/**
	 * Clicking login only starts the attempt; callers wait for its result, except for the
	 * empty-field check.
	 */
	static void type(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.et_login_name)).setText(name);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Signs in through LoginActivity, as the settings page's login button does. */
	static void signIn(String name) {
		// This controller stays out of screens because it is destroyed here, as soon as the screen
		// finishes, which also ends its Timer within the call.
		ActivityController<LoginActivity> c = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		type(c.get(), name, "123456");
		waitFor("the login screen to close", () -> c.get().isFinishing());
		c.destroy();
	}

	/** The text of the app's last toast (custom view mytoast, or a plain one). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Reads tv_mytoast from a custom toast view; when the toast has no view or the view lacks
		// that field, falls back to the plain toast text.
		TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tv_mytoast);
		return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordLoginFromTheSettingsPage() {
		MainActivity main = start(MainActivity.class);
		idle(500);
		main.findViewById(R.id.tv_mainactivity_menu_settings).requestFocus();
		idle(300);
		// DOWN enters the settings page, and the two LEFTs move the focus to the login tile.
		press(main, KeyEvent.KEYCODE_DPAD_DOWN);
		press(main, KeyEvent.KEYCODE_DPAD_LEFT);
		press(main, KeyEvent.KEYCODE_DPAD_LEFT);
		press(main, KeyEvent.KEYCODE_DPAD_CENTER);
		LoginActivity login = loginScreen(nextStarted());

		// The empty name is refused at once, before any request, so the toast is read without
		// waiting.
		type(login, "", "");
		assertEquals("请输入用户名", toast());
		type(login, "student", "654321");
		// A wrong password is refused only after the server's reply: no user is set and the screen
		// stays open.
		waitFor("the refusal", () -> "用户名或密码错误".equals(toast()));
		assertNull(EducationApplication.user);
		assertFalse(login.isFinishing());

		type(login, "student", "123456");
		waitFor("the login screen to close", () -> login.isFinishing());
		assertEquals("1001", EducationApplication.user.getUserId());
		SPUtil sp = SPUtil.getInstance(EducationApplication.context);
		assertEquals("1001", sp.getString("user_id", null));
		// the password is not kept: the token signs in again
		assertNull(sp.getString("password", null));
		assertNotNull(sp.getString("user_token", null));
		// The typed name is kept under perAccountName; the settings page shows it when signed out.
		assertEquals("student", sp.getString("perAccountName", null));
		// The subscribed packages are stored per user under subscribePackage.info: two of them,
		// the first with id 101.
		List<SubscribePackageInfo> subscribed = SeriaUtils.commonDeSeriaData(EducationApplication.user, "subscribePackage.info");
		assertEquals("101", subscribed.get(0).getPackageId());
		assertEquals(2, subscribed.size());
	}

	@Test
	public void aParentInTwoClassesChoosesTheClassWithTheRemote() {
		LoginActivity login = loginScreen();
		type(login, "twins", "123456");
		waitFor("the class chooser", () -> ShadowDialog.getLatestDialog() != null);
		Dialog chooser = ShadowDialog.getLatestDialog();
		// The dialog's texts are its header and the two class names, in this order.
		assertEquals("[请选择班级, 大一班, 中二班]", texts(chooser.getWindow().getDecorView()).toString());
		// a dialog on the application context has no window token: a device refuses to show it
		assertNotNull(chooser.getWindow().getAttributes().token);

		// Each key is sent to the dialog as a DOWN and UP pair, with an idle after it. DOWN then
		// CENTER picks the second class, whose id suffix _2 is asserted below.
		for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER}) {
			chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			idle(200);
		}
		// the server signs in the chosen class only if the class reached it
		waitFor("the login screen to close", () -> login.isFinishing());
		assertEquals("1003_2", EducationApplication.user.getUserId());
		// After the class is chosen, the user has login status 1.
		assertEquals(1, EducationApplication.user.getLoginStatus());
		assertEquals("1003_2", SPUtil.getInstance(EducationApplication.context).getString("user_id", null));
	}

	@Test
	public void qrLoginSignsInOnceThePhoneConfirms() throws Exception {
		LoginActivity login = loginScreen();
		assertNotNull(((ImageView) login.findViewById(R.id.iv_login_qr)).getDrawable());
		// Reads the QR image the screen saved and decodes it with ZXing. The PURE_BARCODE hint
		// tells the reader that the image holds only the code.
		BufferedImage qr = ImageIO.read(new File(QRCodeUtil.getQrPathRead(login)));
		int w = qr.getWidth(), h = qr.getHeight();
		int[] pixels = qr.getRGB(0, 0, w, h, null, 0, w);
		String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// The code encodes the confirm URL on Constants.HOST with this device's UDID, which the
		// phone call below reuses.
		assertEquals(Constants.HOST + "/qr/confirm?udid=" + CommonUtil.getUDID(login), url);

		// polls start after 5 s and repeat every 3 s (real time): before the phone confirms, nothing changes
		long polled = System.currentTimeMillis() + 6500;
		waitFor("a poll", () -> System.currentTimeMillis() > polled);
		assertNull(EducationApplication.user);
		assertFalse(login.isFinishing());

		// Acts as the phone: a GET on the decoded URL with the credentials appended confirms the
		// sign-in, and the screen closes at its next poll.
		HttpURLConnection phone = (HttpURLConnection) new URL(url + "&username=student&password=123456").openConnection();
		assertEquals(200, phone.getResponseCode());
		waitFor("the login screen to close", () -> login.isFinishing());
		assertEquals("1001", EducationApplication.user.getUserId());
		assertEquals("1001", SPUtil.getInstance(EducationApplication.context).getString("user_id", null));
	}
}
