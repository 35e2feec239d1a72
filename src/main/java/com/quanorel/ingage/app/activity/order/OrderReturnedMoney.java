/*
 * Shows the payments received against one order: two bars compare the order total with the amount
 * paid so far, and a list shows each payment fetched from the server. onCreate reads the order,
 * both totals and the payment stages from the launching Intent, then sets up the header, sizes the
 * bars and starts loadPayments. The async handler stores the response in paymentItems, and
 * fillPaymentList rebuilds one row per payment from it. The add button opens OrderMoneyAdded with
 * request code 41; an OK result from it marks this screen's own result OK and reloads the
 * payments.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonPayment;
import com.quanorel.ingage.app.JsonElement.JsonPayments;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.CachePolicyResultHandler;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderReturnedMoney extends AsyncBaseActivity implements OnClickListener{
	LinearLayout refreshingView;
	ScrollView contentView;
	LinearLayout noResultView;
	LinearLayout returnedMoneyList;
	TextView confirmButton;
	JsonOrder order;
	/**
	 * Amount already paid, read from the "payments" extra; 0 when the extra is absent.
	 */
	Double payments;
	/**
	 * Order total, read from the "amount" extra; 0 when the extra is absent. It is the divisor for
	 * the paid bar.
	 */
	Double amount;

	/**
	 * Last response from the payments request; paymentItems is taken from it.
	 */
	public JsonPayments paymentList;

	/**
	 * Rows that fillPaymentList renders; on success it is replaced by the response's own list.
	 */
	ArrayList<JsonPayment> paymentItems = new ArrayList<JsonPayment>();
	
	boolean initialLoad = true;
	/**
	 * Passed on unchanged to OrderMoneyAdded when the add button is pressed.
	 */
	public ArrayList<String> paymentStages = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_returned_money);

		contentView = (ScrollView) findViewById(R.id.content);
		refreshingView = (LinearLayout) findViewById(R.id.refreshing);
		contentView.setVisibility(View.GONE);
		refreshingView.setVisibility(View.VISIBLE);
		noResultView = (LinearLayout) findViewById(R.id.no_result);
		((TextView)(noResultView.findViewById(R.id.no_result_label)))
			.setText(LabelUtils.getLabelFromApp(R.string.no_returned));
		noResultView.setVisibility(View.GONE);

		order =  (JsonOrder) getIntent().getParcelableExtra("value");
		payments = getIntent().getDoubleExtra("payments", 0d);
		amount = getIntent().getDoubleExtra("amount", 0d);
		
		// The caller must supply this extra, because its size is read right away on the next line.
		paymentStages = getIntent().getStringArrayListExtra("paymentStage");
		
		Log.e("PAYMENTS_STAGE","" + paymentStages.size());
		
		initViews();
		updateProgressBars();
		loadPayments();
		
		returnedMoneyList = (LinearLayout) findViewById(R.id.returned_money_list);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Disables the add button and shows only the refreshing view until a response arrives. With a
	 * null order no request is sent, so the refreshing view stays and the button stays disabled.
	 */
	protected void loadPayments(){
		confirmButton.setEnabled(false);
		noResultView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		refreshingView.setVisibility(View.VISIBLE);
		
		Url url = new Url("/mobile/order/payments.action");
		if (order != null) {
			url.putLong("orderId", order.id);
			JsonResponseHandler<JsonPayments> responseHandler = new JsonResponseHandler<JsonPayments>(
					JsonPayments.class);
			// The request carries the current user's token from UserPrefs.
			Request request = new Request(url, responseHandler,
					UserPrefs.loadUser().getToken(), 1);
			
			startAsync(-1,	new IpcResultTask(request),
					new CachePolicyResultHandler<JsonPayments>(OrderReturnedMoney.this) {
						// Re-enables the add button, then shows the empty-state view for zero
						// payments, or shows the content and rebuilds the rows.
						protected void onSuccess(JsonPayments resultList) {
							paymentList = resultList;
							paymentItems = paymentList.payments;
							confirmButton.setEnabled(true);
							if (paymentItems.size() == 0) {
								noResultView.setVisibility(View.VISIBLE);
								contentView.setVisibility(View.GONE);
								refreshingView.setVisibility(View.GONE);
							}else{
								noResultView.setVisibility(View.GONE);
								contentView.setVisibility(View.VISIBLE);
								refreshingView.setVisibility(View.GONE);
								fillPaymentList();
							}
							
						}
						
						protected void onFinishLoading() {
						}
						
						@Override
						protected void onPreExecute() {
							// Clears the old rows before the request runs, so payments from an
							// earlier load are not shown while reloading.
							paymentItems.clear();
							fillPaymentList();
						}
					});
		}
		
	}
	
	/**
	 * Sizes the paid bar in proportion to payments divided by amount over the width left beside
	 * the texts. Example: a 1080px screen, a 200px total amount text, a 100px total label and a
	 * 150px dp_50 leave fullWidth 630; payments 300 of amount 1200 gives 0.25 × 630 = 157px.
	 */
	protected void updateProgressBars(){
		TextView totalText = (TextView) findViewById(R.id.total_text);
		TextView totalCount = (TextView) findViewById(R.id.total_count);
		ImageView totalImage = (ImageView) findViewById(R.id.total_image);
		TextView backText = (TextView) findViewById(R.id.back_text);
		TextView backCount = (TextView) findViewById(R.id.back_count);
		ImageView backImage = (ImageView) findViewById(R.id.back_image);
		
		totalCount.setText(ItemValueFormatter.formatAmount(amount) + JsonMenuPermission.currencyUnit());
		backCount.setText(ItemValueFormatter.formatAmount(payments) + JsonMenuPermission.currencyUnit());
		
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int totalTextWidth = (int) totalCount.getPaint().measureText(totalCount.getText().toString());
		// This width is measured from the total label text, not from the paid-amount text.
		int backTextWidth = (int) totalText.getPaint().measureText(totalText.getText().toString());
		
		Log.e("001", "" + totalTextWidth);
		Log.e("002", "" + backTextWidth);
		
		int fullWidth = screenWidth - totalTextWidth - backTextWidth - getResources().getDimensionPixelSize(R.dimen.dp_50);
		int backWidth = 0;
		
		
		// A zero total leaves the paid bar at zero width instead of dividing by zero. An overpaid
		// order is clamped to fullWidth, so the bar never passes the available space.
		if (amount != 0){
			backWidth = (int) (Double.valueOf(payments)/Double.valueOf(amount)*fullWidth);
			if (backWidth > fullWidth){
				backWidth = fullWidth;
			}
		}else{
			backWidth = 0;
		}
		
		// Only the paid bar's width is set; the total bar keeps the width from its layout.
		android.view.ViewGroup.LayoutParams lp = backImage.getLayoutParams();
    	lp.width = backWidth;
    	backImage.setLayoutParams(lp);
		
	    // Scales X from 0 to 1 and keeps Y at 1, with the pivot at the left edge, so both bars
	    // grow rightward over 800 ms. The same animation object drives both views.
	    ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
	            Animation.ABSOLUTE, 0.0f,
	            Animation.ABSOLUTE, 0.0f);
	    anim.setDuration(800);
	    totalImage.startAnimation(anim);
	    
	    backImage.startAnimation(anim);
	}
	
	protected void initViews() {
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.returned_money_count));
		findViewById(R.id.back).setOnClickListener(this);
		
		confirmButton = (TextView) findViewById(R.id.confirm);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(LabelUtils.getLabelFromApp(R.string.add));
		confirmButton.setOnClickListener(this);
		confirmButton.setEnabled(false);
	}
	
	/**
	 * Maps the numeric codes of each payment to labels. A type of 0 to 3 selects cheque, cash,
	 * bank transfer or other, and any other type leaves the layout's text. For invoiceFlg, an
	 * empty value or "-100" means not set, "0" means no invoice and "1" means has invoice; other
	 * integers leave the text, and a non-numeric value makes parseInt throw.
	 */
	protected void fillPaymentList(){
		String[] invoiceStatus = new String[3];
		invoiceStatus[0] = LabelUtils.getLabelFromApp(R.string.no_set_invoice);
		invoiceStatus[1] = LabelUtils.getLabelFromApp(R.string.no_invoice);
		invoiceStatus[2] = LabelUtils.getLabelFromApp(R.string.has_invoice);
		
		String[] paymentMethod = new String[4];
		paymentMethod[0] = LabelUtils.getLabelFromApp(R.string.cheque);
		paymentMethod[1] = LabelUtils.getLabelFromApp(R.string.cash);
		paymentMethod[2] = LabelUtils.getLabelFromApp(R.string.bank_transfer);
		paymentMethod[3] = LabelUtils.getLabelFromApp(R.string.other_element);
		
		// Removes the previous rows first so a rebuild does not stack duplicates.
		returnedMoneyList.removeAllViews();
		for (int i = 0; i < paymentItems.size(); i++){
			final int p = i;
			JsonPayment payment = paymentItems.get(i);
			View paymentView = View.inflate(OrderReturnedMoney.this, R.layout.returned_money_item, null);
			
			((TextView)paymentView.findViewById(R.id.money)).setText(ItemValueFormatter.formatAmount((Object) payment.amount)
					+ JsonMenuPermission.currencyUnit());
			
			// Stage 0 shows no stage text; otherwise the template's {replace} is filled in, so
			// stage 2 gives the template with "2".
			if (payment.stage != 0){
			((TextView)paymentView.findViewById(R.id.payment_stage)).setText(
					LabelUtils.getLabelFromApp(R.string.payment_stage_selected).replace("{replace}", "" + payment.stage));
			}
			
			if (payment.type < 0 || payment.type >= 4){
				
			}else{
				((TextView)paymentView.findViewById(R.id.payment_method)).setText(paymentMethod[(int) payment.type]);
			}
			
			if (!TextUtils.isEmpty(payment.invoiceFlg)){
				if (payment.invoiceFlg.equals("-100")){
					((TextView)paymentView.findViewById(R.id.invoice)).setText(invoiceStatus[0]);
				}else{
					if (Integer.parseInt(payment.invoiceFlg) < 0 || Integer.parseInt(payment.invoiceFlg) >= 2){
						
					}else{
						((TextView)paymentView.findViewById(R.id.invoice)).setText(invoiceStatus[Integer.parseInt(payment.invoiceFlg) + 1]);
					}
				}
			}else{
				((TextView)paymentView.findViewById(R.id.invoice)).setText(invoiceStatus[0]);
			}
			
			((TextView)paymentView.findViewById(R.id.owner)).setText(
					payment.owner != null ? payment.owner.name : "");
			// actualTime is taken as epoch milliseconds and shown as the date only.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			((TextView) paymentView.findViewById(R.id.date)).setText(
					dateFormat.format(new Date(payment.actualTime)).toLowerCase());
			
			// An empty description hides the whole comment area rather than showing a blank line.
			if (!TextUtils.isEmpty(payment.description)){
				((TextView) paymentView.findViewById(R.id.comment_info)).setText(
						payment.description);
			}else{
				(paymentView.findViewById(R.id.comment_area)).setVisibility(View.GONE);
			}
			
			// The listener receives the row's index into paymentItems.
			paymentView.setOnClickListener(new PaymentItemClickListener(OrderReturnedMoney.this, p));
			
			returnedMoneyList.addView(paymentView);
		}
	}
	
	/**
	 * Confirm opens OrderMoneyAdded with the order and the stage list under request code 41; back
	 * closes the screen.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirm:
			Intent intent = new Intent(this,OrderMoneyAdded.class);
			intent.putExtra("order", order);
			intent.putExtra("paymentStage", paymentStages);
			startActivityForResult(intent, 41);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for code 41 is handled. Setting this screen's own result tells its
		// caller that the payments changed, and then the list is fetched again.
		if (resultCode == RESULT_OK) {
			switch(requestCode){
			case 41:
				setResult(RESULT_OK);
				loadPayments();
				break;
			}
		}
	}
	
	
}
