/*
 * Reads the version from three sources: the update server under Config.SERVER_VERSION, the
 * /version.txt classpath resource, and Config.SD_VERSION_PATH on external storage. Each source is
 * parsed as a Version built from a date line followed by a version line. The public getters call
 * the private readers and store the result in a static field before returning it. Server reads are
 * retried and then rethrown, and SD reads fall back to Version.BASE. saveGameVersion seeds the SD
 * copy from the classpath resource.
 */
package com.lanbera.update;

import com.lanbera.update.utils.BaseResUtill;
import com.lanbera.update.utils.UpdateHttpConnection;
import com.lanbera.update.version.Version;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 版本记录 Inner Jar: /version.txt
 * FileDir: Config.SD_VERSION_PATH
 */
public class Updater {

	// 本地版本号
	private static Version updateVersion = null;
	// Jar版本号
	private static Version installVersion = null;
	// 远程服务器版本号
	private static Version serverVersion = null;

	/**
	 * 读取服务器版本，最多尝试3次
	 * */
	public static Version getServerVersion() throws Exception {
		// tryTime drops only when an attempt fails, so there are at most three attempts. A success
		// breaks out of the loop at once.
		for (int tryTime = 3;tryTime > 0;) {
		try {
			serverVersion = readServerVersion();
			break;
		} catch (Exception e) {	// catch all the available exceptions
			tryTime --;
			// The third failure rethrows that attempt's exception, so the caller sees only the
			// last error.
			if(0 == tryTime) {
				throw e;
			}
		}
		}
		return serverVersion;
	}

	/**
	 * Unlike getServerVersion, this is not retried; one failed request propagates straight away.
	 */
	public static String getServerError() throws Exception {
		return readErrorServer();
		}
	/**
	 * 读取安装版本
	 * 
	 * @throws IOException
	 * */
	public static Version getInstallVersion() throws IOException {
		installVersion = readInstallVersion();
		return installVersion;
	}

	/**
	 * 读取sd中的游戏更新版本
	 * */
	public static Version getSdAppVersion() {
		updateVersion = readSdAppVersion();
		return updateVersion;
	}

	/**
	 * 读入服务器版本
	 * */
	private static Version readServerVersion() throws Exception {
		// The URL is the configured base plus a fixed suffix; the base may already end with a
		// slash.
		InputStream res = UpdateHttpConnection.openURLConnection(Config.SERVER_VERSION
				+ "/version/version.txt").getInputStream();
		BufferedReader r = new BufferedReader(new InputStreamReader(res));
		try {
			// A response with fewer than two lines passes null for the missing values into
			// Version.
			String date = r.readLine();
			String version = r.readLine();
			return new Version(date, version);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (r != null) {
				r.close();
			}
		}
	}

	/**
	 * 读入安装版本
	 * 
	 * @throws IOException
	 * */
	private static Version readInstallVersion() throws IOException {
		// The resource is looked up from the classpath root through Updater's class loader.
		BufferedReader r = new BufferedReader(new InputStreamReader(Updater.class
				.getResourceAsStream("/version.txt")));// 读取安装配置文件
		try {
			String date = r.readLine();
			String version = r.readLine();
			return new Version(date, version);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (r != null) {
				r.close();
			}
		}
	}
	
	/**
	 * 读入服务器的错误提示
	 * **/
	private static String readErrorServer() throws Exception{
		InputStream inputStream = UpdateHttpConnection.openURLConnection(Config.SERVER_VERSION + "/version/error.txt")
				.getInputStream();
		BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
		try {
			// Only the first line of error.txt is returned; an empty response gives null.
			String date = r.readLine();
			return date;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (r != null) {
				r.close();
			}
		}
	}

	/**
	 * 读入Sd版本 app版本控制在sd卡中
	 * */
	private static Version readSdAppVersion() {
		try {
			// Any failure, including a missing file, is logged and turned into Version.BASE, so
			// this method never throws.
			BufferedReader r = new BufferedReader(new FileReader(
					Config.SD_VERSION_PATH));
			try {
				String date = r.readLine();
				String version = r.readLine();
				return new Version(date, version);
			} finally {
				r.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return Version.BASE;
		}
	}
	


	/**
	 * 将安装包中的/version.txt复制到sd卡
	 * */
	public static void saveGameVersion() {
		try {
			BaseResUtill.copyFileFromInstall("/version.txt",
					Config.SD_VERSION_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

}
