/*
 * Runs on the UI thread to add extras to the PMDetail Intent built by PMOpenTask, then starts it
 * from the fragment. The conversation found is attached with its built title, except when its type
 * is -99. In that case the members key and a JsonUser made from the current user are attached
 * instead.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

class PMStartActivityTask implements Runnable
{
	final PMOpenTask parentTask;
	final JsonPM pm;
	final Intent intent;
	
	PMStartActivityTask(PMOpenTask parentTask, JsonPM pm, Intent intent)
	{
		this.parentTask = parentTask;
		this.pm = pm;
		this.intent = intent;
	}

	@Override
	public void run()
	{
		if(pm.type != -99){
			intent.putExtra("message", pm);
			intent.putExtra("title", JsonPM.buildDisplayTitle(pm));
		}else{
			JsonUser user = new JsonUser();
			user.name = parentTask.listFragment.currentUser.getName();
			user.uid = parentTask.listFragment.currentUser.getUid();
			user.icon = parentTask.listFragment.currentUser.getIcon();
			// The user's token is stored in the JsonUser's prefix field.
			user.prefix = parentTask.listFragment.currentUser.getToken();

			intent.putExtra("members", parentTask.pmKey);
			intent.putExtra("user", user);
		}
		
		parentTask.listFragment.startActivity(intent);
	}
}
