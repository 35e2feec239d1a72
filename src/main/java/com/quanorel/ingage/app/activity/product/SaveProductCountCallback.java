/*
 * Shows a short success toast on ProductListWithCount when the server accepts the edited product
 * counts sent by SaveProductCountClickListener; a reply whose isResultOk is false shows nothing.
 */
package com.quanorel.ingage.app.activity.product;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SaveProductCountCallback extends ResultHandler {

    /**
     * Gives access to the activity that serves as the toast context.
     */
    final SaveProductCountClickListener parentListener;

    SaveProductCountCallback(SaveProductCountClickListener parentListener, Context context) {
        super(context);
        this.parentListener = parentListener;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The cast works because the request was built with a JsonActionResult response handler.
        if (((JsonActionResult)jsonElement).isResultOk()) {
            LabelUtils
                    .makeResToast(parentListener.productListWithCount,
                            R.string.edit_product_count_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
