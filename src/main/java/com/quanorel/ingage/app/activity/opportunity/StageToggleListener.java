/*
 * Collapses an open stage header for the OpportunityList reached through ListScrollListener. It
 * clears isOpen and sets the arrow to closed. It then empties the rows, notifies the adapter,
 * shows the all-items footer and hides the stage header. Clicking a stage that is already closed
 * does nothing.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;

/**
 * 商机阶段标题点击处理器
 */
class StageToggleListener implements View.OnClickListener {
	final ListScrollListener outer;
	final JsonSmartViewItemValue item;
	/**
	 * The header view, which must contain an ImageView with id arrow.
	 */
	final View arrowView;

	StageToggleListener(final ListScrollListener outer, final JsonSmartViewItemValue item, final View arrowView) {
		this.outer = outer;
		this.item = item;
		this.arrowView = arrowView;
	}

	@Override
	public void onClick(View v) {
		{
			NBSEventTrace.onClickEvent(v);
		}
		if (item.isOpen) {
			item.isOpen = false;

			ImageView imageView = (ImageView) arrowView.findViewById(R.id.arrow);
			imageView.setImageResource(R.drawable.opportunity_arrow_close);

			outer.opportunityList.items.clear();
			outer.opportunityList.listAdapter.setState(2);
			// Notifies the adapter after clearing so the list stops drawing the removed rows.
			outer.opportunityList.listAdapter.notifyDataSetChanged();
			outer.opportunityList.showAllFoot();
			outer.opportunityList.stageHeader.setVisibility(View.GONE);
		}
	}
}
