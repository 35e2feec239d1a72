/*
 * Receives the opportunity types for TerMinalMain and decides how to create an opportunity. A
 * single type is used at once with show_type false. Several types fill upperLayout as a choice
 * list, and a pick goes through OpportunityTypeSelectListener. An empty list or a null response
 * only shows a toast.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TypeLoadCallback extends ResultHandler {
final TerMinalMain outer;

protected void onErrorHandled() {
}

protected void onSuccess(JsonElement jsonElement) {
	String typeName = null;
	long typeId = -1;
	JsonMulBusinessType res = (JsonMulBusinessType) jsonElement;
	if (res != null) {
		if(res.itemTypes!=null){
			if(res.itemTypes.isEmpty()){
			    LabelUtils.makeResToast(outer, R.string.no_opp_type , Toast.LENGTH_SHORT).show();
			}else if (res.itemTypes.size() == 1) {
				typeName = res.itemTypes.get(0).typeName;
				typeId = res.itemTypes.get(0).id;
				outer.createOpportunity(typeName, typeId,false);
			} else {
				((TextView) outer.upperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(outer,R.string.place_choose_opportunity_type));
				// The old items are cleared first, so a repeated load doesn't append a second
				// copy.
				outer.upperLayout.clearItems();
				outer.upperLayout.setItemListener(new OpportunityTypeSelectListener(this));
				for (int i = 0; i < res.itemTypes.size(); i++) {
					outer.upperLayout.addItem(res.itemTypes.get(i).typeName, res.itemTypes.get(i).id);
				}
				outer.upperLayout.setVisibility(View.VISIBLE);
			}
		}else{
			// With no type list at all, creation still goes ahead with a null name and id -1.
			outer.createOpportunity(typeName, typeId,false);
		}
	} else {
	    LabelUtils.makeResToast(outer, R.string.feedback_failed , Toast.LENGTH_SHORT).show();
	}
}

TypeLoadCallback(TerMinalMain terminalmain, Context context) {
	super(context);
	outer = terminalmain;
}
}
