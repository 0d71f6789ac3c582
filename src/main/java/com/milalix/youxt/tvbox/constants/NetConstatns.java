/*
 * Supplies network-layer settings: a charset name, a debug flag, timeouts, the key names domain,
 * id, apis, api, method, parames, url and handler, the file name apis.xml and the package path for
 * handler classes.
 */
package com.milalix.youxt.tvbox.constants;

/**
 * 
 * 功能：网络数据层有关常量
 * 作用：域名、标记、编码、网络库超时时间
 */
public class NetConstatns {
	
	public static final String CHARSET_UTF8= "UTF-8";
	
	public static final boolean DEBUG = true;
	
	/**
	 * Timeouts are in milliseconds: 30 * 1000 = 30000, so 30 seconds each for GET, POST and
	 * connecting.
	 */
	public static final int SOCKET_TIMETOUT_GET = 30 * 1000;
	
	public static final int SOCKET_TIMETOUT_POST = 30 * 1000;
	
	public static final int CONNECTION_TIMEOUT = 30 * 1000;
	
	public static final String DOMAIN = "domain";
	
	public static final String WIDGETID = "id";
	
	public static final String APIS = "apis";

	public static final String API = "api";

	public static final String METHOD = "method";
	
	public static final String PARAMES = "parames";
	
	public static final String URL = "url";
	
	public static final String HANDLER = "handler";
	
	public static final String HANDLER_PACKAGE_PATH = "com.milalix.youxt.tvbox.net.handler";
	
	public static final String APIFILENAME = "apis.xml";
}
