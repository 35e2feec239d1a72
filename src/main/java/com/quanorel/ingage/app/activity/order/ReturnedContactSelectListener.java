/*
 * Fills the return order form from a contact chosen in the contact chooser. The name field gets
 * the contact's name and a Long id tag. If the contact phone entry is an EditText, it gets the
 * mobile number, or the tel value when mobile is empty.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

/**
 * Does the same filling as ContactLoadPickListener, but holds the activity and name field itself
 * instead of going through a ContactLoadCallback.
 */
class ReturnedContactSelectListener implements BottomChooseContact.ContactSelectListener {
    final OrderReturnedCreate activity;
    final EditText nameField;

    ReturnedContactSelectListener(OrderReturnedCreate activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public void onContactSelected(JsonContact contact) {
        // The contact must be non-null here, because its name and id are read before the check
        // below.
        nameField.setText(contact.name);
        nameField.setTag(Long.valueOf(contact.id));

        // The form must contain an entry for the contact phone key, since that entry's value is
        // read without a check.
        EntityDataHolder.ItemValue value = activity.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactTel"));

        if (contact == null || value.value == null) {
            // nothing to fill in
        } else if (value.value instanceof EditText) {
            String phone = contact.mobile;
            String tel = "";
            // Mobile first. tel is used when mobile is null or empty; for example, an empty mobile
            // with a tel value writes the tel value.
            if (TextUtils.isEmpty(phone)) {
                tel = contact.tel;
            } else {
                tel = phone;
            }
            ((EditText) value.value).setText(tel);
        }
    }
}
