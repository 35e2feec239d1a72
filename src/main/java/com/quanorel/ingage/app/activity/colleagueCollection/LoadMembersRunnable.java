/*
 * Fills the create screen's member list: it looks up users for the collection's member ids with
 * the current user's id and closes the database helper. It then posts ApplyMembersRunnable through
 * runOnUiThread to display them.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class LoadMembersRunnable implements Runnable
{
  final CollectCreate activity;
  
  LoadMembersRunnable(CollectCreate create)
  {
    this.activity = create;
  }
  
  @Override
  public void run()
  {
    ColleagueDbHelper localDbHelper = new ColleagueDbHelper(activity);
    activity.members = localDbHelper.queryUsersByIdsFilled(activity.collection.memberIds, 
      Long.valueOf(UserPrefs.loadUser().getUid()).longValue());
    localDbHelper.close();
    activity.runOnUiThread(new ApplyMembersRunnable(this));
  }
}
