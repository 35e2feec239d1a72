/*
 * On click, when a repeat contact exists and the field holds non-blank text, fills and shows the
 * replace menu. The menu has one entry per customize of the repeat contact plus a no-replace
 * entry. The soft keyboard is then hidden.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;

class TransformationRepeatReplaceListener implements View.OnClickListener {

    final Transformation owner;

    final EditText input;

    TransformationRepeatReplaceListener(Transformation owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The text is trimmed before the check, so spaces alone leave the menu shut.
        if (owner.repeatContact != null && !TextUtils.isEmpty(input.getText().toString().trim())) {
            owner.uperLayout = (IosUperLayout) owner.findViewById(R.id.ios_uper_layout);
            // Cleared first so entries from an earlier click don't pile up.
            owner.uperLayout.clearItems();
            ((TextView) owner.uperLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(owner,
                    R.string.brand_repeat_replace));
            owner.uperLayout.setItemListener(new AccountSelectListener(this));
            // Example: two customizes give three entries, the last being the no-replace one with
            // id -1L.
            for (int i = 0; i < owner.repeatContact.customizes.size(); i++) {
                owner.uperLayout.addItem(owner.repeatContact.customizes.get(i).name,
                        owner.repeatContact.customizes.get(i).id);
            }
            owner.uperLayout.addItem(LabelUtils.getTemplateString(owner, R.string.no_replace), -1L);
            owner.uperLayout.setVisibility(View.VISIBLE);
            if (owner.uperLayout.getVisibility() == View.VISIBLE) {
                View decorView = owner.getWindow().peekDecorView();
                // The decor view is null before the window exists and its token is null until
                // attached; both are checked because hideSoftInputFromWindow needs the token.
                if (null != decorView && null != decorView.getWindowToken()) {
                    ((InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            }
        }
    }
}
