/*
 * Handles the reply that lists the high-sea pools a new contact can go into; this is the step
 * between choosing a business type and saving. A single pool is used at once and save is called.
 * Several pools fill the shared picker, with a cancel entry at the end, and
 * HighSeaPoolSelectListener takes the user's choice. The pool id is kept as a string in
 * ContactCreate.highSeaId, which the business-type step checks before loading pools again.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPools;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class HighSeaPoolCallback extends ResultHandler {
    
    final ContactCreate contactCreate;

    /**
     * Instantiates a new high sea pool callback.
     *
     * @param contactCreate the contact create
     * @param context       the context
     */
    HighSeaPoolCallback(ContactCreate contactCreate, Context context) {
        super(context);
        this.contactCreate = contactCreate;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonHighSeaPools serializedResult = (JsonHighSeaPools) jsonElement;
        if (serializedResult != null) {
            // Any status other than "0" is shown as a toast whose text comes from the string
            // resource named by the code.
            if (serializedResult.scode.equals("0")) {
                // A null or empty pool list does nothing and leaves the form as it was.
                if (serializedResult.pools != null && !serializedResult.pools.isEmpty()) {
                    if (serializedResult.pools.size() == 1) {
                        // The numeric id becomes a string through concatenation, so 42 turns into
                        // "42".
                        contactCreate.highSeaId = serializedResult.pools.get(0).id + "";
                        contactCreate.save();
                    } else {
                        contactCreate.upLayout = (IosUperLayout) contactCreate.findViewById(R.id.ios_uper_layout);
                        // Items left over from the business-type step are cleared first. The title
                        // then gets the trimmed text of the repeat row's edit field in place of
                        // {replace1}.
                        contactCreate.upLayout.clearItems();
                        ((TextView) contactCreate.upLayout.findViewById(R.id.up_title)).setText(
                                LabelUtils.getLabelFromApp(R.string.create_contact_choose_highsea).replace("{replace1}",
                                        ((EditText) contactCreate.repeatRow.findViewById(R.id.edit_now)).getText().toString().trim()));
                        contactCreate.upLayout.setItemListener(new HighSeaPoolSelectListener(HighSeaPoolCallback.this));
                        for (int i = 0; i < serializedResult.pools.size(); i++) {
                            contactCreate.upLayout.addItem(serializedResult.pools.get(i).name,
                                    serializedResult.pools.get(i).id);
                        }

                        // A last entry with id -1 acts as cancel; the select listener treats that
                        // id as hiding the picker and clearing the pool choice.
                        contactCreate.upLayout.addItem(LabelUtils.getLabelFromApp(R.string.cancel), -1);
                        contactCreate.upLayout.setVisibility(View.VISIBLE);
                        if (contactCreate.upLayout.getVisibility() == View.VISIBLE) {
                            // Hides the soft keyboard so it does not cover the picker, but only
                            // when the window has a decor view with a token.
                            View focus = contactCreate.getWindow().peekDecorView();
                            if (focus != null && focus.getWindowToken() != null) {
                                InputMethodManager imm = (InputMethodManager) contactCreate
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                            }
                        }
                    }
                }
            } else {
                LabelUtils.makeLabelToast(contactCreate,
                        StringResources.getStringByName(getContext(), serializedResult.scode), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
