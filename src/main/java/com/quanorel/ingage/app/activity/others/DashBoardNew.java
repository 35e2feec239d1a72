/*
 * Hosts a web report page in a WebView. onCreate sets the title and installs chrome and page
 * clients that receive this activity. It then stores the user's session as a cookie for the target
 * URL and loads that URL. The header back button and the hardware back key follow the same rules.
 * At the root page, or with no currentUrl, back opens the side menu when one exists and closes the
 * screen otherwise. On other pages it steps back through the WebView history, or closes when none
 * is left. titleForUrl maps report URLs to screen titles.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;

import java.util.ArrayList;

public class DashBoardNew extends ScrollActivity implements View.OnClickListener {

	WebView contentWebView;

	View headerView;
	TextView titleView;

	TextView subTitleView;
	ImageView backButton;
	ProgressBar progressBar;
	String currentUrl;

	String pendingTitle;

	ArrayList<String> history = new ArrayList<String>();
	boolean fromMoreApp;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		String title = getIntent().getStringExtra("title");
		String originUrl = getIntent().getStringExtra("url");

		setContentView(R.layout.new_dashboard);

		fromMoreApp = getIntent().getBooleanExtra("from_more_app", false);

		headerView = findViewById(R.id.header);
		contentWebView = (WebView) findViewById(R.id.content);

		titleView = (TextView) headerView.findViewById(R.id.title);
		title = TextUtils.isEmpty(title) ? LabelUtils.getTemplateString(this, R.string.menu_new_dashboard) : title;
		titleView.setText(title);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		backButton = (ImageView) headerView.findViewById(R.id.back);
		backButton.setImageResource(R.drawable.login_back_xml);
		backButton.setOnClickListener(DashBoardNew.this);

		contentWebView.setWebChromeClient(new DashBoardChromeClient(this));

		contentWebView.setWebViewClient(new DashBoardWebViewClient(this));

		// CookieSyncManager needs its instance created before getInstance().sync() is called
		// below. Accepting cookies keeps the session cookie that is set later.
		CookieSyncManager.createInstance(DashBoardNew.this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		WebSettings webSettings = contentWebView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);

		// Without a "url" extra, a fixed report index address is used; whichever URL is chosen
		// also receives the cookie.
		String url = TextUtils.isEmpty(originUrl) ? "http://203.0.113.10:8088/portal/report/index.action"
				: originUrl;

		// The session string is stored as the cookie for this URL and synced before loadUrl, so
		// the first page request carries it.
		cookieManager.setCookie(url, UserPrefs.loadUser().getSession());
		CookieSyncManager.getInstance().sync();
		contentWebView.loadUrl(url);
	}

	/**
	 * The URL picks a more specific label only when the screen was opened with the fenzhong_panel
	 * label as its title. Matching is by substring, in the order below: a URL containing
	 * "/report/index.action/sales-rank.action" gives salse_list_panel, and an empty or unmatched
	 * URL falls back to fenzhong_panel. Any other title extra, including null, is returned
	 * unchanged.
	 */
	public String titleForUrl(String url) {
		String title = getIntent().getStringExtra("title");
		if (TextUtils.equals(title, LabelUtils.getLabelFromApp(R.string.fenzhong_panel))) {
			if (TextUtils.isEmpty(url)) {
				title = LabelUtils.getLabelFromApp(R.string.fenzhong_panel);
			}
			else if (url.contains("/report/index.action/platinum-rank.action")) {
				title = LabelUtils.getLabelFromApp(R.string.Platinum_ranking);
			} else if (url.contains("/report/index.action/sales-rank.action")) { // 销售排名
				title = LabelUtils.getLabelFromApp(R.string.salse_list_panel);
			} else if (url.contains("/report/index.action/salesRate-rank.action")) {
				title = LabelUtils.getLabelFromApp(R.string.salse_list_down_panel);
			} else if (url.contains("/report/index.action/city-salesrate.action")) {
				title = LabelUtils.getLabelFromApp(R.string.city_sale_panel);
			} else if (url.contains("/report/index.action/achievement.action")) {
				title = LabelUtils.getLabelFromApp(R.string.sigle_people_panel);
			} else {
				title = LabelUtils.getLabelFromApp(R.string.fenzhong_panel);
			}
		}
		return title;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registers the same back listener set in onCreate again on each start.
		backButton.setOnClickListener(DashBoardNew.this);
	}

	@Override
	protected void onSpecialError() {

	}

	/**
	 * Counts how often ch occurs, e.g. countChar("a/b/c", '/') returns 2; a null target throws.
	 */
	public int countChar(String target, char ch) {
		int count = 0;
		for (int i = 0; i < target.length(); i++)
			if (target.charAt(i) == ch)
				count++;

		return count;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			startActivity(new Intent(this, FeedBack.class));
			break;
		case R.id.back:
			// A currentUrl ending in "/index.action" and a null currentUrl are handled alike. Back
			// opens the inherited menuActivity if it is not already showing and does nothing if it
			// is; with no menuActivity the screen finishes.
			if (currentUrl != null) {
					if (currentUrl.endsWith("/index.action")) {
					if (menuActivity != null) {
						if (!menuActivity.isMenuShown()) {
							menuActivity.showMenu();
						}
					} else {
						finish();
					}
				} else if (contentWebView.canGoBack()) {
					contentWebView.goBack();
				} else {
					finish();
				}
			} else {
				if (menuActivity != null) {
					if (!menuActivity.isMenuShown()) {
						menuActivity.showMenu();
					}
				} else {
					finish();
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key follows the same rules as the header button and always consumes
		// the event; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentUrl != null) {
					if (currentUrl.endsWith("/index.action")) {
					if (menuActivity != null) {
						if (!menuActivity.isMenuShown()) {
							menuActivity.showMenu();
						}
					} else {
						finish();
					}
				} else if (contentWebView.canGoBack()) {
					contentWebView.goBack();
				} else {
					finish();
				}
			} else {
				if (menuActivity != null) {
					if (!menuActivity.isMenuShown()) {
						menuActivity.showMenu();
					}
				} else {
					finish();
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
