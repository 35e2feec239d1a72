/*
 * Gets a ViewFlow through setViewFlow, then its scroll offsets and each newly switched page with
 * its position.
 */
package com.quanorel.ingage.app.activity.widget;

import android.view.View;

/**
 * ViewFlow的指示器：滚动和切换页时得到通知
 */
public interface ViewFlowListener {
	void onScrolled(int h, int v, int oldh, int oldv);

	void onSwitched(View view, int position);

	void setViewFlow(ViewFlow view);
}
