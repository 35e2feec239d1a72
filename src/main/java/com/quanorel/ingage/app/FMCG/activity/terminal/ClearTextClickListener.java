/*
 * Empties the given EditText in place when the attached view is clicked, after the click is
 * reported to NBSEventTrace; the text is cleared through its Editable, not replaced.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener {
    final TerMinalCreate owner;
    final EditText editText;
    ClearTextClickListener(TerMinalCreate _activity, EditText tempEditText){
        owner = _activity;
        editText = tempEditText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        editText.getText().clear();
    }
}
