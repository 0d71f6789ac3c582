/*
 * News message saved locally as part of a serialized list. hasShow records whether it has been
 * displayed, and SplashActivity copies that flag across refreshes by id.
 */
package com.milalix.youxt.tvbox.bean;

import java.io.Serializable;

/**
 * 新消息，保存在本地，显示过后标记。
 */
public class NewInformation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String headline;
	private String content;
	private String description;
	private String sendTime;
	private String sendUser;
	private boolean hasShow;

	/**
	 * hasShow is not a parameter and starts as false.
	 */
	public NewInformation(String id, String headline, String content, String description,
			String sendTime, String sendUser) {
		this.id = id;
		this.headline = headline;
		this.content = content;
		this.description = description;
		this.sendTime = sendTime;
		this.sendUser = sendUser;
	}

	public String getId() {
		return id;
	}

	public String getHeadline() {
		return headline;
	}

	public String getContent() {
		return content;
	}

	public String getSendTime() {
		return sendTime;
	}

	public boolean isHasShow() {
		return hasShow;
	}

	/**
	 * Set when the message is displayed, and carried over on refresh by SplashActivity.
	 */
	public void setHasShow(boolean hasShow) {
		this.hasShow = hasShow;
	}
}
