/*
 * Tapping a product in OrderReturnedCreate fetches its full detail from the server before anything
 * is shown. The click builds a detail request keyed by the product's id, signed with the saved
 * user's credential. It runs the request through the activity's async runner.
 * ProductItemDetailHandler receives the parsed reply and is given this listener, so it can reach
 * the clicked product.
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

class ProductItemClickListener implements View.OnClickListener {
    final OrderReturnedCreate activity;
    final JsonProduct product;

    ProductItemClickListener(OrderReturnedCreate activity, JsonProduct product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Parses the reply body into JsonProductDetail for the handler.
        ResponseHandler<JsonProductDetail> detailHandler = new ResponseHandler<JsonProductDetail>(
                JsonProductDetail.class);

        Url productUrl = new Url("/mobile/product/detail.action");
        // The lookup uses only the product id. The link id is attached later in
        // ProductItemDetailHandler.
        productUrl.putLong("productId", product.id);
        // The credential is read from the saved user at click time. The trailing 1 is passed to
        // Request as is.
        Request productRequest = new Request(productUrl, detailHandler, UserPrefs
                .loadUser().getCredential(), 1);

        // The reply goes to ProductItemDetailHandler, which needs this listener for the clicked
        // product.
        activity.startAsync(-1, new IpcResultTask(productRequest),
                new ProductItemDetailHandler(this, activity));
    }
}
