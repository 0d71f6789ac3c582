/*
 * Holds one process-wide Apache HttpClient and turns calls with a URL plus a parameter map, a
 * stream or a JSON object into GET and POST requests, which a ResponseHandler supplied by the
 * caller then decodes. getInstance builds the client lazily. initHttpClient sets 30-second
 * timeouts, registers http on port 80 and https on port 443 under a thread-safe connection
 * manager, and creates the context that holds cookies. get, post and postJSON prefix relative URLs
 * with Constants.HOST, build the request and pass it to executeRequest, which runs the handler and
 * then aborts the request. release shuts the connection pool down.
 */
package com.milalix.youxt.tvbox.net;

import com.milalix.youxt.tvbox.constants.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.AllClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

/**
 * 网络http连接实现类,全局使用此唯一实现
 */
public class HttpClientManager {
	/**
	 * Created on the first getInstance call and never reset, so release leaves this same object in
	 * place.
	 */
	private static HttpClientManager instance = null;
	private DefaultHttpClient httpClient;
	/**
	 * Shared context whose cookie store carries cookies set by one response into later requests;
	 * each request wraps it in a child context of its own.
	 */
	private HttpContext localContext;

	private HttpClientManager() {
		initHttpClient();
	}

	/**
	 * Synchronized so that two threads calling at the same moment cannot build two clients with
	 * separate cookie stores.
	 */
	public static synchronized HttpClientManager getInstance() {
		if (instance == null) {
			instance = new HttpClientManager();
		}
		return instance;
	}

	private void initHttpClient() {
		// 30000 ms is used for both the read timeout and the connect timeout.
		HttpParams httpParams = getHttpParams(30000, 30000);
		httpParams.setParameter(AllClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);

		ClientConnectionManager conMgr = null;
		try {
			conMgr = this.getConnManager(httpParams);
		} catch (UnrecoverableKeyException e1) {
			e1.printStackTrace();
		}
		httpClient = new DefaultHttpClient(conMgr, httpParams);

		if (this.localContext == null) {
			localContext = new BasicHttpContext();
			CookieStore cookieStore = new BasicCookieStore();
			localContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		}

		HttpRequestRetryHandler retryHandler = new HttpRequestRetryHandler() {
			public boolean retryRequest(IOException exception,int executionCount, HttpContext context) {
				boolean result = false;
				// 条件恒为假，实际从不重试
				if (4 <= 3) {
					if (exception instanceof NoHttpResponseException) {
						result = true;
					}else if (exception instanceof SSLHandshakeException) {
						result = false;
					}else if (exception != null) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {}
						result = true;
					}else {
						HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
						if(!(request instanceof HttpEntityEnclosingRequest))
							result = true;
					}
				}
				return result;
			}
		};

