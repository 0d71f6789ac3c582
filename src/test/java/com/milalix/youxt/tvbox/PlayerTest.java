package com.milalix.youxt.tvbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.milalix.youxt.tvbox.activity.ResourceDetailActivity;
import com.milalix.youxt.tvbox.activity.VideodPlayerActivity;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.view.TvVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The player: its list, keys, play mode and sleep timer, the next item, and the VIP session. */
public class PlayerTest extends TvTestBase {

	private VideodPlayerActivity player;
	private TvVideoView view;
	private ShadowVideoView video;

	/** Presses 播放 on the detail (the gate lets a free resource through) and plays the first item. */
	private void playFromDetail(ResourceDetailActivity detail) {
		detail.findViewById(R.id.tv_resourcedetailactivity_buy).performClick();
		waitFor("the player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		started(follow(VideodPlayerActivity.class));
	}

	private void started(VideodPlayerActivity p) {
		player = p;
		view = p.findViewById(R.id.videoView);
		video = shadowOf(view);
		waitFor("the play path", () -> video.getVideoURIString() != null || p.isFinishing());
		video.setDuration(100000);
	}

	private void prepared() {
		video.getOnPreparedListener().onPrepared(null);
		idle(1000);
	}

	private void completed(String next) {
		video.getOnCompletionListener().onCompletion(null);
		waitFor("the next item", () -> next == null ? player.isFinishing() : ("《" + next + "》即将开始播放.....").equals(ResourceDetailTest.toast()));
	}

	private static void key(View v, int code) {
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	private static List<String> recentlyUsed() {
		List<String> ids = new ArrayList<String>();
		for (ResourceDetail r : CommonUtil.getRecentUseByIndex(0, 10, "0", "recentUseReource.info")) {
			ids.add(r.getResourceId());
		}
		return ids;
	}

	@Test
	public void thePlayerPlaysTheModulesListAndAnswersItsKeys() {
		playFromDetail(ResourceDetailTest.open("1"));
		assertTrue(video.getVideoURIString().endsWith("/files/clip.mp4"));
		assertTrue(ShadowToast.showedToast("播放个数: 8, 开始位置: 1")); // the videos of package 101
		prepared();
		assertTrue(view.isPlaying());
		press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(view.isPlaying());
		assertEquals(View.VISIBLE, player.findViewById(R.id.fl_player_status).getVisibility());
		press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(view.isPlaying());
		assertEquals(View.GONE, player.findViewById(R.id.fl_player_status).getVisibility());
		// each press seeks one step of the bar (max/20), and the bar shows where the video is
		SeekBar bar = player.findViewById(R.id.seekBar);
		press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(Arrays.asList(5000, 5000), Arrays.asList(bar.getProgress(), view.getCurrentPosition()));
		press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		press(player, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(Arrays.asList(5000, 5000), Arrays.asList(bar.getProgress(), view.getCurrentPosition()));
		// the list: DOWN shows it, DOWN turns to the second page (items 7 and 8), OK plays the one chosen
		press(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(View.VISIBLE, player.findViewById(R.id.fl_rel_list).getVisibility());
		press(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("7、洗手歌", texts(player.getWindow().getDecorView().findFocus()).get(0));
		press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("《洗手歌》即将开始播放.....", ResourceDetailTest.toast());
		press(player, KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, player.findViewById(R.id.fl_rel_list).getVisibility());
		// MENU: LEFT on the play mode turns 列表循环 into 顺序播放, which stops after the last item
		press(player, KeyEvent.KEYCODE_MENU);
		Dialog menu = ShadowDialog.getLatestDialog();
		key(menu.findViewById(R.id.rl_setting_play_mode), KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(player.getString(R.string.play_mode_order), ((TextView) menu.findViewById(R.id.tv_play_mode_des)).getText().toString());
		menu.dismiss();
		completed("刷牙歌");
		completed(null);
		assertEquals("播放结束...", ResourceDetailTest.toast());
	}

	@Test
	public void atTheEndItPlaysTheNextItemAndReChecksAPricedOne() throws Exception {
		EducationApplication.user = ResourceDetailTest.signIn("student");
		playFromDetail(ResourceDetailTest.open("1"));
		prepared();
		completed("两只老虎");
		completed(null); // 拔萝卜 is priced: 10040 refuses it, and the detail offers membership
		waitFor("the membership dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buy_vip_price_value_1) != null);
		waitFor("recently used", () -> recentlyUsed().containsAll(Arrays.asList("1", "2")));
		assertFalse(recentlyUsed().contains("3"));
	}

	@Test
	public void aStreamErrorClosesThePlayerWithoutGoingOnToTheNextItem() {
		playFromDetail(ResourceDetailTest.open("1"));
		prepared();
		// handled, so MediaPlayer does not also call the completion, which would start the next item
		assertTrue(video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
		assertTrue(player.isFinishing());
	}

	@Test
	public void aVipResourceOpenedFromItsCategoryPlaysInTheCategorysList() {
		// as the 4-6岁 category's audio tab opens 三字经 (of the VIP package 104): the player lists 10024
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceDetailActivity.class)
				.putExtra("resource_id", "16").putExtra("moduleId", "541").putExtra("isCategory", true);
		ResourceDetailActivity detail = launch(ResourceDetailActivity.class, intent).get();
		waitFor("播放", () -> "播放".equals(ResourceDetailTest.text(detail, R.id.tv_resourcedetailactivity_buy)));
		playFromDetail(detail);
		assertEquals(1, player.getIntent().getIntExtra("vip", 0));
		assertTrue(ShadowToast.showedToast("播放个数: 8, 开始位置: 6"));
		assertFalse(player.isFinishing());
		assertTrue(video.getVideoURIString().endsWith("/files/song.mp3"));
	}

	@Test
	@Config(instrumentedPackages = "com.milalix.youxt.tvbox.activity") // its clock is then the looper's
	public void aVipSessionListsFrom10030AndStopsAtAnItemWithoutAuthority() throws Exception {
		// as VIPResourceDetailActivity opens a VIP resource the user may play
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideodPlayerActivity.class);
		intent.putExtra("ResourceDetail", Api.getInstance(EducationApplication.context).resourceDetail("12", 10004));
		intent.putExtra("vip", 1);
		started(launch(VideodPlayerActivity.class, intent).get());
		assertTrue(ShadowToast.showedToast("播放个数: 4, 开始位置: 1")); // package 103
		assertTrue(video.getVideoURIString().endsWith("/files/clip.mp4"));
		prepared();
		completed(null); // 13 is not paid for

		started(launch(VideodPlayerActivity.class, intent).get());
		prepared();
		// the sleep timer: RIGHT on its row (DOWN in the menu) sets 30 minutes
		press(player, KeyEvent.KEYCODE_MENU);
		View timer = ShadowDialog.getLatestDialog().findViewById(R.id.rl_setting_play_time);
		timer.requestFocus();
		key(timer, KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(29 * 60000);
		assertFalse(player.isFinishing());
		idle(2 * 60000);
		assertTrue(player.isFinishing());
	}
}
