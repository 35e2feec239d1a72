/*
 * Receives the outcome of a request made for CustomerSearchCondition through the ResultHandler
 * callbacks onSuccess and onErrorHandled.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;

import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CustomerSearchCallback extends ResultHandler {
    final CustomerSearchCondition customerSearchCondition;

    /**
     * The context is passed to ResultHandler; the condition screen is kept so the callbacks can
     * reach it.
     */
    CustomerSearchCallback(CustomerSearchCondition customerSearchCondition, Context mcontext) {
        super(mcontext);
        this.customerSearchCondition = customerSearchCondition;
    }

    @Override
    protected void onSuccess(JsonElement msg) {
        System.out.println("");
    }

    @Override
    protected void onErrorHandled() {

    }

}
