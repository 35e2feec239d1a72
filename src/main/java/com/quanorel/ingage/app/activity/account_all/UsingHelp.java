/*
 * Help screen with a header holding back and feedback buttons above a WebView that loads a fixed
 * page with built-in zoom. Both header buttons route to this activity's onClick, which starts
 * FeedBack for the confirm button and Setting for back.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.FeedBack;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class UsingHelp extends BaseActivity implements View.OnClickListener {

		View header;
		TextView titleView;
		TextView confirmButton;
		ImageView backButton;
		
		WebView webView;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.usinghelp);
			header = findViewById(R.id.header);
			backButton = (ImageView) header.findViewById(R.id.back);
			backButton.setOnClickListener(this);
			titleView = (TextView) header.findViewById(R.id.title);
			titleView.setText(LabelUtils.getLabelFromApp(R.string.usinghelp));
			// The header's confirm slot is made visible and relabelled as the feedback entry.
			confirmButton = (TextView) header.findViewById(R.id.confirm);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(LabelUtils.getLabelFromApp(R.string.help_feedback));
			confirmButton.setOnClickListener(this);
			webView =  (WebView) findViewById(R.id.webview);
			webView.loadUrl("http://www.baidu.com/");
			WebSettings webSettings = webView.getSettings();
			webSettings.setBuiltInZoomControls(true);
			webView.setWebViewClient(new HelpWebViewClient(this));
		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.confirm:
				Intent intent = new Intent(this, FeedBack.class);
				startActivity(intent);
				break;
			// Back starts Setting as a new activity and does not finish this one, so the help
			// screen stays on the back stack beneath it.
			case R.id.back:
				Intent intent1 = new Intent(this, Setting.class);
				startActivity(intent1);
				break;
			default:
				break;
			}
		}

}
