package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Lets the user pick one of the phone's contacts and adds the span's number to it.
 */
class AddToExistingContactListener implements View.OnClickListener {
    final PhoneMenuListener menu;

    AddToExistingContactListener(PhoneMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, menu.span.phone);
        menu.span.context.startActivity(intent);
    }
}
