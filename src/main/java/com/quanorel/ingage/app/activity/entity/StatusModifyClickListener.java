/*
 * Opens the ModifyStep screen for the shown detail and the given step item. The title is the
 * modify-step label for opportunity details and the modify-status label otherwise. The detail,
 * item and title travel as the extras detail, steps and title. The screen is started for result
 * with request code 38, so its result comes back to the entity screen under that code.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class StatusModifyClickListener implements View.OnClickListener
{
    StatusModifyClickListener(final EntityShow show, final JsonItem item)
    {
        this.show = show;
        this.item = item;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        final Intent intent = new Intent(this.show, ModifyStep.class);
        intent.putExtra("detail", this.show.detail);
        intent.putExtra("steps", this.item);
        String labelFromApp;
        if (this.show.detail instanceof JsonOpportunityDetail)
        {
            labelFromApp = LabelUtils.getTemplateString(this.show, R.string.modify_step);
        }
        else
        {
            labelFromApp = LabelUtils.getTemplateString(this.show, R.string.modify_status);
        }
        intent.putExtra("title", labelFromApp);
        this.show.startActivityForResult(intent, 38);
    }

    final JsonItem item;
    final EntityShow show;
}
