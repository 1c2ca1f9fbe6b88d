/*
 * Opening screen: loads ConstData.Home_URL into a WebView and starts CheckVersionTask to check for
 * an update. The WebView does not navigate itself. It hands each clicked link to MainActivity as
 * the "URLaddress" extra, so this page stays on its selection list.
 */
package com.galretix.educate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galretix.educate.R;
import com.galretix.educate.util.CheckVersionTask;
import com.galretix.educate.util.ConstData;

public class EduMainActivity extends Activity {

	private WebSettings webSettings;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_edu_main);
		
		createWebView();
		new CheckVersionTask(this).execute();
	}
	
	
	private void createWebView(){
		webView = (WebView) findViewById(R.id.homeWebView);
        webSettings = webView.getSettings();
        //选择页面
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(false);//不显示缩放控件
        webSettings.setSupportZoom(false);
        webView.loadUrl(ConstData.Home_URL);
        
        // Returning true cancels the load here, so the chosen link is opened only by MainActivity,
        // which receives the exact clicked url.
        webView.setWebViewClient(new WebViewClient() { 
            @Override 
            public boolean shouldOverrideUrlLoading(WebView view, String url) { 
            	//选中的地址交给MainActivity的首页
            	Intent intent = new Intent(EduMainActivity.this, MainActivity.class);
            	intent.putExtra("URLaddress", url);
            	startActivity(intent);
            	return true;
            } 
        });
	}

}
