/*
 * Shows one received-payment record of an order as read-only key and value rows and offers modify
 * and delete actions from a bottom sheet. onCreate reads the payment, the order and the stage list
 * from the launching Intent and sets up the header. showDetails then fills every row from payment.
 * When an OK result with request code 41 comes back, the payment is replaced from it, the rows are
 * redrawn and RESULT_OK is set for this screen's caller.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonPayment;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.app.widget.LayoutUsers;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderMoneyDetail extends AsyncBaseActivity{

	LinearLayout moneyLayout,dateLayout,paymentMethodLayout,invoiceLayout,ownerLayout,commentLayout,paymentStageLayout;
	IosBottomDialog actionDialog;
	JsonOrder order;
	JsonPayment payment;
	public ArrayList<String> paymentStages = new ArrayList<String>();   	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_money_detail);
        payment = getIntent().getParcelableExtra("value");
        order = getIntent().getParcelableExtra("order");
        paymentStages=getIntent().getStringArrayListExtra("paymentStage");
		Log.e( "PAYMENTS_STAGE", "" + paymentStages.size() );
        // initViews must run before showDetails; both header buttons use this activity as their
        // listener and are routed to onClick.
        initViews();
        showDetails();
    }

    protected void initViews(){
    	findViewById(R.id.back).setOnClickListener(this);
    	((TextView)findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.order_money_detail));
    	ImageView actionButton = (ImageView) findViewById(R.id.button);
    	actionButton.setVisibility(View.VISIBLE);
    	actionButton.setImageResource(R.drawable.detail_action_more);
    	actionButton.setOnClickListener(this);
    }
    
    /**
     * Rebuilds every row from payment and is called again after an edit; a row whose value is not
     * set during a call keeps its earlier text.
     */
    protected void showDetails(){
		// Same label order as the entry screen: invoice 0 not set, 1 none, 2 issued; methods 0 to
		// 3 are cheque, cash, bank transfer and other.
		String[] invoiceLabels = {LabelUtils.getLabelFromApp(R.string.no_set_invoice),LabelUtils.getLabelFromApp(R.string.no_invoice),LabelUtils.getLabelFromApp(R.string.has_invoice)}
		,paymentMethodLabels = {LabelUtils.getLabelFromApp(R.string.cheque),LabelUtils.getLabelFromApp(R.string.cash),LabelUtils.getLabelFromApp(R.string.bank_transfer),LabelUtils.getLabelFromApp(R.string.other_element)};
		
		paymentStageLayout = (LinearLayout) findViewById(R.id.payment_stage);
    	((TextView)paymentStageLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.payment_stage));
    	((TextView)paymentStageLayout.findViewById(R.id.info_value)).setText(LabelUtils.getLabelFromApp(R.string.payment_stage_selected).replace("{replace}", ""+payment.stage));
    	
    	moneyLayout = (LinearLayout) findViewById(R.id.money);
    	((TextView)moneyLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.money).replace("unit", JsonMenuPermission.currencyUnit()));
    	((TextView)moneyLayout.findViewById(R.id.info_value)).setText(ItemValueFormatter.formatAmount((Object) payment.amount));
    	
		dateLayout = (LinearLayout) findViewById(R.id.date);
    	((TextView)dateLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.returned_money_true));
    	((TextView)dateLayout.findViewById(R.id.info_value)).setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(payment.actualTime)).toLowerCase());
    	
		paymentMethodLayout = (LinearLayout) findViewById(R.id.payment_method);
    	((TextView)paymentMethodLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.type_of_payment));
		// The stored type is a direct label index; values outside 0 to 3 set no text.
		if ( payment.type >= 0 && payment.type < 4 ) {
			((TextView)paymentMethodLayout.findViewById(R.id.info_value)).setText(paymentMethodLabels[(int) payment.type]);
		}

		invoiceLayout = (LinearLayout) findViewById(R.id.invoice);
    	((TextView)invoiceLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.invoice));
		// Same mapping as the entry screen: an empty flag or -100 shows not set, and a flag n of 0
		// or more shows label n+1, so flag 0 shows no invoice.
		if ( !TextUtils.isEmpty(payment.invoiceFlg) && !payment.invoiceFlg.equals("-100") ) {
			if ( Integer.parseInt(payment.invoiceFlg) >= 0 ) {
				((TextView)invoiceLayout.findViewById(R.id.info_value)).setText(invoiceLabels[Integer.parseInt(payment.invoiceFlg)+1]);
			}
		} else {
			((TextView)invoiceLayout.findViewById(R.id.info_value)).setText(invoiceLabels[0]);
		}

		ownerLayout = (LinearLayout) findViewById(R.id.owner);
		((TextView)ownerLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.task_detail_text_owner));
		LayoutUsers ownerSelect = ((LayoutUsers)ownerLayout.findViewById(R.id.users));
        RoundedImageBinder cusBinder = new RoundedImageBinder();
		cusBinder.setTask(new UriImageLoader());
		// An owner is shown as a one-user avatar grid in place of the text value; without one, the
		// plain value view is shown instead.
		if(payment.owner!=null){
			ownerLayout.findViewById(R.id.info_value).setVisibility(View.GONE);
			ownerSelect.setVisibility(View.VISIBLE);
			ArrayList<JsonUser> users = new ArrayList<JsonUser>();
			users.add(payment.owner);
			ownerSelect.populateGrid(users, cusBinder);
		} else {
			ownerLayout.findViewById(R.id.info_value).setVisibility(View.VISIBLE);
			ownerSelect.setVisibility(View.GONE);
		}
		ownerLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		
		commentLayout = (LinearLayout) findViewById(R.id.comment_info);
    	((TextView)commentLayout.findViewById(R.id.info_key)).setText(LabelUtils.getLabelFromApp(R.string.comment_info));
    	((TextView)commentLayout.findViewById(R.id.info_value)).setText(payment.description);
    	commentLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);

    	// The bottom sheet is part of the layout, and the more button only makes it visible.
    	actionDialog = (IosBottomDialog) findViewById(R.id.ios_bottom_dialog);
		EditMoneyClickListener editMoneyClickListener = new EditMoneyClickListener(this);
		DeletePaymentClickListener deletePaymentClickListener = new DeletePaymentClickListener(this);
		int actionItemColorRed = getResources().getColor(R.color.dialog_text_red);
		// Two actions, modify in a fixed blue and delete in the red theme color, matched by array
		// position to their listeners.
		actionDialog.setButtons(new String[]{LabelUtils.getTemplateString(this, R.string.modify_returned_money),LabelUtils.getTemplateString(this, R.string.delete)},
				new int[]{Color.parseColor("#FF2898E0"),actionItemColorRed},new View.OnClickListener[]{editMoneyClickListener,deletePaymentClickListener});

    }
 
    
    @Override
    public void onClick(View v)throws NullPointerException {
    	NBSEventTrace.onClickEvent(v);
		// The base class handles the click first, and then the header ids are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button:
			actionDialog.setVisibility(View.VISIBLE);
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
    }
    

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with code 41 is acted on.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 41:
				// The returned payment replaces the shown one, and setting RESULT_OK means the
				// caller receives that result when this screen finishes.
				payment = data.getParcelableExtra("detail");
				showDetails();
				setResult(RESULT_OK);
				break;
			default:
				break;
			}
		}
	}

}
