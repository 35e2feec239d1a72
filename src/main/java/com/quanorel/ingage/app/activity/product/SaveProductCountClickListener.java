/*
 * Leaves the edit mode entered through EnterEditModeClickListener and saves the counts when
 * productCountsJson is non-empty. It redraws the list without editing, brings back the main button
 * and hides the clicked view. It then sends productCountsJson to the edit-product-count action,
 * and SaveProductCountCallback reports the result.
 */
package com.quanorel.ingage.app.activity.product;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.app.session.UserPrefs;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

class SaveProductCountClickListener implements View.OnClickListener {

    final ProductListWithCount productListWithCount;

    SaveProductCountClickListener(ProductListWithCount productListWithCount) {
        this.productListWithCount = productListWithCount;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        productListWithCount.adapter.editing = false;
        productListWithCount.adapter.notifyDataSetChanged();
        productListWithCount.findViewById(R.id.button).setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
        // When productCountsJson is empty, the screen still leaves edit mode but no request is
        // sent.
        if (productListWithCount.productCountsJson.length() > 0) {
            Url url = new Url("/mobile/opportunity/edit-product-count.action");
            url.putLong("opportunityId", productListWithCount.opportunity.id);
            // The same JSON goes both as a URL parameter and as a multipart part of the same name.
            url.put("opportunityProductJson",
                    productListWithCount.productCountsJson.toString());
            ResponseHandler handler = new ResponseHandler<>(
                    JsonActionResult.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getSession(),
                    2);
            request.multipartEntity = new MultipartEntity();
            try {
                request.multipartEntity.addPart(
                        "opportunityProductJson",
                        StringBodyFactory.createStringBody(productListWithCount.productCountsJson
                                .toString()));
                } catch (UnsupportedEncodingException e) {
                    // If the part cannot be encoded, the trace is printed and the request is still
                    // sent with the URL parameter.
                    e.printStackTrace();
                }
            productListWithCount.startAsync(R.string.waiting, new IpcResultTask(request),
                    new SaveProductCountCallback(this, productListWithCount));
        }
    }
}
