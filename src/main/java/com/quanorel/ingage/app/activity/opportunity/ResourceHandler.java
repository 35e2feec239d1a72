/*
 * Passes each message to the download notifier for the sale-process screen, with the message code
 * and the resource from msg.obj, which must be a JsonResource or null.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

/**
 * 线程任务处理
 */
class ResourceHandler extends Handler {

	final SaleProcess saleProcess;

	ResourceHandler(SaleProcess saleProcess) {
		super();
		this.saleProcess = saleProcess;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		JsonResource obj = (JsonResource) msg.obj;
		DownloadNotifier.getInstance(saleProcess).updateNotification(what, obj, null);
	}
}
