/*
 * Checks for a newer app version in the background and, once done on the UI thread, either reports
 * a failure or opens the download address. The error field carries the exception from
 * doInBackground to onPostExecute, with a null result as the failure signal.
 */
package com.galretix.educate.util;

import java.io.IOException;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.galretix.educate.bean.Version;
import com.galretix.educate.dao.VersionDao;

public class CheckVersionTask extends AsyncTask<Void, Void, Version> {
	
	private Context context;
	private Exception error;
	
	public CheckVersionTask(Context context) {
		this.context = context;
	}

	@Override
	protected Version doInBackground(Void... params) {
		try {
			return VersionDao.queryVersion();
		} catch (Exception e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Version ver) {
		if (ver == null) {
			// An IOException shows the network message; any other failure shows the unknown-error
			// message.
			Toast.makeText(context, error instanceof IOException ? ConstData.errorNet : ConstData.errorUnKown, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			//服务器版本较新时交给系统下载新的apk
			if (ver.getVer_code() > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ver.getUrl())));
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
