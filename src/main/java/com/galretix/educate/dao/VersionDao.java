/*
 * Fetches the latest app version number and download address with an HTTP GET to the version
 * endpoint. A non-200 reply returns the default Version untouched, while network and parse errors
 * propagate to the caller.
 */
package com.galretix.educate.dao;

import com.galretix.educate.bean.Version;
import com.galretix.educate.util.ConstData;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class VersionDao {

	public static Version queryVersion() throws Exception{
		Version ver = new Version();
		// Prints the default values before any request is made.
		System.out.println("！200得到版本号的下载地址" + ver.getVer_code() + "|" + ver.getUrl());
		HttpGet httpGet = new HttpGet(ConstData.HTTP_URL2);
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				// Strips tag-like markup, non-greedily and across newlines, so only the plain
				// payload reaches the split.
				strResult = strResult.replaceAll("<(.|\n)*?>", "");
				// response body is "<version code>,<download url>"
				String[] vers = strResult.split(",");
				ver.setVer_code(Integer.parseInt(vers[0]));
				ver.setUrl(vers[1]);
				System.out.println("得到版本号的下载地址" + ver.getVer_code() + "|" + ver.getUrl());
			}
		} finally {
			// Runs even when execute or parsing throws, so the client's connections are always
			// released.
			client.getConnectionManager().shutdown();
		}
		return ver;
	}
}
