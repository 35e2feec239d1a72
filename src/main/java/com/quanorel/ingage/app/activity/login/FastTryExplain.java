/*
 * Explains fast-try mode before it starts. It sets the title and intro text, sends the start
 * button to FastTryConfirmClick and sends the back control to FastTryExplainNextClick. The system
 * back key runs the default handling and then cancelAndExit.
 */
package com.quanorel.ingage.app.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Home.MessageCountStore;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class FastTryExplain extends AsyncBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_try_explain);

		findViewById(R.id.back).setOnClickListener(new FastTryExplainNextClick(this));
		
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getText(this,R.string.fast_try_title));
		((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this,
				R.string.fast_try_start));
		findViewById(R.id.fast_try_start).setOnClickListener(new FastTryConfirmClick(this));

	}
	
	/**
	 * Sets RESULT_CANCELED, has MessageCountStore save and clear its counts and clear the user
	 * login, and then finishes. Being final, subclasses cannot change this sequence.
	 */
	final void cancelAndExit(){
		setResult(RESULT_CANCELED);
		MessageCountStore.saveAndClearCounts();
		MessageCountStore.clearUserLogin();

		this.finish();	
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAndExit();
    }
}
