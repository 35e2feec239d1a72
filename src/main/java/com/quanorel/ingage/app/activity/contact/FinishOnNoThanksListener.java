/*
 * Click handler for the "no thanks" button of the post-save dialog. It finishes the form with
 * RESULT_OK but, unlike CloseOnGoodListener, attaches no CLOSE_THIS_PAGE extra.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishOnNoThanksListener implements OnClickListener {
    
    final CreateContactCallback callback;

    /**
     * Instantiates a new finish on no thanks listener.
     *
     * @param createContactCallback the callback
     */
    FinishOnNoThanksListener(CreateContactCallback createContactCallback) {
        this.callback = createContactCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.contactCreate.setResult(Activity.RESULT_OK);
        callback.contactCreate.finish();
    }
}
