/*
 * Calls markPmDeleted on a new database helper with this conversation's id and the logged-in
 * user's uid, then closes the helper. It does nothing when the fragment is detached.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;

class PMMarkReadTask implements Runnable
{
	final MessageFragment listFragment;
	final JsonPM pm;
	
	PMMarkReadTask(MessageFragment listFragment,JsonPM pm)
	{
		this.listFragment = listFragment;
		this.pm = pm;
	}
	
	@Override
	public void run()
	{
		FragmentActivity a = listFragment.getActivity();
		if(a!=null){
			PrivateMessageDbHelper helper = new PrivateMessageDbHelper(a);
			helper.markPmDeleted(pm.id, UserPrefs.loadUser().getUid());
			helper.close();
		}
		
	}
	
}
