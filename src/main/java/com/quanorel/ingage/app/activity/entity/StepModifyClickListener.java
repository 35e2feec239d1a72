/*
 * Opens the screen for changing an entity's step or status when the step text is tapped. An
 * opportunity detail whose JsonMenuPermission.process() is 1 goes to SaleProcess with request code
 * 79. Any other detail, or an opportunity with another permission value, goes to ModifyStep with
 * the step item and request code 38. The listener reaches the entity screen through the
 * DetailResultHandler that created it.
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

class StepModifyClickListener implements android.view.View.OnClickListener
{

    StepModifyClickListener(DetailResultHandler detailresulthandler, JsonItem jsonitem)
    {
        owner = detailresulthandler;
        item = jsonitem;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        boolean flag;
        if (1 == JsonMenuPermission.process())
            flag = true;
        else
            flag = false;
        // For a lead detail the permission does not matter and ModifyStep opens; for an
        // opportunity, process() == 1 opens SaleProcess and, say, 0 opens ModifyStep.
        if ((owner.show.detail instanceof JsonOpportunityDetail) && flag)
        {
            Intent intent = new Intent(owner.show, SaleProcess.class);
            intent.putExtra("detail", owner.show.detail);
            // Only the detail and a title from getLabelFromApp are sent here; SaleProcess receives
            // no steps extra.
            intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.modify_step));
            owner.show.startActivityForResult(intent, 79);
        } else
        {
            Intent intent1 = new Intent(owner.show, ModifyStep.class);
            intent1.putExtra("steps", item);
            intent1.putExtra("detail", owner.show.detail);
            String s;
            if (owner.show.detail instanceof JsonOpportunityDetail)
                s = LabelUtils.getLabelFromApp(R.string.modify_step);
            else
                s = LabelUtils.getLabelFromApp(R.string.modify_status);
            intent1.putExtra("title", s);
            String s1;
            if (owner.show.detail instanceof JsonOpportunityDetail)
                s1 = LabelUtils.getTemplateString(owner.show, R.string.modify_step);
            else
                s1 = LabelUtils.getTemplateString(owner.show, R.string.modify_status);
            intent1.putExtra("title", s1);
            owner.show.startActivityForResult(intent1, 38);
        }
    }

    final JsonItem item;
    final DetailResultHandler owner;
}
