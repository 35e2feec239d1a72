package com.quanorel.ingage.app.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

/**
 * While the amount field has focus, its delete_all button shows only when there is text to clear.
 */
class AmountTextWatcher implements TextWatcher {
    final AmountFocusListener listener;

    AmountTextWatcher(AmountFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.added.moneyLayout.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
