/*
 * Empties the given text field when its clear control is tapped; the stored create screen
 * reference is not used by the click.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactCreateClearTextClick implements View.OnClickListener {

	final ContactCreate create;
	final EditText text;

	ContactCreateClearTextClick(ContactCreate create, EditText text) {
		this.create = create;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		text.getText().clear();
	}

}
