/*
 * Describes a popular activity: its id, name, TV icon and source, start and end times, and the
 * link it opens.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 热门活动。
 */
public class HotActivityList {
	private int aId;
	private String activityName;
	private String tvIcon;
	private String tvSrc;
	private String startTime;
	private String endTime;
	private String activityLink;

	public void setaId(int aId) {
		this.aId = aId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setTvIcon(String tvIcon) {
		this.tvIcon = tvIcon;
	}

	public String getTvSrc() {
		return tvSrc;
	}

	public void setTvSrc(String tvSrc) {
		this.tvSrc = tvSrc;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getActivityLink() {
		return activityLink;
	}

	public void setActivityLink(String activityLink) {
		this.activityLink = activityLink;
	}
}
