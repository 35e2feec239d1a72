/*
 * Confirms the choice on ColleagueSelect: the uids of the selected users are joined into one
 * string, saved in the app preferences under a key tied to the signed-in user, and the activity
 * finishes with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class ColleagueSelectConfirmClickListener implements View.OnClickListener {

    private ColleagueSelect select;


    ColleagueSelectConfirmClickListener(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }


    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String json = "";
        // Each uid is followed by a comma, so uids 12 and 34 give "12,34,"; with nothing selected,
        // an empty string is stored.
        for (Object user : select.getSelectedUsers()) {
            json += (((JsonUser) user).uid + ",");
        }
        AppContext.getInstance().getPreferences().edit()
                .putString("set_care_" + UserPrefs.loadUser().getUid(), json).commit();
        select.setResult(Activity.RESULT_OK);
        select.finish();
    }
}
