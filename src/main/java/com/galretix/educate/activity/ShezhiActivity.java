/*
 * Shows a start page in a WebView and maps the links it follows to native actions, telling
 * MainActivity through TAB broadcasts when to show, hide or restyle its bottom bar. Links are
 * matched in a fixed order inside shouldOverrideUrlLoading. Some special link schemes open
 * EduMainActivity or jump to fixed pages. The Back key chooses its action from the current URL,
 * and an incoming "ShezhiActivityBroadcast" reloads the start page.
 */
package com.galretix.educate.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galretix.educate.R;

public class ShezhiActivity extends Activity{

	private WebSettings webSettings;
	private WebView webView;
	private String  urlStr;
	private Boolean urlFlag;
	
	/**
	 * Ignores the intent's extras and always reloads the start page, so each tab click from
	 * MainActivity resets this page.
	 */
	BroadcastReceiver ShezhiActivityBroadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			//已订阅的
			webView.loadUrl("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shezhi);
		
		// The WebView must exist before the receiver is registered, since onReceive calls loadUrl
		// on it.
		createWebView();
		registerReceiver(ShezhiActivityBroadcast,new IntentFilter("ShezhiActivityBroadcast"));
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(ShezhiActivityBroadcast);
		super.onDestroy();
	}

	
	private void createWebView(){
		webView = (WebView) findViewById(R.id.homeWebView);
        webSettings = webView.getSettings();
        
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问文件
        webSettings.setBuiltInZoomControls(false);//不显示缩放控件
        webSettings.setSupportZoom(false);
        webView.loadUrl("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do");
        
        urlStr = "";
        urlFlag = false;
        
        // Returning true for every URL means the WebView never navigates on its own: each branch
        // loads a page itself or, for "back:choice", leaves the activity. Branch order decides
        // overlaps; for example, a URL containing both "mWeb_toShowNewsDetail.do" and
        // "mWeb_myCollect.do" takes the first branch and hides the bar.
        webView.setWebViewClient(new WebViewClient() { 
            @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) { 
            	
            	System.out.println("-----"+url);
            	
            	if (url.startsWith("back:choice")) {
            		Intent intent = new Intent(ShezhiActivity.this, EduMainActivity.class);
    				startActivity(intent);
    				ShezhiActivity.this.finish();
            	}else if(url.contains("mWeb_toShowNewsDetail.do")){
            		sendtoBroadcast("MainActivityBroadcast","hide");
            		view.loadUrl(url);
            	}else if (url.contains("mWeb_myCollect.do")) {
            		sendtoBroadcast("MainActivityBroadcast", "show");
            		view.loadUrl(url);
				}else if (url.startsWith("back:collect") || url.startsWith("show:collection")) {
					// Highlights MainActivity's collection entry without switching TabHost tabs,
					// so the collection page opens inside this tab.
					sendtoBroadcast("MainActivityBroadcast", "selectShoucang");
            		sendtoBroadcast("MainActivityBroadcast", "show");
					view.loadUrl("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do");
				}else if (url.startsWith("back:installed")) {
					sendtoBroadcast("MainActivityBroadcast", "show");
					view.loadUrl("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do");
				}else{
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
			// Without history, Back opens EduMainActivity and then ends the whole process with
			// System.exit(0).
			if (webView.canGoBack()) {
				//判断当前网址
				
				if (webView.getUrl().endsWith("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do")) {
					//发送广播告诉Main到设置这一项
					sendtoBroadcast("MainActivityBroadcast", "selectShezhi");
					// From the collection page, Back returns to this tab's start page and
					// highlights this tab's own entry again, instead of stepping back through
					// history.
					webView.loadUrl("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do");
					sendtoBroadcast("MainActivityBroadcast", "show");
					
					return true;
				}else if (webView.getUrl().endsWith("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do")) {
					// On the start page, Back leaves for EduMainActivity rather than going back in
					// history.
					Intent intent = new Intent(ShezhiActivity.this, EduMainActivity.class);
					startActivity(intent);
					System.exit(0);
					return true;
				}else{
					
					webView.goBack(); // goBack()表示返回WebView的上一页面
					
					// goBack loads asynchronously, so the URL is checked 300 ms later; if it is
					// one of the two pages that keep the bar, the bar is shown again.
					Handler h = new Handler();  
					h.postDelayed(new Runnable() {  
					    @Override  
					    public void run() {  
					    	if (webView.getUrl().endsWith("http://203.0.113.1/yze/myCollect/mWeb_myCollect.do") || webView.getUrl().endsWith("http://203.0.113.1/yze/showInstalled/mWeb_showInstalled.do")) {
					    		sendtoBroadcast("MainActivityBroadcast", "show");
							}
					    }  
					}, 300);  
					
					return true;
				}
			} else {
				Intent intent = new Intent(ShezhiActivity.this, EduMainActivity.class);
				startActivity(intent);
				System.exit(0);
			}
			break;
		// Consumes the Menu key so nothing further happens.
		case KeyEvent.KEYCODE_MENU:
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	//发送广播
	public void sendtoBroadcast(String name , String value){
		// Puts the value under "TAB", the extra MainActivity's receiver reads.
		Intent intent = new Intent();  
        intent.setFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);	
        intent.putExtra("TAB", value);
        intent.setAction(name);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
	}
	
	
	private class webViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
