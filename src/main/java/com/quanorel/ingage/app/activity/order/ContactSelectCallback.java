/*
 * Applies the contact the user picks in the bottom chooser to AgentOrderCreate. It reaches the
 * name field and the activity through the ContactSearchCallback that created it.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactSelectCallback implements BottomChooseContact.ContactSelectListener {
	final ContactSearchCallback callback;

	ContactSelectCallback(ContactSearchCallback contactSearchCallback) {
		callback = contactSearchCallback;
	}

	@Override
	public void onContactSelected(JsonContact chosenContact) {
		// The name goes into the text and the id into the tag, the same as the single-contact path
		// in ContactSearchCallback.
		callback.nameView.setText(chosenContact.name);
		callback.nameView.setTag(chosenContact.id);
		Object telView = callback.activity.dataHolder.getFieldValues()
				.get(EntityDataHolder.buildParamKey("order.contactTel")).value;
		JsonContact jsonContact = chosenContact;
		// The mobile number is used first; tel is used only when mobile is null or empty. The
		// phone field is written only when order.contactTel holds an EditText.
		if (jsonContact != null && telView != null && telView instanceof EditText) {
			String number = jsonContact.mobile;
			if(TextUtils.isEmpty(number)){
				number = jsonContact.tel;
			}
			((EditText) telView).setText(number);
		}
	}
}
