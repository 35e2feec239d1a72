/*
 * Positive-button handler for the dialog shown after an account is created from company data. It
 * opens the company contact list, passing the company detail as a parcelable along with the new
 * account's id and the company name. It then finishes the create screen.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.activity.bigData.CompanyContactList;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * CreateAccountCallback
 */
class ContactListClickListener
        implements View.OnClickListener {

    final JsonAccountDec dec;
    final CreateAccountCallback parent;

    ContactListClickListener(CreateAccountCallback createaccountcallback, JsonAccountDec jsonaccountdec) {
        parent = createaccountcallback;
        dec = jsonaccountdec;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.setClass(parent.accountCreate, CompanyContactList.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("json_company_detail", parent.accountCreate.companyDetail);
        intent.putExtras(bundle);
        // The id is read from the save response held in dec, so the contact list works against the
        // account that was just created.
        intent.putExtra("accountId", dec.getJsonAccount().id);
        intent.putExtra("accountName", parent.accountCreate.companyDetail.name);
        parent.accountCreate.startActivityForResult(intent, 98);
        parent.accountCreate.finish();
    }
}
