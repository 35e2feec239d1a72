/*
 * Opens SelectSearch from TerMinalCreate, passing the given EditText's current text read at click
 * time, so edits made before the click are included. The numbers 16 and 1 are passed as they
 * stand.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class SearchEditTextClickListener implements View.OnClickListener {
    final TerMinalCreate owner;
    final EditText editText;
    SearchEditTextClickListener(TerMinalCreate _activity, EditText temEditText){
        owner = _activity;
        editText = temEditText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SelectSearch.start(owner, 16, editText.getText().toString(), 1);
    }
}
