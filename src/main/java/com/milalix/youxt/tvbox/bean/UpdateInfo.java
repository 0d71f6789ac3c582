/*
 * The result of an update check. Version code and name, download URL and update time are fixed at
 * construction; the update flag and log are filled in afterwards through setters.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 版本更新信息。
 */
public class UpdateInfo {
	private int versionCode;
	private String versionName;
	private String downUrl;
	private String updateTime;
	private int updateFlag;
	private String updateLog;

	/**
	 * updateFlag and updateLog are not parameters, so they stay 0 and null until their setters
	 * run.
	 */
	public UpdateInfo(int versionCode, String versionName, String downUrl, String updateTime) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.downUrl = downUrl;
		this.updateTime = updateTime;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
}
