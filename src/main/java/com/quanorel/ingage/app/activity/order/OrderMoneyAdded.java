/*
 * Lets the user enter or change one received-payment record of an order and sends it to the
 * server. onCreate reads the order, an optional existing payment, an optional list of payment
 * stages and an optional title from the launching Intent. initViews then builds the form rows and,
 * when a payment was passed, fills them from it. Taps on rows open date, payment method, invoice
 * or stage pickers, whose listeners write back into the shared selected indexes and text views.
 * submit checks the required rows and turns the selected indexes into request values. It posts to
 * the add endpoint when no title was given and to the update endpoint otherwise, handing the reply
 * to SaveMoneyCallback.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonPayment;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Clicks on every row, on the cancel and save buttons and on the money clear button all come
 * through onClick below, keyed by view id.
 */
public class OrderMoneyAdded extends AsyncBaseActivity implements View.OnClickListener{
	
	LinearLayout moneyLayout,dateLayout,paymentMethodLayout,invoiceLayout,ownerLayout,commentLayout,paymentStageLayout;
	EditText moneyEdit,commentEdit;
	TextView dateText,paymentMethodText,invoiceText,ownerText,paymentStageText;
	DatePickerDialog datePicker;
	Calendar calendar;
	Dialog paymentMethodDialog,invoiceDialog,paymentStageDialog;
	ArrayList<Option> paymentMethodOptions = new ArrayList<Option>();
	ArrayList<Option> invoiceOptions = new ArrayList<Option>();
	/**
	 * Display labels indexed by selection position: four payment methods and three invoice states,
	 * filled in initViews in the same order the dialogs show them.
	 */
	String[] paymentMethodLabels = new String[4],invoiceLabels = new String[3];
	/**
	 * Zero-based positions in the label arrays, where selectedInvoice 0 means no invoice setting
	 * and selectedPaymentStage indexes paymentStages; they are the checked items the dialogs open
	 * with and the values submit converts.
	 */
	int selectedPaymentMethod = 0,selectedInvoice = 0,selectedPaymentStage = 0;
	JsonUser selectedUser;
	JsonOrder order;
	JsonPayment payment;
	/**
	 * Sized in onCreate from the stage list and filled in initViews; stays null when no stage list
	 * was passed.
	 */
	public String[] paymentStageItems ; 
	public ArrayList<String> paymentStages = new ArrayList<String>();
	/**
	 * A non-empty title both replaces the screen heading and switches submit to the update
	 * endpoint.
	 */
	String title;    	
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_money_added);
        order = getIntent().getParcelableExtra("order");
        payment = getIntent().getParcelableExtra("value");

        // May be null when the caller passes no stages; the later uses here check for null and
        // size before reading it.
        paymentStages=getIntent().getStringArrayListExtra("paymentStage");
        if ( paymentStages != null ) {
        	Log.e( "PAYMENTS_STAGE", "" + paymentStages.size() );
        	paymentStageItems = new String[paymentStages.size()];
		}
        
        title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
        	((TextView)findViewById(R.id.title)).setText(title);
        }else{
        	((TextView)findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.add_receivable_records));
        }
        // The header shows cancel instead of back, and both cancel and confirm are routed to
        // onClick.
        findViewById(R.id.cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.cancel).setOnClickListener(this);
		TextView confirm = (TextView)findViewById(R.id.confirm);
		confirm.setVisibility(View.VISIBLE);
		confirm.setText(LabelUtils.getLabelFromApp(R.string.save));
		confirm.setOnClickListener(this);
        initViews();
    }

    /**
     * Wires each row of the form. The edit-mode block must set the selected indexes before the
     * dialogs are built, since setSingleChoiceItems takes the checked item only when the dialog is
     * created.
     */
    protected void initViews(){
    	

    	/**
    	 * initialize money add layout.
    	 */
    	moneyLayout = (LinearLayout) findViewById(R.id.money);
    	((TextView)moneyLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.money).replace("unit", JsonMenuPermission.currencyUnit()));
		setViewEdit(moneyLayout);
		moneyEdit = (EditText) moneyLayout.findViewById(R.id.edit_now);
		// The number class with the decimal flag allows digits and a decimal point but no sign.
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		moneyEdit.setHint(R.string.must_input);
		moneyLayout.findViewById(R.id.delete_all).setOnClickListener(this);
		moneyLayout.setOnClickListener(this);
        moneyEdit.setOnFocusChangeListener(new AmountFocusListener(this));

		// Focuses the amount field and asks for the soft keyboard at once, putting the cursor
		// after any existing text.
		if (moneyEdit.getVisibility() == View.VISIBLE) {
			moneyEdit.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) moneyLayout.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(moneyEdit, InputMethodManager.SHOW_IMPLICIT);
			moneyEdit.setSelection(moneyEdit.getText().length());
		}
		
		/**
		 * initialize date select layout.
		 */
		dateLayout = (LinearLayout) findViewById(R.id.date);
    	((TextView)dateLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.returned_money_true));
		setViewSelect(dateLayout);
		// Starts at the current time; in edit mode it is reset to the payment's date so the date
		// picker opens there.
		calendar = Calendar.getInstance();
		dateText = (TextView) dateLayout.findViewById(R.id.choose_now);
		dateText.setHint(R.string.select_necessary);
		dateLayout.setOnClickListener(this);
		
		/**
		 * initialize payment method select layout.
		 */
		paymentMethodLayout = (LinearLayout) findViewById(R.id.payment_method);
		((TextView)paymentMethodLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.type_of_payment));
		setViewSelect(paymentMethodLayout);
		paymentMethodText = (TextView) paymentMethodLayout.findViewById(R.id.choose_now);
		paymentMethodText.setHint(R.string.select_necessary);
		// The loop position is the method's index: 0 cheque, 1 cash, 2 bank transfer, 3 other.
		for ( int i = 0; i < 4; i ++ ) {
			Option option = new Option();
			option.index = i;
			if ( i == 0 ) {
				option.label = LabelUtils.getLabelFromApp(R.string.cheque);
			} else if ( i == 1 ) {
				option.label = LabelUtils.getLabelFromApp(R.string.cash);
			} else if ( i == 2 ) {
				option.label = LabelUtils.getLabelFromApp(R.string.bank_transfer);
			} else {
				option.label = LabelUtils.getLabelFromApp(R.string.other_element);
			}
			paymentMethodLabels[i] = option.label;
			paymentMethodOptions.add(option);
		}
		paymentMethodLayout.setOnClickListener(this);
		
		/**
		 * initialize invoice select layout.
		 */
		invoiceLayout = (LinearLayout) findViewById(R.id.invoice);
		((TextView)invoiceLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.invoice));
		invoiceText = (TextView) invoiceLayout.findViewById(R.id.choose_now);
		setViewSelect(invoiceLayout);
		// Position 0 is the not-set state, 1 no invoice and 2 has invoice; this offset of one
		// against the stored flag is undone in submit.
		for ( int i = 0; i < 3; i ++ ) {
			Option option = new Option();
			option.index = i;
			if ( i == 0 ) {
				option.label = LabelUtils.getLabelFromApp(R.string.no_set_invoice);
			} else if ( i == 1 ) {
				option.label = LabelUtils.getLabelFromApp(R.string.no_invoice);
			} else {
				option.label = LabelUtils.getLabelFromApp(R.string.has_invoice);
			}
			invoiceLabels[i] = option.label;
			invoiceOptions.add(option);
		}
		invoiceLayout.setOnClickListener(this);
		
		/**
		 * initialize owner select layout.
		 */
		ownerLayout = (LinearLayout) findViewById(R.id.task_detail_text_owner);
		// The owner row is hidden and so cannot be tapped in this screen, though its click handler
		// and result handling stay wired.
		ownerLayout.setVisibility(View.GONE);
		((TextView)ownerLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.task_detail_text_owner));
		setViewSelect(ownerLayout);
		ownerText = (TextView) ownerLayout.findViewById(R.id.choose_now);
		ownerText.setHint(R.string.select_necessary);
		ownerLayout.setOnClickListener(this);
		ownerLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		
		/**
		 * initialize comment layout.
		 */
		commentLayout = (LinearLayout) findViewById(R.id.comment_info);
		((TextView)commentLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.comment_info));
		setViewEdit(commentLayout);
		commentEdit = (EditText) commentLayout.findViewById(R.id.edit_now);
		commentLayout.setOnClickListener(this);
		commentLayout.findViewById(R.id.bottom_line).setVisibility(View.GONE);

		/**
		 * set contents when in edit mode.
		 */
		if(payment!=null){
			moneyEdit.setText(""+payment.amount);
			// Shown as yyyy-MM-dd in the device's default time zone; this same text is what submit
			// sends as the actual time.
			dateText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(payment.actualTime)).toLowerCase());
			calendar.setTimeInMillis(payment.actualTime);
			// The stored type is used directly as a label position, so only 0 to 3 are shown;
			// other values leave the row empty and the selection at 0.
			if ( payment.type >= 0 && payment.type < 4 ) {
				paymentMethodText.setText(paymentMethodLabels[(int) payment.type]);
				selectedPaymentMethod = (int) payment.type;
			}
			// An empty flag or -100 maps to position 0, and a flag n of 0 or more maps to n+1, so
			// flag 1 selects position 2, the has-invoice label. A negative flag other than -100
			// leaves the row empty, and a non-numeric one makes parseInt throw.
			if ( !TextUtils.isEmpty(payment.invoiceFlg) && !payment.invoiceFlg.equals("-100") ) {
				if ( Integer.parseInt(payment.invoiceFlg) >= 0 ) {
					selectedInvoice = Integer.parseInt(payment.invoiceFlg)+1;
					invoiceText.setText(invoiceLabels[selectedInvoice]);
				}
			} else {
				invoiceText.setText(invoiceLabels[0]);
			}
			if(payment.owner!=null){
				ownerText.setText(payment.owner.name);
			}
			// In edit mode the owner is shown but cannot be changed.
			ownerLayout.findViewById(R.id.arrow).setVisibility(View.GONE);
			ownerLayout.setEnabled(false);
			if(payment!=null&&!TextUtils.isEmpty(payment.description))commentEdit.setText(payment.description);
		}
		
		// Built after the edit-mode block so the checked item reflects the existing payment.
		invoiceDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.invoice)
		.setSingleChoiceItems(invoiceLabels, selectedInvoice, new InvoiceTypeSelectListener(this))
		.create();
		
		paymentMethodDialog = new AlertDialog.Builder(this)
		.setTitle(R.string.type_of_payment)
		.setSingleChoiceItems(paymentMethodLabels, selectedPaymentMethod, new PaymentTypeSelectListener(this))
		.create();
		
		paymentStageLayout = (LinearLayout) findViewById(R.id.payment_stage);
		paymentStageLayout.setVisibility(View.GONE);
		((TextView)paymentStageLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.payment_stage));
		( (TextView)paymentStageLayout.findViewById(R.id.edit_now) ).setVisibility(View.GONE);
		paymentStageText = (TextView) paymentStageLayout.findViewById(R.id.choose_now);
		paymentStageText.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
		paymentStageLayout.setOnClickListener(this);
		
		// The stage row and its dialog exist only when stages were passed, so the payment_stage
		// case in onClick can only reach a built dialog.
		if ( paymentStages != null && paymentStages.size() > 0 ) {
			paymentStageLayout.setVisibility(View.VISIBLE);
			
			// Stages are one-based in the payment and zero-based here: stage 3 selects position 2,
			// and submit adds the one back. Stage 0 is treated as none set.
			if(payment!=null && payment.stage!=0){
				paymentStageText.setText(LabelUtils.getLabelFromApp(R.string.payment_stage_selected).replace("{replace}", "" + payment.stage));
				selectedPaymentStage = (int) payment.stage - 1;
			}
			for ( int i = 0; i < paymentStages.size(); i ++ ) {
				// Each stage string is put into the payment_stage_selected template at its
				// {replace} marker.
				paymentStageItems[i] = LabelUtils.getLabelFromApp(R.string.payment_stage_selected).replace("{replace}", paymentStages.get(i));
			}
			paymentStageDialog = new AlertDialog.Builder(this)
			.setTitle(R.string.payment_stage)
			.setSingleChoiceItems(paymentStageItems, selectedPaymentStage, new PaymentMethodSelectListener(this))
			.create();
		}
		
    }
    
    /**
     * Turns a shared row layout into a text-entry row by hiding the picker arrow and the
     * chosen-value text.
     */
    public void setViewEdit(View layout){
    	layout.findViewById(R.id.arrow).setVisibility(View.GONE);
    	layout.findViewById(R.id.choose_now).setVisibility(View.GONE);
    }
    
    /**
     * Turns a shared row layout into a picker row by showing the chosen-value text and hiding the
     * edit box; the arrow is left as is.
     */
    public void setViewSelect(View layout){
    	layout.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
    	layout.findViewById(R.id.edit_now).setVisibility(View.GONE);
    }
    
    @Override
    public void onClick(View v)throws NullPointerException {
    	NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.date:
			// A new picker is made on each tap, opening at the date held in calendar.
			datePicker = new DatePickerDialog(this,new PaymentDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePicker.show();
			break;
		case R.id.invoice:
			// The isShowing check keeps a second tap from re-showing a dialog that is already on
			// screen.
			if(!invoiceDialog.isShowing())invoiceDialog.show();
			break;
		case R.id.payment_method:
			if(!paymentMethodDialog.isShowing())paymentMethodDialog.show();
			break;
		case R.id.payment_stage:
			if(!paymentStageDialog.isShowing())paymentStageDialog.show();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.confirm:
			submit();
			break;
		case R.id.task_detail_text_owner:{
			Intent intent = new Intent(this, ColleagueSelect.class);
			intent.putExtra("list_type", 4);
			// Request code 11 is matched in onActivityResult to read the chosen colleague.
			startActivityForResult(intent, 11);
		}
			break;
		case R.id.comment_info:
			if (commentEdit.getVisibility() == View.VISIBLE) {
				commentEdit.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(commentEdit, InputMethodManager.SHOW_IMPLICIT);
				commentEdit.setSelection(commentEdit.getText().length());
			}
			break;
		case R.id.money:
			if (moneyEdit.getVisibility() == View.VISIBLE) {
				moneyEdit.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) moneyLayout.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(moneyEdit, InputMethodManager.SHOW_IMPLICIT);
				moneyEdit.setSelection(moneyEdit.getText().length());
			}
			break;
		case R.id.delete_all:
			// Clears the amount text in place.
			moneyEdit.getText().clear();
			break;
		default:
			break;
		}
    }
    
		
    
    /**
     * Pairs a selection position with its display label.
     */
    public class Option{
     	long index;
    	String label;
    }
    
    public void submit(){
    	// Nothing is sent without an order, in both add and update mode.
    	if ( order == null ) return;  
    	Url url = null;
    	// No title means add mode, keyed by order id; a title means update mode, keyed by the
    	// passed payment's id.
    	if ( TextUtils.isEmpty(title) ) {
    		url = new Url("/mobile/order/add-payment.action"); 
    		url.putLong("orderId", order.id);
    	}else{
    		url = new Url("/mobile/order/update-payment.action"); 
    		url.putLong("paymentId", payment.id);
    	}
    	
    	// Checks run in this order: stage (only when stages exist), then amount, date and method.
    	// The first empty one shows a toast made of its label, a colon string and a no-content
    	// string, and stops the save. Invoice and comment are optional.
    	if(paymentStages!=null&&paymentStages.size()>0&&TextUtils.isEmpty(paymentStageText.getText().toString())){
    		LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.payment_stage)+LabelUtils.getLabelFromApp(R.string.maohao)+LabelUtils.getLabelFromApp(R.string.no_content), Toast.LENGTH_LONG).show();
    		return;
    	}
		if(TextUtils.isEmpty(moneyEdit.getText().toString())){
			LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.the_order_money)+LabelUtils.getLabelFromApp(R.string.maohao)+LabelUtils.getLabelFromApp(R.string.no_content), Toast.LENGTH_LONG).show();
			return;
		}
		if(TextUtils.isEmpty(dateText.getText().toString())){
			LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.returned_money_true)+LabelUtils.getLabelFromApp(R.string.maohao)+LabelUtils.getLabelFromApp(R.string.no_content), Toast.LENGTH_LONG).show();
			return;
		}
		if(TextUtils.isEmpty(paymentMethodText.getText().toString())){
			LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.type_of_payment)+LabelUtils.getLabelFromApp(R.string.maohao)+LabelUtils.getLabelFromApp(R.string.no_content), Toast.LENGTH_LONG).show();
			return;
		}
		Map<String,String> parameters = new HashMap<String,String>();
		// The date is sent as its displayed yyyy-MM-dd text, and the method as position plus one,
		// so cash at position 1 sends 2.
		parameters.put("paramMap['amount']", moneyEdit.getText().toString());
		parameters.put("paramMap['actualTime']", dateText.getText().toString());
		parameters.put("paramMap['type']", TextUtils.isEmpty(paymentMethodText.getText().toString())?"":""+(selectedPaymentMethod+1));
		// Reverses the invoice offset: position 0 sends -100 and position 2 sends 1.
		parameters.put("paramMap['invoiceFlg']", selectedInvoice==0?"-100":""+(selectedInvoice-1));
		parameters.put("paramMap['description']", commentEdit.getText().toString());
		// Stage goes straight into the url, so unlike the map entries it is added even when empty.
		url.put("stage", TextUtils.isEmpty(paymentStageText.getText().toString())?"":""+(selectedPaymentStage+1));
		for(Map.Entry<String,String> entry:parameters.entrySet()){
			// Empty values, such as a blank comment, are left out of the request.
			if(!TextUtils.isEmpty(entry.getValue())){
				url.put(entry.getKey(), entry.getValue());
			}
		}
		ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(
				JsonActionResult.class);
		// The saved user's token goes with the request. The async task shows the waiting label
		// while it runs, and SaveMoneyCallback handles the parsed JsonActionResult.
		Request request = new Request(url, handler,
				UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request),
				new SaveMoneyCallback(this, this));
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled selections are ignored, keeping the previous owner text.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 11:
				selectedUser = data.getParcelableExtra("user");
				// A missing user extra keeps the earlier owner text.
				if (selectedUser != null) {
					ownerText.setText(selectedUser.name);
				}
				break;

			default:
				break;
			}

		}
	}
    
}
