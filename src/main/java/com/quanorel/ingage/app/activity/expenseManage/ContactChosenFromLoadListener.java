/*
 * Handles a contact picked in the bottom chooser that ContactsLoadCallback set up. It writes the
 * contact's name into that callback's name field, keeps the contact id as the field's tag, and
 * fills the form's contact-phone field when that field's value is an EditText.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactChosenFromLoadListener implements
		BottomChooseContact.ContactSelectListener {
	final ContactsLoadCallback parent;

	ContactChosenFromLoadListener(ContactsLoadCallback loadCallback) {
		this.parent = loadCallback;
	}

	@Override
	public void onContactSelected(JsonContact contact) {
		this.parent.nameText.setText(contact.name);
		this.parent.nameText.setTag(Long.valueOf(contact.id));
		EntityDataHolder.ItemValue mobileEntity = this.parent.activity.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactTel"));
		Object mobileObject=mobileEntity.value;
		if ((contact != null) && (mobileObject != null)
				&& ((mobileObject instanceof EditText))) {
			String str = contact.mobile;
			// The mobile number is preferred; the landline is used only when mobile is null or
			// empty.
			if (TextUtils.isEmpty(str))
				str = contact.tel;
			((EditText) mobileObject).setText(str);
		}
	}
}
