/*
 * Click handler for the "good" button of the dialog shown after a save. It returns RESULT_OK with
 * a CLOSE_THIS_PAGE extra to the caller and finishes the contact form.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseOnGoodListener implements OnClickListener {
    
    final CreateContactCallback callback;

    /**
     * Instantiates a new close on good listener.
     *
     * @param createContactCallback the callback
     */
    CloseOnGoodListener(CreateContactCallback createContactCallback) {
        this.callback = createContactCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // The extra set to true is what sets this result apart; FinishOnNoThanksListener returns
        // RESULT_OK with no data intent at all.
        intent.putExtra("CLOSE_THIS_PAGE", true);
        callback.contactCreate.setResult(Activity.RESULT_OK, intent);
        callback.contactCreate.finish();
    }
}
