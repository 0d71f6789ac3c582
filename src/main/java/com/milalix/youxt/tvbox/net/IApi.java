package com.milalix.youxt.tvbox.net;

/**
 * 网络api接口
 */
public interface IApi {
	
	/**
	 * 准备执行http请求用到的http参数并执行请求
	 * @param apiId 接口编号
	 * @param args 请求参数
	 * 
	 **/
	public <T> T prepRequestArgAndExecute(int apiId, Object...args) throws Exception;
	
}
