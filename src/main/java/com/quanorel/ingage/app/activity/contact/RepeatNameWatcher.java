/*
 * Watches the contact name field on the create screen. After each edit it shows or hides the clear
 * icon, runs the customize search and compares the trimmed name with ContactCreate's terminal or
 * account list. An exact match hides the repeat holder row and clears checkEntityType. Both lists
 * are then dropped.
 */
package com.quanorel.ingage.app.activity.contact;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;

//a textwatcher
class RepeatNameWatcher implements TextWatcher {

	ImageView clearIcon;// clear text icon
	EditText nameEdit;
	ContactCreate creator;

	RepeatNameWatcher(ContactCreate creator,ImageView clearicon, EditText nameEdit) {
		this.creator = creator;
		this.clearIcon = clearicon;
		this.nameEdit = nameEdit;

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Each edit starts by assuming the entity type must be checked; a name match below turns
		// this off again.
		creator.checkEntityType = true;

		if (TextUtils.isEmpty(arg0))
			clearIcon.setVisibility(View.GONE);
		else
			clearIcon.setVisibility(View.VISIBLE);

		// The search runs before the icon is reset, so right after each edit the icon shows
		// repate_contact_no.
		creator.searchCustomizes(nameEdit, (ImageView) creator.repeatRow
				.findViewById(R.id.repate_contact));
		((ImageView) creator.repeatRow.findViewById(R.id.repate_contact))
				.setImageResource(R.drawable.repate_contact_no);
		// a value of 1 compares against terminals, anything else against accounts
		if (IngageApplication.getLaunchCount(creator) == 1) {
			// When the list is null, nothing is compared and checkEntityType stays true.
			if (creator.terminals != null) {
				for (int i = 0; i < creator.terminals.terminals.size(); i++) {

					// Names are compared with equals on the trimmed text. For example, typing
					// "Acme " matches a stored "Acme", but "acme" does not.
					if (creator.terminals.terminals.get(i).name.equals(nameEdit.getText()
							.toString().trim())) {

						creator.repeatRow.findViewById(R.id.repate_holder).setVisibility(
								View.GONE);
						creator.checkEntityType = false;

					}
				}
				if (creator.terminals.terminals.size() == 1) {
					if (creator.terminals.terminals.get(0).name.equals(nameEdit
							.getText().toString().trim())) {
						creator.repeatRow.findViewById(R.id.repate_holder).setVisibility(
								View.GONE);
					}
				}
			}
		} else {
			if (creator.accounts != null) {
				for (int i = 0; i < creator.accounts.accounts.size(); i++) {
					// The same exact, case-sensitive, trimmed comparison as for terminals, applied
					// to account names.
					if (creator.accounts.accounts.get(i).name.equals(nameEdit
							.getText().toString().trim())) {
						creator.repeatRow.findViewById(R.id.repate_holder).setVisibility(
								View.GONE);
						creator.checkEntityType = false;

					}

				}
				if (creator.accounts.accounts.size() == 1) {
					if (creator.accounts.accounts.get(0).name.equals(nameEdit
							.getText().toString().trim())) {
						creator.repeatRow.findViewById(R.id.repate_holder).setVisibility(
								View.GONE);
					}
				}
			}
		}
		// Both lists are cleared after every comparison, so the next edit compares names only if
		// the lists are set again before it.
		creator.accounts = null;
		creator.terminals = null;
	}

}
