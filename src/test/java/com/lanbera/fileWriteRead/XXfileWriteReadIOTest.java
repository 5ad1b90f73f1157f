/*
 * Checks that XXfileWriteReadIO keeps one line per named file under USER_INFO_PATH: a write
 * replaces the whole content, and reading a missing file creates it empty and gives null.
 */
package com.lanbera.fileWriteRead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XXfileWriteReadIOTest {

	@Before
	public void makeAppFolder() {
		// Made before each test so the files the tests write and read have a folder to go into.
		new File(XXfileWriteReadIO.USER_INFO_PATH).mkdirs();
	}

	@Test
	public void aWrittenLineIsReadBackAndASecondWriteReplacesIt() {
		XXfileWriteReadIO.fileIOwrite("60_6_1", "user.bin");
		assertEquals("60_6_1", XXfileWriteReadIO.fileIOread("user.bin"));
		// This fails if writes append: the read must give only the second line.
		XXfileWriteReadIO.fileIOwrite("300_30_2", "user.bin");
		assertEquals("300_30_2", XXfileWriteReadIO.fileIOread("user.bin"));
	}

	@Test
	public void readingAMissingFileCreatesItAndGivesNull() {
		File file = new File(XXfileWriteReadIO.USER_INFO_PATH + "new.bin");
		assertFalse(file.exists());
		assertNull(XXfileWriteReadIO.fileIOread("new.bin"));
		assertTrue(file.exists());
	}
}
