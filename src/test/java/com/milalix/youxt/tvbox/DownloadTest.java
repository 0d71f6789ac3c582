/*
 * Drives downloads through the resource detail screen, then checks the results on disk, in the
 * download records and on other screens. A download is started by clicking the detail button and
 * judged by the label it changes to. The saved file is compared with the file the server serves
 * from stubs/server/files.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.MyDownloadActivity;
import com.milalix.youxt.tvbox.activity.MyFileActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.download.DownLoadManager;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.EncUtils;
import com.milalix.youxt.tvbox.utils.ResourceFileUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Downloading and opening documents and images, and the list of downloads. */
public class DownloadTest extends TvTestBase {

	@After
	public void forgetTasks() {
		// Without this, a download still running from one test could finish during the next and
		// change its records.
		DownLoadManager.exit();
	}

	/** Opens the detail screen as the lists do and waits for its action button to read the label. */
	private static TextView button(String id, String label) {
		ResourceDetailActivity a = MyResourcesTest.open(ResourceDetailActivity.class, new Intent().putExtra("resource_id", id));
		TextView b = a.findViewById(R.id.tv_resourcedetailactivity_buy);
		waitFor(label, () -> label.equals(b.getText().toString()));
		return b;
	}

	private static TextView download(String id, String result) {
		TextView b = button(id, "下载");
		b.performClick();
		// Success turns the label to 打开 and refusal to 下载失败, as the tests below expect.
		waitFor(result, () -> result.equals(b.getText().toString()));
		return b;
	}

	private static ResourceDetail detail(String id) throws Exception {
		return MyResourcesTest.api().resourceDetail(id, 10004);
	}

	private static byte[] served(String name) throws Exception {
		// The path is relative to the working directory, so tests must run from the project root.
		return Files.readAllBytes(new File("stubs/server/files/" + name).toPath());
	}

	/** The shown tile that bears the name. */
	private static View tile(View v, String name) {
		// A match returns the label's parent, the tile holding both text and badges; hidden labels
		// are skipped.
		if (v instanceof TextView && v.isShown() && name.equals(((TextView) v).getText().toString())) {
			return (View) v.getParent();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View t = tile(((ViewGroup) v).getChildAt(i), name);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void aDocumentIsDownloadedScrambledRecordedAndOpened() throws Exception {
		MyResourcesTest.signIn("teacher");
		TextView open = download("22", "打开");
		File file = new File(ResourceFileUtils.getFilePathByResource(detail("22")));
		byte[] pdf = served("doc.pdf");
		byte[] kept = Files.readAllBytes(file.toPath());
		// The kept file is longer than the served PDF by exactly EncUtils.enSize bytes, and its
		// first pdf.length bytes differ from the PDF, so it is not stored plain.
		assertEquals(pdf.length + EncUtils.enSize, kept.length);
		assertTrue(EncUtils.isEnc(file.getPath()));
		assertFalse(Arrays.equals(pdf, Arrays.copyOf(kept, pdf.length)));
		assertEquals("22", CommonUtil.getDownloadResourceRecourd().get(0).getResourceDetail().getResourceId());

		open.performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(file), view.getData());
		// After opening, the leading bytes equal the PDF again, so the file is restored in place
		// before it is viewed.
		assertArrayEquals(pdf, Arrays.copyOf(Files.readAllBytes(file.toPath()), pdf.length));

		// its tile in my files carries the downloaded badge
		MyFileActivity files = MyResourcesTest.open(MyFileActivity.class, new Intent());
		MyResourcesTest.tab(files, 3, "教案模板", "安全须知");
		View content = files.findViewById(R.id.ll_recent_use_content);
		// Only the downloaded resource shows its badge; the other tile's badge stays gone.
		assertEquals(View.VISIBLE, tile(content, "教案模板").findViewById(R.id.iv_has_download_flag_1).getVisibility());
		assertEquals(View.GONE, tile(content, "安全须知").findViewById(R.id.iv_has_download_flag_2).getVisibility());
	}

	@Test
	public void aRefusedDownloadIsNeitherRecordedNorShownAsDone() throws Exception {
		// 23 has a price and is not paid: the stand-in answers 403
		download("23", "下载失败");
		// Gives any late callback time to run before checking that nothing was recorded.
		idle(500);
		// When nothing has been recorded, the record list is null rather than empty.
		assertTrue(CommonUtil.getDownloadResourceRecourd() == null);
		assertFalse(DownloadUiUtils.resourceIsDownload(detail("23")));
	}

	@Test
	public void myDownloadsListByTypeAndMenuDeletes() throws Exception {
		download("24", "打开");
		download("25", "打开");
		File image = new File(ResourceFileUtils.getFilePathByResource(detail("25")));
		assertTrue(image.exists());

		MyDownloadActivity mine = MyResourcesTest.open(MyDownloadActivity.class, new Intent());
		assertEquals(Arrays.asList("我的下载", "全部", "文档", "图片"), texts(mine).subList(0, 4));
		// Only documents and images were downloaded, so the third type tab is hidden.
		assertEquals(View.GONE, mine.findViewById(R.id.tv_recent_use_left_3).getVisibility());
		MyResourcesTest.tab(mine, 1, "安全须知");
		MyResourcesTest.tab(mine, 1, "动物图片");
		// RIGHT moves from the tab into the grid onto the image, and MENU asks to delete it.
		press(mine, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(mine, KeyEvent.KEYCODE_MENU);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_mydialog_ok).performClick();
		idle(500);
		// Confirming removes both the file and its record, leaving only resource 24.
		assertFalse(image.exists());
		assertEquals(1, CommonUtil.getDownloadResourceRecourd().size());
		assertEquals("24", CommonUtil.getDownloadResourceRecourd().get(0).getResourceDetail().getResourceId());
	}
}
