/*
 * Runs on its own thread: it casts the chosen titles to business cards, lets the select screen
 * drop those a contact already holds, and writes each remaining card through writeContact. Each
 * card is one batch of six operations: a raw contact, then five data rows tied to it. A failure
 * therefore touches only that card. SaveContactsThread calls writeContact for a single card as
 * well.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * Writes the selected cards into the phone's contacts, leaving out cards whose name and numbers a
 * contact already has.
 */
class ExportCardsThread extends Thread {
	final BusinessCardSelect select;

	ExportCardsThread(BusinessCardSelect select) {
		this.select = select;
	}

	@Override
	public void run() {
		ArrayList<JsonBusinessCard> cards = new ArrayList<JsonBusinessCard>();
		for (JsonElementTitle title : select.selectedCards) {
			// Every selected title must be a JsonBusinessCard; any other type throws
			// ClassCastException and ends the thread before anything is written.
			cards.add((JsonBusinessCard) title);
		}
		for (JsonBusinessCard card : select.removeExistingCards(cards)) {
			writeContact(select.getContentResolver(), card);
		}
	}

	/** Writes one card as a new phone contact: name, mobile and work numbers, e-mail and company. */
	static void writeContact(ContentResolver resolver, JsonBusinessCard card) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Operation 0 makes the raw contact with a null account type and name, so it belongs to no
		// sync account; it must stay first, as the rows below point at it.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
		// withValueBackReference fills RAW_CONTACT_ID from the id that operation 0 returns when
		// the batch runs, so all five rows land on the new contact.
		ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, card.getName()).build());
		// Both phone rows, the e-mail row and the company row are added for every card, whatever
		// its getters return.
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
			resolver.applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e) {
			// A card that fails is skipped and the export goes on with the next one.
			DebugLog.logErrorWithThrowable("Exception", "Exception", e);
		}
	}
}
