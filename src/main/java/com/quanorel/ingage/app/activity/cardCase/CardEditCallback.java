package com.quanorel.ingage.app.activity.cardCase;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Records a card the server accepted: a card deleted here leaves the local database, any other
 * card is kept as synchronized. A refused card stays as it was, to be sent again later.
 */
class CardEditCallback extends ResultHandler {
    final Context context;
    final JsonBusinessCard card;

    CardEditCallback(Context context, Context ctx, JsonBusinessCard card) {
        super(ctx);
        this.context = context;
        this.card = card;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult) result;
        if (actionResult != null && "0".equals(actionResult.scode)) {
            BusinessCardDbHelper helper = BusinessCardDbHelper.getInstance(context);
            if (card.getStatus() == JsonBusinessCard.STATUS_DELETED) {
                helper.deleteCard(card);
            } else {
                card.setStatus(JsonBusinessCard.STATUS_SYNCHRONIZED);
                helper.saveCard(null, card);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
