package com.quanorel.ingage.app.activity.order;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.TextWatchers;

/**
 * While the amount field has focus, its delete_all button shows only when there is text to clear.
 */
class AmountTextWatcher extends TextWatchers.AfterChange {
    final AmountFocusListener listener;

    AmountTextWatcher(AmountFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.added.moneyLayout.findViewById(R.id.delete_all).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
