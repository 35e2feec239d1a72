/*
 * Shows a paged list of companies fetched from a search URL passed in the intent, lets the user
 * select some or all of them, and converts the selected ones into leads. onCreate loads the first
 * page through loadCompanies. Later pages, keyword searches and conversions go out as async
 * requests, and their callbacks update the shared companies list, pageNo and adapter state. The
 * adapter reports selection changes back through SelectionListener, which keeps the select-all
 * label and the conversion count text in step. A finished conversion screen returns through
 * onActivityResult, which updates the convertFlg of the matching companies.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.JsonElement.JsonConvertLeadResults;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.bigData.CompanyConvertSelectAdapter;
import com.quanorel.ingage.app.activity.bigData.CompanyConvertSelectAdapter.OnSelectionChangedListener;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class CompanyList extends AsyncBaseActivity {
    /**
     * Sent as the "size" parameter with every page request.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Adapter states: STATUS_SELECTING is set while a request loads, and a selection state of
     * STATUS_SELECTED keeps onClick from starting a conversion.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SELECTING = 1;
    public static final int STATUS_SELECTED = 2;
    public static final int STATUS_DONE = 3;

    /**
     * Request code whose RESULT_OK reply updates a company's convert flag.
     */
    public static final int REQUEST_CONVERT = 112;



    ManualListView listView;
    CompanyConvertSelectAdapter adapter;
    /** 搜索栏**/
    EditText searchEdit;
    /** 黑色背景层 **/
    LinearLayout blackLayout;
    /** 输入框右边的叉按钮 **/
    ImageView clearButton;
    /** 全选按钮**/
    private TextView selectAllView;
    /** 选择改变时候的监听事件**/
    private OnSelectionChangedListener selectionListener;
    /** 显示可以转换为销售线索的文本**/
    TextView transferView;
    /**可被选择的客户**/
    ArrayList<JsonCompany> companies = new ArrayList<JsonCompany>();
    /**页码**/
    int pageNo = 0;
    /**搜索关键字**/
    String keyword = "";
    /*** 底部布局**/
    RelativeLayout bottomLayout;
    /***搜索地址***/
    private Url searchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_list);
        // The search URL must be present in the intent; both load methods write their paging
        // parameters into this one object.
        searchUrl = getIntent().getParcelableExtra("search_url");
        listView = (ManualListView) findViewById(R.id.list);
        // initViews must run before loadCompanies, because loadCompanies uses the adapter that
        // initViews creates.
        initViews();
        loadCompanies(true);
        // The listener is registered through a static setter on the adapter class, after the first
        // load has been started.
        selectionListener = new SelectionListener();
        //设置选择状态改变时候的监听事件
        CompanyConvertSelectAdapter.setDataChangeListener(selectionListener);

    }


    public ArrayList<JsonCompany> getCompanies() {
        return companies;
    }


    /**
     * url is the same object as searchUrl, so a non-empty keyword writes the smart-search path and
     * "key" into the shared URL. When half is true, paging restarts at page 1; otherwise the next
     * page is requested, so pageNo 2 with half false sends page 3.
     */
    public void searchCompanies(boolean half) {
    	Url url=searchUrl;
        if (!TextUtils.isEmpty(keyword)) {
        	url.setPath("/mobile/smart-search/smart-search.action");
            url.put("key", keyword);
        }

        if (half) {
            pageNo = 0;
        }

        if (listView != null) {
            // The loading state is set only when the list is not already showing its own refresh
            // indicator.
            if (!listView.isRefreshing()) {
                adapter.setState(STATUS_SELECTING);
            }

            // Pages count from 1: pageNo is reset to 0 and then incremented before use.
            pageNo++;

            url.putInt("size", PAGE_SIZE);
            url.putInt("page", pageNo);

            ResponseHandler handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
            Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
            // Replies go to CompanyListCallback, whereas loadCompanies uses
            // CompanyListSearchCallback.
            startAsync(R.string.wait, new IpcResultTask(request), new CompanyListCallback(
                    this,this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONVERT && resultCode == Activity.RESULT_OK) {
            //如果转换了客户后，更新客户列表的状态
            int convertFlagId = data.getIntExtra("convertFlag", -2);
            String companyId = data.getStringExtra("company_id");
            // Every company whose id matches gets the new flag, so duplicates are all updated.
            for (int i = 0; i < companies.size(); i++) {
                if (companies.get(i).company_id.equals(companyId)) {
                    companies.get(i).convertFlg = convertFlagId;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载公司列表
     * @param half
     */
    public void loadCompanies(boolean half) {
        // With half true, pageNo goes 0 and then 1, so the first page is requested again; with
        // false, the page after the last one is requested.
        if (half) {
            pageNo = 0;
        }

        if (listView != null) {
            //加载中的更改状态
            if (!listView.isRefreshing()) {
                adapter.setState(STATUS_SELECTING);
            }
            pageNo++;

            searchUrl.putInt("size", PAGE_SIZE);
            searchUrl.putInt("page", pageNo);

            ResponseHandler handler = new ResponseHandler<JsonCompanies>(JsonCompanies.class);
            Request request = new Request(searchUrl, handler, UserPrefs.loadUser().getToken(), 0);
            // Passes -1 where the other requests pass a waiting-label resource.
            startAsync(-1, new IpcResultTask(request), new CompanyListSearchCallback(
                    this, this));
        }
    }

    @Override
    public void onClick(View v)throws NullPointerException {
    	NBSEventTrace.onClickEvent(v);
        // The superclass click handling runs before the id dispatch below.
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_clear) {
        	searchEdit.setText("");
        } else if (v.getId() == R.id.tv_select) {
            // The toggle reads its own label to choose a direction. While it shows select_all, it
            // selects every item and switches to cancel_select_all; otherwise it deselects all and
            // switches back.
            if (selectAllView.getText().toString().equals(getString(R.string.select_all))) {
                adapter.selectAll();
                adapter.notifyDataSetChanged();
                selectAllView.setText(getString(R.string.cancel_select_all));
            } else {
                adapter.deselectAll();
                adapter.notifyDataSetChanged();
                selectAllView.setText(getString(R.string.select_all));
            }
        } else if (v.getId() == R.id.tv_tranfer_lead) {
            // Converting needs permission to create leads; without it, an alert explains the
            // missing permission.
            if (JsonMenuItem.canCreate("lead")) {
                // No conversion starts while the adapter reports STATUS_SELECTED.
                if (adapter.getSelectionState() != STATUS_SELECTED) {
                    convertSelectedToLead();
                }
            } else {
                //您没有创建线索的权限
                UiHelper.showAlertDialog(this, "", LabelUtils.getTemplateString(this, R.string.you_have_not_create_lead_authority), LabelUtils.getLabelFromApp(R.string.ok), null);
            }
        }
    }

    /**
     * 装公司展化成线索
     */
    private void convertSelectedToLead() {
        // Builds a comma-separated list of selected ids, so ids a, b and c with b unselected give
        // "a,c". If nothing is selected, the empty string is still sent.
        String companyIds = "";
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).isSelect) {
                // A comma goes before every id except the first.
                if (!TextUtils.isEmpty(companyIds)) {
                    companyIds += ",";
                }
                companyIds += companies.get(i).company_id;
            }
        }

        Url url = new Url("/mobile/smart-search/convert-company-to-lead.action");
        url.put("companyIds", companyIds);

        ResponseHandler handler = new ResponseHandler<JsonConvertLeadResults>(JsonConvertLeadResults.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        startAsync(R.string.waiting, new IpcResultTask(request), new LeadConvertCallback(
                this,this));
    }

    public void showAlert(String title, String content) {
        // Dismissing the alert goes through ClearSelectionClickListener bound to this activity.
        UiHelper.showAlertDialog(this, title, content, LabelUtils.getLabelFromApp(R.string.ok_i_konw), new ClearSelectionClickListener(this));

    }

    /**
     * 选择了的条目状态改变时掉用的方法
     */
    public class SelectionListener implements OnSelectionChangedListener{
        @Override
        public void onSelectionChanged(int status) {
            //如果选择状态为全选的状态
            if(status == 1){
                // Status 1 is treated as all items selected, so the toggle offers
                // cancel_select_all; any other status offers select_all. Both branches refresh the
                // count text first.
                updateTransferButton();
                selectAllView.setText(getString(R.string.cancel_select_all));
            }else{
            //否则当单项选项改变等时候
                updateTransferButton();
                selectAllView.setText(getString(R.string.select_all));

            }

        }
    }



    /**更新底部的提示文字**/
    private void updateTransferButton() {
        // Counts the selected companies. With 3 selected, the lead_replace label has {replace1}
        // replaced by "3"; with 0 selected, the transfer_lead_0 label is shown.
        int count = 0;
        for (int i = 0; companies != null && i < companies.size(); i++) {
            if (companies.get(i).isSelect) {
                count ++;
            }
        }
        if (count > 0) {
            //将公司转化成线索 {replace1}
            transferView.setText(LabelUtils.getLabelFromApp(R.string.lead_replace).replace("{replace1}", count + ""));
        } else {
            //转化成线索
            transferView.setText(LabelUtils.getLabelFromApp(R.string.transfer_lead_0));
        }
    }

    private void initViews() {
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        transferView = (TextView) findViewById(R.id.tv_tranfer_lead);

        // The transfer, select-all, back and clear views share the activity's onClick, which
        // dispatches on view id.
        transferView.setOnClickListener(this);

        selectAllView = (TextView) findViewById(R.id.tv_select);
        //全选或者全不选的按钮
        selectAllView.setOnClickListener(this);

        blackLayout = (LinearLayout) findViewById(R.id.ll_black);
        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The dark overlay gets both a touch listener and a click listener that hide the keyboard.
        blackLayout.setOnTouchListener(new HideKeyboardTouchListener(this));

        blackLayout.setOnClickListener(new CompanyListHideKeyboardListener(this));

        // Focus changes, editor actions and text changes on the search box each go to their own
        // listener bound to this activity.
        searchEdit.setOnFocusChangeListener(new CompanyListFocusListener(this));

        /**
         * 搜索框编辑文字监听事件
         */
        searchEdit.addTextChangedListener(new CompanyListSearchTextWatcher(this));

        // The adapter is built on the companies list, so code that changes that list calls
        // notifyDataSetChanged, as onActivityResult does.
        adapter = new CompanyConvertSelectAdapter(this, R.layout.company_item_transfer_lead, companies);
        // The adapter starts idle; loadCompanies marks it loading unless the list is already
        // refreshing.
        adapter.setState(STATUS_IDLE);
        listView.setAdapter(adapter);
        // The scroll, load-more and footer-click listeners each receive this activity so they can
        // drive paging.
        listView.setOnScrollListener(new CompanyListScrollListener(this));

        /**
         * listview的加载更多事件监听器
         */
        listView.setOnRefreshListener(new CompanyListLoadMoreListener(this));

        adapter.setFooterClickListener(new CompanyListRefreshClickListener(this));
    }
}
