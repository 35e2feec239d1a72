/*
 * Shows the privacy title and body text. Both are read through LabelUtils.getText from string
 * resources rather than taken straight from the layout.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

/**
 * The privacy terms, opened from the registration screen; the back arrow closes it.
 */
public class Privacy extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		// The back view's listener holds this activity.
		findViewById(R.id.back).setOnClickListener(new PrivacyBackListener(this));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getText(this, R.string.privacy_title));
		((TextView) findViewById(R.id.text)).setText(LabelUtils.getText(this, R.string.privacy_content));
	}
}
