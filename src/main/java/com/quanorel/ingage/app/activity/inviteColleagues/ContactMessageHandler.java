/*
 * Handler tied to ContactSelect that passes each message to the base Handler and then switches on
 * msg.what with no cases, so no message triggers any action here.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.os.Handler;
import android.os.Message;

class ContactMessageHandler extends Handler {
    final ContactSelect contactSelect;

    ContactMessageHandler(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int action = msg.what;
        switch (action) {
        }
    }
}
