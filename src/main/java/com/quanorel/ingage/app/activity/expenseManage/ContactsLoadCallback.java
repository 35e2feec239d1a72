/*
 * Result handler for a contact-list request made from ReimburseCreate. On scode "0" it copies the
 * returned contacts into the activity's contacts list and hands that list to the bottom chooser
 * with a ContactChosenFromLoadListener. A single contact is filled straight into the name and
 * phone fields, while two or more open the chooser. An empty list sets the account's
 * hasGetContacts flag and shows a no-contacts toast. Any other scode does nothing, and
 * onErrorHandled is empty.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactsLoadCallback extends ResultHandler {
	final ReimburseCreate activity;
	final BottomChooseContact contactChooser;
	final EditText nameText;

	ContactsLoadCallback(ReimburseCreate create,
			Context context, BottomChooseContact chooser,
			EditText text) {
		super(context);
		this.activity = create;
		this.contactChooser = chooser;
		this.nameText = text;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonContacts jsonContacts = (JsonContacts) element;
		if ("0".equals(jsonContacts.scode)) {
			if (jsonContacts.contacts.isEmpty()) {
				// The flag is set only on this empty path; the non-empty path leaves it unchanged.
				this.activity.chosenAccount.hasGetContacts = true;
				LabelUtils.makeLabelToast(this.activity,
						LabelUtils.getLabelFromApp(R.string.no_contacts), 1)
						.show();
			} else {
				// Clearing first means a repeated load replaces the chooser's list instead of
				// appending to it.
				this.activity.contacts.clear();
				this.activity.contacts.addAll(jsonContacts.contacts);
				this.contactChooser.showContacts(this.activity.contacts,
						this.activity);
				this.contactChooser
						.setContactListener(new ContactChosenFromLoadListener(
								this));
				// A single contact is filled in directly, otherwise the chooser is shown
				if (jsonContacts.contacts.size() != 1) {
					this.contactChooser.setVisibility(View.VISIBLE);
				} else {
					this.nameText.setText(jsonContacts.contacts.get(0).name);
					this.nameText.setTag(Long
							.valueOf(jsonContacts.contacts.get(0).id));
					EntityDataHolder.ItemValue mobileEntity = this.activity.dataHolder.getFieldValues().get(
							EntityDataHolder.buildParamKey("order.contactTel"));
					Object mobileObject=mobileEntity.value;
					if ((jsonContacts.contacts.get(0) != null)
							&& (mobileObject != null)
							&& ((mobileObject instanceof EditText))) {
						// Mobile first, then the landline when mobile is null or empty.
						String str = jsonContacts.contacts.get(0).mobile;
						if (TextUtils.isEmpty(str))
							str = jsonContacts.contacts.get(0).tel;
						((EditText) mobileObject).setText(str);
					}
				}
			}
		}
	}
}
