/*
 * Handles the reply to a duplicate-name check on the contact create screen. The launch count picks
 * the reply type: when it is 1 the reply is read as terminals, otherwise as accounts. A non-zero
 * status shows the server's message. An empty match list shows the holder with the no-match icon.
 * Any matches are stored on the create screen and shown with the match icon. A reply is dropped
 * when the field no longer holds the text it was sent for.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactCreateRepeatCallback extends ResultHandler {

	final EditText text;
	final ContactCreate create;
	/**
	 * Trimmed text the check was sent for, compared with the field's current trimmed text on
	 * arrival.
	 */
	final String expectedText;
	final ImageView imageView;

	ContactCreateRepeatCallback(ContactCreate create, Context context, EditText text, String expectedText, ImageView imageView) {
		super(context);
		this.create = create;
		this.text = text;
		this.expectedText = expectedText;
		this.imageView = imageView;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		// Ignore results for text that has changed since the request was sent
		if (!text.getText().toString().trim().equals(expectedText))
			return;
		// The branch must match the request that was sent, because casting the reply to the other
		// class throws ClassCastException.
		if (IngageApplication.getLaunchCount(create) == 1) {
			JsonTerminals terminals = (JsonTerminals) jsonElement;
			if (terminals == null) {
			} else if (!terminals.scode.equals("0")) {
				// The status code is used as a string resource name to look up the message shown.
				LabelUtils.makeLabelToast(create, StringResources.getStringByName(getContext(), terminals.scode), Toast.LENGTH_SHORT).show();
			} else if (terminals.terminals == null || terminals.terminals.isEmpty()) {
				create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.repate_contact_no);
			} else {
				// Stored on the create screen, where ContactCreateRepeatCheckClick reads it to
				// list the matches in the picker.
				create.terminals = (JsonTerminals) jsonElement;
				imageView.setImageResource(R.drawable.repate_contact);
				// A single match whose name equals the text hides the holder. Otherwise the
				// holder is shown.
				if (create.terminals.terminals.size() == 1 && create.terminals.terminals.get(0).name.equals(text.getText().toString().trim())) {
					create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.GONE);
					return;
				}
				create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
			}
		} else {
			JsonAccounts accounts = (JsonAccounts) jsonElement;
			if (accounts == null) {

			} else if (!accounts.scode.equals("0")) {
				LabelUtils.makeLabelToast(create, StringResources.getStringByName(getContext(), accounts.scode), Toast.LENGTH_SHORT).show();
			} else if (accounts.accounts == null || accounts.accounts.isEmpty()) {
				create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.repate_contact_no);
			} else {
				create.accounts = (JsonAccounts) jsonElement;
				imageView.setImageResource(R.drawable.repate_contact);
				// Same rule as the terminal branch: a reply holding only "Shop A" for the typed
				// text "Shop A " matches after the trim and hides the holder, while two matches,
				// or one with another name, show it.
				if (create.accounts.accounts.size() == 1 && create.accounts.accounts.get(0).name.equals(text.getText().toString().trim())) {
					create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.GONE);
					return;
				}
				create.repeatRow.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
