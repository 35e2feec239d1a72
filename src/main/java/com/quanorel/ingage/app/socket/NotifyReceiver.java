package com.quanorel.ingage.app.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;

public class NotifyReceiver extends BroadcastReceiver {
	private Context context;

	public static NotifyReceiver create(Context context) {
		NotifyReceiver receiver = new NotifyReceiver();
		receiver.context = context;
		return receiver;
	}

	@Override
	public void onReceive(Context receiverContext, Intent intent) {
		if (context instanceof PMDetail) {
			PMDetail detail = (PMDetail) context;

			String messageId = intent.getStringExtra("message_id");
			if (TextUtils.isEmpty(messageId)
					|| Integer.valueOf(messageId).intValue() != detail.pm.id) {
				Intent homeIntent = new Intent();
				homeIntent.setClass(detail, AsyncFragmentActivity.class);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				detail.startActivity(homeIntent);
			} else {
				detail.loadMessages(false);
			}

		}
	}
}
