/*
 * First step of deleting a comment: asks for confirmation in a two-button dialog whose labels come
 * from the adapter's context. A DeleteConfirmListener bound to this listener is the dialog's
 * action. Nothing is removed here; the confirm listener reaches the holder's comment through this
 * object.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener {
    final CommentAdapter.CommentHolder holder;

    DeleteClickListener(CommentAdapter.CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        UiHelper.showTwoButtonDialog(holder.adapter.context, LabelUtils.getTemplateString(holder.adapter.context,R.string.dialog_hint),
                LabelUtils.getTemplateString(holder.adapter.context,R.string.confirm_delete_comment), LabelUtils.getTemplateString(holder.adapter.context,R.string.confirm), LabelUtils.getTemplateString(holder.adapter.context,R.string.cancel),
                new DeleteConfirmListener(this));
    }
}
