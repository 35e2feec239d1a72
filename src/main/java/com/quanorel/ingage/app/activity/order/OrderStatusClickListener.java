/*
 * Sends a set-status request that moves the current order to the status option whose special flag
 * is FLAG_DRAFT. It builds the URL with the order id, sends it through IpcResultTask with the
 * saved user's token, and shows the waiting message while OrderStatusCallback handles the reply.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class OrderStatusClickListener implements View.OnClickListener{
	final OrderMain owner;

	OrderStatusClickListener(OrderMain owner) {
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Url url = new Url("/mobile/order/set-status.action");
		url.put("orderId", owner.objectTitle.id);
		//添加订单的状态
		long orderStatus = 0;
		// Scans every status option: if several carry FLAG_DRAFT the last one wins, and if none
		// does, orderStatus is sent as 0.
		for(JsonSelectItem item:owner.statusItem.getSelectItems()){
			if(item.getSpecialFlg()==OrderMain.FLAG_DRAFT){
				orderStatus = item.selectItemId;
			}
		}
		url.putLong("orderStatus",orderStatus);

		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		IpcResultTask task = new IpcResultTask(request);
		owner.startAsync(R.string.waiting, task, new OrderStatusCallback(this, owner));
	}
}
