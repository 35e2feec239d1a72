/*
 * Clears the entered account name on click and hides the delete-all button.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class TransformationClearNameListener implements View.OnClickListener {

    final Transformation owner;

    TransformationClearNameListener(Transformation owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        TextView nowAccountTextView = (TextView) owner.accountLayout.findViewById(R.id.edit_now);
        nowAccountTextView.setText(null);
        // Set to "" rather than null, so later reads of the name get an empty string.
        owner.newAccount.name = "";
        owner.accountLayout.findViewById(R.id.delete_all).setVisibility(View.GONE);
    }
}
