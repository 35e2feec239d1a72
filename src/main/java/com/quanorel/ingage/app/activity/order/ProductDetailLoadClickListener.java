/*
 * Click handler for a product row on the order detail screen. It requests the product's detail
 * from the server, and when the reply arrives, ProductDetailOpenCallback opens the product detail
 * page.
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

class ProductDetailLoadClickListener implements android.view.View.OnClickListener {
    final OrderDetail orderDetail;
    final JsonProduct product;

    ProductDetailLoadClickListener(OrderDetail orderdetail, JsonProduct jsonelement) {
        orderDetail = orderdetail;
        product = jsonelement;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The reply is parsed into JsonProductDetail, and the request carries the stored user's
        // token from UserPrefs.
        ResponseHandler handler = new ResponseHandler<>(JsonProductDetail.class);
        Url url = new Url("/mobile/product/detail.action");
        url.putLong("productId", product.id);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        // The callback keeps this listener so it can reach the product and the detail screen when
        // the reply arrives.
        orderDetail.startAsync(-1, new IpcResultTask(request), new ProductDetailOpenCallback(this, orderDetail));
    }
}
