/*
 * Runs the edit screen for an existing opportunity on top of EntityModify. Replies are parsed as
 * JsonOpportunityDetail, and changes are submitted to update.action with the opportunity id taken
 * from the loaded detail.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.os.Bundle;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityModify;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.tools.Url;

public class OpportunityModify extends EntityModify {
    private static final String TAG4 = "OpportunityModify";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(LabelUtils.getTemplateString(this, R.string.modify_opportunity_title));
    }

    @Override
    protected Class getResponseClass() {
        return JsonOpportunityDetail.class;
    }

    @Override
    protected Url createUrl() {
        Url url = new Url("/mobile/opportunity/update.action");
        // The cast requires detail to be a JsonOpportunityDetail, the same type getResponseClass
        // names.
        url.putLong("opportunityId", ((JsonOpportunityDetail) detail).opportunityId);
        return url;
    }

}
