/*
 * Click handler on a ReimburseCreate expense row that requests product details from the server. It
 * builds the detail URL with the expense id as productId. It wraps that URL, a JsonProductDetail
 * parser and the stored user's token in an IpcResultTask, then starts the task through the
 * activity with a ProductDetailCallback for the reply.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ProductDetailClickListener implements View.OnClickListener {
	final ReimburseCreate activity;
	final JsonExpense expense;

	ProductDetailClickListener(ReimburseCreate create,
							   JsonExpense expense) {
		this.activity = create;
		this.expense = expense;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		ResponseHandler<JsonProductDetail> responseHandler = new ResponseHandler(
				JsonProductDetail.class);
		Url url = new Url("/mobile/product/detail.action");
		url.addParam("productId", this.expense.id);
		// loadUser runs on each click, so the request carries the token stored at that moment.
		IpcResultTask task = new IpcResultTask(
				new Request(url, responseHandler,
						UserPrefs.loadUser().getToken(), 1));
		ProductDetailCallback callback = new ProductDetailCallback(this,
				this.activity);
		activity.startAsync(-1, task, callback);
	}
}
