/*
 * Lets the user edit a conversation title of up to 20 characters and hands the result back to the
 * caller. onCreate reads the current "value" and "pmId" extras and caps input with a length
 * filter. It shows the starting length as a counter such as "7/20". When confirm is pressed with
 * non-empty text, a positive pmId sends the new title to the server and TitleCheckCallback
 * receives the reply. Otherwise the text goes straight back in the result intent.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

public class MessageTitleEdit extends AsyncBaseActivity implements View.OnClickListener {
	protected EditText textArea;
	protected TextView titleView;
	protected TextView countView;
	/**
	 * Starting title from the "value" extra; a missing or empty extra becomes "", so the length()
	 * call for the counter never sees null.
	 */
	String value;
	/**
	 * Conversation id from the "pmId" extra; getLongExtra falls back to 0, which sends confirm
	 * down the local returnTitle path instead of the server.
	 */
	Long pmId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_title_edit);
		countView = (TextView) findViewById(R.id.text_count);
		countView.setVisibility(View.VISIBLE);
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);
		TextView done = (TextView) findViewById(R.id.confirm);
		done.setOnClickListener(this);
		done.setEnabled(false);
		done.setVisibility(View.VISIBLE);
		done.setText(LabelUtils.getTemplateString(this, R.string.save));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.save));
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.new_list_header));
		textArea = (EditText) findViewById(R.id.textarea);
		value = getIntent().getStringExtra("value");
		if (TextUtils.isEmpty(value)) {
			value = "";
		}
		pmId = getIntent().getLongExtra("pmId", 0);
		// The filter stops typing past 20 characters, which keeps the "/20" counter in step with
		// the field.
		InputFilter[] filters = {
				new InputFilter.LengthFilter(20) };
		textArea.setFilters(filters);
		textArea.setText(value);
		countView.setText(String.valueOf(value.length()) + "/20");
		// The clear button is shown only when there is starting text to clear.
		if (TextUtils.isEmpty(value)) {
			findViewById(R.id.delete).setVisibility(View.GONE);
		} else {
			findViewById(R.id.delete).setVisibility(View.VISIBLE);
		}
		// This last setText decides the header, so the screen shows title_modify rather than the
		// texts set above.
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(LabelUtils.getTemplateString(this, R.string.title_modify));
		textArea.addTextChangedListener(new TitleTextWatcher(this));
		findViewById(R.id.delete).setOnClickListener(new ClearTextClickListener(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			// Empty text does nothing on confirm: no request, no result, and the screen stays
			// open.
			if (!TextUtils.isEmpty(textArea.getText())) {
				if (pmId > 0) {
					submitTitle();
				} else {
					returnTitle();
				}

			}
			break;
		case R.id.cancel:
			cancelEdit();
			break;
		}

	}

	protected void cancelEdit() {
		finish();
	}

	/**
	 * Sends pmId and the edited title as multipart string parts to the change-title endpoint and
	 * runs the request through the activity's async helper with a waiting message. If creating a
	 * part throws, the trace is printed and the request still starts with whatever parts were
	 * already added.
	 */
	public void submitTitle() {
		Url url = new Url("/mobile/private-msg/change-title-reply.action");
		ResponseHandler handler = new ResponseHandler<JsonMessageResult>(JsonMessageResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
		request.multipartEntity = new MultipartEntity();
		try {
			request.multipartEntity.addPart("pmId", StringBodyFactory.createStringBody("" + pmId));
			request.multipartEntity.addPart("title", StringBodyFactory.createStringBody(textArea.getText().toString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startAsync(R.string.waiting, new IpcResultTask<JsonMessageResult>(request), new TitleCheckCallback(this, this));
	}

	/**
	 * Meant for after the server accepts the change. It writes the edited text into the passed
	 * message's title, so the caller's object is changed as well. It returns both the text under
	 * "value" and the message under "message".
	 */
	protected void returnMessage(JsonMessage message) {
		Intent back = new Intent();
		back.putExtra("value", textArea.getText().toString());
		message.title = textArea.getText().toString();
		back.putExtra("message", message);
		setResult(RESULT_OK, back);
		finish();
	}

	/**
	 * Local path for a conversation without an id; only the text is returned, under the same
	 * "value" key that returnMessage uses.
	 */
	protected void returnTitle() {
		Intent back = new Intent();
		back.putExtra("value", textArea.getText().toString());
		setResult(RESULT_OK, back);
		finish();
	}
}
