/*
 * Adds one int VIP flag to the inherited package data, with its own serialVersionUID to pin the
 * serialized form.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 订阅的资源包：资源包信息加上VIP标记，同样以资源包ID判断相等。
 */
public class SubscribePackageInfo extends HomePackageInfo {
	private static final long serialVersionUID = 1L;
	private int vipFlag;

	public void setVipFlag(int vipFlag) {
		this.vipFlag = vipFlag;
	}
}
