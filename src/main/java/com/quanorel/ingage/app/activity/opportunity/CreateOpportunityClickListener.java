/*
 * On a click in the bottom dialog, records an analytics event and closes the dialog. It then turns
 * the clicked view's tag into an entity id and shows the customized types of the matching
 * relationBelongs entry.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizesEntityTypesItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

class CreateOpportunityClickListener implements View.OnClickListener {
	final OpportunityMain main;

	CreateOpportunityClickListener(OpportunityMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(main, "event_account_more_create_opportunity");
		main.bottomDialog.hide();
		// The tag must be an Integer index, and idMap is keyed by its string form, so tag 2 looks
		// up key "2". A missing key unboxes null into long and throws a NullPointerException.
		int index = (Integer) v.getTag();
		long id = main.idMap.get("" + index);
		// The cast requires main.detail to be a JsonOpportunityDetail.
		JsonOpportunityDetail detail1 = (JsonOpportunityDetail) main.detail;
		ArrayList<JsonCustomizesEntityTypesItem> customs = null;
		String name = "";
		// Only the first entry whose id matches is used.
		for (int i = 0; i < detail1.relationBelongs.size(); i++) {
			if (id == detail1.relationBelongs.get(i).id) {
				customs = detail1.relationBelongs.get(i).typesItems;// 自定义业务对象类型
				name = detail1.relationBelongs.get(i).name;
				break;
			}
		}
		if (customs != null) {
			main.showCustomizeTypes(name, id, customs, main);
		} else {
			// When nothing matches or the entry has no types, the message goes only to standard
			// output and the user sees nothing.
			System.out.println(main.getString(R.string.no_customize_type));
		}
	}
}
