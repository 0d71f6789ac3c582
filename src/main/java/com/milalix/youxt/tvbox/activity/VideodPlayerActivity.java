/*
 * Plays a list of audio and video resources full screen and drives it all from remote-control
 * keys. onCreate reads the intent extras and fetches a playlist in the background through one of
 * three API calls. It then picks the start entry, builds the paged list overlay and calls
 * playVideo, which binds playerList[startIndex] to the video view and registers its callbacks. On
 * completion, startIndex advances according to playMode; non-VIP users go through checkPlay before
 * the next entry plays. A self-reposting handler message refreshes progress once a second and
 * enforces the sleep timer, and keys either seek or navigate the list depending on whether the
 * list overlay is visible.
 */
package com.milalix.youxt.tvbox.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.async.CheckPlayResourceAsy;
import com.milalix.youxt.tvbox.async.ResourcePackageAsy;
import com.milalix.youxt.tvbox.bean.CheckPlayResourceResult;
import com.milalix.youxt.tvbox.bean.ResourceDetail;
import com.milalix.youxt.tvbox.bean.ResourcePackage;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.download.DownloadUiUtils;
import com.milalix.youxt.tvbox.net.Api;
import com.milalix.youxt.tvbox.utils.CommonUtil;
import com.milalix.youxt.tvbox.utils.PlayUtil;
import com.milalix.youxt.tvbox.view.TvVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;

