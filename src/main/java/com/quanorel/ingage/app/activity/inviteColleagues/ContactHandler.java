/*
 * Handler bound to ContactSelect whose handleMessage reads msg.what but takes no action for any
 * value, including 0, so every message sent to it has no effect.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.os.Handler;
import android.os.Message;

class ContactHandler extends Handler {
    final ContactSelect contactSelect;

    ContactHandler(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void handleMessage(Message msg) {
        int action = msg.what;
        switch (action) {
            case 0:

                break;
            default:
                break;
        }
    }
}
