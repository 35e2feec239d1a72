/*
 * Runs on the UI thread with the sorted matches from a ColleagueFilterTask and shows them in
 * ColleagueSelect's list. It builds a new ColleagueAdapter, marks the item passed in the intent as
 * selected, links the adapter back to the main adapter and copies that adapter's detail flags. It
 * then sets the new adapter on cursorList and updates the no-result view.
 */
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
        // A listType of 4 gives adapter mode 2; any other value gives mode 3.
        ColleagueAdapter al = new ColleagueAdapter(task.select, R.layout.list_colleague_inner, list2, task.select.listType == 4 ? 2 : 3, true);
        al.setSelectedItem((JsonElementTitle) task.select.getIntent().getParcelableExtra("name"));
        al.setState(2);
        al.linkedAdapter = task.select.adapter;
        al.accountDetail = task.select.adapter.accountDetail;
        al.agentDetail = task.select.adapter.agentDetail;
        al.terminalDetail = task.select.adapter.terminalDetail;
        al.customizeDetail = task.select.adapter.customizeDetail;
        al.returnOrderDetail = task.select.adapter.returnOrderDetail;
        al.orderDetail = task.select.adapter.orderDetail;
        al.toSchedule = task.select.adapter.toSchedule;

        task.select.cursorList.setAdapter(al);
        al.notifyDataSetChanged();
        task.select.updateNoResultView();
        // A different keyword means the text changed while filtering ran; filtering again keeps
        // the shown results in step with the current text.
        if (!task.keyword.equals(task.select.searchText.getText().toString())) {
            task.select.onSearchTextChanged(task.select.searchText.getText().toString());
        }
    }
}