public class VideodPlayerActivity extends BaseActivity {
	/**
	 * Shown as a toast when neither the fetched list nor the launched resource has anything to
	 * play, just before the activity closes.
	 */
	public static String NET_ERR = "网络好像有些拥堵，建议您稍后再试";
	private TvVideoView videoView;
	private SeekBar seekBar;
	/**
	 * True while the left or right key is held: set in onKeyDown before the key reaches the seek
	 * bar and cleared in onKeyUp. While it is true, the poll leaves the seek bar alone and seek
	 * bar changes turn into video seeks.
	 */
	private boolean isDraging = false;
	private TextView tvVideoTimeInfoSum;
	private TextView tvVideoTimeInfoCur;
	/**
	 * Its visibility decides key routing: GONE means keys control playback, VISIBLE means they
	 * move through the play list.
	 */
	private FrameLayout flRelList;
	private ImageView ivMp3Layer;
	private AudioManager mAudioManager;
	private int maxVolume;
	private int currentVolume;
	private ViewPager llPlayListContainer; // 播放列表
	private TextView tvPlayMode; // 播放模式
	/**
	 * Set by the buffering-start info event and cleared by buffering-end; while it is true, the
	 * one-second poll skips the progress update.
	 */
	private boolean isLoading = false; // 是否正在加载
	private int currentPosition = 0; // 当前播放进度
	/**
	 * Value 1 selects the VIP list API, the decoding of play paths and the authority check. It
	 * also skips usage recording and checkPlay.
	 */
	private int vip = 0; // 是否是VIP 1-是 0-否
	private String fromIntentModuleId;
	private List<ResourceDetail> playerList;
	/*
	 * 播放列表位置从1开始，数组位置从0开始
	 */
	private int startIndex = 0; // 从第N个开始播放 从数组中的第startIndex+1个开始
	/**
	 * The resource this activity was launched with; it is played alone when the fetched list is
	 * empty, failed, or does not contain it.
	 */
	private ResourceDetail detail;
	private final int PLAYMODE_ORDER = 0; // 顺序播放
	private final int PLAYMODE_CIRCLE = 1; // 列表循环
	private final int PLAYMODE_ONE = 2; // 只播放当前一个
	/**
	 * Changed only through the menu dialog and read when an entry completes.
	 */
	private int playMode = PLAYMODE_CIRCLE; // 播放模式
	private FrameLayout flPlayerStatus; // 暂停显示的状态icon
	/**
	 * Minutes before the player closes itself; the dialog only sets 0, 30, 60 or 120.
	 */
	private int stopInTime = 0; // 定时停止,默认不定时停止
	/**
	 * Millisecond timestamp of the last key press on the timer row. While it is still 0 the timer
	 * stays off even if stopInTime is non-zero.
	 */
	private long stopInTimeStartPoint; // 定时停止的开始点
	private boolean isCategory = false; // 是否按分类获取播放列表 默认不是
	private PlayerListViewPagerAdapter adapter;
	/**
	 * Only what == 1 is handled. Each message re-posts itself 1000 ms later before doing its work,
	 * so the chain runs until onDestroy removes all messages; onPrepared starts it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				handler.sendEmptyMessageDelayed(1, 1000);
				if (!isLoading) {
					if (!isDraging) {
						currentPosition = videoView.getCurrentPosition();
						seekBar.setProgress(videoView.getCurrentPosition());
						tvVideoTimeInfoCur
								.setText(generateTime(videoView.getCurrentPosition()) + "");
					}
				}

				// Example: with stopInTime 30 the limit is 30 * 60 * 1000 = 1,800,000 ms after the
				// last timer-row key press. The check runs only as often as the poll, so closing
				// can lag by up to a second.
				if (stopInTimeStartPoint != 0 && stopInTime != 0) {
					// 定时停止已经开启
					if (System.currentTimeMillis() - stopInTimeStartPoint >= stopInTime * 60 * 1000) {
						finish();
					}
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		initView();
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Background image for audio entries; playVideo makes ivMp3Layer visible only when the
		// entry type is mp3.
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.music_player_bg,
				ivMp3Layer, EducationApplication.getImageLoaderOptions(false));
		Intent intent = getIntent();
		isCategory = intent.getBooleanExtra("isCategory", false);
		vip = intent.getIntExtra("vip", 0);
		detail = (ResourceDetail) intent.getSerializableExtra("ResourceDetail");
		fromIntentModuleId = intent.getStringExtra("moduleId");
		/**
		 * 获取播放列表，获取失败时只播放当前资源
		 */
		new AsyncTask<Void, Void, List<ResourceDetail>>() {
			protected void onPreExecute() {
				super.onPreExecute();
				showLoadingDialog();
			};

			@Override
			protected List<ResourceDetail> doInBackground(Void... params) {
				try {
					if (isCategory) {
						playerList = Api.getInstance(VideodPlayerActivity.this)
								.getCategoryResourceList(fromIntentModuleId, detail.getType(), "0",
										"500", ApiIdConstants.APIID_GETCATEGORYRESOURCELIST);
					} else {
						// Non-VIP lists use user id "0" when nobody is logged in, and a type
						// argument of "2" for mp3 or "1" for anything else.
						if (vip == 0) { // 非vip用户请求
							playerList = Api
									.getInstance(VideodPlayerActivity.this)
									.getResourseList(
											detail.resourceModuleId,
											EducationApplication.user == null ? "0" : EducationApplication.user.getUserId(),
											"mp3".equalsIgnoreCase(detail.getType()) ? "2" : "1", "", "0", "500",
											ApiIdConstants.APIID_GETRESOURCELIST);
						} else {
							// VIP lists come from the generic requestNet call with the VIP API id;
							// its result is cast to the list type.
							playerList = (List<ResourceDetail>) Api
									.getInstance(VideodPlayerActivity.this)
									.requestNet(
											ApiIdConstants.APIID_GET_VIP_RESOURCE,
											EducationApplication.user == null ? "0" : EducationApplication.user.getUserId(),
											detail.resourceModuleId, "0", "500");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return playerList;
			}

			protected void onPostExecute(List<ResourceDetail> result) {
				super.onPostExecute(result);
				hidenDialog();
				// If the launched resource is not in the list and has no play path, the full list
				// is kept and startIndex stays out of range. playVideo then shows its error toast
				// and closes.
				if (playerList != null && playerList.size() > 0) {
					startIndex = DownloadUiUtils.getPlayListStartIndex(playerList,
							detail.getResourceId()); // 获得开始播放的位置
						if (startIndex >= playerList.size()) { // 列表中没有当前资源时只播放当前资源
							if (!StringUtils.isEmpty(detail.getResourcePlayPath())) {
								playerList = new ArrayList<>();
								playerList.add(detail);
								startIndex = 0;
							}
						}
					
					Toast.makeText(VideodPlayerActivity.this,
							"播放个数: " + playerList.size() + ", 开始位置: " + (startIndex + 1), Toast.LENGTH_SHORT)
							.show();
					initPlayerListContent();
					playVideo();
				} else {
					// Empty or failed fetch: a launched resource with a play path becomes a
					// one-entry list; without one the activity closes.
					if (!StringUtils.isEmpty(detail.getResourcePlayPath())) {
						playerList = new ArrayList<>();
						playerList.add(detail);
						startIndex = 0;
						
						Toast.makeText(VideodPlayerActivity.this,
								"播放个数: " + playerList.size() + ", 开始位置: " + (startIndex + 1), Toast.LENGTH_SHORT)
								.show();
						initPlayerListContent();
						playVideo();
					} else {
						Toast.makeText(VideodPlayerActivity.this, NET_ERR, Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}
			};
		}.execute();
	}

	/**
	 * Must run after playerList is final, because the adapter constructor sizes its pages from the
	 * list at that moment.
	 */
	private void initPlayerListContent() {
		adapter = new PlayerListViewPagerAdapter();
		llPlayListContainer.setAdapter(adapter);
	}

	private void initView() {
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		videoView = (TvVideoView) findViewById(R.id.videoView);
		tvVideoTimeInfoSum = (TextView) findViewById(R.id.tv_video_time_info);
		tvVideoTimeInfoCur = (TextView) findViewById(R.id.tv_video_time_info_cur);
		flRelList = (FrameLayout) findViewById(R.id.fl_rel_list);
		flPlayerStatus = (FrameLayout) findViewById(R.id.fl_player_status);
		ivMp3Layer = (ImageView) findViewById(R.id.iv_mp3_layer);
		llPlayListContainer = (ViewPager) findViewById(R.id.viewpager_player_list);
		tvPlayMode = (TextView) findViewById(R.id.tv_play_mode);
		// playMode starts as PLAYMODE_CIRCLE, so this picks the circle icon; the switch keeps the
		// icon in step with whatever the initial value is.
		switch (playMode) {
		case PLAYMODE_CIRCLE:
			tvPlayMode.setBackgroundResource(R.drawable.play_in_circle);
			break;
		case PLAYMODE_ONE:
			tvPlayMode.setBackgroundResource(R.drawable.play_in_one);
			break;
		case PLAYMODE_ORDER:
			tvPlayMode.setBackgroundResource(R.drawable.play_in_order);
			break;
		default:
			break;
		}
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Changes made by the held left/right key seek at once and update the time label.
				// The poll's own setProgress calls arrive with isDraging false and are ignored, so
				// they do not feed back into seeks.
				if (isDraging) {
					tvVideoTimeInfoCur.setText(generateTime(progress) + "");
					videoView.seekTo(progress);
					Log.i("onProgressChanged", "seeek to ....");
				} else {
					Log.i("onProgressChanged", "no thing to do");
				}
			}
		});

	}

	// 播放视频
	@SuppressLint("NewApi")
	public void playVideo() {
		try {
			// Keeps the visible list page on the entry about to start.
			if (flRelList.getVisibility() == View.VISIBLE) {
				setPlayIntemBackground();
			}

			// Covers the out-of-range index that onCreate can leave behind, and any index set from
			// elsewhere.
			if (startIndex >= playerList.size() || startIndex < 0) {
				showToast("播放异常...");
				finish();
				return;
			}
			final ResourceDetail resourceDetail = playerList.get(startIndex);
			if (vip == 1 && resourceDetail.authority == 0) {
				finish(); // 用户权限不够
				return;
			}
			if (vip == 0) { // 只记录普通用户
				// Usage recording runs on its own thread so the work in
				// CommonUtil.staticOpenResource stays off the UI thread.
				new StaticResoruceUseThread(resourceDetail).start();
			}
			showToast("《" + resourceDetail.getResourceName() + "》即将开始播放.....");
			if (resourceDetail.getType().equalsIgnoreCase("mp3")) {
				ivMp3Layer.setVisibility(View.VISIBLE);
			} else {
				ivMp3Layer.setVisibility(View.GONE);
			}
			String playAddress = resourceDetail.getResourcePlayPath();
			if (vip == 1) {
				// For VIP the stored path is passed through PlayUtil.Decode before it is parsed as
				// a URI.
				playAddress = PlayUtil.Decode(playAddress);
			}
			Uri videoPathUri = Uri.parse(playAddress);
			// Resets the bar so it does not show the previous entry's position until the new one
			// is prepared.
			seekBar.setProgress(0);
			videoView.setVideoURI(videoPathUri);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					hidenDialog();
					// The bar's maximum is the duration in milliseconds, the same unit as
					// getCurrentPosition and seekTo, so progress values can be used directly as
					// positions.
					seekBar.setMax(videoView.getDuration());
					tvVideoTimeInfoSum.setText(generateTime(videoView.getDuration()) + "");
					videoView.start();
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			});
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Example with 3 entries finishing index 2: CIRCLE makes it 3, which equals
					// the size, so it wraps to 0; ORDER reaches 3 and closes with a toast; ONE
					// closes at once.
					switch (playMode) {
					case PLAYMODE_ONE:
						finish();
						return;
					case PLAYMODE_CIRCLE:
						startIndex++;
						if (startIndex == playerList.size()) {
							startIndex = 0;
						}
						break;
					case PLAYMODE_ORDER:
						startIndex++;
						if (startIndex == playerList.size()) {
							finish();
							showToast("播放结束...");
							return;
						}
						break;
					}
					// VIP users go straight to the next entry; others go through the server check,
					// which calls playVideo only when playing is allowed.
					if (vip == 1) {
						playVideo();
					} else {
						final ResourceDetail resource = playerList.get(startIndex);
						//添加播放权限的验证
						VideodPlayerActivity.this.checkPlay(resource);
					}
				}
			});
			try {
				// Runtime probe for a public setOnInfoListener. If the method is absent,
				// NoSuchMethodException skips the registration below and buffering events are not
				// tracked.
				videoView.getClass().getMethod("setOnInfoListener", MediaPlayer.OnInfoListener.class);
				videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {

					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						switch (what) {
						case MediaPlayer.MEDIA_INFO_BUFFERING_START:
							isLoading = true;
							// Buffering started while the user is dragging does not raise the
							// loading dialog.
							if (!isDraging) {
								showLoadingDialog();
							}
							break;
						case MediaPlayer.MEDIA_INFO_BUFFERING_END:
							// The dialog is hidden only if playback has resumed, but isLoading is
							// cleared either way so the poll resumes updating.
							if (videoView.isPlaying()) {
								hidenDialog();
							}
							isLoading = false;
							break;
						}

						return false;
					}
				});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}

			videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Any player error closes the activity. Returning true marks the error as
					// handled, so the completion callback does not fire.
					finish();
					// Without this listener the completion callback would advance the list after
					// an error.
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			showToast("播放异常...");
		}

	}

	/**
	 * Asks the server whether a non-VIP user may play the resource. A result with play 1 plays it,
	 * needLogin closes and sends message 1 to ResourceDetailActivity, and status 0 takes the
	 * teacher or ordinary-user path. Any other result leaves the player idle on the finished
	 * entry.
	 */
	public void checkPlay(final ResourceDetail resource) {
		CheckPlayResourceAsy playAsy = new CheckPlayResourceAsy(
				VideodPlayerActivity.this, new CheckPlayResourceAsy.CheckPlayResourceAsyCallback() {

					@Override
					public void onCheckDone(CheckPlayResourceResult result) {
						if (result.getPlay() == 1) {
							// playVideo reads startIndex, which the completion listener has
							// already advanced to this resource's position.
							playVideo();
							CommonUtil.saveResource2RecentUse(resource);
							if (EducationApplication.user != null && EducationApplication.user.getMember() == 0) { // 非会员用户扣除金币
								int gold = EducationApplication.user.getGoldCoinNum();
								// Only the in-memory user is changed; example: 100 coins and a
								// price of 10 leave 90.
								gold -= resource.getNewPrice();
								EducationApplication.user.setGoldCoinNum(gold);
							}
						} else {
							if (result.isNeedLogin()) {
								// 需要登录，回退
								VideodPlayerActivity.this.finish();
								if (ResourceDetailActivity.videoHandler != null) {
									android.os.Message message = new android.os.Message();
									message.what = 1;
									ResourceDetailActivity.videoHandler.sendMessage(message);
								}
							} else {
								if (result.getStatus() == 0) {//资源未授权
									/**
									 * 资源未授权分两种情况：
									 * 未授权1：用户身份为教师
									 * 未授权2：用户类型为普通用户
									 * 
									 */
									if (CommonUtil.isTeacherUser()) { //教师用户
										// Teachers get the resource package for the module and are
										// sent to TeacherLimitActivity with it; a failed lookup
										// only shows a toast.
										new ResourcePackageAsy(VideodPlayerActivity.this, new ResourcePackageAsy.ResourcePackageCallback() {
											@Override
											public void onResourcePackageDone(boolean success,
													ResourcePackage resourcePackage) {
												if (success) {
													Intent intent = new Intent(VideodPlayerActivity.this, TeacherLimitActivity.class);
													intent.putExtra("model_id", resourcePackage);
													startActivity(intent);
												} else {
													Toast.makeText(VideodPlayerActivity.this, "获取资源包信息错误", Toast.LENGTH_SHORT).show();
												}
												// Runs after either outcome, so the player always
												// closes once the package lookup returns.
												VideodPlayerActivity.this.finish();
											}
										}).executeOnExecutor(Executors.newCachedThreadPool(), resource.getResourceModuleId());
									} else {
										//普通用户
										VideodPlayerActivity.this.finish();
										if (ResourceDetailActivity.videoHandler != null) {
											android.os.Message message = new android.os.Message();
											message.what = 2;
											ResourceDetailActivity.videoHandler.sendMessage(message);
										}
									}
								}
							}
						}
					}
				});
		// Each check gets a new cached thread pool as its executor.
		playAsy.executeOnExecutor(Executors.newCachedThreadPool(), resource.getResourceId());
	}

	/**
	 * 上下键：打开播放列表或翻页；左右键：拖动进度或在列表中移动；确认键：暂停/播放或播放选中条目；菜单键：打开播放设置
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("onKeyDown", "keyCode" + keyCode);
		// Handled keys return true and are consumed; BACK, the confirm keys and unlisted keys also
		// pass through the default activity handling.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The default back handling in the activity superclass ends in onBackPressed below,
			// which closes the list first if it is open.
			llPlayListContainer.onKeyDown(keyCode, event);
			flag = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// The first press opens the list on the playing entry's page; later presses move one
			// page forward.
			if (flRelList.getVisibility() == View.GONE) {
				flRelList.setVisibility(View.VISIBLE);
				llPlayListContainer.requestFocus();
				setPlayIntemBackground();
			} else {
				llPlayListContainer.onKeyDown(keyCode, event);
				int currentIndex = llPlayListContainer.getCurrentItem();
				int totalIndex = llPlayListContainer.getAdapter().getCount();
				// Example: with 3 pages and page 2 showing, 3 is not below 3, so the pager stays
				// on the last page.
				if (currentIndex + 1 < totalIndex) {
					llPlayListContainer.setCurrentItem(currentIndex + 1);
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (flRelList.getVisibility() == View.GONE) {
				flRelList.setVisibility(View.VISIBLE);
				llPlayListContainer.requestFocus();
				setPlayIntemBackground();
			} else {
				llPlayListContainer.onKeyDown(keyCode, event);
				int currentIndex = llPlayListContainer.getCurrentItem();
				if (currentIndex - 1 >= 0) {
					llPlayListContainer.setCurrentItem(currentIndex - 1);
				}

			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// With the list hidden this toggles pause and shows or hides the pause icon to match.
			if (flRelList.getVisibility() == View.GONE) {
				if (videoView.isPlaying()) {
					videoView.pause();
					flPlayerStatus.setVisibility(View.VISIBLE);
				} else {
					videoView.start();
					flPlayerStatus.setVisibility(View.GONE);
				}
			} else {
				try {
					// Throws, and is caught, when the pager has no focused child.
					llPlayListContainer.getFocusedChild().callOnClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			flag = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: // 向左
			if (flRelList.getVisibility() == View.GONE) {
				// The flag is set before the key reaches the seek bar, so the resulting
				// onProgressChanged already sees dragging and seeks.
				isDraging = true;
				seekBar.onKeyDown(keyCode, event);
				Log.i("onKeyDown", "isDraging:" + true);
			} else {
				llPlayListContainer.onKeyDown(keyCode, event);
			}

			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: // 向右
			if (flRelList.getVisibility() == View.GONE) {
				isDraging = true;
				seekBar.onKeyDown(keyCode, event);
				Log.i("onKeyDown", "isDraging:" + true);
			} else {
				llPlayListContainer.onKeyDown(keyCode, event);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if (flRelList.getVisibility() == View.GONE) {
				// The settings dialog opens only while the list overlay is hidden.
				createRepeatPlay(this);
			}
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: // 向左
			if (flRelList.getVisibility() == View.GONE) {
				Log.i("onKeyUp", "isDraging:" + false);
				seekBar.onKeyUp(keyCode, event);
				// Clearing the flag hands the seek bar back to the one-second poll.
				isDraging = false;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: // 向右
			if (flRelList.getVisibility() == View.GONE) {
				isDraging = false;
				Log.i("onKeyUp", "isDraging:" + false);
				seekBar.onKeyUp(keyCode, event);
			}
			break;
		default:
			flag = super.onKeyUp(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		// Stops the poll chain so no progress update or timer finish runs after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The first back press hides the list overlay; only a press with the list hidden closes
		// the player.
		if (flRelList.getVisibility() == View.VISIBLE) {
			flRelList.setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	/**
	 * Example: 3,725,000 ms is 3725 s, which gives hours 1, minutes 2, seconds 5 and "01:02:05";
	 * 125,000 ms has no hours and gives "02:05".
	 */
	public static String generateTime(long time) {
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format(Locale.CHINESE, "%02d:%02d:%02d", hours, minutes, seconds)
				: String.format(Locale.CHINESE, "%02d:%02d", minutes, seconds);
	}

	/**
	 * 切换viewpager到当前播放条目所在的页，并让该页获得焦点
	 */
	public void setPlayIntemBackground() {
		try {
			// Six entries per page, so startIndex 13 falls on page 2.
			int pagerItem = startIndex / 6;
			llPlayListContainer.setCurrentItem(pagerItem, true);
			// Index or cast failures on the page lookup are caught below, so a mismatch only skips
			// the focus request.
			if (adapter != null && adapter.getAllViews() != null) {
				LinearLayout curPage = (LinearLayout) adapter.getAllViews().get(pagerItem);
				curPage.requestFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the menu dialog with two rows, play mode and sleep timer. Left and right on the
	 * focused row cycle its value, and each change takes effect on the fields at once.
	 */
	public void createRepeatPlay(Context context) {
		AlertDialog repeatPlayDialog = new AlertDialog.Builder(context).create();
		repeatPlayDialog.show();
		repeatPlayDialog.getWindow().setContentView(R.layout.dialog_repeat_play_layout);
		RelativeLayout rlSettingPlayeMode = (RelativeLayout) repeatPlayDialog.getWindow()
				.findViewById(R.id.rl_setting_play_mode);
		final TextView tvPlayModeDes = (TextView) repeatPlayDialog.getWindow().findViewById(
				R.id.tv_play_mode_des);
		if (playMode == PLAYMODE_CIRCLE) {
			tvPlayModeDes.setText(R.string.play_mode_circle);
		} else if (playMode == PLAYMODE_ONE) {
			tvPlayModeDes.setText(R.string.play_mode_one);
		} else if (playMode == PLAYMODE_ORDER) {
			tvPlayModeDes.setText(R.string.play_mode_order);
		}
		rlSettingPlayeMode.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					// Left steps CIRCLE to ORDER to ONE to CIRCLE; right runs the same cycle in
					// reverse.
					case KeyEvent.KEYCODE_DPAD_LEFT:
						switch (playMode) {
						case PLAYMODE_ORDER:
							tvPlayModeDes.setText(R.string.play_mode_one);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_one);
							playMode = PLAYMODE_ONE;
							break;
						case PLAYMODE_CIRCLE:
							tvPlayModeDes.setText(R.string.play_mode_order);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_order);
							playMode = PLAYMODE_ORDER;
							break;
						case PLAYMODE_ONE:
							tvPlayModeDes.setText(R.string.play_mode_circle);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_circle);
							playMode = PLAYMODE_CIRCLE;
							break;
						}
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						switch (playMode) {
						case PLAYMODE_ORDER:
							tvPlayModeDes.setText(R.string.play_mode_circle);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_circle);
							playMode = PLAYMODE_CIRCLE;
							break;
						case PLAYMODE_CIRCLE:
							tvPlayModeDes.setText(R.string.play_mode_one);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_one);
							playMode = PLAYMODE_ONE;
							break;
						case PLAYMODE_ONE:
							tvPlayModeDes.setText(R.string.play_mode_order);
							tvPlayMode.setBackgroundResource(R.drawable.play_in_order);
							playMode = PLAYMODE_ORDER;
							break;
						}
						break;
					}
				}
				// Returning false leaves the key to the dialog's normal handling, such as moving
				// focus between the rows.
				return false;
			}
		});
		RelativeLayout rlSettingPlayTime = (RelativeLayout) repeatPlayDialog.getWindow()
				.findViewById(R.id.rl_setting_play_time);
		final TextView tvPlayTimeDes = (TextView) repeatPlayDialog.getWindow().findViewById(
				R.id.tv_play_mode_des_time);
		if (stopInTime == 0) {
			tvPlayTimeDes.setText(R.string.stop_in_no);
		} else if (stopInTime == 30) {
			tvPlayTimeDes.setText(R.string.stop_in_30);
		} else if (stopInTime == 60) {
			tvPlayTimeDes.setText(R.string.stop_in_60);
		} else if (stopInTime == 120) {
			tvPlayTimeDes.setText(R.string.stop_in_120);
		}
		rlSettingPlayTime.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_LEFT:
						// The current choice is read from the label text, not from stopInTime.
						// Left steps 30 to none, 60 to 30, 120 to 60 and none to 120; right goes
						// the other way.
						if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_30))) {
							tvPlayTimeDes.setText(R.string.stop_in_no);
							stopInTime = 0;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_60))) {
							tvPlayTimeDes.setText(R.string.stop_in_30);
							stopInTime = 30;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_120))) {
							tvPlayTimeDes.setText(R.string.stop_in_60);
							stopInTime = 60;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_no))) {
							tvPlayTimeDes.setText(R.string.stop_in_120);
							stopInTime = 120;
						}
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_30))) {
							tvPlayTimeDes.setText(R.string.stop_in_60);
							stopInTime = 60;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_60))) {
							tvPlayTimeDes.setText(R.string.stop_in_120);
							stopInTime = 120;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_120))) {
							tvPlayTimeDes.setText(R.string.stop_in_no);
							stopInTime = 0;
						} else if (tvPlayTimeDes.getText().toString()
								.equals(getString(R.string.stop_in_no))) {
							tvPlayTimeDes.setText(R.string.stop_in_30);
							stopInTime = 30;
						}
						break;
					}
					// 任意按键按下都重新开始计时
					stopInTimeStartPoint = System.currentTimeMillis();
				}
				return false;
			}
		});
	}

	/**
	 * One page per six entries. The inflated page views live as long as the adapter and are
	 * refilled each time a page is instantiated.
	 */
	private class PlayerListViewPagerAdapter extends PagerAdapter {
		private List<View> views = new ArrayList<View>();

		public PlayerListViewPagerAdapter() {
			// Rounds the page count up: 13 entries give 2 full pages plus 1, so 3 pages; 12
			// entries give exactly 2.
			int pageOfItem = playerList.size() % 6 == 0 ? playerList.size() / 6
					: playerList.size() / 6 + 1;
			for (int i = 0; i < pageOfItem; i++) {
				View view = View.inflate(VideodPlayerActivity.this.getApplicationContext(),
						R.layout.item_player_list, null);
				views.add(view);
			}
		}

		public List<View> getAllViews() {
			return views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached; it stays in views so it can be added again later.
			View view = views.get(position);
			container.removeView(view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(views.get(position));
			View view = views.get(position);
			LinearLayout item1 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource1);
			ImageView img1 = (ImageView) view.findViewById(R.id.iv_icon_resource1);
			TextView name1 = (TextView) view.findViewById(R.id.tv_name_resource1);
			LinearLayout item2 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource2);
			ImageView img2 = (ImageView) view.findViewById(R.id.iv_icon_resource2);
			TextView name2 = (TextView) view.findViewById(R.id.tv_name_resource2);
			LinearLayout item3 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource3);
			ImageView img3 = (ImageView) view.findViewById(R.id.iv_icon_resource3);
			TextView name3 = (TextView) view.findViewById(R.id.tv_name_resource3);

			LinearLayout item4 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource4);
			ImageView img4 = (ImageView) view.findViewById(R.id.iv_icon_resource4);
			TextView name4 = (TextView) view.findViewById(R.id.tv_name_resource4);

			LinearLayout item5 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource5);
			ImageView img5 = (ImageView) view.findViewById(R.id.iv_icon_resource5);
			TextView name5 = (TextView) view.findViewById(R.id.tv_name_resource5);

			LinearLayout item6 = (LinearLayout) view
					.findViewById(R.id.ll_resourcedetailactivity_relevantresource6);
			ImageView img6 = (ImageView) view.findViewById(R.id.iv_icon_resource6);
			TextView name6 = (TextView) view.findViewById(R.id.tv_name_resource6);
			// Example: page 2 covers indexes 12 to 17; with 14 entries the loop fills only the
			// first two slots and leaves the other slots as they are.
			int startPosition = position * 6;
			int flag = 0;
			
			for (int i = startPosition; i < playerList.size() && flag < 6; i++, flag++) {
				final int j = i;
				switch (flag) {
				case 0:
					item1.setVisibility(View.VISIBLE);
					// The tag holds the 0-based list index; the label shows it 1-based.
					item1.setTag(i);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img1);
					name1.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Picking from the list plays at once, without going through checkPlay
							// or playMode.
							startIndex = j;
							playVideo();
						}
					});
					item1.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							// Only the first slot consumes long clicks.
							return true;
						}
					});
					break;
				case 1:
					item2.setTag(i);
					item2.setVisibility(View.VISIBLE);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img2);
					name2.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startIndex = j;
							playVideo();
						}
					});
					break;
				case 2:
					item3.setTag(i);
					item3.setVisibility(View.VISIBLE);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img3);
					name3.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startIndex = j;
							playVideo();
						}
					});
					break;
				case 3:
					item4.setTag(i);
					item4.setVisibility(View.VISIBLE);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img4);
					name4.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startIndex = j;
							playVideo();
						}
					});
					break;
				case 4:
					item5.setTag(i);
					item5.setVisibility(View.VISIBLE);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img5);
					name5.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item5.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startIndex = j;
							playVideo();
						}
					});
					break;
				case 5:
					item6.setTag(i);
					item6.setVisibility(View.VISIBLE);
					CommonUtil.downloadIcon2View(playerList.get(i).getImageDownloadPath(), img6);
					name6.setText((i + 1) + "、" + playerList.get(i).getResourceName());
					item6.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startIndex = j;
							playVideo();
						}
					});
					break;
				}
			}
			return view;
		}
	}

	/**
	 * Records on a background thread that a resource was opened; playVideo starts one for each
	 * non-VIP play.
	 */
	class StaticResoruceUseThread extends Thread {
		private ResourceDetail resourceDetail;

		public StaticResoruceUseThread(ResourceDetail resourceDetail) {
			this.resourceDetail = resourceDetail;
		}

		@Override
		public void run() {
			super.run();
			try {
				// Exceptions from the recording call are printed and do not reach playback.
				CommonUtil.staticOpenResource(resourceDetail, VideodPlayerActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
