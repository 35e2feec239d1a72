/*
 * Shows one expense account, whose id comes from the "id" intent extra: a header amount, the
 * approval status, the detail fields, and its expenses either one row per expense or as totals per
 * expense type. onCreate starts two async requests, one for the account detail and one for its
 * expenses, and each gets its own callback object built with this activity. setupViews and
 * showDetailItems read expenseAccountDetail, and showExpenseList and showTypeSummary read
 * expenseList, so each field must be set before those methods run. A "more" menu built from the
 * account's can* flags hands clicks to listener objects built with this activity, and accept or
 * reject opens ApprovalOperate. Results with request code 77 reload the detail; results with code
 * 33 replace the account and expenses from the returned intent and redraw them.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonApprovalDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetailForObject;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonSubTypes;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalOperate;
import com.quanorel.ingage.app.activity.approval.ApprovalProcess;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 报销单详情
 */

public class ExpenseAccountDetail extends AsyncBaseActivity implements View.OnClickListener {
	/**
	 * Entry property names that showDetailItems never shows as rows; the array is wrapped with
	 * Arrays.asList again for every item it checks.
	 */
	public static final String[] HIDDEN_ENTRY_PROPERTIES = new String[]{"expenseAccount.createdAt", "expenseAccount.dimDepart", "expenseAccount.approvalStatus"};
	public TextView particularsTab;
	public TextView classifyTab;
	public LinearLayout contentLayout;
	/**
	 * Read from the "id" extra and 0 when absent; sent as expenseAccountId to the detail and
	 * expenses endpoints and as expenseAccountIds to the delete endpoint.
	 */
	long expenseAccountId;
	TextView moneyText;
	TextView statusText;
	/**
	 * Null until a response handler sets it; onActivityResult replaces it with the
	 * "entity_update_result" extra after result 33.
	 */
	JsonExpenseAccountDetail expenseAccountDetail;
	LinearLayout expenseListLayout;
	/**
	 * The tab clicks in onClick check this for null before drawing, so tapping a tab before the
	 * expenses arrive does nothing.
	 */
	JsonExpenses expenseList;
	LinearLayout wholeLayout;
	LinearLayout approvalButtonLayout;
	Button acceptButton;
	Button rejectButton;
	LinearLayout statusArea;
	/**
	 * These listeners are built once, when the field is initialised, with this activity, and the
	 * more menu in onClick pairs them with labels by index.
	 */
	View.OnClickListener editListener = new EditExpenseClickListener(this);
	View.OnClickListener deleteListener = new DeleteExpenseClickListener(this);
	public View.OnClickListener submitListener = new SubmitApprovalClickListener(this);
	public View.OnClickListener revokeListener = new CancelApprovalClickListener(this);
	public View.OnClickListener relieveListener = new RelieveApprovalClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expense_account_detail);
		// A missing extra leaves the id at 0, which is still sent to the server unchanged.
		expenseAccountId = getIntent().getLongExtra("id", 0);
		expenseListLayout = (LinearLayout) findViewById(R.id.expense_list);
		wholeLayout = (LinearLayout) findViewById(R.id.whole);
		approvalButtonLayout = (LinearLayout) findViewById(R.id.approval_button_layout);
		approvalButtonLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		acceptButton = (Button) findViewById(R.id.btn_accept);
		rejectButton = (Button) findViewById(R.id.btn_reject);
		statusArea = (LinearLayout) findViewById(R.id.status_area);
		TextView titleView = (TextView) (findViewById(R.id.header)).findViewById(R.id.title);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.reimburse_datils));
		// Both requests start here. The detail request passes R.string.waiting to startAsync,
		// while the expenses request passes -1 in that position.
		loadDetail();
		loadExpenses();
	}

	/**
	 * Needs expenseAccountDetail to be set. It counts allowed actions to decide whether the more
	 * button shows, then chooses the approval bar and renders the detail items. For example,
	 * canUpdate and canDelete both true with the rest false gives actionCount 2, so the button is
	 * shown and wired to onClick.
	 */
	final void setupViews() {
		int actionCount = 0;
		moneyText = (TextView) findViewById(R.id.money);
		statusText = (TextView) findViewById(R.id.status);
		particularsTab = (TextView) findViewById(R.id.expense_particulars);
		particularsTab.setOnClickListener(this);
		
		classifyTab = (TextView) findViewById(R.id.classify_collect);
		classifyTab.setOnClickListener(this);
		// The classify tab starts selected, but the shared R.id.list is not drawn here;
		// refreshSummary or a tab click fills it.
		classifyTab.setSelected(true);
        particularsTab.setSelected(false);
        particularsTab.setTextColor(Color.parseColor("#b2bdc5"));
        classifyTab.setTextColor(Color.parseColor("#ffffff"));
		ImageView actionButton;
		actionButton = (ImageView) findViewById(R.id.button);
		if (expenseAccountDetail.canUpdate){
			actionCount++;
		}
		
		if (expenseAccountDetail.canDelete){
			actionCount++;
		}
		if (expenseAccountDetail.canSubmitApproval){
			actionCount++;
		}
		if (expenseAccountDetail.canCancelApproval){
			actionCount++;
		}
		if (expenseAccountDetail.canRelieve){
			actionCount++;
		}
		
		// The more button shows only if update, delete, submit, cancel or relieve is allowed.
		if (actionCount != 0) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setImageResource(R.drawable.detail_action_more);
			actionButton.setOnClickListener(this);
		} else {
			actionButton.setVisibility(View.GONE);
		}
		// The bar decision here is provisional. showDetailItems, called at the end of this method,
		// repeats it and adds the rule that approvalStatus must be 1. A current approver whose
		// account has status 3 therefore ends up with the bar hidden.
		approvalButtonLayout.setVisibility(View.GONE);
		if (expenseAccountDetail.currentApproval.equals(UserPrefs.loadUser().getUid())) {
			approvalButtonLayout.setVisibility(View.VISIBLE);
			acceptButton.setOnClickListener(this);
			rejectButton.setOnClickListener(this);
			LayoutParams param = (LayoutParams) wholeLayout.getLayoutParams();
			// The dp_47 bottom margin on wholeLayout reserves space at the bottom while the
			// approve and reject bar is visible, and it is reset to 0 whenever the bar is hidden.
			param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_47);
			wholeLayout.setLayoutParams(param);
			
		} else {
			approvalButtonLayout.setVisibility(View.GONE);
			LayoutParams param = (LayoutParams) wholeLayout.getLayoutParams();
			param.bottomMargin = 0;
			wholeLayout.setLayoutParams(param);
		}
		// The cast only works if getItems returns an ArrayList.
		ArrayList<JsonItem> itemList = (ArrayList<JsonItem>) expenseAccountDetail.getItems();
		showDetailItems(itemList);
	}
	
	/**
	 * Fetches the expenses that belong to this account with isMy set to 0, using the stored user's
	 * token. ExpenseDetailLoadCallback receives the parsed JsonExpenses.
	 */
	protected void loadExpenses() {
		Url url = new Url("/mobile/expense/my-expenses.action");
		url.addParam("expenseAccountId", expenseAccountId);
		url.addParam("isMy", 0);
		JsonResponseHandler responseHandler = new JsonResponseHandler(JsonExpenses.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new ExpenseDetailLoadCallback(this, this));
	}
	
	protected void refreshSummary() {
		showTypeSummary();
	}
	
	/**
	 * Sends the account's belongId, objectId, objectName, taskId and entityTypeId to the submit
	 * form endpoint. A null or empty taskId is sent as an empty string. The response is parsed as
	 * JsonDetail and passed to ApprovalCallback.
	 */
	protected void submitApproval() {
		Url url = new Url("/mobile/approval/to-submit-form.action");
		url.addParam("belongId", expenseAccountDetail.belongId);
		url.addParam("objectId", expenseAccountDetail.objectId);
		url.addStringParam("objectName", expenseAccountDetail.objectName);
		url.addStringParam("taskid", (TextUtils.isEmpty(expenseAccountDetail.taskId) ? "" : expenseAccountDetail.taskId));
		url.addParam("entityTypeId", expenseAccountDetail.entityTypeId);
		ResponseHandler responseHandler = new ResponseHandler<>(JsonDetail.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(request), new ApprovalCallback(this, this));
	}

	/**
	 * Same identifying parameters as submitApproval but without taskId. The JsonActionResult
	 * response goes to RefreshCallback.
	 */
	protected void relieveApproval() {
		Url url = new Url("/mobile/approval/relieve-flow.action");
		url.addParam("belongId", expenseAccountDetail.belongId);
		url.addParam("objectId", expenseAccountDetail.objectId);
		url.addStringParam("objectName", expenseAccountDetail.objectName);
		url.addParam("entityTypeId", expenseAccountDetail.entityTypeId);
		ResponseHandler responseHandler = new ResponseHandler<>(JsonActionResult.class);
		Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(request), new RefreshCallback(this, this));
	}
	
	/**
	 * Rebuilds the shared R.id.list container with one expense_item row per expense, replacing
	 * whatever showTypeSummary put there. The row's month header, actions, right arrow, avatar and
	 * user name are hidden. Tapping a row goes to a ViewExpenseClickListener for that expense.
	 */
	protected View showExpenseList() {
		LinearLayout list = (LinearLayout) findViewById(R.id.list);
		list.removeAllViews();
		for (JsonElementTitle jsonElementTitle : expenseList.expenses) {
			JsonExpense expense = (JsonExpense) jsonElementTitle;
			View v = View.inflate(this, R.layout.expense_item, null);
			v.findViewById(R.id.layout_month).setVisibility(View.GONE);
			v.findViewById(R.id.entity_layout).setVisibility(View.VISIBLE);
			v.findViewById(R.id.actions).setVisibility(View.GONE);
			ImageView p = (ImageView) v.findViewById(R.id.picture_image);
			// hasImage is compared as the string "1"; any other value hides the picture icon.
			if (expense.hasImage.equals("1")) {
				p.setVisibility(View.VISIBLE);
			} else {
				p.setVisibility(View.GONE);
			}
			ImageView i = (ImageView) v.findViewById(R.id.type_image);
			int resourceId = ExpenseListAdapter.getIconResource(expenseList.types, expense);
			i.setImageResource(resourceId);
			TextView typeName = (TextView) v.findViewById(R.id.name);
			typeName.setText(ExpenseListAdapter.getSubTypeName(expenseList.types, expense));
			TextView moneyText = (TextView) v.findViewById(R.id.text_money);
			// money is turned into a string with String.valueOf, formatted, and then the currency
			// unit is appended.
			StringBuffer s = new StringBuffer().append(ItemValueFormatter.formatAmount((Object) String.valueOf(expense.money))).append(JsonMenuPermission.currencyUnit());
			moneyText.setText(s.toString());
			// The default business label is kept when relateEntityName is null or empty.
			String buinseeStr = LabelUtils.getLabelFromApp(R.string.no_task_detail_business);
			
			String business = expense.relateEntityName;
			if (!TextUtils.isEmpty(business)) {
				buinseeStr = business;
			}
			TextView businessView = (TextView) v.findViewById(R.id.text_company);
			businessView.setText(buinseeStr);
			TextView time = (TextView) v.findViewById(R.id.text_time);
			String date = DateFormatUtils.formatSameYearDate(expense.occurrenceDate);
			time.setText(date);
			v.findViewById(R.id.image_right).setVisibility(View.GONE);
			v.findViewById(R.id.imageView).setVisibility(View.GONE);
			v.findViewById(R.id.text_user).setVisibility(View.GONE);
			v.setOnClickListener(new ViewExpenseClickListener(this, expense));
			list.addView(v);
		}
		// Only the last row is changed: it gets the long bottom line instead of the short one. An
		// empty list skips the loop.
		for (int i = 0; i < list.getChildCount(); i = i + 1) {
			if (i == list.getChildCount() - 1) {
				View view = list.getChildAt(i);
				view.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
				view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				break;
			}
		}
		return list;
	}
	
	/**
	 * Rebuilds R.id.list with one row per expense type that has a non-zero total. Each type's
	 * total sums every expense whose expenseType string equals the id of any of its subtypes. For
	 * example, subtypes 5 and 6 with expenses 12.50 of type "5" and 7.50 of type "6" give 20.00,
	 * which stripTrailingZeros and toPlainString turn into "20" before formatting.
	 */
	protected View showTypeSummary() {
		LinearLayout list = (LinearLayout) findViewById(R.id.list);
		list.removeAllViews();
		for (JsonValueTitle type : expenseList.types) {
			BigDecimal totalMoney = new BigDecimal("0");
			for (JsonSubTypes subTypes : type.subTypese) {
				
				for (JsonElementTitle jsonElementTitle : expenseList.expenses) {
					JsonExpense expense = (JsonExpense) jsonElementTitle;
					if (expense.expenseType.equals(String.valueOf(subTypes.id))) {
						// Going through Double.toString keeps the decimal text, for example "0.1",
						// instead of the exact binary value that new BigDecimal(double) would
						// produce, so totals add the way they read.
						BigDecimal stepMoeny = new BigDecimal(Double.toString(expense.money).replace(",", ""));
						totalMoney = totalMoney.add(stepMoeny);
					}
				}
			}
			// A type with no matching expenses, or with amounts that add up to exactly zero, gets
			// no row.
			if (totalMoney.doubleValue() != 0) {
				View view = View.inflate(this, R.layout.item_for_expenseaccount, null);
				ImageView typeIcon = (ImageView) view.findViewById(R.id.image_icon);
				int icon = ExpenseListAdapter.getIconResourceByName(type.icon);
				typeIcon.setImageResource(icon);
				TextView name = (TextView) view.findViewById(R.id.name);
				name.setText(type.name);
				TextView moneyText = (TextView) view.findViewById(R.id.money);
				String s = new StringBuffer().append(totalMoney.stripTrailingZeros().toPlainString()).toString();
				String moeny = ItemValueFormatter.formatAmount((Object) s);
				moeny = moeny + JsonMenuPermission.currencyUnit();
				moneyText.setText(moeny);
				list.addView(view);
			}
		}
		// Marks the final row with the long bottom line; with no rows the loop does nothing.
		for (int i = 0; i < list.getChildCount(); i = i + 1) {
			View view = list.getChildAt(i);
			if (i == list.getChildCount() - 1) {
				view.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
				view.findViewById(R.id.bottom_line_short).setVisibility(View.GONE);
			}
		}
		return list;
	}
	
	/**
	 * Also called after any approval result with code 77, so the detail screen is refreshed from
	 * the server.
	 */
	protected void loadDetail() {
		Url url = new Url("/mobile/expenseaccount/detail.action");
		url.addParam("expenseAccountId", expenseAccountId);
		JsonResponseHandler handler = new JsonResponseHandler(JsonExpenseAccountDetail.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
		startAsync(R.string.waiting, new IpcResultTask(request), new ExpenseDetailCallback(this, this));
	}

	/**
	 * Clears R.id.content, shows the approval status, decides the approve and reject bar, and then
	 * adds one key/value row per visible item. It writes to moneyText and statusText, which
	 * setupViews assigns before calling this method.
	 */
	protected void showDetailItems(ArrayList<JsonItem> itemList) {
		LinearLayout layout = (LinearLayout) findViewById(R.id.content);
		layout.removeAllViews();
		boolean showApprovalStatus = false;
		if (expenseAccountDetail.showApprovalStatus) {
			statusArea.setVisibility(View.VISIBLE);
			// Status 0 shows as uncommitted and removes the click listener. Statuses 1 to 4 make
			// the area open the approval process in onClick. Any other value leaves the text and
			// colour as they were while the area stays visible.
			switch (expenseAccountDetail.approvalStatus) {
			case 0:
				statusText.setText(LabelUtils.getLabelFromApp(R.string.approval_uncommitted));
				statusText.setTextColor(0xFFB2BDC5);
				statusArea.setOnClickListener(null);
				break;
			case 1:
				statusText.setText(LabelUtils.getLabelFromApp(R.string.approval_dealing));
				statusText.setTextColor(0xFF55ACEE);
				statusArea.setOnClickListener(this);
				showApprovalStatus = true;
				break;
			case 2:
				statusText.setText(LabelUtils.getLabelFromApp(R.string.approval_has_rejected));
				statusText.setTextColor(0xFFFF0F0F);
				statusArea.setOnClickListener(this);
				break;
			case 3:
				statusText.setText(LabelUtils.getLabelFromApp(R.string.approval_has_passed));
				statusText.setTextColor(0xFF80d283);
				statusArea.setOnClickListener(this);
				break;
			case 4:
				statusText.setText(LabelUtils.getLabelFromApp(R.string.approval_cancel));
				statusText.setTextColor(0xFFFF0F0F);
				statusArea.setOnClickListener(this);
				break;
			}
		
		} else {
			statusArea.setVisibility(View.GONE);
		}
		// The bar is shown only when the status is 1 (dealing) and the stored user's uid equals
		// currentApproval. Every other case hides it and clears the bottom margin.
		if (showApprovalStatus) {
			if (expenseAccountDetail.currentApproval.equals(UserPrefs.loadUser().getUid())) {
				approvalButtonLayout.setVisibility(View.VISIBLE);
				acceptButton.setOnClickListener(this);
				rejectButton.setOnClickListener(this);
				LayoutParams param = (LayoutParams) wholeLayout.getLayoutParams();
				param.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_47);
				wholeLayout.setLayoutParams(param);
				
			} else {
				approvalButtonLayout.setVisibility(View.GONE);
				LayoutParams param = (LayoutParams) wholeLayout.getLayoutParams();
				param.bottomMargin = 0;
				wholeLayout.setLayoutParams(param);
			}
		} else {
			approvalButtonLayout.setVisibility(View.GONE);
			LayoutParams param = (LayoutParams) wholeLayout.getLayoutParams();
			param.bottomMargin = 0;
			wholeLayout.setLayoutParams(param);
		}
		// Items with an empty value or a hidden property are skipped. expenseAccount.money goes
		// into the header amount instead of becoming a row.
		for (JsonItem item : itemList) {
			if (TextUtils.isEmpty(item.getItemValue())) {
				continue;
			}
			if (Arrays.asList(HIDDEN_ENTRY_PROPERTIES).contains(item.getEntryPropertyName())) {
				continue;
			}
			if (item.getEntryPropertyName().equals("expenseAccount.money")) {
				StringBuffer s = new StringBuffer().append(ItemValueFormatter.formatAmount((Object) item.getItemValue())).append(JsonMenuPermission.currencyUnit());
				moneyText.setText(s.toString());
				continue;
			}
			View view = View.inflate(this, R.layout.expense_detail_item, null);
			TextView keyText = (TextView) view.findViewById(R.id.text_key);
			TextView valueText = (TextView) view.findViewById(R.id.text_value);
			StringBuffer key = new StringBuffer().append(item.getItemName());
			keyText.setText(key.toString());
			// The createdBy value is used as a key into userHashMap. If no user matches, the value
			// text is left as it is in the layout.
			if (item.getEntryPropertyName().equals("expenseAccount.createdBy")) {
				if (!TextUtils.isEmpty(item.getItemValue())) {
					JsonUser user = expenseAccountDetail.userHashMap.get(item.getItemValue());
					if (user != null) {
						valueText.setText(user.name);
					}
				}
			} else {
				valueText.setText(ItemValueFormatter.formatItemValue(item));
			}
			layout.addView(view);
		}
	}
	/**
	 * Deletes this account by id. Unlike the other requests it passes 0 as the last Request
	 * argument. The JsonActionResult response goes to DeleteExpenseCallback.
	 */
	protected void deleteExpenseAccount() {
		Url url = new Url("/mobile/expenseaccount/delete.action");
		url.addParam("expenseAccountIds", expenseAccountId);
		JsonResponseHandler handler = new JsonResponseHandler(JsonActionResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
		startAsync(R.string.waiting, new IpcResultTask(request), new DeleteExpenseCallback(this, this));
	}
	
	@Override
	public void onClick(View v) {
		// Records the click with the NBS instrumentation before handling it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.classify_collect:
			particularsTab.setSelected(false);
			classifyTab.setSelected(true);
			particularsTab.setTextColor(Color.parseColor("#b2bdc5"));
			classifyTab.setTextColor(Color.parseColor("#ffffff"));
			// Switching tabs restyles both tabs at once, but redraws the list only once the
			// expenses have loaded.
			if (expenseList != null) {
				showTypeSummary();
			}
			break;
		case R.id.expense_particulars:
			particularsTab.setSelected(true);
			classifyTab.setSelected(false);
			particularsTab.setTextColor(Color.parseColor("#ffffff"));
			classifyTab.setTextColor(Color.parseColor("#b2bdc5"));
			if (expenseList != null) {
				showExpenseList();
			}
			break;
		case R.id.status_area:
			// Opens the approval process only when at least one of applies, approvals or flowSteps
			// is non-empty. If all three are empty, the tap is ignored.
			if (!(expenseAccountDetail.getApplies().isEmpty() && expenseAccountDetail.getApprovals().isEmpty() && expenseAccountDetail
					.getFlowSteps().isEmpty())) {
				Intent intent = new Intent(this, ApprovalProcess.class);
				intent.putExtra("title", LabelUtils.getLabelFromApp(R.string.approval_status));
				JsonApprovalDetail approvalDetail = new JsonApprovalDetail();
				approvalDetail.applies = expenseAccountDetail.getApplies();
				approvalDetail.approvals = expenseAccountDetail.getApprovals();
				approvalDetail.flowSteps = expenseAccountDetail.getFlowSteps();
				approvalDetail.isCounterSign = expenseAccountDetail.isCounterSign;
				approvalDetail.isCounterSigner = expenseAccountDetail.isCounterSigner;
				intent.putExtra("detail", approvalDetail);
				startActivity(intent);
			}
			break;
		// Accept passes type 1 and reject passes type 2. Both use request code 77, so a RESULT_OK
		// return reloads the detail. The reject branch copies the same object fields except
		// defaultApprover.
		case R.id.btn_accept:
			Intent intentAccept = new Intent(this, ApprovalOperate.class);
			intentAccept.putExtra("type", 1);
			JsonApprovalDetail approvalDetailAccept = new JsonApprovalDetail();
			approvalDetailAccept.approvers = expenseAccountDetail.approvalUsers;
			approvalDetailAccept.allowSelectApprover = expenseAccountDetail.allowSelectApprover;
			approvalDetailAccept.isCounterSigner = expenseAccountDetail.isCounterSigner;
			approvalDetailAccept.isCounterSign = expenseAccountDetail.isCounterSign;
			intentAccept.putExtra("approvalDetails", approvalDetailAccept);
			JsonDetailForObject detailForObject = new JsonDetailForObject();
			detailForObject.taskId = expenseAccountDetail.taskId;
			detailForObject.entityTypeId = expenseAccountDetail.entityTypeId;
			detailForObject.objectId = expenseAccountDetail.objectId;
			detailForObject.belongId = expenseAccountDetail.belongId;
			detailForObject.objectName = expenseAccountDetail.objectName;
			detailForObject.isCounterSigner = expenseAccountDetail.isCounterSigner;
			detailForObject.isCounterSign = expenseAccountDetail.isCounterSign;
			detailForObject.defaultApprover = expenseAccountDetail.defaultApprover;
			intentAccept.putExtra("detail", detailForObject);
			startActivityForResult(intentAccept, 77);
			break;
		case R.id.btn_reject:
			Intent intentReject = new Intent(this, ApprovalOperate.class);
			intentReject.putExtra("type", 2);
			JsonApprovalDetail approvalDetailReject = new JsonApprovalDetail();
			approvalDetailReject.approvers = expenseAccountDetail.approvalUsers;
			approvalDetailReject.allowSelectApprover = expenseAccountDetail.allowSelectApprover;
			approvalDetailReject.isCounterSigner = expenseAccountDetail.isCounterSigner;
			approvalDetailReject.isCounterSign = expenseAccountDetail.isCounterSign;
			intentReject.putExtra("approvalDetails", approvalDetailReject);
			JsonDetailForObject detailForObjectReject = new JsonDetailForObject();
			detailForObjectReject.taskId = expenseAccountDetail.taskId;
			detailForObjectReject.entityTypeId = expenseAccountDetail.entityTypeId;
			detailForObjectReject.objectId = expenseAccountDetail.objectId;
			detailForObjectReject.belongId = expenseAccountDetail.belongId;
			detailForObjectReject.objectName = expenseAccountDetail.objectName;
			detailForObjectReject.isCounterSigner = expenseAccountDetail.isCounterSigner;
			detailForObjectReject.isCounterSign = expenseAccountDetail.isCounterSign;
			intentReject.putExtra("detail", detailForObjectReject);
			startActivityForResult(intentReject, 77);
			break;
		// items and listeners are parallel lists that must stay the same length and order: edit,
		// submit, revoke, delete, relieve. They use the same five flags that setupViews counts, so
		// the menu has at least one entry whenever the button is visible.
		case R.id.button:
			ArrayList<String> items = new ArrayList<String>();
			ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
			if (expenseAccountDetail.canUpdate){
				items.add(LabelUtils.getTemplateString(this, R.string.edit));
				listeners.add(editListener);
			}
			if (expenseAccountDetail.canSubmitApproval){
				items.add(TextUtils.isEmpty(expenseAccountDetail.submitBtnName) ? "" : expenseAccountDetail.submitBtnName);
				listeners.add(submitListener);
				
			}
			
			if (expenseAccountDetail.canCancelApproval){
				// The revoke label is the revoke text followed by submitBtnName, or the revoke
				// text alone when submitBtnName is empty.
				items.add(new StringBuilder().append(LabelUtils.getLabelFromApp(R.string.revoke)).append(TextUtils.isEmpty(expenseAccountDetail.submitBtnName) ? "" : expenseAccountDetail.submitBtnName).toString());
				listeners.add(revokeListener);
			}
			if (expenseAccountDetail.canDelete){
				items.add(LabelUtils.getTemplateString(this, R.string.delete));
				listeners.add(deleteListener);	
			}
	    	if (expenseAccountDetail.canRelieve) {
	        	items.add(LabelUtils.getTemplateString(this, R.string.relieve_approval));
	            listeners.add(relieveListener);
	    	}
			ItemPopupWindow.showItemsBelow(this, items, listeners, findViewById(R.id.button), null, 0, true);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled or failed result changes nothing, whatever the request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 77:
			// 审批操作完成后重新加载详情
			loadDetail();
			break;
		case 33:
			// 编辑后返回最新的报销单及费用列表
			if (intent == null) {
				break;
			}
			// Replaces the detail and expenses with the edited versions. setupViews redraws the
			// header and items, and refreshSummary draws the per-type summary. The tabs are then
			// switched to particulars and showExpenseList overwrites that summary, so the expense
			// rows are what ends up visible. setResult(RESULT_OK) reports the change to whoever
			// started this activity.
			expenseAccountDetail = (JsonExpenseAccountDetail) intent.getParcelableExtra("entity_update_result");
			expenseList.expenses = intent.getParcelableArrayListExtra("list");
			setupViews();
			refreshSummary();
			particularsTab.setSelected(true);
			classifyTab.setSelected(false);
			particularsTab.setTextColor(Color.parseColor("#ffffff"));
			classifyTab.setTextColor(Color.parseColor("#b2bdc5"));
			showExpenseList();
			setResult(RESULT_OK);
			break;
			default:
				break;
		}
	}
}
