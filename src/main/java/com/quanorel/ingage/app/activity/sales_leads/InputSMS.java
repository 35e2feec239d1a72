/*
 * Screen for composing a text message to a set of selected records. It reads the record ids, the
 * selected items, the phone numbers and a system id from the launching intent, then shows the
 * names of the selected items. On confirm it sends a batch record request to the server and hands
 * the text to IntentHelper.sendSms. The server request goes through startAsync with an
 * IpcResultTask, and its result is delivered to SmsFinishCallback. Cancel just finishes the
 * activity.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.IntentHelper;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;

public class InputSMS extends AsyncBaseActivity implements View.OnClickListener{
	public View header;
	EditText contentEdit;
	String itemIds = "";
	ArrayList<JsonElementTitle> selectedItems;
	String mobiles;
	int systemId;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_send_sms);
		// Intent extras: "id" becomes the arItemIds request parameter, "name" holds the items
		// whose names are shown, and "mobiles" is passed to sendSms. SYSTEM_ID defaults to 0 when
		// it is absent.
		itemIds = getIntent().getStringExtra("id");
		selectedItems = getIntent().getParcelableArrayListExtra("name");
		mobiles = getIntent().getStringExtra("mobiles");
		systemId = getIntent().getIntExtra("SYSTEM_ID", 0);
		header = findViewById(R.id.new_header);
		((ImageView) header.findViewById(R.id.back)).setVisibility(View.GONE);
		((TextView)header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.input_sendsms_content));
		// The back icon is hidden, so the header's cancel and confirm texts are the screen's own
		// controls.
		TextView cancel = ((TextView) header.findViewById(R.id.cancel));
		cancel.setVisibility(View.VISIBLE);
		cancel.setText(LabelUtils.getLabelFromApp(R.string.cancel_back));
		cancel.setOnClickListener(this);
		TextView confirm = ((TextView) header.findViewById(R.id.confirm));
		confirm.setVisibility(View.VISIBLE);
		confirm.setOnClickListener(this);
		TextView nameText = (TextView) findViewById(R.id.texView_name);
		contentEdit = (EditText) findViewById(R.id.eidtText);
		nameText.setText(UiHelper.joinSmsNames(this, selectedItems));
		
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if(v.getId() == R.id.cancel){
			finish();
		}
		if(v.getId() == R.id.confirm){
			
			// Blank content shows a toast, and neither the request nor the message is sent.
			if(StringUtils.isBlank(contentEdit.getText().toString())){
				LabelUtils.makeResToast(InputSMS.this, R.string.editor_publish_no_content, Toast.LENGTH_SHORT).show();
			}else{
				// submitBatchAdd only starts the request. sendSms is called on the next line, not
				// from SmsFinishCallback, so it does not wait for the server's answer.
				submitBatchAdd();
				IntentHelper.sendSms(this, mobiles, contentEdit.getText().toString());
			}
			
		}
	}
	public void submitBatchAdd() {
		
		// The request carries the item ids, the system id, the message text and the fixed
		// activityTypeId -12. It is authorized with the token of the user stored in UserPrefs.
		Url url = new Url("/mobile/activity-record-new/multiAdd-batch.action");
		url.put("arItemIds", itemIds);
		url.putInt("arSystemId", systemId);
		url.put("content", contentEdit.getText().toString());
		url.putInt("activityTypeId", -12);
		ResponseHandler<JsonActionResult> handle = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request request = new Request(url, handle,UserPrefs.loadUser().getToken(),1);
		this.startAsync(-1, new IpcResultTask(request), new SmsFinishCallback(this, this));
	}
}
