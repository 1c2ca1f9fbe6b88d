package com.galretix.educate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

//The start: opens the manifest's launcher activity in Robolectric, its host, and prints what it shows.
//Run with: mvn -B test -Dtest=StartApp (surefire's default includes leave it out)
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galretix.educate");
		Activity choice = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		WebView web = choice.findViewById(R.id.homeWebView);
		System.out.println(launch.getComponent().getShortClassName() + " shows " + shadowOf(web).getLastLoadedUrl());

		//the version check runs on AsyncTask's serial executor: wait for it, then for its result
		FutureTask<Void> after = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get();
		shadowOf(Looper.getMainLooper()).idle();
		Intent update = shadowOf(choice).getNextStartedActivity();
		System.out.println("version check: " + (update != null ? update.getAction() + " " + update.getDataString() : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : "up to date"));
	}
}
