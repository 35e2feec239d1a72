/*
 * Applies one page of child terminals to ObjectInAgentTerminalList. When the reply is OK, a
 * refresh first empties list.items, then the page is appended, the adapter's footer state is set
 * from the page size and the adapter is notified. A failed result and a network error both toast
 * the same no-network message.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerminalListCallback extends ResultHandler {
    final boolean refresh;
    final ObjectInAgentTerminalList list;

    TerminalListCallback(ObjectInAgentTerminalList list, Context context, boolean refresh) {
        super(context);
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Stored before the OK check, so even a failed reply replaces the previous one on the
        // list.
        list.terminals = (JsonTerminals) result;
        if (list.terminals.isResultOk()) {
            if (refresh) {
                list.items.clear();
            }

            // Without refresh the page is appended, so items accumulate across load-more calls.
            list.items.addAll(list.terminals.getList());
            // 按本页条数（每页20条）设置列表底部状态
            if (list.items.size() == 0) {
                // Examples: no items at all gives 3, a page of 7 gives 2, and a page of exactly 20
                // gives 0, which lets scrolling fetch more. An empty page after earlier items
                // gives 2.
                list.adapter.setState(3);
            } else if (list.terminals.getList().size() < 20) {
                list.adapter.setState(2);
            } else if (list.terminals.getList().size() > 0 && list.terminals.getList().size() == 20) {
                list.adapter.setState(0);
            }
            list.adapter.notifyDataSetChanged();
        } else {
            LabelUtils.makeLabelToast(list, LabelUtils.getLabelFromApp(R.string.err_no_netWork), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        LabelUtils.makeLabelToast(list, LabelUtils.getLabelFromApp(R.string.err_no_netWork), Toast.LENGTH_SHORT).show();
    }
}
