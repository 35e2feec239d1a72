/*
 * Decides what a tap on a comment row does, from who owns the feed item and who wrote the comment.
 * The feed owner always gets the bottom dialog with delete, plus reply on others' comments, plus
 * best answer when the item's system value is 503 and no best answer is set yet. Other users get a
 * delete-only dialog on their own comments. On anyone else's comment they skip the dialog and go
 * straight to replying in the shared input box.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class CommentOptionsClickListener implements View.OnClickListener {
    final FeedCommentAdapter.ReplyViewHolder holder;
    final JsonComment comment;

    CommentOptionsClickListener(FeedCommentAdapter.ReplyViewHolder holder, JsonComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
         NBSEventTrace.onClickEvent(view);
        // The dialog is looked up in the activity layout on every tap, so context2 must be a
        // FeedContentDetail that contains ios_bottom_dialog.
        IosBottomDialog iosBottomDialog = ((IosBottomDialog) ((FeedContentDetail) holder.adapter.context2).findViewById(R.id.ios_bottom_dialog));

        // The feed owner's uid is compared with the logged-in user's uid to choose between the
        // owner branches and the viewer branch.
        if (holder.adapter.feedItem.user.uid.equals(UserPrefs.loadUser().getUid())) {
            if (holder.adapter.feedItem.system == 503 && !holder.adapter.comments.bestAnswer) {
                if (comment.user.uid.equals(UserPrefs.loadUser().getUid())) {
                    iosBottomDialog.setButtons(new String[]{holder.deleteLabel}, new int[]{holder.redColor}, new View.OnClickListener[]{holder.deleteListener});
                    iosBottomDialog.setVisibility(View.VISIBLE);
                } else {
                    // The buttons are reply, best answer and delete, in that order. The colour and
                    // listener arrays must line up with the labels index by index.
                    iosBottomDialog.setButtons(new String[]{holder.replyLabel, holder.bestAnswerLabel, holder.deleteLabel}, new int[]{holder.blueColor, holder.blueColor, holder.redColor}, new View.OnClickListener[]{holder.replyListener, holder.bestAnswerListener, holder.deleteListener});
                    iosBottomDialog.setVisibility(View.VISIBLE);
                }
            } else {
                if (comment.user.uid.equals(UserPrefs.loadUser().getUid())) {
                    iosBottomDialog.setButtons(new String[]{holder.deleteLabel}, new int[]{holder.redColor}, new View.OnClickListener[]{holder.deleteListener});
                    iosBottomDialog.setVisibility(View.VISIBLE);
                } else {
                    iosBottomDialog.setButtons(new String[]{holder.replyLabel, holder.deleteLabel}, new int[]{holder.blueColor, holder.redColor}, new View.OnClickListener[]{holder.replyListener, holder.deleteListener});
                    iosBottomDialog.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (comment.user.uid.equals(UserPrefs.loadUser().getUid())) {
                iosBottomDialog.setButtons(new String[]{holder.deleteLabel}, new int[]{holder.redColor}, new View.OnClickListener[]{holder.deleteListener});
                iosBottomDialog.setVisibility(View.VISIBLE);
            } else {
                // Prefills "@prefix " and puts the cursor at the end so the typed text follows the
                // mention, then forces the soft keyboard open on the box.
                holder.adapter.inputBox.setText("@" + comment.user.prefix + " ");
                holder.adapter.inputBox.requestFocus();
                holder.adapter.inputBox.setSelection(holder.adapter.inputBox.getText().length());
                InputMethodManager systemService = (InputMethodManager) holder.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.showSoftInput(holder.adapter.inputBox, InputMethodManager.SHOW_FORCED);
            }

        }
    }
}
