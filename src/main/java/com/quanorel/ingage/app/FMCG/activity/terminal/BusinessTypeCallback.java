/*
 * Decides how account creation starts on TerMinalList once the business-type list arrives. With
 * exactly one type it opens creation with that type. With several, it fills the reusable upper
 * picker layout kept on the owner and opens creation when the user picks one. With no type list at
 * all it opens creation with no type, while an empty list or a null reply only shows a toast.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BusinessTypeCallback extends ResultHandler {
    final TerMinalList owner;

    BusinessTypeCallback(TerMinalList _activity, Context _c) {
        super(_c);
        owner = _activity;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonMulBusinessType mulType = (JsonMulBusinessType) jsonElement;
        if (mulType != null) {
            if (mulType.itemTypes != null) {
                if (mulType.itemTypes.isEmpty()) {
                    LabelUtils.makeResToast(owner, R.string.no_account_type, Toast.LENGTH_SHORT).show();
                } else {
                    // A single type skips the picker and passes false as the third openCreate
                    // argument, whereas a type picked from the layout passes true.
                    if (mulType.itemTypes.size() == 1) {
                        owner.openCreate(mulType.itemTypes.get(0).typeName, mulType.itemTypes.get(0).id, false);
                    } else {
                        owner.upperLayout = (IosUperLayout) owner.findViewById(R.id.ios_uper_layout);
                        TextView title = (TextView) owner.upperLayout.findViewById(R.id.up_title);
                        title.setText(LabelUtils.getTemplateString(owner, R.string.please_choose_terminal_type));
                        // The layout is looked up and reused on every reply, so it is cleared
                        // before the new types are added.
                        owner.upperLayout.clearItems();
                        owner.upperLayout.setItemListener(new TerminalTypeSelectListener());
                        for (int i = 0; i < mulType.itemTypes.size(); i++) {
                            owner.upperLayout.addItem(mulType.itemTypes.get(i).typeName, mulType.itemTypes.get(i).id);
                        }
                        owner.upperLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null itemTypes list is taken as no types configured: creation opens with a
                // null type name and id 0.
                owner.openCreate(null, 0, false);
            }
        } else {
            LabelUtils.makeResToast(owner, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private class TerminalTypeSelectListener implements IosUperLayout.OnItemSelectListener {

        TerminalTypeSelectListener() {}

        @Override
        public void onItemSelected(long id) {
            // The label is read back by the same id that was stored with addItem, so the name
            // passed on matches the picked entry.
            String typeName = owner.upperLayout.getLabel(id);
            owner.openCreate(typeName, id, true);
        }
    }

}
