/*
 * Click handler for the OK button of the success alert shown when exactly one company contact
 * exists. It ends the form the same way CloseOnGoodListener does.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseOnOkListener implements OnClickListener {
    
    final CreateContactCallback callback;

    /**
     * Instantiates a new close on ok listener.
     *
     * @param createContactCallback the callback
     */
    CloseOnOkListener(CreateContactCallback createContactCallback) {
        this.callback = createContactCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // Besides RESULT_OK, the caller receives a data intent whose CLOSE_THIS_PAGE extra is
        // true, which it can read when the result arrives.
        intent.putExtra("CLOSE_THIS_PAGE", true);
        callback.contactCreate.setResult(Activity.RESULT_OK, intent);
        callback.contactCreate.finish();
    }

}
