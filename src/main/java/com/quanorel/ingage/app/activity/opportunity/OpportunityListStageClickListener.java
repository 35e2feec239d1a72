/*
 * Opens or closes one stage header on OpportunityList. Closing clears the rows and shows the
 * all-items footer. Opening first closes every stage and resets every arrow, then marks this stage
 * open and makes its position the pageType. It then selects the stage's smart view. A stage with
 * count 0 is never opened, and a toast is shown instead.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.Iterator;

class OpportunityListStageClickListener implements View.OnClickListener {
	final OpportunityList list;

	final JsonSmartViewItemValue item;

	final ImageView arrow;

	/**
	 * This stage's index, which becomes list.pageType when the stage opens.
	 */
	final int position;

	OpportunityListStageClickListener(final OpportunityList list, final JsonSmartViewItemValue item, final ImageView arrow,
			final int position) {
		this.list = list;
		this.item = item;
		this.arrow = arrow;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (item.isOpen) {
			item.isOpen = false;
			arrow.setImageResource(R.drawable.opportunity_arrow_close);

			list.items.clear();
			list.listAdapter.setState(2);
			list.showAllFoot();
		} else {
			// Opening needs a positive count and an existing headerFoot, because the arrows of
			// headerFoot's children are reset below.
			if (item.count > 0 && list.headerFoot != null) {
				Iterator<JsonSmartViewItemValue> it = list.smartViewValues.iterator();
				// Every stage is closed first so that only one stays open.
				while (it.hasNext()) {
					it.next().isOpen = false;
				}

				// Each child of headerFoot must contain an ImageView with id arrow, or the cast
				// fails.
				for (int i = 0; i < list.headerFoot.getChildCount(); i++) {
					ImageView iv = (ImageView) list.headerFoot.getChildAt(i).findViewById(R.id.arrow);
					iv.setImageResource(R.drawable.opportunity_arrow_close);
				}

				// Set after the reset loop; setting it earlier would let the loop clear it again.
				item.isOpen = true;
				arrow.setImageResource(R.drawable.opportunity_arrow_open);

				list.pageType = position;
				// Without a smart view, pageType still changes but no view is selected.
				if (list.smartView != null) {
					list.lastSmartViewId = item.id;
					list.selectSmartView(list.lastSmartViewId);
				}
			} else {
				Toast.makeText(list, LabelUtils.getTemplateString(list, R.string.no_opportunity_in_stage), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
