/*
 * Lays out a money range selector once its extent is known. It spaces stop points evenly, centres
 * the start and end markers on their stops, clips the background to the span between them, updates
 * the labels and then shows the tool.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.widget.RelativeLayout;

class MoneyRangeLayoutTask implements Runnable {
	final MoneyRangeTool tool;
	final int startX;
	final int endX;

	MoneyRangeLayoutTask(MoneyRangeTool tool, int startX, int endX) {
		this.tool = tool;
		this.startX = startX;
		this.endX = endX;
	}

	@Override
	public void run() {
		tool.layoutCount = startX - endX;

		// The extent is split into seven equal gaps; for example, 700 gives space 100 and stops at
		// 100, 200, 300 and so on.
		final int space = tool.layoutCount / 7;
		// 点之间的位置
		for (int i = 0; i < tool.stops.length; i++) {
			tool.stops[i] = (i + 1) * space;
		}

		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tool.endView.getLayoutParams();

		// 选中的最大值点的margin
		int right_rlpx = 0 + tool.stops[tool.endIndex] - rlp.width / 2;
		rlp.setMargins(right_rlpx, 0, 0, 0);
		tool.endView.setLayoutParams(rlp);

		// 选中的最小值点的margin
		RelativeLayout.LayoutParams rrp = (RelativeLayout.LayoutParams) tool.startView
				.getLayoutParams();
		int left_rrpx = 0 + tool.stops[tool.startIndex] - rrp.width / 2;
		rrp.setMargins(left_rrpx, 0, 0, 0);
		tool.startView.setLayoutParams(rrp);

		// 选中的区间
		rrp = (RelativeLayout.LayoutParams) tool.startView
				.getLayoutParams();
		rlp = (RelativeLayout.LayoutParams) tool.endView
				.getLayoutParams();

		// The marker centres, each a left margin plus half a width, bound the highlighted range.
		int x1 = rrp.leftMargin + rrp.width / 2;
		int x2 = rlp.leftMargin + rlp.width / 2;

		tool.backView.setClipRange(x1, x2);

		tool.updateLabels();

		// The tool is shown only after its layout is in place.
		tool.setVisibility(View.VISIBLE);
	}

}
