/*
 * Runs on the UI thread. It installs the queried colleagues on ActivityList and moves the
 * signed-in user's entry to the front. When the list is non-empty it calls selectColleague, and in
 * all cases it refreshes the filter bar.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.ArrayList;

class ColleaguesUpdateRunnable implements Runnable {
    final ArrayList allColleagues;
    final ColleaguesFetchRunnable task;

    ColleaguesUpdateRunnable(ColleaguesFetchRunnable colleaguesFetchRunnable, ArrayList arrayList) {
        this.task = colleaguesFetchRunnable;
        this.allColleagues = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.owner.list.colleagues = this.allColleagues;
        // Move the current user to the top of the list
        for (JsonColleague colleague : this.task.owner.list.colleagues) {
            if (UserPrefs.loadUser().getUid().equals(colleague.uid)) {
                // The remove and insert happen inside a for-each loop, so the break that follows
                // is needed. It stops the iterator before it reads the changed list, which would
                // otherwise throw ConcurrentModificationException.
                this.task.owner.list.colleagues.remove(colleague);
                this.task.owner.list.colleagues.add(0, colleague);
                break;
            }
        }
        if (this.task.owner.list.colleagues != null && this.task.owner.list.colleagues.size() > 0) {
            this.task.owner.list.selectColleague((JsonColleague) null);
        }
        this.task.owner.list.updateFilterUi();
    }
}
