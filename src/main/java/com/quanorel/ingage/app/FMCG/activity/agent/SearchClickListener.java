/*
 * Opens the SelectSearch screen from the agent create form, started from AgentCreateCallback's
 * agentCreate. It passes the TextView's text as read at click time, not at construction, so edits
 * made since then are included.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class SearchClickListener implements View.OnClickListener {
    SearchClickListener(AgentCreateCallback agentCreateCallback, TextView textItem1) {
        this.owner = agentCreateCallback;
        this.textView = textItem1;
    }

    final AgentCreateCallback owner;
    final TextView textView;

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectSearch.start(owner.agentCreate, 15, textView.getText().toString(), 1);
    }
}
