/*
 * Copies the colleagues selected in the picker into the device contacts on a background thread. It
 * casts each selected user to JsonColleague and lets the picker filter the list through
 * removeExistingContacts. For each remaining colleague it builds a batch of four inserts: a raw
 * contact, then name, mobile and office phone rows. Each batch is applied on its own, so a failure
 * for one colleague is logged and the loop moves on. A message goes to the picker's handler once
 * per colleague before its batch is built.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.ContentProviderResult;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

class ColleagueForSelectExportThread extends Thread {

    final ColleagueForSelect select;

    ColleagueForSelectExportThread(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void run() {
        super.run();
        ArrayList jsonObjects = new ArrayList();
        Iterator iterator = select.selectedUsers.iterator();
        while (iterator.hasNext()) {
            JsonUser temp = (JsonUser) iterator.next();
            // Every selected user must be a JsonColleague; any other type makes this cast throw
            // and stops the export.
            jsonObjects.add((JsonColleague) temp);
        }

        int i = 0;
        // Only the list returned by removeExistingContacts is written to the contacts provider.
        iterator = select.removeExistingContacts(jsonObjects).iterator();
        while (iterator.hasNext()) {
            JsonColleague temp = (JsonColleague) iterator.next();

            Message msg = new Message();
            select.handler.sendMessage(msg);

            ArrayList operations = new ArrayList();
            // Operation 0 creates the raw contact with no account name or type; the later rows
            // refer back to its result index 0 for their raw contact id.
            operations.add(android.content.ContentProviderOperation
                    .newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, null)
                    .withValue(RawContacts.ACCOUNT_NAME, null)
                    .withValue(RawContacts.AGGREGATION_MODE, Integer.valueOf(3)).build());

            // Name row: the colleague's name is stored as the given name only.
            operations
                    .add(android.content.ContentProviderOperation
                            .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                    0)
                            .withValue(android.provider.ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/name")
                            .withValue(
                                    android.provider.ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                                    (temp).name).build());

            // Mobile phone row, labelled with the app's mobile number string.
            operations
                    .add(android.content.ContentProviderOperation
                            .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                    0)
                            .withValue(android.provider.ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/phone_v2")
                            .withValue(Phone.NUMBER, (temp).mobile)
                            .withValue(Phone.TYPE, Integer.valueOf(2))
                            .withValue(Phone.LABEL,
                                    LabelUtils.getLabelFromApp(R.string.mobile_number)).build());

            // Office phone row, same shape as the mobile row but taking the tel field and the work
            // number label.
            operations
                    .add(android.content.ContentProviderOperation
                            .newInsert(android.provider.ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                    0)
                            .withValue(android.provider.ContactsContract.Data.MIMETYPE,
                                    "vnd.android.cursor.item/phone_v2")
                            .withValue(Phone.NUMBER, (temp).tel)
                            .withValue(Phone.TYPE, Integer.valueOf(3))
                            .withValue(Phone.LABEL,
                                    LabelUtils.getLabelFromApp(R.string.work_tel_number)).build());
            i++;
            try {
                // applyBatch runs the four operations together against the contacts provider
                // authority; the back references resolve only because all four share this batch.
                ContentProviderResult results[] = (select.getContentResolver())
                        .applyBatch("com.android.contacts", operations);
                ContentProviderResult aresult[];

                int j = (aresult = results).length;
                for (int k = 0; k < j; k++) {
                    ContentProviderResult result = aresult[k];
                    // Logs the URI of each inserted row.
                    Log.i("TAG", result.uri.toString());
                }

            } catch (Exception e) {
                // Any exception from the batch is logged and the loop continues with the next
                // colleague.
                DebugLog.logErrorWithThrowable("Exception", "Exception", e);
            }

        }

    }

}
