/*
 * Reacts to edits in the searchable field. After each change it shows the clear icon only for
 * non-empty text and starts a new search through searchCustomize with the repate_contact icon. It
 * then resets that icon to repate_contact_no and drops the stored result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class EntityRepeatContactTextWatcher implements TextWatcher {
	final EntityUpdate entityUpdate;
	final ImageView clearIcon;
	final EditText editText;

	EntityRepeatContactTextWatcher(EntityUpdate entityUpdate,
			ImageView clearIcon, EditText editText) {
		this.entityUpdate = entityUpdate;
		this.clearIcon = clearIcon;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s))
			clearIcon.setVisibility(View.GONE);
		else
			clearIcon.setVisibility(View.VISIBLE);
		entityUpdate.searchCustomize(
				editText,
				(ImageView) entityUpdate.searchItemRoot
						.findViewById(R.id.repate_contact));
		((ImageView) entityUpdate.searchItemRoot
				.findViewById(R.id.repate_contact))
				.setImageResource(R.drawable.repate_contact_no);
		// With customizes null, the repeat-contact click listener does nothing until a new result
		// is stored for the current text.
		entityUpdate.customizes = null;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
