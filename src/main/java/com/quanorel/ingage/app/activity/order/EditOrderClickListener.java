/*
 * Opens the given order in a further OrderMain screen. It passes a templated order title and the
 * JsonOrder as the object extra; the new screen's result comes back to the current OrderMain under
 * request code 41.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class EditOrderClickListener implements View.OnClickListener{
    final OrderMain main;
    final JsonOrder order;
    EditOrderClickListener(OrderMain main,JsonOrder order){
        this.main=main;
        this.order=order;
    }
    /**
     * Open the order in a new OrderMain screen
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(main,OrderMain.class);
        intent.putExtra("title", LabelUtils.getTemplateString(main,R.string.order_main));
        intent.putExtra("object", order);
        main.startActivityForResult(intent,41);
    }
}
