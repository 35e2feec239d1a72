/*
 * Handles a successful fetch of messages for one conversation. The last fetched message's send
 * time becomes the conversation's lastTime, and that time is copied to the matching entry in the
 * fragment's list. The conversation and every fetched message are then saved to the local
 * database, and the adapter is refreshed on the UI thread. A null or empty result changes nothing,
 * and both error hooks are empty, so failures leave no trace here.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessages;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class PMMessageCallback extends ResultHandler
{
	final MessageFragment listFragment;
	final JsonPM pm;
	final Activity activity;
	
	PMMessageCallback(MessageFragment listFragment, Context context, JsonPM pm, Activity activity)
	{
		super(context);
		this.listFragment = listFragment;
		this.pm = pm;
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement resultObject)
	{
		JsonMessages m = (JsonMessages)resultObject;
		if (m != null && !m.messages.isEmpty())
		{
			// The time comes from the final element of the list, so it is the newest only if the
			// list arrives in send order.
			JsonMessage lastMessages = m.messages.get(m.messages.size()-1);
			pm.lastTime = lastMessages.sendTime;
			// Only the first list entry with the same id is updated; lastMessageId is copied from
			// pm as it is, since only lastTime was changed here.
			for(JsonElement el:listFragment.pmItems)
			{
				JsonPM pmElement = (JsonPM) el;
				if (pmElement.id == pm.id)
				{
					pmElement.lastTime = pm.lastTime;
					pmElement.lastMessageId = pm.lastMessageId;
					DebugLog.logError("pmUpdatedAt改了吗", pmElement.lastTime + "");
					break;
				}
			}
			PrivateMessageDbHelper pmHelper = new PrivateMessageDbHelper(activity);
			SQLiteDatabase database = pmHelper.getWritableDatabase();
			// The conversation is saved before its messages, and one writable database is shared
			// with saveMessage for the whole batch.
			pmHelper.savePm(database, pm,true);
			DebugLog.logError("pmUpdatedAt", pm.lastTime + "");
			for (JsonMessage message : m.messages)
				listFragment.saveMessage(message, pmHelper, database);
			// Adapter notifications must run on the main thread, so the refresh is posted there
			// rather than called directly.
			activity.runOnUiThread(new NotifyAdapterTask(this));
			pmHelper.close();
			database.close();
		}
	}

	@Override
	protected void onErrorHandled()
	{
		
	}

	@Override
	protected void handleError(JsonElement errorResponse)
	{

	}
}
