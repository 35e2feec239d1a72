/*
 * Shows the product lines of an order or an opportunity, with a bottom bar giving their count and
 * money total, and lets the user edit and save them. onCreate takes the source element from the
 * intent and starts an async load; setupViews builds the list and bar from originalProducts.
 * products is the working list that the adapter displays and that edits change. originalProducts
 * is the snapshot that cancel and the back key copy back into products. The editing flag drives
 * the title, the confirm button's Edit/Save role, adapter editability and the add button;
 * saveProducts turns products into JSON and posts it.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ProductListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderProducts;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomProductDetail;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProductList extends AsyncBaseActivity {
    ManualListView listView;
    ProductListAdapter productAdapter;
    public BottomProductDetail productDetail;
    /**
     * Working list, passed to the adapter as the same instance; every change clears and refills it
     * in place, so the adapter never needs a new list.
     */
    ArrayList<JsonProduct> products = new ArrayList<>();
    /**
     * Snapshot restored into products whenever edit mode is left without saving.
     */
    ArrayList<JsonProduct> originalProducts = new ArrayList<>();
    TextView productCountView;
    TextView productMoneyView;
    TextView addProductView;
    /**
     * True while in edit mode; toggled only by the confirm, cancel and back handlers.
     */
    boolean editing;

    /**
     * Either an order or an opportunity; its class picks the endpoints and id parameter for both
     * load and save.
     */
    JsonElementTitle sourceElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_product_list);

        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.product_list));

        // The intent must carry this element, because loadProducts reads its id at once.
        sourceElement = getIntent().getParcelableExtra("object");
        loadProducts();

    }

    public void setupViews() {
        // addAll appends, so products is expected to be empty when setupViews runs.
        if (originalProducts != null) {
            products.addAll(originalProducts);
        }

        productDetail = (BottomProductDetail) findViewById(R.id.bottom_product_detail);

        // The adapter gets the products instance itself, so notifyDataSetChanged after in-place
        // edits is enough to redraw.
        productAdapter = new ProductListAdapter(this, R.layout.order_product_item_new, products, false);

        listView = (ManualListView) this.findViewById(R.id.list);

        listView.setAdapter(productAdapter);
        listView.onRefreshComplete();

        // Order matters: the adapter must exist before updateEmptyState, and refreshModeButtons
        // sets the confirm button's first text and listener.
        initBottomBar();
        updateEmptyState();
        refreshModeButtons();

        TextView edit = (TextView) findViewById(R.id.confirm);

        // Without the canModify extra the confirm button is hidden, so edit mode can never be
        // entered; with it the label is replaced by the template string.
        boolean isEdit = getIntent().getBooleanExtra("canModify", false);
        if (isEdit) {
            edit.setVisibility(View.VISIBLE);
            edit.setText(LabelUtils.getTemplateString(this, R.string.edit));
            edit.setOnClickListener(this);
        } else {
            edit.setVisibility(View.GONE);
        }
    }

    public void loadProducts() {
        Url url = new Url("/mobile/order/products.action");
        url.put("orderId", sourceElement.id);
        // For an opportunity the URL is replaced as a whole, so orderId is not sent to the
        // opportunity endpoint.
        if (sourceElement instanceof JsonOpportunity) {
            url = new Url("/mobile/opportunity/products.action");
            url.put("opportunityId", sourceElement.id);
        }

        ResponseHandler<JsonOrderProducts> responseHandler = new ResponseHandler<JsonOrderProducts>(JsonOrderProducts.class);
        Request request = new Request(url, responseHandler, UserPrefs.
                loadUser().getToken(), 0);
        this.startAsync(R.string.waiting, new IpcResultTask(request), new ProductListCallback(this, this));
    }

    /**
     * Needs productAdapter, so it may only run after setupViews; the adapter state follows whether
     * products is empty.
     */
    protected void updateEmptyState() {
        if (products.isEmpty()) {
            productAdapter.setState(3);
        } else {
            productAdapter.setState(2);
        }
    }

    /**
     * Switches the header between view mode (back arrow, Edit) and edit mode (cancel, Save);
     * confirm keeps one id for both roles and onClick tells them apart by the editing flag.
     */
    protected void refreshModeButtons() {
        TextView cancel = (TextView) this.findViewById(R.id.cancel);
        TextView confirm = (TextView) this.findViewById(R.id.confirm);
        TextView title = (TextView) this.findViewById(R.id.title);
        ImageView back = (ImageView) this.findViewById(R.id.back);

        if (editing) {
            title.setText(LabelUtils.getLabelFromApp(R.string.modify_product_list));
            confirm.setText(LabelUtils.getLabelFromApp(R.string.save));
            cancel.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        } else {
            title.setText(LabelUtils.getLabelFromApp(R.string.product_list));
            confirm.setText(LabelUtils.getLabelFromApp(R.string.edit));
            cancel.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    protected void initBottomBar() {
        productCountView = (TextView) this.findViewById(R.id.product_count);
        productMoneyView = (TextView) this.findViewById(R.id.product_money);
        addProductView = (TextView) this.findViewById(R.id.add_the_product);
        // The add button stays hidden until edit mode shows it.
        addProductView.setVisibility(View.GONE);
        // updateTotals runs before the label on the next line is set, so its width measurement
        // uses the button's text from the layout.
        updateTotals();
        addProductView.setText(LabelUtils.getLabelFromApp(R.string.add_the_product));
        addProductView.setOnClickListener(new SelectProductClickListener(this));

    }

    /**
     * Sets the count to products.size(), for example 3 products give "3", and the money text to
     * the sum of each product's parsed order total plus the currency unit, then shrinks the money
     * text to fit the bar.
     */
    protected void updateTotals() {
        this.productCountView.setText(products.size() + "");

        double total = 0.0;
        for (JsonProduct product : products) {
            total += LabelUtils.parseNumber(product.getTotalForOrder());
        }

        this.productMoneyView.setText(ItemValueFormatter.formatAmount(total) + JsonMenuPermission.currencyUnit());
        TextView title = (TextView) this.findViewById(R.id.title);
        title.setText(LabelUtils.getLabelFromApp(editing ? R.string.modify_product_list : R.string.product_list));

        WindowManager wm = this.getWindowManager();
        float width = wm.getDefaultDisplay().getWidth();

        TextView textCount = (TextView) findViewById(R.id.count_text);
        textCount.setText(LabelUtils.getLabelFromApp(R.string.order_product));
        float textLenth = textCount.getPaint().measureText(textCount.getText().toString());

        TextView textMoney = (TextView) findViewById(R.id.money_text);
        float textLenth1 = textMoney.getPaint().measureText(textMoney.getText().toString());

        float buttonLenth = addProductView.getPaint().measureText(addProductView.getText().toString());

        float count_text_lenth = this.productCountView.getPaint().measureText(this.productCountView.getText().toString());

        // Space left for the amount is the screen width in pixels minus the two labels, the add
        // button, the count text and a fixed 65dp margin.
        float textWidth = width - textLenth - textLenth1 - buttonLenth - count_text_lenth - getResources().getDimensionPixelSize(R.dimen.dp_65);

        TextPaint p = this.productMoneyView.getPaint();

        // The float pixel size is truncated to an int before the loop starts.
        int textsize = (int) this.productMoneyView.getTextSize();
        float moneyWidth = p.measureText(ItemValueFormatter.formatAmount(total) + JsonMenuPermission.currencyUnit());
        Log.e("width", "" + moneyWidth);
        Log.e("textWidth", "" + textWidth);
        // shrink the amount text until it fits into the space left on the bar
        while (moneyWidth > textWidth && textsize > 1) {
            textsize--;
            this.productMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            moneyWidth = p.measureText(ItemValueFormatter.formatAmount(total) + JsonMenuPermission.currencyUnit());
        }

    }

    public void showProductDetail(JsonProduct product) {
        // The remove and change listeners set below are bound to this product, so each opening of
        // the panel rebinds them.
        productDetail.showForOrderItems(this, product.items, product, true, true, false, true, sourceElement);
        productDetail.setVisibility(View.VISIBLE);
        productDetail.setProductListener(new ProductRemoveListener(this));
        productDetail.setProductsListener(new OrderProductsChangedListener(this, product));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == AsyncBaseActivity.RESULT_OK) {
            switch (requestCode) {
                // Request code 41 returns the whole replacement list under "list";
                // originalProducts is left alone, so cancel still restores the loaded state.
                case 41:
                    ArrayList<JsonProduct> result = data.getParcelableArrayListExtra("list");
                    products.clear();
                    products.addAll(result);
                    updateTotals();
                    productAdapter.notifyDataSetChanged();
                    updateEmptyState();
                    break;
            }
        }

    }

    /**
     * Blocks saving an empty list only for orders; an opportunity may be saved with no products,
     * and a null source is only logged.
     */
    protected void saveProducts() {
        if (sourceElement == null) {
            Log.e("jsonOrder", "null");
        } else if (sourceElement instanceof JsonOrder && products.size() == 0) {
            LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.products_empty), Toast.LENGTH_LONG).show();
        } else {

            Url url = new Url("/mobile/order/update-products.action");
            url.put("orderId", sourceElement.id);

            if (sourceElement instanceof JsonOpportunity) {
                url = new Url("/mobile/opportunity/update-products.action");
                url.put("opportunityId", sourceElement.id);
            }

            JSONArray jsonArray = new JSONArray();
            for (JsonProduct product : products) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("productId", product.id);
                    obj.put("quantity", product.countForOrder);
                    obj.put("unitPrice", product.priceForOrder);
                    // The discount string must be numeric once commas are removed, since
                    // BigDecimal throws outside the JSONException catch; dividing by 100 always
                    // terminates, so divide cannot throw, for example "12.50" becomes 0.125 and
                    // "50" becomes 0.5.
                    BigDecimal bd = new BigDecimal(product.disCountForOrder.replace(",", ""));
                    bd = bd.divide(new BigDecimal("100"));

                    obj.put("discount", ItemValueFormatter.formatPrice(bd.stripTrailingZeros().toPlainString()));
                    obj.put("priceTotal", product.totalForOrder);
                    obj.put("comment", product.commentForOrder);
                    obj.put("desc", product.desc);
                    obj.put("packNo", product.packNo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is added even if a put failed, so it may lack later fields.
                jsonArray.put(obj);
            }
            // The "products" field is sent for both kinds of source.
            url.putBody("products", jsonArray.toString());

            // opportunities additionally send the products under their own field names
            if (sourceElement instanceof JsonOpportunity) {

                jsonArray = new JSONArray();
                for (JsonProduct product : products) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("productId", product.id);
                        obj.put("amount", product.countForOrder);
                        obj.put("priceUnit", product.priceForOrder);
                        BigDecimal bd = new BigDecimal(product.disCountForOrder.replace(",", ""));
                        bd = bd.divide(new BigDecimal("100"));

                        obj.put("discount", ItemValueFormatter.formatPrice(bd.stripTrailingZeros().toPlainString()));
                        obj.put("priceTotal", product.totalForOrder);
                        obj.put("comment", product.commentForOrder);
                        obj.put("desc", product.desc);
                        obj.put("packNo", product.packNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(obj);
                }
                url.putBody("opportunityProductJson", jsonArray.toString());
            }
            // jsonArray now refers to the last array built, which is the opportunity array when
            // the source is an opportunity.
            Log.e("products", jsonArray.toString());

            ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
            Request request = new Request(url, responseHandler, UserPrefs.loadUser().getToken(), 0);
            this.startAsync(R.string.waiting, new IpcResultTask(request), new ProductsSaveHandler(this, this));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (productDetail != null && productDetail.getVisibility() == View.VISIBLE) {
                productDetail.setVisibility(View.GONE);
                return true;
            }
            // Same revert as the cancel button: products is refilled from originalProducts and the
            // totals are recomputed.
            if (editing) {
                editing = false;
                refreshModeButtons();
                products.clear();
                products.addAll(originalProducts);
                productAdapter.editable = editing;
                productAdapter.notifyDataSetChanged();
                addProductView.setVisibility(View.GONE);
                updateTotals();
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);

        // In edit mode confirm saves; this branch does not reset editing itself, so the list stays
        // editable while the save runs.
        if (v.getId() == R.id.confirm) {
            if (editing) {
                saveProducts();
            } else {
                // Entering edit mode keeps the current products as they are; originalProducts is
                // the snapshot that cancel and back bring back.
                editing = true;
                refreshModeButtons();
                productAdapter.editable = editing;
                productAdapter.notifyDataSetChanged();
                addProductView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.cancel) {
            editing = false;
            refreshModeButtons();
            products.clear();
            products.addAll(originalProducts);
            productAdapter.editable = editing;
            productAdapter.notifyDataSetChanged();
            addProductView.setVisibility(View.GONE);
            updateTotals();
        } else if (v.getId() == R.id.back) {
            // Back only closes the screen; nothing unsaved is kept.
            this.finish();
        }
    }
}
