/*
 * Click listener for ColleagueSelect that only records the tap with NBSEventTrace and otherwise
 * leaves the screen unchanged.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ColleagueSelectEmptyClickListener implements View.OnClickListener {


    private ColleagueSelect select;


    ColleagueSelectEmptyClickListener(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
