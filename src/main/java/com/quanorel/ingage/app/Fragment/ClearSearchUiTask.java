/*
 * Runs on the UI thread to reset the message fragment's paging counters, rebuild its list and give
 * the empty-state callback the current items, then make the search box react again.
 */
package com.quanorel.ingage.app.Fragment;

import android.widget.EditText;

import com.quanorel.ingage.app.R;

class ClearSearchUiTask implements Runnable
{
	final ClearSearchTask parentTask;
	
	ClearSearchUiTask(ClearSearchTask parentTask)
	{
		this.parentTask = parentTask;
	}

	@Override
	public void run()
	{
		parentTask.listFragment.pendingCount = 0;
		parentTask.listFragment.hasMore = false;
		parentTask.listFragment.refreshList();
        parentTask.listFragment.emptyCallback.setElements(parentTask.listFragment.pmItems);
		
		// Setting the text to empty and then back fires the box's text-change listeners while
		// leaving the visible text unchanged, so anything watching the box runs again against the
		// rebuilt list.
		EditText searchBox = (EditText) parentTask.listFragment.findView(R.id.search_text);
		String cached = searchBox.getText().toString();
		searchBox.setText("");
		searchBox.setText(cached);
	}
}
