/*
 * Shows a select item's content text as a short labeled toast when its info option is tapped;
 * ProductItemView attaches it only when that content is non-empty.
 */
package com.quanorel.ingage.app.FMCG.widget;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.util.LabelUtils;

class ContentToastListener implements View.OnClickListener {

    final ProductItemView productView;

    final JsonItem item;

    ContentToastListener(ProductItemView view, JsonItem itemChild) {
        productView = view;
        item = itemChild;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LabelUtils.makeLabelToast(productView.context, item.content, Toast.LENGTH_SHORT).show();
    }
}
