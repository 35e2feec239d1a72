/*
 * Pull-to-refresh handler for the terminal list; it reloads page 1, and the callback then replaces
 * the list instead of appending to it.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * 刷新终端列表时，重新读取第一页
 */
class TerminalLoadMoreListener implements ManualListView.OnRefreshListener
{
	final WorkSearchInventory activity;

	TerminalLoadMoreListener(WorkSearchInventory activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadTerminals(true);
	}
}
