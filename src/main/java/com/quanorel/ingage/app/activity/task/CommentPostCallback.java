/*
 * Handles the server reply to posting a task comment and updates the detail screen to match. The
 * send button is enabled again on both the error and the success path. On a good result the new
 * comment is put at the front of the list, the input is cleared, the keyboard is hidden, and the
 * comment count and its title are refreshed. A failed result shows a toast whose text is looked up
 * from the reply's scode.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentPostCallback extends ResultHandler
{
	final TaskDetail detail;

	CommentPostCallback(TaskDetail detail, Context context)
	{
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onErrorHandled()
	{
		// Without this the button would stay disabled after a failed post and the user could not
		// retry.
		detail.sendButton.setEnabled(true);
	}

	@Override
	protected void onSuccess(JsonElement element)
	{
		JsonCommentResult result = (JsonCommentResult)element;
		detail.sendButton.setEnabled(true);

		if (result.isResultOk())
		{
			// Index 0 puts the newest comment first in the backing list.
			detail.comments.add(0, result.comment);
			detail.commentInput.setText("");
			InputMethodManager inputManager = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(detail.commentInput.getWindowToken(), 0);
			detail.listView.setSelection(detail.listView.getCount() - 1);
			// The count is raised locally rather than fetched again from the server.
			detail.taskDetail.commentCount++;

			detail.footerAdapter.notifyDataSetChanged();
			TextView title = (TextView) detail.detailView.findViewById(R.id.comment_title).findViewById(R.id.account_text);
			// Every capital N in the template is replaced by the count, so with a count of 3 an N
			// in the text shows as 3.
			title.setText(LabelUtils.getTemplateString(detail, R.string.task_comment_count).
					replace("N", String.valueOf(detail.taskDetail.commentCount)));

			// The count was just incremented, so the title is hidden only if it was below zero
			// before this post.
			if (detail.taskDetail.commentCount <= 0)
			{
				detail.detailView.findViewById(R.id.comment_title).setVisibility(View.GONE);
			}
			else
			{
				detail.detailView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
			}
		}	
		else
		{
			Toast error = LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), 
					result.scode), Toast.LENGTH_SHORT);
			error.show();
		}
	}
}
