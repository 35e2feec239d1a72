/*
 * Screen that collects a high-sea pool choice and optional text, then returns them to its caller.
 * onCreate reads the account, reason id, address flag, hint, label, title and prefilled value from
 * the intent, and it shows the pool chooser based on the account's transfer rule and pool id. A
 * pool picked elsewhere arrives through onActivityResult and is kept in highSeaId and highSea
 * across recreation through the saved-state bundle. updateConfirmState recomputes highSeaMissing,
 * and confirm either shows a prompt or returns value, highSeaId and reason.id with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.StringUtils;

public class AccountBackToSea extends BaseActivity implements View.OnClickListener {
	protected JsonDetail account;
	protected EditText input;
	protected TextView valueView;
	/**
	 * Taken from the "reason.id" extra, with -1 when it is absent, and passed back unchanged in
	 * the result.
	 */
	long reasonId;
	boolean showAddress = false;
	View highSeaChooser;
	/**
	 * True when the chooser is visible but the value text is empty; updateConfirmState recomputes
	 * it and the confirm click checks it.
	 */
	boolean highSeaMissing = false;
	String highSeaId;
	String highSea;

	@Override
	public void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		 switch (paramView.getId()) {
		case R.id.confirm:
			// Submission is blocked while a visible chooser has no pool text, and the select_sea
			// template is shown as a toast instead.
			if (this.highSeaMissing) {
				LabelUtils
						.makeLabelToast(
								this,
								LabelUtils
										.getTemplateString(this, R.string.select_sea),
								0).show();
			} else {
				submitResult();
			}
			break;
		case R.id.back:
			goBack();
			break;
		}
		 
	}

	protected void goBack() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 19 with RESULT_OK copies the picked id and name and shows the name.
		// Any other result still rechecks the confirm state below.
		if ((resultCode == Activity.RESULT_OK)
				&& (requestCode == 19)) {
			highSeaId = data.getStringExtra("highSeaId");
			highSea = data.getStringExtra("highSea");
			((TextView) findViewById(R.id.value)).setText(highSea);
		}

		updateConfirmState();
	};

	/**
	 * Derives highSeaMissing from the chooser's visibility and the value view's current text, so
	 * it runs after every text change: pick, restore and create. Example: chooser visible with
	 * text "" gives true; chooser GONE gives false whatever the text.
	 */
	public void updateConfirmState() {
		TextView confirmButton = (TextView) findViewById(R.id.confirm);
		if ((this.highSeaChooser.getVisibility() == View.VISIBLE)
				&& (TextUtils
						.isEmpty(((TextView) findViewById(R.id.value)).getText()
								.toString()))) {
			this.highSeaMissing = true;
		} else {
			this.highSeaMissing = false;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the picked id and name under the same keys that onRestoreInstanceState reads.
		outState.putString("highSeaId", highSeaId);
		outState.putString("highSea", highSea);
		if (!TextUtils.isEmpty(highSea)) {
			((TextView) findViewById(R.id.value)).setText(highSea);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * 系统内存不足，重建调用的方法
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the picked pool, writes its name into the value view after super has restored
		// the views, and then recomputes the confirm state.
		highSeaId = savedInstanceState.getString("highSeaId");
		highSea = savedInstanceState.getString("highSea");
		super.onRestoreInstanceState(savedInstanceState);
		if (!TextUtils.isEmpty(highSea)) {
			((TextView) findViewById(R.id.value)).setText(highSea);
		}
		updateConfirmState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.account_back_to_sea);

		this.input = (EditText) findViewById(R.id.textarea);

		account = getIntent().getParcelableExtra("account");
		reasonId = getIntent().getLongExtra("reason.id", -1);
		showAddress = getIntent().getBooleanExtra("address", false);
		highSeaChooser = findViewById(R.id.choose_highSea);
		highSeaChooser.setOnClickListener(new PoolPickerClickListener(this));
		// The chooser is shown when transferRule is "1" or when the account's highSeaId is not
		// positive; otherwise it is hidden.
		if (account != null && ("1".equals(account.transferRule))
				|| account.highSeaId <= 0) {
			highSeaChooser.setVisibility(View.VISIBLE);
		} else {
			highSeaChooser.setVisibility(View.GONE);
		}
		if (!showAddress) {
			this.input.setVisibility(View.GONE);
		} else {
			this.input.setVisibility(View.VISIBLE);
		}
		// highSeaId starts as the account's current pool id, so confirming without a new pick
		// returns that id.
		highSeaId = String.valueOf(account.highSeaId);
		String hint = getIntent().getStringExtra("hint");
		String label = getIntent().getStringExtra("label");

		TextView labelText = (TextView) findViewById(R.id.label);
		labelText.setText(label);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.confirm).setVisibility(View.VISIBLE);

		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = LabelUtils.getTemplateString(this, R.string.edit);
			((TextView) this.findViewById(R.id.title)).setText(title);

		} else {
			((TextView) this.findViewById(R.id.title)).setText(title);
		}

		if (!TextUtils.isEmpty(hint)) {
			this.input.setHint(hint);
		}

		// Caps the text input at 200 characters.
		this.input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				200) });

		String rawValue = getIntent().getStringExtra("value");
		input.setText(rawValue);
		if (StringUtils.hasText(rawValue)) {
			// Moves the cursor to the end of the prefilled text.
			input.setSelection(rawValue.length());
		}
		if (!TextUtils.isEmpty(account.highSeaName)) {
			((TextView) findViewById(R.id.value)).setText(account.highSeaName);
		}

		updateConfirmState();
	}

	protected void submitResult() {
		Intent data = new Intent();
		data.putExtra("value", input.getText().toString());
		// Falls back to the account's own highSeaId when no id is set.
		data.putExtra("highSeaId", TextUtils.isEmpty(highSeaId) ? String
				.valueOf(account.highSeaId) : highSeaId);
		data.putExtra("reason.id", reasonId);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}
