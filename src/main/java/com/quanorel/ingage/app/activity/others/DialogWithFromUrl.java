/*
 * Shows the page from the "dialog_url" extra in a JavaScript-enabled WebView, with chrome and page
 * clients that receive this activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class DialogWithFromUrl extends AsyncBaseActivity {

	String dialogUrl;

	ProgressBar progressBar;
	WebView webView;
	ImageView backButton;
	TextView titleView;
	LinearLayout headerLayout;

	String cachedUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_with_url);

		headerLayout = (LinearLayout) findViewById(R.id.header);
		webView = (WebView) findViewById(R.id.dialog_web_view);
		titleView = (TextView) findViewById(R.id.title);
		dialogUrl = getIntent().getStringExtra("dialog_url");

		// finish only marks the activity to close; onCreate carries on, so the views and clients
		// below are still set up.
		if (TextUtils.isEmpty(dialogUrl)) {
			finish();
		}
		progressBar = (ProgressBar) findViewById(R.id.progress);

		backButton = (ImageView) headerLayout.findViewById(R.id.back);
		backButton.setOnClickListener(new DialogCloseListener(DialogWithFromUrl.this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new DialogChromeClient(this));

		webView.setWebViewClient(new DialogWebViewClient(this));

		webView.loadUrl(dialogUrl);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart always follows onCreate, so this back listener replaces DialogCloseListener
		// before the button can be tapped. It is set anew on every start.
		backButton.setOnClickListener(new DialogBackListener(this));
	}
}
