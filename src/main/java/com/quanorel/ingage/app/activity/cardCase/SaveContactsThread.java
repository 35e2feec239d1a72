package com.quanorel.ingage.app.activity.cardCase;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * Writes the shown card into the phone's contacts, unless a contact already has its name and
 * numbers.
 */
class SaveContactsThread extends Thread {
	final BusinessCardPerMain main;

	SaveContactsThread(BusinessCardPerMain main) {
		this.main = main;
	}

	@Override
	public void run() {
		JsonBusinessCard card = main.findUnsavedCard(main.card);
		if (card != null) {
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
					.withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
					.withValue(StructuredName.DISPLAY_NAME, card.getName()).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, card.getMobile())
					.withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, card.getTel())
					.withValue(Phone.TYPE, Phone.TYPE_WORK).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE).withValue(Email.DATA, card.getEmail())
					.withValue(Email.TYPE, Email.TYPE_WORK).build());
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, card.getCompany())
					.withValue(Organization.TITLE, card.getPost()).build());
			try {
				main.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			} catch (Exception e) {
				DebugLog.logErrorWithThrowable("Exception", "Exception", e);
			}
		}
	}
}
