/*
 * Handles the reply to a contact lookup for the return order form in OrderReturnedCreate. On scode
 * "0" with no contacts, it marks the account as looked up and shows a toast. Otherwise it replaces
 * the activity's contacts, fills the chooser widget and sets a pick listener. A single contact is
 * written straight into the name field and the contact phone field. Several contacts make the
 * chooser visible instead. Other scode values and request errors change nothing here.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactLoadCallback extends ResultHandler {
    final OrderReturnedCreate activity;
    final BottomChooseContact contactWidget;
    /**
     * Field that receives a contact's name as text and its id as a Long tag.
     */
    final EditText nameField;

    ContactLoadCallback(OrderReturnedCreate activity, Context context, BottomChooseContact contactWidget,
            EditText nameField) {
        super(context);
        this.activity = activity;
        this.contactWidget = contactWidget;
        this.nameField = nameField;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonContacts jsonContacts = (JsonContacts) result;

        // Only scode "0" is acted on. Any other code leaves the form untouched.
        if ("0".equals(jsonContacts.scode)) {
            if (jsonContacts.contacts.isEmpty()) {
                // hasGetContacts is set only when the reply is empty. A non-empty reply leaves the
                // flag as it was.
                activity.account.hasGetContacts = true;
                LabelUtils.makeLabelToast(activity,LabelUtils.getLabelFromApp(R.string.no_contacts),Toast.LENGTH_LONG).show();
            } else {
                // The list is cleared before adding, so a repeated lookup replaces the earlier
                // contacts rather than appending to them.
                activity.contacts.clear();
                activity.contacts.addAll(jsonContacts.contacts);
                contactWidget.showContacts(activity.contacts, activity);
                // Picks from the chooser go through ContactLoadPickListener, which fills the same
                // fields as the single-contact path below.
                contactWidget.setContactListener(new ContactLoadPickListener(this));
                // Exactly one contact is filled in directly. For example, a reply with three
                // contacts skips this branch and shows the chooser.
                if (jsonContacts.contacts.size() == 1) {
                    nameField.setText(jsonContacts.contacts.get(0).name);
                    nameField.setTag(Long.valueOf(jsonContacts.contacts.get(0).id));
                    // Looks up the form's contact phone entry by its built key. That entry must
                    // exist, because its value field is read without a check.
                    EntityDataHolder.ItemValue value = activity.dataHolder.getFieldValues().get(
                            EntityDataHolder.buildParamKey("order.contactTel"));
                    Object object = value.value;
                    if (jsonContacts.contacts.get(0) == null || object == null) {
                        // nothing to fill in
                    } else if (object instanceof EditText) {
                        String phone = jsonContacts.contacts.get(0).mobile;
                        String tel = "";
                        // The mobile number wins. tel is used only when mobile is null or empty:
                        // an empty mobile with a non-empty tel writes the tel value.
                        if (TextUtils.isEmpty(phone)) {
                            tel = jsonContacts.contacts.get(0).tel;
                        } else {
                            tel = phone;
                        }
                        ((EditText) object).setText(tel);
                    }
                } else {
                    // More than one contact: the chooser, already filled by showContacts, is made
                    // visible so the user can pick one.
                    contactWidget.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onErrorHandled() {}
}
