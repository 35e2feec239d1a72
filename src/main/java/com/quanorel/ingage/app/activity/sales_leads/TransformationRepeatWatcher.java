/*
 * Reacts to each edit of the contact field: it shows the bound icon when there is text, runs the
 * repeat-contact check, then resets the repeat marker image and repeatContact.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class TransformationRepeatWatcher implements TextWatcher {

    final Transformation owner;

    final ImageView icon;

    final EditText input;

    TransformationRepeatWatcher(Transformation owner, ImageView icon, EditText input) {
        this.owner = owner;
        this.icon = icon;
        this.input = input;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }
        owner.checkRepeatContact(input, (ImageView) owner.contactLayout.findViewById(R.id.repate_contact));
        ((ImageView) owner.contactLayout.findViewById(R.id.repate_contact)).setImageResource(R.drawable.repate_contact_no);
        owner.repeatContact = null;
    }
}
