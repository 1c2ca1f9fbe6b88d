/*
 * Shows the page whose address arrives in the starting intent's "URLaddress" extra, and later
 * loads whatever "URL" extra a "HomeActivityBroadcast" carries. The receiver is registered in
 * onCreate and unregistered in onDestroy. Clicked links load in the same WebView so its history
 * grows, and the back key goes back through that history before it switches to EduMainActivity.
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

public class HomeActivity extends Activity {

	private WebSettings webSettings;
	private WebView webView;
	
	/**
	 * Unlike the subscription page's receiver, this one navigates to the address given in the
	 * broadcast's "URL" extra.
	 */
	BroadcastReceiver HomeActivityBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//首页
			webView.loadUrl(intent.getStringExtra("URL"));
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home);
		
		createWebView();
		registerReceiver(HomeActivityBroadcast,new IntentFilter("HomeActivityBroadcast"));
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(HomeActivityBroadcast);
		super.onDestroy();
	}
	
	
	private void createWebView(){
		webView = (WebView) findViewById(R.id.homeWebView);
        webSettings = webView.getSettings();
        //选择页面给的地址
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问文件
        webSettings.setBuiltInZoomControls(false);//不显示缩放控件
        webSettings.setSupportZoom(false);
        // Precondition: the starting intent must carry an extras bundle with "URLaddress", because
        // getExtras() returns null when there are no extras.
        webView.loadUrl(getIntent().getExtras().getString("URLaddress"));
        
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
			// Back consumes the key while a previous page exists. Only when the history is empty
			// does it leave for EduMainActivity.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} else {
				Intent intent = new Intent(HomeActivity.this, EduMainActivity.class);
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
