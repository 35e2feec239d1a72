/*
 * Passes an alarm intent to FeedPublishInBackGround.handleAlarmIntent using the static application
 * context. If that context is still null, it only logs an error and the intent is not handled.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Intent;

import com.quanorel.ingage.core.util.DebugLog;

  class FeedPublishAlarmRunnable implements Runnable{
    final FeedPublishInBackGround.AlarmReceiver alarmReceiver;
    final Intent intent;
	FeedPublishAlarmRunnable(FeedPublishInBackGround.AlarmReceiver alarmReceiver,Intent intent){
	    this.alarmReceiver = alarmReceiver;
	    this.intent = intent;
	}
	@Override
	public void run() {
    if(FeedPublishInBackGround.appContext==null){
    	DebugLog.logError("mContext==null", "true");
    }else{
    	FeedPublishInBackGround.handleAlarmIntent(FeedPublishInBackGround.appContext,intent);	    		
    }	
	}

  }
