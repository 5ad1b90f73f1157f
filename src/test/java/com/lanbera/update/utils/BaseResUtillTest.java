/*
 * Checks BaseResUtill against Robolectric's storage: copying assets and classpath files under
 * Config.sSdcardPath, deleting trees, the SD state and space checks, and reading and saving the
 * game version.
 */
package com.lanbera.update.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.lanbera.update.Config;
import com.lanbera.update.Updater;
import com.lanbera.update.version.Version;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class BaseResUtillTest {

	/**
	 * Reads a stream to its end and always closes it, even when reading throws.
	 */
	private static byte[] read(InputStream in) throws IOException {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	@Test
	public void copyBaseResToSdCopiesAnAssetFileAndAFolderWithAllItsFiles() throws IOException {
		Context ctx = RuntimeEnvironment.getApplication();
		// A single asset file is copied byte for byte to a path relative to Config.sSdcardPath.
		BaseResUtill.copyBaseResToSd(ctx, "webkit/android-weberror.png", "res/error.png");
		assertArrayEquals(read(ctx.getAssets().open("webkit/android-weberror.png")),
				read(new FileInputStream(Config.sSdcardPath + "/res/error.png")));

		BaseResUtill.copyBaseResToSd(ctx, "images", "res/images");
		String[] assets = ctx.getAssets().list("images");
		String[] copied = new File(Config.sSdcardPath + "/res/images").list();
		Arrays.sort(assets);
		Arrays.sort(copied);
		assertArrayEquals(assets, copied);
		assertArrayEquals(read(ctx.getAssets().open("images/" + assets[0])),
				read(new FileInputStream(Config.sSdcardPath + "/res/images/" + assets[0])));
	}

	@Test
	public void copyFileFromInstallMakesTheFoldersAndEachDeleteRemovesATree() throws IOException {
		File[] roots = new File[3];
		for (int i = 0; i < roots.length; i++) {
			roots[i] = new File(Config.sSdcardPath, "tree" + i);
			// The a/b folders do not exist beforehand, so the copy must make them; top.txt gives
			// each tree a file outside them.
			BaseResUtill.copyFileFromInstall("/version.txt", roots[i] + "/a/b/version.txt");
			new File(roots[i], "top.txt").createNewFile();
		}
		assertArrayEquals(read(getClass().getResourceAsStream("/version.txt")),
				read(new FileInputStream(roots[0] + "/a/b/version.txt")));
		// Each of the three delete helpers must remove a tree of nested folders and files, root
		// included.
		BaseResUtill.deleteDir(roots[0]);
		BaseResUtill.deleteFile(roots[1]);
		BaseResUtill.deleteFolder(roots[2].getPath());
		for (File root : roots) {
			assertFalse(root.exists());
		}
	}

	@Test
	public void isSdPresentFollowsTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(BaseResUtill.isSdPresent());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(BaseResUtill.isSdPresent());
	}

	@Test
	public void spaceIsSufficientAboveThirtyMegabytesAndSizesComeFromStatFs() {
		String sd = Environment.getExternalStorageDirectory().getPath();
		// 4096-byte blocks; four blocks are kept back, and 7680 blocks are exactly 30 MB.
		ShadowStatFs.registerStats(Config.sSdcardPath, 10000, 7685, 7685);
		// The storage root gets the same stats, so the sizes below agree whichever path they read.
		ShadowStatFs.registerStats(sd, 10000, 7685, 7685);
		assertTrue(BaseResUtill.isSpaceSurfficient());
		// Total size is in bytes, 10000 blocks of 4096, but available size is in kilobytes: 7685
		// blocks times 4096 / 1024 = 30740.
		assertEquals(10000L * 4096, BaseResUtill.getAllSize());
		assertEquals(7685L * 4, BaseResUtill.getAvailaleSize());
		// Only Config.sSdcardPath drops to 7684, leaving 7680 usable blocks, exactly 30 MB and not
		// above it; the root still has 7685, so the false result shows the check reads this path.
		ShadowStatFs.registerStats(Config.sSdcardPath, 10000, 7684, 7684);
		assertFalse(BaseResUtill.isSpaceSurfficient());
	}

	@Test
	public void gameVersionIsReadFromTheConfigFileAndMinusOneWithoutIt() throws IOException {
		// No config file exists yet, which gives -1.
		assertEquals(-1, BaseResUtill.readGameVersion());
		DataOutputStream out = new DataOutputStream(new FileOutputStream(
				Config.sSdcardPath + "/.com.lanbera.xianmoyao.ucconfig"));
		// readGameVersion must return 7 from this four-byte big-endian int.
		out.writeInt(7);
		out.close();
		assertEquals(7, BaseResUtill.readGameVersion());
	}

	@Test
	public void saveGameVersionWritesTextThatTheSdVersionReaderReads() {
		// The parent folder is made first, so the test does not depend on saveGameVersion making
		// it.
		new File(Config.SD_VERSION_PATH).getParentFile().mkdirs();
		BaseResUtill.saveGameVersion("20131001\n1.0.1\n");
		Version version = Updater.getSdAppVersion();
		assertEquals("20131001", version.getDate());
		assertEquals("1.0.1", version.getVersion());
	}
}
