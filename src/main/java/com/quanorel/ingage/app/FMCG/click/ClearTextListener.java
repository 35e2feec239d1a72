/*
 * Empties a text field's EditText and restores its prompt hint when the clear button is tapped.
 */
package com.quanorel.ingage.app.FMCG.click;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ClearTextListener implements View.OnClickListener {
    final VisitItemViewFactory factory;
    final EditText editText;

    ClearTextListener(VisitItemViewFactory factory, EditText editText) {
        this.factory = factory;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The hint is set again from the click_to_write resource on each tap, so the emptied field
        // shows that prompt.
        editText.setText("");
        editText.setHint(LabelUtils.getLabelFromApp(R.string.click_to_write));
    }
}
