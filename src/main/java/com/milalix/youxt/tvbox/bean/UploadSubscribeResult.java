/*
 * Pairs a server message with an int status; both are set once, in the constructor.
 */
package com.milalix.youxt.tvbox.bean;

/**
 * 上传订阅的结果。
 */
public class UploadSubscribeResult {
	private String message;
	private int status;

	public UploadSubscribeResult(String message, int status) {
		this.message = message;
		this.status = status;
	}
}
