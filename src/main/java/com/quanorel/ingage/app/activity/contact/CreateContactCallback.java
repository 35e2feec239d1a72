/*
 * Handles the server reply to a contact-create request and picks what comes next. A missing or
 * empty status code gives a generic error toast, and a code other than "0" gives a toast looked up
 * by that code's name. On "0", a duplicate report opens the repeat dialog. Otherwise the new
 * contact id is linked to any business card, and the screen asks about continuing, shows a success
 * alert, opens the contact, or calls ContactCreate.onContactSaved.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContactDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardDbHelper;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardSubmit;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

class CreateContactCallback extends ResultHandler {
    
    final ContactCreate contactCreate;

    /**
     * Instantiates a new creates the contact callback.
     *
     * @param contactCreate the contact create
     * @param context       the context
     */
    CreateContactCallback(ContactCreate contactCreate, Context context) {
        super(context);
        this.contactCreate = contactCreate;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The buttons are re-enabled first, so every return path below leaves the form usable
        // again.
        contactCreate.setButtonsClickable(true);
        JsonBase result = (JsonBase) jsonElement;
        // The isNotEmpty check is negated, so both a null reply and a blank code end up here.
        if (result == null || !StringUtils.isNotEmpty(result.scode)) {
            DebugLog.logError("EntityCreate", "jsonbase is null or empty");
            LabelUtils.makeResToast(getContext(), R.string.err_500, Toast.LENGTH_SHORT).show();
            return;
        }
        if ("0".equals(result.scode)) {
            // The same element is cast a second time to read the contact that comes with a
            // successful reply.
            JsonContactDec jsonContactDec = (JsonContactDec) jsonElement;
            JsonContact contact = jsonContactDec.getJsonContact();
            // A non-empty duplicateItems string goes to the repeat dialog and skips every step
            // below.
            if (contact != null && !TextUtils.isEmpty(contact.duplicateItems)) {
                contactCreate.showRepeatScanDialog(contact.getDuplicateItems());
            } else {

                // A business card set on the form gets the new contact id, is saved to the local
                // card database, and is scheduled for submission.
                if (contactCreate.businessCard != null) {
                    contactCreate.businessCard.setLink_contact(jsonContactDec.jsonContact.id);
                    BusinessCardDbHelper.getInstance(contactCreate).saveCard(null, contactCreate.businessCard);
                    BusinessCardSubmit.scheduleSingle(contactCreate, contactCreate.businessCard);
                }
                // When the form has a company detail with contacts, the dialog depends on their
                // count: more than one offers to keep creating, and exactly one shows a plain
                // success alert.
                if (contactCreate.companyDetail != null && contactCreate.companyDetail.contacts != null && contactCreate.companyDetail.contacts.size() > 0) {
                    if (contactCreate.companyDetail.contacts.size() > 1) {
                        String tipz = LabelUtils.getLabelFromApp(R.string.dialog_hint);
                        String left = LabelUtils.getLabelFromApp(R.string.create_success_continue_create);
                        String right = LabelUtils.getLabelFromApp(R.string.good);
                        String center = LabelUtils.getLabelFromApp(R.string.no_thanks);
                        OnClickListener firstListener = new FinishOnNoThanksListener(CreateContactCallback.this);
                        OnClickListener secondListener = new CloseOnGoodListener(CreateContactCallback.this);

                        // CloseOnGoodListener is passed before FinishOnNoThanksListener. The first
                        // also asks the caller to close its page; the second only finishes this
                        // screen.
                        UiHelper.showTwoButtonCallbackDialog(contactCreate, tipz, left, right, center, secondListener, firstListener);
                    } else {
                        String left = LabelUtils.getTemplateString(contactCreate, R.string.create_contact_success);
                        String right = LabelUtils.getLabelFromApp(R.string.ok);
                        OnClickListener firstListener = new CloseOnOkListener(CreateContactCallback.this);
                        UiHelper.showAlertDialog(contactCreate, "", left, right, firstListener);
                    }
                } else if (contactCreate.fromCard) {
                    // A scanned card is linked, stored and scheduled like businessCard above. The
                    // new contact then opens in ContactMain, and this form finishes with
                    // RESULT_OK.
                    contactCreate.scannedCard.setLink_contact(jsonContactDec.jsonContact.id);
                    BusinessCardDbHelper.getInstance(contactCreate).saveCard(null, contactCreate.scannedCard);
                    BusinessCardSubmit.scheduleSingle(contactCreate, contactCreate.scannedCard);

                    Intent intent = new Intent(contactCreate, ContactMain.class);
                    intent.putExtra("object", jsonContactDec.jsonContact);
                    contactCreate.startActivity(intent);

                    contactCreate.setResult(Activity.RESULT_OK);
                    contactCreate.finish();
                } else if (contact.isCreateAccount == 1) {
                    contactCreate.onContactSaved(result, false);
                } else {
                    contactCreate.onContactSaved(result, true);
                }

            }
        } else {
            // The status code also serves as the name of the string resource that holds the
            // message.
            LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // A failed request re-enables the buttons too, so the user can submit again.
        contactCreate.setButtonsClickable(true);
    }
}
