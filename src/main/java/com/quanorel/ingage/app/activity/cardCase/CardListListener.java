/*
 * Touch-hold listener for the card list that rebuilds the filter layout on every touch-down and
 * ignores changes in hold state.
 */
package com.quanorel.ingage.app.activity.cardCase;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class CardListListener implements OnTouchHoldListener {

    final BusinessCardList cardList;

    @Override
    public void onHoldChanged(boolean holding) {
    }

    @Override
    public void onTouchDown() {
        cardList.initFilterLayout();
    }

    CardListListener(BusinessCardList businesscardlist) {
        cardList = businesscardlist;
    }
}
