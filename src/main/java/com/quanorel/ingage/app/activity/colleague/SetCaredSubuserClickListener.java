/*
 * Opens another ColleagueForSelect in care-setting mode, passing the current presetUsers and this
 * screen's belongId, and expects the result under request code 7.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SetCaredSubuserClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;
    SetCaredSubuserClickListener(ColleagueForSelect activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, ColleagueForSelect.class);
        intent.putExtra("select_sub_sale", true);
        intent.putExtra("users", activity.presetUsers);
        // belongId falls back to 0 when this screen was started without one.
        intent.putExtra("belongId", activity.getIntent().getLongExtra("belongId", 0));
        intent.putExtra("setting_care", true);
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.set_cared_subuser));
        intent.putExtra("list_type", 2);
        activity.startActivityForResult(intent, 7);
    }
}
