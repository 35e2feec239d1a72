package com.quanorel.ingage.app.activity.colleague;

class ReloadRunnable implements Runnable {

    private ColleagueSelect ne;


    ReloadRunnable(ColleagueSelect colleagueSelect) {
        this.ne = colleagueSelect;
    }

    /**
     * Only runs refreshMembersGrid on the activity.
     */
    public void run() {
        ne.refreshMembersGrid();
    }
}
