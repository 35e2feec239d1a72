/*
 * Applies one page of lead pool results to a list tab. On success it turns request type 4 into 1
 * and replaces the tab's items on page 1 or appends to them on later pages. It then passes the
 * response to the list, refilters or clears the search, optionally scrolls to a requested title,
 * and sets the adapter state from the page size. On error it sets state 4, ends the refresh and
 * steps the page number back by one. Cancel sets the list's refresh state to 2.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class LeadPoolLoadCallback extends ResultHandler
{
  final LeadHighSeaPoolList list;
  final EntityList.ListTab tab;
  final long titleId;

  /**
   * A titleId above zero asks for a scroll to that title once the page is shown. Zero or less
   * means no scroll.
   */
  LeadPoolLoadCallback(LeadHighSeaPoolList list, Context context, EntityList.ListTab tab, long titleId)
  {
    super(context);
    this.list = list;
    this.tab = tab;
    this.titleId = titleId;
  }

  @Override
  protected void onErrorHandled()
  {
    this.tab.adapter.setState(4);
    this.tab.listView.onRefreshComplete();

    this.tab.page--;
  }

  @Override
  public void onCancel()
  {
    this.tab.listView.setRefreshState(2);
  }

  @Override
  protected void onSuccess(JsonElement json)
  {
    if (this.list.requestType == 4)
    {
      this.list.requestType = 1;
    }
    JsonEntities container = (JsonEntities)json;
    if (this.tab.items == null)
    {
      this.tab.items = new ArrayList();
    }
    // Page 1 is a fresh load, so earlier rows are dropped before the new ones are added.
    if (this.tab.page == 1)
    {
      this.tab.items.clear();
    }

    this.list.onEntitiesReceived(container);

    this.tab.items.addAll(container.getList());
    // An empty search box reruns the filter with the empty text; a non-empty box is cleared
    // instead.
    if (TextUtils.isEmpty(this.list.searchText.getText()))
      this.list.filterSearch(this.list.searchText.getText().toString());
    else {
      this.list.searchText.setText("");
    }
    this.tab.listView.onRefreshComplete();
    int position = 0;
    if (this.titleId > 0L)
    {
      // Scroll to the last item whose id matches the requested title
      for (int i = 0; i < this.tab.adapter.getItems().size(); i++)
      {
        if ((this.tab.adapter.getItems().get(i) instanceof JsonElementTitle)) {
          if (((JsonElementTitle)this.tab.adapter.getItems().get(i)).id == this.titleId)
          {
            position = i;
          }
        }
      }
      // A match at index 0 leaves position at 0, so no scroll is posted for it.
      if (position > 0) {
        // The selection is set 200 ms later, through LeadScrollToPositionRunnable and then on the
        // UI thread.
        new Handler().postDelayed(new LeadScrollToPositionRunnable(this, position), 200L);
      }
    }

    // Fewer than 20 rows marks the last page: state 3 if the tab holds no items, else 2. A full
    // page gives state 0, which lets the scroll listener load more.
    if ((container.getList() == null) || (container.getList().isEmpty()) || (container.getList().size() < 20))
    {
      if (this.tab.items.isEmpty())
        this.tab.adapter.setState(3);
      else
        this.tab.adapter.setState(2);
    }
    else
      this.tab.adapter.setState(0);
  }
}
