/*
 * Opens the ColleagueSelect screen when the bound view is clicked, passing a localized title plus
 * the action and list_type extras; it uses startActivity rather than startActivityForResult, so no
 * result comes back to ColleagueList.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AddressSelectClickListener implements View.OnClickListener {
    final ColleagueList activity;
    AddressSelectClickListener(ColleagueList activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        // Records the click through NBSEventTrace before launching.
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, ColleagueSelect.class);
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.exportaddress));
        intent.putExtra("action", true);
        intent.putExtra("list_type", 2);
        activity.startActivity(intent);
    }
}
