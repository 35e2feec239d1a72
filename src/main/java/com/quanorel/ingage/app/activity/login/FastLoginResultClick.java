/*
 * Click listener on a FastLogin entry that returns the entry's key and value to the caller as the
 * extras "key" and "value". It shows the value in a long toast, then finishes the activity with
 * RESULT_OK.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

class FastLoginResultClick implements View.OnClickListener {
	
	FastLoginResultClick(FastLogin fastLogin, Map.Entry entry) {
		this.fastLogin = fastLogin;
		this.entry = entry;
	}

	final FastLogin fastLogin;
	final Map.Entry entry;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		intent.putExtra("key", (String) entry.getKey());
		intent.putExtra("value", (String) entry.getValue());
		Toast.makeText(fastLogin, (CharSequence) entry.getValue(), Toast.LENGTH_LONG).show();
		fastLogin.setResult(Activity.RESULT_OK, intent);
		fastLogin.finish();
	}
}
