/*
 * Bundles what a parser needs from one HTTP reply: encoding, length, type, the body stream and the
 * raw Apache HttpResponse. All are filled by setters; only encoding, length and stream can be read
 * back.
 */
package com.milalix.youxt.tvbox.net.handler;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * 交给解析类的响应内容。
 */
public class ResponseWrapper {
	private String contentEncoding;
	private long contentLength;
	private String contentType;
	/**
	 * The getter returns this same stream, so reading it consumes the body for any later reader.
	 */
	private InputStream inputStream;
	private HttpResponse response;

	public String getContentEncoding() {
		return contentEncoding;
	}

	public void setContentEncoding(String contentEncoding) {
		this.contentEncoding = contentEncoding;
	}

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	public void setResponse(HttpResponse response) {
		this.response = response;
	}
}
