/*
 * Writes the colleagues selected in ColleagueSelect into the device's contacts on a background
 * thread. run casts each selected user to JsonColleague and passes the list to
 * select.removeLocalContacts. Each colleague in the returned list gets one ContactsContract batch
 * that inserts a raw contact with no account, plus rows for the name, mobile number and work
 * phone. Before each batch, an empty Message is sent to select.uiHandler, one per colleague. A
 * failed batch is logged, and the loop goes on with the next colleague.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class ContactsExportThread extends Thread {

    private ColleagueSelect select;


    ContactsExportThread(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }

    @Override
    public void run() {
        super.run();
        ArrayList<JsonColleague> data = new ArrayList<JsonColleague>();
        for (JsonUser user : select.selectedUsers) {
            // The cast requires every selected user to be a JsonColleague; any other JsonUser type
            // throws ClassCastException and ends the thread.
            JsonColleague col = (JsonColleague) user;
            data.add(col);
        }

        int m = 0;
        // Only colleagues in the list returned by removeLocalContacts are written; the selection
        // itself is not changed here.
        for (JsonColleague cont : select.removeLocalContacts(data)) {
            Message msg = new Message();

            select.uiHandler.sendMessage(msg);
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // Operation 0 creates the raw contact. Null account type and name give it no account,
            // and AGGREGATION_MODE_DISABLED stops the provider from merging it into an existing
            // contact.
            ops.add(ContentProviderOperation
                    .newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DISABLED)
                    .build()
            );
            // withValueBackReference(RAW_CONTACT_ID, 0) uses the id that operation 0 produces, so
            // each data row must follow it in the same batch.
            ops.add(ContentProviderOperation
                    .newInsert(Data.CONTENT_URI)
                    .withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(RawContacts.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.GIVEN_NAME, cont.name).build());

            ops.add(ContentProviderOperation
                    .newInsert(Data.CONTENT_URI)
                    .withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(RawContacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, cont.mobile).withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .withValue(Phone.LABEL, LabelUtils.getLabelFromApp(R.string.mobile_number)).build());

            ops.add(ContentProviderOperation
                    .newInsert(Data.CONTENT_URI)
                    .withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
                    .withValue(RawContacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, cont.tel)
                    .withValue(Phone.TYPE, Phone.TYPE_WORK)
                    .withValue(Phone.LABEL, LabelUtils.getLabelFromApp(R.string.work_tel_number)).build());
            m++;
            try {
                // applyBatch applies the four inserts in order and returns one result per
                // operation; each result URI is logged.
                ContentProviderResult[] results = select.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                for (ContentProviderResult res : results) {
                    Log.i("TAG", res.uri.toString());
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, so one contact that fails does not stop
                // the rest of the export.
                DebugLog.logErrorWithThrowable("Exception", "Exception", e);
            }

        }

    }

}
