/*
 * Shows a subscription page in a WebView and reloads that page whenever a
 * "DingyueActivityBroadcast" intent arrives. onCreate builds the WebView, loads the page and
 * registers the receiver, and onDestroy unregisters it, so the receiver only acts while the
 * activity and its WebView exist. Clicked links stay in the same WebView and build its history,
 * and the back key walks that history before it leaves for EduMainActivity.
 */
package com.galretix.educate.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galretix.educate.R;

public class DingyueActivity extends Activity {

	private WebSettings webSettings;
	private WebView webView;
	
	/**
	 * Ignores the intent's extras: any matching broadcast resets the WebView to the subscription
	 * start page, dropping wherever the user had navigated.
	 */
	BroadcastReceiver DingyueActivityBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//订阅
			webView.loadUrl("http://203.0.113.1/yze/subscribe/mWeb_subscribe.do");
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dingyue);
		
		createWebView();
		// Registered after createWebView so that webView is already set before onReceive can run.
		registerReceiver(DingyueActivityBroadcast,new IntentFilter("DingyueActivityBroadcast"));
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(DingyueActivityBroadcast);
		super.onDestroy();
	}
	
	
	private void createWebView(){
		webView = (WebView) findViewById(R.id.homeWebView);
        webSettings = webView.getSettings();
        //订阅页面
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问文件
        webSettings.setBuiltInZoomControls(false);//不显示缩放控件
        webSettings.setSupportZoom(false);
        webView.loadUrl("http://203.0.113.1/yze/subscribe/mWeb_subscribe.do");
        
        // Loading the url in the same view and returning true keeps each clicked link inside this
        // WebView, so the back key can return through it.
        webView.setWebViewClient(new WebViewClient() { 
            @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) { 
            	view.loadUrl(url);
            	return true;
            } 
        });
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} else {
				// Reached only when the WebView has no earlier page: the selection screen is
				// started and then the process ends.
				Intent intent = new Intent(DingyueActivity.this, EduMainActivity.class);
				startActivity(intent);
				System.exit(0);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
