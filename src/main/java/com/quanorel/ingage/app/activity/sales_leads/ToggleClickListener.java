/*
 * Toggles the morePanel of the Transformation screen, keeping the current state in panelCollapsed.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ToggleClickListener implements View.OnClickListener {
    final Transformation activity;

    ToggleClickListener(Transformation transformation) {
        this.activity = transformation;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Expanding clears the flag, shows the panel and hides the soft keyboard using the confirm
        // view's window token. Collapsing sets the flag and hides the panel with GONE.
        if (activity.panelCollapsed) {
            activity.panelCollapsed = false;
            activity.morePanel.setVisibility(View.VISIBLE);
            InputMethodManager inm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(activity.findViewById(R.id.confirm).getWindowToken(), 0);
            return;
        }
        activity.panelCollapsed = true;
        activity.morePanel.setVisibility(View.GONE);
    }
}
