/*
 * Sends form-encoded POST or plain GET requests with Apache HttpClient and returns the response
 * body as a string, and also offers static checks for network connectivity and the local IPv4
 * address. Each request method builds its own DefaultHttpClient, sets a 5000 ms connect timeout,
 * runs the request, and returns the body only on status 200. Any other status gives null, and an
 * exception is printed and also gives null. Whatever the outcome, the finally block aborts the
 * request and shuts down that client's connection manager, so no client outlives one call. The
 * class keeps no state apart from the shared instance.
 */
package com.milalix.youxt.tvbox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 用于与服务端http请求
 */
public class NetUtil {

    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static NetUtil netUtil;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static NetUtil getInstance() {
        if (netUtil == null) {
            netUtil = new NetUtil();
        }
        return netUtil;
    }

    /**
     * Posts the entries of pv to uri as a UTF-8 url-encoded form and returns the body decoded by
     * EntityUtils.toString. A null map sends the POST with no entity, and an empty map sends an
     * empty form. For example, {"a":"1","b":"x y"} is sent as a=1&b=x+y, in the map's key order.
     */
    public String getDataPost(String uri, Map<String, String> pv) {
        HttpPost hp = new HttpPost(uri);
        HttpClient client = new DefaultHttpClient();
        List<NameValuePair> lps = null;
        if (pv != null) {
            lps = new ArrayList<NameValuePair>();
            Set<String> keys = pv.keySet();
            for (String key : keys) {
                lps.add(new BasicNameValuePair(key, pv.get(key)));
            }
        }

        try {
            if (lps != null) {
                hp.setEntity(new UrlEncodedFormEntity(lps, HTTP.UTF_8));
            }
            // CONNECTION_TIMEOUT limits only the time taken to open the connection; no read
            // timeout is set here.
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
            HttpResponse httpResponse = client.execute(hp);
            String result = null;
            // A response other than 200 is returned as null, and its body is never read.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity());
            }
            // The finally block still runs after this return, but the body has already been copied
            // into result by then.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (hp != null) {
                // Abort cancels the request and releases any connection it still holds; it is
                // skipped if the request was already aborted.
                if (!hp.isAborted()) {
                    hp.abort();
                }
            }

            if (client != null) {
                ClientConnectionManager manager = client.getConnectionManager();
                // Shutting down closes this client's connections, so the client cannot be reused;
                // that is why every call builds a new one.
                manager.shutdown();
            }
        }

        // Reached only when an exception was caught above.
        return null;
    }

    /*
     * 用get方法从服务端获取数据
	 */
    public String getDataByGet(String url) {
        // Reads the whole body into memory, then reads it again line by line with the platform
        // default charset and ends each line with "\n". CRLF endings therefore become LF and the
        // result always ends with a newline: a body "a\r\nb" returns "a\nb\n", and an empty body
        // returns "".
        HttpGet httpGet = new HttpGet(url);
        HttpClient client = new DefaultHttpClient();
        try {
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
            HttpResponse httpResponse = client.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = httpResponse.getEntity();
                InputStream in = new ByteArrayInputStream(EntityUtils.toByteArray(entity));
                BufferedReader responeReader = new BufferedReader(new InputStreamReader(in));
                StringBuffer sb = new StringBuffer();
                String readLine;
                while ((readLine = responeReader.readLine()) != null) {
                    sb.append(readLine).append("\n");
                }
                // A status other than 200 skips this block and falls through to the null return
                // below.
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpGet != null) {
                if (!httpGet.isAborted()) {
                    httpGet.abort();
                }
            }

            if (client != null) {
                ClientConnectionManager manager = client.getConnectionManager();
                manager.shutdown();
            }
        }
        return null;
    }

    /*
     * 用HttpPost方法从服务端获取数据
	 */
    public String getDataPostS(String uri, String pv) {
        // Always sends exactly two form fields: "p" holding pv and "debug" set to "true". For
        // example, pv "x" is posted as p=x&debug=true. The timeout, status and cleanup handling
        // match getDataPost.
        HttpPost hp = new HttpPost(uri);
        HttpClient client = new DefaultHttpClient();
        List<NameValuePair> lps = new ArrayList<NameValuePair>();
        lps.add(new BasicNameValuePair("p", pv));
        lps.add(new BasicNameValuePair("debug", "true"));
        try {
            hp.setEntity(new UrlEncodedFormEntity(lps, HTTP.UTF_8));
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
            HttpResponse httpResponse = client.execute(hp);
            String result = null;
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                result = EntityUtils.toString(httpResponse.getEntity());
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (hp != null) {
                if (!hp.isAborted()) {
                    hp.abort();
                }
            }

            if (client != null) {
                ClientConnectionManager manager = client.getConnectionManager();
                manager.shutdown();
            }
        }

        return null;
    }

    /**
     * 检测当前网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isAvailable.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    /**
     * 获取IP地址
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("SocketException", ex.toString());
        }
        return null;
    }

}
