/*
 * Routes a step tap straight from an EntityShow. Opportunity details with process() equal to 1
 * open SaleProcess for result 79 with the detail and a title. Everything else opens ModifyStep for
 * result 38 with the step item, the detail, and a title chosen by the detail's type.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.opportunity.SaleProcess;
import com.quanorel.ingage.app.util.LabelUtils;

class StepProcessClickListener implements View.OnClickListener
{
    StepProcessClickListener(final EntityShow show, final JsonItem item)
    {
        this.show = show;
        this.item = item;
    }

    @Override
    public void onClick(final View view)
    {
        NBSEventTrace.onClickEvent(view);
        boolean b = false;
        if (JsonMenuPermission.process() == 1)
        {
            b = true;
        }
        // Lead details always take the ModifyStep branch, whatever process() returns.
        if (this.show.detail instanceof JsonOpportunityDetail && b)
        {
            final Intent intent = new Intent(this.show, SaleProcess.class);
            intent.putExtra("detail", this.show.detail);
            intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.modify_step));
            this.show.startActivityForResult(intent, 79);
        }
        else
        {
            final Intent intent2 = new Intent(this.show, ModifyStep.class);
            intent2.putExtra("steps", this.item);
            intent2.putExtra("detail", this.show.detail);
            String labelFromApp;
            if (this.show.detail instanceof JsonOpportunityDetail)
            {
                // Titles here come from getLabelFromApp, while StatusModifyClickListener uses
                // template strings for the same two labels.
                labelFromApp = LabelUtils.getLabelFromApp(R.string.modify_step);
            }
            else
            {
                labelFromApp = LabelUtils.getLabelFromApp(R.string.modify_status);
            }
            intent2.putExtra("title", labelFromApp);
            this.show.startActivityForResult(intent2, 38);
        }
    }

    final JsonItem item;
    final EntityShow show;
}
