package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class ItemDialogClickListener implements View.OnClickListener {

    final DetailInfomations activity;
    final JsonItem item;

    ItemDialogClickListener(DetailInfomations activity, JsonItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The dialog is a single view in the activity layout, so each click reconfigures it, adds
        // the number and replaces both listeners before making it visible.
        final BottomDialogNew bottomDialog = (BottomDialogNew) activity.findViewById(R.id.bottom_dialog_new);
        bottomDialog.configure(false, null, 0, 1);
        bottomDialog.addPhoneItem(item.getItemValue(), true);
        bottomDialog.setItemClickListener(new DialogCallCallback(this));
        bottomDialog.setDismissListener(new DialogSmsCallback(this));
        bottomDialog.setVisibility(View.VISIBLE);
    }
}
