package com.galretix.educate.bean;

/**
 * Holds a version code and a download url. The defaults 0 and "" remain when a version query
 * fails.
 */
public class Version {
	private int ver_code = 0;
	private String url = "";
	
	public int getVer_code() {
		return ver_code;
	}
	public void setVer_code(int ver_code) {
		this.ver_code = ver_code;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
