/*
 * Runnable that persists a downloaded batch of business cards. It records the fetched flag in the
 * callback's preferences, then sets every card's status to 1 and saves the whole list through the
 * database helper.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCards;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardDbHelper;

class BusinessCardsSaveTask implements Runnable {

    final JsonBusinessCards cards;
    final BusinessCardsCallback callback;

    BusinessCardsSaveTask(BusinessCardsCallback callback, JsonBusinessCards cards) {
        this.callback = callback;
        this.cards = cards;
    }

    @Override
    public void run() {
        // The flag is written before the emptiness check, so an empty download still counts as
        // fetched. commit writes synchronously, which is acceptable on this background thread.
        callback.prefs.edit().putBoolean(BusinessCardDbHelper.hasGetBusinessCards, true).commit();
        if (!cards.getBusinessCards().isEmpty()) {
            BusinessCardDbHelper dbHelper = BusinessCardDbHelper.getInstance(callback.activity);
            for (JsonBusinessCard jsonBusinessCard : cards.getBusinessCards()) {
                jsonBusinessCard.setStatus(1);
            }
            dbHelper.saveCards(cards.getBusinessCards());
        }
    }

}
