/*
 * When a contact is picked from the bottom chooser, it fills the order's contact name field and
 * keeps the contact id as that view's tag. It then copies the contact's mobile, or its tel when
 * the mobile is empty, into the order.contactTel field if that field is an EditText.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactLoadPickListener implements BottomChooseContact.ContactSelectListener {
    final ContactLoadCallback callback;

    ContactLoadPickListener(ContactLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onContactSelected(JsonContact contact) {
        callback.nameField.setText(contact.name);
        callback.nameField.setTag(Long.valueOf(contact.id));
        // The value holder is looked up by the key built from order.contactTel; its value is the
        // bound view, tested below.
        EntityDataHolder.ItemValue value = callback.activity.dataHolder.getFieldValues().get(
                EntityDataHolder.buildParamKey("order.contactTel"));
        Object object = value.value;

        if (contact == null || object == null) {
            // nothing to fill in
        } else if (object instanceof EditText) {
            String phone = contact.mobile;
            String tel = "";
            // Mobile wins over tel: for example, an empty mobile with a tel set puts the tel in
            // the field.
            if (TextUtils.isEmpty(phone)) {
                tel = contact.tel;
            } else {
                tel = phone;
            }
            ((EditText) object).setText(tel);
        }
    }
}
