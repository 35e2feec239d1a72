/*
 * When a contact is picked in the order's bottom chooser, writes its name into the
 * ContactsLoadHandler's name field and stores its id as that field's tag. It also copies the
 * contact's mobile number, or tel when mobile is empty, into the order contact-phone field if that
 * field is an EditText.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactChooseListener implements BottomChooseContact.ContactSelectListener {
  final ContactsLoadHandler parent;

  ContactChooseListener(ContactsLoadHandler parent) {
    this.parent = parent;
  }

  @Override
  public void onContactSelected(JsonContact contact) {
    parent.nameText.setText(contact.name);
    parent.nameText.setTag(contact.id);
    EntityDataHolder.ItemValue telItem = parent.owner.dataHolder.getFieldValues()
        .get(EntityDataHolder.buildParamKey("order.contactTel"));
    Object telView = telItem.value;

					// The phone view comes from the owner's dataHolder field map under the key
					// built from order.contactTel; other view types are ignored.
					if (contact != null && telView != null
							&& telView instanceof EditText) {
						String mobile = contact.mobile;
						String value;
						if (TextUtils.isEmpty(mobile)) {
							value = contact.tel;
						} else {
							value = mobile;
						}
						((EditText) telView).setText(value);
					}
    
  }
}
