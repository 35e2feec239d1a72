/*
 * Lets the user pick among existing accounts that clash with a scanned account name, or keep the
 * scanned name. It reads the candidate list ("values"), the scanned name ("value") and the
 * create-or-update URL from the starting intent, and builds one clickable row per candidate plus a
 * separate row for the scanned name. Results from follow-up screens (request codes 19 and 24)
 * either submit the request again or pass a contact straight back. When a request completes, the
 * contact goes back to the caller, with "chosen" set only when a real account was picked.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

public class ScanAccountRepeat extends RepeatSubmitActivity {

	LinearLayout accountContainer;
	ArrayList<View> accountViews = new ArrayList<>();
	Url createOrUpdateUrl;
	/**
	 * Only an id above zero marks a real account. The scanned-name row uses -1.
	 */
	JsonAccount chosenAccount;
	View accountRow;
	TextView confirmButton;
	Boolean chosen = true;

	/**
	 * Set from the result of request 19 just before the request is submitted again.
	 */
	String highSeaId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scan_choose_account);

		((TextView) findViewById(R.id.account_text_area_hint)).setText(LabelUtils.getLabelFromApp(R.string.scan_account_not_integrate));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.scan_choose_account));

		accountContainer = (LinearLayout) findViewById(R.id.accounts);
		ArrayList<JsonAccount> accounts = getIntent().getParcelableArrayListExtra("values");
		String currentName = getIntent().getStringExtra("value");
		createOrUpdateUrl = getIntent().getParcelableExtra("create_or_update_url");

		populateAccounts(accounts, currentName);

		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);

		findViewById(R.id.cancel).setOnClickListener(new ScanRepeatCloseListener(this));

		confirmButton = ((TextView) findViewById(R.id.confirm));
		// Confirm starts disabled. Nothing in this class turns it back on.
		confirmButton.setEnabled(false);
		findViewById(R.id.confirm).setOnClickListener(new ScanRepeatConfirmListener(this));
		findViewById(R.id.confirm).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request 19 stores the returned highSeaId and submits the saved URL again, expecting
			// a JsonContactDec.
			if (requestCode == 19) {
				highSeaId = data.getStringExtra("highSeaId");
				submitRequest(createOrUpdateUrl, JsonContactDec.class);
			} else if (requestCode == 24) {
				JsonContactDec contact = (JsonContactDec) data.getParcelableExtra("contact");
				if (contact != null) {
					onSuccess(contact);
				}
			}
		} else {
			// Only a cancelled request 24 closes this screen as cancelled. Other non-OK results
			// are ignored.
			if (requestCode == 24 && resultCode == RESULT_CANCELED) {
				setResult(RESULT_CANCELED);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * currentName must not be null, because equals and length are called on it. Names longer than
	 * 15 characters are cut to 15 plus "...": a 20-character name shows its first 15 characters
	 * and then "...".
	 */
	public void populateAccounts(ArrayList<JsonAccount> accounts, String currentName) {
		int index = 0;
		boolean isFinded = false;
		for (JsonAccount account : accounts) {
			if (currentName.equals(account.name)) {
				isFinded = true;
			}
			View view = View.inflate(this, R.layout.scan_item, null);
			accountViews.add(view);
			((TextView) view.findViewById(R.id.value)).setText(account.name.length() > 15 ? account.name.substring(0, 15) + "..." : account.name);
			view.setOnClickListener(new AccountItemSelectListener(this, account));
			accountContainer.addView(view);
			// Only the last candidate row swaps its short divider for the full-width one.
			if (index == accounts.size() - 1) {
				view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				view.findViewById(R.id.long_bottom_line).setVisibility(View.VISIBLE);
			}
			index++;
		}

		accountRow = findViewById(R.id.account);
		JsonAccount account = new JsonAccount();
		account.name = currentName;
		account.id = -1;
		((TextView) accountRow.findViewById(R.id.value)).setText(currentName.length() > 15 ? currentName.substring(0, 15) + "..." : currentName);
		accountRow.setOnClickListener(new AccountDefaultSelectListener(this, account));
		String strWarning = LabelUtils.getTemplateString(this, R.string.scan_warning_account_repeat);
		strWarning = strWarning.replace("{replace1}", currentName);
		SpannableStringBuilder style = new SpannableStringBuilder(strWarning);
		// The span runs from index 3 up to, but not including, 5 plus the name length. For the
		// name "Acme", indices 3 to 8 are colored.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE69C27")), 3, 4 + currentName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.account_repeat_warning)).setText(style);

		accountRow.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		accountRow.findViewById(R.id.long_bottom_line).setVisibility(View.VISIBLE);

		// If the scanned name exactly matches a candidate, the separate row for it is hidden.
		if (isFinded) {
			findViewById(R.id.account_area).setVisibility(View.GONE);
		} else {
			findViewById(R.id.account_area).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSuccess(JsonBase jsonBase) {
		Intent returnedIntent = new Intent();
		returnedIntent.putExtra("contact", jsonBase);
		// "chosen" is added only for a picked account with a positive id. When it is missing, the
		// caller sees a newly created record.
		if (null != chosenAccount && chosenAccount.id > 0) {
			returnedIntent.putExtra("chosen", true);
		}
		setResult(RESULT_OK, returnedIntent);
		finish();
	}

	@Override
	public void onDuplicate(JsonBase jsonBase) {
		// The response is passed to DuplicateItemsListener. DeleteFlagListener serves the other
		// button.
		UiHelper.showTwoButtonCallbackDialog(this,
				LabelUtils.getTemplateString(this, R.string.dialog_hint),
				LabelUtils.getTemplateString(this, R.string.scan_data_repeat),
				LabelUtils.getTemplateString(this, R.string.do_not_add),
				LabelUtils.getTemplateString(this, R.string.confirm),
				new DuplicateItemsListener(this, jsonBase), new DeleteFlagListener(this));
	}
}
