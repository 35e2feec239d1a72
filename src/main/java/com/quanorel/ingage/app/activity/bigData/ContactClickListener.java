/*
 * Opens the contact screen for one contact of the displayed company when its row is clicked. The
 * row index comes from the view's tag, is stored as the activity's currentIndex, and is passed
 * along with the company detail, account id and company name. The result returns to the activity
 * under request code 616.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.contact.ContactCreate;

class ContactClickListener implements View.OnClickListener {
    final CompanyContactList activity;

    ContactClickListener(CompanyContactList companycontactlist)
    {
        super();
        activity = companycontactlist;
    }

    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // The tag must be an Integer row index that is valid for companyDetail.contacts.
        activity.currentIndex = ((Integer)v.getTag()).intValue();
        String phone;
        if(activity.companyDetail.contacts.get(activity.currentIndex).phonesList != null && activity.companyDetail.contacts.get(activity.currentIndex).phonesList.size() > 0) {
            phone = activity.companyDetail.contacts.get(activity.currentIndex).phonesList.get(0);
        }
        Intent intent = new Intent();
        intent.setClass(activity, ContactCreate.class);
        intent.putExtra("should_scan", false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("json_company_detail", activity.companyDetail);
        intent.putExtra("company_contact_create_item_tag", activity.currentIndex);
        intent.putExtra("accountId", activity.accountId);
        intent.putExtra("accountName", activity.companyDetail.name);
        intent.putExtras(bundle);
        // Request code 616 lets the activity pick out this screen's result in onActivityResult.
        activity.startActivityForResult(intent, 616);
    }
}
