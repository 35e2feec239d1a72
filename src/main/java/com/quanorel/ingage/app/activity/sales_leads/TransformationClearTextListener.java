/*
 * Clears the bound input field on click.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TransformationClearTextListener implements View.OnClickListener {

    final Transformation owner;

    final EditText input;

    TransformationClearTextListener(Transformation owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 清除输入内容
        input.getText().clear();
    }
}
