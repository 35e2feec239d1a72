/*
 * Click handler that stores the selected users' uids as one comma-joined string in app
 * preferences. The key is tied to the logged-in user's uid. It then finishes ContactSelect with
 * RESULT_OK.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.app.session.UserPrefs;

class SaveCareClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    SaveCareClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String user = "";

        for (JsonUser jsonUser : contactSelect.getSelectedUsers()) {
            // Each uid is followed by a comma, so uids 5 and 9 give "5,9,", and an empty selection
            // stores an empty string.
            user = user + jsonUser.uid + ",";
        }

        AppContext.getInstance().getPreferences()
                .edit()
                .putString("set_care_" + UserPrefs.loadUser().getUid(), user)
                .commit();
        // The preference commit is synchronous, so the value is written before the result is set
        // and the screen finishes.
        contactSelect.setResult(Activity.RESULT_OK);
        contactSelect.finish();
    }
}