		httpClient.setHttpRequestRetryHandler(retryHandler);
	}

	private ClientConnectionManager getConnManager(HttpParams httpParams) throws UnrecoverableKeyException {
		// Only the http and https schemes are registered, so a URL with any other scheme cannot be
		// executed.
		SchemeRegistry schReg = new SchemeRegistry();
		int httpPort=80;
		int httpsPort=443;
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),httpsPort));

		// A thread-safe manager lets the single client serve concurrent requests from several
		// threads.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schReg);
		return conMgr;
	}

	private HttpParams getHttpParams(int socketTimeOut,int connectionTimeOut) {
		HttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");
		// Expect: 100-continue is turned off, so POST bodies are sent at once without waiting for
		// an interim reply.
		HttpProtocolParams.setUseExpectContinue(httpParams, false);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpConnectionParams.setSoTimeout(httpParams, socketTimeOut);
		HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeOut);
		return httpParams;
	}

	/**
	 * A query string is appended only when params yields a list: with {"a":"1","b":"x y"} and
	 * UTF-8, "/list" becomes HOST + "/list?a=1&b=x+y". A null or empty map sends the URL
	 * unchanged, and a null or empty url returns null without making a request.
	 */
	public <T> T get(String url, Map<String,String> params ,String charset,
			ResponseHandler<T> responseHandler) throws IOException {
		T result = null;
		if (url==null||url.equals("")) {
			return result;
		}

		// Any URL starting with "http", including https, is used as given; any other URL is
		// treated as a path under Constants.HOST.
		if(!url.startsWith("http")){
			url=Constants.HOST+url;
		}

		List<NameValuePair> qparams = getParamsList(params);

		if (qparams != null) {
			String formatParams = URLEncodedUtils.format(qparams, charset);
			url = url.trim() + "?" + formatParams;
		}
		System.out.println(">>>>>>>Get>>>>>>>>>:"+url);
		HttpGet get = new HttpGet(url);
		return executeRequest(get, responseHandler);
	}

	/**
	 * Form parameters take precedence over the stream: the stream is sent only when the map yields
	 * no list, and with neither the POST has no body. A negative length tells InputStreamEntity
	 * that the size is unknown.
	 */
	public <T> T post(String url, Map<String,String> params ,String charset,
			ResponseHandler<? extends T> responseHandler, InputStream inputstream, long length)
			throws ClientProtocolException, ConnectTimeoutException, IOException, UnsupportedEncodingException {

		T result = null;
		if (url==null||url.equals("")) {
			return result;
		}
		if(!url.startsWith("http")){
			url=Constants.HOST+url;
		}
		
		HttpEntity postEntity = null;
		//使用默认编码
		if(charset == null){
			charset = "UTF-8";
		}
		List<NameValuePair> paramList = getParamsList(params);
		if (paramList != null) {
			postEntity = new UrlEncodedFormEntity(paramList,charset);
		} else if (inputstream != null) {
			postEntity = new InputStreamEntity(inputstream, length);
		}
		
		HttpPost post = new HttpPost(url.trim());
		post.setEntity(postEntity);
		// Replaces the request's parameters with a fresh set of UTF-8, 30-second settings;
		// executeRequest sets the timeouts again in any case.
		HttpParams httpParams = getHttpParams(30000, 30000);
		post.setParams(httpParams);
		
		System.out.println(">>>>>>>Post>>>>>>>>>:"+ url + ",charset..." + charset
				+ ", content-type..."+ post.getFirstHeader("Content-Type"));
		return executeRequest(post, responseHandler);
	}
	
	/**
	 * params must be non-null. Its toString() is always sent as a UTF-8 body whatever charset is,
	 * and charset only appears in the log line.
	 */
	public <T> T postJSON(String url, JSONObject params ,String charset,
			ResponseHandler<? extends T> responseHandler, InputStream inputstream, long length) 
					throws ClientProtocolException, ConnectTimeoutException, IOException, UnsupportedEncodingException {
		
		T result = null;
		if (url==null||url.equals("")) {
			return result;
		}
		if(!url.startsWith("http")){
			url=Constants.HOST+url;
		}

		//使用默认编码
		if(charset == null){
			charset = "UTF-8";
		}
		HttpPost post = new HttpPost(url.trim());
		post.setHeader("Content-Type", "application/json");
		StringEntity stringEntity = new StringEntity(params.toString(), "utf-8");
		post.setEntity(stringEntity);
		HttpParams httpParams = getHttpParams(30000, 30000);
		post.setParams(httpParams);
		
		System.out.println(">>>>>>>Post>>>>>>>>>:"+ url + ",charset..." + charset
				+ ", content-type..."+ post.getFirstHeader("Content-Type"));
		return executeRequest(post, responseHandler);
	}

	/**
	 * The handler runs inside execute, so it must read everything it needs from the response
	 * before it returns; the request is aborted in finally either way. Any failure, including one
	 * thrown by the handler, reaches the caller as an IOException that carries only the original
	 * message.
	 */
	public <T> T executeRequest(HttpRequestBase request,
			ResponseHandler<? extends T> responseHandler) throws IOException {
		try {
			request.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);  
			request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000); 
			// Each request gets its own context over the shared one (its cookie store): a shared
			// context hands one request's connection to another running beside it.
			return httpClient.execute(request, responseHandler, new BasicHttpContext(localContext));
		} catch (Exception e) {
			e.printStackTrace();
			IOException iex = new IOException(e.getMessage());
			throw iex;
		} finally {
			this.abortRequest(request);
		}
	}

	private void abortRequest(HttpRequestBase request) {
		if (request != null) {
			request.abort();
		}
	}

	/**
	 * Returns null for a null or empty map, which get and post treat as no parameters. Entries
	 * with a null key or value are dropped, so {"a":null} gives an empty but non-null list, and
	 * get then ends the URL with a bare "?".
	 */
	private static List<NameValuePair> getParamsList(Map<String,String> paramsMap) {
		if (paramsMap == null || paramsMap.size() == 0) {
			return null;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Iterator<Entry<String, String>> iterator = paramsMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String,String> elem = iterator.next(); 
			String key = elem.getKey();
			String value = elem.getValue();

			if (key != null && value != null) {
				params.add(new BasicNameValuePair(key, value));
			}
		}
		return params;
	}

	private void closeExpireConnections() {
		if (httpClient != null) {
			// 关闭过期的连接
			httpClient.getConnectionManager().closeExpiredConnections();
		}
	}

	private void shutdown() {
		if (httpClient != null) {
			// 关闭管制器持有的所有连接，取消所有使用中的连接
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Closes expired connections and then shuts down the connection manager. The singleton is not
	 * recreated, so call this only when no more requests will be made.
	 */
	public void release() {
		closeExpireConnections();
		shutdown();
	}

}
