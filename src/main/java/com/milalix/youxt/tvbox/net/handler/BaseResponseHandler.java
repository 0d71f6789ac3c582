/*
 * Base class for response decoders: handleResponse filters HTTP replies and passes accepted ones
 * to the subclass's resolveResponse, which usually calls parseText to turn the body into a string.
 * resolveResponse is reached only for status 200 or 206 with an entity whose Content-Type starts
 * with one of the listed types; every other reply yields null. A missing status line is the only
 * case that throws.
 */
package com.milalix.youxt.tvbox.net.handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;

public abstract class BaseResponseHandler<T> implements ResponseHandler<T>{
	
	public T handleResponse(HttpResponse response)
			throws ClientProtocolException, IOException {
		T result = null;

		if (response.getStatusLine() != null) {
			switch (response.getStatusLine().getStatusCode()) {
			case HttpStatus.SC_OK:
			case HttpStatus.SC_PARTIAL_CONTENT:

				final HttpEntity entity = response.getEntity();
				if (entity == null) {
					System.out.println("entity is null");
					break;
				}
				if (entity.getContentLength() == 0) {
				}
				
				String contentType = null;
				
				ResponseWrapper myWrapper = new ResponseWrapper();
				
				if(entity.getContentType() !=null){
					contentType = entity.getContentType().getValue();
				}
				// The charset comes from the Content-Type parameter, so "text/html; charset=gbk"
				// gives gbk; when there is none, utf-8 is assumed.
				String contentEncoding = EntityUtils.getContentCharSet(entity);
				
				if(contentEncoding == null || contentEncoding.equals("")){
					contentEncoding= "utf-8";
				}
				
				if (contentType!=null &&
					(contentType.startsWith("application/json")
					||contentType.startsWith("application/zip")
					||contentType.startsWith("application/octet-stream") 
					||contentType.startsWith("text/")
					||contentType.startsWith("application/xml")
					||contentType.startsWith("application/pdf"))){
					myWrapper.setContentEncoding(contentEncoding);
					myWrapper.setContentLength(entity.getContentLength());
					myWrapper.setContentType(contentType);
					// The wrapper gets the live entity stream, so resolveResponse must consume it
					// before handleResponse returns.
					myWrapper.setInputStream(entity.getContent());
					myWrapper.setResponse(response);
					
					// 实现响应结果处理具体逻辑类。
					result = this.resolveResponse(myWrapper);
					
				}
				
				break;
			// A 404 prints its own line and then falls through to the default message; both paths
			// leave the result null.
			case HttpStatus.SC_NOT_FOUND:
				System.out.println("404 error");
			default:
				System.out.println("other response statusCode error......"	+ response.getStatusLine().getStatusCode());
				break;
			}
		} else {
			throw new IOException("http response status code is null");
		}
		
		return result;
	}
	
	/**
	 * 解析响应实体，生成结果 ,由子类实现，不同业务流程会有不同的结果文本类型
	 * 例如大部分实体类型为application/json; charset=utf-8，但是图片
	 * 则类型不一样
	 * @param myWrapper
	 * @return
	 */
	public abstract T resolveResponse(ResponseWrapper myWrapper);
	/**
	 * 解析文本
	 * 
	 * @param wrapper
	 * @return
	 */
	public String parseText(ResponseWrapper wrapper){
		
		InputStream instream = wrapper.getInputStream();
		if (wrapper.getContentLength() > Integer.MAX_VALUE) {
		}
		// A negative, unknown content length such as -1 gives an initial capacity of 4096 chars;
		// the buffer grows as needed in either case.
		int i = (int) wrapper.getContentLength();
		if(i < 0){
			i = 4096;
		}
		String charset = wrapper.getContentEncoding();
		
		Reader reader = null;
		CharArrayBuffer buffer = null;
		// Text is read 1024 chars at a time. An IOException during the read is swallowed, so the
		// text read up to that point is returned.
		try {
			reader = new InputStreamReader(instream, charset);
			
			buffer = new CharArrayBuffer(i);
			char[] tmp = new char[1024];
			for(int count = 0; (count = reader.read(tmp)) != -1; ){
				buffer.append(tmp, 0, count);
			}
		} catch (IOException e) {
		} finally {
			try {
				if(reader != null){
					reader.close();
				}
			} catch (IOException e) {
				System.out.println("close reader error ");
			}
			
			try {
				instream.close();
			} catch (IOException e) {
				System.out.println("close instream error ");
			}
		}
		
		// buffer stays null only if the reader cannot be created, for example with an unsupported
		// charset, and the result is then an empty string.
		String input = buffer == null? "" : buffer.toString();
		
		System.out.println("Response:" + input);
		return input;
	}
	
}
