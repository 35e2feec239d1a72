/*
 * Builds the create-order screen on top of EntityCreate. It adds a dealer account, that account's
 * opportunities, its contacts and a product list to the generic form. onCreate reads the order
 * type and an optional preselected terminal from the intent. onCreateFinish then replaces the
 * account row with a custom row; when a terminal is known, it requests that account's
 * opportunities, and the reply rebuilds the opportunity row in the same slot of generalContainer.
 * Choosing another account (request code 25) clears the cached contacts and reloads opportunities,
 * while the product picker (request code 41) replaces the product list, which updateCityWheel
 * redraws and setupDealerWheels totals. submitForm rejects an empty product list and sends the
 * products as a JSON array alongside the form values.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonOrderCreated;
import com.quanorel.ingage.app.JsonElement.JsonOrderItems;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentOrderCreate extends EntityCreate {

    //經銷商的商品
    ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
    TextView productCountView;
    TextView productMoneyView;
    LinearLayout productListLayout;
    LinearLayout productContentLayout;
    TextView addProductButton;
    BottomProductDetail productDetailSheet;

    int selectedProductIndex = -1;
    int selectedOpportunityIndex = -1;

    //当前选中的经销商
    JsonTerminal chosenTerminal;

    // 可以使用的联系人
    ArrayList<JsonContact> contacts = new ArrayList<JsonContact>();
    long relationId;

    /**
     * Slot in generalContainer where the replaced account row is re-added. -1 means not yet looked
     * up. Once set, it is reused so the rebuilt row stays in place.
     */
    int insertIndex = -1;
    View accountItem;
    TextView accountNameView;

    DetailScrollView detailScrollView;
    //先前选中的经销商
    JsonTerminal initialTerminal;
    View accountItemView;
    View opportunityItem;

    TextView opportunityNameView;

    View opportunityContainerView;

    // 订单类型
    private JsonMultyType orderType;

    private LinearLayout orderTypeLayout;

    /**
     * orderType is read before super.onCreate, so it is already set for any override that runs
     * during the base setup. Every view lookup below happens after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orderType = getIntent().getParcelableExtra("ORDER_TYPE");
        }
        super.onCreate(savedInstanceState);
        // initialTerminal keeps the terminal passed in by the caller, while chosenTerminal later
        // follows the user's choice. onCreateFinish checks initialTerminal to decide whether to
        // rebuild the account row.
        initialTerminal = (JsonTerminal) getIntent().getParcelableExtra("object");
        chosenTerminal = initialTerminal;
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getTemplateString(this,R.string.create_order_title));
        detailScrollView = (DetailScrollView) findViewById(R.id.scroll);
        addProductButton = (TextView) findViewById(R.id.add_the_product);

        // Defaults to 0 when the extra is absent. onCreateFinish compares this value with 524.
        createCount = getIntent().getIntExtra("customize_from", 0);
        // The order type row is shown only when the caller passes ORDER_TYPE and sets show_type to
        // true. Otherwise orderTypeLayout stays null.
        if (getIntent().hasExtra("ORDER_TYPE") &&
                getIntent().getBooleanExtra("show_type", false)) {
            orderTypeLayout = (LinearLayout) findViewById(R.id.order_type);
            updateOrderTypeVisibility(orderTypeLayout, orderType);
        }
        addProductButton.setOnClickListener(new AgentProductsClickListener(this));
        productCountView = (TextView) findViewById(R.id.product_count);
        productMoneyView = (TextView) findViewById(R.id.product_money);
        productListLayout = (LinearLayout) findViewById(R.id.product_list);
        productContentLayout = (LinearLayout) findViewById(R.id.product_content);

        // On first call the product list is still the empty list from its initializer, so this
        // shows a count of 0 and a zero total and hides the product list layout.
        updateCityWheel();

        productDetailSheet = (BottomProductDetail) findViewById(R.id.bottom_product_detail);
    }

    /**
     * An order type with id -1 hides both this row and the top spacer view. Any other id shows
     * both, with the type name in order_type_name. The type must not be null.
     */
    private void updateOrderTypeVisibility(LinearLayout view, JsonMultyType type) {
        if (type.id == -1) {
            findViewById(R.id.top_speace).setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            return;
        }
        TextView nameText =(TextView) view.findViewById(R.id.order_type_name);
        nameText.setText(type.typeName);

        findViewById(R.id.top_speace).setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public Class getItemClass() {
        return JsonOrderItems.class;
    }

    /**
     * The opportunity row's outer view is found by walking three parents up from its value view,
     * which is the same layout depth used for the account row. The row only becomes tappable into
     * AccountRequiredClickListener when no terminal was passed in and none has been chosen yet.
     */
    @Override
    public void onCreateFinish() {
        super.onCreateFinish();
        if (initialTerminal != null) {
            bindDealerListeners();
        }
        opportunityNameView = dataHolder.orderOpportunityView;
        if (opportunityNameView != null) {
            opportunityContainerView = (View) opportunityNameView.getParent().getParent().getParent();
        }
        if (initialTerminal == null && chosenTerminal == null && opportunityContainerView != null) {
            opportunityContainerView.setOnClickListener(new AccountRequiredClickListener(this));
        }
        if (createCount == 524) {
            items.editCustomizeEntry = true;
        }
    }

    /**
     * Repeats the opportunity-row lookup after the base class adds option items, because the row
     * may have been recreated. When no account is known, it attaches OpportunityFieldClickListener
     * to the row.
     */
    @Override
    public void addSelectedOptionItems() {
        super.addSelectedOptionItems();
        opportunityNameView = dataHolder.orderOpportunityView;
        if (opportunityNameView != null) {
            opportunityContainerView = (View) opportunityNameView.getParent().getParent().getParent();
        }
        if (initialTerminal == null && chosenTerminal == null && opportunityContainerView != null) {
            opportunityContainerView.setOnClickListener(new OpportunityFieldClickListener(this));
        }
    }

    /**
     * Requires the order.accountId field to be present in the data holder, since its value is
     * dereferenced without a check. The old row is removed and a new one is built for the matching
     * JsonItem, then re-added at insertIndex. value.value is pointed at the new EditText so that
     * later reads of the field see this row's name and id tag.
     */
    protected void bindDealerListeners() {
        EntityDataHolder.ItemValue value = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.accountId"));

        accountNameView = (TextView) value.value;
        accountItemView = (View) accountNameView.getParent().getParent().getParent();
        // The slot is searched only once. If the row is not a child of the container, insertIndex
        // stays 0 and the new row goes first. Example: if the old row is child 3, insertIndex
        // becomes 3 and every later rebuild reuses 3.
        if( insertIndex < 0){
            insertIndex = 0 ;
            for(int i = 0; i < generalContainer.getChildCount(); i++) {
                if(generalContainer.getChildAt(i) == accountItemView){
                    insertIndex = i;
                    break;
                }
            }
        }
        generalContainer.removeView(accountItemView);
        for (JsonItem item : items.getItems()) {
            if ("order.accountId".equals(item.getEntryPropertyName())) {
                accountItem = ItemViews.createObjectEditWithWatcher(this, null);
                TextView textView = (TextView) accountItem.findViewById(R.id.title_name);
                textView.setText(item.getItemName());
                TextView chooseNow = (TextView) accountItem.findViewById(R.id.choose_now);
                EditText editView = (EditText) accountItem.findViewById(R.id.edit_now);
                // With a preset terminal, the name goes into both the visible label and the hidden
                // edit field. The terminal id is stored as the edit field's tag, and the account's
                // opportunities are fetched straight away.
                if (initialTerminal != null) {
                    chooseNow.setText(initialTerminal.name);
                    editView.setText(initialTerminal.name);
                    editView.setTag(initialTerminal.id);
                    loadOpportunities(initialTerminal.id);
                }
                accountItem.setTag(item);

                value.value = editView;
                // Only the choose_now label is displayed. The edit field stays hidden and serves
                // as the value holder, and the users icon and arrow are hidden too.
                chooseNow.setVisibility(View.VISIBLE);
                accountItem.findViewById(R.id.edit_now).setVisibility(View.GONE);

                accountItem.findViewById(R.id.users).setVisibility(View.GONE);
                accountItem.findViewById(R.id.arrow).setVisibility(View.GONE);
                generalContainer.addView(accountItem, insertIndex);
            }
        }
    }

    /**
     * 加载账户的商机。这里的productId 指的是经销商的id
     *
     * @param productId
     */
    private void loadOpportunities(long productId) {
        // Existing opportunity choices are cleared and an empty list is bound before the request
        // goes out, so the row shows no options from a previous account while the reply is
        // pending.
        for (JsonItem item : items.getItems()) {
            if ("order.opportunityId".equals(item.getEntryPropertyName())) {
                item.clearSelectItems();
                bindOpportunities(new JsonOpportunities());
            }
        }

        String opportuntiyUrl = "/mobile/account/opportunities.action";
        Url url = new Url(opportuntiyUrl);
        url.putLong("accountId", productId);
        JsonResponseHandler<JsonOpportunities> handler = new JsonResponseHandler<JsonOpportunities>(
                JsonOpportunities.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        // The reply is delivered to OpportunityCallback, which receives this activity.
        startAsync(R.string.waiting, new IpcResultTask(request), new OpportunityCallback(this, this));
    }

    /**
     * Converts each opportunity into a JsonSelectItem, using its id and name, on the
     * order.opportunityId item, and stores the item through saveSingleItems. If the opportunity
     * view exists, the row is then rebuilt in place, so the newly bound choices appear. Passing an
     * empty JsonOpportunities yields an item with no choices.
     */
    protected void bindOpportunities(JsonOpportunities data) {
        if (data != null && data.opportunities == null) {
        }
        for (JsonItem item : items.getItems()) {
            if ("order.opportunityId".equals(item.getEntryPropertyName())) {
                item.clearSelectItems();
                for (int i = 0; i < data.opportunities.size(); i++) {
                    JsonSelectItem selectItem = new JsonSelectItem();
                    selectItem.selectItemId = data.opportunities.get(i).id;
                    selectItem.setSelectItemName(data.opportunities.get(i).name);
                    item.addSelectItem(selectItem);
                }
                dataHolder.saveSingleItems(item);
            }
        }

        if (dataHolder.orderOpportunityView != null) {

            if (data.opportunities.isEmpty()) {
            }

            Object opportunityValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.opportunityId")).value;
            opportunityNameView = dataHolder.orderOpportunityView;
            opportunityContainerView = (View) opportunityNameView.getParent().getParent().getParent();
            // Looked up each time: the account row may have been out of the container at the first lookup.
            int opportunityIndex = Math.max(0, generalContainer.indexOfChild(opportunityContainerView));
            // The old row must be removed before the new one is added at the same index. Otherwise
            // the container would hold two opportunity rows.
            generalContainer.removeView(opportunityContainerView);
            for (JsonItem item : items.getItems()) {
                if ("order.opportunityId".equals(item.getEntryPropertyName())) {
                    opportunityItem = ItemViews.createObjectEditWithWatcher(this, null);
                    dataHolder.bindSingleSelectItem(opportunityItem, item, items);
                    // When the account has no opportunities, the row gets
                    // AgentOrderNoOpportunityClickListener instead of the selection behaviour
                    // bound above.
                    if (item.getSelectItems().isEmpty()) {
                        opportunityItem.setOnClickListener(new AgentOrderNoOpportunityClickListener(this));
                    }
                    TextView textView = (TextView) opportunityItem.findViewById(R.id.title_name);
                    textView.setText(item.getItemName());
                    TextView chooseNow = (TextView) opportunityItem.findViewById(R.id.choose_now);
                    // orderOpportunityView is pointed at the new row's label. The next rebuild
                    // then finds this row by walking up from it, instead of finding the row that
                    // was just removed.
                    dataHolder.orderOpportunityView = chooseNow;
                    generalContainer.addView(opportunityItem, opportunityIndex);

                }
            }
        }
    }

    /**
     * Shows the product count and the sum of each product's order total, parsed with
     * LabelUtils.parseNumber, as a formatted amount plus currency unit. The font is then shrunk
     * until the amount fits the width left after the labels, the count, the add button and a fixed
     * 65dp gap.
     */
    protected void setupDealerWheels() {
        if (products != null) {
            productCountView.setText(products.size() + "");
            double total = 0;
            for (JsonProduct value : products) {
                total += LabelUtils.parseNumber(value.getTotalForOrder());
            }
            productMoneyView.setText(
                    ItemValueFormatter.formatAmount(Double.valueOf(total)) + JsonMenuPermission.currencyUnit());
            // The size is reset to 14sp on every call. This lets a total that got shorter use the
            // full size again, instead of keeping the size a longer total had shrunk it to.
            productMoneyView.setTextSize(14);
            float width =getWindowManager().getDefaultDisplay().getWidth();
            TextView countText = (TextView)findViewById(R.id.count_text);
            float countLength = countText.getPaint().measureText(countText.getText().toString());
            TextView moneyText = (TextView)findViewById(R.id.money_text);
            float moneyLength = moneyText.getPaint().measureText(moneyText.getText().toString());
            int space = getResources().getDimensionPixelSize(R.dimen.dp_65);
            // Example: a screen 1080px wide with labels of 150px and 120px, an add button of
            // 200px, a count of 30px and a gap of 170px leaves 410px for the amount.
            float totalLength = width - countLength -moneyLength - addProductButton.getPaint().measureText(addProductButton.getText().toString())-
                    productCountView.getPaint().measureText(productCountView.getText().toString())-space;
            TextPaint textPaint = productMoneyView.getPaint();
            int textSize = (int) productMoneyView.getTextSize();
            float textWidth = textPaint.measureText(ItemValueFormatter.formatAmount(Double.valueOf(total)) + JsonMenuPermission.currencyUnit());
            Log.e("width","" + textWidth);
            Log.e("textWidth","" + totalLength);
            // 缩小金额字号直到能放下
            while(textWidth> totalLength && textSize > 1){
                textSize--;
                // The pixel unit matches the value from getTextSize, which is in pixels. Passing
                // that number as sp would scale it again.
                productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textWidth = textPaint.measureText(ItemValueFormatter.formatAmount(Double.valueOf(total)) + JsonMenuPermission.currencyUnit());
            }
        }
    }

    @Override
    protected void submitForm() {
        Map<String, String> paramMap = dataHolder.collectValues();
        if (validateForm(paramMap)) {
            // An order needs at least one product. The toast is shown and nothing is sent, even
            // when the form fields pass validation.
            if (products.size() == 0) {
                LabelUtils.makeToast(this, LabelUtils.getLabelFromApp(R.string.please_add_products)
                        , 1).show();
                return;
            } else {
                JSONArray obj = new JSONArray();
                for (JsonProduct product : products) {
                    JSONObject orderProduct = new JSONObject();
                    try {
                        orderProduct.put("productId", product.id);
                        orderProduct.put("quantity", product.countForOrder);
                        orderProduct.put("unitPrice", product.priceForOrder);
                        // Commas are removed and the percentage is divided by 100, with trailing
                        // zeros stripped. For example "85" becomes "0.85", "1,000" becomes "10",
                        // and "100" becomes "1" rather than "1.00". The result is then passed
                        // through formatPrice.
                        orderProduct.put("discount", ItemValueFormatter.formatPrice((Object) new BigDecimal(product.disCountForOrder.replace(",", "")).divide(new BigDecimal("100")).stripTrailingZeros().toPlainString()));
                        orderProduct.put("priceTotal", product.totalForOrder);
                        orderProduct.put("comment", product.commentForOrder);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    obj.put(orderProduct);
                }
                Log.e("paramMap", paramMap.toString());
                Request request = buildRequest(paramMap);
                // The products JSON is added to requestUrl only after buildRequest has been called
                // with the collected form values.
                requestUrl.put("products", obj.toString());
                Log.e("paramMap", obj.toString());
                startAsync(R.string.waiting, new IpcResultTask(request), new OrderCreateResultCallback(this, this));
            }
        }
    }

    /**
     * Rebuilds the product section from the products list. It updates the title count, drops every
     * existing row, refreshes the totals bar, and then inflates one row per product, tagging each
     * row with its product. If the list is empty, the list layout is hidden.
     */
    protected void updateCityWheel() {
        TextView titleName = (TextView) findViewById(R.id.product_title);
        titleName.setText(LabelUtils.getLabelFromApp(R.string.product_list)+"(" + products.size()+")");
        productContentLayout.removeAllViews();
        setupDealerWheels();
        if (products == null || products.isEmpty()) {
            productListLayout.setVisibility(View.GONE);
        } else {
            productListLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < products.size(); i++) {
                JsonProduct teamMember = products.get(i);
                View view = View.inflate(this, R.layout.order_product_item_new, null);
                view.setTag(teamMember);

                TextView productNameView = (TextView) view.findViewById(R.id.product_name);
                TextView singlePriceView = (TextView) view.findViewById(R.id.single_price);
                TextView productTotalPriceView = (TextView) view.findViewById(R.id.total_price);
                TextView productWatchView = (TextView) view.findViewById(R.id.comment_info);
                TextView product_specificationView = (TextView) view.findViewById(R.id.detail_info);
                product_specificationView.setText(teamMember.getDetails());
                TextView productAmountView = (TextView) view.findViewById(R.id.amount);
                TextView productModifyView = (TextView) view.findViewById(R.id.modify);
                TextView priceInFactView = (TextView) view.findViewById(R.id.price_in_fact);
                TextView rebateView = (TextView) view.findViewById(R.id.rebate);
                productNameView.setText(teamMember.name);
                productModifyView.setVisibility(View.VISIBLE);

                singlePriceView.setText(ItemValueFormatter.formatAmount((Object) teamMember.getPriceForOrder()) + JsonMenuPermission.currencyUnit());
                productAmountView.setText("×" + ItemValueFormatter.formatPlain(LabelUtils.parseNumber(teamMember.getCountForOrder())));

                // The list price is shown struck through only when it differs from the order
                // price. For example, a list price of 100 with an order price of 90 shows 100
                // crossed out next to 90.
                if (LabelUtils.parseNumber(teamMember.price).doubleValue() == LabelUtils.parseNumber(teamMember.getPriceForOrder()).doubleValue()) {
                    priceInFactView.setVisibility(View.GONE);
                } else {
                    priceInFactView.setVisibility(View.VISIBLE);
                    priceInFactView.setText(ItemValueFormatter.formatAmount((Object) teamMember.price) + JsonMenuPermission.currencyUnit());
                    priceInFactView.getPaint().setStrikeThruText(true);
                }
                // A discount of exactly 100 means full price, so the rebate label is hidden. A
                // value of 85 is shown as "85%".
                if (LabelUtils.parseNumber(teamMember.getDisCountForOrder()) == 100d) {
                    rebateView.setVisibility(View.GONE);
                } else {
                    rebateView.setVisibility(View.VISIBLE);
                    rebateView.setText(ItemValueFormatter.formatPlain(LabelUtils.parseNumber(teamMember.getDisCountForOrder())) + "%");
                }
                productTotalPriceView.setText(ItemValueFormatter.formatAmount(LabelUtils.parseNumber(teamMember.getTotalForOrder())) + JsonMenuPermission.currencyUnit());
                if (!TextUtils.isEmpty(teamMember.getCommentForOrder())) {
                    productWatchView.setVisibility(View.VISIBLE);
                    productWatchView.setText(LabelUtils.getLabelFromApp(R.string.comment_info) + ":" + teamMember.getCommentForOrder());
                } else {
                    productWatchView.setVisibility(View.GONE);
                }
                // The modify link and the row itself open the product through different listeners,
                // and both receive the same product.
                productModifyView.setOnClickListener(new ProductDetailShowClickListener(this, teamMember));
                view.setOnClickListener(new ProductDetailRequestClickListener(this, teamMember));
                productContentLayout.addView(view);
            }
        }
    }

    /**
     * Contacts are fetched once per account and cached in contacts. With an empty cache, a locked
     * terminal produces a no-contacts toast and no terminal produces a choose-account toast;
     * otherwise ContactSearchCallback receives the reply together with the sheet and the target
     * field. With a filled cache, the sheet is bound, and a single contact is filled in directly.
     */
    public void chooseContact(final EditText view) {
        BottomChooseContact bottomChooseContact = (BottomChooseContact) findViewById(R.id.bottom_choose_contact);
        if (contacts.isEmpty()) {
            String getcontactsUrl = "/mobile/account/contacts.action";
            Url url = new Url(getcontactsUrl);
            if (chosenTerminal != null) {
                if (chosenTerminal.isLocked) {
                    LabelUtils.makeToast(this, LabelUtils.getLabelFromApp(R.string.no_contacts),
                            1).show();
                    return;
                } else {
                    url.putLong("accountId", chosenTerminal.id);

                    JsonResponseHandler<JsonContacts> handler = new JsonResponseHandler<JsonContacts>(
                            JsonContacts.class);
                    Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
                    startAsync(R.string.dealing, new IpcResultTask(request), new ContactSearchCallback(this,
                            this, bottomChooseContact, view));
                }
            } else {
                LabelUtils.makeToast(this, LabelUtils.getTemplateString(this,R.string.please_choose_account),
                        1).show();
                return;
            }
        } else {
            bottomChooseContact.showContacts(contacts, this);
            bottomChooseContact.setContactListener(new AgentOrderContactSelectListener(this, view));
            // With exactly one contact, the name and id go straight into the field and the sheet
            // is never made visible. The contact's mobile number is preferred for
            // order.contactTel, and tel is used only when mobile is empty.
            if( contacts.size() == 1){
                view.setText(contacts.get(0).name);
                view.setTag(contacts.get(0).id);
                EntityDataHolder.ItemValue itemValue = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactTel"));
                Object cacheView = itemValue.value;
                if(contacts.get(0) != null && cacheView != null && cacheView instanceof EditText) {
                    String telNumber = contacts.get(0).mobile;
                    if(TextUtils.isEmpty(telNumber)){
                        telNumber = contacts.get(0).tel;
                    }
                    ((EditText) cacheView).setText(telNumber);
                }
            }else {
                bottomChooseContact.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 41:
                    // The picker's list replaces the current products entirely rather than being
                    // merged with them.
                    products = data.getParcelableArrayListExtra("list");
                    updateCityWheel();
                    break;
                case 25:
                    try {
                        if (data != null) {
                            chosenTerminal = (JsonTerminal) data
                                    .getParcelableExtra("chosen_object");
                            // The contact cache is cleared so that the next chooseContact call
                            // fetches contacts for the newly chosen account.
                            contacts.clear();
                            Map<String, EntityDataHolder.ItemValue> fieldValues = dataHolder.getFieldValues();
                            EntityDataHolder.ItemValue itemValue = fieldValues.get(EntityDataHolder.buildParamKey("order.accountId"));
                            Object cacheView = itemValue.value;
                            // EditText is a TextView, so this branch also covers the edit field
                            // that bindDealerListeners placed in this value. The id tag written
                            // here is the same tag that row carries.
                            if (chosenTerminal != null && cacheView != null && cacheView instanceof TextView) {
                                ((TextView) cacheView).setText(chosenTerminal.name);
                                ((TextView) cacheView).setTag(chosenTerminal.id);
                                loadOpportunities(chosenTerminal.id);
                            }
                            EntityDataHolder.ItemValue chooseValue = fieldValues.get(EntityDataHolder.buildParamKey("order.contactAddress"));
                            Object addressView = chooseValue.value;
                            // The contact address field is prefilled with the chosen terminal's
                            // address only when that field is an EditText.
                            if(chosenTerminal != null && addressView != null && addressView instanceof EditText) {
                                ((EditText) addressView).setText(chosenTerminal.address);
                            }
                        } else {
                            DebugLog.logError("EntityCreate",
                                    "data is null when select user");
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        // The click is reported to the tracing agent before the base class handles it.
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_modify;
    }

    /**
     * Builds the URL that opens the create form. The order type id is added when a type was given.
     * relationId, which defaults to 0, is sent only together with a non-empty conditions extra.
     */
    @Override
    protected Url initDealerViews() {
        Url url = new Url("/mobile/order/open-create.action");
        if (orderType != null) {
            url.putLong("orderType", orderType.id);
        }
        String conditions = getIntent().getStringExtra("conditions");
        if (!TextUtils.isEmpty(conditions)) {
            url.put("conditions", conditions);
            url.putLong("relationId", getIntent().getLongExtra("relationId", 0));
        }
        return url;
    }

    @Override
    protected Class getResponseClass() {
        return JsonOrderCreated.class;
    }

    /**
     * The save request carries the same order type id as the open request, so both use the type
     * read in onCreate.
     */
    @Override
    protected Url createUrl() {
        Url url = new Url("/mobile/order/save.action");
        if (orderType != null) {
            url.putLong("orderType", orderType.id);
        }
        return url;
    }

    /**
     * Back first closes the product detail sheet when it is showing and consumes the event. Only
     * when the sheet was not visible does the key go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (productDetailSheet != null && productDetailSheet.getVisibility() == View.VISIBLE) {
                productDetailSheet.setVisibility(View.GONE);
                result = true;
            }
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
