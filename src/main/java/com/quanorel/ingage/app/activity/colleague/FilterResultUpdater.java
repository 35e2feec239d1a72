package com.quanorel.ingage.app.activity.colleague;

import com.quanorel.ingage.app.Adapter.ColleagueAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class FilterResultUpdater implements Runnable {

    private ColleagueFilterTask task;
    private ArrayList list2;


    FilterResultUpdater(ColleagueFilterTask task, ArrayList list) {
        this.task = task;
        this.list2 = list;
    }

    public void run() {
        // Builds a new adapter for each search. A listType of 4 passes 2, and any other value
        // passes 3.
        ColleagueAdapter al = new ColleagueAdapter(task.ne, R.layout.list_colleague_inner, list2, task.ne.listType == 4 ? 2 : 3, true);
        al.setSelectedItem((JsonElementTitle) task.ne.getIntent().getParcelableExtra("name"));
        al.setState(2);
        // Copied from the main adapter so the filtered list carries the same detail settings.
        al.linkedAdapter = task.ne.adapter;
        al.accountDetail = task.ne.adapter.accountDetail;
        al.agentDetail = task.ne.adapter.agentDetail;
        al.terminalDetail = task.ne.adapter.terminalDetail;
        al.customizeDetail = task.ne.adapter.customizeDetail;
        al.returnOrderDetail = task.ne.adapter.returnOrderDetail;
        al.orderDetail = task.ne.adapter.orderDetail;
        al.toSchedule = task.ne.adapter.toSchedule;

        task.ne.cursorList.setAdapter(al);
        al.notifyDataSetChanged();
        task.ne.updateNoResultView();
        // If the text changed while this search ran, search again with the current text so the
        // results match the box.
        if (!task.keyword.equals(task.ne.searchText.getText().toString())) {
            task.ne.onSearchTextChanged(task.ne.searchText.getText().toString());
        }
    }
}
