/*
 * Screen that lists the status steps passed in the intent, marks the step matching the current
 * value, and sends the chosen status to the server. onCreate needs the "detail", "steps" and
 * "order" extras. Each row gets its own item listener, built with that row's check mark and step,
 * and the save button gets its own listener; updateStatus posts the chosen status.
 */
package com.quanorel.ingage.app.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class OrderChangeStatus extends AsyncBaseActivity {

	LinearLayout stepContainer;
	/**
	 * Index of the row whose step id matches the current value. If several rows match, the last
	 * one wins, and the index stays 0 when none match.
	 */
	int selectedIndex;
	ArrayList<JsonSelectItem> steps = new ArrayList<JsonSelectItem>();
	JsonSelectItem selectedItem;
	TextView confirmButton;
	JsonItem detailItem ;
	JsonOrder order;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_change_status);
		detailItem = getIntent().getParcelableExtra("detail");
		steps = getIntent().getParcelableArrayListExtra("steps");	
		order = getIntent().getParcelableExtra("order");
		confirmButton = (TextView)findViewById(R.id.confirm);
		stepContainer = (LinearLayout)findViewById(R.id.layout);
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(this, R.string.change_order_status));
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);
		findViewById(R.id.cancel).setOnClickListener(new OrderStatusCloseClickListener(this));
		
		for(int i=0;i<steps.size();i++){
			JsonSelectItem step = steps.get(i);
			View item = View.inflate(this, R.layout.modify_step_item, null);
			TextView text = (TextView)item.findViewById(R.id.text);
			text.setText(step.getSelectItemName());
			final ImageView selected = (ImageView)item.findViewById(R.id.selected);
			// The current value is a string, so the step id is turned into a string before
			// comparing; for example, a value of "3" matches a step with id 3.
			if(detailItem.getItemValue().equals(""+step.getSelectItemId())){
				selectedIndex = i;
				selected.setVisibility(View.VISIBLE);
			}else{
				selected.setVisibility(View.GONE);
			}
			item.setOnClickListener(new OrderStatusItemClickListener(this, selected, step));
			stepContainer.addView(item);
		}
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(LabelUtils.getTemplateString(this, R.string.save));
		confirmButton.setOnClickListener(new OrderStatusSaveClickListener(this));
		
	}
	
	protected void updateStatus(JsonSelectItem selectedItem){
		// With no order extra, the call does nothing and no request is sent.
		if(order != null){
			Url url = new Url("/mobile/order/set-status.action");
			url.putLong("orderId", order.id);
			url.putLong("orderStatus", selectedItem.getSelectItemId());
			ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
			// The request is authorised with the token of the user loaded from UserPrefs, and its
			// response is parsed into a JsonActionResult by the handler.
			Request req = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
			IpcResultTask task = new IpcResultTask(req);
			// Shows the waiting message while the set-status request runs. OrderChangeStatusCallback
			// receives the result.
			startAsync(R.string.waiting, task, new OrderChangeStatusCallback(this, this));
		}
	}
}
