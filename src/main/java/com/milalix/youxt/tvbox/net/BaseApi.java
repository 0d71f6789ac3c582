/*
 * Base of the Api singleton. On construction it parses apis.xml through ApiParser into a table
 * keyed by api id, using the static context, which Api.getInstance sets before the first instance
 * is created. prepRequestArgAndExecute looks up the ApiInfo and maps positional arguments onto its
 * configured parameter names. executeApi then sends a GET or POST through HttpClientManager,
 * passing a new instance of the configured response handler, and returns whatever that handler
 * produced.
 */
package com.milalix.youxt.tvbox.net;

import android.content.Context;
import android.util.SparseArray;

import com.milalix.youxt.tvbox.bean.ApiInfo;
import com.milalix.youxt.tvbox.constants.ApiIdConstants;
import com.milalix.youxt.tvbox.net.handler.BaseResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Api基础类
 */
public abstract class BaseApi implements IApi {

    /**
     * Api单例对象
     */
    protected static Api instance;

    /**
     * When two entries share an id, put replaces the earlier one, so the last one parsed wins;
     * entries whose id failed to parse are stored under -1.
     */
    protected SparseArray<ApiInfo> apis = null;

    /**
     * HttpClient管理类
     */
    protected HttpClientManager httpClientManager = HttpClientManager.getInstance();

    /**
     * Shared by every instance; it must be set before the constructor runs, because ApiParser
     * reads assets through it.
     */
    protected static Context context = null;

    /**
     * 初始化基础Api类，并解析Api配置文件
     */
    protected BaseApi() {
        apis = new SparseArray<ApiInfo>();
        ApiParser apiParser = new ApiParser(context);
        List<ApiInfo> apiInfoList = apiParser.parseApi();
        for (ApiInfo apiInfo : apiInfoList) {
            apis.put(apiInfo.getId(), apiInfo);
        }
    }

    /**
     * 执行Api调用
     */
    protected Object executeApi(ApiInfo apiInfo, Map<String, Object> params) throws Exception {
        Object result = null;
        // A null ApiInfo returns null and sends no request.
        if (apiInfo != null) {
            result = executeApi(apiInfo, params, null, 0);
        } else {
            System.out.println("apiinfo为null");
        }
        return result;
    }

    /**
     * 执行Api调用
     */
    protected Object executeApi(ApiInfo apiInfo, Map<String, Object> params, InputStream inputStream,
                                long streamLength) throws Exception {
        checkApiParameters(apiInfo.getParames(), params);
        Object result = null;
        String method = apiInfo.getMethod();
        // Built for every method, but the two JSON branches below read the original params
        // instead.
        Map<String, String> requestParams = prepareParams(method, params);

        httpClientManager = HttpClientManager.getInstance();

        String url = apiInfo.getUrl();

        try {
            @SuppressWarnings("unchecked")
            BaseResponseHandler<Object> responseHandler = (BaseResponseHandler<Object>) apiInfo.getHandler()
                    .newInstance();
            // Methods other than GET and POST send nothing and return null.
            if (method.equalsIgnoreCase("GET")) {
                result = httpClientManager.get(url, requestParams, "utf-8", responseHandler);

            } else if (method.equalsIgnoreCase("POST")) {
                // Apis 10041 and 10044 post their parameters as a JSON body
                if (apiInfo.getId() == ApiIdConstants.APIID_NEW_LOGIN) {
                    // Only the named fields go into the JSON body; a null value leaves its key out.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("username", params.get("username"));
                        json.put("password", params.get("password"));
                        json.put("userId", params.get("userId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    result = httpClientManager.postJSON(url, json, "utf-8", responseHandler, inputStream, streamLength);

                }
                else if (apiInfo.getId() == ApiIdConstants.APIID_TOKEN_LOGIN) {
                    JSONObject json = new JSONObject();
                    try {
                        // The token login body holds only uid and token; a null value leaves its
                        // key out.
                        json.put("uid", params.get("uid"));
                        json.put("token", params.get("token"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result = httpClientManager.postJSON(url, json, "utf-8", responseHandler, inputStream, streamLength);
                } else {
                    // Every other POST sends the stringified requestParams as a form body, along
                    // with the optional stream.
                    result = httpClientManager.post(url, requestParams, "utf-8", responseHandler,
                            inputStream, streamLength);
                }

            }

            System.out.println("result......" + result);

        } catch (IOException e) {
            // These checked failures are printed and rethrown unchanged; any other exception,
            // including one thrown by the handler, propagates without printing.
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    /**
     * Both branches turn every value into a string with String.valueOf, so a monetary value of 9.9
     * becomes "9.9" and a null value becomes "null". The POST/PUT test is case-sensitive.
     */
    protected Map<String, String> prepareParams(String method, Map<String, Object> params) {
        Map<String, String> ret = new HashMap<String, String>();
        if (method.equals("POST") || method.equals("PUT")) {
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value instanceof String) {
                        ret.put(key, (String) value);
                    } else {
                        ret.put(key, String.valueOf(value));
                    }
                }
            }
        } else {
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value instanceof String) {
                        ret.put(key, (String) value);
                    } else if ((value instanceof Integer) || (value instanceof Long) || (value instanceof Boolean)) {
                        ret.put(key, String.valueOf(value));
                    } else {
                        ret.put(key, String.valueOf(value));
                    }
                }
            }
        }
        // Logs only the parameter names, not their values.
        System.out.println("Request("+ method.toUpperCase(Locale.CHINESE) +")......params:" + ret.keySet());
        return ret;
    }

    protected void checkApiParameters(List<String> requires, Map<String, Object> params) {
        List<String> allDefined = new ArrayList<String>();
        if (params != null) {
            if (requires != null) {
                for (String require : requires) {
                    allDefined.add(require);
                    if (params.containsKey(require)) {
                        if (params.get(require) == null) {
                        }
                    }
                }
            }
            for (String givenParam : params.keySet()) {
                if (!allDefined.contains(givenParam)) {
                }
            }
        }
    }

    /**
     * Returns null for an id missing from the configuration.
     */
    protected ApiInfo findApiInfo(int apiId) {
        return apis.get(apiId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T prepRequestArgAndExecute(int apiId, Object... args) throws Exception {
        Map<String, Object> params = new HashMap<String, Object>();
        ApiInfo apiInfo = findApiInfo(apiId);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                // Arguments are matched to names by position: with configured names
                // "userId,detailId", args ("u1", "d9") give {userId=u1, detailId=d9}. More
                // arguments than names throws IndexOutOfBoundsException, and a repeated name keeps
                // the later argument.
                params.put(apiInfo.getParames().get(i), args[i]);
            }
        }
        return (T) executeApi(apiInfo, params);
    }

    /**
     * Public entry with the same behaviour, taking the api id and its positional arguments.
     */
    public <T> T requestNet(int apiId, Object... args) throws Exception {
        return prepRequestArgAndExecute(apiId, args);
    }

}
