/*
 * Scans a fixed local test folder and prints, for each regular file, whether CFBReader reports it
 * as RMS-encrypted; an unreadable folder ends the run with a message.
 */
package com.huawei.it.rms;

import java.io.File;
import java.io.IOException;

public class TestMain {
	public static void main(String[] args) {
		File folder = new File(".\\test_src\\rms文档验证\\");
		File[] listOfFiles = folder.listFiles();
		if (listOfFiles == null) {
			System.out.println("[tester]folder not readable: " + folder.getAbsolutePath());
			return;
		}
		for (File file : listOfFiles) {
			if (!file.isDirectory()) {
				String path = "";
				// If the canonical path fails, the empty path is still handed to CFBReader.
				try {
					path = file.getCanonicalPath();
				} catch (IOException e) {
					e.printStackTrace();
				}

				PlainFileRandomAccessor accessor = new PlainFileRandomAccessor();
				CFBReader cfbDoc = new CFBReader(accessor, path, false);
				System.out.println("【"+path+"】RMS Encrypted?"+cfbDoc.isRMSEncrypted());
				System.out.println();
				// Closed per file so each reader releases its accessor before the next one opens.
				cfbDoc.close();
			}
		}

		System.out.println("[tester]"+true);
	}
}
