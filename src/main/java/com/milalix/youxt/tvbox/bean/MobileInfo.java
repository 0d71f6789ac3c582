/*
 * Device information: brand, model and SDK version, each set as a string.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 设备信息。
 */
public class MobileInfo {
	private String brean;
	private String model;
	private String sdkVersion;

	public void setBrean(String brean) {
		this.brean = brean;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
}
