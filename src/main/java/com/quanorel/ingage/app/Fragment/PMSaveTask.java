/*
 * Runs on its own thread, started by PMPollCallback, to save received conversations that have
 * unread messages. Each one is written with savePm and then passed to the fragment's
 * reportPeepReply.
 */
package com.quanorel.ingage.app.Fragment;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;

import java.util.ArrayList;

class PMSaveTask implements Runnable
{
	final PMPollCallback parentTask;
	final ArrayList<JsonPM> messages; 
	
	PMSaveTask(PMPollCallback parentTask, ArrayList<JsonPM> messages)
	{
		this.parentTask = parentTask;
		this.messages = messages;
	}

	@Override
	public void run()
	{
		PrivateMessageDbHelper pmHelper = new PrivateMessageDbHelper(parentTask.listFragment.getActivity());
		SQLiteDatabase sqLiteDatabase = pmHelper.getWritableDatabase();
		try
		{
			for (JsonPM receivedPm : messages)
			{
				pmHelper.savePm(sqLiteDatabase, receivedPm, false);
				parentTask.listFragment.reportPeepReply(receivedPm);
			}
		}
		finally
		{
			pmHelper.close();
			sqLiteDatabase.close();
		}
	}
	
}
