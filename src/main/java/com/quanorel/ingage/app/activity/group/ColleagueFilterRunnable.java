/*
 * Runs on the worker thread that ColleagueResponseHandler starts. It passes the fetched member
 * titles to the colleague database helper's queryDepartSectionsExcluding, then posts the resulting
 * sections to the UI thread as a ColleagueUpdateRunnable.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class ColleagueFilterRunnable implements Runnable {

	final ColleagueResponseHandler handler;
	final ArrayList<JsonElementTitle> items;

	ColleagueFilterRunnable(final ColleagueResponseHandler handler,
			final ArrayList<JsonElementTitle> items) {
		this.handler = handler;
		this.items = items;
	}

	@Override
	public void run() {
		ColleagueDbHelper dbHelper = new ColleagueDbHelper(
				this.handler.group);
		ColleagueDbHelper.ColleagueSections selection = dbHelper.queryDepartSectionsExcluding(
				null, null, null, this.items, false);
		// The helper is closed before posting, so the UI step works only with the returned
		// sections object.
		dbHelper.close();
		handler.group.runOnUiThread(new ColleagueUpdateRunnable(this, selection));
	}
}
