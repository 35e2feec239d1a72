/*
 * Lets the user pick a reason for cancelling an order. It builds one row for each choice of the
 * JsonItem passed as "list", and setOrderStatus sends the order id, the target status and the
 * reason to the server. Rows are created only when both the reason item and the order arrived in
 * the intent, so a missing extra leaves the list empty.
 */
package com.quanorel.ingage.app.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

public class ChooseCancelReason extends AsyncBaseActivity {
    JsonItem reasonItem;

    long statusCode;

    JsonOrder order;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.choose_cancel_reason);
        reasonItem = (JsonItem) getIntent().getParcelableExtra("list");
        // The target status defaults to 0 when the extra is missing.
        statusCode = getIntent().getLongExtra("status" , 0);
        order = getIntent().getParcelableExtra("order");
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.choose_cancel_reason));
        findViewById(R.id.back).setVisibility(View.GONE);
        View cancel = findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new CancelReasonCloseClickListener(this));
        final LinearLayout content = (LinearLayout) findViewById(R.id.content);
        if( reasonItem != null && order != null){
            for(JsonSelectItem item : reasonItem.getSelectItems()){
                View stepItem = View.inflate(this, R.layout.modify_step_item, null);
                TextView itemText = (TextView) stepItem.findViewById(R.id.text);
                ImageView selectedImage = (ImageView) stepItem.findViewById(R.id.selected);
                itemText.setText(item.getSelectItemName());
                // Each row's listener receives the whole list container, the row's own check image
                // and the reason it represents.
                stepItem.setOnClickListener(new CancelReasonItemClickListener(this, content, selectedImage, item));
                content.addView(stepItem);
            }
        }
    }

    /**
     * cancelReason is sent only when the reason is non-empty. Otherwise just the order id and the
     * status go out. The reply is parsed as JsonActionResult and passed to CancelReasonCallback.
     * The order must not be null.
     */
    public void  setOrderStatus(JsonOrder order, long status , String reason){
        String url = "/mobile/order/set-status.action";
        Url orderCreate = new Url(url);
        orderCreate.putLong("orderId", order.id);
        orderCreate.putLong("orderStatus", status);
        if(!TextUtils.isEmpty(reason)) {
            orderCreate.put("cancelReason", reason);
        }
        ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(
                JsonActionResult.class);
        Request request = new Request(orderCreate, responseHandler, UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.waiting, new IpcResultTask(request), new CancelReasonCallback(this,
                this));
    }

}
