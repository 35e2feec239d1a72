/*
 * Toggles the clear-all button beside the payment amount field as focus moves: on gaining focus
 * the button is shown only when the field already holds text, and a text watcher is registered; on
 * losing focus the button is hidden whatever the text.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * Show the delete all btn while the amount field has focus
 */
class AmountFocusListener implements View.OnFocusChangeListener{
    final OrderMoneyAdded added;
    /**
     * Created lazily on the first focus and then kept, so the same watcher is attached to
     * moneyEdit only once however often focus returns.
     */
    private AmountTextWatcher amountWatcher;
    AmountFocusListener(OrderMoneyAdded added){
        this.added=added;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(!TextUtils.isEmpty(added.moneyEdit.getText())){
                added.moneyLayout.findViewById(R.id.delete_all).setVisibility(View.VISIBLE);
            }

            if(amountWatcher==null){
                amountWatcher=new AmountTextWatcher(this);
                added.moneyEdit.addTextChangedListener(amountWatcher);
            }

        }else{
            added.moneyLayout.findViewById(R.id.delete_all).setVisibility(View.GONE);
        }
    }
}
