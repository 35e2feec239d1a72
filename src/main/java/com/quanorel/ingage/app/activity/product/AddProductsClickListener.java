/*
 * Sends the chosen products of the ProductList to the server as an add-products request for its
 * opportunity, once the user confirms the dialog opened by ProductListAddClickListener. The
 * request runs through startAsync with a progress message, and AddProductsCallback handles the
 * reply.
 */
package com.quanorel.ingage.app.activity.product;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.Iterator;

import org.apache.http.entity.mime.MultipartEntity;

class AddProductsClickListener implements View.OnClickListener {
    final ProductListAddClickListener parentMenu;

    AddProductsClickListener(ProductListAddClickListener parentMenu) {
        this.parentMenu = parentMenu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Url url = new Url("/mobile/opportunity/add-products.action");
        // Requires ProductList.opportunity to be set, because its id picks the opportunity that
        // the products join.
        url.putLong("opportunityId", parentMenu.productList.opportunity.id);
        // comma-separated ids of all selected products
        String ids = "";
        Iterator<JsonElementTitle> ite = parentMenu.productList.adapter.getAllTitles().iterator();
        while (ite.hasNext()) {
            JsonElementTitle product = ite.next();
            ids += product.id + ",";
        }
        if (!TextUtils.isEmpty(ids)) {
            // Drops the trailing comma, so ids 5 and 9 give "5,9"; with no titles, ids stays empty
            // and productIds is sent as an empty string.
            ids = ids.substring(0, ids.length() - 1);
        }
        url.put("productIds", ids);
        Request request = new Request(url, new ResponseHandler<JsonActionResult>(
                JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
        // All parameters were put on the Url, so the multipart body is left empty.
        request.multipartEntity = new MultipartEntity();
        parentMenu.productList.startAsync(R.string.dealing, new IpcResultTask(request),
                new AddProductsCallback(this, parentMenu.productList));
    }
}
