/*
 * Opens an HttpURLConnection to a URL string with the connect timeout from Config; the caller
 * makes the request and reads the reply.
 */
package com.lanbera.update.utils;

import com.lanbera.update.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateHttpConnection {

	/**
	 * 打开到更新服务器的连接，连接超时为Config.CONNECT_TIME
	 * */
	public static HttpURLConnection openURLConnection(String url) throws IOException {
		// A malformed URL string throws MalformedURLException, which is an IOException, so callers
		// need only one catch.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(Config.CONNECT_TIME);
		return conn;
	}
}
