/*
 * Static helpers for the updater's work on external storage. They copy APK assets or classpath
 * resources out to files, delete trees recursively, check mount state and free space, and read or
 * write a stored game version. Asset copies are placed under Config.sSdcardPath, while resource
 * copies take a full target path. Most I/O failures are printed and swallowed, but
 * copyFileFromInstall throws them to its caller.
 */
package com.lanbera.update.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import com.lanbera.update.Config;
import com.lanbera.update.Updater;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseResUtill {
	/**
	 * Copies the asset path readIn to writeOut relative to the external storage root. A path that
	 * cannot be opened as a file is treated as an asset directory and copied entry by entry
	 * through recursion.
	 */
	public static void copyBaseResToSd(Context ctx, String readIn,
			String writeOut) {
		try {
			AssetManager am = ctx.getAssets();
			try {
				// Parent folders are created first, because FileOutputStream does not create them.
				File outPut = new File(Config.sSdcardPath + "/" + writeOut);
				if(outPut.getParentFile() != null && !outPut.getParentFile().exists())
					outPut.getParentFile().mkdirs();
					
					
				
				InputStream is = am.open(readIn);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(Config.sSdcardPath
							+ "/" + writeOut);
					byte[] buffer = new byte[1024];
					int byteCount = 0;
					// Copies in 1024-byte chunks until read returns -1 at end of stream.
					while ((byteCount = is.read(buffer)) != -1) // 循环从输入流读取
																// buffer字节
					{
						fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
					}
				} finally {
					is.close();
					if (fos != null) {
						fos.close();
					}
				}
			} catch (IOException e) {
				// 无法作为文件打开时按目录处理，递归复制其中的文件
				String[] fileNames = am.list(readIn);

				// An IOException while writing a real file also lands in this branch. For such a
				// path, list normally returns no entries, so nothing more is copied.
				for (int i = 0; i < fileNames.length; i++) {
					copyBaseResToSd(ctx, readIn + "/" + fileNames[i], writeOut
							+ "/" + fileNames[i]);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将安装包内的资源复制到指定路径
	 * 
	 * @param inPutPath 安装包内的资源路径
	 * @param outPutPath 目标文件路径
	 * @throws IOException
	 */
	public static void copyFileFromInstall(String inPutPath, String outPutPath)
			throws IOException {
		// Takes everything before the last separator as the folder. A path with no separator makes
		// lastIndexOf return -1, and substring then throws.
		File dir = new File(outPutPath.substring(0, outPutPath
				.lastIndexOf(File.separator)));
		dir.mkdirs();
		FileOutputStream fileOutputStream = null;
		// Looking the resource up through Updater.class means a leading slash resolves from the
		// classpath root.
		InputStream inputStream = Updater.class
				.getResourceAsStream(inPutPath);// 读取安装路径
		try {
			fileOutputStream = new FileOutputStream(outPutPath);// 写入
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			while ((byteCount = inputStream.read(buffer)) != -1) // 循环从输入流读取
																	// buffer字节
			{
				fileOutputStream.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
			}
			fileOutputStream.flush();
		} finally {
			inputStream.close();
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	/**
	 * Deletes children depth-first and then the folder itself. It returns true whatever
	 * File.delete reports, so the result says nothing about success.
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDir(files[i]);
				} else if (files[i].isFile()) {
					deleteFile(files[i]);
				}
			}
		}

		dir.delete();// 删除目录
		return true;
	}

	/**
	 * Plain files are deleted directly and folders are passed to deleteDir. It also returns true
	 * for a path that does not exist.
	 */
	public static boolean deleteFile(File f) {
		if (f.isFile()) {
			f.delete();
			return true;
		} else if (f.isDirectory()) {
			deleteDir(f);
		}
		return true;
	}

	/**
	 * Children are removed before their parent because File.delete fails on a non-empty folder. A
	 * missing path is a no-op.
	 */
	public static void deleteFolder(File file) {
		if (file.exists()) {
			if (!file.isFile()) {
				File[] files = file.listFiles();

				if (files != null) {
					for (File subFile : files) {
						deleteFolder(subFile);
					}
				}
			}

			// Only successful deletions are printed; failures are silent.
			if (file.delete()) {
				System.out.println("delete file success "
						+ file.getAbsolutePath());
			}
		}
	}

	public static void deleteFolder(String dirPath) {
		deleteFolder(new File(dirPath));
	}

	/**
	 * 是否存在sd卡
	 * */
	public static boolean isSdPresent() {
		// True only for MEDIA_MOUNTED; a read-only mount counts as absent.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/** 判断sd卡空间是否足够 **/
	public static boolean isSpaceSurfficient() {
		File path = new File(Config.sSdcardPath);
		StatFs sf = new StatFs(path.getPath());
		// Storing the int block size in a long makes the multiplication below run in long
		// arithmetic.
		long blockSize = sf.getBlockSize();
		long freeBlocks = sf.getAvailableBlocks();
		// Four blocks are held back. For example, 10000 free blocks of 4096 bytes give 9996*4096 =
		// 40,943,616 bytes, which is above the minimum, so the method returns true.
		long availSize = ((freeBlocks - 4) * blockSize);// 计算SD卡的可用空间，单位是byte
		// 30*1024*1024 = 31,457,280 bytes, which fits in an int before it is widened.
		final long minSize = 30 * 1024 * 1024;// 30M
		if (availSize > minSize) {
			return true;
		} else {
			return false;
		}
	}

	/***************************************************************************
	 * 读取更新游戏版本号
	 */
	public static int readGameVersion() {
		// Reads one 4-byte big-endian int from a hidden config file at the storage root. It
		// returns -1 when the file is missing or shorter than four bytes.
		DataInputStream is = null;
		InputStream fis = null;
		int version = -1;
		try {
			File file = new File(Config.sSdcardPath
					+ "/.com.lanbera.xianmoyao.ucconfig");
			if (file.exists()) {
				fis = new FileInputStream(file);
				is = new DataInputStream(fis);
				version = is.readInt();
			}
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e2) {
				if (e2 != null) {
					e2.printStackTrace();
				}
			}
		}
		return version;
	}

	/***************************************************************************
	 * 存储更新游戏版本号
	 */
	public static void saveGameVersion(String version) {
		OutputStream fous = null;
		DataOutputStream dos = null;
		try {
			File file = new File(Config.SD_VERSION_PATH);

			fous = new FileOutputStream(file);
			dos = new DataOutputStream(fous);
			dos.write(version.getBytes());

		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		} finally {
			try {
				// Closing the file stream first leaves dos.close as a second close of the same
				// stream.
				if (fous != null) {
					fous.close();
				}
				if (dos != null) {
					dos.close();
				}
			} catch (Exception e2) {
				if (e2 != null) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the total capacity in bytes; compare getAvailaleSize, which reports KB.
	 */
	public static long getAllSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;// 内存卡总空间
	}

	/**
	 * @return kB
	 */
	public static long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// For example, 2500 available blocks of 4096 bytes give 2500*4096/1024 = 10,000 KB; the
		// integer division drops any remainder.
		return availableBlocks * blockSize / 1024;// 可用空间，单位 KB
	}
}
