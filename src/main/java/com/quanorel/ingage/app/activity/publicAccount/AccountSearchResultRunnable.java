/*
 * On the UI thread, shows the filtered rows in the current tab's adapter, refreshes the list and
 * its empty view, and filters again if the keyword is no longer current.
 */
package com.quanorel.ingage.app.activity.publicAccount;


import java.util.ArrayList;

class AccountSearchResultRunnable
  implements Runnable
{
  final AccountSearchFilterTask filterTask;
  final ArrayList filteredItems;

  AccountSearchResultRunnable(AccountSearchFilterTask filterTask, ArrayList filteredItems)
  {
    this.filterTask = filterTask;
    this.filteredItems = filteredItems;
  }

  @Override
  public void run()
  {
    // Only the adapter's rows are replaced. The tab's full items list stays whole for later
    // filters.
    this.filterTask.list.tabs.get(this.filterTask.list.currentTab).adapter.setItems(this.filteredItems);
    this.filterTask.list.tabs.get(this.filterTask.list.currentTab).adapter.notifyDataSetChanged();
    this.filterTask.list.updateEmptyView();

    // The search text changed while filtering: filter again with the current text
    if (!this.filterTask.keyword.equals(this.filterTask.list.searchText.getText().toString()))
      this.filterTask.list.filterSearch(this.filterTask.list.searchText.getText().toString());
  }
}
