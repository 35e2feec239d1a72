/*
 * Handles the server reply to a feed delete request. When the result is OK, it removes the locally
 * stored entry keyed by the feed's stamp. It then broadcasts a send_feed action through the static
 * application context held by FeedPublishInBackGround. Both error callbacks do nothing.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class FeedDeleteCallback extends ResultHandler {
    final SharedPreferences preferences;
    final JsonFeedItem item;
	FeedDeleteCallback(Context context,SharedPreferences preferences,JsonFeedItem item) {
		super(context);
		this.preferences = preferences;
		this.item = item;
	}
	
	@Override
	protected void onErrorHandled() {
	}
	
	@Override
	protected void handleError(JsonElement result) {
	}

	@Override
	protected void onSuccess(JsonElement result) {
	    JsonActionResult jsonActionResult = (JsonActionResult)result;
	    if(jsonActionResult.isResultOk()){
	        // The preference key is the feed stamp written as a decimal string, the same key that
	        // FeedDeleteClickListener removes.
	        if(preferences.contains(String.valueOf(item.feedStamp))){
	        	preferences.edit().remove(String.valueOf(item.feedStamp)).commit();
	        }
        	Intent rtn = new Intent();
        	rtn.setAction("send_feed");
        	// Sent through FeedPublishInBackGround.appContext rather than this handler's own
        	// context, so that static must be set before a success arrives or this line throws.
        	FeedPublishInBackGround.appContext.sendBroadcast(rtn);
	    }	
	}



}
