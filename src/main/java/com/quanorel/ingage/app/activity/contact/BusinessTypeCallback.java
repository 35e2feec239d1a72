/*
 * Handles the reply that lists the business types a new contact can take. If the list is empty it
 * shows a toast and stops. If it holds one type, that type is used at once; if it holds several,
 * the shared picker layout is filled so the user can choose. Once a type is set, here or through
 * BusinessTypeSelectListener, the flow calls ContactCreate.loadHighSeaPools when no pool id is set
 * yet and the high-sea permission equals 1; otherwise it calls ContactCreate.save. Each result is
 * written into fields of the owning ContactCreate, which the later steps read.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BusinessTypeCallback extends ResultHandler {
    
    final ContactCreate contactCreate;

    /**
     * Instantiates a new business type callback.
     *
     * @param contactCreate the contact create
     * @param context       the context
     */
    BusinessTypeCallback(ContactCreate contactCreate, Context context) {
        super(context);
        this.contactCreate = contactCreate;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {

        final JsonMulBusinessType responseJson = (JsonMulBusinessType) jsonElement;
        if (responseJson != null) {
            if (responseJson.itemTypes != null) {
                // An empty list stops the flow with a toast. A launch count of exactly 1 picks the
                // agent wording, and any other count picks the account wording.
                if (responseJson.itemTypes.isEmpty()) {
                    if (IngageApplication.getLaunchCount(contactCreate) == 1) {
                        LabelUtils.makeResToast(contactCreate, R.string.no_agent_type, Toast.LENGTH_SHORT).show();
                    } else {
                        LabelUtils.makeResToast(contactCreate, R.string.no_account_type, Toast.LENGTH_SHORT).show();
                    }

                } else if (responseJson.itemTypes.size() == 1) {
                    // With exactly one type there is nothing to choose, so its id becomes the
                    // entity type and the picker is never shown.
                    contactCreate.entityType = responseJson.itemTypes.get(0).id;
                    if (TextUtils.isEmpty(contactCreate.highSeaId) && JsonMenuPermission.highSea() == 1) {
                        contactCreate.loadHighSeaPools();
                    } else {
                        contactCreate.save();
                    }
                } else {
                    contactCreate.upLayout = (IosUperLayout) contactCreate.findViewById(R.id.ios_uper_layout);
                    if (IngageApplication.getLaunchCount(contactCreate) == 1) {
                        ((TextView) contactCreate.upLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(
                                contactCreate, R.string.please_choose_agent_type));
                    } else {
                        ((TextView) contactCreate.upLayout.findViewById(R.id.up_title)).setText(LabelUtils.getTemplateString(
                                contactCreate, R.string.please_choose_account_type));
                    }
                    // The pool step uses the same picker layout, so earlier items are cleared
                    // first. Each type is then added with its id, and that id is the value passed
                    // back when the user selects it.
                    contactCreate.upLayout.clearItems();
                    contactCreate.upLayout.setItemListener(new BusinessTypeSelectListener(BusinessTypeCallback.this));
                    for (int i = 0; i < responseJson.itemTypes.size(); i++) {
                        contactCreate.upLayout.addItem(responseJson.itemTypes.get(i).typeName, responseJson.itemTypes.get(i).id);
                    }
                    contactCreate.upLayout.setVisibility(View.VISIBLE);
                    if (contactCreate.upLayout.getVisibility() == View.VISIBLE) {
                        // Hides the soft keyboard so it does not cover the picker. This is skipped
                        // when the window has no decor view or no token yet.
                        View focus = contactCreate.getWindow().peekDecorView();
                        if (focus != null && focus.getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) contactCreate
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                    }
                }
            } else {
                // A missing list means no type choice is made, so entityType keeps its current
                // value and the flow moves on as it would after a choice.
                if (TextUtils.isEmpty(contactCreate.highSeaId) && JsonMenuPermission.highSea() == 1) {
                    contactCreate.loadHighSeaPools();
                } else {
                    contactCreate.save();
                }
            }
        } else {
            // A null reply ends the flow with a failure toast.
            LabelUtils.makeResToast(contactCreate, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty, so an error leaves the form and the picker as they are.
     */
    @Override
    protected void onErrorHandled() {
    }

}
