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

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendUser() {
		return sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public boolean isHasShow() {
		return hasShow;
	}

	public void setHasShow(boolean hasShow) {
		this.hasShow = hasShow;
	}

}
