/*
 * Displays the HTML string from the "content" extra in a WebView with JavaScript and file access
 * turned on, titled by the "title" extra. The back button finishes the activity, and confirm is
 * hidden.
 */
package com.quanorel.ingage.app.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class ViewHtml extends BaseActivity implements View.OnClickListener   {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_html);
		webView = (WebView) findViewById(R.id.content);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getIntent()
				.getStringExtra("title"));
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
        // 设置可以访问文件  
        webSetting.setAllowFileAccess(true);  
        // With a null base URL the page is treated as about:blank, so relative links in the
        // content have no site to resolve against.
        webView.loadDataWithBaseURL(null,
				getIntent().getStringExtra("content"), "text/html", "utf-8",
				null);
		findViewById(R.id.confirm).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
