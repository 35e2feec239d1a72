package com.quanorel.ingage.app.activity.cardCase;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;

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
			ExportCardsThread.writeContact(main.getContentResolver(), card);
		}
	}
}
