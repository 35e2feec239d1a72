/*
 * On tap, fetches full details for one product on the order. It builds a request to the product
 * detail action with productId and attaches the stored user's token. The request runs through the
 * activity's startAsync, and ProductDetailCallback opens the detail screen on success.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ProductDetailRequestClickListener implements View.OnClickListener {
	final AgentOrderCreate activity;
	final JsonProduct product;

	ProductDetailRequestClickListener(AgentOrderCreate agentOrderCreate, JsonProduct jsonProduct) {
		activity = agentOrderCreate;
		product = jsonProduct;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The handler parses the reply as JsonProductDetail, which ProductDetailCallback casts
		// back.
		ResponseHandler handler = new ResponseHandler(JsonProductDetail.class);
		Url url = new Url("/mobile/product/detail.action");
		url.addParam("productId", product.id);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		activity.startAsync(-1, new IpcResultTask(request), new ProductDetailCallback(this, activity));
	}
}
