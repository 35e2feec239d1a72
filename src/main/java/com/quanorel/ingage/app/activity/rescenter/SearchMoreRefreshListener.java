/*
 * Handles pull-to-refresh on the "more results" screen by setting terminalPage to 0 and reloading
 * through TopSearchMoreResult.loadTerminalPage.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class SearchMoreRefreshListener implements ManualListView.OnRefreshListener
{
    TopSearchMoreResult result;
    SearchMoreRefreshListener(TopSearchMoreResult result)
    {
	this.result = result;
		
    }

    @Override
    public void onRefresh()
    {
	result.terminalPage = 0;
	result.loadTerminalPage();
    }
}
