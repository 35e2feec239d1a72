/*
 * Item click listener for ApprovalDetail's list. It ignores which row was tapped and calls
 * loadMore every time.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;
import android.widget.AdapterView;

class ItemClickRefresher implements AdapterView.OnItemClickListener {

  final ApprovalDetail detail;

  ItemClickRefresher(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id) {
    detail.loadMore();
  }
}
