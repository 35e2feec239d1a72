/*
 * Saves the picker's selected users as the current user's followed colleagues in app preferences,
 * then closes with an OK result.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

import java.util.Iterator;

class SaveCareClickListener implements View.OnClickListener {

    final ColleagueForSelect select;

    SaveCareClickListener(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String userList = "";
        Iterator<JsonUser> it = select.getSelectedUsers().iterator();
        while (it.hasNext()) {
            JsonUser jsonUser = it.next();
            // Builds the uids joined by commas with a trailing comma, e.g. uids 5 and 9 give
            // "5,9,"; no selection stores an empty string.
            userList += jsonUser.uid + ",";
        }

        //设置关注人员
        SharedPreferences config = AppContext.getInstance().getPreferences();
        SharedPreferences.Editor editor = config.edit();
        // The key includes the logged-in uid, so each user on the device keeps a separate list.
        String fatherId = "set_care_" + UserPrefs.loadUser().getUid();
        editor.putString(fatherId, userList);
        // commit writes synchronously, so the value is stored before the screen closes.
        editor.commit();

        select.setResult(Activity.RESULT_OK);
        select.finish();
    }
}
