/*
 * Drives SearchActivity as a remote does, with clicks and D-pad presses, and checks its title,
 * result list, query field and detail panel. Each test first waits for the seven recommended rows,
 * then types on the on-screen keyboard, searches and reads rows through getChildAt. The D-pad
 * counts in the first test depend on where the focus starts on the keyboard and on the layout of
 * its keys.
 */
package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.MainActivity;
import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Search: the on-screen keyboard, 10003, the results and the details of the focused one. */
public class SearchTest extends TvTestBase {

	private static String text(SearchActivity s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	private static ListView list(SearchActivity s) {
		return (ListView) s.findViewById(R.id.lv_searchactivity);
	}

	/**
	 * Waits until the title and the row count match together, so a title switched before the new
	 * rows arrive does not end the wait. The extra idle comes before callers read rows with
	 * getChildAt, which only returns rows already laid out.
	 */
	private static void waitForList(SearchActivity s, String title, int rows) {
		waitFor(title, () -> text(s, R.id.tv_searchactivity_title).equals(title) && list(s).getAdapter().getCount() == rows);
		idle(200);
	}

	@Test
	public void searchFromTheMainMenuOpensTheChosenResult() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.iv_mainactivity_search).performClick();
		SearchActivity s = follow(SearchActivity.class);
		// Before any query the detail panel describes the first recommended row: its name and the
		// package it belongs to.
		waitForList(s, "为您推荐", 7);
		assertEquals(Arrays.asList("小星星", "mp4"), texts(list(s).getChildAt(0)));
		assertTrue(texts(s.findViewById(R.id.ll_searchactivity_3)).containsAll(Arrays.asList("小星星", "所属资源包：儿歌精选")));

		press(s, KeyEvent.KEYCODE_DPAD_DOWN); // R -> W
		press(s, KeyEvent.KEYCODE_DPAD_RIGHT); // W -> X
		press(s, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("X", text(s, R.id.tv_searchactivity_context));
		for (int i = 0; i < 5; i++) {
			press(s, KeyEvent.KEYCODE_DPAD_UP); // up to the search button
		}
		press(s, KeyEvent.KEYCODE_DPAD_CENTER);
		// Searching the single letter X gives three results.
		waitForList(s, "搜索结果", 3);
		assertEquals(Arrays.asList("小红帽", "mp3"), texts(list(s).getChildAt(1)));
		assertEquals(Arrays.asList("洗手歌", "mp4"), texts(list(s).getChildAt(2)));

		press(s, KeyEvent.KEYCODE_DPAD_DOWN); // search -> E
		press(s, KeyEvent.KEYCODE_DPAD_RIGHT); // E -> the list
		// DOWN inside the list moves to the second row, and the detail panel follows the focused
		// row.
		press(s, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(texts(s.findViewById(R.id.ll_searchactivity_3)).containsAll(Arrays.asList("小红帽", "所属资源包：童话故事")));
		press(s, KeyEvent.KEYCODE_DPAD_RIGHT); // the list -> the icon
		press(s, KeyEvent.KEYCODE_DPAD_CENTER);
		// CENTER on the icon starts ResourceDetailActivity with the focused result's id as the
		// string extra resource_id.
		Intent detail = nextStarted();
		assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("8", detail.getStringExtra("resource_id"));
	}

	@Test
	public void theQueryHoldsEightKeysAndClearingShowsTheRecommendations() {
		SearchActivity s = start(SearchActivity.class);
		waitForList(s, "为您推荐", 7);
		// Nine clicks keep only eight letters; the ninth is refused with the toast that names the
		// limit.
		for (int i = 0; i < 9; i++) {
			s.findViewById(R.id.tv_searchactivity_32).performClick(); // Q
		}
		assertEquals("QQQQQQQQ", text(s, R.id.tv_searchactivity_context));
		assertEquals("搜索字数最大可输入8个", ShadowToast.getTextOfLatestToast());
		s.findViewById(R.id.tv_searchactivity_73).performClick();
		assertEquals("QQQQQQQ", text(s, R.id.tv_searchactivity_context));
		s.findViewById(R.id.iv_searchactivity_search).performClick();
		// A query with no match shows the empty-result title and zero rows, and hides the detail
		// panel.
		waitForList(s, "暂无搜索结果", 0);
		assertEquals(View.GONE, s.findViewById(R.id.ll_searchactivity_3).getVisibility());

		// This key clears the whole query, and the empty query brings the recommendations back
		// without pressing search.
		s.findViewById(R.id.tv_searchactivity_72).performClick();
		assertEquals("", text(s, R.id.tv_searchactivity_context));
		waitForList(s, "为您推荐", 7);
	}
}
