/*
 * Holds the updater's constants: the asset name, the update server base URL, the connect timeout,
 * and file paths under a hidden folder on external storage. Interface fields are evaluated once,
 * when the interface is first used. Reader is run during that step, so a change to the override
 * file only takes effect in a new process.
 */
package com.lanbera.update;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public interface Config {

	String assetResFilePath = "res.jar";

	/** 更新服务器地址，可由sd卡根目录下的xmy_update.txt覆盖 **/
	String SERVER_VERSION = Reader.getConfigServer();
	int CONNECT_TIME = 15000; // 连接超时时间
	String  SD_APP_ROOT = ".com.lanbera.xianmoyao.uc";
	/**
	 * Root of external storage, resolved once; every later path in this file is built on it.
	 */
	String sSdcardPath = Environment.getExternalStorageDirectory().getPath();
	/**
	 * For example, a root of /sdcard gives /sdcard/.com.lanbera.xianmoyao.uc/version.txt.
	 */
	String SD_VERSION_PATH = sSdcardPath + File.separator
			+ SD_APP_ROOT + File.separator
			+ "version.txt";

	String SD_RECHARGE_PATH = sSdcardPath + File.separator
			+ SD_APP_ROOT + File.separator + "recharge.bin";
	
	public static class Reader
	{
		/**
		 * Reads the server URL from the override file. It falls back to the built-in URL when the
		 * file is missing or cannot be read.
		 */
		static String getConfigServer()
		{
			String config_server = "http://game-update.example:8006/update_uc/";
			File path = new File(Environment.getExternalStorageDirectory() + "/xmy_update.txt");
			try
			{
				if (path.exists())
				{
					BufferedReader br = new BufferedReader(new FileReader(path));
					try
					{
						// Only the first line is used, and it is not trimmed. An empty file gives
						// null, which keeps the default.
						String line = br.readLine();
						if (line != null)
						{
							config_server = line;
						}
					}
					finally
					{
						br.close();
					}
				}
				else
				{
					config_server = "http://game-update.example:8006/update_uc/";
				}
			}
			catch (Exception e)
			{
				// Any read failure resets to the default URL, so SERVER_VERSION is never left
				// null.
				e.printStackTrace();
				config_server = "http://game-update.example:8006/update_uc/";
			}
			return config_server;
		}
	}
}
