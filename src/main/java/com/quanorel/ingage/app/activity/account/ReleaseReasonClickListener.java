/*
 * Click handler for the return-to-sea entry: it records an event, hides the bottom dialog, refills
 * the upper picker with every release reason and shows it. Selection goes to
 * BackToSeaDialogListener, which also receives one reason id picked out while the list is filled.
 */
package com.quanorel.ingage.app.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountMain, BackToSeaDialogListener
 */
class ReleaseReasonClickListener
        implements View.OnClickListener {

    final AccountMain accountMain;

    ReleaseReasonClickListener(AccountMain accountmain) {
        accountMain = accountmain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Any exception ends the method quietly and leaves the picker as far as it got; for
        // example, a null reason list stops before the picker is shown.
        try {
            AnalyticsEvents.trackEvent(accountMain, "event_account_more_return");
            accountMain.bottomDialog.hide();
            TextView ptitle = (TextView) accountMain.upperLayout.findViewById(R.id.up_title);
            ptitle.setText(LabelUtils.getTemplateString(accountMain, R.string.select_back_to_sea));
            accountMain.upperLayout.clearItems();
            // l ends as the releaseId of the last reason with a non-empty dummyType, or 0 if no
            // reason has one. For example, reasons (id 3, empty dummyType) and (id 7, dummyType
            // set) give two items and l = 7.
            long l = 0L;
            int i = 0;
            do {
                if (i >= accountMain.detail.releaseReasonList.size()) break;
                // Both branches add the same item; the check only decides whether l is updated.
                if (!TextUtils.isEmpty(accountMain.detail.releaseReasonList.get(i).dummyType)) {
                    l = accountMain.detail.releaseReasonList.get(i).releaseId;
                    accountMain.upperLayout.addItem(accountMain.detail.releaseReasonList.get(i).parameterName, accountMain.detail.releaseReasonList.get(i).releaseId);
                } else
                    accountMain.upperLayout.addItem(accountMain.detail.releaseReasonList.get(i).parameterName, accountMain.detail.releaseReasonList.get(i).releaseId);
                i++;
            } while (true);
            accountMain.upperLayout.setItemListener(new BackToSeaDialogListener(this, l));
            accountMain.upperLayout.setOrderCancelVisible(true);
            accountMain.upperLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }
}
