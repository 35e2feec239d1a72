/*
 * Lets the user choose whether a quick sign-in goes to an opportunity or an account, showing only
 * the options the menu permissions allow and warning when neither is allowed. The two row
 * listeners handle the taps. A chosen object that comes back under request code 25 is passed on to
 * this screen's caller, and the screen then closes.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;

public class SendQuickSignIn extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_sms);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this,
				R.string.send_quick_sign_in));
		findViewById(R.id.back)
				.setOnClickListener(new SendQuickSignInCloseListener(this));
		((ImageView) findViewById(R.id.back))
				.setImageResource(R.drawable.login_back_xml);
		View select1 = findViewById(R.id.select_1);
		((ImageView) select1.findViewById(R.id.image))
				.setImageResource(R.drawable.menu_opp_gray);
		select1.setOnClickListener(new SendQuickSignInOpportunityListener(this));
		View select2 = findViewById(R.id.select_2);
		select2.setOnClickListener(new SendQuickSignInAccountListener(this));

		// Hiding either option also hides the short divider between the rows; when both are hidden
		// the outer dividers go too, and an alert wired to SendQuickSignInCancelListener is shown.
		if (!JsonMenuItem.canShow("opportunity")) {
			select1.setVisibility(View.GONE);
			findViewById(R.id.short_line).setVisibility(View.GONE);
		}
		if (!JsonMenuItem.canShow("account")) {
			select2.setVisibility(View.GONE);
			findViewById(R.id.short_line).setVisibility(View.GONE);
		}
		if (!JsonMenuItem.canShow("account")
				&& !JsonMenuItem.canShow("opportunity")) {
			findViewById(R.id.long_line_top).setVisibility(View.GONE);
			findViewById(R.id.long_line_bottom).setVisibility(View.GONE);
			UiHelper.showAlertDialog(
					this,
					LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this, R.string.no_permission),
					LabelUtils.getTemplateString(this, R.string.confirm),
					new SendQuickSignInCancelListener(this));

		}
		((TextView) findViewById(R.id.select_1).findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this,
						R.string.send_to_opp));
		((TextView) findViewById(R.id.select_2).findViewById(R.id.text_name))
				.setText(LabelUtils.getTemplateString(this,
						R.string.send_to_account));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 25, only RESULT_OK with a non-null "chosen_object" is forwarded, after
		// which the screen finishes. The break then leads on to the superclass call, while any
		// other outcome for code 25 returns before it. Other codes go straight to the superclass.
		switch (requestCode) {
		case 25:
			if (resultCode == RESULT_OK && data != null) {
				JsonElement element = data
						.getParcelableExtra("chosen_object");
				if (element != null) {
					Intent intent = new Intent();
					intent.putExtra("chosen_object", element);
					setResult(RESULT_OK, intent);
					finish();
					break;
				}
			}
			return;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Starts with request code 25, the same code this screen handles in its own onActivityResult,
	 * so the caller receives the forwarded object in its result.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, SendQuickSignIn.class);
		context.startActivityForResult(intent, 25);
	}
}
