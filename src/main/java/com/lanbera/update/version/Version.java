/*
 * An immutable pair of strings, date then version, kept as given with no parsing or checks.
 */
package com.lanbera.update.version;

/**
 * 版本文件的两行：日期和版本号
 * */
public class Version {

	/** sd卡中没有版本文件时的版本 **/
	public static final Version BASE = new Version("0", "0");

	private final String date;
	private final String version;

	public Version(String date, String version) {
		this.date = date;
		this.version = version;
	}

	public String getDate() {
		return date;
	}

	public String getVersion() {
		return version;
	}
}
