/*
 * Receives the industry list response for CustomerSearchCondition through ResultHandler and stores
 * it in that screen's industries field.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonIndustries;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CustomerSearchIndustryCallback extends ResultHandler {
    final CustomerSearchCondition customerSearchCondition;

    CustomerSearchIndustryCallback(CustomerSearchCondition customerSearchCondition, Context mcontext) {
        super(mcontext);
        this.customerSearchCondition = customerSearchCondition;
    }

    @Override
    protected void onSuccess(JsonElement msg) {
        // The cast requires that this handler only receives a response parsed as JsonIndustries;
        // any other JsonElement subtype throws ClassCastException here.
        customerSearchCondition.industries = (JsonIndustries) msg;
        if (customerSearchCondition.industries.scode.equals("0")) {

        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
