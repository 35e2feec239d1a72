/*
 * Shows a usage guide web page from Url.getBaseUrl() in a WebView with JavaScript enabled, under a
 * header with a title, a feedback button and a back button. The back button asks for confirmation
 * in a dialog whose action is handled by FunctionGuideCloseListener. The hardware back key walks
 * the history list instead: it purges the current URL, then loads the newest remaining entry or
 * finishes. The back listener is attached in onStart, so it relies on onCreate having looked up
 * backView first.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class FunctionGuide extends BaseActivity implements View.OnClickListener {



	String baseUrl;
    /**
     * URLs used by the back key, newest at the end; entries equal to currentUrl are purged before
     * the last one is popped.
     */
    ArrayList<String> history = new ArrayList<String>();
    String currentUrl;

	View header;
	ProgressBar progressBar;
	TextView titleView;
	WebView webView;
	ImageView backView;
	TextView confirmView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_html);

		 header=findViewById(R.id.header);
		 webView=(WebView)findViewById(R.id.content);
		titleView=(TextView)header.findViewById(R.id.title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.usinghelp));

		confirmView=(TextView)header.findViewById(R.id.confirm);
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setText(LabelUtils.getLabelFromApp(R.string.help_feedback));
		confirmView.setOnClickListener(this);



		progressBar=(ProgressBar)findViewById(R.id.progress);

		backView=(ImageView)header.findViewById(R.id.back);


		// Both clients receive this activity, so page events can reach its fields.
		webView.setWebChromeClient(new FunctionGuideChromeClient(this));
		webView.setWebViewClient(new FunctionGuideWebViewClient(this));


		webView.getSettings().setJavaScriptEnabled(true);//支持js


		webView.loadUrl(Url.getBaseUrl()+"/guide/20151114/index.html");


    }

	@Override
	protected void onStart(){
		super.onStart();

		// Set here rather than in onCreate; repeated onStart calls just replace the same listener.
		backView.setOnClickListener(this);

	}

	/**
	 * Linear scan counting exact matches, e.g. ("a/b/c", '/') gives 2 and an empty string gives 0.
	 */
	public int countChar(String str,char c){
		int n=0;
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)==c){
				n++;
			}
		}
		return n;
	}

	@Override
	public void onClick(View v){
		NBSEventTrace.onClickEvent(v);
		switch(v.getId()){
		case R.id.back:


			// The back button does not leave directly; only the dialog's confirm action, handled
			// by FunctionGuideCloseListener, follows up.
			UiHelper.showAlertDialog(this, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.guide_text2), LabelUtils.getLabelFromApp(R.string.confirm),
					new FunctionGuideCloseListener(this));
			break;
		case R.id.confirm:
			{
				// Feedback opens on top of the guide, which stays in the back stack.
				Intent intent=new Intent(this,FeedBack.class);
				startActivity(intent);
			}
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean ret;
		if((keyCode==KeyEvent.KEYCODE_BACK)){
			  // drop the current page from the history, then go back to the previous one or close
			  if(!history.isEmpty()){
    			// The i-- after a removal re-checks the slot the next element shifted into, so
    			// adjacent duplicates are removed too; e.g. [A, B, B] with currentUrl B leaves
    			// [A], and A is loaded.
    			for(int i=0;i<history.size();i++){
    						if(history.get(i).equals(currentUrl)){
    							history.remove(i);
    							i--;
    						}
    			}

				  if(!history.isEmpty()) {

					  String oldString = history.remove(history.size() - 1);
					  webView.loadUrl(oldString);
				  }else{
					  finish();
				  }
    		}else{
    			finish();
    		}
           // The back key is always consumed here, so the default back handling in super never
           // runs for it.
           ret=true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
