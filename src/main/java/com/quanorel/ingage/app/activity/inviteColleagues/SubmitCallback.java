/*
 * Result handler for a submit request from ContactSelect. When the response's scode is "0", it
 * opens a per-user preference file, resets the invite dialog flag to false and shows the success
 * message. Other codes are ignored, and onErrorHandled adds nothing.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SubmitCallback extends ResultHandler {
    final ContactSelect contactSelect;

    SubmitCallback(ContactSelect contactSelect, Context context) {
        super(context);
        this.contactSelect = contactSelect;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonAttendanceSubmit submitResult = (JsonAttendanceSubmit) result;
        if (submitResult.scode.equals("0")) {
            // The file name joins the string form of the loaded user object with the
            // invite_contact suffix, and the preferences object is kept on ContactSelect.
            contactSelect.preferences = contactSelect.getSharedPreferences(UserPrefs.loadUser()
                    + InviteColleagues.PREF_INVITE_CONTACT, Context.MODE_PRIVATE);
            // commit writes synchronously, so the flag is stored before the success message is
            // shown.
            contactSelect.preferences.edit().putBoolean(InviteColleagues.KEY_DIALOG_SHOWN, false).commit();
            contactSelect.showInviteSuccess();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
