/*
 * Shows the help center web page in a WebView with JavaScript enabled, under a header with a
 * title, a feedback button and a back button. Both the header back button and the hardware back
 * key use the same history walk. That walk removes every entry equal to currentUrl, then loads the
 * newest remaining URL, or finishes the activity when nothing is left. The feedback button opens
 * FeedBack on top of this page.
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
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class HelpCenter extends BaseActivity implements View.OnClickListener {



	String baseUrl;
    /**
     * Back-navigation list with the newest URL last; currentUrl marks the page to discard before
     * going back.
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


		// Chrome and page clients get this activity so they can work with its fields.
		webView.setWebChromeClient(new HelpCenterChromeClient(this));
		webView.setWebViewClient(new HelpCenterWebViewClient(this));


		webView.getSettings().setJavaScriptEnabled(true);//支持js


		webView.loadUrl("http://www.vendor.example/helpcenter/app");


    }

	@Override
	protected void onStart(){
		super.onStart();

		// Attached in onStart, after onCreate has assigned backView.
		backView.setOnClickListener(this);

	}

	/**
	 * Counts occurrences of c by scanning every character; "x.y.z" with '.' gives 2, an empty
	 * string gives 0.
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
		// Unlike the key handler below, this case does not return a value, but it performs the
		// same history walk so both back paths behave alike.
		case R.id.back:
			     // drop the current page from the history, then go back to the previous one or close
			     if(!history.isEmpty()){
    			// Decrementing i after a removal keeps duplicates that sit next to each other from
    			// being skipped; [A, B, B] with currentUrl B becomes [A].
    			for(int i=0;i<history.size();i++){
    						if(history.get(i).equals(currentUrl)){
    							history.remove(i);
    							i--;
    						}
    			}
    			if(!history.isEmpty()){
    			// Popping the newest entry both returns the page to load and shortens the list for
    			// the next back press.
    			String oldString=history.remove(history.size()-1);
    			webView.loadUrl(oldString);
    			 }else{
    				  finish();
    			  }
    		}else{
    			finish();
    		}
			break;
		case R.id.confirm:
			{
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
			  // Same walk as the back button; with history [A] and currentUrl A the list empties
			  // and the activity finishes.
			  if(!history.isEmpty()){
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
           // Back is always consumed here; other keys go to the default handling.
           ret=true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
