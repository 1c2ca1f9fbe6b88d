/*
 * Robolectric tests of the start screen and its version check. A local HttpServer answers at the
 * port and path of ConstData.HTTP_URL2. VersionDao.queryVersion reads a "code,url" answer from it.
 * EduMainActivity's check then either starts an ACTION_VIEW on the url or shows a toast. start()
 * runs AsyncTasks inline, so the check finishes inside setupActivity.
 */
package com.galretix.educate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.galretix.educate.R;
import com.galretix.educate.activity.EduMainActivity;
import com.galretix.educate.activity.MainActivity;
import com.galretix.educate.bean.Version;
import com.galretix.educate.dao.VersionDao;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private HttpServer server;

	//answers the version address that surefire's version.url names
	private void serve(int status, String body) throws Exception {
		URI uri = URI.create(ConstData.HTTP_URL2);
		// Binds only the loopback address at the url's port. The server is kept in a field so
		// stop() can free the port before another serve binds it.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
		server.createContext(uri.getPath(), exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	//the app's start, with its version check run to the end
	private EduMainActivity start() {
		// Running AsyncTask work on the calling thread makes the network check finish
		// synchronously. Idling the main looper then delivers its result to the UI.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EduMainActivity choice = Robolectric.setupActivity(EduMainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return choice;
	}

	@Test
	public void choiceOpensMainActivityWithTheLink() {
		EduMainActivity choice = start();
		WebView web = choice.findViewById(R.id.homeWebView);
		assertEquals(ConstData.Home_URL, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/school.html");
		Intent next = shadowOf(choice).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://127.0.0.1/school.html", next.getStringExtra("URLaddress"));
	}

	@Test
	public void queryVersionReadsTheAnswerWithoutTags() throws Exception {
		// The html tags around the answer must be ignored: the code 7 and the url are read from
		// the text between them.
		serve(200, "<html><body>7,http://127.0.0.1/educate.apk</body></html>");
		Version ver = VersionDao.queryVersion();
		assertEquals(7, ver.getVer_code());
		assertEquals("http://127.0.0.1/educate.apk", ver.getUrl());
	}

	@Test
	public void queryVersionKeepsTheDefaultsOnAnError() throws Exception {
		// With status 500 the body is not used, so the defaults 0 and "" are returned even though
		// the body holds a valid answer.
		serve(500, "7,http://127.0.0.1/educate.apk");
		Version ver = VersionDao.queryVersion();
		assertEquals(0, ver.getVer_code());
		assertEquals("", ver.getUrl());
	}

	@Test
	public void updateIsOfferedOnlyForAHigherCode() throws Exception {
		// Code 1 starts nothing, while code 2 starts an ACTION_VIEW whose data is the download
		// url.
		serve(200, "1,http://127.0.0.1/educate.apk");
		assertNull(shadowOf(start()).getNextStartedActivity());
		// Frees the port so the second serve can bind it again.
		stop();
		serve(200, "2,http://127.0.0.1/educate.apk");
		Intent view = shadowOf(start()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/educate.apk", view.getDataString());
	}

	@Test
	public void failuresShowAToast() throws Exception {
		// With no server listening the check fails with errorNet. The non-numeric code "new" gives
		// errorUnKown instead.
		start();
		assertEquals(ConstData.errorNet, ShadowToast.getTextOfLatestToast());
		serve(200, "new,http://127.0.0.1/educate.apk");
		start();
		assertEquals(ConstData.errorUnKown, ShadowToast.getTextOfLatestToast());
	}
}
