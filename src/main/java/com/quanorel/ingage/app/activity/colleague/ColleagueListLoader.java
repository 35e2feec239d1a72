package com.quanorel.ingage.app.activity.colleague;

/**
 * Reads the colleague sections from the local database and shows them on the UI thread.
 */
class ColleagueListLoader implements Runnable {


    final ColleagueList activity;

    ColleagueListLoader(ColleagueList colleagueList) {
        this.activity = colleagueList;
    }

    /**
     * Reads the sections on this thread, then posts the view update to the UI thread.
     */
    public void run() {
        ColleagueDbHelper colleagueDbHelper = new ColleagueDbHelper(activity);
        ColleagueDbHelper.ColleagueSections sec = colleagueDbHelper.queryDepartSections();
        // Both fields are set here, before the UI step posted below reads them.
        activity.colleagues = sec.titles;
        activity.nameIndex = sec.indexMap;
        colleagueDbHelper.close();
        activity.runOnUiThread(new RecentContactsUpdater(this, sec));
    }
}
