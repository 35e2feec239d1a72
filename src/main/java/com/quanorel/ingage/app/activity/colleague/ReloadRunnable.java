/*
 * Runnable that calls ColleagueSelect.refreshMembersGrid on whatever thread runs it.
 */
package com.quanorel.ingage.app.activity.colleague;

class ReloadRunnable implements Runnable {

    private ColleagueSelect select;


    ReloadRunnable(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    public void run() {
        select.refreshMembersGrid();
    }
}
