/*
 * Shows a fixed start page in a WebView and remembers the first link followed away from it, so the
 * Back key can tell MainActivity when to show its bottom bar again. The link handler and onKeyDown
 * share urlStr and urlFlag: the handler sets them and hides the bar, and returning to that first
 * page clears them and shows the bar. A "back:collect" link jumps straight to the start page and
 * resets the state. An incoming "ShoucangActivityBroadcast" reloads the start page.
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

public class ShoucangActivity extends Activity {
	
	private WebSettings webSettings;
	private WebView webView;
	/**
	 * Together with urlFlag, holds the first link followed since the last reset; urlFlag tells
	 * whether a link is recorded.
	 */
	private String  urlStr;
	private Boolean urlFlag;

	
	/**
	 * Ignores the intent's extras and only reloads the start page.
	 */
	BroadcastReceiver ShoucangActivityBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//我的收藏
			webView.loadUrl("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do");
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shoucang);
		
		createWebView();
		registerReceiver(ShoucangActivityBroadcast,new IntentFilter("ShoucangActivityBroadcast"));
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(ShoucangActivityBroadcast);
		super.onDestroy();
	}


	
	private void createWebView(){
		webView = (WebView) findViewById(R.id.homeWebView);
        webSettings = webView.getSettings();
        //MyCollect
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问文件
        webSettings.setBuiltInZoomControls(false);//不显示缩放控件
        webSettings.setSupportZoom(false);
        webView.loadUrl("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do");
        
        urlStr = "";
        urlFlag = false;
        
        
        webView.setWebViewClient(new WebViewClient() { 
            @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) { 
            	// Returning true in both branches keeps every navigation under this code's
            	// control, so the bar state and the recorded link stay in step.
            	if (url.startsWith("back:collect")) {
					//此时直接返回到收藏页面
					view.loadUrl("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do");
					urlStr = "";
					urlFlag = false;
					sendtoBroadcast("MainActivityBroadcast","show");
				}else{
					// Only the first link is recorded. For start → A → B, urlStr stays A: Back
					// from B just goes back, and Back from A matches, clears the state, shows the
					// bar and returns to the start page.
					if (!urlFlag) {
						urlStr = url;
						urlFlag = true;
					}
					sendtoBroadcast("MainActivityBroadcast","hide");
					view.loadUrl(url); 
				}
            	
            	return true;
            } 
        });
        
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				// With nothing recorded, the bar is already in the right state and Back only steps
				// through history.
				if (!urlFlag) {
					webView.goBack(); // goBack()表示返回WebView的上一页面
				}else{
					if (webView.getUrl().endsWith(urlStr)) {
						urlStr = "";
						urlFlag = false;
						sendtoBroadcast("MainActivityBroadcast", "show");
					}
					webView.goBack(); // goBack()表示返回WebView的上一页面
				}
				
				return true;
			} else {
				// Without history, Back opens EduMainActivity and ends the process with
				// System.exit(0).
				Intent intent = new Intent(ShoucangActivity.this, EduMainActivity.class);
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
	
	
	//发送广播
	public void sendtoBroadcast(String name , String value){
		// Sends the value as the "TAB" extra that MainActivity's receiver reads.
		Intent intent = new Intent();  
        intent.setFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);	
        intent.putExtra("TAB", value);
        intent.setAction(name);  
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
	}

}
