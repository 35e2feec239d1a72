package com.quanorel.ingage.app.activity.contact;

import android.widget.TextView;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * A field marked red as repeated turns back to the normal text colour once it is edited.
 */
class ResetTextColorWatcher extends TextWatchers.ResetColorWatcher {

	ResetTextColorWatcher(ContactCreate create, TextView text) {
		super(text);
	}
}
