/*
 * Holds one API configuration: its numeric id, HTTP method, URL, parameter names and the response
 * handler class used to parse its result.
 */
package com.milalix.youxt.tvbox.bean;

import com.milalix.youxt.tvbox.net.handler.BaseResponseHandler;

import java.util.List;

/**
 * apis.xml中的一个接口配置。
 */
public class ApiInfo {
	private int id;
	private String method;
	private String url;
	/**
	 * Parameter names for the request, as listed in the configuration.
	 */
	private List<String> parames;
	private Class<BaseResponseHandler<?>> handler;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<String> getParames() {
		return parames;
	}

	public void setParames(List<String> parames) {
		this.parames = parames;
	}

	public Class<BaseResponseHandler<?>> getHandler() {
		return handler;
	}

	/**
	 * Named setResolver but sets the field read through getHandler.
	 */
	public void setResolver(Class<BaseResponseHandler<?>> handler) {
		this.handler = handler;
	}

	@Override
	public String toString() {
		// The handler class is left out of this text.
		return "ApiInfo [id=" + id + ", method=" + method + ", url=" + url + ", parames=" + parames + "]";
	}
}
