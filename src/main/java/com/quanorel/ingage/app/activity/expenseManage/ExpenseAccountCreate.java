/*
 * Builds an expense reimbursement form on top of the EntityCreate base. onCreateStart adds a month
 * picker to the form's items. Choosing a month either loads that month's expenses from the server
 * or, for the custom option, opens ExpenseListForSelect. The chosen expenses and expense types
 * come back through onActivityResult into the shared fields expenses and expenseTypes.
 * bindDealerListeners then redraws them as per-type totals or as detail rows, depending on
 * viewMode, which the two tabs switch. On submit the expense ids are joined into one
 * comma-separated parameter and posted as a multipart request.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ExpenseListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonSubTypes;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.order.DetailScrollView;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * 费用报销界面
 */
public class ExpenseAccountCreate extends EntityCreate {
	/**
	 * Hidden in onCreate and not shown again anywhere in this class.
	 */
	TextView addProductView;//添加费用
	TextView productCountText;
	/**
	 * Shows the summed amount of all expenses; setupDealerWheels shrinks its font until the text
	 * fits the row.
	 */
	TextView productMoneyText;
	/**
	 * This field is the summary container (R.id.expense_list); the two renderers also declare a
	 * local of the same name for R.id.list, so they use this.expenseListLayout to reach the field.
	 */
	LinearLayout expenseListLayout;
	DetailScrollView scrollView;
	
