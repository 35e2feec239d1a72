/*
 * Shows help for a user who did not get a check code. It reuses the privacy layout and fills its
 * title and body from string resources. The back control goes to CheckCodeHelpCloseListener, and
 * the call control gets ContactHelpListener and is then made visible.
 */
package com.quanorel.ingage.app.activity.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class CheckCodeHelp extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy);
		
		findViewById(R.id.back).setOnClickListener(new CheckCodeHelpCloseListener(this));
		((TextView) findViewById(R.id.title))
		.setText(LabelUtils.getText(this,
				R.string.check_code_lose_title));
		TextView content = (TextView) findViewById(R.id.text);
		String phone = LabelUtils.getText(this,
				R.string.help_phone);
		// The text is wrapped in a SpannableString but no spans are added, so it displays like the
		// plain resource string.
		SpannableString helpText = new SpannableString(LabelUtils.getText(this,
				R.string.check_code_help));
		content.setText(helpText);
		
		View callView = findViewById(R.id.call);
		callView.setOnClickListener(new ContactHelpListener(this));
		callView.setVisibility(View.VISIBLE);
	}
	
}
