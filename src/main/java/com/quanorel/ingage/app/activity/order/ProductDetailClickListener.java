/*
 * Loads a product's detail when its row is clicked. It builds a request for the product detail
 * action with the product id, the logged-in user's credential, and 1 as the last Request argument.
 * It then runs the request asynchronously through the owner, with a ProductDetailHandler that
 * opens the detail screen.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProductDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

class ProductDetailClickListener implements View.OnClickListener {

  final OrderCreate owner;
  final JsonProduct product;

  ProductDetailClickListener(OrderCreate owner, JsonProduct product) {
    this.owner = owner;
    this.product = product;
  }
  @Override
  public void onClick(View v) {
	  	NBSEventTrace.onClickEvent(v);
    // The parser is typed to JsonProductDetail, so the handler can cast the parsed result to that
    // class.
    ResponseHandler<JsonProductDetail> parser = new ResponseHandler<JsonProductDetail>(JsonProductDetail.class);
    Url url = new Url("/mobile/product/detail.action");
    url.putLong("productId", product.id);
    Request request = new Request(url, parser, UserPrefs.loadUser().getCredential(), 1);
    owner.startAsync(-1, new IpcResultTask(request),
        new ProductDetailHandler(this, owner));
  }
}
