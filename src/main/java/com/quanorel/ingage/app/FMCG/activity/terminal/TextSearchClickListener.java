/*
 * Opens SelectSearch with the current text of the given TextView. It reaches the activity through
 * the owner field of the CreateLoadCallback it holds, rather than holding an activity itself.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class TextSearchClickListener implements View.OnClickListener {

    final CreateLoadCallback owner;
    final TextView textView;

    TextSearchClickListener(CreateLoadCallback _owner, TextView _textView) {
        owner = _owner;
        textView = _textView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectSearch.start(owner.owner, 16, textView.getText().toString(), 1);
    }
}
