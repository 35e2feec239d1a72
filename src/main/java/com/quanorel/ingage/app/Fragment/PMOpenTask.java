/*
 * Opens one conversation by key. The conversation is looked up in the local database, then
 * PMStartActivityTask is posted to the UI thread to fill the Intent and start PMDetail. The
 * fragment must still be attached, because getActivity() is used for the Intent, the lookup and
 * the post.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

class PMOpenTask implements Runnable
{
	final MessageFragment listFragment;
	final String pmKey;
	
	PMOpenTask(MessageFragment listFragment, String pmKey)
	{
		this.listFragment= listFragment;
		this.pmKey = pmKey;
	}
	
	@Override
	public void run()
	{
		new JsonPM();
		// The Intent is created here without extras; they are added later on the UI thread,
		// depending on the type of the conversation found.
		Intent intent = new Intent(listFragment.getActivity(),PMDetail.class);
		JsonPM indieItem = PrivateMessageDbHelper.findSinglePm(listFragment.getActivity(), pmKey, "");
		listFragment.getActivity().runOnUiThread(new PMStartActivityTask(this, indieItem, intent));
	}
}
