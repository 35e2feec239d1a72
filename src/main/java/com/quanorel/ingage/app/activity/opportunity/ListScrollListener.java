/*
 * Keeps a floating stage header over the opportunity list in step with scrolling, and does so only
 * while sortIndex is 0. On each scroll it takes a boundary line: the bottom of the selected bar,
 * or of the top sort bar when the selected bar is hidden. It then walks the open stage rows of
 * headerFoot in order. The floating header is filled from a stage and shown once that row's top
 * reaches the boundary, and hidden otherwise.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.widget.ManualListView;

class ListScrollListener implements ManualListView.OnScrollListener {
	final OpportunityList opportunityList;

	ListScrollListener(OpportunityList opportunityList) {
		this.opportunityList = opportunityList;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Any other sort leaves the floating header as it is.
		if (opportunityList.sortIndex != 0) {
			return;
		}
		// Nothing is done unless headerFoot exists and its first child is present and visible.
		if (opportunityList.headerFoot != null
				&& opportunityList.headerFoot.getChildAt(0) != null
				&& opportunityList.headerFoot.getChildAt(0)
						.getVisibility() == View.VISIBLE) {
			Rect lastRect = new Rect();
			View parent = opportunityList.findViewById(R.id.top_sort_and_screen);
			View theSelected = opportunityList.findViewById(R.id.the_selected);
			// Both rectangles are in global screen coordinates, so the boundary can be compared
			// directly with each stage row's rectangle.
			if (theSelected.getVisibility() == View.VISIBLE) {
				theSelected.getGlobalVisibleRect(lastRect);
			} else {
				parent.getGlobalVisibleRect(lastRect);
			}
			Rect rect = new Rect();
			for (int i = 0; i < opportunityList.headerFoot.getChildCount(); i++) {
				final View tempChild = opportunityList.headerFoot
						.getChildAt(i);
				JsonSmartViewItemValue tempStage = (JsonSmartViewItemValue) tempChild
						.getTag();

				// open状态才有处理的必要
				if (tempStage == null || !tempStage.isOpen) {
					continue;
				}
				// The walk stops at the first open stage row with no part on screen; rows after it
				// are not checked.
				boolean visible = tempChild.getGlobalVisibleRect(rect);
				if (!visible) {
					break;
				}

					final int stageHeaderVisibility = opportunityList.stageHeader
							.getVisibility();
					// Example: with the boundary bottom at 300 and a row top at 290, the row has
					// slid under the bar, so the floating header is filled from that stage and
					// shown, unless it is already visible.
					if (rect.top <= lastRect.bottom) {
						// 更改标题内容更好
						if (stageHeaderVisibility != View.VISIBLE) {
							((TextView) opportunityList.stageHeader
									.findViewById(R.id.name))
									.setText(tempStage.name);
							((TextView) opportunityList.stageHeader
									.findViewById(R.id.winRate))
									.setText("(" + tempStage.percent + "%)");
							((TextView) opportunityList.stageHeader
									.findViewById(R.id.money)).setText(ItemValueFormatter.formatPrice(tempStage.money)
									+ JsonMenuPermission.currencyUnit()
									+ "/"
									+ tempStage.count + LabelUtils.getLabelFromApp(R.string.ge));
							if (tempStage.isOpen) {
								((ImageView) opportunityList.stageHeader
										.findViewById(R.id.arrow))
										.setImageResource(R.drawable.opportunity_arrow_open);
							} else {
								((ImageView) opportunityList.stageHeader
										.findViewById(R.id.arrow))
										.setImageResource(R.drawable.opportunity_arrow_close);
							}
							// The header's click listener gets this scroll listener, the stage and
							// the stage's row view.
							opportunityList.stageHeader
									.setOnClickListener(new StageToggleListener(
											this, tempStage, tempChild));
							opportunityList.stageHeader
									.setVisibility(View.VISIBLE);
						}
					} else {
						if (stageHeaderVisibility != View.GONE) {
							opportunityList.stageHeader.setVisibility(View.GONE);
						}
					}
			}
		}

	}

}
