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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
