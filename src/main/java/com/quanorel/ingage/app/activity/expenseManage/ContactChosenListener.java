/*
 * Handles a contact picked in the bottom chooser for a given ReimburseCreate and EditText. The
 * chosen contact's name and id go into that field, and its phone number goes into the form's
 * contact-phone field when that field's value is an EditText.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactChosenListener implements BottomChooseContact.ContactSelectListener {
	final ReimburseCreate activity;
	final EditText contactText;

	ContactChosenListener(ReimburseCreate create,
			EditText text) {
		this.activity = create;
		this.contactText = text;
	}

	@Override
	public void onContactSelected(JsonContact contact) {
		this.contactText.setText(contact.name);
		this.contactText.setTag(Long.valueOf(contact.id));
		EntityDataHolder.ItemValue mobileEntity = this.activity.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactTel"));
		Object mobileObject=mobileEntity.value;
		if ((contact != null) && (mobileObject != null)
				&& ((mobileObject instanceof EditText))) {
			String str = contact.mobile;
			// Fall back to the landline when mobile is null or empty.
			if (TextUtils.isEmpty(str))
				str = contact.tel;
			((EditText) mobileObject).setText(str);
		}
	}
}
