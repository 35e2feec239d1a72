/*
 * Opens the bottom phone dialog for one contact, listing its telephone and mobile numbers. Picking
 * an entry dials it through DialOptionCallback, and dismissing the dialog with an item starts an
 * SMS through ContactListSmsOptionCallback. Both callbacks reach the context through this
 * listener's holder.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ContactOptionsClickListener implements View.OnClickListener {
    final ContactListAdapter.ContactViewHolder holder;
    final JsonContact contact;

    ContactOptionsClickListener(ContactListAdapter.ContactViewHolder holder,
            JsonContact jsonContact) {
        this.holder = holder;
        this.contact = jsonContact;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is looked up in the owning activity's layout, so it is null when that layout
        // has no bottom_dialog_new view.
        BottomDialogNew dialog = ((BottomDialogNew) (((Activity) holder.owner.context)
                .findViewById(R.id.bottom_dialog_new)));
        // Number of phone entries to show: telephone and/or mobile
        int count = (TextUtils.isEmpty(contact.tel) ? 0 : 1)
                + (TextUtils.isEmpty(contact.mobile) ? 0 : 1);
        // Nothing opens if the contact has neither number or the dialog is missing. With tel set
        // and mobile empty, for example, count is 1 and a single entry is added.
        if (count > 0 && dialog != null) {
            dialog.configure(false, "", 0, count);
            if (!TextUtils.isEmpty(contact.tel)) {
                dialog.addPhoneItem(contact.tel, false);
            }
            if (!TextUtils.isEmpty(contact.mobile)) {
                // The second argument is true only for the mobile entry.
                dialog.addPhoneItem(contact.mobile, true);
            }
            dialog.setItemClickListener(new DialOptionCallback(this));
            dialog.setDismissListener(new ContactListSmsOptionCallback(this));
            dialog.setVisibility(View.VISIBLE);
        }
    }
}
