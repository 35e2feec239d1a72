/*
 * Runs when the user confirms a delete from the feed list. It closes the dialog, then removes
 * every item whose feedStamp matches the target from both the mine list and the all list. It
 * refreshes both adapters and erases the cached entry from the per-user preference file.
 * Everything here changes local state only; no request is sent from this method.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Iterator;

class FeedDeleteClickListener implements View.OnClickListener{
	final Dialog dialog;
	final FeedList feedLists;
	final JsonFeedItem item;
	FeedDeleteClickListener(FeedList feedLists, Dialog dialog,JsonFeedItem item){
		this.feedLists = feedLists;
		this.dialog = dialog;
		this.item = item;
	}
	@Override
	public void onClick(View arg0) {
    	NBSEventTrace.onClickEvent(arg0);
		dialog.dismiss();
		// Iterator.remove lets items be dropped while walking the list, and matching by stamp
		// removes every copy: two entries with stamp 42 are both removed.
		Iterator<JsonElement> itr =feedLists.mineItems.iterator();
    	while(itr.hasNext()){
    		//同步删除前台实体
    		JsonFeedItem tmp = (JsonFeedItem)itr.next();
    		if(tmp.feedStamp==this.item.feedStamp){
    			itr.remove();
    		}
    	}
    	
    	itr =feedLists.allItems.iterator();
    	while(itr.hasNext()){
    		//同步删除前台实体
    		JsonFeedItem tmp = (JsonFeedItem)itr.next();
    		if(tmp.feedStamp==this.item.feedStamp){
    			itr.remove();
    		}
    	}
    	// Both adapters are refreshed because the item may have been removed from either list.
    	feedLists.feedAdapter.notifyDataSetChanged();
    	feedLists.allAdapter.notifyDataSetChanged();
    	// The file name is the shared prefix plus the current user's uid, so each user keeps a
    	// separate cache; the key removed is the stamp as a string.
    	SharedPreferences preferences =feedLists.getSharedPreferences(FeedPublishInBackGround.sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
    	//删除SharedPrefrence中相关数据。
    	preferences.edit().remove(String.valueOf(this.item.feedStamp)).commit();
    	
	}
	
}
