/*
 * Runs off the UI thread. It copies selectedUsers into a JsonColleague list and lets mergeContacts
 * choose which ones to write. Each chosen colleague is then inserted as a new raw contact with a
 * name, a mobile number and a work number. A failed batch is logged, and the later colleagues are
 * still written.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.ContentProviderOperation;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * Writes each selected colleague that is not yet in the phone's contacts (mergeContacts) into the
 * device contacts, one batch per colleague, telling delayHandler before each one. ColleagueSelect
 * does the same through ContactsExportThread.
 */
class BackgroundLoadThread extends Thread {
	final ContactSelect contactSelect;

	BackgroundLoadThread(ContactSelect contactSelect) {
		this.contactSelect = contactSelect;
	}

	@Override
	public void run() {
		ArrayList<JsonColleague> data = new ArrayList<JsonColleague>();
		for (JsonUser user : contactSelect.selectedUsers) {
			// The cast requires every selected user to be a JsonColleague. Any other JsonUser
			// throws ClassCastException and ends the thread before anything is written.
			data.add((JsonColleague) user);
		}
		for (JsonColleague cont : contactSelect.mergeContacts(data)) {
			// An empty Message goes out before each insert, so delayHandler gets one message per
			// colleague written. For example, three colleagues give three messages.
			contactSelect.delayHandler.sendMessage(new Message());
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			// Op 0 creates the raw contact with no account and with aggregation disabled, so the
			// system does not merge it into an existing contact.
			ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null)
					.withValue(RawContacts.ACCOUNT_NAME, null)
					.withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DISABLED).build());
			// withValueBackReference with index 0 fills RAW_CONTACT_ID with the id that op 0
			// produces when the batch is applied.
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
					.withValue(RawContacts.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
					.withValue(StructuredName.GIVEN_NAME, cont.name).build());
			// The mobile and work numbers become separate Phone rows. Each row has its own type
			// and a label taken from the app's strings.
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
					.withValue(RawContacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, cont.mobile)
					.withValue(Phone.TYPE, Phone.TYPE_MOBILE)
					.withValue(Phone.LABEL, LabelUtils.getLabelFromApp(R.string.mobile_number)).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(RawContacts.Data.RAW_CONTACT_ID, 0)
					.withValue(RawContacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, cont.tel)
					.withValue(Phone.TYPE, Phone.TYPE_WORK)
					.withValue(Phone.LABEL, LabelUtils.getLabelFromApp(R.string.work_tel_number)).build());
			try {
				contactSelect.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			} catch (Exception e) {
				// Only this colleague's batch is lost here, and the loop continues with the next
				// one.
				DebugLog.logErrorWithThrowable("Exception", "Exception", e);
			}
		}
	}
}
