/*
 * Interprets the server reply to saving a new partner for PartnerCreate. A zero scode either
 * routes duplicates to a scan-repeat screen or returns the created record to the caller and
 * closes. An audit code shows a toast. Any other code, or a handled error, offers a dialog whose
 * second listener calls submitForm again.
 */
package com.quanorel.ingage.app.activity.partner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PartnerCreateSaveCallback extends ResultHandler
{
    final PartnerCreate activity;

    PartnerCreateSaveCallback(PartnerCreate activity, Context c)
    {
        super(c);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonElement result)
    {
        // Buttons are re-enabled first, so every branch, including the dialogs and the duplicate
        // screen, leaves the form usable.
        activity.setButtonsClickable(true);

        JsonPartnerCreated r = (JsonPartnerCreated) result;

        if ("0".equals(r.scode))
        {
            // A non-empty duplicate list takes precedence: the screen stays open and nothing is
            // returned to the caller.
            if (!TextUtils.isEmpty(r.getDuplicateItems()))
            {
                activity.openScanRepeat(r.getDuplicateItems());
            }
            else
            {
                activity.handleSaveResult(r);

                // The created record travels back under entity_update_result. The result is set
                // before the finish so that the caller receives it.
                Intent data = new Intent();
                data.putExtra("entity_update_result", r);
                activity.setResult(Activity.RESULT_OK, data);

                ((Activity) getContext()).finish();
            }
        }
        else if (r.scode.equals(LabelUtils.getLabelFromApp(R.string.opportunity024)))
        {
            LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.status_account_audit_head_create_opp), Toast.LENGTH_SHORT)
                    .show();
        }
        else
        {

            // The two listeners differ: the first only records the click, and the second resubmits
            // the form.
            UiHelper.showTwoButtonCallbackDialog(
                    getContext(),
                    LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save),
                    LabelUtils.getTemplateString(getContext(), R.string.cancel),
                    new PartnerSaveErrorNoopClick(PartnerCreateSaveCallback.this),
                    new PartnerSaveRetryClick(PartnerCreateSaveCallback.this)
            );
        }
    }

    @Override
    protected void onErrorHandled()
    {
        activity.setButtonsClickable(true);

        // This is the same dialog as for a failed scode, built with the Cancel and Retry listener
        // classes, which behave like the Noop and Retry pair.
        UiHelper.showTwoButtonCallbackDialog(
                getContext(),
                LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save),
                LabelUtils.getTemplateString(getContext(), R.string.cancel),
                new PartnerSaveErrorCancelClick(PartnerCreateSaveCallback.this),
                new PartnerSaveErrorRetryClick(PartnerCreateSaveCallback.this)
        );
    }
}
