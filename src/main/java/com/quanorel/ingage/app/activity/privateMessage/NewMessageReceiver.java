/*
 * Broadcast receiver that marks the shown conversation read when a new_message broadcast with
 * notify_key 2000 carries this conversation's id as notify_value. notify_value is parsed as a
 * long; a parse failure or any other exception is swallowed, so a bad value does nothing.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.DebugLog;

class NewMessageReceiver extends BroadcastReceiver {
	final PMDetail detail;

	NewMessageReceiver(PMDetail detail) {
		this.detail = detail;
		
	}

	@Override
	public void onReceive(Context contex, Intent intent) {
		DebugLog.logError("MainActivity",
				"--接收系统动态注册广播消息");
		if(intent.getAction().equals("new_message")){
		    // A missing notify_key reads as -1, and any key other than 2000 is ignored.
		    int notifyKey = intent.getIntExtra("notify_key", -1);
		   String notifyValue=intent.getStringExtra("notify_value");
		   if(notifyKey == 2000){
		    try{
    			  if(!TextUtils.isEmpty(notifyValue)){
    		      long pmId=Long.valueOf(notifyValue);
    		      if(pmId==detail.pm.id){//收到的是当前conversation的消息
    		          detail.markAsRead(true);
    		      }
    		      }
    			  
    		    }catch(Exception e){
    		    	
    		    }
		   }
		  }
	}
	
}
