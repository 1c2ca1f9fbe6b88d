/*
 * Shared constant strings: download and home addresses, the version-check endpoint, the
 * external-storage save directory, and the error messages shown by the version check.
 */
package com.galretix.educate.util;

import android.os.Environment;

public class ConstData {

	public static final String HTTP_URL = "https://misc.campus-portal.example/statics/download/zz_android_v3.3.5.apk";
	/**
	 * Read once when the class loads, so setting version.url later has no effect.
	 */
	public static final String HTTP_URL2 = System.getProperty("version.url", "http://203.0.113.10/yze/version/mWeb_version.do");
	public static final String Home_URL = "https://www.campus-portal.example/client/index.html";
	/**
	 * Also fixed at class load and ends with a separator, ready for a file name to be appended.
	 */
	public static final String SAVE_URL = Environment.getExternalStorageDirectory().getAbsolutePath() + "/beidou/";
	
	public static final String errorUnKown = "未知的错误";
	public static final String errorNet = "未知的网络";
}
