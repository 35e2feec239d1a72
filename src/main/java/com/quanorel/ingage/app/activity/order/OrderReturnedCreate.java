/*
 * Runs the screen for creating or editing a returned order on top of EntityCreate. The base form
 * is opened through the open-create action and saved through the save action, both keyed by
 * orderType and, when an order was passed in, its id. Alongside the form it keeps a working
 * product list in products. That list is seeded from the intent, replaced by results for request
 * code 41 and shrunk by tapping a row. Each change redraws the rows and the count and amount
 * summary. On submit the list is turned into a JSON array sent with the form. After the form
 * loads, the account parsed from its order.accountId item gates the contact lookup in pickContact.
 */
package com.quanorel.ingage.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.JsonElement.JsonOrderItems;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder.ItemValue;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReturnedCreate extends EntityCreate {

    /**
     * Products handed in through the "list" extra; they are copied into products only when the
     * "status" extra is true.
     */
    ArrayList<JsonProduct> passedProducts=new ArrayList<JsonProduct>();

    DetailScrollView scrollView;

    /**
     * Stays null until onCreateFinish parses it from the form, and pickContact refuses to load
     * contacts while it is null.
     */
    JsonAccount account;

    /**
     * Cached contacts of the account; while empty, pickContact asks the server instead of showing
     * the panel.
     */
    ArrayList<JsonContact> contacts=new ArrayList<JsonContact>();

    JsonOrder order;

    /**
     * When true and no contacts are cached, pickContact shows a "no contacts" toast instead of
     * sending a request.
     */
    boolean noContacts;

    LinearLayout productListLayout;

    LinearLayout productContentLayout;

    TextView addProductButton;

    /**
     * Working product list that is rendered, summed and submitted; an activity result replaces it
     * as a whole and row taps remove single entries.
     */
    ArrayList<JsonProduct> products=new ArrayList<JsonProduct>();

    boolean statusFlag;

    TextView productCountView;

    TextView productMoneyView;

    /**
     * Taken from the "id" extra (0 when absent) and sent with both the open and save requests.
     */
    long orderType;

    @Override
    protected Class getResponseClass() {
        return JsonOrderCreated.class;
    }

    @Override
    protected Url createUrl() {
        // Save target; orderId is added only when an existing order came in the intent, so without
        // it the server receives just the order type.
        Url url = new Url("/mobile/order/save.action");
        url.putLong("orderType", orderType);
        if (order != null) {
            url.putLong("orderId", order.id);
        }
        return url;
    }

    @Override
    public Class getItemClass() {
        return JsonOrderItems.class;
    }

    @Override
    protected Url initDealerViews() {
        // Returns the URL that loads the form, with the same orderType and optional orderId as the
        // save URL so both requests refer to the same order.
        Url url = new Url("/mobile/order/open-create.action");
        url.putLong("orderType", orderType);
        if (order != null) {
            url.putLong("orderId", order.id);
        }
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start time in milliseconds; the two log lines below report how long super.onCreate and
        // the rest of setup take.
        long time1 = Calendar.getInstance().getTimeInMillis();
        // Read before super.onCreate so createUrl and initDealerViews already see them if the base
        // class uses them during its own setup.
        order =getIntent().getParcelableExtra("order");
        orderType = getIntent().getLongExtra("id", 0);
        super.onCreate(savedInstanceState);
        long time2 = Calendar.getInstance().getTimeInMillis();
        DebugLog.logError("time", ""+(time2-time1));

        // Only dereferenced below when statusFlag is true.
        passedProducts = getIntent().getParcelableArrayListExtra("list");
        statusFlag = getIntent().getBooleanExtra("status", false);
        scrollView = (DetailScrollView) findViewById(R.id.scroll);
        addProductButton = (TextView) findViewById(R.id.add_the_product);
        addProductButton.setText(LabelUtils.getLabelFromApp(R.string.choose_returned_product));
        addProductButton.setOnClickListener(new ProductAddListener(this));
        productCountView = (TextView) findViewById(R.id.product_count);
        productMoneyView = (TextView) findViewById(R.id.product_money);
        productListLayout = (LinearLayout) findViewById(R.id.product_list);
        productContentLayout = (LinearLayout) findViewById(R.id.product_content);
        // With the flag, the passed products are shown at once; without it only the summary is
        // drawn, showing a count of 0.
        if (statusFlag) {
            products.addAll(passedProducts);
            refreshProductList();
        }else{
            updateProductSummary();
        }
        long time3 = Calendar.getInstance().getTimeInMillis();
        DebugLog.logError("time", ""+(time3-time2));
        // Assigned last; onKeyDown checks it for null before use.
        productDetailPanel = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
    }

    @Override
    public void onCreateFinish() {
        super.onCreateFinish();
        // Scans every form item for order.accountId, whose value is a JSON object string; if
        // several match, the last parsed one wins.
        for (JsonItem item:items.getItems()) {
            if (item.getEntryPropertyName().equalsIgnoreCase("order.accountId")) {
                String accountStr = item.getItemValue();
                try {
                    JSONObject json = new JSONObject(accountStr);
                    account = new JsonAccount();
                    account.setJson(json);
                } catch (JSONException e) {
                    // On malformed JSON the error is only printed and account keeps its previous
                    // value, so contact loading stays blocked if it was null.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 41 returns the chosen products under "list", which replace the current
            // list entirely before the rows are rebuilt.
            if (requestCode == 41) {
                products =data.getParcelableArrayListExtra("list");
                refreshProductList();
            }
        }
    }

    @Override
    protected void submitForm() {

        final Map<String, String> datas = dataHolder.collectValues();
        // Form validation runs first, so an invalid form stops submission before the empty-product
        // check.
        boolean flag = validateForm(datas);
        if (!flag) {
            return;
        }
        // A return order needs at least one product; an empty list shows a toast and nothing is
        // sent.
        if(products.size()==0){
            LabelUtils.makeLabelToast(this, LabelUtils.getLabelFromApp(R.string.please_add_products), Toast.LENGTH_LONG).show();
            return;
        }
        JSONArray productsJson = new JSONArray();
        for(JsonProduct product:products){
            JSONObject productJson = new JSONObject();
            try {
                productJson.put("productId", product.id);
                productJson.put("quantity",product.countForOrder);
                productJson.put("unitPrice", product.priceForOrder);
                // The discount is held as a percentage string that may contain thousands
                // separators. Commas are removed and the value is divided by 100, so "85" becomes
                // 0.85, "100" becomes 1 and "1,250" becomes 12.5. Dividing by 100 always
                // terminates, so BigDecimal.divide needs no rounding mode. A non-numeric string
                // throws NumberFormatException, which this JSONException catch does not handle.
                productJson.put("discount", ItemValueFormatter.formatPrice((Object) new BigDecimal(product.disCountForOrder.replace(",", "")).divide(new BigDecimal("100")).stripTrailingZeros().toPlainString()));
                productJson.put("priceTotal",product.totalForOrder);
                productJson.put("comment", product.commentForOrder);
            } catch (JSONException e) {
                // A JSONException only prints the trace; the partly filled object is still added
                // to the array below.
                e.printStackTrace();
            }
            productsJson.put(productJson);
        }

        Request request = buildRequest(datas);
        // The whole product array travels as one string parameter, "products", on requestUrl.
        requestUrl.putString("products", productsJson.toString());
        Log.e("paramMap",productsJson.toString());
        // Sends the save request asynchronously with the "waiting" label; SubmitCallback handles
        // the response.
        startAsync(R.string.waiting, new IpcResultTask(request), new SubmitCallback(this, this));

    }

    @Override
    protected void initHeader() {
        super.initHeader();
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getLabelFromApp(R.string.create_returned_new));
    }

    /**
     * Shows the product count and the summed line totals with the currency unit, then fits the
     * amount into the width the other header texts leave. When products is null the count and
     * amount are not updated and the fit uses an amount of 0.
     */
    protected void updateProductSummary() {
        double totalMoney = 0;
        if (products != null) {
            productCountView.setText("" + products.size());
            for (JsonProduct product : products) {
                totalMoney += LabelUtils.parseNumber(product.getTotalForOrder());
            }
            productMoneyView.setText(ItemValueFormatter.formatAmount(totalMoney) + JsonMenuPermission.currencyUnit());
        }
        float allWidth = (float) (getWindowManager().getDefaultDisplay().getWidth());
        TextView leftTextView = (TextView) findViewById(R.id.count_text);
        leftTextView.setText(LabelUtils.getLabelFromApp(R.string.order_product));
        float leftTextWidth = leftTextView.getPaint().measureText(leftTextView.getText().toString());
        TextView middleTextView = (TextView) findViewById(R.id.money_text);
        float middleTextWidth = middleTextView.getPaint().measureText(middleTextView.getText().toString());
        float productButtonWidth = addProductButton.getPaint().measureText(addProductButton.getText().toString());
        float productCountWidth = productCountView.getPaint().measureText(productCountView.getText().toString());
        // Free width is the screen width minus the measured widths of the label, money caption,
        // add button and count, and a dp_65 allowance for padding.
        float textWidth = allWidth - leftTextWidth - middleTextWidth - productButtonWidth - productCountWidth - getResources().getDimensionPixelSize(R.dimen.dp_65);
        TextPaint paint = productMoneyView.getPaint();
        int originSize = (int) (productMoneyView.getTextSize());
        float size = paint.measureText(ItemValueFormatter.formatAmount(totalMoney) + JsonMenuPermission.currencyUnit());
        Log.e("width", ""+size);
        Log.e("textWidth",""+textWidth);
        // shrink the amount text until it fits into the remaining width
        while (size > textWidth && originSize > 1) {
            originSize--;
            productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originSize);
            size = paint.measureText(ItemValueFormatter.formatAmount(totalMoney) + JsonMenuPermission.currencyUnit());
         }
    }

    /**
     * Rebuilds the product rows from scratch: it updates the title count, clears the old rows,
     * refreshes the summary, then inflates one row per product or hides the section when the list
     * is empty.
     */
    protected void refreshProductList() {
        TextView productTitle = (TextView) findViewById(R.id.product_title);
        productTitle.setText(LabelUtils.getLabelFromApp(R.string.product_list) + "(" + products.size() + ")");
        productContentLayout.removeAllViews();
        updateProductSummary();
        if (products == null) {
            productListLayout.setVisibility(View.GONE);
        } else if (products.isEmpty()) {
            productListLayout.setVisibility(View.GONE);
        } else {
            productListLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < products.size(); i++) {
                final JsonProduct product = products.get(i);
                View view = View.inflate(this, R.layout.order_product_item_new, null);
                view.setTag(product);
                TextView nameView = (TextView) view.findViewById(R.id.product_name);
                TextView singlePriceView = (TextView) view.findViewById(R.id.single_price);
                TextView totalPriceView = (TextView) view.findViewById(R.id.total_price);
                TextView commentView = (TextView) view.findViewById(R.id.comment_info);
                TextView detailView = (TextView) view.findViewById(R.id.detail_info);
                detailView.setVisibility(View.GONE);
                detailView.setText(product.getDetails());
                TextView amountView = (TextView) view.findViewById(R.id.amount);
                TextView modify = (TextView) view.findViewById(R.id.modify);
                TextView priceInFact = (TextView) view.findViewById(R.id.price_in_fact);
                TextView rebate = (TextView) view.findViewById(R.id.rebate);
                nameView.setText(product.name);
                modify.setVisibility(View.VISIBLE);
                singlePriceView.setText(ItemValueFormatter.formatAmount((Object) product.getPriceForOrder()) + JsonMenuPermission.currencyUnit());
                amountView.setText("×" + ItemValueFormatter.formatPlain((Object) product.getCountForOrder()));
                // The list price is shown struck through only when it differs numerically from the
                // order unit price.
                if (LabelUtils.parseNumber(product.price).equals(LabelUtils.parseNumber(product.getPriceForOrder()))) {
                    priceInFact.setVisibility(View.GONE);
                } else {
                    priceInFact.setVisibility(View.VISIBLE);
                    priceInFact.setText(ItemValueFormatter.formatAmount((Object) product.price) + JsonMenuPermission.currencyUnit());
                    priceInFact.getPaint().setStrikeThruText(true);
                }
                // A discount of 100 means full price, so the rebate label is hidden; any other
                // value is shown as, for example, "85%".
                if (LabelUtils.parseNumber(product.getDisCountForOrder()).doubleValue() == 100) {
                    rebate.setVisibility(View.GONE);
                } else {
                    rebate.setVisibility(View.VISIBLE);
                    rebate.setText(ItemValueFormatter.formatPlain((Object) LabelUtils.parseNumber((product.getDisCountForOrder()))) + "%");
                }
                totalPriceView.setText(ItemValueFormatter.formatAmount((Object) product.getTotalForOrder()) + JsonMenuPermission.currencyUnit());
                if (!TextUtils.isEmpty(product.getCommentForOrder())) {
                    commentView.setVisibility(View.VISIBLE);
                    commentView.setText(LabelUtils.getLabelFromApp(R.string.comment_info) + ":" + product.getCommentForOrder());
                } else {
                    commentView.setVisibility(View.GONE);
                }
                // The edit button gets its own listener bound to this product, separate from the
                // row tap below.
                modify.setOnClickListener(new ModifyProductListener(this, product));
                // Tapping anywhere else on the row removes that product and redraws the whole list
                // and summary.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        products.remove(product);
                        refreshProductList();
                    }
                });
                productContentLayout.addView(view);
            }

        }
    }

    /**
     * Loads or shows contacts for the chosen account. With nothing cached, it warns when there is
     * no account or when noContacts is set, and otherwise requests the account's contacts, passing
     * the panel and field to ContactLoadCallback. With a cache, it fills the panel and attaches
     * the select listener, then either fills a single contact directly or opens the panel.
     */
    public void pickContact(final EditText contactNameEdit) {
        final BottomChooseContact bottomChooseContact = (BottomChooseContact)findViewById(R.id.bottom_choose_contact);
        if(contacts.isEmpty()){
            Url url = new Url("/mobile/account/contacts.action");
            if (account != null) {
                if(noContacts){
                    LabelUtils.makeLabelToast(OrderReturnedCreate.this, LabelUtils.getLabelFromApp(R.string.no_contacts), Toast.LENGTH_LONG).show();
                }else{
                    url.putLong("accountId",account.id);
                    Request request = new Request(url, new JsonResponseHandler<JsonContacts>(JsonContacts.class), UserPrefs.loadUser().getUid(), 1);
                    startAsync(R.string.dealing, new IpcResultTask(request), new ContactLoadCallback(this, this, bottomChooseContact, contactNameEdit));
                }
            }else{
                LabelUtils.makeLabelToast(OrderReturnedCreate.this, LabelUtils.getLabelFromApp(R.string.please_choose_account), Toast.LENGTH_LONG).show();
            }
        }else{
            bottomChooseContact.showContacts(contacts, OrderReturnedCreate.this);
            bottomChooseContact.setContactListener(new ReturnedContactSelectListener(this, contactNameEdit));
            // With exactly one contact the panel is not opened: the name goes into the field, the
            // contact id into its tag, and the phone into the order.contactTel form field.
            if(contacts.size() == 1){
                contactNameEdit.setText(contacts.get(0).name);
                contactNameEdit.setTag(contacts.get(0).id);
                ItemValue tempValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order"+".contactTel"));
                Object telView = tempValue.value;
                if(contacts.get(0)!=null){
                    if (telView != null && telView instanceof EditText) {
                        // Mobile number is preferred; the landline is used only when the mobile is
                        // empty.
                        String tel = contacts.get(0).mobile;
                        if (TextUtils.isEmpty(tel)) {
                            tel = contacts.get(0).tel;
                        }
                        ((EditText) telView).setText(tel);
                    }
                }
            }else{
                bottomChooseContact.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_modify;
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open product detail panel and consumes the key; only otherwise does
        // it reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && productDetailPanel != null && productDetailPanel.getVisibility() == View.VISIBLE) {
            productDetailPanel.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bottom panel with product details, looked up at the end of onCreate; onKeyDown closes it on
     * back.
     */
    BottomProductDetail productDetailPanel;

}
