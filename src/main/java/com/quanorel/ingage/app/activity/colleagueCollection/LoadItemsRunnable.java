/*
 * Loader for the item-list screen. It queries colleagues for the collection's member ids, sorted,
 * passing the current user's id. It groups them into sections, stores the section titles and
 * letter index on the activity, then posts UpdateItemListRunnable to the UI thread to show them.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class LoadItemsRunnable implements Runnable
{
  final CollectItemList activity;
  final JsonCollection collection;
  
  LoadItemsRunnable(CollectItemList list, JsonCollection item)
  {
    this.activity = list;
    this.collection = item;
  }
  
  @Override
  public void run()
  {
    ColleagueDbHelper localDbHelper = new ColleagueDbHelper(activity);
    ColleagueDbHelper.ColleagueSections sections = localDbHelper.buildSections(localDbHelper
      .queryColleaguesByIdsSorted(collection.memberIds, UserPrefs.loadUser().getUidAsLong()));
    activity.items = sections.titles;
    activity.indexMap = sections.indexMap;
    activity.runOnUiThread(new UpdateItemListRunnable(this, sections));
  }
}
