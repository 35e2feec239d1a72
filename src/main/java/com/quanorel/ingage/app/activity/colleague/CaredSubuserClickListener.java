/*
 * Opens a second ColleagueSelect screen for choosing which subordinate sales users to care about.
 * It forwards the current users and belongId, flags the caring mode, and waits for the answer
 * under request code 7.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CaredSubuserClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    CaredSubuserClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        final Intent intent = new Intent(activity, ColleagueSelect.class);
        intent.putExtra("select_sub_sale", true);
        intent.putExtra("users", activity.users);
        // belongId falls back to 0 when the current screen was started without that extra.
        intent.putExtra("belongId", activity.getIntent().getLongExtra("belongId", 0));
        intent.putExtra("setting_care", true);
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.set_cared_subuser));
        intent.putExtra("list_type", 2);
        activity.startActivityForResult(intent, 7);
    }
}
