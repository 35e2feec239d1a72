/*
 * Opens a picker that lists the duplicate matches for the typed name when the repeat indicator is
 * tapped. It reads the terminals or accounts that the repeat callback stored on the create screen,
 * chosen by the launch count. It fills the picker with each match plus a trailing no-replace
 * entry, then hides the soft keyboard. ContactCreateRepeatSelectListener handles the entry that is
 * picked.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class ContactCreateRepeatCheckClick implements View.OnClickListener {

	final EditText text;
	final ContactCreate create;

	ContactCreateRepeatCheckClick(ContactCreate create, EditText text) {
		this.create = create;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Nothing happens until a match list has been stored for the current launch type and the
		// field holds non-blank text.
		if (IngageApplication.getLaunchCount(create) == 1 ? create.terminals != null && !TextUtils.isEmpty(text.getText().toString().trim()) : create.accounts != null
				&& !TextUtils.isEmpty(text.getText().toString().trim())) {
			create.upLayout = (IosUperLayout) create.findViewById(R.id.ios_uper_layout);
			// Items are cleared first so that repeated taps do not stack earlier matches.
			create.upLayout.clearItems();
            if (IngageApplication.getLaunchCount(create) == 1) {
                ((TextView) create.upLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(create, R.string.select_agent_introduce));
            } else {
                ((TextView) create.upLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(create, R.string.select_account_introduce));
            }
			create.upLayout.setItemListener(new ContactCreateRepeatSelectListener(this));
			if (IngageApplication.getLaunchCount(create) == 1) {
				for (int i = 0; i < create.terminals.terminals.size(); i++) {
					create.upLayout.addItem(create.terminals.terminals.get(i).name, create.terminals.terminals.get(i).id);
					// An exact match of the trimmed text sets checkEntityType to false; no line
					// here sets it back to true.
					if (create.terminals.terminals.get(i).name.equals(text.getText().toString().trim()))
						create.checkEntityType = false;
				}
			} else {
				for (int i = 0; i < create.accounts.accounts.size(); i++) {
					create.upLayout.addItem(create.accounts.accounts.get(i).name, create.accounts.accounts.get(i).id);
					if (create.accounts.accounts.get(i).name.equals(text.getText().toString().trim()))
						create.checkEntityType = false;
				}
			}
			// The id -1 marks the no-replace entry, which the select listener treats as hiding the
			// picker rather than copying a label.
			create.upLayout.addItem(LabelUtils.getTemplateString(create, R.string.no_replace), -1);
			create.upLayout.setVisibility(View.VISIBLE);
			if (create.upLayout.getVisibility() == View.VISIBLE) {
				View view = create.getWindow().peekDecorView();
				// The keyboard is hidden only when the decor view exists and is attached with a
				// window token.
				if (view != null && view.getWindowToken() != null) {
					InputMethodManager inputmanger = (InputMethodManager) create.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}
	}
}
