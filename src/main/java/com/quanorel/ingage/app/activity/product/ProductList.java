/*
 * Shows the products of one folder level, fetched from the server, and lets the user filter them
 * locally, open folders and, in multi-select mode, pick products. loadProducts builds the list
 * request with the adapter's current folder id as parentId and runs it asynchronously.
 * ProductListCallback ignores replies whose parentId no longer matches the open folder, removes
 * the ids passed in product_ids, restores checked flags from the adapter's titles and reapplies
 * the search filter. The products field holds the whole level and the adapter holds the filtered
 * view, so filterProducts has to run after products changes. Selections returned from other
 * screens update both the adapter's titles and the matching product flags.
 */
package com.quanorel.ingage.app.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ProductFolderListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.JsonElement.JsonProducts;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

public class ProductList extends ScrollActivity implements View.OnClickListener {

    User currentUser;
    ArrayList<JsonElementTitle> products;
    EditText searchText;
    View footerView;
    ProductFolderListAdapter adapter;
    ManualListView listView;

    TextView titleView;
    View allLayout;
    Url listUrl;
    View selectedView;

    JsonOpportunityDetail opportunityDetail;//用于机会下的产品，没有其他用处，主要是权限
    JsonOpportunity opportunity;

    boolean fromCondition;//从查询条件进入的
    /**
     * Product ids passed by the caller, either one id or several separated by commas or
     * underscores; matching products are dropped from every loaded level, and the string is passed
     * on to online search.
     */
    String productIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An explicit list Url from the intent replaces the default product list endpoint; each
        // request works on a copy with parentId added.
        listUrl = (Url) getIntent().getParcelableExtra("opportunity_products");
        if (listUrl == null) {
            listUrl = new Url("/mobile/product/list.action");
        }
        boolean chooseMany = getIntent().getBooleanExtra("choose_many", false);//是否多选
        opportunityDetail = (JsonOpportunityDetail) getIntent().getParcelableExtra("detail");
        opportunity = (JsonOpportunity) getIntent().getParcelableExtra("object");
        fromCondition = getIntent().getBooleanExtra("from_condition", false);
        productIds = getIntent().getStringExtra("product_ids");