    public TextView particularsTab;
    public TextView classifyTab;
    /**
     * Replaced wholesale in onActivityResult; elements are always cast to JsonExpense when read.
     * The null checks elsewhere cover a result Intent that lacks the "list" extra.
     */
    ArrayList<JsonElementTitle> expenses = new ArrayList<JsonElementTitle>();
    /**
     * Top-level expense types, each holding subTypese; updateCityWheel groups expenses by these,
     * and the detail rows look up icons and names in them.
     */
    public ArrayList<JsonValueTitle> expenseTypes = new ArrayList<JsonValueTitle>();
    public final int classifyMode = 1;
    public final int particularsMode = 2;
    /**
     * Decides which renderer bindDealerListeners calls; starts in classify mode.
     */
    public int viewMode=classifyMode;
  
    
    /**
     * Static, so every instance of this activity shares the id given to the injected month item.
     */
    public static long newItemId=-34;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getTemplateString(this, R.string.create_reimburse_title));
		scrollView = (DetailScrollView) findViewById(R.id.scroll);
		addProductView = (TextView) findViewById(R.id.add_the_product);
		addProductView.setVisibility(View.GONE);

		productCountText = (TextView) findViewById(R.id.product_count);
		productMoneyText = (TextView) findViewById(R.id.product_money);
		expenseListLayout = (LinearLayout) findViewById(R.id.expense_list);
		particularsTab = (TextView) findViewById(R.id.expense_particulars);
        particularsTab.setOnClickListener(this);
        classifyTab = (TextView) findViewById(R.id.classify_collect);
        classifyTab.setOnClickListener(this);
        // Goes through onClick, which sets classifyMode and calls bindDealerListeners, so the
        // first render happens with an empty list and the summary is hidden.
        classifyTab.performClick();
	}

	protected void bindDealerListeners() {
		// The summary block is shown only when there is at least one expense.
		if (expenses!=null&&!expenses.isEmpty()) {
			 expenseListLayout.setVisibility(View.VISIBLE);
			 setupDealerWheels();
        } else {
        	expenseListLayout.setVisibility(View.GONE);
        }
         // The selected tab gets white text and the other tab the muted color. In classify mode
         // updateCityWheel calls setupDealerWheels again.
         if(viewMode==classifyMode){
             particularsTab.setSelected(false);
             classifyTab.setSelected(true);
             particularsTab.setTextColor(Color.parseColor("#b2bdc5"));
             classifyTab.setTextColor(Color.parseColor("#ffffff"));
             updateCityWheel();
         }else{
             updateProvinceWheel();
             particularsTab.setSelected(true);
             classifyTab.setSelected(false);
             particularsTab.setTextColor(Color.parseColor("#ffffff"));
             classifyTab.setTextColor(Color.parseColor("#b2bdc5"));
         }
	}

	@Override
	public void handleCancel() {
		// Closes at once only when the base form is unchanged and no expense is attached;
		// otherwise it asks for confirmation, and the two listeners handle the dialog's buttons.
		if (!hasUnsavedChanges()&&(expenses.size()==0)) {
			finish();
		} else {
			UiHelper.showTwoButtonCallbackDialog(this, 
					LabelUtils.getTemplateString(this, R.string.dialog_hint),
					LabelUtils.getTemplateString(this,
							R.string.whether_give_up),
					LabelUtils.getTemplateString(this, R.string.confirm),
					LabelUtils.getTemplateString(this, R.string.cancel),
					new ExpenseAccountCreateClickListener(this),new CloseExpenseAccountListener(this));
		}
	}
	

	@Override
	public void onCreateFinish() {
		super.onCreateFinish();
	}

	@Override
	public void onCreateStart() {
		//修改月份的item
    	JsonItem item = new JsonItem();
        // The item is a select-type field bound to expenseAccount.reimburseDate, with quick-create
        // enabled.
        item.setId(newItemId);
        item.setEntryPropertyName("expenseAccount.reimburseDate");
        item.setItemName(LabelUtils.getTemplateString(this,R.string.expense_account_month));
        item.setQuickCreateFlg(1);
        item.setItemTypeEntry(EntityHelper.TYPE_THREE.shortValue());
        // Assumed non-null, since isEmpty is called on it directly.
        ArrayList<JsonMonthExpense> months=items.getMonthExpenses();
        ArrayList<JsonSelectItem> selectItems=new ArrayList<JsonSelectItem>();
        if(!months.isEmpty()){
            // One option per month, keyed by the month's id and labelled by its month string.
            for(JsonMonthExpense jmx:months){
                JsonSelectItem selectItem=new JsonSelectItem();
                selectItem.setSelectItemId(jmx.id);
                selectItem.setSelectItemName(jmx.month);
                selectItems.add(selectItem);
            }
        }
        // The custom option is always added last with id -1; onActivityResult checks for that id
        // to open the manual selection. Example: two months give three options, with custom third.
        JsonSelectItem customSelectItem=new JsonSelectItem();
        customSelectItem.setSelectItemId(-1L);
        customSelectItem.setSelectItemName(LabelUtils.getTemplateString(this,R.string.custom));
        selectItems.add(customSelectItem);
        item.addAllSelectItem(selectItems);
        // Inserts the month picker as the second field, e.g. [A, B] becomes [A, month, B]; an
        // empty list just gets it appended.
        if(!items.getItems().isEmpty()){
            items.getItems().add(1,item);
        } else {
            items.getItems().add(item);
        }
        EntityDataHolder.saveSingleItems(item);
	}

	/**
	 * 费用类型和总金额
	 */
	protected void setupDealerWheels() {
		// Fills the summary row: expense count, total amount, and a font size that fits the
		// remaining width.
		if (expenses!=null) {
			//费用类型
			TextView expeseCount = (TextView) findViewById(R.id.count_text);
			expeseCount.setText(LabelUtils
					.getTemplateString(this, R.string.expense));
			// Counts expenses, not expense types.
			productCountText.setText(expenses.size() + "");

			//总金额
			double money = 0;
			// Each amount is turned into a string and parsed back with LabelUtils.parseNumber,
			// then summed as a double. Example: 12.5 and 30 give 42.5.
			for (JsonElementTitle expense : expenses) {
				money = LabelUtils.parseNumber(((JsonExpense) expense).money
						+ "")
						+ money;
			}
			productMoneyText.setText(ItemValueFormatter.formatAmount(Double.valueOf(money))
					+ JsonMenuPermission.currencyUnit());
			// Resets to 14 (in sp, the default unit) on every call, so the shrinking below always
			// starts from the same size.
			productMoneyText.setTextSize(14);

			TextView temp = (TextView) findViewById(R.id.money_text);
			float moneyWidth = temp.getPaint().measureText(
					temp.getText().toString());
			// 获取屏幕宽度
			int width = getWindowManager().getDefaultDisplay().getWidth();
			TextView temp1 = (TextView) findViewById(R.id.count_text);
			float conuntWidth = temp1.getPaint().measureText(
					temp1.getText().toString());
			float hintWidth = getResources()
					.getDimensionPixelSize(R.dimen.dp_65);
			// Available width is the screen width minus both label widths, the count text width
			// and a fixed dp_65 margin.
			float widta = width - conuntWidth - moneyWidth
					- productCountText.getPaint().measureText(productCountText.getText().toString())- hintWidth;
			TextPaint paint = productMoneyText.getPaint();

			// getTextSize returns pixels, which is why the loop sets sizes with COMPLEX_UNIT_PX.
			int size = (int) productMoneyText.getTextSize();
			float width1 = paint.measureText(ItemValueFormatter.formatAmount(Double.valueOf(money))
					+ JsonMenuPermission.currencyUnit());

			Log.e("width", width1 + "");
			Log.e("textWidth", widta + "");
			
			// 缩小字号直到总金额能放下
			while (width1 > widta && size > 1) {
				size--;
				productMoneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				width1 = paint.measureText(ItemValueFormatter.formatAmount(Double.valueOf(money))
						+ JsonMenuPermission.currencyUnit());
			}
			
		}
	}

	@Override
	protected void submitForm() {
		Map<String, String> paramMap = dataHolder.collectValues();
		// Base validation runs first; when it fails, nothing is sent and no toast is shown.
		if (validateForm(paramMap)) {
			if(expenses!=null&&!expenses.isEmpty()){
			    if (!expenses.isEmpty()) {
                    // Joins ids in list order, e.g. ids 5, 8 and 13 give "5,8,13".
                    StringBuffer expenseIds = new StringBuffer();
                    for (int i = 0; i < expenses.size(); i++) {
                        if (i == 0) {
                            expenseIds.append(expenses.get(i).id);
                        } else {
                            expenseIds.append(",").append(expenses.get(i).id);
                        }
                    }
                    paramMap.put("paramMap['expenseIds']", expenseIds.toString());
                }
			    Log.e("paramMap",paramMap.toString());
			    Request request = buildRequest(paramMap);
                    // Hides the keyboard before the async save; ExpenseAccountSaveCallback
                    // receives the result.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);   
                    imm.hideSoftInputFromWindow(generalContainer.getWindowToken(),0);
                    startAsync(R.string.waiting, new IpcResultTask(request),new ExpenseAccountSaveCallback(this,this));
			}else{
				// Shown when the form is valid but no expense is attached.
				LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.please_add_expense), 1).show();
			}
		}
	}

	@Override
	protected Request buildRequest(Map<String, String> paramMap) {
		// 先声明ResponseHandler , 这个用来解析数据.
		ResponseHandler dealerhandler = new ResponseHandler(
				getResponseClass());
        // Reassigns the inherited requestUrl to the save endpoint; each parameter below is written
        // both to it and to the multipart body.
        requestUrl = createUrl();
		// 然后声明Http Request, 这个Request里面含有完整的Url.
		DebugLog.logDebug("EntityCreate", "value = " + paramMap.toString());
		Request dealerrequest = new Request(requestUrl,
				dealerhandler, UserPrefs.loadUser().getToken(), 0);
		MultipartEntity entity = new MultipartEntity();
		dealerrequest.multipartEntity = entity;
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            // TextUtils.isEmpty is true for both null and "", so both cases are sent as an empty
            // string part rather than dropped.
            if (!TextUtils.isEmpty(entry.getValue())) {
                try {
                    dealerrequest.multipartEntity.addPart(entry.getKey(),
                            StringBodyFactory.createStringBody(entry.getValue()));
                    requestUrl.put(entry.getKey(), entry.getValue());
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    dealerrequest.multipartEntity
                            .addPart(entry.getKey(), StringBodyFactory.createStringBody(""));
                    requestUrl.put(entry.getKey(), "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
		// Then return the request.
		return dealerrequest;
	}


    
 // 按费用类型方式
    protected void updateCityWheel() {
    	// For each type, sums the expenses whose expenseType string equals the id of any of its
    	// subtypes. Amounts go through Double.toString into BigDecimal so the sum is decimal.
    	// Example: subtypes 3 and 4 with expenses 10.1 (type "3") and 20.2 (type "4") give 30.3.
    	if (expenseTypes != null) {
			setupDealerWheels();
			LinearLayout expenseListLayout = (LinearLayout) findViewById(R.id.list);
			expenseListLayout.removeAllViews();
			for (JsonValueTitle jsonValueTitle : expenseTypes) {
				BigDecimal money = new BigDecimal("0");
				for (JsonSubTypes jsonSubtypes : jsonValueTitle.subTypese) {
					// 计算该类费用的总金额
					for (JsonElementTitle jsonExpense : expenses) {
						if (((JsonExpense) jsonExpense).expenseType.equals(String.valueOf(jsonSubtypes.id))){
							money = money.add(new BigDecimal(Double
									.toString(((JsonExpense) jsonExpense).money).replace(",", "")));

						}
					}
				}
				// Types with a zero total get no row, so only types with spending are listed.
				if (money.doubleValue() != 0) {
					View expenseRow = View.inflate(this, R.layout.item_for_expenseaccount, null);
					((ImageView) expenseRow.findViewById(R.id.image_icon))
							.setImageResource(ExpenseListAdapter.getIconResourceByName(jsonValueTitle.icon));
					((TextView) expenseRow.findViewById(R.id.name)).setText(jsonValueTitle.name);
					((TextView) expenseRow.findViewById(R.id.money))
							.setText(ItemValueFormatter.formatAmount(
									(Object) new StringBuffer().append(money.stripTrailingZeros().toPlainString()).toString())
											+ JsonMenuPermission.currencyUnit());
					// The amount text comes from stripTrailingZeros().toPlainString(), so 30.30
					// shows as "30.3" and never in exponent form.
					expenseListLayout.addView(expenseRow);
				}
			}
			// Only the last row swaps its short bottom line for the long one.
			for (int i = 0; i < expenseListLayout.getChildCount(); i++) {
				View bottomLine = expenseListLayout.getChildAt(i);
				if (i == expenseListLayout.getChildCount()-1) {
					bottomLine.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
					bottomLine.findViewById(R.id.bottom_line_short).setVisibility(View.GONE);
				}
			}
		}
    }
    // 按明细列表
    protected void updateProvinceWheel() {
    	// Draws one row per expense in list order. Each row carries its expense as the tag and
    	// gets delete and detail listeners.
    	LinearLayout expenseListLayout = (LinearLayout) findViewById(R.id.list);
    	expenseListLayout.removeAllViews();
    	setupDealerWheels();
    	if (expenses != null&&!expenses.isEmpty()) {
    		this.expenseListLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < expenses.size(); i++) {
				JsonExpense expense = (JsonExpense) expenses.get(i);
				// 显示列表
				View expenseRow = View.inflate(this, R.layout.expense_item, null);
				expenseRow.setTag(expense);
				expenseRow.findViewById(R.id.layout_month).setVisibility(View.GONE);

				((ImageView) expenseRow.findViewById(R.id.type_image)).setImageResource(
						ExpenseListAdapter.getIconResource(expenseTypes, expense));

				((TextView) expenseRow.findViewById(R.id.name)).setText(
						ExpenseListAdapter.getSubTypeName(expenseTypes, expense));
				
				ImageView imageView = ((ImageView) expenseRow.findViewById(R.id.picture_image));
				// The attachment icon shows only when hasImage is exactly "1".
				if (expense.hasImage.equals("1")) {
					imageView.setVisibility(View.VISIBLE);
				} else {
					imageView.setVisibility(View.GONE);
				}
				((TextView) expenseRow.findViewById(R.id.text_money))
						.setText(ItemValueFormatter.formatAmount(Double.valueOf(expense.money))
								+ JsonMenuPermission.currencyUnit());
				TextView rightText = (TextView) expenseRow.findViewById(R.id.text_company);
                String rightStr = LabelUtils.getLabelFromApp(
                        R.string.no_task_detail_business);
				// Right-hand text falls back in order: relateEntityName, then the terminal or
				// agent label depending on whether relateEntity equals idSixtySeven, then the
				// default label.
				if(!TextUtils.isEmpty(expense.relateEntityName)){
                    rightStr = expense.relateEntityName;
                } else {
                    if (!TextUtils.isEmpty(expense.relateEntity)) {
                        rightStr = LabelUtils.getLabelFromApp(EntityHelper.EntityKeys.idSixtySeven == Long
                                .valueOf(expense.relateEntity) ? R.string.terminal : R.string.agent);
                    }
                }
				rightText.setText(rightStr);
				((TextView) expenseRow.findViewById(R.id.text_time)).setText(DateFormatUtils.formatSameYearDate(expense.occurrenceDate));
				// The remove listener gets the list layout and this row, so it can remove the row
				// itself.
				expenseRow.findViewById(R.id.delete).setOnClickListener(new ExpenseRemoveListener(this,expenseListLayout,expenseRow,expense));
				expenseRow.findViewById(R.id.delete).setVisibility(View.VISIBLE);
				expenseRow.findViewById(R.id.text_user).setVisibility(View.GONE);
				expenseRow.findViewById(R.id.imageView).setVisibility(View.GONE);
				expenseRow.findViewById(R.id.image_right).setVisibility(View.GONE);
				expenseRow.setOnClickListener(new ExpenseDetailsClickListener(this,expense));
				expenseListLayout.addView(expenseRow);
			}
			// This layout names its short line bottom_line, unlike bottom_line_short in the type
			// rows.
			for (int i = 0; i < expenseListLayout.getChildCount(); i++) {
				View bottomLine = expenseListLayout.getChildAt(i);
				if (i == expenseListLayout.getChildCount()-1) {
					bottomLine.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
					bottomLine.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}
			}
		}else{
			// Uses the field to hide the summary container when there are no expenses.
			this.expenseListLayout.setVisibility(View.GONE);
		}
    }
    
    public void openExpenseSelect(){
    	Intent intent = new Intent(this,ExpenseListForSelect.class);
    	// Passes the current expenses under "list"; the reply comes back with request code 41 to
    	// onActivityResult.
    	intent.putExtra("list", expenses);
    	startActivityForResult(intent, 41);
    }
    
    public void loadMonthExpenses(String month){
    	// Requests the user's own expenses for one month, newest occurrence date first;
    	// ExpensesLoadCallback handles the parsed JsonExpenses.
    	Url u = new Url("/mobile/expense/my-expenses.action");
        u.putInt("isMy", 1);
        u.put("sortdatafield", "occurrenceDate");
        u.put("sortorder", "desc");
        u.put("expenseMonth", month);
	    
	    JsonResponseHandler dealerhandler = new JsonResponseHandler(JsonExpenses.class);
		Request dealerrequest = new Request(u, dealerhandler, UserPrefs.loadUser().getToken(),1);
		startAsync(R.string.waiting,new IpcResultTask(dealerrequest),new ExpensesLoadCallback(this,this));
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for both request codes.
		if(resultCode == RESULT_OK){
			
			if(requestCode == 41){
				if(data!=null){
					// A missing extra gives null here, which the renderers and setupDealerWheels
					// check for.
					expenses = data.getParcelableArrayListExtra("list");
					expenseTypes = data.getParcelableArrayListExtra("type");
					bindDealerListeners();
				} 
			}
			// Acts only when the field being edited is the injected month picker. The custom
			// option (id -1) opens manual selection; any other option uses its name as
			// expenseMonth.
			if (requestCode == 107) {
                JsonSelectItem item = data.getParcelableExtra("object");
                if(dataHolder.editingItem.getEntryPropertyName().equals("expenseAccount.reimburseDate")){
                    if(item.getSelectItemId()==-1L){
                        openExpenseSelect();
                    }else{
                    	loadMonthExpenses(item.getSelectItemName());
                    }
                }
            }
		}
	}
    
    

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click first; only the two tab ids change viewMode here.
        super.onClick(v);
        switch (v.getId()) {
            //界面切换
            case R.id.classify_collect:
                viewMode=classifyMode;
                bindDealerListeners();
                break;
            case R.id.expense_particulars:
                viewMode=particularsMode;
                bindDealerListeners();
                break;
            default:
                break;
        }
    }

	@Override
	public int getLayoutId() {
		return R.layout.expense_account_create;
	}

    @Override
    protected Url createUrl() {
		// Save endpoint that buildRequest posts to.
		return new Url("/mobile/expenseaccount/save.action");
	}

	@Override
	protected Url initDealerViews() {
		// Endpoint that returns to the base class for opening the create form.
		return new Url("/mobile/expenseaccount/open-create.action");
	}

	@Override
	protected Class getResponseClass() {
		// Class that buildRequest uses to parse the save response.
		return JsonActionResult.class;
	}
	
}
