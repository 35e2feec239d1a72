/*
 * Runs on a worker thread. It turns the id-name entries of a colleagues reply into full
 * JsonColleague records through ColleagueDbHelper, then posts them to ActivityList's UI thread
 * through ColleaguesUpdateRunnable.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class ColleaguesFetchRunnable implements Runnable {
    final ColleaguesCallback owner;
    final JsonIdNames idNames;

    ColleaguesFetchRunnable(ColleaguesCallback colleaguesRequestTask, JsonIdNames jsonIdNames) {
        this.owner = colleaguesRequestTask;
        this.idNames = jsonIdNames;
    }

    @Override // java.lang.Runnable
    public void run() {
        ColleagueDbHelper centerHelper = new ColleagueDbHelper(this.owner.list);
        ArrayList<JsonElementTitle> colleagues = new ArrayList<>();
        // The values are copied into a list typed as JsonElementTitle, which is the element type
        // queryColleagueList is given here.
        colleagues.addAll(this.idNames.values);
        ArrayList<JsonColleague> allColleagues = centerHelper.queryColleagueList(null, null, null, colleagues, true);
        // The helper is closed before the result is posted, so the UI-thread step never touches
        // the database.
        centerHelper.close();
        this.owner.list.runOnUiThread(new ColleaguesUpdateRunnable(this, allColleagues));
    }
}
