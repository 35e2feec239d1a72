/*
 * Posted back to the UI thread once the members have loaded, it hands the loaded member list to
 * the create screen for display.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

class ApplyMembersRunnable implements Runnable
{
  ApplyMembersRunnable(LoadMembersRunnable parent)
  {
    this.parent = parent;
  }
  
  final LoadMembersRunnable parent;
  
  @Override
  public void run()
  {
    parent.activity.showMembers(parent.activity.members);
  }
}
