/*
 * Opens the bottom phone dialog for one colleague when a common-member row is clicked. It finds
 * BottomDialogNew in the holder's Activity, attaches CallOptionCallback for picks and
 * SmsOptionCallback for dismissal, sizes the list by how many of tel and mobile are set, and adds
 * them in that order. Nothing is shown if the colleague has neither number.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class PhoneDialogClickListener implements View.OnClickListener {
    final ColleagueAdapter.CommonMemberHolder holder;
    final ColleagueAdapter owner;
    final JsonColleague colleague;

    PhoneDialogClickListener(ColleagueAdapter.CommonMemberHolder commonMemberHolder, ColleagueAdapter colleagueAdapter, JsonColleague jsonColleague) {
        holder = commonMemberHolder;
        owner = colleagueAdapter;
        colleague = jsonColleague;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        JsonColleague jsonColleague = (JsonColleague) view.getTag();
        // The check reads the colleague given to the constructor.
        if (!TextUtils.isEmpty(colleague.tel) || !TextUtils.isEmpty(colleague.mobile)) {
            BottomDialogNew bottomDialogNew = (BottomDialogNew) ((Activity) holder.owner.context).findViewById(R.id.bottom_dialog_new);
            // number of phone entries to show in the dialog
            int phoneCount = TextUtils.isEmpty(colleague.tel) ? 0 : 1;
            // Example: tel and mobile both set gives phoneCount 2; only mobile set gives 0, then
            // 1.
            if (!TextUtils.isEmpty(colleague.mobile)) {
                phoneCount++;
            }
            // The listeners are replaced on each click, so picks and dismissals refer to this
            // row's colleague.
            bottomDialogNew.setItemClickListener(new CallOptionCallback(this));
            bottomDialogNew.setDismissListener(new SmsOptionCallback(this));

            if (phoneCount > 0 && bottomDialogNew != null) {
                bottomDialogNew.configure(false, "", 0, phoneCount);
                if (!TextUtils.isEmpty(colleague.tel)) {
                    // The tel entry is passed through replaceLastToken with extNo and an empty
                    // string before it is added; the mobile entry is added as is, with true as the
                    // flag.
                    bottomDialogNew.addPhoneItem(ColleagueAdapter.replaceLastToken(colleague.tel, colleague.extNo, ""), false);
                }
                if (!TextUtils.isEmpty(colleague.mobile)) {
                    bottomDialogNew.addPhoneItem(colleague.mobile, true);
                }
            }

            bottomDialogNew.setVisibility(View.VISIBLE);
        }
    }
}
