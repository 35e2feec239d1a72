/*
 * Shows a web page in a WebView with a back button. JavaScript is enabled, and the plain
 * WebViewClient keeps link navigation inside the view.
 */
package com.quanorel.ingage.app.activity.html;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * “我”页签的销售利器：在应用内打开服务器上的销售利器页面，打开后不再显示新内容提示
 */
public class SalesHtmlActivity extends BaseActivity implements View.OnClickListener {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_html);
		((TextView) findViewById(R.id.title)).setText(R.string.shar_html_screat);
		findViewById(R.id.back).setOnClickListener(this);
		// The shared layout's confirm button is hidden, and only back is wired to this listener.
		findViewById(R.id.confirm).setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// The page path is appended to the base URL that Url returns, so it follows that server.
		webView.loadUrl(Url.getBaseUrl() + "/yi/index.html");
		// The tip flag is marked in onCreate, so it is set when the screen opens, whether or not
		// the page loads.
		AppPreferences.markYiTipsShown();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the back button is registered with this listener.
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
