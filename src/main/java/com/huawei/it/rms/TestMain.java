package com.huawei.it.rms;

import java.io.File;
import java.io.IOException;

/**
 * Prints for each plain file in a fixed folder, relative to the working directory, whether
 * CFBReader reports RMS encryption.
 */
public class TestMain {
	public static void main(String[] args) {
		File folder = new File(".\\test_src\\rms文档验证\\");
		File[] listOfFiles = folder.listFiles();
		if (listOfFiles == null) {
			System.out.println("[tester]folder not readable: " + folder.getAbsolutePath());
			return;
		}
		for (File e : listOfFiles) {
			if (!e.isDirectory()) {
				String path = "";
				try {
					path = e.getCanonicalPath();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				PlainFileRandomAccessor paper = new PlainFileRandomAccessor();
				CFBReader cfbDoc = new CFBReader(paper, path, false);
				System.out.println("【"+path+"】RMS Encrypted?"+cfbDoc.isRMSEncrypted());
				System.out.println();
				cfbDoc.close();
			}
		}

		System.out.println("[tester]"+true);
	}
}
