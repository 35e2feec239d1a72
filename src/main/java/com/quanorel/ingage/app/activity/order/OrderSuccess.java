/*
 * Confirmation screen shown after an order or a returned order is created. It reads the created
 * result, a "status" flag (true for an order) and a returned-order id from the Intent, then fills
 * in the number, creation time and total. It sets a status hint when the order's status matches a
 * select item flagged specialFlagOne. The submit button either just closes, or for a returned
 * order opens OrderReturnedList for that id and closes.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderSuccess extends BaseActivity {
	JsonOrder order;
	JsonOrderCreated createdResult;
	boolean isOrder;
	/**
	 * Id of the returned order to open; defaults to 0 when the extra is absent.
	 */
	long returnedOrderId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_success);
		createdResult = (JsonOrderCreated) getIntent().getParcelableExtra("order");
		if (createdResult!= null) {
			order = createdResult.jsonOrder; 
		} 
		isOrder = getIntent().getBooleanExtra("status",false);
		returnedOrderId = getIntent().getLongExtra("id", 0l);
		TextView status = (TextView)findViewById(R.id.status);
		
		if (order != null) {
			// The "status" extra chooses whether the po or the ro number is shown.
			if (isOrder==true) {
				((TextView) findViewById(R.id.po)).setText(order.po);
			} else {
				((TextView) findViewById(R.id.po)).setText(order.ro);
			}
			((TextView) findViewById(R.id.create_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.createdAt)).toLowerCase());
			((TextView) findViewById(R.id.all_money)).setText(ItemValueFormatter.formatAmount((Object) order.amount) + JsonMenuPermission.currencyUnit());
			// The status list is chosen by the order's own isOrder field, not by the "status"
			// extra used above. The hint is set only when the matching item carries
			// specialFlagOne; otherwise the layout's text stays.
			if (order.isOrder) {
				for (JsonSelectItem i : createdResult.po_status) {
					if (i.getSelectItemId()==order.status) {
						if (i.getSpecialFlg()== OrderList.specialFlagOne) {
							status.setText(LabelUtils.getLabelFromApp(R.string.can_delete_or_modify));
						}
					}
				}
			} else {
				for (JsonSelectItem i : createdResult.ro_status) {
					if (i.getSelectItemId()==order.status) {
						if (i.getSpecialFlg()== OrderList.specialFlagOne) {
							status.setText(LabelUtils.getLabelFromApp(R.string.can_delete_or_modify));
						}
					}
				}
			}
		}
		// The labels switch to the returned-order wording even when no order was passed.
		if (isOrder==false) {
			((TextView) findViewById(R.id.success)).setText(LabelUtils
					.getLabelFromApp(R.string.returned_order_create_succeed));
			((TextView) findViewById(R.id.number)).setText(LabelUtils
					.getLabelFromApp(R.string.returned_order_number));
		}
		// The back button is hidden, so submit is the screen's way out.
		findViewById(R.id.back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.order_created));
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		if (v.getId() == R.id.submit) {
			if (isOrder==true) {
				finish();
			} else {
				Intent intent = new Intent(OrderSuccess.this, OrderReturnedList.class);
				intent.putExtra("id",returnedOrderId);
				// This screen finishes right after launching the list.
				startActivityForResult(intent, 77);
				finish();
			}
		}
	}



}
