/*
 * Handles a choice in the card list's filter menu: it logs an analytics event and stores the
 * chosen filter id for the current user. It then reloads the cards and sets the title to the
 * chosen filter's name.
 */
package com.quanorel.ingage.app.activity.cardCase;

import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.application.AppContext;

class FilterSelectListener implements IosFilterLayout.OnItemSelectListener {

    final BusinessCardList cardList;

    @Override
    public void onItemSelected(long id) {
        AnalyticsEvents.trackEvent(cardList, "event_entities_title");
        // commit() writes synchronously, and the key includes the user id; e.g. uid 42 gives the
        // key filter_CARD_BUSINESS_42.
        AppContext.getInstance().getPreferences().edit()
                .putLong("filter_CARD_BUSINESS_" + UserPrefs.loadUser().getUid(), id).commit();
        cardList.currentFilterId = id;
        cardList.refreshCards();
        // The title takes the name of the filter whose id matches. With no match the title stays
        // unchanged, and with several matches the last one wins.
        for(int i = 0; i < cardList.filters.size(); i++) {
            if(cardList.currentFilterId == cardList.filters.get(i).id) {
                cardList.titleView.setText(cardList.filters.get(i).name);
            }
        }

    }

    FilterSelectListener(BusinessCardList businesscardlist) {
        cardList = businesscardlist;
    }
}