        setContentView(R.layout.list_product);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getTemplateString(ProductList.this, R.string.menu_product));
        if (opportunityDetail != null) {// 机会下的产品
            titleView.setText(LabelUtils.getTemplateString(ProductList.this, R.string.opp_products));
        }
        selectedView = findViewById(R.id.selected);
        // Multi-select shows the selected counter with 0 in place of the N placeholder and a
        // confirm button that starts disabled; the title set here overrides the one set just
        // above.
        if (chooseMany) {
            selectedView.setVisibility(View.VISIBLE);
            ((TextView) selectedView.findViewById(R.id.selected_text)).setText(LabelUtils.getTemplateString(ProductList.this, R.string.selected_product).replace("N", "0"));
            selectedView.findViewById(R.id.object_arrow).setVisibility(View.GONE);
            titleView.setText(LabelUtils.getTemplateString(ProductList.this, R.string.choose_products));//选择产品

            TextView confirmTextView = (TextView) findViewById(R.id.confirm);
            confirmTextView.setText(LabelUtils.getTemplateString(ProductList.this, R.string.next_step));
            confirmTextView.setVisibility(View.VISIBLE);
            confirmTextView.setEnabled(false);
            confirmTextView.setTextColor(Color.parseColor("#ffffff"));
            confirmTextView.setOnClickListener(new ProductListAddClickListener(this));//下一步，确认事件
        } else {
            selectedView.setVisibility(View.GONE);
        }
        allLayout = findViewById(R.id.all);

        currentUser = UserPrefs.loadUser();
        products = new ArrayList<JsonElementTitle>();

        adapter = new ProductSelectAdapter(ProductList.this, this, R.layout.list_res_inner, products, chooseMany);
        // Link mode follows whether JsonMenuItem.canModify allows changing the opportunity for the
        // given detail.
        adapter.setLinkMode(JsonMenuItem.canModify("opportunity", opportunityDetail));//是否可以修改机会
        adapter.setState(1);//状态

        searchText = (EditText) findViewById(R.id.search_text);

        final View clear = findViewById(R.id.clear);
        clear.setOnClickListener(new ClearSearchClickListener(this));
        searchText.addTextChangedListener(new ClearButtonWatcher(this, clear));

        listView = (ManualListView) findViewById(R.id.list_view);

        listView.setListBackgroundColor(Color.parseColor("#FFEFEFF4"));//列表背景

        //在线查询-产品
        footerView = View.inflate(this, R.layout.local_no_result, null);
        // The footer starts with its input-dependent parts hidden, and filterProducts toggles them
        // as the search text changes; a null listener on the no-result text removes any click
        // handling it had.
        footerView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
        footerView.findViewById(R.id.search_on_line).setOnClickListener(this);
        footerView.findViewById(R.id.no_result_text).setOnClickListener(null);
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new LoadMoreListener(this));//加载更多事件

        // The first load keeps the list and passes -1, so the request type comes from whether this
        // URL was already marked as loaded.
        loadProducts(false, -1);
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Code 33 reloads the current level without clearing it and sets RESULT_OK for the caller;
        // codes 25 and 35 return a product list whose selected flags replace the adapter's titles.
        if (arg1 == Activity.RESULT_OK && arg0 == 33) { //重新请求产品
            loadProducts(false, 1);
            setResult(Activity.RESULT_OK);
        } else if (arg1 == Activity.RESULT_OK && arg0 == 25) {
            ArrayList<JsonElementTitle> list = arg2.getParcelableArrayListExtra("selected");
            if (list != null && !list.isEmpty()) {
                // The returned list is taken as the whole selection: titles are emptied, each
                // selected entry is added back, and its flag is copied onto the product with the
                // same id in this level. For example, returned ids 3 (selected) and 5 (not) leave
                // titles holding only 3, with product 5 unchecked.
                adapter.getTitles().clear();
                for (int i = 0; i < list.size(); i++) {
                    JsonElementTitle title = list.get(i);
                    if (((JsonProduct) title).selected) {
                        adapter.getTitles().add(title);
                    } else {
                        adapter.getTitles().remove(title);
                    }
                    for (int j = 0; j < products.size(); j++) {
                        JsonElementTitle jet = products.get(j);
                        if (jet instanceof JsonProduct) {
                            if (title.id == jet.id) {
                                if (((JsonProduct) title).selected) {
                                    ((JsonProduct) jet).selected = true;
                                } else {
                                    ((JsonProduct) jet).selected = false;
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

        } else if (arg1 == Activity.RESULT_OK && arg0 == 35 && arg2 != null) {
            // Same merge as above, but read from the "list" extra and only when the intent data is
            // present.
            ArrayList<JsonElementTitle> list = arg2.getParcelableArrayListExtra("list");
            if (list != null && !list.isEmpty()) {
                adapter.getTitles().clear();
                for (int i = 0; i < list.size(); i++) {
                    JsonElementTitle title = list.get(i);
                    if (((JsonProduct) title).selected) {
                        adapter.getTitles().add(title);
                    } else {
                        adapter.getTitles().remove(title);
                    }
                    for (int j = 0; j < products.size(); j++) {
                        JsonElementTitle jet = products.get(j);
                        if (jet instanceof JsonProduct) {
                            if (title.id == jet.id) {
                                if (((JsonProduct) title).selected) {
                                    ((JsonProduct) jet).selected = true;
                                } else {
                                    ((JsonProduct) jet).selected = false;
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.execute();
        }
    }

    /**
     * 过滤产品
     */
    void filterProducts(String filter) {
        // Filtering always starts from the full products list, not from the adapter's current
        // items, so a wider filter brings hidden rows back. An empty filter keeps every entry,
        // including elements that are not products; otherwise only JsonProduct entries matched by
        // PinyinUtil.titleMatches stay.
        ArrayList<JsonElementTitle> filteredProducts = new ArrayList<JsonElementTitle>();

        for (JsonElementTitle product : products) {
            if (TextUtils.isEmpty(filter)
                    || (product instanceof JsonProduct && PinyinUtil.titleMatches((JsonProduct) product, filter))) {
                filteredProducts.add(product);
            }
        }

        adapter.setItems(filteredProducts);
        adapter.notifyDataSetChanged();

        // All footer parts are shown first. Then no_result_text is hidden when there is any local
        // match, and the online-search parts are hidden when the box is empty.
        footerView.findViewById(R.id.show_when_input).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.no_result_text).setVisibility(View.VISIBLE);
        if (adapter.getItems().size() > 0) {// 本地搜索有数据，隐藏无结果的提示
            footerView.findViewById(R.id.no_result_text).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(searchText.getText())) { //输入为空
            footerView.findViewById(R.id.show_when_input).setVisibility(View.GONE);
            footerView.findViewById(R.id.search_on_line).setVisibility(View.GONE);

            adapter.checkEmpty();
        } else {
            footerView.findViewById(R.id.search_on_line).setVisibility(View.VISIBLE);
            adapter.setState(2);
        }

        // 过滤期间输入有变化时按新输入再过滤
        if (!filter.equals(searchText.getText().toString())) {
            filterProducts(searchText.getText().toString());
        }
    }

    /**
     * 清空产品列表
     */
    private void clearProducts() {
        adapter.getItems().clear();
        products.clear();
        adapter.setState(1);
    }

    private void resetIfNeeded(boolean reload) {
        if (reload) {
            products.clear();
            adapter.getItems().clear();
            adapter.setState(1);
        }
    }

    private void showContent() {
        adapter.setState(2);
    }

    private void showFailure() {
        adapter.setState(4);
    }

    /**
     * Returns the id of the last loaded entry when it is a JsonProduct; otherwise, including for
     * an empty list, it returns 0.
     */
    private long lastProductId() {
        return ((products.size() > 0 && products.get(products.size() - 1) instanceof JsonProduct) ? ((JsonProduct) products
                .get(products.size() - 1)).id : 0);
    }

    /**
     * The open folder (the top of the adapter's stack, or the root placeholder, id 0) is the level whose products are listed.
     */
    private long currentParentId() {
        return adapter.getCurrentProduct().id;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back inside a folder with a non-empty name pops one level and reloads it from scratch
        // instead of leaving; with an empty name the key goes to the default handling.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && !TextUtils.isEmpty(adapter.getCurrentProduct().name)) {
            adapter.popProduct();
            loadProducts(true, -1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateBackButton() {
        ImageView imageView = (ImageView) findViewById(R.id.back);
        // The title and back icon follow the open folder. A named folder shows its name and a back
        // arrow; otherwise the menu title shows, with the menu toggle when menuActivity is set or
        // a cancel button when it is not.
        if (!TextUtils.isEmpty(adapter.getCurrentProduct().name)) {
            ((TextView) findViewById(R.id.title)).setText(adapter.getCurrentProduct().name);
            imageView.setImageResource(R.drawable.login_back_xml);//返回上一级
            imageView.setOnClickListener(new RefreshClickListener(this));
        } else if (imageView != null) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(ProductList.this, R.string.menu_product));
            if (menuActivity != null) {
                imageView.setImageResource(R.drawable.setting_menu);//正常显示菜单bar
                imageView.setOnClickListener(new ToggleEditClickListener(this));
            } else {
                imageView.setImageResource(R.drawable.login_back_xml);//返回
                imageView.setOnClickListener(new CancelClickListener(this));
            }
        }
    }

    public void loadProducts(boolean reload, int displayType) {
        updateBackButton();

        resetIfNeeded(reload);

        // A pull-to-refresh already shows its own indicator, so the adapter state is reset only
        // when the list is not refreshing.
        if (!listView.isRefreshing()) {
            adapter.setState(1);
        }

        Url contextUrl = listUrl.copy();
        // parentId makes each folder level a separate URL; for example, folder 12 requests
        // list.action with parentId 12. The same string is the key checked by isMarked and set by
        // markKey after a successful load.
        contextUrl.putLong("parentId", currentParentId());

        JsonResponseHandler handler = new JsonResponseHandler(JsonProducts.class);
        // A URL already marked as loaded uses request type 2, otherwise 1; any displayType other
        // than -1 overrides both, as when the reload after code 33 passes 1.
        int type = adapter.isMarked(contextUrl.toString()) ? 2 : 1;

        Request request = new Request(contextUrl, handler, currentUser.getCredential(), displayType != -1 ? displayType
                : type);
        ProductListCallback callback = new ProductListCallback(this);
        // The callback keeps the parentId it asked for, so late replies for a level the user has
        // since left can be ignored.
        callback.setExpectedParentId(contextUrl.get("parentId"));
        startAsync(-1, new IpcResultTask(request), callback);

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.search_on_line_in_list:
            case R.id.search_on_line:
                boolean chooseMany = getIntent().getBooleanExtra("choose_many", false);
                // Online search receives the typed text, 2 for multi-select or 1 otherwise, and
                // the excluded product ids.
                SearchOnline.startWithProducts(ProductList.this, 5,
                        searchText.getText().toString(), chooseMany ? 2 : 1, productIds);//无结果，在线查询
                break;
        }
    }

    @Override
    protected void onSpecialError() {
    }

    /**
     * Handles one list request; both outcomes act only while the open folder still matches the
     * requested parentId.
     */
    class ProductListCallback extends ResultHandler {
        String expectedParentId;

        protected ProductListCallback(Context context) {
            super(context);
        }

        public void setExpectedParentId(String expectedParentId) {
            this.expectedParentId = expectedParentId;
        }

        @Override
        protected void onSuccess(JsonElement json) {
            // 只处理当前层级的请求结果
            if (Long.valueOf(currentParentId()).toString().equals(expectedParentId)) {
                // The search box is emptied before the list is rebuilt, so the filter call below
                // runs with the text the box then holds.
                searchText.setText("");
                products.clear();
                JsonProducts p = (JsonProducts) json;

                //去掉 productIds 中已有的产品
                if (!TextUtils.isEmpty(productIds)) {
                    // Excluded ids are split on commas first, then on underscores, and a string
                    // with neither is compared as one id; for example, "4,7" drops products 4 and
                    // 7. Long.valueOf throws a NumberFormatException on any part that is not a
                    // number.
                    if (productIds.contains(",")) {
                        String[] ids = productIds.split(",");
                        Iterator<JsonProduct> iterator = p.products.iterator();
                        while (iterator.hasNext()) {
                            JsonProduct product = iterator.next();
                            for (int i = 0; i < ids.length; i++) {
                                if (product.id == Long.valueOf(ids[i])) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    } else if (!productIds.contains("_")) {
                        Iterator<JsonProduct> iterator = p.products.iterator();
                        while (iterator.hasNext()) {
                            JsonProduct product = iterator.next();
                            if (product.id == Long.valueOf(productIds)) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        String[] ids = productIds.split("_");
                        Iterator<JsonProduct> iterator = p.products.iterator();
                        while (iterator.hasNext()) {
                            JsonProduct product = iterator.next();
                            for (int i = 0; i < ids.length; i++) {
                                if (product.id == Long.valueOf(ids[i])) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                }

                showContent();

                products.addAll(p.products);//加入数据
                // 多选，选中项目标为选中
                for (int i = 0; i < adapter.getTitles().size(); i++) {
                    JsonElementTitle title = adapter.getTitles().get(i);
                    for (int j = 0; j < products.size(); j++) {
                        JsonElementTitle jet = products.get(j);
                        if (jet instanceof JsonProduct) {
                            if (title.id == jet.id) {
                                ((JsonProduct) jet).selected = true;
                            }
                        }
                    }
                }

                filterProducts(searchText.getText().toString()); //筛选

                adapter.notifyDataSetChanged();

                // Only a result-ok reply marks this level's URL, so a later load passing -1
                // requests type 2; failed replies leave it at type 1.
                if (p.isResultOk()) {
                    Url loadedUrl = listUrl.copy();
                    loadedUrl.putLong("parentId", currentParentId());
                    adapter.markKey(loadedUrl.toString());
                }

                // Ends a pull-to-refresh gesture; onErrorHandled calls it too, so the indicator
                // does not keep spinning after a failure.
                listView.onRefreshComplete();

            }
        }

        @Override
        protected void onErrorHandled() {
            // For the current level, an error leaves the adapter in the failure state.
            if (Long.valueOf(currentParentId()).toString().equals(expectedParentId)) {
                showContent();
                showFailure();
                listView.onRefreshComplete();
            }
        }
    }
}
