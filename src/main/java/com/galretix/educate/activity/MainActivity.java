/*
 * Hosts five tab pages in a TabHost and drives a custom bottom bar, keeping the bar's clickable
 * layouts, icons and labels in step with the selected tab. onCreate reads the URLaddress extra,
 * binds the views, highlights the home entry, builds the five tab specs and then registers a
 * receiver for the "MainActivityBroadcast" action. A click resets every icon and label to the
 * normal look, highlights the chosen entry, switches the tab by tag and sends that page's own
 * broadcast action. Child pages send "MainActivityBroadcast" back with a TAB extra to show or hide
 * the bar, or to highlight an entry without switching tabs.
 */
package com.galretix.educate.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.galretix.educate.R;

public class MainActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Assigned in setupIntent, which onCreate runs before any click can reach onClick, where this
	 * field is used.
	 */
	private TabHost tabHost;
	/**
	 * Content intents for the five tabs, which TabHost launches as the tab bodies.
	 */
	private Intent page_home;
	private Intent page_dingyue;
	private Intent page_xiaoxi;
	private Intent page_shoucang;
	private Intent page_shezhi;
	
	/**
	 * Click targets for the bar; onClick switches on these layouts' ids, not on the ids of the
	 * buttons inside them.
	 */
	private LinearLayout tab_home;
	private LinearLayout tab_dingyue;
	private LinearLayout tab_xiaoxi;
	private LinearLayout tab_shoucang;
	private LinearLayout tab_shezhi;
	
	/**
	 * The whole bottom bar, which the receiver toggles between VISIBLE and GONE.
	 */
	private LinearLayout tab_root;
	
	//控制器
	private ImageButton btn_home;
	private ImageButton btn_dingyue;
	private ImageButton btn_xiaoxi;
	private ImageButton btn_shoucang;
	private ImageButton btn_shezhi;
	
	//文字
	private TextView tv_home;
	private TextView tv_dingyue;
	private TextView tv_xiaoxi;
	private TextView tv_shoucang;
	private TextView tv_shezhi;
	
	//参数
	String URLaddress;
	Bundle bundle;
	
	/**
	 * Reads the TAB extra: "show" and "hide" set the bar's visibility, while "selectShoucang" and
	 * "selectShezhi" only restyle the bar and leave the TabHost's tab unchanged. Comparing against
	 * the literal means a missing extra or any other value is simply ignored.
	 */
	BroadcastReceiver MainActivityBroadcast = new BroadcastReceiver()  {  
    	@Override  
    	public void onReceive(Context context, Intent intent) {  
    		String TAB = intent.getStringExtra("TAB");
    		if ("show".equals(TAB)) {
    			tab_root.setVisibility(View.VISIBLE);
			}else if("hide".equals(TAB)){
				tab_root.setVisibility(View.GONE);
			}else if ("selectShoucang".equals(TAB)){
				resetBtn();
				btn_shoucang.setImageResource(R.drawable.tab_shoucang_focus);
				tv_shoucang.setTextColor(getResources().getColor(R.color.text_focus));
			}else if ("selectShezhi".equals(TAB)){
				resetBtn();
				btn_shezhi.setImageResource(R.drawable.tab_shezhi_focus);
				tv_shezhi.setTextColor(getResources().getColor(R.color.text_focus));
			}
    	}  
    };  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Order matters: initData must set URLaddress before initUI copies it into the home
		// intent, and setupIntent needs the page intents that initUI creates.
		initData();
		initUI();
		initClickListener();
		defaultBtn();
		setupIntent();
		// Registered after the views are bound because onReceive touches tab_root and the buttons;
		// onDestroy unregisters it to pair with this call.
		registerReceiver(MainActivityBroadcast, new IntentFilter(
				"MainActivityBroadcast"));  
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(MainActivityBroadcast);
		super.onDestroy();
	}

	
	private void initData() {
		Intent intent = getIntent();
		// getExtras() is used directly, so the launching intent must carry extras; if the
		// "URLaddress" key is absent, URLaddress becomes null.
		URLaddress = intent.getExtras().getString("URLaddress");
	}
	
	
	private void initUI() {
		//设置参数
		Bundle bundle = new Bundle();
		// This local bundle, not the field of the same name, carries URLaddress, and only the home
		// page intent receives it.
		bundle.putString("URLaddress", URLaddress);
		
		//设置页面
		page_home = new Intent(this, HomeActivity.class);
		page_home.putExtras(bundle);	//把参数放进去
		
		page_dingyue = new Intent(this,DingyueActivity.class);
		page_xiaoxi = new Intent(this, XiaoxiActivity.class);
		page_shoucang = new Intent(this,ShoucangActivity.class);
		page_shezhi = new Intent(this,ShezhiActivity.class);
		
		tab_home = (LinearLayout) findViewById(R.id.tab_home);
		tab_dingyue = (LinearLayout) findViewById(R.id.tab_dingyue);
		tab_xiaoxi = (LinearLayout) findViewById(R.id.tab_xiaoxi);
		tab_shoucang = (LinearLayout) findViewById(R.id.tab_shoucang);
		tab_shezhi = (LinearLayout) findViewById(R.id.tab_shezhi);
		
		tab_root = (LinearLayout) findViewById(R.id.tab_root);
		
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_dingyue = (ImageButton) findViewById(R.id.btn_dingyue);
		btn_xiaoxi = (ImageButton) findViewById(R.id.btn_xiaoxi);
		btn_shoucang = (ImageButton) findViewById(R.id.btn_shoucang);
		btn_shezhi = (ImageButton) findViewById(R.id.btn_shezhi);
		
		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_dingyue = (TextView) findViewById(R.id.tv_dingyue);
		tv_xiaoxi = (TextView) findViewById(R.id.tv_xiaoxi);
		tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
		tv_shezhi = (TextView) findViewById(R.id.tv_shezhi);

	}
	
	
	private void initClickListener() {
		tab_home.setOnClickListener(this);
		tab_dingyue.setOnClickListener(this);
		tab_xiaoxi.setOnClickListener(this);
		tab_shoucang.setOnClickListener(this);
		tab_shezhi.setOnClickListener(this);
	}
	
	
	/**
	 * Matches the TabHost, which starts on the first tab added, TAB_HOME, so the bar and the shown
	 * page agree at launch.
	 */
	private void defaultBtn() {	//默认
		btn_home.setImageResource(R.drawable.tab_home_focus);
		tv_home.setTextColor(getResources().getColor(R.color.text_focus));
	}
	
	
	@Override
	public void onClick(View v) {
		// Clearing all five entries first leaves exactly one highlighted afterwards; an unmatched
		// id leaves every entry in the normal look.
		resetBtn();
		switch (v.getId()) {
		case R.id.tab_home:
			btn_home.setImageResource(R.drawable.tab_home_focus);
			tv_home.setTextColor(getResources().getColor(R.color.text_focus));
			// These tags must match the ones given in setupIntent, or the TabHost will not switch.
			tabHost.setCurrentTabByTag("TAB_HOME");
			// Only the home page gets a real value, under the "URL" extra; the other pages get an
			// empty string. The receivers in ShezhiActivity, ShoucangActivity and XiaoxiActivity
			// ignore the extra and just reload their start page.
			sendtoBroadcast("HomeActivityBroadcast",URLaddress);
			break;
		case R.id.tab_dingyue:
			btn_dingyue.setImageResource(R.drawable.tab_dingyue_focus);
			tv_dingyue.setTextColor(getResources().getColor(R.color.text_focus));
			tabHost.setCurrentTabByTag("TAB_DINGYUE");
			sendtoBroadcast("DingyueActivityBroadcast","");
			break;
		case R.id.tab_xiaoxi:
			btn_xiaoxi.setImageResource(R.drawable.tab_xiaoxi_focus);
			tv_xiaoxi.setTextColor(getResources().getColor(R.color.text_focus));
			tabHost.setCurrentTabByTag("TAB_XIAOXI");
			sendtoBroadcast("XiaoxiActivityBroadcast", "");
			break;
		case R.id.tab_shoucang:
			btn_shoucang.setImageResource(R.drawable.tab_shoucang_focus);
			tv_shoucang.setTextColor(getResources().getColor(R.color.text_focus));
			tabHost.setCurrentTabByTag("TAB_SHOUCANG");
			sendtoBroadcast("ShoucangActivityBroadcast","");
			break;
		case R.id.tab_shezhi:
			btn_shezhi.setImageResource(R.drawable.tab_shezhi_focus);
			tv_shezhi.setTextColor(getResources().getColor(R.color.text_focus));
			tabHost.setCurrentTabByTag("TAB_SHEZHI");
			sendtoBroadcast("ShezhiActivityBroadcast","");
			break;
		default:
			break;
		}
	}

	
	/**
	 * Needed before every highlight, because nothing records which entry was focused last.
	 */
	private void resetBtn() {
		btn_home.setImageResource(R.drawable.tab_home);
		btn_dingyue.setImageResource(R.drawable.tab_dingyue);
		btn_xiaoxi.setImageResource(R.drawable.tab_xiaoxi);
		btn_shoucang.setImageResource(R.drawable.tab_shoucang);
		btn_shezhi.setImageResource(R.drawable.tab_shezhi);

		tv_home.setTextColor(getResources().getColor(R.color.text_normal));
		tv_dingyue.setTextColor(getResources().getColor(R.color.text_normal));
		tv_xiaoxi.setTextColor(getResources().getColor(R.color.text_normal));
		tv_shoucang.setTextColor(getResources().getColor(R.color.text_normal));
		tv_shezhi.setTextColor(getResources().getColor(R.color.text_normal));
	}

	private void setupIntent() {
		// Insertion order fixes the tab indexes at 0 to 4 with home first. Every spec uses
		// app_name as its label and the focus icon as its indicator.
		this.tabHost = getTabHost();
		
		tabHost.addTab(buildTabSpec("TAB_HOME", R.string.app_name,R.drawable.tab_home_focus, this.page_home));
		tabHost.addTab(buildTabSpec("TAB_DINGYUE", R.string.app_name,R.drawable.tab_dingyue_focus, this.page_dingyue));
		tabHost.addTab(buildTabSpec("TAB_XIAOXI", R.string.app_name,R.drawable.tab_xiaoxi_focus, this.page_xiaoxi));
		tabHost.addTab(buildTabSpec("TAB_SHOUCANG", R.string.app_name,R.drawable.tab_shoucang_focus, this.page_shoucang));
		tabHost.addTab(buildTabSpec("TAB_SHEZHI", R.string.app_name,R.drawable.tab_shezhi_focus, this.page_shezhi));
		
	}

	
	/**
	 * Chains tag, label text, icon drawable and an activity intent into one spec; the intent's
	 * activity becomes the tab content.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon, final Intent content) {  
        return this.tabHost.newTabSpec(tag).setIndicator(getString(resLabel), getResources().getDrawable(resIcon)).setContent(content);  
    }
	
	
	//发送广播
	public void sendtoBroadcast(String name , String value){
		Intent intent = new Intent();  
        // FLAG_RECEIVER_REGISTERED_ONLY limits delivery to receivers registered at runtime, as
        // every page here does, and setPackage keeps the broadcast inside this app. The action
        // string picks which page's receiver fires.
        intent.setFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);	
        intent.putExtra("URL", value);
        intent.setAction(name);  
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
	}
	
	
	@Override
    protected void onRestart() {
        super.onRestart();
    }

}
