/*
 * Fills the lead pool chooser from the server's list of pools. On status code "0" it replaces the
 * pool items and, with exactly one pool, opens that pool's lead list directly with request code
 * 37. Clearing hasMore makes that jump happen only once. Errors set state 4, and both the error
 * and success paths end the refresh.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadPoolsCallback extends ResultHandler
{
  final LeadPoolList list;

  LeadPoolsCallback(LeadPoolList list, Context context)
  {
    super(context);
    this.list = list;
  }

  @Override
  protected void onErrorHandled()
  {
    this.list.adapter.setState(4);
    this.list.listView.onRefreshComplete();
  }

  @Override
  protected void onSuccess(JsonElement json)
  {
    // The response is stored on the list even when it is null or its code is not "0".
    this.list.poolsResponse = ((JsonHighSeaPools)json);
    if ((this.list.poolsResponse != null) && (this.list.poolsResponse.scode.equals("0")))
    {
      this.list.poolItems.clear();
      this.list.poolItems.addAll(this.list.poolsResponse.pools);

      // With only one pool, open it directly (once)
      if ((this.list.poolItems.size() == 1) && (!this.list.selectMode) && (this.list.hasMore))
      {
        this.list.hasMore = false;
        Intent intent = new Intent(this.list, LeadHighSeaPoolList.class);
        // limitNum and claimedNum come from the overall response, not from the pool.
        intent.putExtra("limitNum", this.list.poolsResponse.limitNum);
        intent.putExtra("claimedNum", this.list.poolsResponse.claimedNum);
        intent.putExtra("high_sea", this.list.poolItems.get(0));
        intent.putExtra("list_type", 1);
        this.list.startActivityForResult(intent, 37);
      }

      this.list.adapter.setState(2);
      this.list.adapter.updateState(true);
    }

    this.list.listView.onRefreshComplete();
  }
}
