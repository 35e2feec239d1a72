/*
 * Opens a loaded opportunity or says why it cannot. An OK reply with delFlg 0 goes to
 * ObjectMain.startObjectMain with the adapter's context. Any other delFlg shows the
 * deleted-opportunity label. A failed reply shows the scode's string resolved as a template.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 销售机会加载回调
 */
class OpportunityLoadCallback extends ResultHandler {
	final FeedAdapter owner ;
	
	OpportunityLoadCallback(FeedAdapter owner,Context context){
		super(context);
		this.owner=owner;
	}
	
	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonOpportunityOne je=(JsonOpportunityOne) result;
		if (je.isResultOk()) {
			// Any nonzero delFlg counts as deleted, so 1 and -1 both lead to the toast.
			if(je.opportunity.delFlg==0){
				ObjectMain.startObjectMain(owner.context, je.opportunity);
			}else{
				LabelUtils.makeLabelToast(owner.context, 
						LabelUtils.getTemplateString(owner.context,R.string.opportunity_has_been_deleted),
						Toast.LENGTH_SHORT).show();
				
			}
		}else {
			LabelUtils.makeLabelToast(owner.context,
					LabelUtils.getTemplateString(owner.context,StringResources.getStringByName(getContext(),je.scode)),
					Toast.LENGTH_SHORT).show();
		}

	}
}
