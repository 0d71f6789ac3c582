/*
 * Carries the result of a playback permission check: a status code, a play value and whether login
 * is required.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 播放权限检查结果。
 */
public class CheckPlayResourceResult {
	private int status;
	private int play;
	private boolean needLogin;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPlay() {
		return play;
	}

	public void setPlay(int play) {
		this.play = play;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

}
