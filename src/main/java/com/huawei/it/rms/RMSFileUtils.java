package com.huawei.it.rms;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File-name checks of the RMS decrypt screen.
 */
public class RMSFileUtils {
	private static final List<String> OFFICE_SUFFIXES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx");

	/**
	 * @return the lower-case text after the last dot of the name, or "" when it has none
	 */
	public static String getFileSuffix(String path) {
		if (path == null) {
			return "";
		}
		String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
	}

	/**
	 * @return whether the suffix is a Word, Excel or PowerPoint one, the kinds RMS protects here
	 */
	public static boolean isOfficeFile(String suffix) {
		return suffix != null && OFFICE_SUFFIXES.contains(suffix.toLowerCase(Locale.ROOT));
	}
}
