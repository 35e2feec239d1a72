/*
 * Builds the conversation list for the message fragment and hands it to PMLoadUiTask on the UI
 * thread. The source is either the shared static cache in PrivateMessageDbHelper or the local
 * database. Each run first increments the fragment's pendingCount. When the database is used, it
 * also sets hasMore from whether any stored conversation is older than the last one loaded.
 * Nothing is posted if the fragment is detached.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

/**
 * 加载私信列表
 * 
 * 
 */
class PMLoadTask implements Runnable
{
	final MessageFragment listFragment;

	PMLoadTask(MessageFragment listFragment)
	{
		this.listFragment = listFragment;
	}

	@Override
	public void run()
	{
		listFragment.pendingCount++;//pendingCount多了1
		FragmentActivity a = listFragment.getActivity();
		if (a != null)
		{
			ArrayList<JsonElement> chatItems = new ArrayList<JsonElement>();
			/*
			 * 列表为空且缓存属于当前用户时，不需要查数据库
			 */
			boolean needUpdate = true;
			// The cache counts as the current user's only if its first entry's members contain the
			// user's uid written as a decimal string; only the first entry is checked.
			if (listFragment.pmItems == null || listFragment.pmItems.isEmpty())
				if (PrivateMessageDbHelper.cachedPms != null && !PrivateMessageDbHelper.cachedPms.isEmpty()
						&& PrivateMessageDbHelper.cachedPms.get(0).members.contains(UserPrefs.loadUser().getUid() + ""))
					needUpdate = false;
			/*
			 * 如果item还是为空,且缓存不为空，直接倒出缓存数据
			 */
			if (!needUpdate)
			{
				chatItems.addAll(PrivateMessageDbHelper.cachedPms);
				// The static cache is emptied once it is used, so a later load with an empty list
				// falls through to the database.
				PrivateMessageDbHelper.cachedPms.clear();
			}
			else
			{
				/*
				 * 否则从本地数据库加载私信列表，并查询是否还有更早的私信
				 */
				PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(a);
				chatItems.addAll(PrivateMessageDbHelper.loadPmList(-1, a, false));
				ArrayList<JsonElement> localItems = new ArrayList<JsonElement>();
				localItems.addAll(chatItems);
				// When the database returned nothing, the fragment's current items supply the last
				// id, so the older-than check still has a reference point.
				long lastLocalId = listFragment.getLastItemId(chatItems.isEmpty() ? listFragment.pmItems : localItems);
				listFragment.hasMore = PrivateMessageDbHelper.hasPmOlderThan(dbHelper.getWritableDatabase(),
						lastLocalId);
				dbHelper.close();
			}
			// 回到UI线程刷新列表
			a.runOnUiThread(new PMLoadUiTask(this, chatItems));
		}
	}
}
