/*
 * Launches an Android insert intent built from the phone and context of the PhoneMenuListener's
 * span. The listener reaches that span only through the menu it was given.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the phone's new-contact form with the span's number filled in.
 */
class AddNewContactListener implements View.OnClickListener {
    final PhoneMenuListener menu;

    AddNewContactListener(PhoneMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The PHONE extra on the next line prefills the form.
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, menu.span.phone);
        menu.span.context.startActivity(intent);
    }
}
