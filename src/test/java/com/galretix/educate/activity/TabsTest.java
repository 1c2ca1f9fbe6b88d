/*
 * Robolectric tests of MainActivity's five-tab host. MainActivity starts with a "URLaddress"
 * extra, and each tab's page is built separately from its tab spec's content intent. Helpers
 * simulate link clicks, back presses, tab clicks and "MainActivityBroadcast" intents. Assertions
 * check which tab's icon and text colour show focus, whether the tab bar (tab_root) is visible,
 * and which url each page's WebView loaded last. The main looper is idled after each action so
 * that posted work and broadcasts run before checking.
 */
package com.galretix.educate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galretix.educate.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	/**
	 * Each name maps to view ids "btn_", "tv_" and "tab_" plus the name, to drawable "tab_" plus
	 * the name with an optional "_focus", and to tab tag "TAB_" plus the upper-cased name, so
	 * "dingyue" gives "TAB_DINGYUE".
	 */
	static final String[] TABS = {"home", "dingyue", "xiaoxi", "shoucang", "shezhi"};
	static final String HOME = "http://127.0.0.1/home.html";
	static final String SERVER = "http://203.0.113.1/yze/";
	static final String COLLECT = SERVER + "myCollect/mWeb_myCollect.do";
	static final String INSTALLED = SERVER + "showInstalled/mWeb_showInstalled.do";

	private MainActivity main;

	@Before
	public void startMain() {
		main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("URLaddress", HOME)).setup().get();
	}

	/**
	 * Looks ids up by name at runtime so one loop covers all tabs; getIdentifier returns 0 for an
	 * unknown name, and the assertions then fail.
	 */
	private int res(String name, String type) {
		return main.getResources().getIdentifier(name, type, main.getPackageName());
	}

	/**
	 * The focused tab must show its "_focus" drawable and text_focus colour, and every other tab
	 * its plain drawable and text_normal. The tab name is each assertion's message.
	 */
	private void assertFocused(String focused) {
		for (String tab : TABS) {
			boolean on = tab.equals(focused);
			ImageButton btn = main.findViewById(res("btn_" + tab, "id"));
			TextView tv = main.findViewById(res("tv_" + tab, "id"));
			assertEquals(tab, res("tab_" + tab + (on ? "_focus" : ""), "drawable"), shadowOf(btn.getDrawable()).getCreatedFromResId());
			assertEquals(tab, main.getColor(on ? R.color.text_focus : R.color.text_normal), tv.getCurrentTextColor());
		}
	}

	private int bar() {
		return main.findViewById(R.id.tab_root).getVisibility();
	}

	//the host starts no tab activity: make it from the tab's own content intent
	@SuppressWarnings("unchecked")
	private Activity page(String tab) throws Exception {
		Intent content = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("TAB_" + tab.toUpperCase())).getContentAsIntent();
		Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(content.getComponent().getClassName()), content).setup().get();
		// Seeds the history with the page's start url so that a later back press can return to it.
		shadowOf(web(page)).pushEntryToHistory(shadowOf(web(page)).getLastLoadedUrl());
		return page;
	}

	private static WebView web(Activity page) {
		return page.findViewById(R.id.homeWebView);
	}

	//the host's WebView keeps no history: record each page that a link loads
	private static void open(Activity page, String url) {
		ShadowWebView web = shadowOf(web(page));
		web.getWebViewClient().shouldOverrideUrlLoading(web(page), url);
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// Idling delivers any broadcast the page's client sent, such as one hiding the bar, before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity page) {
		page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Advances the main looper clock by 300 ms so that tasks the back handler posts with a
		// delay inside that span run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private void tab(String tab) {
		main.findViewById(res("tab_" + tab, "id")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void broadcast(String value) {
		// setPackage makes the broadcast go only to receivers in the app's own package.
		main.sendBroadcast(new Intent("MainActivityBroadcast").putExtra("TAB", value).setPackage(main.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsFiveTabsWithHomeHighlighted() {
		for (String tab : TABS) {
			assertNotNull(tab, shadowOf(main.getTabHost()).getSpecByTag("TAB_" + tab.toUpperCase()));
		}
		assertFocused("home");
		assertEquals(View.VISIBLE, bar());
	}

	@Test
	public void homeLoadsURLaddressAndItsTabReloadsIt() throws Exception {
		// Home must reload HOME when its tab is clicked again, even after a link moved it to
		// another page and another tab was selected.
		Activity home = page("home");
		assertEquals(HOME, shadowOf(web(home)).getLastLoadedUrl());
		open(home, "http://127.0.0.1/other.html");
		assertEquals("http://127.0.0.1/other.html", shadowOf(web(home)).getLastLoadedUrl());
		tab("dingyue");
		tab("home");
		assertFocused("home");
		assertEquals("TAB_HOME", main.getTabHost().getCurrentTabTag());
		assertEquals(HOME, shadowOf(web(home)).getLastLoadedUrl());
	}

	@Test
	public void eachTabHighlightsAloneAndReloadsItsPage() throws Exception {
		// Each row pairs a tab with the url its page starts on. The loop loads a foreign page,
		// clicks the tab and expects the start url again.
		String[][] starts = {{"dingyue", SERVER + "subscribe/mWeb_subscribe.do"}, {"xiaoxi", SERVER + "myReceivePush/mWeb_myReceivePush.do"},
				{"shoucang", COLLECT}, {"shezhi", INSTALLED}};
		for (String[] start : starts) {
			Activity page = page(start[0]);
			assertEquals(start[1], shadowOf(web(page)).getLastLoadedUrl());
			web(page).loadUrl("http://127.0.0.1/elsewhere.html");
			tab(start[0]);
			assertFocused(start[0]);
			assertEquals("TAB_" + start[0].toUpperCase(), main.getTabHost().getCurrentTabTag());
			assertEquals(start[0], start[1], shadowOf(web(page)).getLastLoadedUrl());
		}
	}

	@Test
	public void barFollowsThePages() {
		broadcast("hide");
		assertEquals(View.GONE, bar());
		broadcast("show");
		assertEquals(View.VISIBLE, bar());
		broadcast("selectShoucang");
		assertFocused("shoucang");
		broadcast("selectShezhi");
		assertFocused("shezhi");
		// An unknown "TAB" value changes neither the focused tab nor the bar's visibility.
		broadcast("unknown");
		assertFocused("shezhi");
		assertEquals(View.VISIBLE, bar());
	}

	//opening an item hides the bar; back walks the history and shows the bar on leaving the first item
	private void listPage(String tab, String list, String backLink) throws Exception {
		Activity page = page(tab);
		ShadowWebView web = shadowOf(web(page));
		// List pages must keep file access off.
		assertFalse(web(page).getSettings().getAllowFileAccess());
		open(page, "http://127.0.0.1/item1.html");
		open(page, "http://127.0.0.1/item2.html");
		assertEquals(View.GONE, bar());
		back(page);
		assertEquals("http://127.0.0.1/item1.html", web(page).getUrl());
		assertEquals(View.GONE, bar());
		back(page);
		assertEquals(list, web(page).getUrl());
		assertEquals(View.VISIBLE, bar());

		open(page, "http://127.0.0.1/item3.html");
		assertEquals(View.GONE, bar());
		// The backLink is a "back:" address rather than a page. The client must turn it into the
		// list url and show the bar again.
		open(page, backLink);
		assertEquals(list, web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, bar());
	}

	@Test
	public void xiaoxiListAndItems() throws Exception {
		listPage("xiaoxi", SERVER + "myReceivePush/mWeb_myReceivePush.do", "back:receive");
	}

	@Test
	public void xiaoxiLetsGoOfItsReceiverAtDestroy() {
		// If the destroyed activity still received the tab's reload broadcast, its WebView would
		// no longer show HOME.
		ActivityController<XiaoxiActivity> xiaoxi = Robolectric.buildActivity(XiaoxiActivity.class).setup();
		web(xiaoxi.get()).loadUrl(HOME);
		xiaoxi.destroy();
		tab("xiaoxi");
		assertEquals(HOME, shadowOf(web(xiaoxi.get())).getLastLoadedUrl());
	}

	@Test
	public void shoucangListAndItems() throws Exception {
		listPage("shoucang", COLLECT, "back:collect");
	}

	@Test
	public void shezhiRoutesItsLinks() throws Exception {
		Activity shezhi = page("shezhi");
		ShadowWebView web = shadowOf(web(shezhi));
		open(shezhi, SERVER + "news/mWeb_toShowNewsDetail.do?id=1");
		assertEquals(View.GONE, bar());
		open(shezhi, COLLECT);
		assertEquals(View.VISIBLE, bar());
		// Both links must focus the shoucang tab, show the bar and load COLLECT. The bar is hidden
		// first so that the visibility check proves the link showed it.
		for (String link : new String[] {"back:collect", "show:collection"}) {
			broadcast("hide");
			tab("shezhi");
			open(shezhi, link);
			assertFocused("shoucang");
			assertEquals(View.VISIBLE, bar());
			assertEquals(COLLECT, web.getLastLoadedUrl());
		}
		broadcast("hide");
		open(shezhi, "back:installed");
		assertEquals(INSTALLED, web.getLastLoadedUrl());
		assertEquals(View.VISIBLE, bar());
		open(shezhi, "http://127.0.0.1/page.html");
		assertEquals(View.GONE, bar());
		// "back:choice" must start EduMainActivity and finish the shezhi page.
		open(shezhi, "back:choice");
		assertEquals(EduMainActivity.class.getName(), shadowOf(shezhi).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shezhi.isFinishing());
	}

	@Test
	public void shezhiBackKey() throws Exception {
		// Back from a news detail returns to INSTALLED and shows the bar. Back after
		// "show:collection" restores the shezhi focus and reloads INSTALLED.
		Activity shezhi = page("shezhi");
		open(shezhi, SERVER + "news/mWeb_toShowNewsDetail.do?id=1");
		assertEquals(View.GONE, bar());
		back(shezhi);
		assertEquals(INSTALLED, web(shezhi).getUrl());
		assertEquals(View.VISIBLE, bar());

		open(shezhi, "show:collection");
		assertFocused("shoucang");
		back(shezhi);
		assertFocused("shezhi");
		assertEquals(INSTALLED, shadowOf(web(shezhi)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, bar());
	}
}
