/*
 * Finishes SearchOnline with RESULT_OK and an intent whose "selected" extra holds
 * adapter.getAllTitles(), so a screen that started SearchOnline for a result receives the chosen
 * titles.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchOnlineSelectClickListener implements View.OnClickListener {

    final SearchOnline searchOnline;

    SearchOnlineSelectClickListener(SearchOnline mSearchOnline) {
        searchOnline = mSearchOnline;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent();
        intent.putExtra("selected", searchOnline.adapter.getAllTitles());
        searchOnline.setResult(Activity.RESULT_OK, intent);

        searchOnline.finish();
    }
}
