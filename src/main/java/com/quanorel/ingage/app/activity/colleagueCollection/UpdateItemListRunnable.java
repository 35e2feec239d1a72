/*
 * UI-thread step after LoadItemsRunnable. It sets the title to the collection name when there is
 * one, hands the loaded items to the adapter in state 2 and gives the letter index to the side
 * list. It switches the adapter to state 3 when there are no items, then refreshes the list.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.text.TextUtils;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;

class UpdateItemListRunnable implements Runnable
{
  final LoadItemsRunnable parent;
  final ColleagueDbHelper.ColleagueSections result;
  
  UpdateItemListRunnable(LoadItemsRunnable parent, ColleagueDbHelper.ColleagueSections result)
  {
    this.parent = parent;
    this.result = result;
  }
  
  @Override
  public void run()
  {
    if (!TextUtils.isEmpty(parent.activity.collection.name)) {
      parent.activity.titleView.setText(parent.activity.collection.name);
    }
    parent.activity.itemAdapter.setState(2);
    parent.activity.itemAdapter.setItems(parent.activity.items);
    parent.activity.cursorList.letterPositions = result.indexMap;
    if (parent.activity.items.isEmpty()) {
      parent.activity.itemAdapter.setState(3);
    }
    parent.activity.itemAdapter.notifyDataSetChanged();
  }
}
